// Stand-in for the old WeChat SDK's API factory; also holds the unpaid-by-default pay answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    static int nextPayResult = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI(context);
    }

    /** For tests only: errCode of the next pay answer (it reverts to -2, not paid). */
    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }
}
