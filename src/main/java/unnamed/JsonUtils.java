/*
 * Wraps org.json parsing and field reads so that failures become defaults instead of exceptions:
 * null from parseObject, "" from getString, -1 from getInt, with parse errors logged through
 * AuthLogger.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * <p>
 *         json解析工具类
 */
public final class JsonUtils {

	/**
	 * Each thread gets its own map of SimpleDateFormat instances, created by
	 * MapThreadLocal.initialValue.
	 */
	private static ThreadLocal<Map<String, SimpleDateFormat>> dateFormatCache = new MapThreadLocal();

	/** json object */
	public static JSONObject parseObject(String text){

		JSONObject obj = null;
		try {
			obj = new JSONObject(new JSONTokener(text));
		} catch (Exception e) {
			AuthLogger.e("JsonUtils", e);
		}
		return obj;
	}

	/**
	 * @param field 字段名
	 * @param json json对象
	 *
	 * @return string
	 */
	public static String getString(String field, JSONObject json) {
		String result = "";
		try {
			if (json.isNull(field)) {
				result = "";
			} else {
				result = json.getString(field);
			}
		} catch (Exception e) {
		}

		return result;
	}

	public static int getInt(String field, JSONObject json) {
		int result = -1;
		try {
			String re = getString(field, json);
			if (re != null && !"".equals(re) && !"null".equals(re)) {
				// "12" yields 12; "abc" or "1.5" throws, is logged, and leaves -1.
				result = Integer.valueOf(re);
			}
		} catch (Exception e) {
			AuthLogger.e("JsonUtils", e);
		}

		return result;
	}
}
