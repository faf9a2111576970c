/*
 * Base for item-detail screens: it inflates a shared detail layout, places a subclass's own layout
 * inside its customize container, binds the views, and wires cart updates, back handling and a
 * one-time button styling. The lifecycle order matters: onAttach requires a Host context, and
 * onCreate stores the activity and loads the fade animations. onCreateView inflates and binds,
 * onViewCreated sets the back listener and styling, and onDestroyView unbinds, resets the styling
 * flag and disposes any stored subscription. Subclasses supply getCustomLayoutId.
 */
package com.sydevan.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.google.android.material.appbar.AppBarLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

import io.reactivex.disposables.Disposable;

import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ImageEtagEntity;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.ParentActivity;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModelProvider;
import lib.shared.common.core.support.util.CartObserver;
import lib.shared.common.core.support.util.BackClickListener;
import lib.shared.common.core.support.util.EtagKey;

public abstract class MenuBaseFragment extends BaseFragment {

    @BindView(R.id.tv_add_to_cart)
    public AppCompatTextView tvAddToCart;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.nib_back)
    public NeumorphImageButton nibBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_des)
    public AppCompatTextView tvDes;
    @BindView(R.id.tv_price_header)
    public AppCompatTextView tvPriceHeader;
    @BindView(R.id.tv_title_large)
    public AppCompatTextView tvTitleLarge;
    @BindView(R.id.nb_reset)
    public NeumorphButton btnReset;
    @BindView(R.id.expandedImage)
    public AppCompatImageView expandedImage;
    @BindView(R.id.ll_location_container)
    public LinearLayout scvCustomizeContainer;
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;
    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;
    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemLabel;


    /**
     * Loaded in onCreate, so animateTitleVisibility must not run before onCreate.
     */
    public Animation fadeIn;
    public Animation fadeOut;
    /**
     * Set in onAttach from the context, which must implement Host or the attach fails.
     */
    public MenuBaseFragment.Host host;
    /**
     * Set once the reset styling has run on the current view; cleared when the view is destroyed.
     */
    public boolean initialized = false;
    /**
     * Whatever is stored here is disposed in onDestroyView when still active, so it does not
     * outlive the view.
     */
    public Disposable disposable;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView, where unbinding
     * nulls the bound view fields.
     */
    public Unbinder binding;
    /**
     * Cast in onCreate, and later supplies the inflater for the custom content in onCreateView.
     */
    public ParentActivity activity;

    /**
     * Loads imageUrl into imageView, with the placeholder background shown while loading and on
     * error. imageEtagEntity must not be null. Its etag becomes the request signature, with "0"
     * used when the etag is null, so the same URL with a different etag gets a different
     * signature.
     */
    public void loadImage(ImageView imageView, String imageUrl, ImageEtagEntity imageEtagEntity) {
        ImageLoader.with(imageView)
                .load(imageUrl)
                .placeholder(ThemeColors.instance.with(App.appContext)
                        .drawable(R.drawable.placeholder_bg))
                .error(ThemeColors.instance.with(App.appContext)
                        .drawable(R.drawable.placeholder_bg))
                .signature(new EtagKey
                        (imageEtagEntity.getEtag() != null ? imageEtagEntity.getEtag() : "0"))
                .into(imageView);
    }

    /**
     * Sets tvTitle's visibility and plays a matching animation: fadeIn for VISIBLE, and fadeOut
     * for INVISIBLE and GONE alike. It needs tvTitle bound and the animations loaded, so it only
     * works between onCreateView and onDestroyView.
     */
    public final void animateTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            tvTitle.startAnimation(fadeIn);
        } else {
            tvTitle.startAnimation(fadeOut);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws if the context does not implement Host, so any activity hosting these fragments
        // must implement it.
        if (context instanceof MenuBaseFragment.Host) {
            host = (MenuBaseFragment.Host) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    /**
     * Id of the layout placed inside the customize container. Returning -1 leaves the container as
     * the base layout defines it.
     */
    public abstract int getCustomLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a ParentActivity or this cast throws. onCreateView uses
        // this field, so it relies on onCreate having run first.
        activity = (ParentActivity) getActivity();
        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_item_detail, container, false);
        // Looked up directly because ButterKnife binding happens only after the custom content is
        // added below.
        scvCustomizeContainer = view.findViewById(R.id.ll_location_container);
        if (getCustomLayoutId() != -1) {
            // Clears any children already in the container, so the custom layout replaces them
            // rather than sitting beside them.
            if (scvCustomizeContainer.getChildCount() >= 1) {
                scvCustomizeContainer.removeAllViews();
            }

            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT
                            ,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                // Inflated without a parent, so the root's own layout attributes are not applied.
                // The MATCH_PARENT params built above are passed in their place.
                View customView = layoutInflater.inflate(getCustomLayoutId(), null);
                scvCustomizeContainer.addView(customView, params);
            }
        }

        // Binding runs after the custom content is in the tree, so the lookups see both the base
        // views and the added layout.
        binding = ButterKnife.bind(this, view);

        // The item count and its label start out invisible but still take up their space.
        tvItems.setVisibility(View.INVISIBLE);
        tvItemLabel.setVisibility(View.INVISIBLE);
        tvAddToCart.setText(ThemeColors.instance.with(App.appContext).string(R.string.add_to_cart));
        CartViewModelFactory factory = new CartViewModelFactory(new CartRepositoryHolder
                (AppComponent.getInstance()));
        // The activity-scoped view model, shared by every fragment of the activity.
        CartViewModel cartViewModel = new ViewModelProvider(getActivity(), factory).get(CartViewModel.class);
        // Observed with the view's lifecycle owner, so the observer stops with this view and a new
        // one is registered for each recreated view.
        AppComponent.getInstance().cartLiveData.observe(getViewLifecycleOwner(), new CartObserver(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, and a second unbind on the same binding throws.
        binding.unbind();
        // Reset so applyResetStyle styles the next view created for this fragment.
        initialized = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nibBack.setOnClickListener(new BackClickListener(this));
        // Runs after the views are bound, since it touches nibBack, btnReset and tvTitle.
        applyResetStyle();

    }

    /**
     * Only the first call per view has effect, guarded by initialized.
     */
    public void applyResetStyle() {
        // Example: the first onViewCreated finds initialized false, sets it and styles the
        // buttons. A later call on the same view does nothing until onDestroyView clears the flag.
        if (!initialized) {
            initialized = true;
            // The dark and light shadows of both the back and reset buttons are made transparent.
            nibBack.setShadowColorDark(ThemeColors.instance.with(App.appContext)
                    .color(android.R.color.transparent));
            btnReset.setShadowColorDark(ThemeColors.instance.with(App.appContext)
                    .color(android.R.color.transparent));
            nibBack.setShadowColorLight(ThemeColors.instance.with(App.appContext)
                    .color(R.color.transparent));
            btnReset.setShadowColorLight(ThemeColors.instance.with(App.appContext)
                    .color(R.color.transparent));

            btnReset.setBackgroundColor(ThemeColors.instance.with(App.appContext)
                    .color(R.color.c_reset_bg));
            btnReset.setTextColor(ColorCompat.Resolver.getColor(getActivity(),
                    R.color.white));

            // animateTitleVisibility below sets GONE again and plays fadeOut on the title.
            tvTitle.setVisibility(View.GONE);
            animateTitleVisibility(View.GONE);
        }
    }

    /**
     * Contract the attaching context must implement. It adds nothing to BaseHost.
     */
    public interface Host extends BaseHost {

    }
}
