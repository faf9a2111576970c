/*
 * Abstract activity base that gives subclasses shared helpers for fragment transactions, a
 * reusable loader dialog, API failure handling, animated color changes and locale switching.
 * onCreate sets up tracking with the stored user id, fills displayMetrics and only then calls the
 * subclass's initViews. handleApiFailure sends code 401 to logout and code 410 to an update
 * dialog, and shows any other failure as a toast. The forceUpdateShown flag is shared with
 * onActivityResult so the update dialog is not stacked while one is already pending.
 */
package app.core.common.support.internal.misc;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ph.egypt.R;

public abstract class BaseActivity extends feedbackDao {



    /**
     * Static, so it is shared by every activity instance; in this class it is only ever set to
     * true, by logout.
     */
    public static boolean sessionExpired = false;
    public DisplayMetrics displayMetrics;
    public Dialog loaderDialog;
    public Dialog errorDialog;



    public Dialog infoDialog;
    public Dialog confirmDialog;
    /**
     * Set when code 410 first opens the update dialog, and cleared in onActivityResult when
     * request 999 comes back without RESULT_OK, so a later 410 can show the dialog again.
     */
    public boolean forceUpdateShown;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==999 && resultCode!=RESULT_OK){
            forceUpdateShown = false;
        }
    }


    /**
     * Unlike the other add helpers, the tag is always BaseFragment's simple name, whatever
     * fragment is passed.
     */
    public void addFragment(int Id, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransactionHelper transaction = new FragmentTransactionHelper(manager);
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transaction.add(Id, fragment, BaseFragment.class.getSimpleName(), 1);
        transaction.commit();
    }

    public void addFragmentWithAnimation(int Id, Fragment fragment, String fragmentName) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransactionHelper transactionHelper = new FragmentTransactionHelper(manager);
        transactionHelper.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        transactionHelper.add(Id, fragment, fragmentName, 1);
        transactionHelper.commit();
    }

    /**
     * The only back-stack add without custom animations; the back-stack entry name and the tag are
     * both fragmentName.
     */
    public void addFragmentToBackStack(int Id, Fragment fragment, String fragmentName) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransactionHelper transactionHelper = new FragmentTransactionHelper(manager);
        transactionHelper.add(Id, fragment, fragmentName, 1);
        transactionHelper.addToBackStack(fragmentName);
        transactionHelper.commitAllowingStateLoss();
    }

    public void addFragmentToBackStackWithAnimation(int Id, Fragment fragment, String fragmentName) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransactionHelper transactionHelper = new FragmentTransactionHelper(manager);
        transactionHelper.setCustomAnimations(R.anim.enter_animation, 0, 0,R.anim.exit_animation);
        transactionHelper.add(Id, fragment, fragmentName, 1);
        transactionHelper.addToBackStack(fragmentName);
        transactionHelper.commitAllowingStateLoss();
    }

    /**
     * Performs exactly the same steps as addFragmentToBackStackWithAnimation.
     */
    public void addFragmentToBackStackAnimated(int Id, Fragment fragment, String fragmentName) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransactionHelper transactionHelper = new FragmentTransactionHelper(manager);
        transactionHelper.setCustomAnimations(R.anim.enter_animation, 0, 0,R.anim.exit_animation);
        transactionHelper.add(Id, fragment, fragmentName, 1);
        transactionHelper.addToBackStack(fragmentName);
        transactionHelper.commitAllowingStateLoss();
    }

    public void replaceFragment(int id, Fragment fragment, String fragmentName) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransactionHelper transactionHelper = new FragmentTransactionHelper(manager);
        transactionHelper.setCustomAnimations(R.anim.enter_animation, 0, 0,R.anim.exit_animation);
        transactionHelper.replace(id, fragment, fragmentName);
        transactionHelper.commit();
    }

    public void replaceFragmentWithoutAnimation(int id, Fragment fragment, String fragmentName) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransactionHelper transactionHelper = new FragmentTransactionHelper(manager);
        transactionHelper.replace(id, fragment, fragmentName);
        transactionHelper.commitAllowingStateLoss();
    }

    /**
     * Delegates to replaceFragment, which already applies the enter and exit animations.
     */
    public void replaceFragmentWithAnimation(int id, Fragment fragment, String fragmentName) {
        replaceFragment(id, fragment, fragmentName);
    }

    /**
     * The loader is dismissed before the null check, so even a null failure clears the spinner.
     */
    public void handleApiFailure(FailureResponse failureResponse) {
        dismissLoader();
        if(failureResponse == null) return;
        switch (failureResponse.getCode()) {
            case 401:
                FirebaseAnalytics analytics = App.firebaseAnalytics;
                // An empty Bundle is logged, so the event carries no parameters.
                analytics.logEvent("UserLoggedOut", new Bundle());
                EventBus.post(new AnalyticsEvent("c1a3w6"));
                logout();
                break;
            case 410:
                if (!forceUpdateShown) {
                    forceUpdateShown = true;
                    AnalyticsTracker.trackUpdate("Force");
                    // The value 1 is passed unchanged to the update dialog helper.
                    int forceUpdate = 1;
                    AppUpdateHelper.showUpdateDialog(this, forceUpdate);
                }
                break;
            default:
                showErrorMessage(failureResponse.getMessage(), "ApiPage", DataManager.getInstance().preferences.getUserId());
        }
        // Uses the heading's English header when a heading exists and otherwise the status name;
        // any exception, such as a null status, is swallowed so that analytics cannot break
        // failure handling.
        try {
            if (failureResponse.getHeading() != null)
                AnalyticsTracker.trackApiError("BaseActivity", failureResponse.getHeading().getEnglishHeader(), failureResponse.getMessage());
            else
                AnalyticsTracker.trackApiError("BaseActivity", failureResponse.getStatus().name(), failureResponse.getMessage());
        } catch (Exception ignored) {
        }

    }





    /**
     * Alias of showLoader; hideProgressDialog and hideProgress below are likewise plain aliases of
     * dismissLoader.
     */
    public void showProgressDialog() {
        showLoader();
    }

    public void hideProgressDialog() {
        dismissLoader();
    }

    public void hideProgress() {
        dismissLoader();
    }

    /**
     * Dismisses only while the activity is neither finishing nor destroyed and the dialog is
     * showing, so no dismiss is attempted against a window that is being torn down.
     */
    public void dismissLoader() {
        if(!isFinishing()) {
            if (loaderDialog != null && loaderDialog.isShowing()) {
                if (!isDestroyed())
                    loaderDialog.dismiss();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before initViews, so tracking is already initialised with the stored user id when
        // the subclass builds its views.
        initTracking(DataManager.getInstance().preferences.getUserId());

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Called last, after displayMetrics is filled, so subclasses can read screen sizes inside
        // initViews.
        initViews();
    }

    /**
     * The singleton is created lazily on first use, and init is then called again on every
     * onCreate with the current user id and activity.
     */
    public void initTracking(String userId) {
        synchronized (this) {
            if (TrackingManager.instance == null) {
                TrackingManager.instance = new TrackingManager();
            }
            TrackingManager.instance.init(userId, this, App.appContext);
        }
    }



    public void showLocationSettingSnackbar(View relativeLayout) {
        final Snackbar snackbar = Snackbar.make(relativeLayout, "LOCATION Permission is required for better experience", Snackbar.LENGTH_LONG);
        String key = getString(R.string.settings);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.openAppSettings(BaseActivity.this);
            }
        };

        // Reaches into the snackbar's first child to get the action TextView, then sets its text,
        // visibility and listener directly as well as calling setAction; when the settings string
        // is empty the action is hidden and left without a listener.
        SnackbarContentLayout c = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        TextView tv = c.getActionView();
        if (TextUtils.isEmpty(key)) {
            snackbar.setAction(null, null);
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
        } else {
            snackbar.setAction(key, l);
            tv.setVisibility(View.VISIBLE);
            tv.setText(key);
            tv.setOnClickListener(new SnackbarActionListener(snackbar, l));
        }
        snackbar.show();

    }


    /**
     * The static flag is raised before navigating. CLEAR_TOP with SINGLE_TOP reuses an existing
     * onboarding instance if one is already in the stack, and finishAffinity then closes this
     * activity and the ones below it in its task.
     */
    public void logout() {
        sessionExpired = true;
        Intent intent = new Intent(BaseActivity.this, OnBoardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finishAffinity();
    }


    public long lastActionTime;

    public abstract void initViews();



    /**
     * The dialog is built once and reused; later calls only show it again if it is hidden. Window
     * size and background are applied after show(), and a touch outside the dialog cancels it.
     */
    public void showLoader() {
        if (loaderDialog == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.loader_dialog);
            LottieAnimationView animationView = (LottieAnimationView) dialog.findViewById(R.id.iv_loader);
            if (!StringHelper.isBlank("LOADER_PIZZA_HUT.json")) {
                animationView.setAnimation("LOADER_PIZZA_HUT.json");
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Wrap-content window with a transparent background
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(params);
            }
            loaderDialog = dialog;
        }else if (!loaderDialog.isShowing()) {
            loaderDialog.show();
        }
    }



    /**
     * A toast appears only for a non-null, non-empty message, but the error is tracked in every
     * case, even when the message is null.
     */
    public void showErrorMessage(final String message, final String page, final String userId) {
        if(message!=null && message.length()>0)
            Toast.makeText(BaseActivity.this,message,Toast.LENGTH_SHORT).show();
        AnalyticsTracker.trackErrorMessage(page, message, userId);
    }


    /**
     * The start color of the next animation; changeColor updates it to the last requested target.
     */
    public int currentColor = AppComponent.Companion.getInstance(App.appContext).getColor(R.color.colorPrimary);
    public final void animateToColor(int color,int animationTime , boolean isShowing){

        // ArgbEvaluator blends the colors channel by channel; for example, changeColor(red) from
        // the primary color blends them over 250 ms, and each frame goes to a listener built with
        // this activity and isShowing.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, color);
        ColorAnimationListener colorAnimationListener = new ColorAnimationListener(this, isShowing);
        colorAnimation.addUpdateListener(colorAnimationListener);
        colorAnimation.setDuration(animationTime);

        colorAnimation.start();
    }
    /**
     * Returns early when the color is unchanged. currentColor is updated as soon as the animation
     * starts, so a second call made during a running animation starts from the new target, not
     * from the color on screen.
     */
    public void changeColor(int color, boolean isShowing){
        if(color==currentColor)
            return;
        animateToColor(color,250 , isShowing);
        currentColor = color;
    }

    /**
     * The screens' resources follow the app language ("En" or "Ar"), whatever the device's is;
     * the layout direction follows it too.
     */
    public void updateLocale(String language) {
        // A null language falls back to "en", and "Ar" becomes "ar". The process default locale is
        // set, then this activity's resources configuration, and finally the decor view direction,
        // which becomes right-to-left for "ar".
        java.util.Locale locale = new java.util.Locale(language == null ? "en" : language.toLowerCase(java.util.Locale.ENGLISH));
        java.util.Locale.setDefault(locale);
        android.content.res.Configuration configuration = new android.content.res.Configuration(getResources().getConfiguration());
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        getWindow().getDecorView().setLayoutDirection(configuration.getLayoutDirection());
    }
}
