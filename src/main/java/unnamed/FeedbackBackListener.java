/*
 * Click handler that closes FeedbackActivity by calling finish on the activity passed to its
 * constructor.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.FeedbackActivity;

public final class FeedbackBackListener implements View.OnClickListener {

    final FeedbackActivity activity;

    public FeedbackBackListener(FeedbackActivity feedbackActivity) {
        activity=feedbackActivity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }

}
