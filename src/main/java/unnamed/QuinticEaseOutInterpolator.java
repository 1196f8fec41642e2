/*
 * Maps animation progress so that motion starts fast and slows toward the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public QuinticEaseOutInterpolator() {
    }

    // Quintic ease-out: (f - 1)^5 + 1
    @Override
    public final float getInterpolation(float f) {
        // For example, f = 0.5 gives 1 - 0.03125 = 0.96875.
        return ((f - 1.0f) * ((((f - 1.0f) * (f - 1.0f)) * (f - 1.0f)) * (f - 1.0f))) + 1.0f;
    }
}
