/*
 * Share targets with int codes 0 to 3; fromValue turns a code back into a constant and getValue
 * returns it.
 */
package unnamed;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

/**
 * 分享平台
 */
public enum SharePlatform {
    wechatmoment(0), wechat(1), qq(2), sina(3);

    SharePlatform(int i){
        this.value = i;
    }

    private int value;

    /**
     * Codes 1, 2 and 3 map to wechat, qq and sina; 0 and every other code give wechatmoment.
     */
    public static SharePlatform fromValue(int v) {
        switch (v) {
            case 1 :
                return wechat;
            case 2 :
                return qq;
            case 3 :
                return sina;
            default :
                return wechatmoment;
        }
    }

    public final int getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return Application.getInstance().getString(R.string.share2wechatmoments);
    }
}
