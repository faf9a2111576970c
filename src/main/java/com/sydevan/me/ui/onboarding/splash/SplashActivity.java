/*
 * Runs the splash screen. It first walks a chain of root checks, and if any check fires it shows
 * an exit-only sheet that finishes the activity. Otherwise it builds SplashViewModel, sets a
 * default language on first run, starts the session and analytics, and either plays the Lottie
 * animation (gated by a time window and a daily counter) or routes at once. Routing shows
 * SplashVideoFragment in fl_container, handles a deep link, or calls onSplashFinished to open
 * HomeActivity. splashViewModel and lottieAnimationView are set only on the non-rooted path, so
 * every callback that uses them depends on that path having run.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.ph.egypt.R;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.IntCallback;
import common.LanguageConfig;
import common.LottieAnimatorListener;
import app.core.common.support.internal.misc.ResourceText;
import common.RootChecker;
import common.RootConstants;
import common.RootLogger;
import common.SplashRepository;
import common.SplashStateObserver;
import common.SplashViewModel;
import common.SplashViewModelFactory;
import app.core.common.support.internal.misc.StringUtils;
import common.VerificationListener;

/**
 * Serves as host for the video and static-page fragments, so their callbacks (terms, login,
 * country choice, language change) land here and either push fragments into fl_container or start
 * other activities.
 */
