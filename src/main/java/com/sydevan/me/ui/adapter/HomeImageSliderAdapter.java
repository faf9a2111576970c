/*
 * Shows promotional media cards from a ListAdapter list of Medium objects. Each bind sizes the
 * card to a share of the screen width, cached in imageWidth after the first success, and sets
 * start and end margins by position and language. It then loads the image through GlideWrapper and
 * records a promotion impression. Payload binds skip the image reload unless the first payload
 * list contains 3. Taps go through a debounced listener that records a promotion selection and
 * passes the tapped Medium to the click handler.
 */
package com.sydevan.me.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.custonviews.roundcornerimageview.CustomRoundedImageVIew;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.SliderClickHandler;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.SliderDiffCallback;
import app.core.common.support.internal.misc.DebouncingClickListener;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.SliderCallback;
import app.core.common.support.internal.misc.AnalyticsTracker;

import androidx.recyclerview.widget.ListAdapter;

/**
 * Raw ListAdapter, so items come back as Object and are cast to Medium wherever they are read.
 * SliderDiffCallback decides which items changed when a new list is submitted.
 */
public class HomeImageSliderAdapter extends ListAdapter {

    public SliderClickHandler clickHandler;
    /**
     * Card width in pixels. 0 means not yet computed, so the screen lookup below runs until it
     * first succeeds, and the result is then shared by every later bind.
     */
    public int imageWidth;


    public HomeImageSliderAdapter(SliderClickHandler clickHandler, SliderCallback callback) {
        super(new SliderDiffCallback());
        this.clickHandler = clickHandler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateView(parent, R.layout.item_home_viewpager, parent, false);
        return new SliderViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        SliderViewHolder viewHolder = (SliderViewHolder) holder;
        Medium medium = (Medium) getCurrentList().get(position);
        int imageListSize = getCurrentList().size();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.image.getLayoutParams();

        // The cast requires the image's parent to give it FrameLayout params. The height is fixed
        // to the dp_158 dimension.
        layoutParams.height = viewHolder.image.getContext().getResources().getDimensionPixelSize(R.dimen.dp_158);
        try {
            // If the context is not an Activity, the cast throws and the empty catch swallows it.
            // imageWidth then stays 0 and the card keeps its layout width.
            Activity activity = (Activity) viewHolder.image.getContext();
            if (imageWidth == 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) viewHolder.image.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                if (width != 0) {
                    if (AppPreferences.getInstance().isArabic() == true) {
                        // Both language branches use 86% of the screen width, truncated: a 1080 px
                        // wide screen gives 928 px.
                        imageWidth = viewHolder.clImageContainer.getLayoutParams().width = (int) (width * 0.86);
                    } else {
                        imageWidth = viewHolder.clImageContainer.getLayoutParams().width = (int) (width * 0.86);
                    }
                }
            }
        } catch (Exception e) {
        }

