/*
 * Contract for an image view that loads from a path and supports scaling, gestures, lazy loading,
 * fitting, resetting and recycling its bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.GestureDetector;

public interface ImageOperator{
    float getScale();
    float getMinScale();
    Bitmap getBitmap2();
    void setDataSource(String path);
    void setEnabled(boolean enabled);
    void setGestureDetector(GestureDetector gestureDetector);
    void setScale(float scale);

    void setLazyLoad(boolean lazyLoad);

    void setFloatLayerShown(boolean shown);

    void reset();

    void fit();

    void recycle();
}
