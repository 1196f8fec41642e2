/*
 * Converts dp to pixels from the screen density.
 */
package unnamed;

import android.content.Context;

/**
 * 一些关于屏幕密度的工具类
 *
 */
public final class DensityUtil {
	/**
	 * 将dp转化为像素值
	 */
	public static int dpToPx(Context context, int dpValue) {
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		// Integer division truncates: 10 dp at 240 dpi gives 15 px.
		return dpValue * dpi / 160;
	}
}
