/*
 * Shows one message: it takes a Message2 from extra "entity" or builds one from extra "id", then
 * loads the full detail through MessageApi when loading starts. The detail request reports to
 * MessageDetailCallback; showMessage fills the title, time, type and content views and sends a
 * mark-read request whose result goes to MessageRefreshCallback. The message field is shared with
 * outside code through getMessage and setMessage, and MessageApi is created on first use by either
 * the load or showMessage.
 */
package com.galrotec.vbook.app.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.MessageDetailCallback;
import unnamed.MessageDetailCloseListener;
import unnamed.MessageBusinessPageListener;
import unnamed.MessageRefreshCallback;
import unnamed.Message2;
import unnamed.MessageApi;
import unnamed.StringUtils;

/**
 * 消息详情
 */
public class DetailActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TextView tvtitle;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvcontent;
    @ViewInject
    private TextView tvtype;
    @ViewInject
    private View rlcontent;

    /**
     * Either the passed entity or a stub holding only the id; the detail load always queries by
     * its id.
     */
    private Message2 message;

    private MessageApi messageApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        //接收参数
        //实体及id唯一
        message = (Message2) intent.getSerializableExtra("entity");
        // The id extra is read only when no entity was passed, so a full entity takes precedence
        // when both are sent.
        if (message == null) {
            String id = intent.getStringExtra("id");
            if (StringUtils.isEmpty(id)) {
                this.showToastMessage(R.string.error_param);
                this.finish();
            }
            message = new Message2();
            message.id = id;
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setOnLeftClickListener(new MessageDetailCloseListener(this));
        rlcontent.setOnClickListener(new MessageBusinessPageListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    @Override
    public void onApplyLoadingData() {
        if (messageApi == null) {
            messageApi = new MessageApi(this);
        }
        gotoLoading();
        //加载消息详情
        messageApi.loadMessageDetail(message.id, new MessageDetailCallback(this));
    }

    public static void showMessage(DetailActivity activity) {
        //展示消息内容
        activity.tvtitle.setText(activity.message.title);
        activity.tvtime.setText(StringUtils.formatTime(activity.message.time));
        activity.tvtype.setText(activity.message.getTypeDesc());
        activity.tvcontent.setText(activity.message.content);

        //标记消息已阅读
        if (activity.messageApi == null) {
            activity.messageApi = new MessageApi(activity);
        }
        activity.messageApi.markMessageRead(activity.message.id, new MessageRefreshCallback(activity));
    }

    /**
     * Static accessors let code outside the class read or replace the message, for example with
     * the loaded detail before showMessage runs.
     */
    public static Message2 getMessage(DetailActivity activity) {
        return activity.message;
    }

    public static void setMessage(DetailActivity activity, Message2 message) {
        activity.message = message;
    }
}
