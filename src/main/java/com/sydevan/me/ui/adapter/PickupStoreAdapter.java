/*
 * Shows a selectable list of pickup stores with name, address, opening-time range and a checkbox,
 * plus a directions link for pickup service. submitList replaces the contents and rebinds every
 * row, and onBindViewHolder reads each Store by position. Checkbox and directions taps go to
 * listener objects made once per holder; they receive the holder and can reach this adapter
 * through its adapter field. StoreActionListener declares the selection and directions callbacks.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Store;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.shared.common.core.support.helpers.GetDirectionsClickListener;
import app.shared.common.core.support.helpers.StoreCheckedChangeListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;
import common.DateTimeFormatUtils;

public class PickupStoreAdapter extends RecyclerView.Adapter {

    /**
     * Within this class, only submitList changes the contents; the reference itself is final.
     */
    public final ArrayList<Store> stores = new ArrayList<>();
    /**
     * Must be non-null, since each bind compares it with "Pickup" ignoring case. Changing it takes
     * effect only when rows are rebound.
     */
    public String serviceType;
    public final StoreActionListener listener;

    public PickupStoreAdapter(StoreActionListener listener, String serviceType) {
        this.listener = listener;
        this.serviceType = serviceType;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // setChecked fires the OnCheckedChangeListener attached in the ViewHolder constructor
        // whenever it changes the state. StoreCheckedChangeListener can therefore run while a
        // recycled row is being bound, not only on taps.
        viewHolder.ivCheckbox.setChecked(stores.get(position).isSelected());
        viewHolder.tvStoreTitle.setText(stores.get(position).getLocalizedName());
        viewHolder.tvStoreSubtitle.setText(stores.get(position).getLocalizedAddress());
        ThemeColors.Factory factory = ThemeColors.FACTORY;
        // Start and end times are parsed with the "yyyy-MM-dd'T'HH:mm:ss'Z'" pattern and rendered
        // as 12-hour "hh:mm a" inside pickup_store_time. The final replace calls lowercase the
        // marker in both, so "09:00 PM" becomes "09:00 pm".
        String timing = String.format(factory.getInstance(App.appContext).getString(R.string.pickup_store_time),
                DateTimeFormatUtils.convert(stores.get(position).getStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a").replace("AM", "am").replace("PM", "pm"),
                DateTimeFormatUtils.convert(stores.get(position).getEndTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a")
        ).replace("AM", "am").replace("PM", "pm");

        String openingHours = String.format(
                factory.getInstance(App.appContext).getString(R.string.store_opning_time),
                factory.getInstance(App.appContext).getString(R.string.opening_hours), timing);
        viewHolder.tvStoreTiming.setText(timing);
        // GONE, unlike INVISIBLE, also removes the directions row's space for non-pickup service.
        viewHolder.llGetDirections.setVisibility(serviceType.equalsIgnoreCase("Pickup") ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.item_store, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_store_title)
        public AppCompatTextView tvStoreTitle;
        @BindView(R.id.iv_checkbox)
        public CheckBox ivCheckbox;
        @BindView(R.id.tv_store_subtitle)
        public AppCompatTextView tvStoreSubtitle;
        @BindView(R.id.tv_store_timing)
        public AppCompatTextView tvStoreTiming;
        @BindView(R.id.ll_get_directions)
        public LinearLayout llGetDirections;
        /**
         * Exposes the enclosing adapter to listeners that are given only the holder.
         */
        public final PickupStoreAdapter adapter = PickupStoreAdapter.this;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Listeners are attached once per holder and reused across every row it shows. They
            // get the holder rather than a position for that reason.
            ivCheckbox.setOnCheckedChangeListener(new StoreCheckedChangeListener(this));
            llGetDirections.setOnClickListener(new GetDirectionsClickListener(this));

        }

    }


    /**
     * onStoreSelected receives the store and its list position; onGetDirectionsClicked receives
     * the store only.
     */
    public interface StoreActionListener {
        void onStoreSelected(Store store, int position);

        void onGetDirectionsClicked(Store store);

    }

    /**
     * Copies the elements of newlist into stores rather than keeping the list, then rebinds all
     * rows. A null newlist throws in addAll.
     */
    public void submitList(List<Store> newlist) {
        stores.clear();
        stores.addAll(newlist);
        notifyDataSetChanged();
    }
}
