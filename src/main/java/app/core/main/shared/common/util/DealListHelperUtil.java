package app.core.main.shared.common.util;

import com.sydevan.me.data.model.BundleProductOptions;

/**
 * The selection state of one product link of a deal step, kept on the link while the deal is
 * built.
 */
public class DealListHelperUtil {

    /**
     * The deal step the user is on.
     */
    public BundleProductOptions currentOption;
}
