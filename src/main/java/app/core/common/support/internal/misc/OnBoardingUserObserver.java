/*
 * Observes the user model result on the onboarding screen and hides the loading indicator as soon
 * as a value arrives, before the login-flow check runs.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragmentKFC;

public final class OnBoardingUserObserver implements Observer {
  public final OnBoardingFragmentKFC fragment;

  public OnBoardingUserObserver(OnBoardingFragmentKFC onBoardingFragmentKFC) {
    this.fragment = onBoardingFragmentKFC;
  }

  @Override
  public final void onChanged(Object obj) {
    OnBoardingFragmentKFC fragment = this.fragment;
    UserModel model = (UserModel) obj;
    fragment.hideLoading();
    if (fragment.isLoginFlow) {
      throw null;
    }
    throw null;
  }
}
