/*
 * Final feedback step before account deletion. It shows selectable key areas from the app config
 * and a free-text box capped at 200 characters. The submit button stays enabled only while an area
 * is selected or the text is non-blank, and deletion starts through the view model. onAttach must
 * run first to capture the host, onCreateView inflates the binding, and onViewCreated wires the
 * view model observers and the click and text listeners. The binding is dropped in onDestroyView
 * and the host in onDestroy, so every access to either is null-checked and does nothing
 * afterwards.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;
import com.ph.egypt.R;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import lib.core.shared.support.common.internal.ToolbarNewBinding;

public final class AccountDeleteFeedbackFragment extends BaseFragment implements View.OnClickListener, FeedbackKeyAreaAdapter.Listener {

    public static final int DEFAULT_STATE = 0;
    /**
     * Character cap that onViewCreated applies to the feedback box through an
     * InputFilter.LengthFilter.
     */
    public final int maxLength = 200;
    public AccountDeleteViewModel viewModel;
    public FeedbackKeyAreaAdapter adapter;
    /**
     * Key areas that the selection is read from; it starts empty and is reset to empty on each
     * view creation, so a previous view's selections are never counted.
     */
    public List<FeedbackKeyArea> keyAreas = EmptyList.INSTANCE;
    public boolean hasSubmitted;
    public AccountDeleteFeedbackBinding binding;
    /**
     * Set in onAttach and cleared in onDestroy; it is used only to show the loader before deletion
     * starts.
     */
    public AccountDeletionView host;

    /**
     * Called at the end of onViewCreated and from refreshSubmitState; it does nothing once the
     * binding is null.
     */
    public final void updateSubmitButton() {
        AccountDeleteFeedbackBinding accountDeleteFeedbackBinding = binding;
        final TextView submitCta = accountDeleteFeedbackBinding != null ? accountDeleteFeedbackBinding.btnProceed : null;
        if (submitCta != null) {
            // Submitting needs a selected key area or non-blank feedback text.
            boolean isValid;
            // Any selected area makes the form valid without checking the text; otherwise the text
            // is trimmed first, so feedback made only of spaces leaves the button disabled.
            if (StringUtils.isEmpty(getSelectedAreaCodes())) {
                AccountDeleteFeedbackBinding binding2 = binding;
                Editable feedbackText = null;
                if (binding2 != null) {
                    AppCompatEditText appCompatEditText = binding2.etFeedback;
                    if (appCompatEditText != null) {
                        feedbackText = appCompatEditText.getText();
                    }
                }
                if (StringUtils.isEmpty(StringsKt.trim(String.valueOf(feedbackText)).toString())) {
                    isValid = false;
                } else {
                    isValid = true;
                }
            } else {
                isValid = true;
            }
            submitCta.setSelected(isValid);
            // Enabled mirrors the selected flag, so the button's look and its clickability always
            // agree.
            submitCta.setEnabled(submitCta.isSelected());
        }
    }

    // Comma-separated codes of the selected key areas, or null when none is selected.
    public final String getSelectedAreaCodes() {
        String result = null;
        // Example: areas with codes a (selected), b (not selected) and c (selected) give "a" after
        // the first pass and "a,c" after the third; with no selection the loop leaves null.
        for (FeedbackKeyArea keyArea : keyAreas) {
            if (keyArea.selected) {
                if (StringUtils.isEmpty(result)) {
                    result = keyArea.code;
                } else {
                    result = result + "," + keyArea.code;
                }
            }
        }
        return result;
    }

    /**
     * Shows the current feedback length followed by the _200_char resource string, so 35 typed
     * characters give "35" followed by that string.
     */
    public final void updateCharCounter() {
        AccountDeleteFeedbackBinding binding2 = binding;
        final TextView charCounter = binding2 != null ? binding2.tvCharCount : null;
        if (charCounter != null) {
            StringBuilder text = new StringBuilder();
            Integer length = null;
            AccountDeleteFeedbackBinding binding = this.binding;
            if (binding != null) {
                AppCompatEditText appCompatEditText = binding.etFeedback;
                if (appCompatEditText != null) {
                    Editable text2 = appCompatEditText.getText();
                    if (text2 != null) {
                        length = text2.length();
                    }
                }
            }
            text.append(length);
            Context appContext = App.appContext;
            charCounter.setText(text.append(ThemeColors.Companion.getInstance(appContext).getString(R.string._200_char)).toString());
        }
    }

    @Override
    public void refreshSubmitState() {
        // Callback of an interface this fragment implements; it lets other code re-evaluate the
        // submit button.
        this.updateSubmitButton();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.e(context, "context");
        super.onAttach(context);
        // The host context must implement AccountDeletionView; any other context fails at once
        // with an IllegalStateException carrying a resource message.
        if (context instanceof AccountDeletionView) {
            host = (AccountDeletionView) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; a null view or an unknown id does nothing, and
        // cons_main is matched only to be ignored.
        final Integer valueOf = view == null ? null : view.getId();
        if (valueOf == null || valueOf != R.id.cons_main) {
            if (valueOf == null || valueOf != R.id.btnProceed) {
                if (valueOf == null || valueOf != R.id.tv_skip_and_del) {
                    if (valueOf != null && valueOf == R.id.nib_back_new) {
                        AnalyticsTracker.trackDialogEvent("", "", "My profile", "Account_Deletion_FB_click", "Cancel");
                        // Back goes through the activity, which must be a BaseActivity or the cast
                        // throws.
                        if (this.getActivity() != null) {
                            ((BaseActivity) this.getActivity()).onBackPressed();
                        }
                    }
                } else {
                    AnalyticsTracker.trackDialogEvent("", "", "My profile", "Account_Deletion_FB_click", "SKIP&DELETE");
                    // The skip path deletes without feedback, so analytics receive empty strings
                    // for both the codes and the text.
                    AccountDeletionView accountDeletionView = host;
                    if (accountDeletionView != null) {
                        accountDeletionView.showLoader(true);
                    }
                    AccountDeleteViewModel accountDeleteViewModel = viewModel;
                    if (accountDeleteViewModel != null) {
                        accountDeleteViewModel.deleteAccount();
                    }
                }
            } else {
                // The submit path sends the selected codes (null if none) and the feedback text
                // only to analytics, then makes the same deleteAccount call as the skip path.
                String str = getSelectedAreaCodes();
                AccountDeleteFeedbackBinding binding2 = binding;
                Editable feedback = null;
                if (binding2 != null) {
                    AppCompatEditText appCompatEditText = binding2.etFeedback;
                    if (appCompatEditText != null) {
                        feedback = appCompatEditText.getText();
                    }
                }
                AnalyticsTracker.trackDialogEvent(str, String.valueOf(feedback), "My profile", "Account_Deletion_FB_click", "SUBMIT&DELETE");
                AccountDeletionView accountDeletionView = host;
                if (accountDeletionView != null) {
                    accountDeletionView.showLoader(true);
                }
                AccountDeleteViewModel accountDeleteViewModel = viewModel;
                if (accountDeleteViewModel != null) {
                    accountDeleteViewModel.deleteAccount();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        int defaultValue = AccountDeleteFeedbackBinding.DEFAULT_VALUE;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so the fragment framework adds the returned root itself.
        binding = (AccountDeleteFeedbackBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_account_delete_feedback, viewGroup, false, defaultComponent);
        AccountDeleteFeedbackBinding accountDeleteFeedbackBinding = binding;
        return accountDeleteFeedbackBinding == null ? null : accountDeleteFeedbackBinding.mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the fragment holds no reference to the host after destruction.
        host = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not retained; later calls into this fragment
        // see null and skip their work.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, bundle);
        this.keyAreas = EmptyList.INSTANCE;
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes around the keyboard
                // instead of covering the feedback box.
                window.setSoftInputMode(16);
            }
        }
        final TextView titleTextView;
        AccountDeleteFeedbackBinding binding2 = binding;
        ToolbarNewBinding toolbarNewBinding;
        if (binding2 != null && (toolbarNewBinding = binding2.toolbar) != null) {
            titleTextView = toolbarNewBinding.tvTitle;
        } else {
            titleTextView = null;
        }
        if (titleTextView != null) {
            titleTextView.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.s_final_step));
        }
        AccountDeleteRepository repository = new AccountDeleteRepository(AppComponent.getInstance());
        AccountDeleteViewModelFactory viewModelFactory = new AccountDeleteViewModelFactory(repository);
        // A ViewModelProvider scoped to this fragment returns the existing view model when the
        // view is recreated, so the factory builds only one.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountDeleteViewModel.class);
        AccountDeleteViewModel accountDeleteViewModel = this.viewModel;
        if (accountDeleteViewModel != null) {
            LiveData responseLiveData = accountDeleteViewModel.responseLiveData;
            if (responseLiveData != null) {
                // Observers are bound to the view lifecycle owner, so they stop with the view and
                // are added fresh on the next onViewCreated without piling up.
                responseLiveData.observe(getViewLifecycleOwner(), new ResponseObserver(this));
            }
        }
        AccountDeleteViewModel accountDeleteViewModel2 = this.viewModel;
        if (accountDeleteViewModel2 != null) {
            LiveData deletionLiveData = accountDeleteViewModel2.deletionLiveData;
            if (deletionLiveData != null) {
                deletionLiveData.observe(getViewLifecycleOwner(), new AccountDeletionObserver(this));
            }
        }
        AccountDeleteViewModel accountDeleteViewModel3 = this.viewModel;
        if (accountDeleteViewModel3 != null) {
            LiveData keyAreasLiveData = accountDeleteViewModel3.keyAreasLiveData;
            if (keyAreasLiveData != null) {
                keyAreasLiveData.observe(getViewLifecycleOwner(), new KeyAreasObserver(this));
            }
        }
        AccountDeleteViewModel accountDeleteViewModel4 = this.viewModel;
        if (accountDeleteViewModel4 != null) {
            // Publishes the feedback key areas from the app config.
            EventLiveData keyAreasLiveData = accountDeleteViewModel4.keyAreasLiveData;
            // Stays null if any link from AppComponent to the config data is missing, and the
            // Event is then posted with a null list.
            List feedbackKeyAreas = null;
            AppComponent appComponent = AppComponent.getInstance();
            if (appComponent != null) {
                DataManager configProvider = appComponent.dataManager;
                if (configProvider != null) {
                    ConfigResource configStore = configProvider.getConfig();
                    if (configStore != null) {
                        ConfigModel config = configStore.data;
                        if (config != null) {
                            feedbackKeyAreas = config.getFeedbackKeyAreas();
                        }
                    }
                }
            }
            // Posted after the key-area observer is registered, so that observer gets this value
            // once the view lifecycle is active.
            keyAreasLiveData.setValue(new Event<>(feedbackKeyAreas));
        }
        AccountDeleteFeedbackBinding binding3 = binding;
        if (binding3 != null) {
            TextView textView = binding3.btnProceed;
            if (textView != null) {
                textView.setOnClickListener(this);
            }
        }
        AccountDeleteFeedbackBinding binding4 = binding;
        if (binding4 != null) {
            TextView textView = binding4.tvSkipAndDel;
            if (textView != null) {
                textView.setOnClickListener(this);
            }
        }
        AccountDeleteFeedbackBinding binding5 = binding;
        if (binding5 != null) {
            ViewGroup viewGroup = binding5.consMain;
            if (viewGroup != null) {
                viewGroup.setOnClickListener(this);
            }
        }
        AccountDeleteFeedbackBinding binding6 = binding;
        if (binding6 != null) {
            ToolbarNewBinding toolbarBinding = binding6.toolbar;
            if (toolbarBinding != null) {
                ToolbarBaseBinding toolbarBaseBinding = toolbarBinding.toolbarBase;
                if (toolbarBaseBinding != null) {
                    ImageButton imageButton = toolbarBaseBinding.btnBack;
                    if (imageButton != null) {
                        imageButton.setOnClickListener(new BackClickListener(this));
                    }
                }
            }
        }
        AccountDeleteFeedbackBinding binding7 = binding;
        if (binding7 != null) {
            ViewGroup viewGroup = binding7.consMain;
            if (viewGroup != null) {
                ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(new LayoutChangeListener(this));
                }
            }
        }
        // The counter and the submit state are filled once here so they are correct before the
        // user types.
        this.updateCharCounter();
        InputFilter[] filters = new InputFilter[1];
        // Typed or pasted text beyond maxLength characters is cut off by this filter.
        filters[0] = new InputFilter.LengthFilter(this.maxLength);
        AccountDeleteFeedbackBinding binding8 = binding;
        if (binding8 != null) {
            EditText editText = binding8.etFeedback;
            if (editText != null) {
                editText.setFilters(filters);
            }
        }
        AccountDeleteFeedbackBinding binding9 = binding;
        if (binding9 != null) {
            EditText editText = binding9.etFeedback;
            if (editText != null) {
                editText.addTextChangedListener(new TextChangeWatcher(this));
            }
        }
        this.updateSubmitButton();
        // Logs the view event on every view creation, including each return to this screen that
        // rebuilds the view.
        AnalyticsTracker.trackDialogEvent("", "", "My profile", "Account_Deletion_FB_view", "");
    }
}
