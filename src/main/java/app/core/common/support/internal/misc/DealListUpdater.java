/*
 * Rebuilds the customizer's option lists for a product. The inherited state is reset first.
 * Options are then either loaded for a deal or deep-copied from the product's helper lists.
 * Finally the selection and bundle options are rebuilt from the new lists, so those two calls must
 * stay last.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.ProductLinks;

import java.util.List;

public class DealListUpdater extends PizzaCustomizer {

    public void updateDealList(boolean isDeal, ProductLinks product) {
        originalOptions.clear();
        options.clear();
        relations = null;
        selection = null;
        bundle = AppPreferences.getInstance().getPizzaBundle();

        // relations is set even when product is null; in that case a non-deal call leaves both
        // lists empty before the selection is built.
        relations = product;
        if (isDeal){
            loadConfigurableOptions();
        }else {
            if (product!=null) {
                DealListHelper util = product.getDealListHelperUtil();
                List<ConfigurableProductOption> dealList = util.actualOptions;
                List<ConfigurableProductOption> dealListClone = util.cloneOptions;
                Log.d("TAG", "getConfigurableActualAndCloneData: ");
                for (int i = 0; i < dealList.size(); i++) {
                    ConfigurableProductOption option = dealList.get(i);
                    try {
                        options.add((ConfigurableProductOption) option.clone());
                    } catch (CloneNotSupportedException e) {
                        // an option that cannot be cloned is left out
                    }
                }
                for (int i = 0; i < dealListClone.size(); i++) {
                    ConfigurableProductOption option = dealListClone.get(i);
                    try {
                        // Unlike the loop above, an option that cannot be cloned is kept as the
                        // same instance, so that entry stays shared with the helper's list.
                        originalOptions.add((ProductOptionItem) option.clone());
                    } catch (CloneNotSupportedException e) {
                        originalOptions.add(option);
                    }
                }
            }
        }
        initSelection();
        loadBundleOptions();
    }

}
