/*
 * Collects name, e-mail and mobile number, checks them and asks SignUpViewModel to create the
 * profile. The host activity is captured as the listener in onAttach, the arguments are read in
 * onCreate, and the views are bound in onCreateView. onViewCreated then connects the view models,
 * attaches the result and error observers and fills the form from the logged-in user. These steps
 * must run in that order, because submitProfile needs the bound views, the view model and the
 * arguments.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.data.model.ProfileRequest;
import com.sydevan.me.data.model.UserModel;
import com.ph.egypt.R;

import java.util.regex.Pattern;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.LoginViewModel;
import app.core.common.support.internal.misc.ProfileCreationObserver;
import app.core.common.support.internal.misc.ProfileEditorActionListener;
import app.core.common.support.internal.misc.SignUpPresenter;
import app.core.common.support.internal.misc.SignUpViewModel;
import app.core.common.support.internal.misc.LoginViewModelFactory;

/**
 * Last step of signing up: the user's name and e-mail (and mobile number when the login did not
 * verify one) are sent as the new profile, and the created user ends the onboarding.
 */
public class CreateProfileFragment extends BaseFragment {
    /**
     * The view fields are null until onCreateView binds them and again after onDestroyView unbinds
     * them.
     */
    @BindView(R.id.et_name)
    public AppCompatEditText etName;
    @BindView(R.id.et_mobile_no)
    public AppCompatEditText etMobileNumber;
    @BindView(R.id.et_email)
    public AppCompatEditText etEmail;
    @BindView(R.id.tv_name_error)
    public AppCompatTextView tvNameError;
    @BindView(R.id.tv_email_error)
    public AppCompatTextView tvEmailError;

    public Unbinder unbinder;
    /**
     * Set in onAttach and used by the skip and back clicks.
     */
    public CreateProfileListener listener;
    public SignUpViewModel viewModel;
    /** The user the login gave, whose known details fill the form. */
    public UserModel userModel;
    /**
     * profileVia, verifyLater and screen come from newInstance's arguments. isForEdit is read from
     * the "isForEdit" key, which newInstance never writes, so it is false for fragments built that
     * way.
     */
    public String profileVia;
    public boolean verifyLater;
    public boolean isForEdit;
    public String screen;

    public interface CreateProfileListener extends BaseHost {
        void onUserReady(UserModel user);

        void onSkip();

        void handleBackNavigation();

        void cancelOnBoarding();

        void showOnBoardingFragment(boolean hasData);
    }

    /**
     * These keys must match the ones onCreate reads.
     */
    public static CreateProfileFragment newInstance(String profileVia, boolean verifyLater, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_VIA", profileVia);
        bundle.putBoolean("VERIFY_LATER", verifyLater);
        bundle.putString("screen", screen);
        CreateProfileFragment fragment = new CreateProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement CreateProfileListener fails at attach time rather than on
        // the first click.
        if (context instanceof CreateProfileListener) {
            listener = (CreateProfileListener) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the strings stay null and the flags stay false.
        if (getArguments() != null) {
            profileVia = getArguments().getString("PROFILE_VIA");
            verifyLater = getArguments().getBoolean("VERIFY_LATER", false);
            isForEdit = getArguments().getBoolean("isForEdit", false);
            screen = getArguments().getString("screen");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_profile, container, false);
        // The unbinder is kept so onDestroyView can clear the views and listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One presenter feeds both factories, so the login and sign-up view models share it.
        SignUpPresenter presenter = new SignUpPresenter(AppComponent.getInstance());
        // The login view model belongs to the activity, so it still holds the user the code gave.
        userModel = new ViewModelProvider(requireActivity(), new LoginViewModelFactory(presenter)).get(LoginViewModel.class).user;
        // Scoped to this fragment, unlike the activity-scoped login model, so each fragment
        // instance gets its own sign-up state.
        viewModel = new ViewModelProvider(this, new LoginViewModelFactory(presenter)).get(SignUpViewModel.class);
        // Observing with the view lifecycle owner removes the observers when the view is destroyed
        // and avoids duplicate observers if the view is recreated.
        viewModel.successResult.observe(getViewLifecycleOwner(), new ProfileCreatedObserver(this));
        viewModel.errorEvent.observe(getViewLifecycleOwner(), new ProfileCreationObserver(this));
        etName.setOnEditorActionListener(new ProfileEditorActionListener(this));
        // With no user, the form stays empty and the mobile field stays visible.
        if (userModel != null) {
            etName.setText(userModel.getName());
            etEmail.setText(userModel.getEmail());
            etMobileNumber.setText(userModel.getPhnNo());
            // A verified number is the login itself, so it cannot be changed here.
            etMobileNumber.setVisibility(userModel.getPhnVerified() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view was never created, for example when the fragment is destroyed before
        // onCreateView runs.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A touch outside the focused field takes the focus and the keyboard away.
     */
    public void clearFocusOnTouch(View focused) {
        // getActivity is null once detached, and the keyboard can only be hidden through an
        // activity.
        if (focused != null && getActivity() != null) {
            focused.clearFocus();
            AppSettingsNavigator.hideKeyboard(getActivity());
        }
    }

    @OnClick({R.id.btn_continue, R.id.tv_skip, R.id.nib_back})
    public void onViewClicked(View view) {
        // Ids other than these three are ignored.
        switch (view.getId()) {
            case R.id.btn_continue:
                submitProfile();
                break;
            case R.id.tv_skip:
                listener.onSkip();
                break;
            case R.id.nib_back:
                listener.handleBackNavigation();
                break;
            default:
        }
    }

    /**
     * The name must not be empty and the e-mail must be a well-formed address; the first field
     * in error shows why and nothing is sent.
     */
    public final void submitProfile() {
        // getText can return null, so each value falls back to the empty string and is then
        // trimmed.
        String name = etName.getText() != null ? etName.getText().toString().trim() : "";
        String email = etEmail.getText() != null ? etEmail.getText().toString().trim() : "";
        String mobile = etMobileNumber.getText() != null ? etMobileNumber.getText().toString().trim() : "";
        // The error text is set every time, even when hidden, so whichever error shows is current.
        tvNameError.setVisibility(name.isEmpty() ? View.VISIBLE : View.GONE);
        tvNameError.setText(R.string.name_required);
        boolean emailValid = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,100})$").matcher(email).matches();
        tvEmailError.setVisibility(emailValid ? View.GONE : View.VISIBLE);
        // The empty and invalid cases get different messages from preferences.
        tvEmailError.setText(email.isEmpty() ? AppPreferences.getInstance().getEmailEmptyMessage() : AppPreferences.getInstance().getEmailInvalidMessage());
        // Both checks run before this return, so a bad name and a bad e-mail are flagged together.
        if (name.isEmpty() || !emailValid) {
            return;
        }
        // The user's own country code wins; the stored dial code is used only when there is no
        // user or it has no code.
        String countryCode = userModel != null && userModel.getcCode() != null ? userModel.getcCode() : AppPreferences.getInstance().getCountryDialCode();
        // The mobile value is sent even when its field is hidden, because onViewCreated filled it
        // with the user's number.
        ProfileRequest request = new ProfileRequest(mobile, email, name, countryCode,
                profileVia != null ? profileVia : AppPreferences.getInstance().getLoginMode());
        // The loading state starts before the request; the outcome arrives through the observers
        // attached in onViewCreated.
        showLoading();
        viewModel.createProfile(request);
    }
}
