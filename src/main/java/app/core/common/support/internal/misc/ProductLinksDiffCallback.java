/*
 * Diff rules for lists of ProductLinks: items match by id, contents never count as equal, and each
 * changed pair gets the same one-element payload.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.List;

public class ProductLinksDiffCallback extends DiffUtilCalculator.DiffCallback {
    public static final String TAG = "fi1";

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        boolean isSame;
        ProductLinks old = (ProductLinks) oldItem;
        ProductLinks updated = (ProductLinks) newItem;
        if (old.getId() != updated.getId()) {
            isSame = false;
        } else {
            Log.d(TAG, "areItemsTheSame: ");
            isSame = true;
        }
        return isSame;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        boolean isSame;
        ProductLinks old = (ProductLinks) oldItem;
        ProductLinks updated = (ProductLinks) newItem;
        // Both branches return false, so every pair that matched by id is rebound; the shimmer
        // check only decides whether the debug line is logged.
        if (old.isShimmer() != updated.isShimmer()) {
            isSame = false;
        } else {
            Log.d(TAG, "areContentsTheSame: ");
            isSame = false;
        }
        return isSame;
    }


    @Override
    public Object getChangePayload(Object oldItemPosition, Object newItemPosition) {
        ProductLinks old = (ProductLinks) oldItemPosition;
        ProductLinks updated = (ProductLinks) newItemPosition;
        // The payload does not depend on the items: it is always a list holding 1, so a partial
        // bind sees that value rather than the fields that differ.
        List<Integer> diff = new ArrayList<>();
        diff.add(1);
        Log.d(TAG, "getChangePayload: ");
        return diff;
    }
}
