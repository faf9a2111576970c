/*
 * Holds one radio-style row of a product detail list: a title view and a nested vertical list with
 * its own adapter. The constructor passes its callback to that adapter, so a press in the nested
 * list reports the position and chosen ProductLinks to whoever created the holder.
 */
package com.sydevan.me.ui.productdetail.simple.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.simple.adapter.SimpleRadioItemAdapter;
import com.ph.egypt.R;

public class SimpleRadioItemViewHolder extends RecyclerView.ViewHolder {

	public Callback callback;
	public SimpleRadioItemAdapter adapter;

	@BindView(R.id.tv_title)
	public AppCompatTextView tvTitle;
	@BindView(R.id.rv)
	public RecyclerView rvList;

	public interface Callback {
		void onSimpleRadioPressed(int position, ProductLinks selected);
	}

	public SimpleRadioItemViewHolder(View view, Callback callback) {
		super(view);
		ButterKnife.bind(this, view);

		this.callback = callback;

		adapter = new SimpleRadioItemAdapter(callback);
		rvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
		rvList.setAdapter(adapter);
		// Nested scrolling is off so the inner list does not take scroll gestures away from the
		// outer scrolling list.
		rvList.setNestedScrollingEnabled(false);
	}

}
