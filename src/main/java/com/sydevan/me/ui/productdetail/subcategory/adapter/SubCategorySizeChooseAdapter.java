/*
 * Lists the sub-categories of one category as size choices, each with a radio button. Binding
 * shows each sub-category's name and description, and checks the button when its selected flag is
 * 1. A tap goes through ItemClickListener to select, which rewrites the flags so only the tapped
 * one is 1, rebinds all rows and reports the choice to the SizeSelectListener. The selection state
 * lives in the category's sub-category models, not in the adapter.
 */
package com.sydevan.me.ui.productdetail.subcategory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.menu.SubCategoryModel;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.ViewUtils;

public class SubCategorySizeChooseAdapter extends RecyclerView.Adapter {

    public CategoryModel category;

    /**
     * Told of each selection made through select.
     */
    public SizeSelectListener listener;


    public SubCategorySizeChooseAdapter(CategoryModel category, SizeSelectListener listener) {
        this.category = category;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.row_deal_size_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SubCategoryModel subCategoryModel = (SubCategoryModel) category.getSubcategories().get(position);
        // The radio button only mirrors the model flag; any value other than 1 shows as unchecked.
        viewHolder.radioButton.setChecked(subCategoryModel.getSelected() == 1);
        viewHolder.tvDesc.setText(subCategoryModel.getDescription());
        viewHolder.tvTitle.setText(subCategoryModel.getName());
    }

    @Override
    public int getItemCount() {
        // The count is read live from the category, so it follows changes to its sub-category
        // list.
        return category.getSubcategories().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;


        @BindView(R.id.tv_desc)
        public AppCompatTextView tvDesc;

        @BindView(R.id.radio_button)
        public AppCompatRadioButton radioButton;

        /**
         * ViewHolder is an inner class, so this returns the enclosing adapter; the static
         * ItemClickListener reaches the adapter this way.
         */
        public SubCategorySizeChooseAdapter adapter() {
            return SubCategorySizeChooseAdapter.this;
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // A tap picks the row's sub-category. The radio button's own state is set only from
            // the model during binding.
            itemView.setOnClickListener(new ItemClickListener(this));
        }
    }

    /**
     * The row's sub-category becomes the chosen one (the only one flagged selected) and the
     * listener hears of it.
     */
    public void select(int position) {
        // Guards against RecyclerView.NO_POSITION (-1), which getAdapterPosition returns for a
        // holder without a current position, and against any out-of-range index.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        java.util.List<SubCategoryModel> subcategories = category.getSubcategories();
        for (int i = 0; i < subcategories.size(); i++) {
            // E.g. with three sizes and position 1, the flags become 0, 1, 0, so exactly one is
            // selected whatever was set before.
            subcategories.get(i).setSelected(i == position ? 1 : 0);
        }
        // All rows are rebound, since the previously checked row can be anywhere in the list.
        notifyDataSetChanged();
        // The listener runs after the flags change, so the model it receives already reads as
        // selected.
        listener.onSelected(subcategories.get(position));
    }

    /**
     * The click of a row of the size sheet.
     */
    public static class ItemClickListener implements View.OnClickListener {
        public final ViewHolder holder;

        public ItemClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Uses the holder's adapter position at click time, not the position it was first
            // bound at.
            holder.adapter().select(holder.getAdapterPosition());
        }
    }

    /**
     * What the size sheet tells its screen: closed, or a size chosen.
     */
    public interface SizeSelectListener {
        void onClose();

        void onSelected(SubCategoryModel subCategory);
    }
}
