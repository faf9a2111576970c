package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * When the country changes, the carhop screen shows the new flag and loads that country's stores.
 */
public final class CarhopCountryConfigObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopCountryConfigObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj == null || fragment.getView() == null) {
            return;
        }
        ImageLoader.with(fragment.ivFlag.getContext())
                .load(AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(), (String) obj))
                .into(fragment.ivFlag);
        fragment.resetSelection();
        fragment.checkNetworkAndLoad();
    }
}
