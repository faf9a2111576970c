/*
 * Keeps the feedback screen's submit button in step with the text by asking the fragment to
 * refresh it on every edit. The before and after hooks do nothing.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.feedback.FeedbackFragment;

public class FeedbackTextWatcher implements TextWatcher {

    public final FeedbackFragment fragment;

    public FeedbackTextWatcher(FeedbackFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
       fragment.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
