/*
 * Lets the user file a refund request for an order, or for one book of it when a "book" extra is
 * passed. The Order and optional Book arrive as intent extras in onQueryArguments. onApplyData
 * then trims and adjusts the book list, and refreshBooks renders it and sums the fee.
 * onApplyLoadingData fetches refund parameters from RefundApi. The chosen type, reason and up to
 * three uploaded photo URLs are kept in view tags and text, which submitRefund validates and
 * sends. Listener and callback objects are each built with this activity, and the static methods
 * below expose its private state.
 */
package com.galrotec.vbook.app.activity.refund;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.activity.PhotoChooserActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;
import com.galrotec.vbook.widget.imageview.MThumbImageView;

import java.util.ArrayList;

import unnamed.AddActivityBackListener;
import unnamed.AddActivityPhotoSlot0ClearListener;
import unnamed.AddActivityPhotoSlot0Listener;
import unnamed.AddActivityPhotoSlot1ClearListener;
import unnamed.AddActivityPhotoSlot1Listener;
import unnamed.AddActivityPhotoSlot2Listener;
import unnamed.AddActivityReasonClickListener;
import unnamed.AddActivityShowDialogListener;
import unnamed.Book;
import unnamed.RefundTypeDialog;
import unnamed.ImageUploadApi;
import unnamed.Order;
import unnamed.ReasonMenuDialog;
import unnamed.RefundApi;
import unnamed.RefundBookView;
import unnamed.RefundClearImageListener;
import unnamed.RefundCountListener;
import unnamed.RefundParamCallback;
import unnamed.RefundPickImageListener;
import unnamed.RefundSubmitCallback;
import unnamed.Refund;
import unnamed.RefundUploadCallback;
import unnamed.LogisticsInfo;
import unnamed.StringUtils;
import unnamed.UploadToken;
import unnamed.VersionUtils;

public class AddActivity extends LoadingActivity {

	/**
	 * Set only when a "book" extra is present. When it is not null the screen is in single-book
	 * mode: onApplyData keeps just the matching book and the rows get bookItemListener.
	 */
	private Book mBookEntity;
	private Order orderEntity;
	private RefundApi refundService;
	/**
	 * Stored and read only through setSelectedType and getSelectedType. submitRefund takes the
	 * type from tvtype's tag, not from this field.
	 */
	private int selectedType;

	/**
	 * Holds whatever was passed to setRefundInfo and stays null until then.
	 */
	private LogisticsInfo refundInfo;

	private RefundTypeDialog typeList;
	private ReasonMenuDialog reasonPicker;

	private ImageUploadApi photoUploader;

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private TextView tvorderno;
	@ViewInject
	private LinearLayout llbooks;
	@ViewInject
	private TextView tvtype;
	@ViewInject
	private TextView tvreason;
	@ViewInject
	private EditText tvremark;

	@ViewInject
	private TextView tvtotalfeetip;
	@ViewInject
	private TextView tvtotalfee;

	@ViewInject
	private ImageView imgdel0;
	@ViewInject
	private ImageView imgdel1;
	@ViewInject
	private ImageView imgdel2;
	@ViewInject
	private MThumbImageView imgpic0;
	@ViewInject
	private MThumbImageView imgpic1;
	@ViewInject
	private MThumbImageView imgpic2;

	@ViewInject
	private Button btnaction;

	/**
	 * One instance is shared by every book row, but refreshBooks attaches it only in single-book
	 * mode.
	 */
	private RefundBookView.RefundBookListener bookItemListener = new RefundCountListener(this);

