/*
 * Starts COD verification when a payment option row is clicked. It acts only if the row's method
 * id equals the stored COD method id and the adapter is not yet COD-verified. It then logs an
 * attempt event and builds an OTP request from the stored profile matching the selected country.
 * It sends the request through the API service and adds the callback's live data as a source of
 * the checkout view model's otpResult. The view model is reached by casting the adapter's
 * listener, and then its fragment listener, to the checkout types.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment.FaqClickListener;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CodVerifyClickListener implements View.OnClickListener {
  public final PaymentOptionAdapter.ViewHolder holder;

  public CodVerifyClickListener(PaymentOptionAdapter.ViewHolder viewHolder) {
    this.holder = viewHolder;
  }

  @Override
  public final void onClick(View view) {
    PaymentOptionAdapter.ViewHolder holder = this.holder;
    // getAdapterPosition returns -1 once the holder is no longer bound, so testing it first keeps
    // methods.get from being called with -1.
    if (holder.getAdapterPosition() != -1 && holder.this$0.methods.get(holder.getAdapterPosition()).getId().intValue() == AppPreferences.getInstance().getCodMethodId()) {
      PaymentOptionAdapter adapter = holder.this$0;
      if (!adapter.isCodVerified) {
        PaymentOptionAdapter.Listener listener = adapter.listener;
        MethodsData data = adapter.methods.get(holder.getAdapterPosition());
        CheckoutPaymentListener paymentListener = (CheckoutPaymentListener) listener;
        Objects.requireNonNull(paymentListener);
        Bundle bundle = new Bundle();
        bundle.putString("page_type", "checkout");
        App.instance.analytics.zza("Verify_COD_Attempt", bundle);
        CheckoutViewModel viewModel = ((FaqClickListener) paymentListener.fragmentListener).this$0.viewModel;
        MediatorLiveData<Event<Result<OtpResponseData>>> otpResult = viewModel.otpResult;
        CheckoutRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        // A new live data per click receives the send outcome from SendOtpCallback; adding it as a
        // source of otpResult below lets the view model's observers see that outcome.
        MutableLiveData<Event<Result<OtpResponseData>>> otpData = new MutableLiveData<>();
        ApiHelper apiHelper = repository.dataManager.apiHelper;
        OTPRequestModel model = new OTPRequestModel();
        List<MultiProfileData> profiles = repository.dataManager.preferences.getMultiProfiles();
        // the request carries the profile registered for the selected country
        findProfile: {
          // With no stored profiles, or none whose country matches the selected country, the loop
          // leaves through break findProfile and the request is sent with none of its fields set.
          if (profiles != null) {
            Iterator<MultiProfileData> iterator = profiles.iterator();
            MultiProfileData profile;
            do {
              if (!iterator.hasNext()) {
                break findProfile;
              }
              profile = iterator.next();
            } while (!profile.getCountryName().equalsIgnoreCase(repository.dataManager.preferences.getSelectedCountry()));
            model.setPhnNo(profile.getPhoneNumber());
            model.setCountry(profile.getCountryName());
            model.setcCode(profile.getCountryCode());
            // The send mode is SOCIAL only when a social login is stored with a non-empty medium,
            // otherwise OTP; the OTP channel is set to PHONE in both cases.
            model.setSendOtpVia(repository.dataManager.preferences.getSocialLogin() == null || StringUtils.isEmpty(repository.dataManager.preferences.getSocialLogin().getMedium()) ? "OTP" : "SOCIAL");
            model.setOtpVia("PHONE");
            model.setEmail(repository.dataManager.preferences.getEmail());
            model.setOtpId("");
          }
        }
        apiHelper.apiService.sendOTP(model).enqueue(new SendOtpCallback(repository, otpData));
        otpResult.addSource(otpData, new OtpResultObserver(viewModel));
      }
    }
  }
}
