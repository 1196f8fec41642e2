/*
 * Keeps the feedback length counter current as the user types; only onTextChanged does work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrotec.vbook.app.activity.setting.FeedbackActivity;

public final class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity feedbackActivity) {
        activity=feedbackActivity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Reads the whole content length instead of using count, and sets it as a hint; for 12
        // characters the hint becomes "12/1000".
        FeedbackActivity.getTvlength(activity).setHint((new StringBuilder()).append(FeedbackActivity.getTvcontent(activity).getText().toString().length()).append("/1000").toString());
    }

    @Override
    public final void afterTextChanged(Editable s){}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after){}

}
