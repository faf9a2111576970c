/*
 * Holds one stepper-style row of a product detail list: a title view and a nested vertical list
 * with its own SimpleStepperAdapter. The callback is only stored on the holder; the adapter is
 * built without it, and the Callback interface declares no methods.
 */
package com.sydevan.me.ui.productdetail.simple.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.productdetail.simple.adapter.SimpleStepperAdapter;
import com.ph.egypt.R;

public class SimpleStepperItemViewHolder extends RecyclerView.ViewHolder {


	public Callback callback;
	public SimpleStepperAdapter adapter;

	@BindView(R.id.tv_title)
	public AppCompatTextView tvTitle;
	@BindView(R.id.rv)
	public RecyclerView rvList;

	public interface Callback {

	}

	public SimpleStepperItemViewHolder(View view, Callback callback) {
		super(view);
		ButterKnife.bind(this, view);

		adapter = new SimpleStepperAdapter();
		rvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
		rvList.setAdapter(adapter);
		// Nested scrolling is off so the inner list does not take scroll gestures away from the
		// outer scrolling list.
		rvList.setNestedScrollingEnabled(false);

		this.callback = callback;
	}


}
