/*
 * Handles JPush broadcasts by action. Custom messages become system notifications, opened
 * notifications are reported back to JPush, and the other actions are only logged. For a custom
 * message, the JSON in the extra field picks a target screen by its type, and a shared counter
 * supplies a notification id. That id serves as both the notification id and the PendingIntent
 * request code. Every exception, including one from a missing extras bundle, ends in a log entry
 * and never reaches the caller.
 */
package com.galrotec.vbook.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.app.activity.message.DetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.StringUtils;

public class JPushReceiver extends BroadcastReceiver {

	/**
	 * Shared by all three message types and incremented once for each notification built; it lives
	 * only as long as the class is loaded.
	 */
	private static int notifyIdCounter = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			Logger.d("JPush", "[JPushReceiver] onReceive - " + intent.getAction());
			Logger.d("JPush", "extras: " + (bundle != null ? bundle.toString() : ""));

			// Registration only logs the id; nothing stores it here.
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Logger.d("JPush", "[JPushReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				String notificationTitle = bundle.getString("cn.jpush.android.TITLE");
				String notificationMessage = bundle.getString("cn.jpush.android.MESSAGE");
				String extrasString = bundle.getString("cn.jpush.android.EXTRA");

				int notificationId;

				try {
					JSONObject extras = new JSONObject(extrasString);

					// Type 0 opens a web page or a message detail, 1 a book detail and 2 an order
					// detail; any other type returns without posting anything.
					int type = JsonUtils.getInt("type", extras);

					Intent intentactivity;
					if (type == 0) {
						// The post-increment adds the old counter value to the offset: with the
						// counter at 0 this gives id 1 and leaves the counter at 1, so a following
						// type 1 message gets 1 + 3000 = 3001.
						notificationId = notifyIdCounter++ + 1;
						String url = JsonUtils.getString("url", extras);
						// A non-empty url takes precedence; otherwise msgid opens the message
						// detail screen.
						if (!StringUtils.isEmpty(url)) {
							intentactivity = new Intent(context, WebViewActivity.class);
							intentactivity.putExtra("url", url);
						} else {
							String msgid = JsonUtils.getString("msgid", extras);
							intentactivity = new Intent(context, DetailActivity.class);
							intentactivity.putExtra("id", msgid);
						}
					} else if (type == 1) {
						String bookid = JsonUtils.getString("bookid", extras);

						notificationId = notifyIdCounter++ + 3000;
						intentactivity = new Intent(context, com.galrotec.vbook.app.activity.book.DetailActivity.class);
						intentactivity.putExtra("id", bookid);
					} else if (type == 2) {
						notificationId = notifyIdCounter++ + 5000;
						String orderid = JsonUtils.getString("orderid", extras);

						intentactivity = new Intent(context, com.galrotec.vbook.app.activity.order.DetailActivity.class);
						intentactivity.putExtra("id", orderid);
					} else {
						return;
					}

					try {
						// Because the notification id is also the request code, notifications with
						// different ids get separate PendingIntents; FLAG_UPDATE_CURRENT replaces
						// the extras when a matching one already exists.
						PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, notificationId,
								intentactivity, PendingIntent.FLAG_UPDATE_CURRENT);
						Notification notification = new Notification(R.drawable.app_icon, notificationTitle,
								System.currentTimeMillis());
						// The notification clears itself when tapped and uses the default sound,
						// vibration and lights.
						notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
						notification.defaults = Notification.DEFAULT_ALL;
						notification.setLatestEventInfo(context, notificationTitle, notificationMessage,
								pendingNotificationIntent);
						NotificationManager mNotificationManager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						mNotificationManager.notify(notificationId, notification);
					} catch (Exception e) {
						e.printStackTrace();
						Logger.e("JPush", e);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e("JPush", e);
				}

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Logger.d("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 用户点击打开了通知");
				// Reports the opened message id back to JPush.
				JPushInterface.reportNotificationOpened(context, bundle.getString("cn.jpush.android.MSG_ID"));

			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else {
				Logger.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {
			Logger.e("JPush", e);
		}
	}
}
