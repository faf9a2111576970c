/*
 * For each non-null value, reloads the flag image from the flag base URL and the stored country
 * code. It then clears the current choice and reloads the stores through checkNetworkAndLoad.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * When the configuration changes (a country change brings a new one), the carhop screen shows the
 * country's flag and loads its stores again.
 */
public final class CarhopCountryConfigObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopCountryConfigObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value or a missing view ends here, so ivFlag is never touched after the view is
        // gone.
        if (obj == null || fragment.getView() == null) {
            return;
        }
        ImageLoader.with(fragment.ivFlag.getContext())
                .load(AppHelper.buildCountryFlagUrl(AppPreferences.getInstance().getFlagBaseUrl(), AppPreferences.getInstance().getCountryCode()))
                .into(fragment.ivFlag);
        // The selection is cleared before loading, so a city or store from the previous country
        // does not stay chosen.
        fragment.resetSelection();
        fragment.checkNetworkAndLoad();
    }
}
