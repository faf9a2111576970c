/*
 * Reads the fragment's pending customizationString, clears it, and writes a quantity onto each
 * deal link's selection before asking the fragment to refresh. It needs the fragment's view and
 * bundleHelper. Until both exist it returns without clearing the string, so a later run can still
 * apply it.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

import java.util.List;

import org.json.JSONObject;

/**
 * Puts the picks of the cart line being edited back on the deal's steps, once every step is
 * loaded: each link gets the quantity the line's cart JSON ({"bundle": {stepId: {linkId:
 * {"qty"}}}}) gives it, none when the line leaves it out. It runs once.
 */
public final class AutoSelectRunnable implements Runnable {
    public final DealProductDetailFragment fragment;

    public AutoSelectRunnable(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String customization = fragment.customizationString;
        if (StringUtils.isEmpty(customization) || fragment.getView() == null || fragment.bundleHelper == null) {
            return;
        }
        // Cleared before parsing, so a second run finds it empty and stops, even when parsing
        // below fails.
        fragment.customizationString = null;
        try {
            JSONObject bundle = new JSONObject(customization).getJSONObject("bundle");
            List<BundleProductOptions> steps = fragment.bundleHelper.product.getBundleProductOptions();
            for (BundleProductOptions step : steps) {
                JSONObject picks = bundle.optJSONObject(String.valueOf(step.getId()));
                for (ProductLinks link : step.getProductLinksList()) {
                    JSONObject pick = picks != null ? picks.optJSONObject(String.valueOf(link.getId())) : null;
                    if (link.getDealListHelperUtil() != null) {
                        // A listed pick gets at least 1: {"qty": 0} or a missing qty gives 1,
                        // {"qty": 3} gives 3. An unlisted link gets 0.
                        link.getDealListHelperUtil().selection.quantity = pick != null ? Math.max(1, pick.optInt("qty", 1)) : 0;
                    }
                }
            }
        } catch (Exception ignored) {
            // a line without readable picks keeps the deal's own
        }
        // Putting back the line's own picks is not a user change, so hasChanges is reset before
        // the refresh.
        fragment.hasChanges = false;
        fragment.onCartUpdated(true);
    }
}
