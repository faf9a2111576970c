/*
 * Runs the profile screen: it shows the user's name, email, initial and phone numbers from
 * AppPreferences, and it switches between a view layout and an inline edit layout by applying one
 * of two constraint sets to clProfile. onCreateView binds the views, loads both layout sets and
 * limits what the name field accepts. onViewCreated then gets an activity-scoped HomeViewModel and
 * a fragment-scoped ProfileViewModel, fills the fields, registers observers and listener objects
 * built around this fragment, and calls fetchProfile. Saving sends an EditProfileRequest, and its
 * response is routed into profileViewModel.editProfileResult. Navigation and account actions go to
 * the host activity, which onAttach requires to implement ProfileHost.
 */
package com.sydevan.me.ui.home.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.EditProfileRequest;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.UserModel;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.HomeViewModel;
import app.core.shared.lib.common.support.NameEditorActionListener;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.shared.lib.common.support.PhoneNumberClickListener;
import app.core.shared.lib.common.support.EditProfileResultObserver;
import app.core.shared.lib.common.support.EmailClickListener;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.shared.lib.common.support.AddNumberClickListener;
import app.core.common.support.internal.misc.BaseHost;
import app.core.shared.lib.common.support.EmailEditorActionListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import app.core.shared.lib.common.support.CompleteProfileClickListener;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.ProfileButtonObserver;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.AppComponent;
import app.core.shared.lib.common.support.VerifyNumberClickListener;
import app.core.common.support.internal.misc.ProfileErrorObserver;
import androidx.lifecycle.MediatorLiveData;
import app.core.shared.lib.common.support.TransitionHelper;
import app.core.shared.lib.common.support.NameFocusListener;
import app.core.common.support.internal.misc.ObserverNoOp;
import androidx.fragment.app.FragmentActivity;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.ApiService;
import app.core.common.shared.support.util.HomeViewModelFactory;
import app.core.shared.lib.common.support.EditProfileSourceObserver;
import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.shared.lib.common.support.ProfileViewModelFactory;
import app.core.common.support.internal.misc.ProfileNameWatcher;
import app.core.shared.lib.common.support.AlertButtonClickListener;
import app.core.shared.lib.common.support.EmailWatcher;
import app.core.shared.lib.common.support.ProfileStateObserver;
import app.core.common.support.internal.misc.UserLoginErrorCallback;
import android.view.animation.OvershootInterpolator;
import app.core.shared.lib.common.support.EmailFocusListener;
import app.core.shared.lib.common.support.ProfileFetchObserver;
import app.core.shared.lib.common.support.ProfileRepository;
import app.core.common.support.internal.misc.AppSession;
import androidx.lifecycle.ViewModelProvider;
import app.core.shared.lib.common.support.LoadingObserver;
import app.core.shared.lib.common.support.ProfileViewModel;
import app.core.shared.lib.common.support.NameErrorObserver;
import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.shared.lib.common.support.EmailErrorObserver;

/**
 * ButterKnife fills the bound view fields in onCreateView and releases them in onDestroyView, so
 * the view-touching methods below are only meaningful between those two calls.
 */
public class ProfileFragment extends BaseFragment {

    public static final int DEFAULT_STATE;

