/*
 * Merges the user's stored go-green choices into a go-green config when run as a Callable,
 * updating the config's own option objects in place and returning that same config.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.OptionalGoGreenConfig;

import java.util.List;
import java.util.concurrent.Callable;

public final class GoGreenMergeTask implements Callable {
    public final CartPageViewModel owner;
    public final OptionalGoGreenConfig config;

    @Override
    public final Object call() {
        CartPageViewModel cartViewModel2 = this.owner;
        List<GoGreenOptions> goGreenOptions = cartViewModel2.cartManager.localSource.appPreferences.getGoGreenOptions();
        OptionalGoGreenConfig optionalGoGreenConfig = this.config;
        // Nothing is merged when no options are stored or the widget flag is anything but 1, and
        // the config then comes back unchanged.
        if (goGreenOptions != null && optionalGoGreenConfig.getGoGreenWidgetEnable() == 1) {
            for (GoGreenOptions goGreenOptions1 : optionalGoGreenConfig.getGoGreenOptions()) {
                for (GoGreenOptions goGreenOptions2 : goGreenOptions) {
                    // Types match ignoring case, so a stored "Paper" sets the flag on a config
                    // option typed "PAPER"; if several stored options share a type, the last one
                    // in the stored list wins.
                    if (goGreenOptions1.getType().equalsIgnoreCase(goGreenOptions2.getType())) {
                        goGreenOptions1.setENABLE(goGreenOptions2.isENABLE());
                    }
                }
            }
        }
        return optionalGoGreenConfig;
    }

    public GoGreenMergeTask(CartPageViewModel cartViewModel2, OptionalGoGreenConfig optionalGoGreenConfig) {
        this.owner = cartViewModel2;
        this.config = optionalGoGreenConfig;
    }
}
