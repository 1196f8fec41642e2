/*
 * Hosts the four tab pages named in the class comment, creating each lazily in createTabView and
 * keeping references so results and resumes can refresh whichever tab is current. The unread count
 * is reloaded on every resume through a reused MessageApi, and the static refreshUnreadBadge turns
 * it into the tab-bar dot. onApplyData starts feedback loading and push and registers a local
 * receiver, which onDestroy unregisters. onStart trims the shared ActivityStack until this
 * activity is at its head.
 */
package com.galrotec.vbook.app.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseClickedTabActivity;
import com.galrotec.vbook.app.view.MainTabBar;
import com.galrotec.vbook.app.view.shelf.IndexView;

import java.lang.ref.WeakReference;

import unnamed.ActivityHost;
import unnamed.ActivityStack;
import unnamed.FeedbackApi;
import unnamed.FeedbackCallback;
import unnamed.LoginManager;
import unnamed.MessageApi;
import unnamed.UnreadBroadcastReceiver;
import unnamed.UnreadCountCallback;

/**
 * 主界面（书架、商店、消息、我的）
 **/
public class MainActivity extends BaseClickedTabActivity {
	private IndexView shelfIndexView;
	private com.galrotec.vbook.app.view.mall.IndexView mallIndexView;
	private com.galrotec.vbook.app.view.msg.IndexView msgIndexView;
	private com.galrotec.vbook.app.view.mine.IndexView mineIndexView;

	private long lastBackPressTime;

	private FeedbackApi pushLoader;
	private MessageApi unreadCounter;
	private BroadcastReceiver unreadReceiver = new UnreadBroadcastReceiver(this);


	public static IndexView getShelfIndexView(MainActivity mainActivity) {
		return mainActivity.shelfIndexView;
	}

	public static com.galrotec.vbook.app.view.mall.IndexView getMallIndexView(MainActivity mainActivity) {
		return mainActivity.mallIndexView;
	}

	public static com.galrotec.vbook.app.view.msg.IndexView getMsgIndexView(MainActivity mainActivity) {
		return mainActivity.msgIndexView;
	}

	public static com.galrotec.vbook.app.view.mine.IndexView getMineIndexView(MainActivity mainActivity) {
		return mainActivity.mineIndexView;
	}

	/**
	 * Shows the tab-bar dot when the logged-in user's unread count is positive and hides it
	 * otherwise. For example, a count of 3 shows the dot and 0 removes it. It then reloads the
	 * message page if that page has been created.
	 */
	public static void refreshUnreadBadge(MainActivity mainActivity) {
		if (LoginManager.get().getUnreadCount() > 0) {
			((MainTabBar) mainActivity.tabBar).setDotVisibility(View.VISIBLE);
		} else {
			((MainTabBar) mainActivity.tabBar)
					.setDotVisibility(View.GONE);
		}
		if (mainActivity.msgIndexView != null) {
			mainActivity.msgIndexView.onApplyData();
		}
	}


	/**
	 * Creates the MessageApi on first use and reuses it afterwards. The count arrives later
	 * through UnreadCountCallback.
	 */
	public final void loadUnreadCount() {
		if (unreadCounter == null) {
			unreadCounter = new MessageApi(this);
		}
		unreadCounter.loadUnreadCount(new UnreadCountCallback(this));
	}


	@Override
	protected final View createTabView(final int position) {
		// Positions 0 to 3 build and remember the shelf, mall, message and mine pages. Any other
		// position gets a blank View, so the tab bar never receives null.
		View v = null;
		switch (position) {
			case 0:
				shelfIndexView = new IndexView(this);
				v = shelfIndexView;
				break;
			case 1:
				mallIndexView = new com.galrotec.vbook.app.view.mall.IndexView(this);
				v = mallIndexView;
				break;
			case 2:
				msgIndexView = new com.galrotec.vbook.app.view.msg.IndexView(this);
				msgIndexView.setCallback(null);
				v = msgIndexView;
				break;
			case 3:
				mineIndexView = new com.galrotec.vbook.app.view.mine.IndexView(this);
				mineIndexView.setCallback(null);
				v = mineIndexView;
				break;
			default:
				v = new View(this);
				break;
		}
		return v;
	}

