/*
 * Abstract fragment that draws the shared product-detail header and cart bar. It inflates one
 * common layout and nests a subclass-supplied layout inside the customize container. It then binds
 * the annotated view fields, and subclasses fill the title, description, images and prices through
 * the bind and set methods. applyCartState switches the cart bar between a deal look and a cart
 * look. enableReset and disableReset toggle the reset button and toolbar title, each flipping
 * isResetActive so a repeated call to the same method does nothing. View fields are usable only
 * between onCreateView and onDestroyView, because unbinding sets them back to null.
 */
package com.sydevan.me.ui.productdetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import lib.app.core.common.shared.support.ErrorHideTask;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

/**
 * Subclasses supply getCustomizeLayoutId and call the bind and price methods once the view exists.
 */
public abstract class ProductHeaderFragment extends BaseFragment {

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind
     * on it, which sets every bound field to null.
     */
    public Unbinder unbinder;

    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;

    @BindView(R.id.tv_saved_details)
    public AppCompatTextView tvSavedDetails;

    /**
     * Bound to tv_price and shown only in the cart look; the per-item price shown in the deal look
     * is tvPrice, bound to tv_price_detail.
     */
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPriceTotal;

    @BindView(R.id.tv_proceed)
    public AppCompatTextView tvProceed;

    @BindView(R.id.tv_add_to_cart)
    public AppCompatTextView tvAddToCart;

