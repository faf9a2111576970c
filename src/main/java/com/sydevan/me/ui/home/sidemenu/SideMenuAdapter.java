/*
 * Fills the side menu list with one text row per entry of the supplied string array, with a fixed
 * separator row added at position 6. onCreateViewHolder picks a layout from the view type that
 * getItemViewType returns for each position. onBindViewHolder maps the adapter position back to an
 * array index, sets the row's start icon and attaches a click listener that carries the raw
 * adapter position.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.shared.support.util.MenuItemClickListener;
import app.core.common.support.internal.misc.ViewUtils;

public class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Needs at least six entries, because positions 0 to 5 index the array directly whatever its
     * length.
     */
    public String[] menuItems;
    public SideMenuListener listener;

    public SideMenuAdapter(String[] menuOptions, SideMenuListener listener, Context context) {
        menuItems = menuOptions;
        this.listener = listener;
    }

    // one extra row for the separator
    @Override
    public int getItemCount() {
        // Example: a 10-entry array gives 11 rows, with positions 0–5 as entries, 6 as the
        // separator and 7–10 as entries 6–9.
        return menuItems.length + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The separator holder is skipped, so position 6 never reads the array.
        if (holder instanceof ViewHolder) {
            AppCompatTextView tvSideMenuName = ((ViewHolder) holder).tvName;
            // rows after the separator are shifted by one
            tvSideMenuName.setText(position > 5 ? menuItems[position - 1] : menuItems[position]);
            // Only positions 0 to 5 get an icon; later rows get 0, which clears the start
            // drawable.
            int drawableId = 0;
            switch (position) {
                case 0:
                    drawableId = R.drawable.ic_track_order_side_menu;
                    break;
                case 1:
                    drawableId = R.drawable.ic_great_dela_side_menu;
                    break;
                case 2:
                    drawableId = R.drawable.ic_offers_side_menu;
                    break;
                case 3:
                    drawableId = R.drawable.ic_fav_side_menu;
                    break;
                case 4:
                    drawableId = R.drawable.ic_explore_menu_side_menu;
                    break;
                case 5:
                    drawableId = R.drawable.ic_history_side_menu;
                    break;
                default:
                    drawableId = 0;
                    break;
            }
            tvSideMenuName.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
            // Passes the adapter position, not the array index, so rows after the separator report
            // a value one higher than their array index.
            tvSideMenuName.setOnClickListener(new MenuItemClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the separator and any other value is a text row, matching getItemViewType
        // below.
        if (viewType == 0) {
            return new SeparatorViewHolder(ViewUtils.inflateView(parent, R.layout.item_sidemenu_seperator, parent, false));
        } else {
            return new ViewHolder(ViewUtils.inflateView(parent, R.layout.item_sidemeuu_text, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The separator position is fixed and does not depend on the array length.
        if (position == 6) {
            return 0;
        } else {
            return 1;
        }
    }

    public interface SideMenuListener {
    }

    public class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_side_menu_name)
        public AppCompatTextView tvName;

        /**
         * Binding here fills tvName through the generated binding class.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
