/*
 * Drives a BezierWaveView's offset from a ValueAnimator and redraws the view on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;

import com.galrotec.vbook.widget.chart.BezierWaveView;

public final class BezierWaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final BezierWaveView waveView;

	public BezierWaveUpdateListener(BezierWaveView waveView) {
		this.waveView = waveView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The value is parsed from its string form, so Integer and Float animators both work; the
		// int cast truncates, e.g. 12.7 with initial offset 5 gives 17.
		float va = Float.parseFloat(animation.getAnimatedValue().toString());
		BezierWaveView.setOffset(waveView,
				(int) va + BezierWaveView.getInitialOffset(waveView));// 新增偏移量
		Log.e("mlj", BezierWaveView.getOffset(waveView) + "");
		waveView.invalidate();
	}
}
