package app.core.common.support.internal.misc;

import android.content.Intent;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.HomeFragment;
import com.ph.egypt.R;

public final class CountryChangeObserver3 implements Observer {
    public final HomeFragment fragment;
    public final CountrySpecificValidation validation;
    public final boolean navigate;
    public final Intent intent;

    public CountryChangeObserver3(HomeFragment homeFragment, CountrySpecificValidation countrySpecificValidation, boolean navigate, Intent intent) {
        this.fragment = homeFragment;
        this.validation = countrySpecificValidation;
        this.navigate = navigate;
        this.intent = intent;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        CountrySpecificValidation validation = this.validation;
        boolean navigate = this.navigate;
        Intent intent = this.intent;
        UserModel userModel = (UserModel) obj;
        fragment.hideLoading();
        if (userModel != null) {
            AppController.getInstance().preferences.setCurrency(validation.getCurrency());
            BaseViewModel baseViewModel = fragment.viewModel;
            baseViewModel.trackEvent(baseViewModel.getScreenName(), validation.getCountry(), "ChangeCountryDialogOnHome", "Confirm", false);
            HomeViewModel homeViewModel = fragment.viewModel;
            String screenName = homeViewModel.getScreenName();
            String country = validation.getCountry();
            String currentMenu = DataManager.getInstance().getMenuId() + "_" + DataManager.getInstance().getMenuTempId();
            String defaultMenu = validation.getDefaultMenuId() + "_" + validation.getDefaultMenuTempId();
            AnalyticsHelper.logCountryChange(screenName, country, currentMenu, defaultMenu);
            fragment.updateCountry(validation.getCountry());
            if (navigate && fragment.getActivity() != null) {
                if (!(fragment.getActivity().getSupportFragmentManager().H(R.id.fl_full_menu_container) instanceof HomeFragment)) {
                    fragment.getActivity().getSupportFragmentManager()
                            .e0(fragment.getActivity().getSupportFragmentManager().K(0).getName(), 1);
                }
                if (intent != null) {
                    fragment.handleIntent(intent);
                } else {
                    fragment.reloadHome(false);
                }
            }
        } else {
            fragment.showErrorDialog(fragment.getString(R.string.txt_something_went_wrong), "homePage", AppController.getInstance().preferences.getLanguage());
        }
    }
}
