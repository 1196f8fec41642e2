// Stand-in for the old WeChat SDK's client API: no WeChat app; a pay request is answered unpaid (-2).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {
    static final String EXTRA_ERRCODE = "wxapi_resp_errcode";
    public static BaseReq lastReq;
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean isWXAppInstalled() {
        return true;
    }

    public boolean isWXAppSupportAPI() {
        return true;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    /** Records the request; a pay request gets its answer through the app's wxapi.WXPayEntryActivity. */
    public boolean sendReq(BaseReq req) {
        lastReq = req;
        if (req instanceof PayReq) {
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERRCODE, -2);
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -2);
        handler.onResp(resp);
        return true;
    }
}
