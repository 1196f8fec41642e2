/*
 * Shows one book's details inside a loading layout. onApplyLoadingData first renders the book
 * already held in mBookEntity, then requests full details through a lazily created BookActionTask
 * whose BookInfoCallback receives the result. The inner BookDetailView binds the book to its
 * injected views and switches between a read-only shelf mode, driven by fromShelf, and a shop mode
 * with shelf, cart and buy buttons. Its static helpers carry out joining the cart, buying,
 * scanning and toggling the shelf; shelf changes go through a BookShelfApi kept on the outer view.
 */
package com.galrotec.vbook.app.view.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.ScanActivity;
import com.galrotec.vbook.app.activity.shopping.SettleActivity;
import com.galrotec.vbook.app.view.book.content.ContentView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;
import com.galrotec.vbook.widget.loading.LoadingLayout;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.Book;
import unnamed.BookActionClickListener;
import unnamed.BookActionTask;
import unnamed.BookInfoCallback;
import unnamed.BookLoginCommentListener;
import unnamed.BookLoginDownloadListener;
import unnamed.BookLoginReadListener;
import unnamed.BookPicsClickListener;
import unnamed.BookShelfApi;
import unnamed.BookShoppingClickListener;
import unnamed.ResourceUtils;
import unnamed.ShelfAddCallback;
import unnamed.ShelfRemoveCallback;
import unnamed.ShoppingDb;
import unnamed.StringUtils;
import unnamed.TaskRegistry;
import unnamed.ToastUtil;
import unnamed.LoginManager;

public class BookView extends LoadingLayout {
	private BookDetailView detailView;
	/**
	 * Created on the first onApplyLoadingData call and reused for later requests.
	 */
	private BookActionTask detailPresenter;
	/**
	 * Created by the first toggleShelf call and shared by the add and remove requests.
	 */
	private BookShelfApi shopPresenter;
	public boolean fromShelf;// 只读模式：隐藏操作栏，显示扫描入口

	/**
	 * The book whose id drives the detail request and the cart and shelf operations; it must be
	 * set before onApplyLoadingData, which dereferences it.
	 */
	public Book mBookEntity;

	public static void setBookEntity(BookView view, Book entity) {
		view.mBookEntity = entity;
	}

	public static Book getBookEntity(BookView view) {
		return view.mBookEntity;
	}

	public static BookDetailView getDetailView(BookView view) {
		return view.detailView;
	}

	public interface BookSelectListener {
		void onBookSelected(Book entity);
	}

	public BookSelectListener listener;

