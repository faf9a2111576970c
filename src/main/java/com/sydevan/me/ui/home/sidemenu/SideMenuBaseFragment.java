/*
 * Base fragment for a screen whose content sits inside a container that is shifted aside to show a
 * side menu with a user header, language buttons, country details and a list of menu entries.
 * onAttach requires the hosting context to implement SideMenuHost, and menu entries, login,
 * profile, language and support taps are forwarded to that host, most of them after an analytics
 * event. onCreateView inflates the menu layout, puts the subclass's content layout into the
 * container, binds views, gets the activity-scoped HomeViewModel, registers login and user-data
 * observers, then fills the list and country details. The two close methods reset the container
 * and overlay and clear isMenuOpen.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import com.sydevan.me.App;
import com.sydevan.me.data.model.MultiProfileData;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.AppComponent;
import com.sydevan.me.util.AppConstants;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.shared.support.util.AppUtils;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.shared.support.util.HomeViewModelFactory;
import app.core.common.support.internal.misc.LoginStateObserver;
import app.core.common.shared.support.util.OverlayTouchListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.shared.support.util.UserDataObserver;

public abstract class SideMenuBaseFragment extends BaseFragment implements SideMenuAdapter.SideMenuListener {

  @BindView(R.id.cl_side_menu_container)
  public ConstraintLayout rlSideMenuContainer;
  /**
   * Not bound by ButterKnife; it is found by id in onCreateView and receives the subclass content
   * layout.
   */
  public FrameLayout sideMenuContainer;

  @BindView(R.id.rl_login)
  public RelativeLayout rlLogin;

  @BindView(R.id.rl_guest_login)
  public RelativeLayout rlGuestLogin;

  @BindView(R.id.iv_flag)
  public AppCompatImageView ivFlag;
  @BindView(R.id.tv_image)
  public AppCompatTextView tvImage;
  @BindView(R.id.tv_name)
  public AppCompatTextView tvName;
  @BindView(R.id.tv_phone)
  public AppCompatTextView tvPhone;
  @BindView(R.id.tv_country_name)
  public AppCompatTextView tvCountryName;
  @BindView(R.id.neu_btn_english)
  public AppCompatTextView neuBtnEnglish;
  @BindView(R.id.neu_btn_arabic)
  public AppCompatTextView neuBtnArabic;
  @BindView(R.id.tv_text)
  public AppCompatTextView tvText;

  @BindView(R.id.tv_version)
  public AppCompatTextView tvVersion;

  @BindView(R.id.rv_side_menu)
  public RecyclerView rvSideMenu;
  /**
   * Both close methods reset this to false.
   */
  public boolean isMenuOpen = false;
  public HomeViewModel viewModel;
  public View overlayView;
  /**
   * Set in onCreateView: true only when the view model's language is "Ar" in any case.
   */
  public boolean isArabic = false;
  public Unbinder unbinder;
  /**
   * Assigned in onAttach, so it stays null until the fragment is attached.
   */
  public SideMenuHost host;
  /**
   * Captured in onCreate, which runs before onCreateView, where it supplies the layout inflater.
   */
  public Activity activity;

  /**
   * Asks the host to switch to the other language, based on the stored preference: "En" in any
   * case becomes "Ar", and anything else becomes "En". Example: a stored "en" calls
   * onLanguageChanged("Ar").
   */
  public final void switchLanguage() {
    String language = AppPreferences.getInstance().getLanguage();
    // creates the shared constants holder on first use
    if (AppConstants.instance == null) {
      AppConstants.instance = new AppConstants();
    }
    boolean isEnglish = language.equalsIgnoreCase("En");
    host.onLanguageChanged(isEnglish ? "Ar" : "En");
  }

  /**
   * Moves the content container and overlay back to scale 1 and translation 0 over 250 ms, while
   * the menu panel grows to 1.3 and fades to 0.3 alpha over 150 ms.
   */
  public void closeMenu() {
    AnalyticsTracker.trackLeftNavigation("Close", "");
    isMenuOpen = false;
    sideMenuContainer.animate()
      .scaleY(1f)
      .scaleX(1f)
      .setDuration(250)
      .translationX(0f);
    overlayView.animate().scaleY(1f).scaleX(1f).setDuration(250)
      .translationX(0f);

    rlSideMenuContainer.animate().scaleX(1.3f)
      .scaleY(1.3f)
      .alpha(0.3f).setDuration(150);
    // The overlay is hidden at once, not at the end of the animation, so it stops taking touches
    // right away.
    overlayView.setVisibility(View.GONE);
  }

  /**
   * Same end state as closeMenu, but the content moves with zero duration and the panel fades in
   * 50 ms; the overlay is reset and hidden at once.
   */
  public void closeMenuImmediately() {
    AnalyticsTracker.trackLeftNavigation("Close", "");
    isMenuOpen = false;
    sideMenuContainer.animate()
      .scaleY(1f)
      .scaleX(1f)
      .translationX(0f)
      .setDuration(0);

    rlSideMenuContainer.animate().scaleX(1.3f)
      .scaleY(1.3f)
      .alpha(0.3f).setDuration(50);

    // The overlay is reset directly, not animated, so it is already in its resting state when it
    // is hidden.
    overlayView.setScaleX(1.0f);
    overlayView.setScaleY(1.0f);
    overlayView.setTranslationX(0f);
    overlayView.setVisibility(View.GONE);
  }

  /**
   * Returns half the screen width, negated for Arabic. Example: a width of 1080 px gives 540 in
   * English and -540 in Arabic. It reads viewModel, so it needs onCreateView to have run.
   */
  public final float getSlideDistance() {
    float swipeAmount = (float) (getDisplayMetrics().widthPixels * 0.5);
    String language = viewModel.getLanguage();
    if (AppConstants.instance == null) {
      AppConstants.instance = new AppConstants();
    }
    // right-to-left layouts slide the other way
    swipeAmount = (language.equalsIgnoreCase("Ar") ? (-1 * swipeAmount) : swipeAmount);
    return swipeAmount;
  }

  /**
   * Shows the phone, country name and flag for the stored country, then the user name. The first
   * profile whose country name matches the stored country path, ignoring case, is used.
   */
  public void bindCountryInfo() {
    List<MultiProfileData> countryList = AppComponent.getInstance().preferences.getMultiProfiles();
    String countryPath = AppPreferences.getInstance().getCountryPath();
    MultiProfileData defaultProfile = null;
    if (countryList != null) {
      for (int i = 0; i < countryList.size(); i++) {
        if (countryList.get(i).getCountryName().equalsIgnoreCase(countryPath)) {
          defaultProfile = countryList.get(i);
          break;
        }
      }
    }
    String contactString = "";
    // With no profile list or no match, the phone text becomes empty and replaces any earlier
    // value.
    if (defaultProfile != null) {
      contactString = defaultProfile.getCountryCode();
      // The '+' is stripped from the country code before formatting. Example: code "+20" is passed
      // to the format string as "20", followed by the profile's phone number.
      contactString = String.format(
        ThemeColors.builder.forContext(App.appContext).getString(R.string.country_code_phone_number),
        contactString.replace("+", ""),
        defaultProfile.getPhoneNumber()
      );
    }

    tvPhone.setText(contactString);

    tvCountryName.setText(AppComponent.getInstance().preferences.getCountryPath().toUpperCase());
    // Glide loads the flag into the same view it is bound to, from a URL built from the home image
    // URL and the country path.
    Glide.with(ivFlag)
      .load(AppHelper.buildCountryFlagUrl(AppComponent.getInstance().preferences.getHomeImageUrl(), AppComponent.getInstance().preferences.getCountryPath()))
      .into(ivFlag);

    setUserName(AppPreferences.getInstance().getName());
  }

  /**
   * The selected button gets white text, a red background and a tick, and the other gets black
   * text, a white background and no drawable. The tick sits at the left of the English button and
   * at the right of the Arabic button.
   */
  public final void updateLanguageButtons(boolean isEnglish) {
    if (isEnglish) {
      neuBtnEnglish.setTextColor(ThemeColors.builder.forContext(App.appContext).getColor(R.color.white));
      neuBtnEnglish.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_lang_red));
      neuBtnEnglish.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selection_tick_lang, 0, 0, 0);
      neuBtnArabic.setTextColor(ThemeColors.builder.forContext(App.appContext).getColor(R.color.black));
      neuBtnArabic.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_lang_white));
      neuBtnArabic.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    } else {
      neuBtnArabic.setTextColor(ThemeColors.builder.forContext(App.appContext).getColor(R.color.white));
      neuBtnArabic.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_lang_red));
      neuBtnArabic.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selection_tick_lang, 0);
      neuBtnEnglish.setTextColor(ThemeColors.builder.forContext(App.appContext).getColor(R.color.black));
      neuBtnEnglish.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_lang_white));
      neuBtnEnglish.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  /**
   * Shows the first character of the name as an initial and the full name next to it. Example: a
   * name starting with "M" shows "M". An empty name, as judged by AppUtils.isEmpty, leaves both
   * views with their previous text.
   */
  public void setUserName(String name) {
    if (!AppUtils.isEmpty(name)) {
      tvImage.setText(name.charAt(0) + "");
      tvName.setText(name);
    }
  }

  /**
   * Maps menu positions 0–10 to host screens and ignores any other value. Positions 7–10 need a
   * network connection; without one an error message is shown and nothing opens. Position 9 logs
   * no analytics event.
   */
  public final void handleMenuClick(int position) {
    switch (position) {
      case 0:
        AnalyticsTracker.trackLeftNavigation("Click", "TrackOrder");
        host.openTrackOrder();
        break;

      case 1:
        AnalyticsTracker.trackLeftNavigation("Click", "GreatDeals");
        host.openGreatDeals();
        break;

      case 2:
        AnalyticsTracker.trackLeftNavigation("Click", "Offers");
        // Offers opens with showAll true and zero for the price and category arguments.
        host.openOffers(true, 0, 0);
        break;

      case 3:
        AnalyticsTracker.trackLeftNavigation("Click", "Favourite");
        host.openFavourites();
        break;

      case 4:
        AnalyticsTracker.trackLeftNavigation("Click", "ExploreMenu");
        host.openExploreMenu();
        break;

      case 5:
        AnalyticsTracker.trackLeftNavigation("Click", "OrderHistory");
        host.openOrderHistory();
        break;

      case 6:
        AnalyticsTracker.trackLeftNavigation("Click", "Feedback");
        host.openFeedback();
        break;

      case 7:
        AnalyticsTracker.trackLeftNavigation("Click", "FAQS");
        // The analytics event is already logged at this point, so it is recorded even when the
        // device is offline.
        if (!AppUtils.isNetworkConnected()) {
          showErrorMessage(getString(R.string.txt_no_internet), "SideMenuPage", AppComponent.getInstance().preferences.getLanguage());
          return;
        }
        host.openFaqs();
        break;

      case 8:
        AnalyticsTracker.trackLeftNavigation("Click", "TermsNCondition");
        if (!AppUtils.isNetworkConnected()) {
          showErrorMessage(getString(R.string.txt_no_internet), "SideMenuPage", AppComponent.getInstance().preferences.getLanguage());
          return;
        }
        // Passes the position, which is always 8 on this path.
        host.openTermsAndConditions(position);
        break;
      case 9:
        if (!AppUtils.isNetworkConnected()) {
          showErrorMessage(getString(R.string.txt_no_internet), "SideMenuPage", AppComponent.getInstance().preferences.getLanguage());
          return;
        }
        host.openAboutPage();
        break;
      case 10:
        AnalyticsTracker.trackLeftNavigation("Click", "NutritionInfo");
        if (!AppUtils.isNetworkConnected()) {
          showErrorMessage(getString(R.string.txt_no_internet), "SideMenuPage", AppComponent.getInstance().preferences.getLanguage());
          return;
        }
        host.openNutritionInfo();
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws IllegalStateException with a resource message when the context does not implement
    // SideMenuHost, so host is never left null after a successful attach.
    if (context instanceof SideMenuBaseFragment.SideMenuHost) {
      host = (SideMenuBaseFragment.SideMenuHost) context;
    } else {
      throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
    }
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_side_menu, container, false);
    sideMenuContainer = root.findViewById(R.id.side_menu_container);
    overlayView = root.findViewById(R.id.overlay_view);
    // Overlay touches go to a listener that is given this fragment.
    overlayView.setOnTouchListener(new OverlayTouchListener(SideMenuBaseFragment.this));
    // -1 means the subclass supplies no content layout
    if (getContainerLayoutId() != -1) {
      if (sideMenuContainer.getChildCount() >= 1) {
        // Clears whatever the menu layout put in the container, so the subclass layout becomes its
        // only child.
        sideMenuContainer.removeAllViews();
      }
      FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      );
      LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // If no inflater is available, the container stays empty.
      if (layoutInflater != null) {
        View containerView = layoutInflater
          .inflate(getContainerLayoutId(), null);
        sideMenuContainer.addView(containerView, containerParams);
      }
    }

    // Binding runs after the content is added, so lookups see the whole view tree. The returned
    // Unbinder is kept in unbinder.
    unbinder = ButterKnife.bind(this, root);

    AppComponent appComponent = AppComponent.getInstance();
    ApiRepositoryHolder apiRepositoryHolder = new ApiRepositoryHolder(appComponent);
    HomeViewModelFactory factory = new HomeViewModelFactory(apiRepositoryHolder);

    // view model lookup in the activity's store, shared with the home screen
    viewModel = new ViewModelProvider(getActivity(), factory).get(HomeViewModel.class);

    String language = viewModel.getLanguage();
    if (AppConstants.instance == null) {
      AppConstants.instance = new AppConstants();
    }
    // Any language other than "Ar" is treated as English for the button state.
    isArabic = language.equalsIgnoreCase("Ar");
    updateLanguageButtons(!isArabic);
    // Both observers use the fragment as lifecycle owner. LiveData delivers the latest value once
    // the fragment is started, so the values set below reach them.
    viewModel.isLoggedIn.observe(SideMenuBaseFragment.this, new LoginStateObserver(SideMenuBaseFragment.this));
    viewModel.userData.observe(SideMenuBaseFragment.this, new UserDataObserver(SideMenuBaseFragment.this));
    viewModel.refreshLoginState();
    // Seeds the customer care number and the user data from stored preferences.
    viewModel.customerCareString.setValue(viewModel.repository.dataManager.preferences.getCustomerCarePhone());
    viewModel.userData.setValue(viewModel.repository.dataManager.preferences.getStoredUserModel());

    rvSideMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    // The adapter gets the menuOptions string array and this fragment as its listener.
    rvSideMenu.setAdapter(new SideMenuAdapter(getResources().getStringArray(R.array.menuOptions), this, getContext()));

    tvText.setText(ThemeColors.builder.forContext(App.appContext).getString(R.string.login_to_unlock));
    // Runs after binding because it writes to the bound phone, country and flag views.
    bindCountryInfo();
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Tapping the language that is already active returns early, without closing the menu or logging
   * anything. Every other click closes the menu at once and then dispatches by id; an id not in
   * the switch only closes the menu.
   */
  @OnClick({2131362931, 2131362928, 2131363368, 2131363229, 2131362740, 2131362737})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.neu_btn_english) {
      String language = viewModel.getLanguage();
      if (AppConstants.instance == null) {
        AppConstants.instance = new AppConstants();
      }
      if (language.equalsIgnoreCase("En")) {
        return;
      }
    }

    if (view.getId() == R.id.neu_btn_arabic) {
      String language = viewModel.getLanguage();
      if (AppConstants.instance == null) {
        AppConstants.instance = new AppConstants();
      }
      if (language.equalsIgnoreCase("Ar")) {
        return;
      }
    }

    // The menu closes before the host action runs.
    closeMenuImmediately();
    switch (view.getId()) {
      case R.id.neu_btn_arabic:
        AnalyticsTracker.trackLeftNavigation("Click", "Language");
        // switchLanguage reads the language from AppPreferences, not from the view model checked
        // above.
        switchLanguage();
        // The buttons are restyled right away instead of waiting for the host to apply the change.
        updateLanguageButtons(false);
        break;

      case R.id.neu_btn_english:
        AnalyticsTracker.trackLeftNavigation("Click", "Language");
        switchLanguage();
        updateLanguageButtons(true);
        break;

      case R.id.rl_guest_login:
        AnalyticsTracker.trackLeftNavigation("Click", "Login");
        host.openGuestLogin();
        Bundle bundle = new Bundle();
        // Logs a Firebase event named "login_button" with an empty bundle.
        App.firebaseAnalytics.logEvent("login_button", bundle);
        break;

      case R.id.rl_login:
        AnalyticsTracker.trackLeftNavigation("Click", "Profile");
        host.openProfile();
        break;

      case R.id.tv_contact:
        AnalyticsTracker.trackLeftNavigation("Click", "CallSupport");
        host.callSupport();
        break;
    }
  }

  /**
   * Shows the installed version name, or an empty string when it is null.
   */
  @Override
  @CallSuper
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Context context = getContext();
    try {
      String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      tvVersion.setText(versionName == null ? "" : versionName);
    } catch (PackageManager.NameNotFoundException e) {
      // Looking up this app's own package name is expected to succeed, and the checked exception
      // is passed on unchanged as an unchecked throw.
      throw rethrow(e);
    }
  }

  /**
   * Returning -1 means no content layout is put into the container.
   */
  public abstract int getContainerLayoutId();

  public abstract void onSideMenuReady();

  // rethrows a checked exception unchanged
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original exception object is thrown. The
    // RuntimeException return type only lets callers write "throw rethrow(e)".
    throw (T) thrown;
  }

  /**
   * Implemented by the context passed to onAttach. It receives each navigation, language and
   * support request from the menu.
   */
  public interface SideMenuHost {
    void openExploreMenu();

    void openGuestLogin();

    void openProfile();

    void openOrderHistory();

    void openFeedback();

    void openTermsAndConditions(int position);

    void openFaqs();

    void openTrackOrder();

    void openOffers(boolean showAll, float fromPrice, int categoryId);

    void openFavourites();

    void openGreatDeals();

    void onLanguageChanged(String language);

    void callSupport();

    void openNutritionInfo();

    void openAboutPage();
  }
}
