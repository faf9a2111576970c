/*
 * Shows a list row with a count followed by a text label taken from string resources. ButterKnife
 * binds the row's one text view in the constructor. The same constructor wraps the caller's
 * listener in a click handler on that view. The listener interface declares no methods here.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.MoreRecentItemsClickListener;

public class MoreRecentItemsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_more_item)
    public AppCompatTextView tvMoreItem;

    public MoreRecentItemsViewHolder(View itemView, MoreRecentItemsListener moreRecentItemsListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvMoreItem.setOnClickListener(new MoreRecentItemsClickListener(moreRecentItemsListener));
    }

    /**
     * With count 3 the text is "3 " followed by the more_address string. The format uses the
     * default locale, and zero or negative counts are shown as they are.
     */
    public void bindCount(int count) {
        tvMoreItem.setText(String.format("%d %s", count, tvMoreItem.getContext().getString(R.string.more_address)));
    }

    public interface MoreRecentItemsListener {
    }
}
