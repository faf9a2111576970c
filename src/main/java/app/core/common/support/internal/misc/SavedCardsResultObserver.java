/*
 * Handles the result of a saved-cards request. The progress dialog is hidden in both cases, and
 * any status code other than 200 also shows the failure response and the empty view.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

public final class SavedCardsResultObserver implements Observer {
  public final SavedCardsFragment fragment;

  public SavedCardsResultObserver(SavedCardsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    SavedCardsFragment fragment = this.fragment;
    Result result = (Result) value;
    // Only exactly 200 counts as success; for example, a 201 or a 404 both show the failure and
    // the empty view.
    if (result.getStatusCode() == 200) {
      fragment.hideProgressDialog();
    } else {
      fragment.hideProgressDialog();
      fragment.showFailure(result.getFailureResponse());
      fragment.showEmptyView();
    }
  }
}
