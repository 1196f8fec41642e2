/*
 * Collects free-text feedback plus contact text, with no check on the contact text, and submits
 * both. onBindListener attaches listener objects for the back action, text changes and the submit
 * button, and those listener classes reach the private views and actions through the public static
 * helpers below. submitFeedback checks the content, creates at most one FeedbackApi per activity,
 * enters the loading state and hands the text to the API. It passes a callback, and
 * showSubmitError is there for reporting a failed submit.
 */
package com.galrotec.vbook.app.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.FeedbackApi;
import unnamed.FeedbackBackListener;
import unnamed.FeedbackSubmitCallback;
import unnamed.FeedbackSubmitListener;
import unnamed.FeedbackTextWatcher;
import unnamed.StringUtils;

public class FeedbackActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private EditText tvcontent;
    @ViewInject
    private TextView tvlength;
    @ViewInject
    private EditText tvcontact;
    @ViewInject
    private View btnaction;
    /**
     * Created on the first non-empty submit and reused for later ones; it stays null until then.
     */
    private FeedbackApi feedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new FeedbackBackListener(this));
        this.tvcontent.addTextChangedListener(new FeedbackTextWatcher(this));
        this.btnaction.setOnClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    // Helpers used by the listener classes.
    public static TextView getTvlength(FeedbackActivity activity) {
        return activity.tvlength;
    }

    public static void showToast(FeedbackActivity activity, String message) {
        activity.showToastMessage(message);
    }

    public static EditText getTvcontent(FeedbackActivity activity) {
        return activity.tvcontent;
    }

    public static void submitFeedback(FeedbackActivity activity) {
        String content = activity.tvcontent.getText().toString();
        // Empty content stops the submit: a hint toast is shown and focus returns to the content
        // box, with no API call and no loading state.
        if (StringUtils.isEmpty(content)) {
            activity.showToastMessage(R.string.feedback_hint);
            activity.tvcontent.requestFocus();
        } else {
            String contact = activity.tvcontact.getText().toString();
            if (activity.feedbackPresenter == null) {
                activity.feedbackPresenter = new FeedbackApi(activity);
            }
            // gotoLoading is called before sendFeedback, and this method never leaves the loading
            // state itself.
            activity.gotoLoading();
            activity.feedbackPresenter.sendFeedback(contact, content, new FeedbackSubmitCallback(activity));
        }
    }

    public static void showSubmitError(FeedbackActivity activity) {
        activity.showToastMessage(R.string.feedback_error);
    }
}
