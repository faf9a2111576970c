/*
 * Shows a list of Data entries in a RecyclerView, one row per entry with an icon, a title and a
 * description. onCreateViewHolder inflates the row layout and wraps it in ViewHolder, whose
 * constructor binds the three views through ButterKnife. onBindViewHolder then fills those views
 * from the entry at the given position and starts the icon load.
 */
package com.sydevan.me.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.lightningpaypopup.Data;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class LightingPayAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed in, not copied, so later changes to the caller's list are what the adapter
     * shows once it is notified. It must not be null, since getItemCount reads its size.
     */
    public List<Data> items;

    public LightingPayAdapter(List<Data> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;

        Data item = items.get(position);
        vh.title.setText(item.getTitle());
        vh.description.setText(item.getDescription());
        // The image URL serves as both the transform key and the address, and the same placeholder
        // background is used while loading and on error. Caching is enabled, and the request loads
        // straight into the row's icon.
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = item.getImage();
        request.url = item.getImage();
        request.errorDrawable = ThemeColors.instance.with(App.appContext)
                .drawable(R.drawable.placeholder_bg);
        request.placeholder = ThemeColors.instance.with(App.appContext)
                .drawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(vh.imageView);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateView
                (parent, R.layout.item_lightingpay_list, parent, false));
    }

    /**
     * Inner class whose three public fields are filled by ButterKnife.bind in the constructor, so
     * they are set before onBindViewHolder reads them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon3)
        public AppCompatImageView imageView;
        @BindView(R.id.textPayment)
        public AppCompatTextView title;
        @BindView(R.id.textPaymentDesc)
        public AppCompatTextView description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
