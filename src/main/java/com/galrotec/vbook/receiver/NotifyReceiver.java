/*
 * Calls VersionUtils.moveTaskToFront when it receives the com.galrotec.vbook.ACTION_MOVETOFRONT
 * broadcast and ignores every other action.
 */
package com.galrotec.vbook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.VersionUtils;

public class NotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("com.galrotec.vbook.ACTION_MOVETOFRONT".equals(intent.getAction())) {
			VersionUtils.moveTaskToFront();
		}
	}

}
