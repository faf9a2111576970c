/*
 * Hosts a single container, R.id.fl_full_menu_container, with the home fragment at the bottom and
 * every other screen added above it through openScreen. Each screen is tagged with its simple
 * class name, the name the lookups and back-stack pops here use. The many host interfaces of the
 * screens are all answered here, mostly by routing to a few helpers: openScreen to push, goBack,
 * goHome and closeLocationScreens to pop, and findScreen and getHomeFragment to reach a live
 * screen. Shared state lives in HomeViewModel, CartViewModel and AppPreferences rather than in
 * this activity. Answers of started activities come back through onActivityResult and are routed
 * by request code. Many host calls have empty bodies, and the screens making them carry on by
 * themselves.
 */
package com.sydevan.me.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.ConfigViewModel;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ph.egypt.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.gson.Gson;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.feedback.OrderSelectionFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.cart.PromoCodeDetailBottomSheet;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.MenuBaseFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import app.core.common.support.internal.misc.AccountDeleteFeedbackFragment;
import app.core.common.support.internal.misc.AccountDeletionView;
import app.core.common.support.internal.misc.ApiService;
import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryConfigurablePDPFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.sydevan.me.ui.video.VideoActivity;
import com.sydevan.me.ui.webview.WebviewActivity;
import com.sydevan.me.util.OrderConstants$TrackOrderFor;

import app.core.common.support.internal.misc.ImageEtagEntity;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.EventObserver;
import app.core.common.support.internal.misc.TabSelectionObserver;
import app.core.common.support.internal.misc.CustomizedProduct;
import app.core.common.shared.support.util.HomeViewModelFactory;
import app.core.common.shared.util.support.SmsReceiver;
import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.MenuItem;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.data.common.shared.util.AddCompleteAction;
import app.core.data.common.shared.util.AddErrorConsumer;
import app.core.data.common.shared.util.AddToCartTask;
import app.core.data.common.shared.util.CartCustomization;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.support.internal.misc.MathUtils;
import com.torlevex.permissionutil.constants.PermissionConstant;

/**
 * Host of the home screen and of the screens opened from it: the home fragment with its side
 * menu, the location permission screen, and every page the side menu, the home widgets and the
 * deep links lead to. Each screen is added over the home screen in R.id.fl_full_menu_container
 * and tagged with its class name, so that a lookup by tag or by container finds it.
 */