        if (imageWidth != 0) {
            // Applies the cached width to every holder, including ones bound after the first. The
            // RecyclerView.LayoutParams cast holds only because the card is the row view placed
            // directly in the RecyclerView.
            RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) viewHolder.clImageContainer.getLayoutParams();
            layoutParams2.width = imageWidth;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.clImageContainer.getLayoutParams();
        // The first card gets a start margin of dp_2 when other cards follow and dp_30 when it is
        // alone. The last card gets an end margin of dp_10. Every later card gets a negative start
        // margin (_20dp, or dp_40 for the last card, in Arabic; dp_30 otherwise) that moves it
        // back toward the previous card.
        if (position == 0) {
            if (getCurrentList().size() > 1) {
                lp.setMarginStart(ThemeColors.Companion.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_2));
            } else {
                lp.setMarginStart(ThemeColors.Companion.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_30));
            }
        } else if (getCurrentList().size() - 1 == position) {
            lp.setMarginEnd(ThemeColors.Companion.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_10));
            if (AppPreferences.getInstance().isArabic() == true) {
                lp.setMarginStart(-ThemeColors.Companion.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_40));
            } else {
                lp.setMarginStart(-ThemeColors.Companion.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_30));
            }
        } else {
            if (AppPreferences.getInstance().isArabic() == true) {
                lp.setMarginStart(-ThemeColors.Companion.getInstance(App.appContext).getDimensionPixelSize(R.dimen._20dp));
            } else {
                lp.setMarginStart(-ThemeColors.Companion.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_30));
            }
        }
        viewHolder.clImageContainer.setLayoutParams(lp);

        // An empty payload list means a full bind, which reloads the image. Otherwise
        // payloads.get(0) must be a List, and the image is reloaded only if it contains 3, so
        // other partial updates only re-apply size and margins.
        if (payloads.size() == 0) {
            bindImage(viewHolder, medium, position);
        } else if (((List) payloads.get(0)).size() > 0) {
            if (((List) payloads.get(0)).contains(3)) {
                bindImage(viewHolder, medium, position);
            }
        }

    }

    /**
     * RecyclerView binds through the payload overload above. This version skips sizing and margins
     * and runs only when called directly.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SliderViewHolder viewHolder = (SliderViewHolder) holder;
        Medium medium = (Medium) getCurrentList().get(position);
        bindImage(viewHolder, medium, position);
    }


    /**
     * Chooses the source by media type, compared ignoring case: "image" loads mediaUrl, "gif"
     * loads the gif field, and any other type loads the thumbnail. The media type must be
     * non-null. All three use the URL as the transform key, the home placeholder for loading and
     * error, and caching. Every call, including rebinds while scrolling, records one impression
     * with the one-based position.
     */
    public final void bindImage(SliderViewHolder viewHolder, Medium medium, int position) {
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        if (medium.getMediaType().equalsIgnoreCase("image")) {
            String mediaUrl = medium.getMediaUrl();
            GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
            imageRequest.transformKey = mediaUrl;
            imageRequest.url = mediaUrl;
            imageRequest.errorDrawable = themeColors.getInstance(App.appContext).getDrawable(R.drawable.home_placeholder);
            imageRequest.placeholder = themeColors.getInstance(App.appContext).getDrawable(R.drawable.home_placeholder);
            imageRequest.useCache = true;
            imageRequest.load(viewHolder.image);
        } else if (medium.getMediaType().equalsIgnoreCase("gif")) {
            String gif = medium.getGif();
            GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
            imageRequest.transformKey = gif;
            imageRequest.url = gif;
            imageRequest.errorDrawable = themeColors.getInstance(App.appContext).getDrawable(R.drawable.home_placeholder);
            imageRequest.placeholder = themeColors.getInstance(App.appContext).getDrawable(R.drawable.home_placeholder);
            imageRequest.useCache = true;
            imageRequest.load(viewHolder.image);
        } else {
            String thumb = medium.getThumb();
            GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
            imageRequest.transformKey = thumb;
            imageRequest.url = thumb;
            imageRequest.errorDrawable = themeColors.getInstance(App.appContext).getDrawable(R.drawable.home_placeholder);
            imageRequest.placeholder = themeColors.getInstance(App.appContext).getDrawable(R.drawable.home_placeholder);
            imageRequest.useCache = true;
            imageRequest.load(viewHolder.image);
        }

        //record Impression for ECommerce
        AnalyticsTracker.trackViewPromotion(medium, position + 1);
    }

    /**
     * Inner rather than static, so the click listener can read the adapter's current list and
     * click handler.
     */
    public class SliderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public CustomRoundedImageVIew image;

        @BindView(R.id.nc_image_container)
        public NeumorphCardView clImageContainer;


        public SliderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            image.setOnClickListener(new DebouncingClickListener(v -> {
                // NO_POSITION is returned while the holder's item is being removed or its position
                // is waiting for layout; such taps are dropped.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reads the item at the current adapter position rather than the one that was
                // bound, and reports it with a one-based position before passing it to the click
                // handler.
                Medium item = (Medium) getCurrentList().get(adapterPosition);
                AnalyticsTracker.trackSelectPromotion(item, adapterPosition + 1);
                clickHandler.onAction(item);
            }));
        }
    }
}
