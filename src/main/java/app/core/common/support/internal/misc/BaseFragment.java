/*
 * Every loader, message and failure method forwards to the host found by getBaseActivity and does
 * nothing when that lookup gives null. The many differently named methods are aliases of
 * showLoader, dismissLoader, showErrorMessage and handleFailure, so changing one of those four
 * changes all its aliases. The keyboard helpers work with any activity, and popBackStack acts on
 * the parent fragment manager.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.sydevan.me.data.model.FailureResponse;
import com.ph.egypt.R;

/**
 * Base of the app's screens: the loader, messages and failure handling of the hosting
 * BaseActivity, the keyboard and the back stack. A screen that is not (or no longer) in a
 * BaseActivity shows nothing.
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // instanceof is false for null, so a detached fragment and a host of another type both
        // give null.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public void showLoader() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoader();
        }
    }

    /**
     * Aliases like this one add no behaviour; only showLoader decides what happens.
     */
    public void showProgress() {
        showLoader();
    }

    public void showProgressDialog() {
        showLoader();
    }

    public void showLoading() {
        showLoader();
    }

    public void dismissLoader() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.dismissLoader();
        }
    }

    public void hideLoader() {
        dismissLoader();
    }

    public void hideLoading() {
        dismissLoader();
    }

    public void hideProgress() {
        dismissLoader();
    }

    public void hideProgressDialog() {
        dismissLoader();
    }

    /** Shows the message and files it under the screen (page) for analytics. */
    public void showErrorMessage(String message, String page, String source) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showErrorMessage(message, page, source);
        }
    }

    public void showError(String message, String page, String source) {
        showErrorMessage(message, page, source);
    }

    public void showAlertMessage(String message, String page, String source) {
        showErrorMessage(message, page, source);
    }

    public void showMessage(String message, String page, String source) {
        showErrorMessage(message, page, source);
    }

    public void showNoInternetMessage(String message, String page, String source) {
        showErrorMessage(message, page, source);
    }

    public void showErrorDialog(String message, String page, String source) {
        showErrorMessage(message, page, source);
    }

    /** The general "something went wrong" message. */
    public void showErrorDialog() {
        if (getContext() != null) {
            // getString needs an attached context, which is why getContext() is checked first. The
            // page passed is the concrete screen's simple class name.
            showErrorMessage(getString(R.string.txt_something_went_wrong), getClass().getSimpleName(),
                    AppPreferences.getInstance().getLanguage());
        }
    }

    /** A failed API call: the host logs out on 401, asks for an update on 410, else shows it. */
    public void handleFailure(FailureResponse failureResponse) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.handleApiFailure(failureResponse);
        }
    }

    public void onUnauthorized(FailureResponse failureResponse) {
        handleFailure(failureResponse);
    }

    public void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // Falls back to the fragment's root view when nothing has focus; any view in the window
        // gives the same window token.
        View view = focused != null ? focused : getView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        BaseActivity activity = getBaseActivity();
        // Prefers the activity's stored metrics. Before the activity fills them, or under another
        // host, the fragment's resources supply them.
        if (activity != null && activity.displayMetrics != null) {
            return activity.displayMetrics;
        }
        // getResources throws when the fragment is not attached to a context.
        return getResources().getDisplayMetrics();
    }

    public void popBackStack() {
        // Guarded because getParentFragmentManager throws when the fragment is not added. The pop
        // removes the parent's top transaction, whichever fragment that holds.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    /** Shows the soft keyboard for the view that has the focus. */
    public void showKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // With no focused view there is nothing to show the keyboard for, so the call does
        // nothing. SHOW_IMPLICIT lets the system decline to show it.
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