public class HomeActivity extends BaseActivity implements HomeFragment.HomeFragmentHost,
        SideMenuBaseFragment.SideMenuHost, LocationPermissionFragment.LocationPermissionHost,
        StaticPageFragment.StaticPageHost, LocationFragment.LocationHost, SavedAddressFragment.SavedAddressHost,
        DeliveryPickupFragment.Host, CarhopFragment.CarhopHost, DineInFragment.DineInHost,
        DriveThruFragment.DriveThruHost, CartFragment.CartHost, CheckOutFragment.CheckoutHost,
        EditCartFragment.EditCartListener, DealsAndOffersFragment.DealsAndOffersHost,
        ConfigurableProductDetailFragment.Host, DealProductDetailFragment.DealHost,
        DealConfigurableProductDetailFragment.Host, DealSimpleProductDetailFragment.Host,
        SubCategoryPDPFragment.Host, SubCategoryConfigurablePDPFragment.LoginHost,
        MenuBaseFragment.Host, MenuDetailFragment.MenuDetailHost,
        OrderStatusFragment.OrderStatusListener, TrackOrderFragment.TrackOrderHost,
        TrackOrderStatusFragment.ITrackOrderStatusHost, OrderHistoryFragment.OrderHistoryHost,
        OrderDetailsFragment.OrderDetailsHost, FeedbackFragment.FeedbackHost,
        ProfileFragment.ProfileHost, AddNumberFragment.AddNumberHost, OTPVerificationFragment.OTPVerificationHost,
        MyAddressesFragment.AddressHost, MyFavoriteProductFragment.Host, SavedCardsFragment.SavedCardsHost,
        AccountDeletionView,
        MenuFragment.MenuHost, MenuListFragment.MenuListHost, SearchItemFragment.SearchItemListener {

    /**
     * Scoped to this activity and built in onCreate. It holds the home state, the login state and
     * user, the customer care number and the terms URL that many host calls read.
     */
    public HomeViewModel homeViewModel;
    /**
     * Null until startSmsRetriever first runs; the null check there keeps the receiver registered
     * at most once.
     */
    public SmsReceiver smsReceiver;
    /** The cart's item count, as the menu, home and search screens show it. */
    public int cartCount;

    /**
     * setContentView must come before initViews, so the container exists when the home fragment is
     * committed with commitNow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A ViewModelProvider scoped to the activity keeps the same HomeViewModel across
        // configuration changes; the factory is used only when none exists yet.
        homeViewModel = new ViewModelProvider(this,
                new HomeViewModelFactory(new ApiRepositoryHolder(AppComponent.getInstance()))).get(HomeViewModel.class);
        // The cart's count and last product go to the screens that show the cart bar.
        CartViewModel cartViewModel = new ViewModelProvider(this,
                new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance()))).get(CartViewModel.class);
        // The observers take this activity as their lifecycle owner, so they stop on destroy and
        // are attached again by the next onCreate.
        cartViewModel.quantityEvent.observe(this, new TabSelectionObserver(this));
        cartViewModel.messageEvent.observe(this, new EventObserver(this));
        // The checkout's Edit (CartViewModel.requestEdit) opens the cart's edit screen.
        cartViewModel.editCartEvent.observe(this, event -> {
            // Only a TRUE payload opens the edit screen. The validation is taken from the checkout
            // screen found by tag at that moment, so the checkout must be present.
            if (Boolean.TRUE.equals(event.getData())) {
                editCart(findScreen(CheckOutFragment.class).cartValidation);
            }
        });
        // observeChosenPlaces runs after the home is in place, so its refreshes have a home to
        // show the place.
        initViews();
        observeChosenPlaces();
    }

    /**
     * Starts on the home screen; the launch intent's link extras (linkType, category_id,
     * product_id, deeplinkdata, REORDER_DATA) are handed to it as its arguments.
     */
    @Override
    public void initViews() {
        // A fragment already in the container means a recreated activity restored its screens, and
        // adding the home again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) == null) {
            HomeFragment homeFragment = new HomeFragment();
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                // handleDeepLink runs before the extras are copied, so the linkType and id extras
                // it writes go into the home's arguments. The home has no view yet, so it handles
                // nothing at this point.
                handleDeepLink(intent.getData(), intent);
                // The arguments get a copy of the extras, so later changes to the intent do not
                // alter them.
                homeFragment.setArguments(new Bundle(intent.getExtras()));
            }
            // commitNow makes the home present at once, so getHomeFragment finds it as soon as
            // onCreate returns. With no back-stack entry, the home is never popped.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_full_menu_container, homeFragment, HomeFragment.class.getSimpleName())
                    .commitNow();
        }
    }

    /**
     * A link that reaches the running home screen is handled by it as its intent link.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so code that reads the activity's intent later sees
        // this link rather than the launch one.
        setIntent(intent);
        handleDeepLink(intent.getData(), intent);
    }

    /**
     * A link to open from the home screen: the backend's reading of a campaign link, which the
     * splash hands on under "deeppickuphome" as its "redirect_action", becomes the home's link type
     * and ids for what it names (a product, a sub-category or a category, as the home's banners
     * name them). The home screen opens it as it starts, or at once when it is showing (as when
     * CountryChangeObserver hands a link on after a country switch). The uri, the link as opened,
     * is not read: the intent carries what the home needs.
     */
    public void handleDeepLink(Uri uri, Intent intent) {
        // Only a "detail" action is translated into home extras. Any other link leaves the intent
        // as it is, but the intent is still handed to a showing home.
        Bundle link = intent.getBundleExtra("deeppickuphome");
        DeeplinkAction action = link != null ? link.getParcelable("redirect_action") : null;
        if (action != null && "detail".equals(action.getAction())) {
            // The id must parse as an int. For example, type "category" with id "42" adds linkType
            // 2 and category_id 42.
            int id = Integer.parseInt(action.getId());
            switch (action.getType()) {
                case "product":
                    intent.putExtra("linkType", 5).putExtra("product_id", id);
                    break;
                case "subcategory":
                    // A sub-category uses the product_id key, with link type 16.
                    intent.putExtra("linkType", 16).putExtra("product_id", id);
                    break;
                case "category":
                    intent.putExtra("linkType", 2).putExtra("category_id", id);
                    break;
                // An unknown type adds no extras.
                default:
                    break;
            }
        }
        HomeFragment homeFragment = getHomeFragment();
        // A home without a view handles nothing here, because handleIntentLink would act on views
        // that do not exist.
        if (homeFragment != null && homeFragment.getView() != null) {
            homeFragment.handleIntentLink(intent);
        }
    }

    /** The account now orders in another country (CountryChangeObserver): the home resets for it. */
    public void updateCountry(String country) {
        HomeFragment homeFragment = getHomeFragment();
        // Skipped while the home has no view.
        if (homeFragment != null && homeFragment.getView() != null) {
            homeFragment.resetHomeForCountry(country);
        }
    }

    /** The home state the preferences hold (DeferredHomeUpdate), as the profile's back hands it on. */
    public void updateHomeState(int state) {
        // LiveData.setValue must run on the main thread. The observers of homeState receive the
        // new value.
        homeViewModel.homeState.setValue(state);
    }

    /**
     * Found by the tag initViews gave it. The result is null rather than a failed cast when the
     * tag is missing or holds another fragment.
     */
    public final HomeFragment getHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }

    /**
     * Opens a screen over the current one; back returns to it.
     */
    public final void openScreen(BaseFragment fragment) {
        // The tag is the runtime class's simple name, so two open screens of the same class share
        // a tag and a lookup by tag returns only one of them.
        addFragmentToBackStackWithAnimation(R.id.fl_full_menu_container, fragment, fragment.getClass().getSimpleName());
    }

    /**
     * Listens for the one-time code of a phone number added from the profile; the receiver is
     * registered once and released by the code screen.
     */
    public void startSmsRetriever() {
        // The retriever is started on every call, so each new code request is listened for, while
        // the receiver is added only once.
        SmsRetriever.getClient(this).startSmsRetriever();
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver();
            registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        }
    }

    /**
     * The static pages are pages of the legal site, next to the terms page.
     */
    public final String getStaticPageUrl(String page) {
        // For example, a terms URL ending in "terms.html" with page "faq.html" ends in "faq.html".
        // Every occurrence of "terms.html" in the URL is replaced.
        return homeViewModel.buildTermsUrl().replace("terms.html", page);
    }

    public final String getMenuOption(int index) {
        // The index must lie within R.array.menuOptions. The FAQ, about and nutrition pages take
        // their titles from indexes 7, 9 and 10.
        return getResources().getStringArray(R.array.menuOptions)[index];
    }

    // SideMenuHost

    @Override
    public void openExploreMenu() {
        openScreen(new MenuFragment());
    }

    @Override
    public void openGuestLogin() {
        // The "screen" extra names this activity to the onboarding flow. Its answer arrives in
        // onActivityResult under GUEST_LOGIN_REQUEST.
        Intent intent = new Intent(this, OnBoardingActivity.class);
        intent.putExtra("screen", HomeActivity.class.getSimpleName());
        startActivityForResult(intent, GUEST_LOGIN_REQUEST);
    }

    @Override
    public void openProfile() {
        openScreen(new ProfileFragment());
    }

    @Override
    public void openOrderHistory() {
        openScreen(new OrderHistoryFragment());
    }

    @Override
    public void openFeedback() {
        openScreen(new FeedbackFragment());
    }

    @Override
    public void openTermsAndConditions(int position) {
        // The terms page uses the view model's full terms URL as it is, not getStaticPageUrl.
        openScreen(StaticPageFragment.newInstance(getString(R.string.terms_condition), homeViewModel.buildTermsUrl()));
    }

    @Override
    public void openFaqs() {
        openScreen(StaticPageFragment.newInstance(getMenuOption(7), getStaticPageUrl("faq.html")));
    }

    @Override
    public void openTrackOrder() {
        openScreen(new TrackOrderFragment());
    }

    @Override
    public void openOffers(boolean showAll, float fromPrice, int categoryId) {
        openScreen(new DealsAndOffersFragment());
    }

    @Override
    public void openFavourites() {
        openScreen(new MyFavoriteProductFragment());
    }

    @Override
    public void openGreatDeals() {
        openScreen(new DealsAndOffersFragment());
    }

    /**
     * The new language is stored and the screen is rebuilt in it.
     */
    @Override
    public void onLanguageChanged(String language) {
        // The order matters: the language is stored, applied to this instance, and then recreate
        // rebuilds the screen so every view is inflated in it.
        AppPreferences.getInstance().setAppLanguage(language);
        updateLocale(language);
        recreate();
    }

    @Override
    public void callSupport() {
        String number = homeViewModel.customerCareString.getValue();
        // A missing number dials a bare "tel:", so the dialer opens without a number.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number))));
    }

    @Override
    public void openNutritionInfo() {
        openScreen(StaticPageFragment.newInstance(getMenuOption(10), getStaticPageUrl("nutrition.html")));
    }

    @Override
    public void openAboutPage() {
        openScreen(StaticPageFragment.newInstance(getMenuOption(9), getStaticPageUrl("about.html")));
    }

    // Profile and its pages: ProfileHost, AddNumberHost, the add-number code screen
    // (OTPVerificationHost), AddressHost, the favourites' Host, SavedCardsHost and the account
    // deletion (AccountDeletionView).

    @Override
    public void contactSupport() {
        callSupport();
    }

    @Override
    public void openAddresses() {
        openScreen(new MyAddressesFragment());
    }

    /** Completing the profile is the sign-up's profile form, opened for this screen. */
    @Override
    public void navigateWithSource(String source, String screen, boolean showBack) {
        Intent intent = new Intent(this, OnBoardingActivity.class);
        intent.putExtra("screen", screen);
        intent.putExtra("PROFILE_VIA", source);
        // Request code 10909 brings the answer back to onActivityResult, which hands it to the
        // profile screen.
        startActivityForResult(intent, 10909);
    }

    /**
     * Answers of screens started for a result come to this activity: Google Pay's (request 1) go
     * to the checkout that asked, the completed profile's (10909) to the profile. The card payment
     * page's: a paid order opens its status as a cash order does (the cart is emptied); an unpaid
     * one leaves the user on the checkout with a message. A guest's login shows the user in the
     * side menu.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A payment answer without data falls through to the routing below, where code 101 matches
        // no screen, so nothing happens.
        if (requestCode == PAYMENT_PAGE_REQUEST && data != null) {
            // isPaymentSucess 1 means the order was paid. 0, or a missing extra, counts as unpaid.
            if (data.getIntExtra("isPaymentSucess", 0) == 1) {
                // The cart is emptied before the status opens, just as for a cash order.
                clearCart();
                openOrderConfirmation(data.getStringExtra("orderId"), true, false);
            } else {
                showMessage(getString(R.string.unable_to_Confirm_title));
            }
            return;
        }
        // Login success comes back as result code 101. The stored user then replaces userData, so
        // the screens that observe it rebind.
        if (requestCode == GUEST_LOGIN_REQUEST && resultCode == 101) {
            homeViewModel.refreshLoginState();
            homeViewModel.userData.setValue(AppPreferences.getInstance().getStoredUserModel());
            return;
        }
        // Other request codes, and codes 1 or 10909 whose screen is gone, are dropped.
        Fragment screen = requestCode == 1 ? findScreen(CheckOutFragment.class)
                : requestCode == 10909 ? findScreen(ProfileFragment.class) : null;
        if (screen != null) {
            screen.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The server ends the session; the session kept here is cleared and onboarding shown. */
    @Override
    public void logout() {
        // endSession runs on whatever Result arrives, so the local session ends whether or not the
        // server accepted the logout.
        ApiService.getInstance().apiClient.logUserOut().enqueue(new NetworkCallback<Void>() {
            @Override
            public void onResponse(Result<Void> result) {
                endSession();
            }
        });
    }

    public final void endSession() {
        // The preferences are trimmed before the base class's logout runs.
        AppPreferences.getInstance().clearUnusedPreferences();
        super.logout();
    }

    @Override
    public void openFavorites() {
        openFavourites();
    }

    /** The server checks first that the account may go; the feedback step then deletes it. */
    @Override
    public void deleteAccount() {
        // The loader covers the pre-check and is dismissed on every response.
        showLoader();
        ApiService.getInstance().apiClient.hitPreCheckAccountDeleteApi().enqueue(new NetworkCallback() {
            @Override
            public void onResponse(Result result) {
                dismissLoader();
                if (result.isSuccessful()) {
                    openScreen(new AccountDeleteFeedbackFragment());
                } else if (result.getFailureResponse() != null) {
                    showErrorMessage(result.getFailureResponse().getMessage(), "ProfilePage", AppPreferences.getInstance().getLanguage());
                }
            }
        });
    }

    @Override
    public void showAddNumber(boolean from) {
        AddNumberFragment fragment = new AddNumberFragment();
        Bundle args = new Bundle();
        // IS_PROFILE tells the add-number screen which flow opened it.
        args.putBoolean("IS_PROFILE", from);
        fragment.setArguments(args);
        openScreen(fragment);
    }

    @Override
    public void openSavedCards() {
        openScreen(new SavedCardsFragment());
    }

    /** The side menu shows the edited name. */
    @Override
    public void refreshProfile() {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null && homeFragment.getView() != null) {
            // bindCountryInfo rebinds the side menu's user details from the stored profile.
            homeFragment.bindCountryInfo();
        }
    }

    @Override
    public void openVerifyNumber(String phoneNumber, String countryCode, String source, boolean isFromProfile,
                                 boolean isEditMode, boolean isNewNumber, String countryName, boolean isVerified,
                                 String screenName) {
        // The code screen opens with no OTP id (null) and numberExists set to the inverse of
        // isNewNumber, so a new number is treated as not existing yet. fromCheckout is false.
        openOtpScreen(phoneNumber, countryCode, null, !isNewNumber, isFromProfile, false, countryName, isVerified, screenName);
    }

    /** The code sent to a number being added is asked for on the code screen. */
    @Override
    public void openOtpScreen(String phoneNumber, String countryCode, String otpId, boolean numberExists, boolean fromAddNumber,
                              boolean fromCheckout, String country, boolean verifyLater, String screenName) {
        OTPVerificationFragment fragment = new OTPVerificationFragment();
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        args.putString("country_code", countryCode);
        args.putString("country", country);
        args.putString("OTP_ID", otpId);
        args.putBoolean("IS_NUMBER_ALREDY_EXIST", numberExists);
        args.putBoolean("IS_FROM_ADD_NUMBER", fromAddNumber);
        args.putBoolean("IS_FROM_CHECKOUT", fromCheckout);
        args.putBoolean("VERIFY_LATER", verifyLater);
        fragment.setArguments(args);
        openScreen(fragment);
    }

    /** A number was added: back to the profile, which loads its numbers again. */
    @Override
    public void onDone() {
        // The profile is looked up before any pop, so the same instance can be reloaded
        // afterwards.
        Fragment profile = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (profile != null) {
            // Flag 0 keeps the profile's entry and pops only the screens above it. The immediate
            // pop finishes before retryLoad, so the profile is on top when it reloads.
            getSupportFragmentManager().popBackStackImmediate(ProfileFragment.class.getSimpleName(), 0);
            if (profile.getView() != null) {
                ((ProfileFragment) profile).retryLoad();
            }
        } else {
            // Without a profile, the add-number entry and everything above it are popped together.
            getSupportFragmentManager().popBackStack(AddNumberFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void popToOnBoarding() {
        // Goes back a single screen.
        goBack();
    }

    @Override
    public void onVerificationResult(boolean emailLinked, String message) {
        onDone();
    }

    @Override
    public void onUserReady(UserModel user) {
        onDone();
    }

    @Override
    public void showErrorMessage(String message) {
        showErrorMessage(message, "OtpPage", AppPreferences.getInstance().getLanguage());
    }

    @Override
    public void onEmailOtpRequired(OTPRequestModel data, String email) {
        goBack();
    }

    @Override
    public void onLogout() {
        logout();
    }

    @Override
    public void openAddressForm(boolean isFromSubmit, boolean isFromSkip, boolean isOpenedForEdit, boolean isFromDeliveryOptions) {
        // Every flag combination opens the same plain delivery map.
        onDeliverySelected();
    }

    @Override
    public void editAddress(Address address, boolean isFromProfile) {
        // Editing opens the map at that address with editing allowed.
        openMapAt(address, true);
    }

    @Override
    public void onExploreClicked() {
        openExploreMenu();
    }

    /** Cards are saved when an order is paid by card; adding one has no screen of its own. */
    @Override
    public void openAddCard() {
    }

    @Override
    public void openFaq(String siteId) {
        openFaqPage(siteId);
    }

    @Override
    public void showLoader(boolean show) {
        // One call both shows and hides, as setLoading chooses.
        setLoading(show);
    }

    /** The account is gone: the session kept here is cleared and onboarding shown. */
    @Override
    public void onAccountDeleted() {
        endSession();
    }

    // LocationPermissionHost

    /**
     * The permission screen closes once the request is settled, granted or not.
     */
    @Override
    public void onLocationPermissionResolved() {
        // The pop is asynchronous, so the permission screen can still be found by tag until the
        // pending transaction runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LocationPermissionFragment.class.getSimpleName());
        if (fragment != null) {
            getSupportFragmentManager().popBackStack();
        }
        HomeFragment homeFragment = getHomeFragment();
        // The home hears of a grant only when all location permissions are held; a refusal tells
        // it nothing. The value 100 is what the home receives.
        if (homeFragment != null && MathUtils.hasAllPermissions(this, PermissionConstant.PermissionType.LOCATION)) {
            homeFragment.onPermissionGranted(100);
        }
    }

    /**
     * The screens ask for permissions through this activity: the answer goes to the permission
     * screen when it is open, else to the home screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission screen takes priority when it is still tagged in the manager, and the
        // home is the fallback. With neither present, the answer goes nowhere.
        Fragment target = getSupportFragmentManager().findFragmentByTag(LocationPermissionFragment.class.getSimpleName());
        if (target == null) {
            target = getHomeFragment();
        }
        if (target != null) {
            target.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // HomeFragmentHost

    @Override
    public void onOrderStatusSelected(OrderHistoryList items, OrderHistoryList.OrderStatus orderStatus) {
        openScreen(TrackOrderStatusFragment.newInstance(items.getId(), orderStatus, null));
    }

    @Override
    public void onDeliverySelected() {
        // All four flags are false: not for checkout, cart or menu, and no automatic detail.
        openScreen(LocationFragment.newInstance(false, false, false, false));
    }

    @Override
    public void onAddressPickerRequested() {
        openScreen(SavedAddressFragment.newInstance(false, false, false, false));
    }

    @Override
    public void openScanQr() {
        onCarhopSelected(true);
    }

    @Override
    public void onMenuRequested() {
        openScreen(new MenuFragment());
    }

    /**
     * The home data has been shown: images that failed to load are tried again.
     */
    @Override
    public void onHomeRefreshRequested() {
        HomeFragment homeFragment = getHomeFragment();
        // The images are reloaded only once the home has built its widget adapter.
        if (homeFragment != null && homeFragment.widgetAdapter != null) {
            homeFragment.widgetAdapter.reloadImages();
        }
    }

    @Override
    public void onStoreSelected(Store store) {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null && homeFragment.getView() != null) {
            // The header is updated only while the home has a view; false is passed as the second
            // argument.
            homeFragment.applyStoreHeader(store, false);
        }
    }

    @Override
    public void onCarhopSelected(boolean userTriggered) {
        openScreen(new CarhopFragment());
    }

    @Override
    public void setAutoApplyCoupon(String autoApplyCouponCode) {
        // The cart applies the coupon the preferences hold when it is shown.
        AppPreferences.getInstance().setCouponCode(autoApplyCouponCode);
    }

    @Override
    public void onNavigateTo(String fragmentTag, String key, boolean flag) {
        // Flag 0 pops to the entry named fragmentTag and keeps that entry. If no entry has that
        // name, nothing pops.
        getSupportFragmentManager().popBackStack(fragmentTag, 0);
    }

    @Override
    public void onTabOpened(int tabIndex, String tabName) {
        // The tab's name becomes the view model's screen name.
        homeViewModel.setScreenName(tabName);
    }

    @Override
    public void openCategory(int categoryId) {
        MenuFragment menuFragment = new MenuFragment();
        Bundle args = new Bundle();
        // The menu reads category_id from its arguments, so it opens at that category.
        args.putInt("category_id", categoryId);
        menuFragment.setArguments(args);
        openScreen(menuFragment);
    }

    @Override
    public void openCheckout() {
        openScreen(new CheckOutFragment());
    }

    @Override
    public void onSearchRequested(String query) {
        openScreen(new SearchItemFragment());
    }

    /**
     * A product of the home opens its own product screen when it has one, else the menu at its
     * category with the product marked.
     */
    @Override
    public void onProductSelected(ProductDbDto dbProduct, int sourceCategoryId, int productId, String category) {
        // openProductScreen answers false for a product without a screen of its own, such as a
        // simple product without option steps. The menu then opens at sourceCategoryId with
        // productId marked.
        if (!openProductScreen(dbProduct, null, null, category)) {
            openProduct(sourceCategoryId, productId);
        }
    }

    @Override
    public void onHomeLoaded() {
    }

    @Override
    public void onDriveThruSelected(boolean userTriggered) {
        openScreen(new DriveThruFragment());
    }

    @Override
    public void clearCart() {
        // The cart is reset through the home view model.
        homeViewModel.resetCart();
    }

    @Override
    public void onCountryReset() {
        // A country reset rebuilds the whole activity, and with it the home screen.
        recreate();
    }

    @Override
    public void clearMenu() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal run even after the state was saved. The
            // next menu request then builds a new MenuFragment.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDineInSelected(boolean userTriggered) {
        openScreen(new DineInFragment());
    }

    @Override
    public void onCartStateChanged(boolean animate) {
    }

    @Override
    public void onHomeReady() {
    }

    @Override
    public void openProduct(int categoryId, int productId) {
        openProductDetails(categoryId, productId);
    }

    @Override
    public void onNetworkStateChanged(boolean hasError) {
    }

    @Override
    public void openProductDetails(int categoryId, int productId) {
        // The menu opens at the product's category, scrolled to the product and marking it.
        MenuFragment menuFragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        args.putInt("product_id", productId);
        // highlight_product asks the menu to mark the product once it has scrolled to it.
        args.putBoolean("highlight_product", true);
        menuFragment.setArguments(args);
        openScreen(menuFragment);
    }

    @Override
    public void reloadMenu() {
        // Reloading means dropping the open menu, so the next menu request builds it again from
        // fresh data.
        clearMenu();
    }

    @Override
    public void onPickupSelected(boolean userTriggered) {
        openScreen(new DeliveryPickupFragment());
    }

    /** The cart already open under the current screen (the offers) comes back with the code chosen there. */
    @Override
    public void openCart() {
        Fragment open = getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
        if (open instanceof CartFragment && open.getView() != null) {
            // Flag 0 keeps the cart and pops only the screens above it, such as the offers. The
            // coupon the offers stored in the preferences is then applied.
            getSupportFragmentManager().popBackStack(CartFragment.class.getSimpleName(), 0);
            ((CartFragment) open).applyCouponCode(AppPreferences.getInstance().getCouponCode());
        } else {
            // A cart without a view, or with no cart at all, gets a new cart on top instead.
            openScreen(new CartFragment());
        }
    }

    @Override
    public void onProductCustomized(CustomizedProduct customizeProduct) {
    }

    @Override
    public void onOrderCancelled() {
    }

    @Override
    public void onCartReset(String source) {
        clearCart();
    }

    @Override
    public void openCouponSheet() {
        // Coupons are chosen from the cart, so the coupon sheet opens the cart.
        openCart();
    }

    @Override
    public void openOrderTracking(boolean isActive, float bottomBarAlpha, int height) {
        // The tracking flags do not change the target; the track-order list opens.
        openTrackOrder();
    }

    @Override
    public void openOrders() {
        openOrderHistory();
    }

    @Override
    public void openOrderDetails(String orderId) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        // The order details screen reads the order id under "data".
        args.putString("data", orderId);
        fragment.setArguments(args);
        openScreen(fragment);
    }

    @Override
    public void onPageOpened(String page, boolean state, boolean flag) {
        homeViewModel.setScreenName(page);
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    /**
     * An order mode picked for a product that the current mode does not offer
     * (ProductSelectionListener): the place is chosen on that mode's screen.
     */
    @Override
    public void onServiceModeSelected(String serviceMode, boolean isForCheckout, boolean isAutoOpenDetail) {
        // Unknown modes, "DELIVERY" among them, fall to the delivery map. For example, "CARHOP"
        // with isForCheckout true opens the carhop screen with isForCheckout set.
        switch (serviceMode) {
            case "STORE":
                openPickup(isForCheckout, false, false, isAutoOpenDetail);
                break;
            case "DRIVETHRU":
                openDriveThru(isForCheckout, false, false);
                break;
            case "CARHOP":
                openCarhop(isForCheckout, false, false, false, isAutoOpenDetail);
                break;
            case "DINEIN":
                openDineIn(isForCheckout, false, false, false, isAutoOpenDetail);
                break;
            default:
                openDelivery(isForCheckout, false, false, isAutoOpenDetail);
                break;
        }
    }

    @Override
    public void playVideo(String videoUrl) {
        Intent intent = new Intent(this, VideoActivity.class);
        // The video screen reads its URL under "video_url".
        intent.putExtra("video_url", videoUrl);
        startActivity(intent);
    }

    // The location screens' host (delivery map, saved addresses, pickup, carhop, dine-in and
    // drive-thru). Each chooses where the app orders from and stores it in the preferences; the
    // host opens the next screen, or closes the location screens and shows the home screen again
    // with the chosen place. The map's sheet, title and search bar belong to the screens
    // themselves here, so their host calls change nothing.

    public static final String[] LOCATION_SCREENS = {
            LocationFragment.class.getSimpleName(), SavedAddressFragment.class.getSimpleName(),
            DeliveryPickupFragment.class.getSimpleName(), CarhopFragment.class.getSimpleName(),
            DineInFragment.class.getSimpleName(), DriveThruFragment.class.getSimpleName()};

    /**
     * A store screen that has had its store taken by the server closes itself and posts the news
     * (ConfigViewModel.intentEvent, "ADDRESS_SELECTED"); the screen under it, the home screen,
     * then shows the place now saved.
     */
    public final void observeChosenPlaces() {
        // The ConfigViewModel is scoped to this activity, so any screen that gets it from the
        // activity shares this instance and its intentEvent.
        new ViewModelProvider(this, AppComponentHolder.getInstance().getViewModelFactory()).get(ConfigViewModel.class)
                .intentEvent.observe(this, event -> {
                    // Only an event with a non-null payload refreshes the saved place.
                    if (event != null && event.getData() != null) {
                        homeViewModel.applySavedAddress(false);
                    }
                });
    }

    /** Pops back to the screen under the first location screen opened, and shows the place chosen. */
    public final void closeLocationScreens() {
        FragmentManager manager = getSupportFragmentManager();
        // The stack is scanned from the bottom (index 0), so the first location screen opened is
        // the one found. For example, the stack [MenuFragment, LocationFragment,
        // SavedAddressFragment] stops at index 1.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            String name = manager.getBackStackEntryAt(i).getName();
            for (String screen : LOCATION_SCREENS) {
                if (screen.equals(name)) {
                    // Popping by id with POP_BACK_STACK_INCLUSIVE removes that entry and every one
                    // above it, so in the example only the menu remains on top.
                    manager.popBackStack(manager.getBackStackEntryAt(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    homeViewModel.applySavedAddress(false);
                    return;
                }
            }
        }
        // With no location screen on the stack, nothing pops, but the saved place is still
        // applied.
        homeViewModel.applySavedAddress(false);
    }

    public final Bundle locationArgs(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        Bundle args = new Bundle();
        args.putBoolean("isForCheckout", isForCheckout);
        args.putBoolean("isForCart", isForCart);
        // The menu flag goes under the key "isMenu", not "isForMenu".
        args.putBoolean("isMenu", isForMenu);
        args.putBoolean("isAutoOpenDetail", isAutoOpenDetail);
        return args;
    }

    public final void openWithArgs(BaseFragment fragment, Bundle args) {
        fragment.setArguments(args);
        openScreen(fragment);
    }

    /** The delivery map, moved to the given address (editable when it is one of the user's). */
    public final void openMapAt(Address address, boolean isEditable) {
        LocationFragment fragment = LocationFragment.newInstance(false, false, false, false);
        // The arguments bundle comes from newInstance and is extended here before the screen is
        // added, so the map reads both extras at creation.
        fragment.getArguments().putParcelable("selected_address", address);
        fragment.getArguments().putBoolean("is_editable", isEditable);
        openScreen(fragment);
    }

    @Override
    public void goBack() {
        // Pops one entry asynchronously; it takes effect once the fragment manager runs its
        // pending transactions.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void navigateBack() {
        goBack();
    }

    @Override
    public void closeScreen() {
        goBack();
    }

    @Override
    public void removeFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // The fragment is removed without popping its back-stack entry, and state loss is
            // allowed after the state is saved.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void resetAutoOpenDetail() {
    }

    @Override
    public void onMenuChanged() {
        clearMenu();
    }

    /**
     * The pickup screen moved the account to another country (CountryConfigObserver): the loader
     * shows while the new country's stores load, as the carhop screen's showLoading does; the
     * screen's store list hides it. The home resets for the new country when the switch is
     * announced (CountrySwitchObserver).
     */
    @Override
    public void onCountryChanged() {
        showLoading();
    }

    /** Chosen for the checkout: the checkout screen under the location screens shows the place again. */
    @Override
    public void setCheckoutMode(boolean checkoutMode) {
        CheckOutFragment checkout = findScreen(CheckOutFragment.class);
        // Only a checkout with a view refreshes, and only when checkout mode is being turned on.
        if (checkoutMode && checkout != null && checkout.getView() != null) {
            checkout.refreshAddressDetails();
        }
    }

    /** The home's cart button shows the cart's count, or goes when the cart is not to be shown. */
    @Override
    public void setCartVisible(boolean visible) {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null && homeFragment.getView() != null) {
            // A hidden cart passes 0 as the count.
            homeFragment.setCartCount(visible ? cartCount : 0);
        }
    }

    /** The home's header follows the saved place, or asks for one when none is saved, as on resume. */
    @Override
    public void refreshHeader() {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null && homeFragment.getView() != null) {
            homeFragment.refreshSavedStore();
        }
    }

    /**
     * After a country switch on a location screen: the place saved in the country left behind is
     * dropped, and the home asks for a place in the new one.
     */
    @Override
    public void updateLocation() {
        // The saved place is cleared before the header refreshes, so the home finds none and asks
        // for a place.
        AppPreferences.getInstance().clearSavedAddress();
        refreshHeader();
    }

    @Override
    public void openStore(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu, boolean isAutoOpenDetail) {
        // Pickup, pickup order, store flow and store list all end here on the pickup screen,
        // carrying the same four location flags.
        openWithArgs(new DeliveryPickupFragment(), locationArgs(isForCheckout, isForCart, isForMenu, isAutoOpenDetail));
    }

    @Override
    public void openPickup(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openStore(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openPickupOrder(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openStore(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openStoreFlow(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openStore(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openStoreList(boolean isForCheckout) {
        openStore(isForCheckout, false, false, false, false);
    }

    @Override
    public void openCarhop(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu, boolean isAutoOpenDetail) {
        // Carhop and dine-in share the pickup screen's argument keys, through locationArgs.
        openWithArgs(new CarhopFragment(), locationArgs(isForCheckout, isForCart, isForMenu, isAutoOpenDetail));
    }

    @Override
    public void openDineIn(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu, boolean isAutoOpenDetail) {
        openWithArgs(new DineInFragment(), locationArgs(isForCheckout, isForCart, isForMenu, isAutoOpenDetail));
    }

    @Override
    public void openDriveThru(boolean isForCheckout, boolean isForCart, boolean fromSaved) {
        // Drive-thru always goes with isForMenu and isAutoOpenDetail false.
        openWithArgs(new DriveThruFragment(), locationArgs(isForCheckout, isForCart, false, false));
    }

    @Override
    public void openDelivery(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        // Delivery builds its arguments through LocationFragment.newInstance rather than
        // locationArgs.
        openScreen(LocationFragment.newInstance(isForCheckout, isForCart, isForMenu, isAutoOpenDetail));
    }

    @Override
    public void openSearchLocation() {
        onDeliverySelected();
    }

    @Override
    public void openSavedAddresses() {
        onAddressPickerRequested();
    }

    @Override
    public void openScreen(String screen) {
        // Only these two names open anything; any other name is ignored.
        if (SavedAddressFragment.class.getSimpleName().equals(screen)) {
            onAddressPickerRequested();
        } else if (LocationFragment.class.getSimpleName().equals(screen)) {
            onDeliverySelected();
        }
    }

    /** A delivery address picked or saved: it is the place the app orders for from now on. */
    @Override
    public void onAddressSelected(Address address) {
        // The address is saved only when its id differs from the saved one. A saved address with a
        // null id counts as different, and picking the saved address again keeps its stored time
        // and mode.
        SavedAddress current = AppPreferences.getInstance().getSavedAddress();
        if (current == null || current.getAddress() == null || current.getAddress().id == null
                || !current.getAddress().id.equals(address.id)) {
            SavedAddress savedAddress = new SavedAddress();
            savedAddress.setAddress(address);
            // The mode becomes DELIVERY, and the menu and menu template ids follow the picked
            // address, so the menu loads for that place.
            savedAddress.setDeliveryType(2);
            savedAddress.setTime(System.currentTimeMillis());
            AppPreferences.getInstance().saveAddress(savedAddress);
            AppPreferences.getInstance().setCurrentMode("DELIVERY");
            AppPreferences.getInstance().setMenuId(address.menuId);
            AppPreferences.getInstance().setMenuTempId(address.menuTemplateId);
        }
        // The location screens close whether or not anything was saved.
        closeLocationScreens();
    }

    @Override
    public void onAddressUpdated(Address address) {
        onAddressSelected(address);
        // Edited from the profile's list: that list shows the address as the server keeps it now.
        Fragment list = getSupportFragmentManager().findFragmentByTag(MyAddressesFragment.class.getSimpleName());
        // The list reloads only while it has a view; a list without a view has no rows to update.
        if (list instanceof MyAddressesFragment && list.getView() != null) {
            ((MyAddressesFragment) list).viewModel.fetchAddresses();
        }
    }

    @Override
    public void onAddressAdded(Address address) {
        onAddressSelected(address);
    }

    @Override
    public void showSelectedAddress(Address address, boolean selected) {
        onAddressSelected(address);
    }

    @Override
    public void onSelectionCompleted() {
        closeLocationScreens();
    }

    @Override
    public void onRecentAddressSelected(Address address, boolean isForCheckout, boolean isForCart) {
        // A recent address opens on the map with editing off.
        openMapAt(address, false);
    }

    @Override
    public void showAddressOnMap(Address address, boolean isEditAllowed) {
        openMapAt(address, isEditAllowed);
    }

    /** A store chosen for pickup, carhop, dine-in or drive-thru: the home screen shows it. */
    @Override
    public void onStoreChosen(Store store, boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        // The store screens save the place themselves, as the section note says. Here the location
        // screens only close and the home's header takes the store.
        closeLocationScreens();
        onStoreSelected(store);
    }

    @Override
    public void openStoreDetail(Store store, boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        onStoreChosen(store, isForCheckout, isForCart, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openStoreMenu(Store store, boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        onStoreChosen(store, isForCheckout, isForCart, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openHome() {
        closeLocationScreens();
    }

    @Override
    public void showHome() {
        closeLocationScreens();
    }

    @Override
    public void openMenu(boolean isAutoOpenDetail) {
        // Fragment transactions run in the order they are made, so the pop finishes before the
        // menu is added, and the menu ends up on top of whatever stayed.
        closeLocationScreens();
        onMenuRequested();
    }

    @Override
    public void showCartScreen() {
        openCart();
    }

    @Override
    public void openLogin(String source, boolean isForCheckout) {
        openGuestLogin();
    }

    @Override
    public void onLoginRequired() {
        openGuestLogin();
    }

    /**
     * Called by the carhop screen once the account has moved to another country
     * (CarhopCountryObserver), where the pickup screen refreshes the header: the session of the
     * country left behind is over and the account stays signed in.
     */
    @Override
    public void onSessionExpired() {
        refreshHeader();
    }

    @Override
    public void showError(String msg) {
        // Location errors are shown under "LocationPage" in the app language.
        showErrorMessage(msg, "LocationPage", AppPreferences.getInstance().getAppLanguage());
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void setLoading(boolean loading) {
        // One entry point for both states, used by showLoader and by the screens' own loading
        // calls.
        if (loading) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void onLocationChanged(int requestCode, Location location) {
    }

    @Override
    public void onLocationUpdated(int requestCode, Location location) {
    }

    @Override
    public void openMap(int requestCode, Location location) {
        // The request code and location are not passed on; the plain delivery map opens.
        onDeliverySelected();
    }

    /** The carhop screen's call after a country switch, where the pickup screen updates the location. */
    @Override
    public void onLocationError() {
        updateLocation();
    }

    @Override
    public void resetMap() {
    }

    @Override
    public void onMapReset() {
    }

    @Override
    public void showMap(boolean show) {
    }

    @Override
    public void showSheet() {
    }

    @Override
    public void hideSheet() {
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setHasCartItems(boolean hasCartItems) {
    }

    /** The carhop screen's call after a country switch from the checkout. */
    @Override
    public void setCheckoutEnabled(boolean enabled) {
        setCheckoutMode(enabled);
    }

    /** The carhop screen's call after a country switch: the cart shows only with items in it. */
    @Override
    public void setScanEnabled(boolean enabled) {
        setCartVisible(enabled);
    }

    @Override
    public void setPickupMode(boolean pickup) {
    }

    @Override
    public void onScanStateChanged(boolean scanning) {
    }

    @Override
    public void openScanner() {
    }

    @Override
    public void onCartChanged(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStoreCleared() {
    }

    @Override
    public void resetHost() {
    }

    /**
     * The order mode picked on the menu's or the search's sheet for a product the current mode
     * does not offer, as the home's own pick (ProductSelectionListener) goes on.
     */
    @Override
    public void onResultReceived(String result) {
        // The pick always goes with isForCheckout false and isAutoOpenDetail true. For example,
        // "DINEIN" opens the dine-in screen asking it to open the detail by itself.
        onServiceModeSelected(result, false, true);
    }

    @Override
    public void onRetryRequested() {
    }

    // The cart's, the edit-cart's and the checkout's host.

    /** A cart row to change: its product opens, with the row's choices. */
    @Override
    public void updateCartItem(boolean b, CartTable cartTable) {
        // The line's product screen is tried first. Without one, the menu opens at the line's
        // category with its product marked.
        if (!openProductScreen(cartTable, b)) {
            openProductDetails(cartTable.getCatId(), cartTable.getProductId());
        }
    }

    @Override
    public void onCartItemChanged(boolean isIncrement, CartTable cartTable) {
        // Both increments and decrements lead to the same product screen.
        updateCartItem(isIncrement, cartTable);
    }

    /** The order mode or address to change, from the cart: the delivery map opens for the cart. */
    @Override
    public void changeOrderMode() {
        // The second flag marks the map as opened for the cart.
        openScreen(LocationFragment.newInstance(false, true, false, false));
    }

    /** The offers to pick a coupon from. */
    @Override
    public void applyCoupon(boolean fromOtherPage, float subtotal, int status) {
        // The offers open without the subtotal or status; a coupon chosen there comes back through
        // openCart.
        openScreen(new DealsAndOffersFragment());
    }

    @Override
    public void onFreeItemsChanged() {
        onCartStateChanged(false);
    }

    @Override
    public void onFreeItemsApplied(FreeItems freeItems) {
        // The free items are kept on the app component's homeViewModel, not on this activity's
        // own.
        AppComponent.getInstance().homeViewModel.freeItem = freeItems;
        onCartStateChanged(false);
    }

    /** The terms and code of the offer the cart's coupon belongs to. */
    @Override
    public void viewDeal(Deal deal) {
        PromoCodeDetailBottomSheet sheet = new PromoCodeDetailBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putParcelable("data", deal);
        sheet.setArguments(arguments);
        // The sheet is shown with its class name as the tag, as the other screens are.
        sheet.show(getSupportFragmentManager(), PromoCodeDetailBottomSheet.class.getSimpleName());
    }

    /** Checkout for the priced cart; how the cart was reached goes with it. */
    @Override
    public void openCheckout(List<Amount> amounts, Amount vat, int typeCheckout, String couponCode, String cartValidationHash) {
        // The coupon goes into the preferences, where the cart and checkout read it. typeCheckout
        // travels to the checkout as REORDER_DATA.
        AppPreferences.getInstance().setCouponCode(couponCode);
        CheckOutFragment fragment = new CheckOutFragment();
        Bundle args = new Bundle();
        args.putInt("REORDER_DATA", typeCheckout);
        fragment.setArguments(args);
        openScreen(fragment);
    }

    @Override
    public void showCartSummary(CartValidationResModel cartValidationResModel) {
    }

    @Override
    public void setCartValidation(CartValidationResModel cartValidationResModel) {
    }

    @Override
    public void onCartClosed(String simpleName) {
        // The named entry and every entry above it are popped.
        getSupportFragmentManager().popBackStack(simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void exploreMenu() {
        openExploreMenu();
    }

    @Override
    public void showCustomization(DetailProductCustomizationCart detailProductCustomizationCart) {
    }

    @Override
    public void editCart(CartValidationResModel cartValidationResModel) {
        // The validation travels as Gson JSON under "data". A null validation leaves the screen
        // with no arguments.
        EditCartFragment fragment = new EditCartFragment();
        if (cartValidationResModel != null) {
            Bundle args = new Bundle();
            args.putString("data", new Gson().toJson(cartValidationResModel));
            fragment.setArguments(args);
        }
        openScreen(fragment);
    }

    @Override
    public void navigateToHome() {
        goHome();
    }

    @Override
    public void onBack() {
        goBack();
    }

    @Override
    public void openChangeAddress(boolean showActions, String predictionText) {
        openScreen(SavedAddressFragment.newInstance(true, false, false, false));
    }

    /** A card payment continues on the payment page; its result comes back to the order. */
    @Override
    public void openPaymentWebView(String checkoutId, String html) {
        // The page content goes under "noonpayUrl" and the checkout id under "orderId". The answer
        // returns to onActivityResult under PAYMENT_PAGE_REQUEST.
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("noonpayUrl", html);
        intent.putExtra("orderId", checkoutId);
        startActivityForResult(intent, PAYMENT_PAGE_REQUEST);
    }

    /** The card payment page's request: it answers with the order id and isPaymentSucess 1 or 0. */
    public static final int PAYMENT_PAGE_REQUEST = 101;
    /** The login a guest opens from the side menu: it answers 101 once the user is logged in. */
    public static final int GUEST_LOGIN_REQUEST = 102;

    @Override
    public void onCartValidated(boolean isPageOpen, CartValidationResModel model) {
    }

    @Override
    public void openFaqPage(String id) {
        // Every id opens the same FAQ page.
        openFaqs();
    }

    /**
     * Where a refused order's sheet sends the user: the cart, the checkout again (for another
     * choice), the order or the advance slots stay on the checkout.
     */
    @Override
    public void redirectTo(String action, boolean isReorder) {
        if ("cart".equalsIgnoreCase(action)) {
            // "cart" pops the checkout and everything above it, which leaves the cart on top. The
            // match ignores case, so "Cart" works too.
            getSupportFragmentManager().popBackStack(CheckOutFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if ("home".equalsIgnoreCase(action)) {
            navigateToHome();
        }
    }

    @Override
    public void openCheckoutPage(String title, String message, String header, boolean isCard, boolean isOnline, boolean saveCard,
                                 String subscriptionId, boolean showPayments, String identifier) {
    }

    /** The order was placed: the cart and checkout close and the order's status opens. */
    @Override
    public void openOrderConfirmation(String orderID, boolean isOnline, boolean isConfirmationEnabled) {
        // The order status screen clears the back stack: its close returns to the home screen.
        openScreen(OrderStatusFragment.newInstance(orderID, true, false));
    }

    @Override
    public void showMessage(String message) {
        // Messages show as a long toast over whatever screen is on top.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // Product screens: ProductHeaderFragment.Host, ConfigurableProductDetailFragment.Host,
    // DealProductDetailFragment.DealHost, DealConfigurableProductDetailFragment.Host,
    // DealSimpleProductDetailFragment.Host, SubCategoryPDPFragment.Host,
    // SubCategoryConfigurablePDPFragment.LoginHost (closeScreen above serves the last two).

    /**
     * Opens the product screen of a product of the menu: a pizza (configurable or bundle_group)
     * with its sizes, crusts and add-ons, a deal (bundle) with its steps, or a sub-category deal
     * (SUB_CATEGORY, the product's id being its category's) with its sizes and picks. size and
     * crust preselect the pizza's choices as its menu row had them. A simple product with option
     * steps (add-ons such as dips) opens MenuDetailFragment; one without opens nothing and answers
     * false.
     */
    public boolean openProductScreen(ProductDbDto product, Option size, Option crust, String categoryName) {
        // A null screen means the product has no screen of its own, and the caller picks the
        // fallback.
        BaseFragment screen = productScreen(product, size, crust, categoryName);
        if (screen == null) {
            return false;
        }
        openScreen(screen);
        return true;
    }

    /**
     * A cart line to change (the cart's customize): its product's screen opens with the line's
     * choices and, in edit mode, updates the line. A line with no such screen answers false.
     */
    public boolean openProductScreen(CartTable line, boolean editMode) {
        // Only the fields productScreen reads are copied from the line into a new ProductDbDto.
        ProductDbDto product = new ProductDbDto();
        product.setId(line.getProductId());
        product.setCatId(line.getCatId());
        product.setParentId(line.getParentId());
        product.setTypeId(line.getProductTypeId());
        BaseFragment screen = productScreen(product, null, null, "");
        if (screen == null) {
            return false;
        }
        // The cart line and edit flag are added to the screen's arguments before it is committed,
        // so the screen sees them when it is created.
        screen.getArguments().putParcelable("CART_TABLE", line);
        screen.getArguments().putBoolean("IS_EDIT_MODE", editMode);
        openScreen(screen);
        return true;
    }

    public final BaseFragment productScreen(ProductDbDto product, Option size, Option crust, String categoryName) {
        // Types are matched ignoring case, so "Bundle_Group" is treated as configurable.
        String type = product.getTypeId();
        if ("configurable".equalsIgnoreCase(type) || "bundle_group".equalsIgnoreCase(type)) {
            ConfigurableProductDetailFragment fragment = ConfigurableProductDetailFragment.newInstance(product.getId(), product.getCatId(), categoryName, false, "");
            if (size != null) {
                fragment.getArguments().putParcelable("SIZE_OPTION", size);
            }
            if (crust != null) {
                fragment.getArguments().putParcelable("CRUST_OPTION", crust);
            }
            return fragment;
        }
        if ("bundle".equalsIgnoreCase(type)) {
            return DealProductDetailFragment.newInstance(product.getId(), product.getCatId(), categoryName, false, "");
        }
        if ("SUB_CATEGORY".equalsIgnoreCase(type)) {
            // A sub-category screen gets the parent id along with the product id.
            return SubCategoryPDPFragment.newInstance(product.getId(), product.getParentId(), categoryName, false, "");
        }
        // A simple product needs at least one bundle option; with a null or empty list, no screen
        // is returned.
        if ("simple".equalsIgnoreCase(type) && product.getBundleProductOptions() != null && product.getBundleProductOptions().size() > 0) {
            MenuItem item = new MenuItem();
            item.product = product;
            // ViewModelProvider(this) returns the CartViewModel onCreate already created, since
            // the factory is used only when none exists. The product therefore reaches the
            // activity-wide uiState.
            new ViewModelProvider(this, new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance())))
                    .get(CartViewModel.class).uiState.setValue(item);
            MenuDetailFragment fragment = new MenuDetailFragment();
            // An empty bundle is set so callers such as openProductScreen(CartTable, boolean) can
            // add to getArguments.
            fragment.setArguments(new Bundle());
            return fragment;
        }
        return null;
    }

    /**
     * The simple product's screen adds its product: one line with the add-ons picked there, at
     * their price (a line with the same picks takes one more); the screen closes.
     */
    @Override
    public void onAddToCart() {
        // Must be called while MenuDetailFragment is the container's current fragment, because its
        // product and picks are read from it.
        MenuDetailFragment screen = (MenuDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        ProductDbDto product = screen.product;
        PizzaCustomizer selection = new PizzaCustomizer();
        selection.productDto = product;
        // originalOptions hold the product's own options, and options hold the ones edited on the
        // screen, so the cart line can compare the two.
        selection.originalOptions.addAll(product.getBundleProductOptions());
        selection.options.addAll(screen.customization.customizationUiDto.getBundleProductOptions());
        CartCustomization choices = new CartCustomization();
        choices.build(product, selection);
        // The line's detail takes the name, the special original price, and the total the screen's
        // deal selection computed.
        choices.detailData = choices.detail(product.getName(), product.getSpecialOriginalPrice(), screen.adapter.dealSelection.getTotalPrice());
        // The update time is stored before the insert is queued.
        AppPreferences.getInstance().setLastCartUpdateTime(System.currentTimeMillis());
        // The insert runs on the io scheduler, and goBack runs at once without waiting for it.
        Completable.fromAction(new AddToCartTask(new CartRepository(AppComponent.getInstance()), product, choices, selection))
                .subscribeOn(Schedulers.io()).subscribe(AddCompleteAction.INSTANCE, AddErrorConsumer.INSTANCE);
        goBack();
    }

    /**
     * The back button of a product screen.
     */
    @Override
    public void back() {
        goBack();
    }

    /**
     * A pizza went to the cart, or a deal's pizza into its deal: its screen closes.
     */
    @Override
    public void onCartUpdated() {
        goBack();
    }

    /**
     * A deal went to the cart (or could not be shown): the deal screen closes.
     */
    @Override
    public void onCartUpdatedTwo() {
        goBack();
    }

    /**
     * The customer asked to customize a deal's pizza: its own screen opens over the deal.
     */
    @Override
    public void onLinkUpdated(ProductLinks links, boolean showValidationErrors, ProductDbDto product) {
        DealConfigurableProductDetailFragment fragment = new DealConfigurableProductDetailFragment();
        Bundle args = new Bundle();
        args.putInt("PRODUCT_ID", links.getId());
        // A null product gives category id 0.
        args.putInt("CATEGORY_ID", product != null ? product.getCatId() : 0);
        fragment.setArguments(args);
        // productLinks and productDto are plain fields, held by this instance only; the bundle
        // carries just the ids.
        fragment.productLinks = links;
        fragment.productDto = product;
        openScreen(fragment);
    }

    /**
     * The customer asked to customize a deal's simple item (its add-on steps): its own screen
     * opens over the deal.
     */
    @Override
    public void onLinkRemoved(ProductLinks links, boolean showValidationErrors, ProductDbDto product) {
        DealSimpleProductDetailFragment fragment = new DealSimpleProductDetailFragment();
        Bundle args = new Bundle();
        args.putInt("PRODUCT_ID", links.getId());
        args.putInt("CATEGORY_ID", product != null ? product.getCatId() : 0);
        fragment.setArguments(args);
        // The simple item's screen receives the link through its product2 field.
        fragment.product2 = links;
        fragment.productDto = product;
        openScreen(fragment);
    }

    /**
     * A deal's pizza comes back with the customer's choices: the deal takes it (its screen closes
     * through onCartUpdated).
     */
    @Override
    public void addToCart(ProductLinks links) {
        // The deal is found by its tag. If the deal screen is gone, the choices are dropped.
        DealProductDetailFragment deal = findScreen(DealProductDetailFragment.class);
        if (deal != null) {
            deal.onLinkClicked(links);
        }
    }

    /**
     * A deal's simple item comes back with the customer's choices: the deal takes it (its screen
     * closes through closeScreen).
     */
    @Override
    public void addDealToCart(ProductLinks links) {
        // A simple item follows the same path into the deal as a pizza does.
        addToCart(links);
    }

    /**
     * The customer asked to customize a product of a sub-category deal's step: its own screen
     * opens over the deal with that very product.
     */
    @Override
    public void onProductUpdated(ProductDbDto product, boolean checkedChanged, CategoryModel activeDeal) {
        SubCategoryConfigurablePDPFragment fragment = new SubCategoryConfigurablePDPFragment();
        Bundle args = new Bundle();
        args.putInt("PRODUCT_ID", product.getId());
        args.putInt("CATEGORY_ID", product.getCatId());
        fragment.setArguments(args);
        fragment.product = product;
        // The step's deal goes with the product, so the screen knows which deal the pick belongs
        // to.
        fragment.category = activeDeal;
        openScreen(fragment);
    }

    @Override
    public void closeProductDetail() {
        goBack();
    }

    /**
     * A product of a sub-category deal comes back with the customer's choices: it becomes its
     * step's pick (its screen closes through closeScreen).
     */
    @Override
    public void onAddedToCart(ProductDbDto product) {
        // The sub-category deal is found by its tag. If it is gone, the pick is dropped.
        SubCategoryPDPFragment deal = findScreen(SubCategoryPDPFragment.class);
        if (deal != null) {
            deal.onDealSelected(product);
        }
    }

    /**
     * The screen of that class opened over the home screen, or null.
     */
    public final <T extends Fragment> T findScreen(Class<T> type) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        // isInstance(null) is false, so a missing tag gives null, and so does a tag that holds
        // another class.
        return type.isInstance(fragment) ? type.cast(fragment) : null;
    }

    // Order screens: status, tracking, history, details and feedback

    @Override
    public void navigateToOrderTracking(String orderId, OrderInfo.OrderStatus orderStatus) {
        // The status crosses enum types by name, so it needs a constant with the same name in
        // OrderHistoryList.OrderStatus; a null status stays null.
        openScreen(TrackOrderStatusFragment.newInstance(orderId,
                orderStatus == null ? null : OrderHistoryList.OrderStatus.valueOf(orderStatus.name()), OrderConstants$TrackOrderFor.SELF));
    }

    @Override
    public void callStore(String phone) {
        // A missing phone dials a bare "tel:".
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone))));
    }

    /** Closes a screen that has nothing behind it to go back to: the home screen shows again. */
    @Override
    public void onClose() {
        goHome();
    }

    @Override
    public void onAmountUpdated(float amount, OrderInfo orderInfo) {
    }

    @Override
    public void showOrderStatus(OrderHistoryList order, OrderHistoryList.OrderStatus status) {
        // Tracking from an order object marks it SELF, while showOrderStatusById marks it OTHER.
        openScreen(TrackOrderStatusFragment.newInstance(order.getId(), status, OrderConstants$TrackOrderFor.SELF));
    }

    @Override
    public void showOrderStatusById(String orderId, OrderHistoryList.OrderStatus status) {
        openScreen(TrackOrderStatusFragment.newInstance(orderId, status, OrderConstants$TrackOrderFor.OTHER));
    }

    /** An order that cannot be tracked (cancelled or failed) shows on its status screen. */
    @Override
    public void openOrderTracking(OrderConstants$TrackOrderFor trackOrderFor, String orderId) {
        // Both flags differ from openOrderConfirmation's, where the status opens after a fresh
        // order.
        openScreen(OrderStatusFragment.newInstance(orderId, false, true));
    }

    @Override
    public void onOrderFailed(OrderConstants$TrackOrderFor trackOrderFor, String orderId) {
        // A failed order opens the same status screen as an order that cannot be tracked.
        openOrderTracking(trackOrderFor, orderId);
    }

    @Override
    public void openLogin() {
        openGuestLogin();
    }

    /** Back to the home screen: every screen over it closes. */
    @Override
    public void goHome() {
        // popBackStack(null, POP_BACK_STACK_INCLUSIVE) pops every entry. The home, committed with
        // commitNow and never put on the back stack, stays.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onOrderSelected(OrderHistoryList order, OrderHistoryList.OrderStatus status) {
        showOrderStatus(order, status);
    }

    @Override
    public void onOrderAction(String orderId) {
        openOrderDetails(orderId);
    }

    @Override
    public void onLoginRequested() {
        openGuestLogin();
    }

    @Override
    public void onOrdersRefreshed() {
        // After the orders refresh, the explore menu opens over them.
        openExploreMenu();
    }

    @Override
    public void onHomeClicked() {
        goHome();
    }

    @Override
    public void onBackClicked() {
        goBack();
    }

    @Override
    public void onRatingChanged(int rating, boolean isFromUser) {
    }

    @Override
    public void onChangeOrder(String orderId) {
        // The selection screen finds the feedback screen by the class-name tag openScreen gave it,
        // so the feedback screen must still be open below.
        openScreen(OrderSelectionFragment.newInstance(orderId));
    }

    // Menu and search screens: MenuFragment.MenuHost, MenuListFragment.MenuListHost,
    // SearchItemFragment.SearchItemListener.

    @Override
    public void openSearch(String state, boolean openHomeFragmentSearch, boolean comesFromHome) {
        // Every search request opens a fresh search screen, whatever state it names.
        openScreen(new SearchItemFragment());
    }

    /**
     * A product of the menu opens its product screen (openProductScreen); a simple product has
     * none and is added from its row.
     */
    @Override
    public void openProductDetail(ProductDbDto product, Option size, Option crust, String categoryName, boolean openCart) {
        // The boolean result is ignored: a product with no screen of its own opens nothing here.
        openProductScreen(product, size, crust, categoryName);
    }

    @Override
    public void openProductOptions(ProductDbDto item, Option itemOption, Option meal, String productName, boolean isCustomize) {
        // The option and meal serve as the size and crust preselection, and the product name as
        // the category name.
        openProductScreen(item, itemOption, meal, productName);
    }

    @Override
    public void openCategory(String categoryName, boolean selectProduct, boolean highlightProduct) {
    }

    /** The menu's cart bar shows the product put in the cart; no picture flies to it here. */
    @Override
    public void showAddToCartAnimation(View view, String imageUrl, ImageEtagEntity etagEntity) {
    }

    @Override
    public void showProductPreview(View imageView, String imageUrl, ImageEtagEntity image) {
    }

    /** The menu list's explore button and the search's close go back to the screen below. */
    @Override
    public void onHostRequest() {
        // Goes back one screen, to whatever lies below.
        goBack();
    }

    @Override
    public void closeSearch() {
        // Closing search goes back one screen.
        goBack();
    }
}