    @BindView(R.id.cl_profile)
    public ConstraintLayout clProfile;
    @BindView(R.id.neu_name)
    public NeumorphCardView neuName;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.neu_email)
    public NeumorphCardView neuEmail;
    @BindView(R.id.tv_email)
    public AppCompatTextView tvEmail;
    @BindView(R.id.ll_buttons)
    public LinearLayout llButtons;
    @BindView(R.id.neu_btn_cancel)
    public AppCompatTextView btCancel;
    @BindView(R.id.neu_btn_save)
    public AppCompatTextView btSave;
    @BindView(R.id.et_name)
    public AppCompatEditText etName;
    @BindView(R.id.et_email)
    public AppCompatEditText etEmail;
    @BindView(R.id.tv_name_error)
    public AppCompatTextView tvNameError;
    @BindView(R.id.tv_email_error)
    public AppCompatTextView tvEmailError;
    @BindView(R.id.ll_number)
    public LinearLayout llNumber;
    @BindView(R.id.tv_add_new_number)
    public AppCompatTextView tvAddNewNumber;
    @BindView(R.id.tv_image)
    public AppCompatTextView tvImage;
    @BindView(R.id.tv_edit_profile)
    public AppCompatTextView tvEditProfile;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ns_container)
    public NestedScrollView nsContainer;
    @BindView(R.id.tv_complete_profile)
    public AppCompatTextView tvCompleteProfile;
    /**
     * Holds the editable phone rows shown in edit mode, while llNumber holds the read-only rows
     * shown in view mode; renderPhoneNumbers refills both together.
     */
    @BindView(R.id.il_number)
    public LinearLayout tlNumber;
    /**
     * Assigned in onAttach, which throws if the context is not a ProfileHost, so click handling
     * can call it without a null check.
     */
    public ProfileHost host;
    public ProfileViewModel profileViewModel;
    /**
     * Both builders are created and loaded in onCreateView; showViewMode applies this one, and the
     * edit click cases apply editProfileSet.
     */
    public ConstraintSetBuilder viewProfileSet;
    public ConstraintSetBuilder editProfileSet;
    public String cachedName, cachedEmail;
    public String selectedCountryName, authMode;
    /**
     * Scoped to the activity, so this instance is the one other fragments of the same activity
     * get; the back case writes its homeState.
     */
    public HomeViewModel userViewModel;
    /**
     * Both colours are set in onViewCreated and read by setCardStroke: the empty colour is used
     * when the checked text is empty, the filled colour otherwise.
     */
    public ColorStateList emptyStrokeColor;
    public ColorStateList filledStrokeColor;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to release the bound
     * views.
     */
    public Unbinder unbinder;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Rebuilds both number lists from scratch, and it clears them first so repeated calls (from
     * populateUserFields and onActivityResult) don't stack duplicate rows. A null or empty list
     * gives a single complete-profile row; otherwise each entry gives one read-only row in
     * llNumber and one editable row in tlNumber.
     */
    public final void renderPhoneNumbers(List<MultiProfileData> data) {
        llNumber.removeAllViews();
        tlNumber.removeAllViews();
        // With no numbers, the edit and add-number links are hidden and only the complete-profile
        // prompt stays visible.
        if(data == null || data.size() == 0) {
            tvCompleteProfile.setVisibility(View.VISIBLE);
            tvEditProfile.setVisibility(View.GONE);
            tvAddNewNumber.setVisibility(View.GONE);
            // getActivity() is dereferenced here and in the loop, so this must only run while the
            // fragment is attached.
            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = vi.inflate(R.layout.layout_addnumber_complete_profile, null);
            AppCompatImageView flag = view.findViewById(R.id.iv_add_number_flag);
            LinearLayout clRoot = view.findViewById(R.id.ll_add_number_complete);

            // With no stored number there is no per-number country, so the flag comes from the
            // configured country slug, lowercased, joined to the image base URL.
            ImageLoader.with(flag)
                    .load(AppHelper.buildCountryFlagUrl(AppComponent.getComponent().config.getImageBaseUrl(), AppComponent.getComponent().config.getCountrySlug().toLowerCase()))
                    .into(flag);

            // Clicking the prompt row is handled by CompleteProfileClickListener, which is given
            // this fragment.
            clRoot.setOnClickListener(new CompleteProfileClickListener(this));
            llNumber.addView(view);
        } else {
            tvCompleteProfile.setVisibility(View.GONE);
            tvEditProfile.setVisibility(View.VISIBLE);
            tvAddNewNumber.setVisibility(View.VISIBLE);
            for (int i= 0; i<data.size();i++) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = vi.inflate(R.layout.item_mobile_number, null);
                // The stored code's plus sign is removed before formatting, e.g. "+44" becomes
                // "44", and the string resource supplies the display layout around the code and
                // number.
                String countryCode = data.get(i).getCountryCode().replace("+", "");
                ((AppCompatTextView) view.findViewById(R.id.tv_number))
                        .setText(String.format(ThemeColors.Companion.getInstance(App.context).getString(R.string.set_phone_with_code_new), countryCode, data.get(i).getPhoneNumber()));
                ImageView flag = view.findViewById(R.id.iv_flag);
                ImageLoader.with(flag)
                        .load(AppHelper.buildCountryFlagUrl(AppComponent.getComponent().config.getImageBaseUrl(), data.get(i).getCountryName().toLowerCase()))
                        .into(flag);
                flag.setVisibility(View.VISIBLE);
                llNumber.addView(view);

                View view1 = vi.inflate(R.layout.item_add_num_row, null);
                String codeWithPlus = data.get(i).getCountryCode();
                String code =  codeWithPlus.replace("+", "");
                TextView tvVerify = view1.findViewById(R.id.tv_verify);
                AppCompatEditText etPhoneNum = view1.findViewById(R.id.et_mobile_number);
                etPhoneNum.setText(data.get(i).getPhoneNumber());
                ((AppCompatTextView) view1.findViewById(R.id.tv_country_code)).setText("+"+code);
                TextView addNum = view1.findViewById(R.id.tv_add_number_edit_screen);
                // Each link of the country validation chain is checked for null, and if any is
                // missing the add-number link stays hidden on every row.
                if(AppComponent.getComponent().countries.getValue() != null &&
                        AppComponent.getComponent().countries.getValue().data != null &&
                        AppComponent.getComponent().countries.getValue().data.getCountrySpecificValidation() != null) {
                    // The add link appears only on the last row, and only while there are fewer
                    // numbers than country validation entries. For example, with 2 numbers and 3
                    // entries it shows on row 2; with 2 numbers and 2 entries it is hidden
                    // everywhere.
                    addNum.setVisibility(i == data.size() - 1 && data.size() < AppComponent.getComponent().countries.getValue().data
                            .getCountrySpecificValidation().size() ? View.VISIBLE : View.GONE);
                } else {
                    addNum.setVisibility(View.GONE);
                }
                ImageView flag1 = view1.findViewById(R.id.iv_flag);
                ImageLoader.with(flag1)
                        .load(AppHelper.buildCountryFlagUrl(AppComponent.getComponent().config.getImageBaseUrl(), data.get(i).getCountryName().toLowerCase()))
                        .into(flag1);
                addNum.setOnClickListener(new AddNumberClickListener(this));
                // Only the value 1 counts as verified and gets the end tick with the verify link
                // hidden; any other value clears the drawable and shows the link.
                if (data.get(i).getIsPhoneVerified() == 1) {
                    etPhoneNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_login_verify_tick, 0);
                    tvVerify.setVisibility(View.GONE);
                } else {
                    etPhoneNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    tvVerify.setVisibility(View.VISIBLE);
                }

                // The listener gets the whole list and this row's index, so it can read the entry
                // that belongs to the tapped row.
                tvVerify.setOnClickListener(new VerifyNumberClickListener(this, data, i));
                etPhoneNum.setOnClickListener(new PhoneNumberClickListener(this));
                tlNumber.addView(view1);

            }
        }

    }



    /**
     * Returns the layout to view mode by applying the view constraint set inside a delayed
     * ChangeBounds transition with zero duration, so the bounds change in a single step.
     */
    public final void showViewMode() {
        Transition transition = new ChangeBounds();
        transition.setDuration(0L);
        transition.setInterpolator(new OvershootInterpolator());
        TransitionHelper.beginDelayedTransition(clProfile, transition);

        viewProfileSet.applyTo(clProfile);
    }

    public final void fetchProfile() {
        // Requests the profile again only when the last load failed
        if (profileViewModel.repository.dataManager.preferences.getProfileStatus().equalsIgnoreCase("failure")) {
            profileViewModel.loading.setValue(Boolean.TRUE);
            profileViewModel.profileResult = profileViewModel.repository.fetchProfile(profileViewModel.error);
        }
        // Observation happens on both branches, so ProfileFetchObserver also receives a result
        // that is already held when no new request was made. The owner here is the fragment
        // itself, not the view lifecycle used in onViewCreated.
        profileViewModel.profileResult.observe(this, new ProfileFetchObserver(this));
    }

    /**
     * A non-empty message shows the error text and leaves the card stroke as it is. An empty or
     * null message hides the text and restores the stroke according to textView's content. Nothing
     * happens once the fragment is detached or has no view.
     */
    public final void updateFieldError(final NeumorphCardView cardView,
                                  final AppCompatTextView textView, final String msg) {

        if (getActivity() == null || getView() == null || textView == null) return;

        if (!TextUtils.isEmpty(msg)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(msg);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText(msg);
            setCardStroke(textView, cardView, true);
        }
    }

    /**
     * When show is true, the stroke width is 1 and the colour depends on whether et1's text is
     * empty. When show is false, the width is 0 and the stroke is hidden. It returns early when
     * there is no activity, view or card.
     */
    public final void setCardStroke(AppCompatTextView et1, NeumorphCardView cardView, boolean show) {
        if (getActivity() == null || getView() == null || cardView == null) return;

        if (show) {
            if (TextUtils.isEmpty(et1.getText())) {
                cardView.setStrokeColor(emptyStrokeColor);
            } else {
                cardView.setStrokeColor(filledStrokeColor);
            }
            cardView.setStrokeWidth(1f);
        } else {
            cardView.setStrokeWidth(0);
        }
    }

    /**
     * Fills both the view-mode and edit-mode fields only when the saved profile status is
     * "success", compared without case; for any other status the fields keep what they had.
     */
    public final void populateUserFields() {
        if (AppPreferences.getInstance().getProfileStatus().equalsIgnoreCase("success")) {
            // The avatar text is the first character of the stored name, e.g. "Lena" gives "L"; an
            // empty name gives an empty avatar instead of a charAt failure.
            tvImage.setText(TextUtils.isEmpty(AppPreferences.getInstance().getUserName())
                    ? "" : AppPreferences.getInstance().getUserName().charAt(0) + "");
            tvEmail.setText(AppPreferences.getInstance().getEmail());
            tvName.setText(TextUtils.isEmpty(AppPreferences.getInstance().getUserName())
                    ? "" : AppPreferences.getInstance().getUserName());
            renderPhoneNumbers(AppPreferences.getInstance().getMultiProfiles());

            etEmail.setText(AppPreferences.getInstance().getEmail());
            etName.setText(TextUtils.isEmpty(AppPreferences.getInstance().getUserName())
                    ? "" : AppPreferences.getInstance().getUserName());
            // numberList is set to a one-element list that holds the stored user id.
            ArrayList<String> numbers = new ArrayList<>();
            numbers.add(profileViewModel.repository.dataManager.preferences.getUserId());
            profileViewModel.numberList.setValue(numbers);
            profileViewModel.numberList.observe(this, ObserverNoOp.INSTANCE);
            // When canAddNumber is false the link is only dimmed to 0.4 alpha and stays clickable;
            // the click case then shows the multi-country alert instead of the add flow.
            tvAddNewNumber.setAlpha(profileViewModel.canAddNumber() ? 1f : 0.4f);
        }
    }

    /**
     * First shows the cached values, then marks the status as "failure" so that fetchProfile takes
     * its request branch rather than reusing the held result.
     */
    public void retryLoad() {
        populateUserFields();
        profileViewModel.repository.dataManager.preferences.setProfileStatus("failure");
        profileViewModel.loading.setValue(Boolean.TRUE);
        fetchProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10909 triggers a refresh. The explicit renderPhoneNumbers call runs
        // even when populateUserFields skips its work because the status is not "success".
        if (requestCode == 10909) {
            populateUserFields();
            renderPhoneNumbers(AppPreferences.getInstance().getMultiProfiles());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that does not implement ProfileHost fails right away with an
        // IllegalStateException, whose message comes from a string resource.
        if (context instanceof ProfileHost) {
            host = (ProfileHost) context;
        } else {
            throw new IllegalStateException(context.getResources()
                    .getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Both layout sets must be loaded here, before any showViewMode call or edit click applies
        // them to clProfile.
        viewProfileSet = new ConstraintSetBuilder();
        editProfileSet = new ConstraintSetBuilder();

        viewProfileSet.loadLayout(getContext(), R.layout.item_profile);
        editProfileSet.loadLayout(getContext(), R.layout.item_edit_profile);

        String language = AppPreferences.getInstance().getLanguage();
        // Creates the shared AppSession lazily if no instance exists yet.
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        // Restricts the name field with the given character set and a maximum length of 40 when
        // the language is "En" (compared without case), and 20 for any other language.
        AppSettingsNavigator.applyInputFilter(etName,
                "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\]1234567890.<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
                language.equalsIgnoreCase("En") ? 40 : 20);
        AppSettingsNavigator.setupTextField(etName);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after super.onDestroyView(); from then on the bound view fields must not be used
        // until the next onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * One handler serves every listed view id; most cases simply hand off to a ProfileHost method.
     */
    @OnClick({R.id.tv_addresses, R.id.tv_edit, R.id.tv_edit_profile, R.id.tv_delete_account,
            R.id.neu_btn_cancel, R.id.neu_btn_save, R.id.tv_complete_profile, R.id.tv_fav,
            R.id.tv_orders, R.id.tv_logout, R.id.tv_add_new_number, R.id.tv_support, R.id.ll_support_call,
            R.id.tv_save_cards, R.id.nib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_cards: {
                host.openSavedCards();
                // Analytics event for opening saved cards from the profile
                Bundle bundle = new Bundle();
                bundle.putString("EventCategory", "\u2013ViewSavedCardFromProfile");
                bundle.putString("EventAction", "Click");
                App.analytics.logEvent("ViewSavedCard", bundle);
                break;
            }
            case R.id.tv_orders:
                host.openOrders();
                break;
            case R.id.tv_fav:
                host.openFavorites();
                break;
            case R.id.tv_logout:
                host.logout();
                break;
            case R.id.tv_support:
            case R.id.ll_support_call:
                host.contactSupport();
                break;
            // Logs the tracking event before handing off to the host with the source "SOCIAL" and
            // this class's simple name as the screen.
            case R.id.tv_complete_profile:
                userViewModel.trackEvent("CompleteProfileNow");
                host.navigateWithSource("SOCIAL", ProfileFragment.class.getSimpleName(), true);
                break;
            case R.id.tv_addresses:
                host.openAddresses();
                break;
            case R.id.tv_delete_account:
                host.deleteAccount();
                break;
            // Restores homeState from the saved preference before popping this fragment and
            // telling the host to go back.
            case R.id.nib_back:
                userViewModel.homeState.setValue(userViewModel.repository.dataManager.preferences.getHomeState());
                popBackStack();
                host.goBack();
                break;
            // The host opens the add-number flow only when canAddNumber is true; otherwise a
            // bottom sheet shows the multi-country alert.
            case R.id.tv_add_new_number:
                if(profileViewModel.canAddNumber()) {
                    host.showAddNumber(true);
                } else  {
                    FragmentActivity activity = getActivity();
                    DialogFactory.DialogActionListener listener = new DialogFactory.DialogActionListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onDismiss() {

                        }
                    };
                    AppBottomSheet sheet = new AppBottomSheet(activity);
                    sheet.setContentView(R.layout.bottomsheet_multi_country_alert);
                    TextView tvMessage = (AppCompatTextView) sheet.findViewById(R.id.tv_dialog_msg);
                    Button btnPositive = (AppCompatButton) sheet.findViewById(R.id.btn_positive);
                    // The message is the string resource formatted with the country display name,
                    // with that name made bold. Any exception during formatting is swallowed and
                    // the layout's default text stays.
                    try {
                        tvMessage.setText(AppHelper.makeBoldSpan(String.format(ThemeColors.Companion.getInstance(App.context)
                                        .getString(R.string.multi_country_alert), AppPreferences.getInstance().getCountryDisplayName()),
                                AppPreferences.getInstance().getCountryDisplayName()));
                    } catch (Exception ignored) {
                    }
                    // The positive button gets an AlertButtonClickListener built from the dialog
                    // listener and the sheet.
                    btnPositive.setOnClickListener(new AlertButtonClickListener(listener, sheet));
                    sheet.show();
                }
                break;
            // Both edit links enter edit mode: the save and cancel buttons become visible and the
            // edit constraint set is applied under the same zero-duration transition as
            // showViewMode.
            case R.id.tv_edit_profile:
            case R.id.tv_edit:
                llButtons.setVisibility(View.VISIBLE);

                Transition transition = new ChangeBounds();
                transition.setDuration(0L);
                transition.setInterpolator(new OvershootInterpolator());
                TransitionHelper.beginDelayedTransition(clProfile, transition);

                editProfileSet.applyTo(clProfile);
                // For Arabic the scroll to the top is queued on the main looper rather than run at
                // once, so it runs after this click finishes. Only the other branch removes the
                // card strokes.
                if(AppPreferences.getInstance().isArabic())
                    new Handler().postDelayed(() -> nsContainer.scrollTo(0, 0), 0);
                else {
                    setCardStroke(tvNameError, neuName, false);
                    setCardStroke(tvEmailError, neuEmail, false);
                }
                break;
            // Cancel goes back to view mode and refills the fields from preferences, which drops
            // unsaved edits, but only when the profile status is "success".
            case R.id.neu_btn_cancel:
                llButtons.setVisibility(View.GONE);
                showViewMode();
                populateUserFields();
                break;
            // Name and email are trimmed before the request is built. Code 2001 is set on
            // requestState before the name is checked, so it is set whether or not the request
            // goes out.
            case R.id.neu_btn_save: {
                hideKeyboard();
                String name = etName.getText().toString().trim();
                EditProfileRequest request = new EditProfileRequest(name);
                request.setEmail(etEmail.getText().toString().trim());
                profileViewModel.requestState.setCode(2001);
                // A blank name sends nothing and marks nameValid false for ProfileButtonObserver.
                // Otherwise the API call is queued, and its new response LiveData becomes a source
                // of editProfileResult, where EditProfileSourceObserver handles it.
                if (!request.getName().isEmpty()) {
                    MediatorLiveData<Event<UserModel>> editResult = profileViewModel.editProfileResult;
                    ProfileRepository repository = profileViewModel.repository;
                    MediatorLiveData response = new MediatorLiveData<>();
                    ApiService.getInstance().api.hitEditProfileAPI(request).enqueue(new UserLoginErrorCallback(repository, response));
                    editResult.addSource(response, new EditProfileSourceObserver(profileViewModel));
                } else {
                    profileViewModel.nameValid.setValue(Boolean.FALSE);
                }
                // The screen scrolls to the top on both outcomes, which brings the name field's
                // error back into view.
                nsContainer.scrollTo(0, 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The view models are created before populateUserFields, because that method reads
     * profileViewModel. The observers are registered before fetchProfile, so its loading and error
     * updates reach this screen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.my_profile));
        HomeViewModelFactory factory = new HomeViewModelFactory(new ApiRepositoryHolder(AppComponent.getComponent()));
        userViewModel = new ViewModelProvider(getActivity(), factory).get(HomeViewModel.class);

        ProfileViewModelFactory profileFactory = new ProfileViewModelFactory(new ProfileRepository(AppComponent.getComponent()));
        // Scoped to this fragment, unlike userViewModel, and set up with the activity and this
        // class's simple name before any use.
        profileViewModel = new ViewModelProvider(this, profileFactory).get(ProfileViewModel.class);
        profileViewModel.setup(getActivity(), ProfileFragment.class.getSimpleName());
        profileViewModel.trackScreen("My Profile");

        populateUserFields();

        // Each observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed and registered again on the next onViewCreated.
        profileViewModel.nameError.observe(getViewLifecycleOwner(), new NameErrorObserver(this));
        profileViewModel.emailError.observe(getViewLifecycleOwner(), new EmailErrorObserver(this));
        profileViewModel.nameValid.observe(getViewLifecycleOwner(), new ProfileButtonObserver(this));
        profileViewModel.editProfileResult.observe(getViewLifecycleOwner(), new EditProfileResultObserver(this));
        profileViewModel.error.observe(getViewLifecycleOwner(), new ProfileErrorObserver(this));
        profileViewModel.loading.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        profileViewModel.profileState.observe(getViewLifecycleOwner(), new ProfileStateObserver(this));


        fetchProfile();

        etName.addTextChangedListener(new ProfileNameWatcher(this));
        etEmail.addTextChangedListener(new EmailWatcher(this));

        // The stroke colours are resolved only here, so setCardStroke calls made earlier would
        // find them unset.
        emptyStrokeColor = ColorStateList.valueOf(ColorCompat.Api23Impl.getColor(getActivity(), R.color.c_edit_stroke));
        filledStrokeColor = ColorStateList.valueOf(ColorCompat.Api23Impl.getColor(getActivity(), R.color.c_mobile_no_error));

        etName.setOnFocusChangeListener(new NameFocusListener(this));
        etEmail.setOnFocusChangeListener(new EmailFocusListener(this));

        etName.setOnEditorActionListener(new NameEditorActionListener(this));
        etEmail.setOnEditorActionListener(new EmailEditorActionListener(this));

        // Combines capitalising each word with the visible-password variation for the name field.
        etName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        etEmail.setOnClickListener(new EmailClickListener(this));
    }


    /**
     * The contract that onAttach enforces on the host context; all navigation and account actions
     * from this screen go through these methods.
     */
    public interface ProfileHost extends BaseHost {
        void contactSupport();

        void goBack();

        void openAddresses();

        void navigateWithSource(String source, String screen, boolean showBack);

        void logout();

        void openFavorites();

        void openOrders();

        void deleteAccount();

        /**
         * Called with true from the add-number click when canAddNumber allows it.
         */
        void showAddNumber(boolean from);

        void openSavedCards();

        void refreshProfile();

        void openVerifyNumber(String phoneNumber, String countryCode, String source, boolean isFromProfile,
                              boolean isEditMode, boolean isNewNumber, String countryName, boolean isVerified,
                              String screenName);
    }
}