	/**
	 * Reuses the existing child rows of llbooks by index and appends new ones when the order has
	 * more books. Leftover rows are hidden rather than removed, so the method can be called again
	 * after the list changes.
	 */
	private void refreshBooks() {
		for (int i = 0; i < orderEntity.books.size(); i++) {
			RefundBookView itemView = null;
			if (i < llbooks.getChildCount()) {
				itemView = (RefundBookView) llbooks.getChildAt(i);
			} else {
				itemView = new RefundBookView(this);
				llbooks.addView(itemView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			}
			itemView.setVisibility(View.VISIBLE);
			if (mBookEntity != null) {
				itemView.listener = bookItemListener;
			}
			itemView.setBook(orderEntity.books.get(i));
		}
		// Rows past the book count stay attached but hidden. For example, with 3 rows and 2 books,
		// only row index 2 is hidden.
		for (int i = orderEntity.books.size(); i < llbooks.getChildCount(); i++) {
			llbooks.getChildAt(i).setVisibility(View.GONE);
		}

		// refresh totalfee
		double totalfee = 0.00;
		// The total is the sum of price times refundnum. For example, prices 12.5 and 8 with
		// refund counts 2 and 1 give 33.0.
		for (int i = 0; i < orderEntity.books.size(); i++) {
			totalfee += orderEntity.books.get(i).price * orderEntity.books.get(i).refundnum;
		}
		tvtotalfee.setText(StringUtils.formatMoney(totalfee, true));
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Photo chooser result: only result code 1 with a non-null URI starts an upload. The
			// uploader is created once and reused. The soft keyboard is hidden and the loading
			// state shown before the request is sent.
			case 1001: {
				if (resultCode == 1) {
					Uri uri = PhotoChooserActivity.getDataUri(data);
					if (uri != null) {
						if (photoUploader == null)
							photoUploader = new ImageUploadApi(this);
						VersionUtils.hideSoftInput(this);
						gotoLoading();
						photoUploader.uploadImage(UploadToken.TokenUsage.refund, uri, new RefundUploadCallback(AddActivity.this));
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		tvorderno.setText(orderEntity.orderid);

		// Walks backward so that remove(i) does not shift indexes still to be visited. Afterwards
		// only books whose id equals mBookEntity.id remain.
		if (mBookEntity != null) {
			for (int i = orderEntity.books.size() - 1; i >= 0; i--) {
				if (!orderEntity.books.get(i).id.equals(mBookEntity.id)) {
					orderEntity.books.remove(i);
				}
			}
		}
		// default the refund quantity to what has not been refunded yet
		for (int i = orderEntity.books.size() - 1; i >= 0; i--) {
			// Reduces number to what is still refundable and preselects all of it. For example,
			// number 5 with refundnum 2 becomes number 3 and refundnum 3. This changes the Order
			// taken from the intent in place.
			orderEntity.books.get(i).number = orderEntity.books.get(i).number - orderEntity.books.get(i).refundnum;
			orderEntity.books.get(i).refundnum = orderEntity.books.get(i).number;
		}

		refreshBooks();
	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		if (refundService == null)
			refundService = new RefundApi(this);
		gotoLoading();
		// Creates the RefundApi lazily and shows the loading state, then requests refund reasons
		// with a RefundParamCallback bound to this activity.
		refundService.getRefundReasons(new RefundParamCallback(this));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.a(new AddActivityBackListener(this));
		tvtype.setOnClickListener(new AddActivityShowDialogListener(this));
		tvreason.setOnClickListener(new AddActivityReasonClickListener(this));

		imgpic0.setOnClickListener(new AddActivityPhotoSlot0Listener(this));
		imgpic1.setOnClickListener(new AddActivityPhotoSlot1Listener(this));
		imgpic2.setOnClickListener(new AddActivityPhotoSlot2Listener(this));
		imgdel0.setOnClickListener(new AddActivityPhotoSlot0ClearListener(this));
		imgdel1.setOnClickListener(new AddActivityPhotoSlot1ClearListener(this));
		imgdel2.setOnClickListener(new RefundClearImageListener(this));
		btnaction.setOnClickListener(new RefundPickImageListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_add);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// The order arrives as a Serializable under "entity". "book" is optional, and when it is
		// absent mBookEntity stays null.
		orderEntity = (Order) intent.getSerializableExtra("entity");
		mBookEntity = (Book) intent.getSerializableExtra("book");
	}

	/**
	 * Static wrappers like this one reach private methods and fields of the AddActivity passed in
	 * as thiz.
	 */
	public static void refreshBooksFor(AddActivity thiz) {
		thiz.refreshBooks();
	}

	public static void showToastById(AddActivity thiz, int resId) {
		thiz.showToastMessage(resId);
	}

	public static void showToastText(AddActivity thiz, String msg) {
		thiz.showToastMessage(msg);
	}

	public static void setRefundInfo(AddActivity thiz, LogisticsInfo refundInfo) {
		thiz.refundInfo = refundInfo;
	}

	public static void setReasonPicker(AddActivity thiz, ReasonMenuDialog picker) {
		thiz.reasonPicker = picker;
	}

	public static void setTypeList(AddActivity thiz, RefundTypeDialog list) {
		thiz.typeList = list;
	}

	public static RefundTypeDialog getTypeList(AddActivity thiz) {
		return thiz.typeList;
	}

	public static void setSelectedType(AddActivity thiz, int type) {
		thiz.selectedType = type;
	}

	public static Book getBookEntity(AddActivity thiz) {
		return thiz.mBookEntity;
	}

	public static TextView getTypeView(AddActivity thiz) {
		return thiz.tvtype;
	}

	public static TextView getTotalFeeTipView(AddActivity thiz) {
		return thiz.tvtotalfeetip;
	}

	public static TextView getTotalFeeView(AddActivity thiz) {
		return thiz.tvtotalfee;
	}

	public static LogisticsInfo getRefundInfo(AddActivity thiz) {
		return thiz.refundInfo;
	}

	public static ReasonMenuDialog getReasonPicker(AddActivity thiz) {
		return thiz.reasonPicker;
	}

	public static TextView getReasonView(AddActivity thiz) {
		return thiz.tvreason;
	}

	public static MThumbImageView getPicView0(AddActivity thiz) {
		return thiz.imgpic0;
	}

	public static MThumbImageView getPicView1(AddActivity thiz) {
		return thiz.imgpic1;
	}

	public static MThumbImageView getPicView2(AddActivity thiz) {
		return thiz.imgpic2;
	}

	public static ImageView getDelView0(AddActivity thiz) {
		return thiz.imgdel0;
	}

	public static ImageView getDelView1(AddActivity thiz) {
		return thiz.imgdel1;
	}

	public static ImageView getDelView2(AddActivity thiz) {
		return thiz.imgdel2;
	}

	public static void submitRefund(AddActivity thiz) {

		// Checks run in order, type first and then reason. The first missing value shows a
		// please-select toast naming that field and stops the submit.
		if (thiz.tvtype.getTag() == null) {
			thiz.showToastMessage(thiz.getString(R.string.verifyinput_plsselect, thiz.getString(R.string.orderrefund_add_type)));
			return;
		}
		if (StringUtils.isEmpty(thiz.tvreason.getText().toString())) {
			thiz.showToastMessage(thiz.getString(R.string.verifyinput_plsselect, thiz.getString(R.string.orderrefund_add_reason)));
			return;
		}

		// Collects the tags of the three photo slots in slot order and skips empty slots. For
		// example, photos in slots 0 and 2 give a two-element array.
		ArrayList<String> picUrls = new ArrayList<String>();
		if (thiz.imgpic0.getTag() != null) {
			picUrls.add(thiz.imgpic0.getTag().toString());
		}
		if (thiz.imgpic1.getTag() != null) {
			picUrls.add(thiz.imgpic1.getTag().toString());
		}
		if (thiz.imgpic2.getTag() != null) {
			picUrls.add(thiz.imgpic2.getTag().toString());
		}

		Refund entity = new Refund();
		// The type tag must be a decimal integer string, because it goes through Integer.parseInt.
		entity.type = Integer.parseInt(thiz.tvtype.getTag().toString());
		entity.reason = thiz.tvreason.getText().toString();
		entity.customer = new Refund.RefundCustomer();
		entity.customer.remark = thiz.tvremark.getText().toString();
		entity.customer.pics = picUrls.toArray(new String[picUrls.size()]);
		// In single-book mode only the first remaining book is sent, which relies on onApplyData
		// having kept just the matching book. Otherwise books is left unset.
		if (thiz.mBookEntity != null) {
			entity.books = new ArrayList<Book>();
			entity.books.add(thiz.orderEntity.books.get(0));
		}

		// Reuses the service created by onApplyLoadingData when it exists. The keyboard is hidden
		// and loading shown before the call, and RefundSubmitCallback receives the reply.
		if (thiz.refundService == null)
			thiz.refundService = new RefundApi(thiz);
		VersionUtils.hideSoftInput(thiz);
		thiz.gotoLoading();
		thiz.refundService.submitRefund(thiz.orderEntity.orderid, entity, new RefundSubmitCallback(thiz));
	}

	public static int getSelectedType(AddActivity thiz) {
		return thiz.selectedType;
	}
}
