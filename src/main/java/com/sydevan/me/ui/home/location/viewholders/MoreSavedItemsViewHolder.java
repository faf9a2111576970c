/*
 * Shows a saved-address list row with a count label and a change-country link. At construction
 * each view gets its own click wrapper around the same listener. bindCount sets text and
 * visibility on every call, so a recycled row always reflects the latest count.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.MoreSavedChangeCountryClickListener;
import app.core.common.support.internal.misc.MoreSavedItemsClickListener;

public class MoreSavedItemsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_more_item)
    public AppCompatTextView tvMoreItem;
    @BindView(R.id.tv_change_country)
    public AppCompatTextView tvChangeCountry;

    public MoreSavedItemsViewHolder(View itemView, MoreSavedItemsListener moreSavedItemsListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvMoreItem.setOnClickListener(new MoreSavedItemsClickListener(moreSavedItemsListener));
        tvChangeCountry.setOnClickListener(new MoreSavedChangeCountryClickListener(moreSavedItemsListener));
    }

    /**
     * With count 0 the label is GONE and takes no space, while the change-country link stays
     * visible. With count 5 both show, and the label reads "5 " plus the more_address string.
     */
    public void bindCount(int count) {
        tvMoreItem.setText(String.format("%d %s", count, tvMoreItem.getContext().getString(R.string.more_address)));
        tvMoreItem.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvChangeCountry.setVisibility(View.VISIBLE);
    }

    public interface MoreSavedItemsListener {
    }
}
