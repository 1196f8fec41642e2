/*
 * Hosts the mall's category tabs inside a loading layout. On a loading request, cached categories
 * from LoginManager are shown at once and then reloaded with the content still visible. With no
 * cache, the loading state stays until BookActionTask.getCategories answers through
 * CategoryLoadCallback. CategoryPanel, created as the content view, turns the categories into tab
 * titles and shows the shopping count capped at 99+. While attached, it listens for a local
 * mall-index broadcast. Its static accessors let separately built listeners and factories reach
 * its tab bar, container, lists, data and context.
 */
package com.galrotec.vbook.app.view.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;
import com.galrotec.vbook.widget.loading.LoadingLayout;
import com.galrotec.vbook.widget.switchtab.SwitchTabBar;
import com.galrotec.vbook.widget.switchtab.SwitchTabView;

import java.util.ArrayList;

import unnamed.BookActionTask;
import unnamed.Category;
import unnamed.CategoryLoadCallback;
import unnamed.MallIndexChangedReceiver;
import unnamed.MallRefreshClickListener;
import unnamed.MallTabProvider;
import unnamed.MallTabViewFactory;
import unnamed.SearchClickListener;
import unnamed.ShoppingClickListener;
import unnamed.ShoppingDb;
import unnamed.TaskRegistry;
import unnamed.LoginManager;

public class IndexView extends LoadingLayout {
    /**
     * Created on the first loadCategories call and reused for later reloads.
     */
    private BookActionTask presenter;
    /**
     * Assigned only in createContentView and null before it runs.
     */
    private CategoryPanel categoryPanel;

    public IndexView(Context paramContext) {
        super(paramContext);
    }

    public IndexView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    // With cached categories the content stays visible while they are reloaded.
    private void loadCategories(boolean paramBoolean) {
        if (this.presenter == null) {
            TaskRegistry taskRegistry = this.mContext instanceof TaskRegistry ? (TaskRegistry) this.mContext : null;
            this.presenter = new BookActionTask(taskRegistry);
        }
        // False shows the loading state and true the success state; the same flag is also handed
        // to CategoryLoadCallback.
        if (!paramBoolean) {
            gotoLoading();
        } else {
            gotoSuccessful();
        }
        this.presenter.getCategories(new CategoryLoadCallback(this, paramBoolean));
    }

    @Override
    protected final View createContentView() {
        // Each call builds a new panel and replaces the field, so earlier panel state is not
        // carried over.
        this.categoryPanel = new CategoryPanel(this.mContext);
        return this.categoryPanel;
    }

    @Override
    public final void notifyDataSetChanged() {
        // After the base update, reapplying the panel's data refreshes the tab titles and the
        // shopping count.
        super.notifyDataSetChanged();
        if (this.categoryPanel != null) {
            this.categoryPanel.onApplyData();
        }
    }

    @Override
    public final void onApplyLoadingData() {
        // For example, a cache of 4 categories sets 4 tab titles at once and then calls
        // loadCategories(true). A null or empty cache calls loadCategories(false) and leaves the
        // panel unchanged.
        ArrayList<Category> categories = LoginManager.get().category;
        if ((categories == null) || (categories.size() <= 0)) {
            loadCategories(false);
            return;
        }
        // categoryPanel is dereferenced here, so createContentView must have run before a cached
        // list arrives.
        this.categoryPanel.setData(categories);
        loadCategories(true);
    }

    public final void refresh() {
        // Refresh takes the same cache-first path as a loading request.
        onApplyLoadingData();
    }

    public static CategoryPanel getCategoryPanel(IndexView view) {
        return view.categoryPanel;
    }

    /**
     * Non-static inner panel holding the mall UI: search entry, two image buttons, a shopping
     * count, and the category tab bar with its tab container.
     */
    public final class CategoryPanel extends MRelativeLayout<ArrayList<Category>> {
        @ViewInject
        private ImageView img2top;
        @ViewInject
        private ImageView imgshop;
        @ViewInject
        private View llsearch;
        /**
         * The three lists are set only through the static setters, never inside the panel itself,
         * and may stay null.
         */
        private ListView firstList;
        private ListView secondList;
        private ListView thirdList;
        @ViewInject
        private TextView tvshopnum;
        @ViewInject
        private SwitchTabBar uvtabbar;
        @ViewInject
        private SwitchTabView uvtabcontainer;
        /**
         * Registered on attach and unregistered on detach, so it gets broadcasts only while the
         * panel is in a window.
         */
        private BroadcastReceiver shopReceiver = new MallIndexChangedReceiver(this);

        public CategoryPanel(Context paramContext) {
            super(paramContext);
        }

        public final ArrayList<Category> getData() {
            return data;
        }

        public static ArrayList<Category> getData(CategoryPanel p) {
            return p.data;
        }

        public static ListView getFirstList(CategoryPanel p) {
            return p.firstList;
        }

        public static void setFirstList(CategoryPanel p, ListView list) {
            p.firstList = list;
        }

        public static ListView getSecondList(CategoryPanel p) {
            return p.secondList;
        }

        public static void setSecondList(CategoryPanel p, ListView list) {
            p.secondList = list;
        }

        public static ListView getThirdList(CategoryPanel p) {
            return p.thirdList;
        }

        public static void setThirdList(CategoryPanel p, ListView list) {
            p.thirdList = list;
        }

        public static SwitchTabBar getTabBar(CategoryPanel p) {
            return p.uvtabbar;
        }

        public static SwitchTabView getTabContainer(CategoryPanel p) {
            return p.uvtabcontainer;
        }

        public static Context getViewContext(CategoryPanel p) {
            return p.mContext;
        }

        /**
         * Lets outside listeners start an activity through the panel's own startActivity.
         */
        public static void launchActivity(CategoryPanel p, Class<?> cls) {
            p.startActivity(cls);
        }

        @Override
        protected final int getLayoutId() {
            return R.layout.view_main_mall;
        }

        @Override
        protected final void onApplyData() {
            if (data != null) {
                // Titles follow the category order. With null data the existing titles stay, but
                // the shopping count below is still updated.
                String[] titles = new String[((ArrayList) data).size()];
                for (int i = 0; i < ((ArrayList) data).size(); i++) {
                    titles[i] = ((Category) ((ArrayList) data).get(i)).name;
                }
                uvtabbar.setTitles(titles);
            }
            int num = ShoppingDb.getInstance().totalShoppingCount();
            // Counts above 99 are capped in the label; for example, 120 shows 99+ and 42 shows 42.
            if (num > 99) {
                tvshopnum.setText("99+");
            } else {
                tvshopnum.setText(String.valueOf(num));
            }
        }

        @Override
        protected final void onAttachedToWindow() {
            super.onAttachedToWindow();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.galrotec.vbook.ACTION_MALLINDEX_CHANGED");
            // Registered with the application's local receiver registry, not a system-wide one,
            // and paired with the unregister in onDetachedFromWindow.
            Application.getInstance().registerLocalReceiver(shopReceiver, intentFilter);
        }

        @Override
        protected final void onBindListener() {
            super.onBindListener();
            // Each listener or factory is built with this panel and reaches its parts through the
            // static accessors above.
            llsearch.setOnClickListener(new SearchClickListener(this));
            uvtabbar.setTabAction(new MallTabProvider(this));
            uvtabcontainer.setSwitchTabAction2(new MallTabViewFactory(this));
            img2top.setOnClickListener(new MallRefreshClickListener(this));
            imgshop.setOnClickListener(new ShoppingClickListener(this));
        }

        @Override
        protected final void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            Application.getInstance().unregisterLocalReceiver(shopReceiver);
        }
    }
}