public class
SplashActivity extends BaseActivity implements SplashVideoFragment.SplashCallbacks, StaticPageFragment.StaticPageHost, IntCallback, VerificationListener {

    /**
     * Set by handleDeeplinkUrl to the full URL, query string included, and later parsed for UTM
     * parameters.
     */
    public String deeplinkUrl = "";
    /**
     * Compared with the stored guest state; a value of 0 together with saved user info logs
     * app_open as "Registered".
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Stays null when the device is judged rooted, because it is only created in the non-rooted
     * branch of onCreate.
     */
    public SplashViewModel splashViewModel;

    @BindView(R.id.lottie_view)
    public LottieAnimationView lottieAnimationView;

    /**
     * If the asset read gives null or empty text, no animation is set and showLottieSplash skips
     * playing.
     */
    public String lottieJson;

    /**
     * Visible only behind the rooted-device sheet; hidden on the normal path.
     */
    public AppCompatImageView splashBackground;

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, or splashBackground would be null.
        setContentView(R.layout.activity_splash);

        splashBackground = findViewById(R.id.iv_splash_bg);

        // Root detection: any positive check marks the device as rooted
        RootChecker rootChecker = new RootChecker(this);
        // Starts as rooted and is cleared only at the innermost step, after every check passes.
        // The checks run in this order: root packages, dangerous packages and an su binary, props,
        // mounts, test-keys, "which su", the native check, then magisk. Each one runs only when
        // all earlier ones found nothing.
        boolean isThisPhoneRooted = true;
        if (!rootChecker.isAnyPackageInstalled(new ArrayList<>(Arrays.asList(RootConstants.ROOT_APP_PACKAGES)))) {
            List<String> dangerousApps = new ArrayList<>();
            dangerousApps.addAll(Arrays.asList(RootConstants.DANGEROUS_APP_PACKAGES));
            if (!rootChecker.isAnyPackageInstalled(dangerousApps) && !rootChecker.checkForBinary("su")) {
                HashMap<String, String> dangerousProps = new HashMap<>();
                dangerousProps.put("ro.debuggable", "1");
                dangerousProps.put("ro.secure", "0");
                String[] props;
                try {
                    InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                    if (inputStream != null) {
                        // The "\A" delimiter makes Scanner return the whole stream as one token.
                        // Empty output throws NoSuchElementException, which is caught and treated
                        // as no props.
                        props = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                    } else {
                        props = null;
                    }
                } catch (IOException | NoSuchElementException e) {
                    e.printStackTrace();
                    props = null;
                }
                boolean dangerousPropFound = false;
                if (props != null) {
                    for (String line : props) {
                        for (String key : dangerousProps.keySet()) {
                            if (line.contains(key)) {
                                // getprop prints lines like "[ro.secure]: [0]", so the bad value
                                // is wrapped in brackets. For example, key ro.secure gives "[0]"
                                // and key ro.debuggable gives "[1]".
                                String badValue = "[" + dangerousProps.get(key) + "]";
                                if (line.contains(badValue)) {
                                    RootLogger.debug(key + " = " + badValue + " detected!");
                                    dangerousPropFound = true;
                                }
                            }
                        }
                    }
                }
                if (!dangerousPropFound) {
                    String[] mounts;
                    try {
                        InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                        if (inputStream != null) {
                            mounts = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            mounts = null;
                        }
                    } catch (IOException | NoSuchElementException e) {
                        e.printStackTrace();
                        mounts = null;
                    }
                    boolean writablePathFound = false;
                    if (mounts != null) {
                        for (String line : mounts) {
                            // Mount lines are split on spaces, so "/dev/block on /system type ext4
                            // (ro,seclabel)" gives args[2] "/system" and args[5] "(ro,seclabel)".
                            // Lines with fewer than six fields are logged and skipped.
                            String[] args = line.split(" ");
                            if (args.length < 6) {
                                RootLogger.error("Error formatting mount line: " + line);
                            } else {
                                String mountPoint = args[2];
                                String mountOptions = args[5];
                                for (String pathToCheck : RootConstants.READ_ONLY_PATHS) {
                                    if (mountPoint.equalsIgnoreCase(pathToCheck)) {
                                        // Stripping the parentheses lets "(rw,seclabel)" split
                                        // into "rw" and "seclabel".
                                        mountOptions = mountOptions.replace("(", "").replace(")", "");
                                        for (String option : mountOptions.split(",")) {
                                            if (option.equalsIgnoreCase("rw")) {
                                                RootLogger.debug(pathToCheck + " path is mounted with rw permissions! " + line);
                                                writablePathFound = true;
                                                // This break leaves only the option loop, so the
                                                // remaining paths and lines are still scanned.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!writablePathFound) {
                        String buildTags = Build.TAGS;
                        // A test-keys build tag counts as rooted: the flag stays true and the
                        // later checks are skipped.
                        if (!(buildTags != null && buildTags.contains("test-keys"))) {
                            Process process = null;
                            boolean suExists;
                            try {
                                // "which su" prints a path only when su is found, so any first
                                // line counts as present. Any Throwable is treated as absent, and
                                // the process is destroyed in finally on every path.
                                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                InputStream inputStream = process.getInputStream();
                                InputStreamReader reader = new InputStreamReader(inputStream);
                                suExists = new BufferedReader(reader).readLine() != null;
                            } catch (Throwable t) {
                                suExists = false;
                            } finally {
                                if (process != null) {
                                    process.destroy();
                                }
                            }
                            if (!suExists) {
                                boolean nativeRootFound;
                                // If the native library did not load, the native check counts as
                                // not rooted rather than blocking the user.
                                if (!new RootBeerNative().wasNativeLibraryLoaded()) {
                                    RootLogger.error("We could not load the native library to test for root");
                                    nativeRootFound = false;
                                } else {
                                    String[] binaryPaths = RootConstants.getBinaryPaths();
                                    String[] suPaths = new String[binaryPaths.length];
                                    for (int index = 0; index < binaryPaths.length; index++) {
                                        // "su" is appended directly, so "/system/bin/" becomes
                                        // "/system/bin/su".
                                        suPaths[index] = binaryPaths[index] + "su";
                                    }
                                    RootBeerNative rootBeerNative = new RootBeerNative();
                                    try {
                                        rootBeerNative.setLogDebugMessages(true);
                                        // A positive count from the native check means at least
                                        // one su path was found. UnsatisfiedLinkError is caught
                                        // and counts as not found.
                                        nativeRootFound = rootBeerNative.checkForRoot(suPaths) > 0;
                                    } catch (UnsatisfiedLinkError e) {
                                        nativeRootFound = false;
                                    }
                                }
                                if (!nativeRootFound && !rootChecker.checkForBinary("magisk")) {
                                    isThisPhoneRooted = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isThisPhoneRooted) {
            splashBackground.setVisibility(View.VISIBLE);
            // The sheet offers only an exit action, and both the click and the dismiss finish the
            // activity, so no rooted path reaches the view model or routing.
            DialogFactory.showCommonSheet(SplashActivity.this, getString(R.string.oops), getString(R.string.rooted_device_msg), getString(R.string.exit), "", new DialogFactory.DialogActionListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onDismiss() {
                    finish();
                }
            });
        } else {
            splashBackground.setVisibility(View.GONE);
            // Lays the content out behind the system bars in immersive mode for a full-screen
            // splash.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);

            // Binding happens only here, so lottieAnimationView is assigned only on the non-rooted
            // path.
            ButterKnife.bind(this);
            AppComponent appComponent = AppComponent.getInstance();
            SplashRepository splashRepository = new SplashRepository(appComponent);
            SplashViewModelFactory splashViewModelFactory = new SplashViewModelFactory(splashRepository);
            splashViewModel = new ViewModelProvider(this, splashViewModelFactory).get(SplashViewModel.class);

            // On first launch, default the app language to the device language
            AppPreferences appPreferences = splashViewModel.repository.appComponent.appPreferences;
            // The appFirstInstall flag makes the language default run once; it is set to true
            // afterwards.
            if (!appPreferences.sharedPreferences.getBoolean("appFirstInstall", false)) {
                String language = Resources.getSystem().getConfiguration().locale.getLanguage();
                if (!StringUtils.isNullOrEmpty(language)) {
                    LanguageConfig.getInstance();
                    // Locale language codes are lowercase, so the checks ignore case: "en" stores
                    // "En", "ar" stores "Ar", and any other code (for example "fr") or an empty
                    // one stores "En".
                    if ("En".equalsIgnoreCase(language) || "Ar".equalsIgnoreCase(language)) {
                        appPreferences.setAppLanguage("En".equalsIgnoreCase(language) ? "En" : "Ar");
                    } else {
                        appPreferences.setAppLanguage("En");
                    }
                } else {
                    appPreferences.setAppLanguage("En");
                }
                appPreferences.sharedPreferences.edit().putBoolean("appFirstInstall", true).apply();
            }
            splashViewModel.trackScreen("Splash");
            splashViewModel.repository.dataManager.sessionManager.startSession();
            // The observer is tied to this activity's lifecycle, so state updates stop once it is
            // destroyed.
            splashViewModel.stateLiveData.observe(this, new SplashStateObserver(this));

            // The file name comes from preferences, and the same built path is passed as the cache
            // key to setAnimationFromJson.
            lottieJson = ResourceText.readAssetFile(AppSettingsNavigator.buildLottiePath(AppPreferences.getInstance().getLottieFileName()), App.appContext);
            if (!StringUtils.isNullOrEmpty(lottieJson)) {
                lottieAnimationView.setAnimationFromJson(lottieJson, AppSettingsNavigator.buildLottiePath(AppPreferences.getInstance().getLottieFileName()));
            }

            // Animation events go to LottieAnimatorListener, which is given this activity.
            lottieAnimationView.addAnimatorListener(new LottieAnimatorListener(this));

            AppComponent.getInstance().appPreferences.getUserId();

            initTracking(AppComponent.getInstance().appPreferences.getUserId());

            showLottieSplash();

            // Counts as "Registered" only when user info is saved and the guest state equals
            // DEFAULT_INT; every other case logs "Guest".
            if (splashViewModel.repository.appComponent.appPreferences.isUserInfoSaved() && AppComponent.getInstance().appPreferences.getGuestState() == DEFAULT_INT) {
                Bundle bundle = new Bundle();
                bundle.putString("user_type", "Registered");
                App.firebaseAnalytics.logEvent("app_open", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("user_type", "Guest");
                App.firebaseAnalytics.logEvent("app_open", bundle);
            }
        }
    }

    /**
     * Calls prepareSplash, then either plays the animation and returns, leaving routing to later
     * callbacks, or falls through to routeInitialScreen. It falls through when outside the window,
     * over the frequency limit, or when the JSON is empty.
     */
    public final void showLottieSplash() {
        splashViewModel.repository.prepareSplash();
        SharedPreferences preferences = splashViewModel.repository.appComponent.appPreferences.sharedPreferences;
        // The Lottie splash is only shown inside its configured time window
        if (System.currentTimeMillis() > preferences.getLong("EID_LOTTIE_START_TIME", 1596052800000L)
                && System.currentTimeMillis() < preferences.getLong("EID_LOTTIE_END_TIME", 1596398399000L)) {
            long shownTime = preferences.getLong("EID_SPLASH_SHOWN_TIME", 0L);
            boolean showLottie;
            // A shown time of 0 means the animation was never shown, so it plays. Once 24 hours
            // have passed the counter resets to 0 and it plays. Otherwise the counter is compared
            // with LOTTIE_FREQ_DAYS: a counter of 1 against the default limit of 1 skips it.
            if (shownTime > 0L) {
                if (AppSettingsNavigator.hasHoursPassed(shownTime, 24L)) {
                    preferences.edit().putInt("LOTTIE_FREQUENCY", 0).apply();
                    showLottie = true;
                } else {
                    showLottie = preferences.getInt("LOTTIE_FREQUENCY", 0) < preferences.getInt("LOTTIE_FREQ_DAYS", 1);
                }
            } else {
                showLottie = true;
            }
            if (showLottie && !StringUtils.isNullOrEmpty(lottieJson)) {
                AppPreferences appPreferences = splashViewModel.repository.appComponent.appPreferences;
                // The time and counter are recorded before playing, so a later launch within 24
                // hours sees the raised count.
                appPreferences.sharedPreferences.edit().putLong("EID_SPLASH_SHOWN_TIME", System.currentTimeMillis()).apply();
                appPreferences.sharedPreferences.edit().putInt("LOTTIE_FREQUENCY", appPreferences.sharedPreferences.getInt("LOTTIE_FREQUENCY", 0) + 1).apply();
                lottieAnimationView.playAnimation();
                return;
            }
        }
        routeInitialScreen();
    }

    /**
     * Picks the first screen. A launch from onboarding shows the video fragment. A logged-out
     * user, or one whose onboarding is complete, goes through deep-link or fragment handling. A
     * logged-in user with onboarding incomplete goes straight to onSplashFinished.
     */
    public final void routeInitialScreen() {
        if (getIntent() != null && getIntent().getBooleanExtra("IS_FROM_ON_BOARD", false)) {
            replaceFragmentWithoutAnimation(R.id.fl_container, new SplashVideoFragment(), SplashVideoFragment.class.getSimpleName());
        } else if (!splashViewModel.isLoggedIn() || splashViewModel.isOnboardingComplete()) {
            Bundle bundle = getIntent().getBundleExtra("data");
            // String.valueOf on null data gives "null", which is not empty, so the host check
            // alone decides the branch.
            String deeplinkUrl = String.valueOf(getIntent().getData());

            // This branch stores the deep link but adds no fragment.
            if (!StringUtils.isNullOrEmpty(deeplinkUrl) && deeplinkUrl.contains("links.store.example")) {
                handleDeeplinkUrl(deeplinkUrl);
            } else if (bundle != null
                    && bundle.containsKey("deeplinkdata")) {
                // The incoming bundle, including deeplinkdata, is handed to the fragment as its
                // arguments.
                Fragment fragment = new SplashVideoFragment();
                fragment.setArguments(bundle);
                replaceFragmentWithoutAnimation(R.id.fl_container, fragment, SplashVideoFragment.class.getSimpleName());
            } else {
                replaceFragmentWithoutAnimation(R.id.fl_container, new SplashVideoFragment(), SplashVideoFragment.class.getSimpleName());
            }
        } else {
            // Posting runs onSplashFinished after the current message, that is after onCreate
            // returns, instead of inside it.
            new Handler().post(this::onSplashFinished);
        }
    }

    @Override
    public void navigateBack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onTermsClicked() {
        // The terms page goes on the back stack, so navigateBack pops it and returns to the splash
        // fragment.
        addFragmentToBackStackWithAnimation(R.id.fl_container, StaticPageFragment.newInstance(getString(R.string.terms_condition), splashViewModel.getTermsUrl()),
                StaticPageFragment.class.getSimpleName());
    }

    @Override
    public void onCountrySelected(String deeplinkUrl, boolean isGuest) {
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        // The deep link travels to HomeActivity as intent data.
        intent.setData(Uri.parse(deeplinkUrl));
        startActivity(intent);
        if (isGuest) {
            // Guests clear every activity in this task below as well; other users finish only this
            // one, after its transition.
            finishAffinity();
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void onSplashFinished() {
        Intent intent = getIntent();
        // When data is present, this activity is not finished here. A links.store.example URL is
        // only stored, and any other URL opens HomeActivity with a MENU or HOME action.
        if (intent != null && intent.getData() != null) {
            intent.getAction();
            Uri data = intent.getData();
            if (data != null) {
                String deeplinkUrl = String.valueOf(data);

                if (deeplinkUrl.contains("links.store.example")) {
                    handleDeeplinkUrl(deeplinkUrl);
                } else {
                    DeeplinkAction deeplink = new DeeplinkAction();
                    // Any URL containing "menu" anywhere maps to MENU; every other URL maps to
                    // HOME.
                    if (deeplinkUrl.contains("menu"))
                        deeplink.setAction("MENU");
                    else
                        deeplink.setAction("HOME");

                    startActivity(new Intent(SplashActivity.this, HomeActivity.class).putExtra("redirect_action", deeplink));
                }
            }
        } else {
            Intent homeIntent = new Intent(SplashActivity.this, HomeActivity.class);
            // A reorder launch is forwarded only when both the action and the REORDER_DATA extra
            // are present.
            if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("REORDER_ACTION")
                    && intent.getExtras() != null && intent.getExtras().containsKey("REORDER_DATA")) {
                homeIntent.setAction("REORDER_ACTION");
                homeIntent.putExtra("REORDER_DATA", intent.getExtras().getString("REORDER_DATA"));
            }

            startActivity(homeIntent);
            finishAfterTransition();
        }
    }

    /**
     * Logs the link, strips its query and trailing slash, tracks UTM values, removes the scheme,
     * and stores the result through the view model. Any exception inside is swallowed, and the
     * step it occurs at is where processing stops.
     */
    public final void handleDeeplinkUrl(String deeplinkUrl) {
        try {
            String utmSource, utmMedium, utmCampaign;
            if (deeplinkUrl.contains("links.store.example")) {
                this.deeplinkUrl = deeplinkUrl;
                Bundle uiBundle = new Bundle();
                uiBundle.putString("EventCategory", "app_open");
                // The analytics action is capped at 100 characters; longer URLs are truncated.
                if (deeplinkUrl.length() > 100)
                    uiBundle.putString("EventAction", deeplinkUrl.substring(0, 100));
                else
                    uiBundle.putString("EventAction", deeplinkUrl);
                App.firebaseAnalytics.logEvent("App_Indexing", uiBundle);

                if (deeplinkUrl.contains("?")) {
                    // Only the local copy loses its query; the field keeps it so the UTM
                    // parameters can still be read.
                    deeplinkUrl = deeplinkUrl.substring(0, deeplinkUrl.indexOf("?"));
                    Log.d("URL", deeplinkUrl);
                }
            }
            if (deeplinkUrl.substring(deeplinkUrl.length() - 1).equalsIgnoreCase("/"))
                deeplinkUrl = deeplinkUrl.substring(0, deeplinkUrl.lastIndexOf("/"));
            // Parses the field, not the local, so UTM values come from the URL stored by this
            // call, or by an earlier one if the host check failed.
            Uri uri = Uri.parse(this.deeplinkUrl);
            utmSource = uri.getQueryParameter("utm_source");
            utmMedium = uri.getQueryParameter("utm_medium");
            utmCampaign = uri.getQueryParameter("utm_campaign");
            AnalyticsTracker.trackCampaignDetails(utmSource, utmMedium, utmCampaign);

            if (!StringUtils.isNullOrEmpty(deeplinkUrl) && deeplinkUrl.contains("https://")) {
                deeplinkUrl = deeplinkUrl.replace("https://", "");
                splashViewModel.storeDeeplink(deeplinkUrl);
            } else if (!StringUtils.isNullOrEmpty(deeplinkUrl) && deeplinkUrl.contains("http://")) {
                deeplinkUrl = deeplinkUrl.replace("http://", "");
                splashViewModel.storeDeeplink(deeplinkUrl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoginClicked() {
        Intent intentSplash = new Intent(this, OnBoardingActivity.class);
        // Marks the launch as coming from the splash so the onboarding screen can tell.
        intentSplash.putExtra("IS_FROM_SPLASH", true);
        startActivity(intentSplash);
        finishAfterTransition();
    }

    @Override
    public void onValue(int code) {
        // The result code reaches the static page only if that fragment is currently attached
        // under its class-name tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(StaticPageFragment.class.getSimpleName());
        if (fragment instanceof StaticPageFragment) {
            ((StaticPageFragment) fragment).onValue(code);
        }
    }

    @Override
    public void onVerificationResult(boolean valid) {

    }


    @Override
    public void onResultReceived(String result) {
    }

    @Override
    public void onRetryRequested() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onLanguageChanged() {
        // Both language reads happen after prepareSplash and return the same value, so the
        // previous language is tracked as the opposite of the selected one. For example, "En"
        // tracks Arabic to English.
        splashViewModel.repository.prepareSplash();
        String language = splashViewModel.repository.getAppLanguage();
        LanguageConfig.getInstance();
        String selectedLanguage = language.equalsIgnoreCase("En") ? "English" : "Arabic";
        String currentLanguage = splashViewModel.repository.getAppLanguage();
        AnalyticsTracker.trackLanguageSelection(currentLanguage.equalsIgnoreCase("En") ? "Arabic" : "English", selectedLanguage);
    }

    @Override
    public void onNavigateWithArgs(Bundle arg) {
        Intent mIntent = new Intent(SplashActivity.this, HomeActivity.class);
        mIntent.putExtra("deeppickuphome", arg);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity, and finishAffinity then
        // closes this task's activities below.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
        finishAffinity();
    }
}
