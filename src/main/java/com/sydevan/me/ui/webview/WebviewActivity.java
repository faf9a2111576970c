/*
 * Hosts a payment web page in a fragment and hands the outcome back to the caller. onCreate reads
 * the page URL and order id from the intent extras and builds a HomeViewModel. Once app config is
 * loaded, it opens WebViewFragment with a WebViewLoader that holds the URL, the common params and
 * the configured success and failure URLs. The page reports back through two callbacks: onValue
 * toggles the loader, and onPaymentResult finishes with result code 101. Back, from the system or
 * the toolbar icon, opens a confirm dialog whose confirm path asks the server to cancel the card
 * payment and then closes.
 */
package com.sydevan.me.ui.webview;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.NoonPayCancelIdModel;
import com.ph.egypt.R;
import com.torlevex.webview.model.WebViewLoader;

import java.util.HashMap;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseActivity;
import app.common.CancelPaymentCallback;
import app.common.ConfirmClickListener;
import app.common.DialogDismissClickListener;
import app.core.common.support.internal.misc.DialogFactory;
import app.common.FragmentTransactionRecord;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.support.internal.misc.IntCallback;
import app.common.PaymentResultCallback;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModel;
import app.core.common.shared.support.util.HomeViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.WebViewFragment;

public class WebviewActivity extends BaseActivity implements PaymentResultCallback, IntCallback {
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;

    /**
     * Read from the "noonpayUrl" extra and left null when that extra is missing; a null value is
     * passed on to the loader as it is.
     */
    public String noonPayUrl;
    /**
     * Read from the "orderId" extra; it is sent back in every result intent and in the cancel
     * request.
     */
    public String orderId;

    public HomeViewModel viewModel;

    @Override
    public void onPaymentResult(boolean z) {
        // Both outcomes return result code 101 with the order id, and only the "isPaymentSucess"
        // extra differs: for order A, success gives {orderId=A, isPaymentSucess=1} and failure
        // gives {orderId=A, isPaymentSucess=0}. The caller must read that extra, not the result
        // code, to tell the two apart.
        if (z) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("orderId", orderId);
            resultIntent.putExtra("isPaymentSucess", 1);
            setResult(101, resultIntent);
            finishAfterTransition();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("orderId", orderId);
            resultIntent.putExtra("isPaymentSucess", 0);
            setResult(101, resultIntent);
            finishAfterTransition();
        }

    }

    @Override
    public void onValue(int result) {
        // Codes from the web view: 2 shows the loader, 3 hides it
        switch (result) {
            case 2:
                showLoader();
                break;
            case 3:
                dismissLoader();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back cannot pop the fragment or close the
        // activity directly; only the confirm path below finishes it.
        DialogFactory.DialogActionListener listener = new DialogFactory.DialogActionListener() {
            @Override
            public void onConfirm() {
                // Cancels the pending card payment on the server before closing
                ApiRepositoryHolder repository = viewModel.repository;
                // The cancel request is queued asynchronously and the activity finishes without
                // waiting for the reply; CancelPaymentCallback receives the repository to handle
                // the response.
                repository.appComponents.apiService.apiClient.userCancelCardPayment(new NoonPayCancelIdModel(orderId))
                        .enqueue(new CancelPaymentCallback(repository));
                finishAfterTransition();
            }

            @Override
            public void onDismiss() {

            }
        };
        Dialog confirmStoreDialog = new Dialog(this);
        confirmStoreDialog.setContentView(R.layout.dialog_view_no_store);
        Window window = confirmStoreDialog.getWindow();
        WindowManager.LayoutParams wlp = ViewUtils.prepareDialogWindow(0, window);
        // The dialog is 90% of the screen width, centered, and as tall as its content; on a 1080
        // px wide screen that is (int)(1080 * 0.9) = 972 px.
        int margin = (int) (AppSettingsNavigator.getScreenWidth() * 0.9);
        wlp.gravity = Gravity.CENTER;
        wlp.width = margin;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        NeumorphButton btnPositive = confirmStoreDialog.findViewById(R.id.btn_positive);
        AppCompatTextView btnNegative = confirmStoreDialog.findViewById(R.id.btn_negative);
        AppCompatTextView tv_details = confirmStoreDialog.findViewById(R.id.tv_dialog_header);
        AppCompatTextView tvDialogMsg = confirmStoreDialog.findViewById(R.id.tv_dialog_msg);

        ViewUtils.setLocalizedText(ThemeColors.Companion, App.appContext, R.string.cancel_transation, tv_details);
        ViewUtils.setLocalizedText(ThemeColors.Companion, App.appContext, R.string.ok, btnNegative);
        btnPositive.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.cancel));
        tvDialogMsg.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.cancel_transaction_msg));

        // The button labelled with R.string.ok runs the cancellation through the listener, while
        // the one labelled R.string.cancel only dismisses the dialog.
        btnNegative.setOnClickListener((new ConfirmClickListener(listener)));
        btnPositive.setOnClickListener(new DialogDismissClickListener(confirmStoreDialog));
        confirmStoreDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        HomeViewModelFactory viewModelFactory =
                new HomeViewModelFactory(
                        new ApiRepositoryHolder(AppComponent.getInstance()));
        // The view model is kept under the provider's default key, so a recreated activity finds
        // it again.
        ViewModel storedViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        viewModel = (HomeViewModel) storedViewModel;
        ButterKnife.bind(this);
        int color = ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.white);
        // currentColor comes from BaseActivity. The animation runs only when the color changes,
        // and the field is updated so that a later request for the same white does nothing.
        if (color != currentColor) {
            animateToColor(color, 50, true);
            currentColor = color;
        }

        // Each extra is read only if its key is present, so a missing key leaves the field null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("noonpayUrl")) {
                noonPayUrl = getIntent().getExtras().getString("noonpayUrl");
            }
            if (getIntent().getExtras().containsKey("orderId")) {
                orderId = getIntent().getExtras().getString("orderId");
            }
        }
        initTracking(AppPreferences.getInstance().getTrackingData());

        // The toolbar back icon opens the same confirm dialog as the system back button.
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        // Walks configData, then its value, then its data, and falls back to null at any missing
        // link; without config the web view is never opened and the screen stays empty.
        ConfigModel configModel = AppComponent.getInstance().configData != null
                && AppComponent.getInstance().configData.getValue() != null
                && AppComponent.getInstance().configData.getValue().data != null
                ? AppComponent.getInstance().configData.getValue().data
                : null;
        if (configModel != null) {
            // TextUtils.isEmpty is true for null as well as for empty strings, so a null success
            // or failure URL is passed as an empty string.
            WebViewLoader webViewLoader = new WebViewLoader(noonPayUrl, (HashMap) viewModel.getCommonParams(),
                    true,
                    !TextUtils.isEmpty(configModel.getPaymentSuccessUrl()) ? configModel.getPaymentSuccessUrl() : "",
                    !TextUtils.isEmpty(configModel.getPaymentFailureUrl()) ? configModel.getPaymentFailureUrl() : "");
            openWebViewWithData(webViewLoader);
        }
    }

    @Override
    public void initViews() {
    }

    /**
     * The loader is passed in the fragment's arguments under the key "WebViewLoader", and the
     * simple class name serves as both the fragment tag and the back-stack name.
     */
    private void openWebViewWithData(WebViewLoader webViewLoader) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("WebViewLoader", webViewLoader);
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(arguments);
        String tag = WebViewFragment.class.getSimpleName();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(supportFragmentManager);
        transaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
        // Operation 1 adds the fragment to the container
        transaction.doAddOp(R.id.webviewContainer, fragment, tag, 1);
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
