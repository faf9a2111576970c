/*
 * Shows a page with a toolbar title and an embedded WebViewFragment that loads a given URL.
 * newInstance stores the title and URL in arguments, and onCreate reads them back. onCreateView
 * binds views, sets tracking and layout direction, obtains the HomeViewModel, and adds the web
 * view child with the view model's common parameters. onViewCreated puts the title in the toolbar.
 * IntCallback values close the loader or show an error dialog, and the host must implement
 * StaticPageHost.
 */
package com.sydevan.me.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ph.egypt.R;
import com.torlevex.webview.model.WebViewLoader;

import java.util.HashMap;
import java.util.Objects;

import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.BoolCallback;
import app.core.common.support.internal.misc.FragmentTransactionHelper;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.support.internal.misc.IntCallback;
import androidx.lifecycle.ViewModel;
import app.core.common.shared.support.util.HomeViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.WebViewFragment;

/**
 * Static page fragment.
 */
public class StaticPageFragment extends BaseFragment implements IntCallback, BoolCallback {

    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.cl_static_container)
    public ConstraintLayout clStaticContainer;
    /**
     * Read from arguments in onCreate; both stay null when the fragment has no arguments.
     */
    public String url, title;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    public StaticPageHost host;
    public HomeViewModel viewModel;

    /**
     * The keys "TITLE" and "url" must match those read in onCreate, or the fields stay null.
     */
    public static StaticPageFragment newInstance(String title, String url) {
        Bundle args = ViewUtils.bundleOfTwo("TITLE", title,
                "url", url);

        StaticPageFragment fragment = new StaticPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onValue(int value) {
        // Only 2 and 3 have an effect; any other value is ignored.
        if (value == 2)
            dismissLoader();
        else if (value == 3)
            showErrorDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement StaticPageHost makes attaching throw
        // IllegalStateException.
        if (context instanceof StaticPageHost)
            host = (StaticPageHost) context;
        else
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and title remain null, and the null url is passed on to
        // WebViewLoader.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("TITLE");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static_page, container, false);
        ((BaseActivity) Objects.requireNonNull(getActivity())).initTracking
                (AppPreferences.getInstance().getLanguageCode());
        // Binding must run before clStaticContainer is used below, or that field would still be
        // null.
        unbinder = ButterKnife.bind(this, view);

        String languageCode = AppPreferences.getInstance().getLanguageCode();
        // Creates the shared session lazily when none exists yet.
        if (AppSession.instance == null) {
            AppSession.instance = new AppSession();
        }
        // Any language other than English is laid out right to left
        clStaticContainer.setLayoutDirection(!languageCode.equalsIgnoreCase("En") ?
                View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        HomeViewModelFactory factory = new HomeViewModelFactory(
                new ApiRepositoryHolder(AppComponent.getApiRepository()));

        // Scoped to this fragment, so the same HomeViewModel is returned when the view is
        // recreated.
        ViewModel storedViewModel = new ViewModelProvider(this, factory).get(HomeViewModel.class);
        viewModel = (HomeViewModel) storedViewModel;

        // The common request parameters travel with the URL into the loader handed to the web view
        // child.
        WebViewLoader webViewLoader = new WebViewLoader(url, (HashMap)
                viewModel.getCommonParams(), false, "", "");

        Fragment mFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The loader reaches WebViewFragment as a parcelable argument under the key
        // "WebViewLoader".
        bundle.putParcelable("WebViewLoader", webViewLoader);
        mFragment.setArguments(bundle);
        String TAG = WebViewFragment.class.getSimpleName();
        // A new WebViewFragment is built on every view creation, but it is added only when no
        // child with this tag exists. This keeps a recreated view from stacking a second web view.
        if (getChildFragmentManager().findFragmentByTag(TAG) == null) {
            FragmentTransactionHelper mFragmentTransaction = new FragmentTransactionHelper(getChildFragmentManager());
            mFragmentTransaction.setCustomAnimations(R.anim.enter_animation, 0, 0, R.anim.exit_animation);
            mFragmentTransaction.add(R.id.webviewContainer, mFragment, TAG, 1);
            // Puts the child add on the child fragment manager's back stack.
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any loader still showing before the bindings are released.
        dismissLoader();
        // Nulls the bound view fields; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Shows the title taken from arguments; it is null when none were supplied.
        tvToolbarTitle.setText(title);

    }

    @Override
    public void onBoolValue(boolean value) {
    }

    /**
     * navigateBack is called by the back button wired in StaticPageFragment_ViewBinding.
     */
    public interface StaticPageHost extends BaseHost {
        void navigateBack();

    }
}