	public static BookSelectListener getListener(BookView view) {
		return view.listener;
	}

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
	}

	@Override
	protected final View createContentView() {
		detailView = new BookDetailView(mContext);
		return detailView;
	}

	@Override
	protected final boolean hideContentOnAction() {
		return false;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Re-renders the detail panel after the base refresh; the null check covers calls made
		// before createContentView has built it.
		if (detailView != null) {
			detailView.onApplyData();
		}
	}

	@Override
	protected final void onApplyData() {
		super.onApplyData();
	}

	/** 显示已有数据并请求书籍详情 */
	@Override
	public final void onApplyLoadingData() {
		super.onApplyLoadingData();
		if (detailView != null) {
			detailView.setData(mBookEntity);
		}
		// Lazily built; the context is passed as a TaskRegistry only if it implements that
		// interface.
		if (detailPresenter == null) {
			final TaskRegistry taregistry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
			detailPresenter = new BookActionTask(taregistry);
		}
		// Loading starts only after the cached book has been drawn, and BookInfoCallback is handed
		// this view so it can apply the fetched details.
		gotoLoading();
		detailPresenter.getBookDetail(mBookEntity.id, new BookInfoCallback(this));
	}

	/**
	 * Detail panel bound to a Book through mData; as an inner class it reaches the outer view's
	 * entity, presenters and fromShelf flag.
	 */
	public final class BookDetailView extends MRelativeLayout<Book> {
		@ViewInject
		private MThumbImageView imgpic;
		@ViewInject
		private TextView tvname;
		@ViewInject
		private TextView tvauthor;
		@ViewInject
		private TextView tvpublisher;
		@ViewInject
		private TextView tvpublishtime;
		@ViewInject
		private TextView tvisbn;
		@ViewInject
		protected RatingBar rbscore;
		@ViewInject
		private TextView tvprice;
		@ViewInject
		private TextView tvsalenumber;
		@ViewInject
		private ContentView uvcontent;
		@ViewInject
		private View llaction;
		@ViewInject
		private ImageView btnshelf;
		@ViewInject
		private ImageView btnjoinshop;
		@ViewInject
		private ImageView btnbuy;
		@ViewInject
		private View llscan;
		@ViewInject
		private ImageView btnscan;
		@ViewInject
		private ImageView imgshop;
		@ViewInject
		private TextView tvshopnum;	
		@ViewInject
		private View vwshop;

		public BookDetailView(Context context) {
			super(context);
		}

		private BookView getBookView() {
			return BookView.this;
		}

		@Override
		protected final int getContentLayoutId() {
			return R.layout.view_book_detail;
		}

		@Override
		protected final void onBindListener() {
			super.onBindListener();
			// Each listener receives this panel, through which it can reach the static helpers and
			// accessors below.
			imgpic.setOnClickListener(new BookPicsClickListener(this));
			btnshelf.setOnClickListener(new BookLoginDownloadListener(this));
			btnjoinshop.setOnClickListener(new BookLoginReadListener(this));
			btnbuy.setOnClickListener(new BookLoginCommentListener(this));
			btnscan.setOnClickListener(new BookActionClickListener(this));
			vwshop.setOnClickListener(new BookShoppingClickListener(this));
		}

		@Override
		public final void onApplyData() {
			if (mData != null) {
				imgpic.setImageUrl(mData.thumb);
				tvname.setText(mData.name);
				tvname.setCompoundDrawablesWithIntrinsicBounds(0, 0, mData.getBookIconResId(), 0);
				rbscore.setRating(mData.getScore());
				tvprice.setText(StringUtils.formatPrice(mData.price, false));
				tvsalenumber.setText(mContext.getString(R.string.book_salenumber, mData.salenumber));

				tvauthor.setText(mContext.getString(R.string.book_author, mData.author));
				tvisbn.setText(mContext.getString(R.string.book_isbn, mData.isbn));
				tvpublisher.setText(mContext.getString(R.string.book_publisher, mData.publisher));
				tvpublishtime.setText(mContext.getString(R.string.book_publishtime,
						StringUtils.formatDate(mData.publishdate)));

				// The content view's own data is cleared, then the book is assigned directly and
				// pushed to whichever of its description, article and video sub-views already
				// exist.
				uvcontent.setData(null);
				uvcontent.mBookEntity = mData;
				if (uvcontent.descView != null) {
					uvcontent.descView.setData(uvcontent.mBookEntity);
				}
				if (uvcontent.articleGridView != null) {
					uvcontent.articleGridView.setData(uvcontent.mBookEntity.ars);
				}
				if (uvcontent.videoGridView != null) {
					uvcontent.videoGridView.setData(uvcontent.mBookEntity.videos);
				}

				// Shelf mode hides the action bar and the cart entry, and shows the scan entry
				// only for books of type 1; any other type hides it.
				if (fromShelf) {
					llaction.setVisibility(View.GONE);
					vwshop.setVisibility(View.GONE);
					if (mData.type == 1) {
						llscan.setVisibility(View.VISIBLE);
					} else {
						llscan.setVisibility(View.GONE);
					}
				} else {
					// Shop mode shows the shelf button only when the book can be added, using the
					// shelved icon when isadd is 1 and the unshelved icon otherwise, and it always
					// hides scanning.
					if (mData.canAdd2Shelf()) {
						btnshelf.setImageResource(mData.isadd == 1 ? R.drawable.bar_shelf_l
								: R.drawable.bar_unshelf_l);
						btnshelf.setVisibility(View.VISIBLE);
					} else {
						btnshelf.setVisibility(View.GONE);
					}
					llaction.setVisibility(View.VISIBLE);
					vwshop.setVisibility(View.VISIBLE);
					llscan.setVisibility(View.GONE);
				}
				updateShopCount();
			}
		}

		private void updateShopCount() {
			int count = ShoppingDb.getInstance().totalShoppingCount();
			// Caps the badge text: a cart total of 150 shows 99+, while 99 shows 99.
			if (count > 99) {
				tvshopnum.setText("99+");
			} else {
				tvshopnum.setText(String.valueOf(count));
			}
		}

		/**
		 * 加入购物车操作
		 */
		public static void joinShop(BookDetailView detailview) {
			// Adds one to the quantity already stored for this id, so a book with 2 copies is
			// saved with 3; the id comes from the outer mBookEntity, not mData.
			int num = ShoppingDb.getInstance().countShopping(BookView.getBookEntity(detailview.getBookView()).id) + 1;
			ShoppingDb.getInstance().addShopping(BookView.getBookEntity(detailview.getBookView()).id,
					num);
			ToastUtil.showToastMessage(R.string.joinshop_succ, Toast.LENGTH_SHORT);
			detailview.updateShopCount();
		}

		/**
		 * 直接购买操作
		 */
		public static void buyNow(BookDetailView detailview) {
			ArrayList<Book> booklist = new ArrayList<Book>();
			// Sets the quantity to 1 on the shared entity itself, then wraps it in a one-item list
			// sent as the entity extra to SettleActivity.
			BookView.getBookEntity(detailview.getBookView()).number = 1;
			booklist.add(BookView.getBookEntity(detailview.getBookView()));
			Intent intent = new Intent(detailview.mContext, SettleActivity.class);
			intent.putExtra("entity", booklist);
			detailview.mContext.startActivity(intent);
		}

		/**
		 * 扫描操作
		 */
		public static void scanBook(BookDetailView detailview) {
			Book entity = detailview.mData;
			// Scanning needs both the AR library and the book's AR resources ready; otherwise
			// ResourceUtils.showArNotReady is called instead of opening the scanner.
			boolean arReady = ResourceUtils.isArlibReady(entity) && ResourceUtils.isArReady(entity);
			if (arReady) {
				// Launches from the top activity in ActivityStack rather than from this view's
				// context, casting it to Activity.
				Activity activity = (Activity) ActivityStack.getInstance().getTopActivity();
				Intent intent = new Intent(activity, ScanActivity.class);
				intent.putExtra("entity", entity);
				activity.startActivity(intent);
			} else {
				ResourceUtils.showArNotReady(entity);
			}
		}

		/**
		 * 加入或移出书架
		 */
		public static void toggleShelf(BookDetailView detailview) {
			// Nothing happens unless trylogin returns true; an isadd of 1 removes the book through
			// a one-element id list, and any other value adds it, both after entering loading.
			if (LoginManager.get().trylogin(detailview.mContext)) {
				if (detailview.mData.isadd ==1) {
					BookView bookview = detailview.getBookView();
					if (bookview.shopPresenter == null) {
						final TaskRegistry taregistry = bookview.mContext instanceof TaskRegistry ? (TaskRegistry) bookview.mContext : null;
						bookview.shopPresenter = new BookShelfApi(taregistry);
					}
					bookview.gotoLoading();
					String id = bookview.mBookEntity.id;
					ShelfRemoveCallback removeCallback = new ShelfRemoveCallback(bookview);
					ArrayList<String> ids = new ArrayList<String>();
					ids.add(id);
					bookview.shopPresenter.removeBooks(ids, removeCallback);
				} else {
					BookView bookview = detailview.getBookView();
					if (bookview.shopPresenter == null) {
						final TaskRegistry taregistry = bookview.mContext instanceof TaskRegistry ? (TaskRegistry) bookview.mContext : null;
						bookview.shopPresenter = new BookShelfApi(taregistry);
					}
					bookview.gotoLoading();
					bookview.shopPresenter.addBook(bookview.mBookEntity.id, new ShelfAddCallback(bookview));
				}
			}
		}

		/**
		 * Accessors for outside code: openActivity delegates to the panel's startActivity, and the
		 * other two expose the bound book and the host context.
		 */
		public static void openActivity(BookDetailView detailview, Class<?> clazz) {
			detailview.startActivity(clazz);
		}

		public static Object getEntity(BookDetailView detailview) {
			return detailview.mData;
		}

		public static Context getHostContext(BookDetailView detailview) {
			return detailview.mContext;
		}

	}

	}
