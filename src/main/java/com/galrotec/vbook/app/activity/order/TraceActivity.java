/*
 * Shows shipping details for the Express passed as extra "entity": its name and number go into two
 * text views, and its code and number are set on the trace list's ExpressQueryApi after the list
 * is reset. The screen closes if the extra is missing, and the title bar's left button goes to
 * TraceCloseListener.
 */
package com.galrotec.vbook.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.trace.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.Express;
import unnamed.ExpressQueryApi;
import unnamed.TraceCloseListener;

/**
 * 物流详情
 */
public class TraceActivity extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TextView tvexpressname;
    @ViewInject
    private TextView tvexpressno;
    @ViewInject
    private ListView lstdata;

    private Express expressEntity;

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        //接收参数
        expressEntity = (Express) intent.getSerializableExtra("entity");
        if (expressEntity == null) {
            showToastMessage(R.string.error_param);
            this.finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_express_trace);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        //注册TitlaBar监听
        titlebar.setOnLeftClickListener(new TraceCloseListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        //显示物流信息
        tvexpressname.setText(expressEntity.name);
        tvexpressno.setText(expressEntity.no);

        //设置物流列表的查询参数
        String code = expressEntity.code;
        String no = expressEntity.no;
        // The list is reset first, then its own api object is given this shipment's code and
        // number; the list receives them no other way here.
        lstdata.reset();
        ExpressQueryApi api = lstdata.api;
        api.code = code;
        api.no = no;
    }
}