	@Override
	public final void onTabSelected(int position) {
		super.onTabSelected(position);
		// The mine page is re-applied each time its tab is selected, but only once createTabView
		// has built it.
		if (position == 3 && mineIndexView != null) {
			mineIndexView.onApplyData();
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request 1003 with RESULT_OK refreshes only the page of the tab now showing. The null
			// checks skip tabs whose view was never created.
			case 1003:
				if (resultCode == RESULT_OK) {
					switch (getCurrentTab()) {
						case 0:
							if (shelfIndexView != null) {
								shelfIndexView.lstdata.refresh();
							}
							break;
						case 1:
							if (mallIndexView != null) {
								mallIndexView.refresh();
							}
							break;
						case 2:
							if (msgIndexView != null) {
								msgIndexView.refresh();
							}
							break;
						case 3:
							if (mineIndexView != null) {
								mineIndexView.onApplyData();
							}
							break;
					}
				}
				break;
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		if (pushLoader == null) {
			pushLoader = new FeedbackApi(this);
		}
		pushLoader.loadFeedbacks(new FeedbackCallback(this));
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		LoginManager.get().openPush();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galrotec.vbook.ACTION_LOGIN");
		filter.addAction("com.galrotec.vbook.ACTION_REFRESH_UNREAD");
		// Registered on each onApplyData call with the login and refresh unread actions, so either
		// broadcast updates the badge; unregistered when the window is destroyed.
		Application.getInstance().registerLocalReceiver(unreadReceiver,
				filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Application.getInstance().unregisterLocalReceiver(unreadReceiver);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// On tab 0 the shelf view may consume Back itself. A Back press on any other tab, or
			// one the shelf declines, goes to the two-press exit check.
			if (getCurrentTab() != 0 || !shelfIndexView.onKeyDown(keyCode, event)) {
				// Two Back presses within 2000 ms exit the app. With lastBackPressTime at 10000, a
				// press at 11500 (gap 1500) finishes and kills the process, while one at 12500
				// (gap 2500) only shows the toast and restarts the window. Because the field
				// starts at 0, the first press always just shows the toast.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					showToastMessage(R.string.confirmexitapp);
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
					System.exit(0);
				}
			}
			// Back is reported as handled in every branch, so the default Back handling never
			// closes this activity.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Only the mall and mine tabs are refreshed on resume, while the unread count reloads on
		// every resume whatever the tab.
		int currentIndex = getCurrentTab();
		if (currentIndex == 1) {
			if (mallIndexView != null) {
				mallIndexView.notifyDataSetChanged();
			}
		} else if (currentIndex == 3) {
			if (mineIndexView != null) {
				mineIndexView.onApplyData();
			}
		}
		loadUnreadCount();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack activityManager = ActivityStack.getInstance();
		// 依次移除栈首页面，直到栈首为本页面
		while (true) {
			ActivityHost currentActivity = null;
			// Only index 0 is inspected. A cleared weak reference there yields null and ends the
			// loop, just as an empty stack does.
			if (activityManager.activities.size() > 0) {
				WeakReference<ActivityHost> acts = activityManager.activities
						.get(0);
				if (acts != null) {
					currentActivity = acts.get();
				}
			}
			if (currentActivity != null
					&& (this == null || !this.equals(currentActivity))) {
				// Each removal shrinks the list, so the next pass inspects the new head.
				activityManager.remove(currentActivity, false, true);
			} else {
				break;
			}
		}
		// 页面已全部清除时关闭进程
		if (activityManager.activities.size() <= 0) {
			android.os.Process.killProcess(android.os.Process.myPid());// 获取PID
		}
		System.gc();// 通知系统回收
	}
}