    @BindView(R.id.view_black_overlay)
    public View viewBlackOverlay;

    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.app_bar)
    public AppBarLayout appBar;

    @BindView(R.id.nb_reset)
    public NeumorphButton btnReset;

    @BindView(R.id.tv_price_detail)
    public AppCompatTextView tvPrice;

    @BindView(R.id.cl_bg)
    public ConstraintLayout clBg;

    @BindView(R.id.nib_back)
    public NeumorphImageButton nibBack;

    /**
     * Also assigned by findViewById in onCreateView before binding, because the custom layout must
     * be added before ButterKnife runs; binding then assigns the same view again.
     */
    @BindView(R.id.ll_location_container)
    public LinearLayout scvCustomizeContainer;

    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;

    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemLabel;

    public ProductDbDto product;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.tv_title_large)
    public AppCompatTextView tvTitleLarge;

    @BindView(R.id.tv_des)
    public AppCompatTextView tvDes;

    @BindView(R.id.expandedImage)
    public AppCompatImageView expandedImage;

    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;

    @BindView(R.id.ll_product_image)
    public NeumorphCardView ncvProductImage;

    @BindView(R.id.tv_price_header)
    public AppCompatTextView tvPriceHeader;

    @BindView(R.id.tv_error_msg)
    public AppCompatTextView tvErrorMsg;

    @BindView(R.id.tv_error_msg_strict)
    public AppCompatTextView tvErrorMsgStrict;

    @BindView(R.id.ll_deal_size)
    public LinearLayout llDealSize;


    /**
     * Both animations are loaded once in onCreate and reused by animateTitle for every fade.
     */
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    /**
     * Set in onAttach from the attaching context and null before that.
     */
    public Host host;

    /**
     * Records the last isDeal value passed to applyCartState; it is true until applyCartState is
     * first called.
     */
    public boolean isDealState = true;

    /**
     * Starts false so the disableReset call in onViewCreated runs its body and sets it to true;
     * after that, enableReset acts only while it is true.
     */
    public boolean isResetActive = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement Host fails here with IllegalStateException, so a
        // missing back handler shows up at attach time rather than on the first tap.
        if (context instanceof Host) {
            host = (Host) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is non-null here because onCreate always follows onAttach.
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

    }

    /**
     * Subclasses return a layout to place in the customize container, or -1 to leave the container
     * as the base layout defines it.
     */
    public abstract @LayoutRes
    int getCustomizeLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_product_detail, container, false);

        // Looked up directly because the custom layout has to be inserted before ButterKnife binds
        // the view.
        scvCustomizeContainer = view.findViewById(R.id.ll_location_container);
        if (getCustomizeLayoutId() != -1) {
            // Removes any children the base layout put in the container so that only the subclass
            // layout remains.
            if (scvCustomizeContainer.getChildCount() >= 1) {
                scvCustomizeContainer.removeAllViews();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The string passed here is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService("layout_inflater");
            if (vi != null) {
                // Inflated without a parent, so the root's own layout params from XML are dropped
                // and the MATCH_PARENT params above apply when it is added.
                View v = vi.inflate(getCustomizeLayoutId(), null);
                scvCustomizeContainer.addView(v, params);
            }
        }

        // Binding runs after the custom layout is added, so ids that live inside that layout can
        // be found as well.
        unbinder = ButterKnife.bind(this, view);

        // Starts with the item count, label and product thumbnail hidden, and with the detail
        // price and savings details showing.
        hideItemDetails();

        // Looks up the activity-scoped view model, creating and storing it on first use
        CartViewModelFactory factory = new CartViewModelFactory(new CartRepositoryHolder(AppComponent.get()));
        CartViewModel cartViewModel = new ViewModelProvider(getActivity(), factory).get(CartViewModel.class);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigation is delegated to the Host captured in onAttach.
        nibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.back();
            }
        });

        // Gives the reset button its flat look and hides the title on first display; this works
        // only because isResetActive starts false.
        disableReset();
    }

    /**
     * Setting the scroll flags to 0 stops the collapsing toolbar from scrolling with content, and
     * the params must be set back for that change to apply. It also hides the reset button and
     * clears the small title.
     */
    public void resetHeader() {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(0);
        collapsingToolbarLayout.setLayoutParams(params);
        btnReset.setVisibility(View.GONE);
        tvTitle.setText(null);
    }

    /**
     * In deal mode the cart bar is greyed and shows only the per-item price and savings details.
     * In cart mode it uses the active background and shows the thumbnail, an item count of 1 with
     * its label, the total price and the saved text. animateCartState only shows the black overlay
     * in cart mode and never hides it. Add-to-cart is enabled in both modes.
     */
    public void applyCartState(boolean isDeal, boolean animateCartState, String productImage) {
        if (isDeal) {
            clBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.view_cart_bg_shadow_disable));
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.deal_price));
            tvAddToCart.setTextColor(ContextCompat.getColor(getContext(), R.color.deal_add_to_cart));
            tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(2131230889, 0, 0, 0);

            tvPrice.setVisibility(View.VISIBLE);
            tvPriceTotal.setVisibility(View.GONE);
            hideItemDetails();
            tvSaved.setVisibility(View.GONE);
            tvSavedDetails.setVisibility(View.VISIBLE);
        } else {
            clBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.view_cart_bg_shadow));
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvAddToCart.setTextColor(ContextCompat.getColor(getContext(), R.color.add_to_cart));
            tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_view_cart, 0, 0, 0);

            if (animateCartState) {
                viewBlackOverlay.setVisibility(View.VISIBLE);
            }
            ncvProductImage.setVisibility(View.VISIBLE);
            ivProductImage.setVisibility(View.VISIBLE);
            // Nothing loads when productImage is empty (see loadImage), but the thumbnail views
            // are still made visible.
            loadImage(ivProductImage, productImage);

            tvItems.setVisibility(View.VISIBLE);
            tvItems.setText(String.valueOf(1));
            tvItemLabel.setVisibility(View.VISIBLE);
            tvItemLabel.setText(ThemeColors.Companion.getInstance(App.context).getString(R.string.item));
            tvPriceTotal.setVisibility(View.VISIBLE);
            tvSaved.setVisibility(View.VISIBLE);
            tvSavedDetails.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        }
        tvAddToCart.setEnabled(true);
        isDealState = isDeal;
    }

    /**
     * When StringUtils.isEmpty rejects the image string, the view is left untouched and keeps
     * whatever it showed before. Otherwise the URL also serves as the transform key, the same
     * drawable is used as placeholder and error image, and caching is on.
     */
    public void loadImage(ImageView imageView, String image) {
        if (!StringUtils.isEmpty(image)) {
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.transformKey = image;
            request.url = image;
            request.errorDrawable = ThemeColors.Companion.getInstance(App.context).getDrawable(2131231320);
            request.placeholder = ThemeColors.Companion.getInstance(App.context).getDrawable(2131231320);
            request.useCache = true;
            request.load(imageView);
        }
    }

    /**
     * Visibility changes at once and the animation runs on top of it: fade-in for VISIBLE, and
     * fade-out for any other value, including INVISIBLE.
     */
    public final void animateTitle(int visibility) {
        tvTitle.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            tvTitle.startAnimation(fadeInAnimation);
        } else {
            tvTitle.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Puts the name in both title views, hides the description when the long text is empty, and
     * loads the image into the header's expanded image. bindLinks and bindCategory do the same
     * from their own models.
     */
    public void bindProduct(ProductDbDto product) {
        tvTitle.setText(product.getName());
        tvTitleLarge.setText(product.getName());
        if (StringUtils.isEmpty(product.getLongDesc())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(product.getLongDesc());
        }
        String image = product.getImage();
        loadImage(expandedImage, image);
    }

    public void bindLinks(ProductLinks links) {
        tvTitle.setText(links.getTitle());
        tvTitleLarge.setText(links.getTitle());
        if (StringUtils.isEmpty(links.getLongDesc())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(links.getLongDesc());
        }
        String image = links.getImage();
        loadImage(expandedImage, image);
    }

    public void bindCategory(CategoryModel categoryModel) {
        tvTitle.setText(categoryModel.getName());
        tvTitleLarge.setText(categoryModel.getName());
        if (StringUtils.isEmpty(categoryModel.getLongDesc())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(categoryModel.getLongDesc());
        }
        String image = categoryModel.getImage();
        loadImage(expandedImage, image);
    }

    /**
     * Only a positive price is shown, so 0 or a negative value clears the text. The format string
     * receives the formatted amount first and the configured currency symbol second. The null
     * check lets this run before binding or after unbinding without error.
     */
    public void setPrice(float price) {
        if (tvPrice != null) {
            if (price > 0)
                tvPrice.setText(String.format(ThemeColors.Companion.getInstance(App.context).getString(R.string.txt_product_price), StringUtils.formatPrice(price),
                        AppComponent.get().appConfig.getCurrencySymbol()));
            else
                tvPrice.setText(null);
        }
    }

    /**
     * Follows the same rule as setPrice, applied to the header price view.
     */
    public void setPriceHeader(float price) {
        if (tvPriceHeader != null) {
            if (price > 0)
                tvPriceHeader.setText(String.format(ThemeColors.Companion.getInstance(App.context).getString(R.string.txt_product_price), StringUtils.formatPrice(price),
                        AppComponent.get().appConfig.getCurrencySymbol()));
            else
                tvPriceHeader.setText(null);
        }
    }

    /**
     * Does nothing while the fragment has no activity or view. Showing the deal size row hides the
     * header price and hiding the row shows it, so exactly one of the two is visible.
     */
    public void setDealSizeVisible(boolean show) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (llDealSize != null && tvPriceHeader != null) {
            llDealSize.setVisibility(show ? View.VISIBLE : View.GONE);
            tvPriceHeader.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the message at once and posts an ErrorHideTask for this fragment 2000 ms later on the
     * calling thread's looper; each call posts its own task.
     */
    public void showErrorMessage(String errorMessage) {
        tvErrorMsg.setText(errorMessage);
        tvErrorMsg.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new ErrorHideTask(this), 2000);
    }

    /**
     * Unlike showErrorMessage, this message stays until the next call; an empty message hides the
     * view instead of showing blank text.
     */
    public void showStrictError(String errorMessage) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        tvErrorMsgStrict.setText(errorMessage);
        tvErrorMsgStrict.setVisibility(StringUtils.isEmpty(errorMessage) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns with no change when the product or its image is missing; otherwise it shows the
     * thumbnail, removes the padding from the price and savings-detail text, and loads the image.
     */
    public void showProductImage(ProductDbDto productDbDto) {
        if (productDbDto == null || StringUtils.isEmpty(productDbDto.getImage())) {
            return;
        }
        ivProductImage.setVisibility(View.VISIBLE);
        ncvProductImage.setVisibility(View.VISIBLE);
        tvPrice.setPadding(0, 0, 0, 0);
        tvSavedDetails.setPadding(0, 0, 0, 0);
        loadImage(ivProductImage, productDbDto.getImage());
    }

    /**
     * The item count and label use INVISIBLE so they keep their space in the layout, while the
     * thumbnail and its card use GONE and give up theirs.
     */
    public final void hideItemDetails() {
        tvItems.setVisibility(View.INVISIBLE);
        tvItemLabel.setVisibility(View.INVISIBLE);
        ivProductImage.setVisibility(View.GONE);
        ncvProductImage.setVisibility(View.GONE);
        tvPrice.setVisibility(View.VISIBLE);
        tvSavedDetails.setVisibility(View.VISIBLE);
        tvSaved.setVisibility(View.INVISIBLE);
    }

    /**
     * Acts only while isResetActive is true, that is, after disableReset has run. It restores the
     * raised shadows and normal colors and fades the title in. The flag is cleared first, so a
     * second call returns at once.
     */
    public void enableReset() {
        if (isResetActive) {
            isResetActive = false;
            nibBack.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_back_button_shadow));
            btnReset.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_back_button_shadow));
            nibBack.setShadowColorLight(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white));
            btnReset.setShadowColorLight(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white));
            btnReset.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_back_button));
            btnReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_edit_cursor));

            tvTitle.setVisibility(View.VISIBLE);
            animateTitle(View.VISIBLE);
        }
    }

    /**
     * Acts only while isResetActive is false. It flattens both buttons by making their shadows
     * transparent, gives the reset button its own background and white text, and hides the title.
     */
    public void disableReset() {
        if (!isResetActive) {
            isResetActive = true;
            nibBack.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(android.R.color.transparent));
            btnReset.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(android.R.color.transparent));
            nibBack.setShadowColorLight(ThemeColors.Companion.getInstance(App.context).getColor(R.color.transparent));
            btnReset.setShadowColorLight(ThemeColors.Companion.getInstance(App.context).getColor(R.color.transparent));
            btnReset.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_reset_bg));
            btnReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            tvTitle.setVisibility(View.GONE);
            animateTitle(View.GONE);
        }
    }

    /**
     * Callback the attaching context must implement; back() is called when the back button is
     * tapped.
     */
    public interface Host extends BaseHost {
        void back();
    }
}
