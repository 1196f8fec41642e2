/*
 * Reads and writes the default SharedPreferences of the global Application instance, fetching the
 * preferences anew on each call. Every exception is printed and swallowed, so readers fall back to
 * their default value. Writers go through commitEditor, which picks apply or commit.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.galrotec.vbook.Application;

/**
 * <p>
 *          sp首选项工具类
 */
@SuppressLint("CommitPrefEdits")
public final class PrefsUtils {

	/**
	 * 提交sp，可用时使用apply
	 *
	 * @param editor sp
	 */
	private static void commitEditor(Editor editor) {
		if (editor != null) {
			// apply writes to disk asynchronously and returns at once, while commit writes
			// synchronously; the choice rests on DeviceUtils.isApplySupported.
			if (DeviceUtils.isApplySupported()) {
				editor.apply();
			} else {
				editor.commit();
			}
		}
	}

	/** 获取string */
	public static String getString2(String key) {
		String result = null;
		try {
			SharedPreferences preferences =
					PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
			// Null covers both an absent key and a failure.
			result = preferences.getString(key, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 获取boolean */
	public static boolean getBoolean(String key, boolean defaultValue) {
		boolean result = defaultValue;
		try {
			SharedPreferences preferences =
					PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
			result = preferences.getBoolean(key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/** 设置boolean */
	public static void putBoolean(String key, boolean value) {
		try {
			SharedPreferences preferences =
					PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
			Editor editor = preferences.edit();
			editor.putBoolean(key, value);
			// With apply, a read right after this call already sees the new value, though the disk
			// write may still be pending.
			commitEditor(editor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置string */
	public static void putString(String field, String value) {
		try {
			SharedPreferences preferences =
					PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
			Editor editor = preferences.edit();
			editor.putString(field, value);
			commitEditor(editor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
