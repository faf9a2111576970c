/*
 * Holds a section row whose title sits above a horizontally scrolling nested list. The constructor
 * binds the views, keeps the listener, and creates a ConfigureHorizontalAdapter with this holder
 * as its callback. It then attaches that adapter to the nested RecyclerView with a horizontal,
 * non-reversed linear layout.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureHorizontalAdapter;
import com.ph.egypt.R;

public class ConfigureHorizontalItemViewHolder extends RecyclerView.ViewHolder implements ConfigureHorizontalAdapter.HorizontalAdapterCallback {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public HorizontalItemListener listener;
    public ConfigureHorizontalAdapter adapter;

    public ConfigureHorizontalItemViewHolder(View itemView, HorizontalItemListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;

        adapter = new ConfigureHorizontalAdapter(this);

        // rv is only set by the bind call above, so this must come after it. Nested scrolling is
        // turned off on the inner list.
        rv.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Declares no methods; the holder only stores the instance.
     */
    public interface HorizontalItemListener {

    }

}
