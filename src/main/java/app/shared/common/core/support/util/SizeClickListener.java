/*
 * Forwards a click on the size row to the holder's size spinner, so tapping anywhere on the row
 * opens the same dropdown the spinner itself would.
 */
package app.shared.common.core.support.util;

import android.view.View;

import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

/**
 * Lets a tap on the size row of a sub-category product open its size spinner.
 */
public final class SizeClickListener implements View.OnClickListener {
    public final SubCategoryItemConfigureViewHolder holder;

    public SizeClickListener(SubCategoryItemConfigureViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.spinnerSize.performClick();
    }
}
