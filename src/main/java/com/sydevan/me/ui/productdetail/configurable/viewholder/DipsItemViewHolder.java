/*
 * Holds a dips section: a title above a vertical list of radio rows from DipsRadioItemAdapter.
 * Unlike the other section holders here, it does not act as its adapter's callback. Instead, the
 * listener given to the constructor goes straight to the adapter, which keeps it as itemListener.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.productdetail.configurable.adapter.DipsRadioItemAdapter;
import com.ph.egypt.R;

public class DipsItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public DipsItemListener listener;
    public DipsRadioItemAdapter adapter;

    public DipsItemViewHolder(View itemView, DipsItemListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;

        adapter = new DipsRadioItemAdapter(listener);

        // rv is valid only after the bind call above. Nested scrolling is off on the inner list.
        rv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
    }

    public interface DipsItemListener {

    }
}
