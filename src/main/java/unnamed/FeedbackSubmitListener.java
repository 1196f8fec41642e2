/*
 * Click handler that starts a feedback submission by calling FeedbackActivity.submitFeedback on
 * the activity it holds.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.FeedbackActivity;

public final class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity activity;

	public FeedbackSubmitListener(FeedbackActivity feedbackActivity) {

		activity=feedbackActivity;
	}

    public final void onClick(View view)
    {
        FeedbackActivity.submitFeedback(activity);
    }

}
