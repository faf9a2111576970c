/*
 * Shows one product row with an image, name, price and an add button. The constructor wires a row
 * click and an add click to listener objects that receive this holder. bindProductImage loads the
 * product image with a placeholder shown while loading and on failure.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import app.shared.core.common.support.util.AddClickListener;
import app.shared.core.common.support.util.CompleteRootClickListener;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.ThemeColors;

public class CompleteCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_pr_image)
    public ImageView ivPrImage;

    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;

    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;

    @BindView(R.id.tv_add)
    public AppCompatTextView tvAdd;

    public CompleteCartViewHolder(View itemView, CompleteCartListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new CompleteRootClickListener(this, listener));

        tvAdd.setOnClickListener(new AddClickListener(this, listener));
    }

    /**
     * The image URL serves as both the cache key and the source. placeholder_bg is shown while
     * loading and on error, and caching is enabled.
     */
    public final void bindProductImage(ProductDbDto productDbDto) {
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = productDbDto.getImage();
        request.url = productDbDto.getImage();
        ThemeColors.ColorBuilder colorBuilder = ResourceProvider.colorBuilder;
        request.errorDrawable = colorBuilder.with(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.placeholder = colorBuilder.with(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(ivPrImage);
    }

    /**
     * Declares no methods; it is the type given to the two click listeners along with this holder.
     */
    public interface CompleteCartListener {
    }
}
