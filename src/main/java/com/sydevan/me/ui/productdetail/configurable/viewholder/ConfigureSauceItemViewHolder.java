/*
 * Holds a section row with a title above a vertical nested list of options. The constructor binds
 * the views, stores the listener, and creates a ConfigureSauceAdapter with this holder as its
 * callback. It then attaches that adapter to rv with a linear layout and nested scrolling turned
 * off.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureSauceAdapter;
import com.ph.egypt.R;

public class ConfigureSauceItemViewHolder extends RecyclerView.ViewHolder implements ConfigureSauceAdapter.SauceAdapterCallback {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public SauceItemListener listener;
    public ConfigureSauceAdapter adapter;

    public ConfigureSauceItemViewHolder(View itemView, SauceItemListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;

        adapter = new ConfigureSauceAdapter(this);

        // rv exists only after the bind call above. LinearLayoutManager's default orientation is
        // vertical.
        rv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
    }

    public interface SauceItemListener {

    }
}
