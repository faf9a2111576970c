/*
 * Diff rules for product lists: items match by id, their contents are always reported as
 * different, and each change gets a payload list holding the single value 1. Every step also
 * writes a debug log line.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;

public class ProductDiffCallback2 extends DiffUtilCalculator.DiffCallback<ProductDbDto> {
    public static final String TAG = "ki1";

    @Override
    public boolean areItemsTheSame(ProductDbDto oldItem, ProductDbDto newItem) {
        if (oldItem.getId() != newItem.getId()) return false;
        Log.d(TAG, "areItemsTheSame: ");
        return true;
    }

    @Override
    public boolean areContentsTheSame(ProductDbDto oldItem, ProductDbDto newItem) {
        Log.d(TAG, "areContentsTheSame: ");
        return false;
    }

    @Override
    public Object getChangePayload(ProductDbDto oldItem, ProductDbDto newItem) {
        ArrayList payload = new ArrayList();
        payload.add(Integer.valueOf(1));
        Log.d(TAG, "getChangePayload: ");
        return payload;
    }
}
