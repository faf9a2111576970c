/*
 * Holds a section row with a title above a vertical nested list served by a
 * ConfigureVerticalAdapter. The constructor binds the views, keeps the listener, and creates the
 * adapter with this holder as its callback. It then attaches the adapter with a linear layout and
 * nested scrolling turned off.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureVerticalAdapter;
import com.ph.egypt.R;

public class ConfigureVerticalItemViewHolder extends RecyclerView.ViewHolder implements ConfigureVerticalAdapter.VerticalListener {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public VerticalItemListener listener;
    public ConfigureVerticalAdapter adapter;

    public ConfigureVerticalItemViewHolder(View itemView, VerticalItemListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;

        adapter = new ConfigureVerticalAdapter(this);

        rv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Declares no methods; the holder only stores the instance.
     */
    public interface VerticalItemListener {

    }
}
