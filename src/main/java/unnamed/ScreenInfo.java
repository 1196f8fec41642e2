/*
 * Reads the default display's pixel width, height, density and dpi once, and keeps them in a
 * lazily created process-wide instance built from the application context. It also looks up the
 * status bar height from a platform dimension resource.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.galrotec.vbook.Application;

import java.lang.reflect.Field;

/**
 * 获取手机宽,高，密度dpi
 */
public final class ScreenInfo {

    //上下文
    private Context mContext = null;

    //屏幕宽度
    public int screenWidth;
    //屏幕高度
    public int screenHeight;
    //屏幕密度
    private double density;
    //屏幕密度dpi
    private int densityDpi;
    //状态栏高度
    private float statusBarHeight;
    //仅自己唯一实例
    private static ScreenInfo sInstance = null;
    //锁静态对象
    private final static byte[] lock = new byte[0];

    private ScreenInfo(Context context) {
        mContext = context;
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final Display d = windowManager.getDefaultDisplay();
        d.getMetrics(dm);
        //宽
        screenWidth = dm.widthPixels;
        //高
        screenHeight = dm.heightPixels;
        //密度
        density = dm.density;
        //dpi
        densityDpi = dm.densityDpi;

        //状态栏通知高度
        try {
            // The resource id is read by reflection from the platform's internal dimen class. Any
            // failure is printed, and statusBarHeight then stays 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            // The id is resolved against the application's resources in pixels, not against
            // mContext.
            statusBarHeight = Application.getInstance().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creation happens under the static lock, so callers racing on first use receive the same
     * instance.
     */
    public final static ScreenInfo getInstance() {
        synchronized (lock) {
            if (sInstance == null) {
                //初始化
                sInstance = new ScreenInfo(Application.getInstance());
            }
            return sInstance;
        }

    }

}
