/*
 * Forwards a click on the crust row to the holder's crust spinner, so tapping anywhere on the row
 * opens the same dropdown the spinner itself would; the listener keeps nothing but the holder.
 */
package app.shared.common.core.support.util;

import android.view.View;

import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

/**
 * Lets a tap on the crust row of a sub-category product open its crust spinner.
 */
public final class CrustClickListener implements View.OnClickListener {
    public final SubCategoryItemConfigureViewHolder holder;

    public CrustClickListener(SubCategoryItemConfigureViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.spinnerCrust.performClick();
    }
}
