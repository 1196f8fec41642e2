/*
 * Interpolator that turns smooth progress into rotateSteps discrete steps.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.galrotec.vbook.widget.RotateView;

public final class RotateInterpolator implements Interpolator {
	final RotateView rotateView;

	public RotateInterpolator(RotateView rotateView) {
		this.rotateView = rotateView;
	}

	@Override
	public final float getInterpolation(float input) {
		// With 8 steps, input 0.3 gives floor(2.4)/8 = 0.25.
		return (float) Math.floor((double) (input * rotateView.rotateSteps))
		/ rotateView.rotateSteps;
	}
}
