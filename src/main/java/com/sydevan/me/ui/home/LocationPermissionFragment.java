/*
 * Shows a location prompt screen and asks for fine location permission. onAttach requires the host
 * to implement LocationPermissionHost. onViewCreated then builds the HomeViewModel and styles the
 * title. If the permission is already granted, it tells the host at once; otherwise it starts a
 * request. When the result arrives, a "dont_ask_again" flag derived from the rationale check is
 * written to preferences, and then the host is told the prompt is resolved.
 */
package com.sydevan.me.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.Objects;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.support.internal.misc.MathUtils;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.shared.support.util.HomeViewModelFactory;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Location permission fragment
 */
public class LocationPermissionFragment extends BaseFragment {

    /**
     * Set in onAttach from the hosting context; it is the only way this fragment signals that the
     * flow can move on.
     */
    public LocationPermissionHost listener;
    /**
     * Assigned in onViewCreated; onRequestPermissionsResult reaches the preferences store through
     * its repository.
     */
    public HomeViewModel viewModel;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement LocationPermissionHost makes attaching throw
        // IllegalStateException, with its message taken from string resources.
        if (context instanceof LocationPermissionHost)
            listener = (LocationPermissionHost) context;
        else
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_location_permission, container, false);
        // Fills tvTitle through LocationPermissionFragment_ViewBinding, so onViewCreated can style
        // it.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The rationale check needs an activity, so a result delivered while detached does
        // nothing.
        if (getActivity() != null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (viewModel != null && listener != null) {
                boolean shouldShowRequestPermissionRationale = MathUtils.shouldShowRationale(getActivity(), PermissionConstant.PermissionType.LOCATION);
                // this means the user hit the "Don't ask again" check in the permission dialog
                boolean dontAskAgain = !shouldShowRequestPermissionRationale;
                // Store the "Don't ask again" state locally.

                ViewUtils.putBoolean(viewModel.repository.dataManager.preferences.preferences, "dont_ask_again", dontAskAgain);
                // The host is notified after the flag is stored, whatever the grant results or
                // request code are.
                listener.onLocationPermissionResolved();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fails fast with a NullPointerException when no component holder instance exists.
        Objects.requireNonNull(AppComponentHolder.getInstance());
        HomeViewModelFactory factory = new HomeViewModelFactory(new ApiRepositoryHolder(AppComponent.getApiRepository()));
        // A HomeViewModel stored for this fragment is reused rather than duplicated.
        // viewModel must be set before the permission request below; onRequestPermissionsResult
        // skips storing the flag and notifying the host while it is null.
        viewModel = new ViewModelProvider(this, factory).get(HomeViewModel.class);
        // Draws the title in two fonts, semibold and bold; StringUtils decides where the text is
        // split.
        StringUtils.setTwoPartTypeface(tvTitle,
                getString(R.string.help_us_locate_you), R.font.nunito_semibold, R.font.nunito_bold);
        // With fine location already granted, no dialog is shown and the host moves on
        // immediately. Otherwise the request goes out with code 100, and the answer comes back
        // through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            listener.onLocationPermissionResolved();
        else
            MathUtils.askPermissions(getActivity(), PermissionConstant.PermissionType.LOCATION, 100);
    }


    /**
     * Callback that the hosting activity must implement to continue once the permission question
     * is settled.
     */
    public interface LocationPermissionHost {
        void onLocationPermissionResolved();
    }
}
