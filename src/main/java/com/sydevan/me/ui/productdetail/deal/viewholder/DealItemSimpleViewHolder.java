/*
 * Binds one simple product row of a deal list: it shows either a plus/minus stepper or an
 * add-to-deal button, shows an addon card on an addon group's first row, and switches to a
 * disabled layout once a constraint is reached. Quantity changes from both controls pass through a
 * 300 ms debounce and then reach consumer objects on the main thread, while stepper taps also go
 * straight to the listener cast to DealListFragment. The public fields links, productLinksList and
 * dealSelection are read by bindSelection, selectItem and updateEnabledState, so they must be set
 * before those run; updateEnabledState and selectItem dereference links with no null check.
 */
package com.sydevan.me.ui.productdetail.deal.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Constraint;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.AddToDealView;
import com.sydevan.me.ui.custonviews.ListAddStepperView;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.core.main.shared.common.util.AddonClickListener;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.DealBundleHelper;
import app.core.common.support.internal.misc.DealProductAdapter;
import app.core.common.support.internal.misc.DealQuantityConsumer;
import app.core.main.shared.common.util.ItemClickListener;
import app.core.common.support.internal.misc.StepperQuantityConsumer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.Schedulers;

public class DealItemSimpleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cv_addon)
    public CardView cvAddon;
    @BindView(R.id.rb_addon)
    public AppCompatRadioButton rbAddon;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_description)
    public SeeMoreTextView tvDescription;
    @BindView(R.id.iv_item_image)
    public AppCompatImageView ivProduct;
    @BindView(R.id.tv_customize)
    public AppCompatTextView tvCustomize;
    @BindView(R.id.add_to_deal)
    public AddToDealView addToDeal;
    @BindView(R.id.ll_size)
    public LinearLayout llSize;
    @BindView(R.id.ll_crust)
    public LinearLayout llCrust;
    @BindView(R.id.add_to_stepper)
    public ListAddStepperView addToStepper;
    @BindView(R.id.ll_disable_view)
    public LinearLayout llDisableView;
    @BindView(R.id.ll_enable_view)
    public LinearLayout llEnableView;
    public DealProductAdapter.DealAdapterListener listener;
    /**
     * The group's product links, passed to getSelectedQuantity so the stepper learns the quantity
     * already taken across the whole group.
     */
    public List<ProductLinks> productLinksList;
    /**
     * Read by selectItem and updateEnabledState for constraint checks; bindSelection checks its
     * own parameter of the same name, not this field.
     */
    public DealBundleHelper dealSelection;
    /**
     * The item currently bound to this row; callbacks read it when they fire, so after recycling
     * they report the newly bound item.
     */
    public ProductLinks links;

    public DealItemSimpleViewHolder(View view, DealProductAdapter.DealAdapterListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;

        // size and crust options are hidden
        llSize.setVisibility(View.GONE);
        llCrust.setVisibility(View.GONE);

        // Reads the field links at callback time instead of capturing a value, so a recycled
        // holder never reports its previous item.
        addToStepper.setListener(new ListAddStepperView.ListQuantityListener() {
            @Override
            public void onQuantityIncreased(int quantity) {
                ProductLinks links = DealItemSimpleViewHolder.this.links;
                ((DealListFragment) listener).updateQuantity(quantity,links);
            }

            @Override
            public void onQuantityDecreased(int quantity) {
                ((DealListFragment) listener).updateQuantity(quantity, DealItemSimpleViewHolder.this.links);
            }
        });


        // Rapid taps are coalesced: only the last quantity after 300 ms without changes reaches
        // DealQuantityConsumer, and it is delivered on the main thread because it touches views.
        addToDeal.getQuantityObservable().subscribeOn(Schedulers.b).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DealQuantityConsumer(this, view), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());


        // Same debounce for the stepper, so bursts of plus/minus taps produce one
        // StepperQuantityConsumer call with the final quantity.
        addToStepper.getQuantityObservable().subscribeOn(Schedulers.b).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new StepperQuantityConsumer(this, view, listener), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // One ItemClickListener instance serves both the image and the customize text, so both
        // taps behave the same.
        View.OnClickListener onClickListener = new ItemClickListener(this);
        ivProduct.setOnClickListener(onClickListener);
        tvCustomize.setOnClickListener(onClickListener);
        cvAddon.setOnClickListener(new AddonClickListener(this, listener));
    }

    /**
     * With animate true, a non-positive height falls back to 50 dp in pixels (height 0 becomes
     * dpToPx(50)), and a positive height is kept; with animate false the stored height is always
     * 0.
     */
    public final void setItemHeight(ProductLinks links, int heightRequired, boolean animate) {
        if (animate) {
            heightRequired = heightRequired <= 0 ? AppSettingsNavigator.dpToPx(50, App.appContext) : heightRequired;
        } else {
            heightRequired = 0;
        }
        links.setHeight(heightRequired);
    }

    /**
     * Does nothing unless links and its helper are present; the selection quantity drives both the
     * price label and which quantity control is visible.
     */
    public final void bindSelection(int position, DealBundleHelper dealSelection) {

        if (links != null && links.getDealListHelperUtil() != null) {
            int selectedQuantity = links.getDealListHelperUtil().selection.quantity;
            boolean isItemSelected = selectedQuantity > 0;
            int productPrice = 0;
            String price = "";
            // The price label is built only for a positive price on an unselected item: price 25
            // with quantity 0 gives the formatted add-with-price text, quantity 2 leaves it empty.
            if (links.getPrice() > (float) productPrice && !isItemSelected)
                price = String.format(addToDeal.getContext().getString(R.string.format_add_with_price), StringUtils.formatPrice(links.getPrice()) + AppPreferences.getInstance().getCurrency());

            //Set Plus Minus stepper or add to deal btn based on quantity modification property
            if (links.getDealListHelperUtil().isQuantityEditable()) {
                addToStepper.setVisibility(View.VISIBLE);
                addToDeal.setVisibility(View.GONE);
                // The stepper gets two caps: the bundle option's total maximum and this item's own
                // maximum, plus the total already selected in the group.
                addToStepper.setQuantityAndTitle(selectedQuantity, price);
                addToStepper.setTotalMaxQty(links.getDealListHelperUtil().bundleOption.getMaximumQty());
                addToStepper.setMaxQty(links.getMaximum());
                addToStepper.setTotalSelectedQty(links.getDealListHelperUtil().getSelectedQuantity(productLinksList));
            } else {
                addToStepper.setVisibility(View.GONE);
                addToDeal.setVisibility(View.VISIBLE);
                // The first argument is 1 when selected, otherwise productPrice, which is 0 here;
                // the label flag is true only when a price text was built.
                addToDeal.updateState(isItemSelected ? 1 : productPrice, !StringUtils.isEmpty(price), price);
            }

            // The addon card is shown on the first item of an addon group
            BundleProductOptions products = links.getDealListHelperUtil().bundleOption;
            // Only position 0 of a group whose bundle option has isAddon equal to 1 shows the
            // card; every other row hides it.
            if (position == 0 && products.getIsAddon() == 1) {
                cvAddon.setVisibility(View.VISIBLE);
                // Throws only in this branch, so a null selection is tolerated for rows without an
                // addon card.
                Objects.requireNonNull(dealSelection);
                // the addon is deselected as soon as any item of the group has a quantity
                boolean isOtherGroupItemSelected = false;
                List<ProductLinks> linksList = products.getProductLinksList();
                if (linksList != null) {
                    // Scans every link in the group, this row's included; the first positive
                    // quantity ends the scan.
                    for (int i = 0; i < linksList.size(); i++) {
                        ProductLinks links = linksList.get(i);
                        if (links != null && links.getDealListHelperUtil().selection.quantity > 0) {
                            isOtherGroupItemSelected = true;
                            break;
                        }
                    }
                }
                if (isOtherGroupItemSelected) {
                    // Clears the flag on the shared bundle option too, so later binds of the card
                    // also show it unchecked.
                    products.isAddonSelected = false;
                    rbAddon.setChecked(false);
                } else rbAddon.setChecked(products.isAddonSelected);
            } else {
                cvAddon.setVisibility(View.GONE);
            }
        }


    }

    /**
     * With a constraint, the change is forwarded only while the constraint is not reached, which
     * blocks increments and decrements alike; without a constraint, it is always forwarded.
     */
    public final void selectItem(boolean isIncrement, ProductLinks links) {
        Constraint constraint = links.getDealListHelperUtil().getConstraint();
        if (constraint != null) {
            if (!links.getDealListHelperUtil().isConstraintReached(constraint, dealSelection))
                ((DealListFragment) listener).handleSelection(isIncrement, links);
        } else {
            ((DealListFragment) listener).handleSelection(isIncrement, links);
        }
    }

    public final void updateEnabledState() {
        Constraint constraint = links.getDealListHelperUtil().getConstraint();
        // The disabled layout needs all three: a constraint, that constraint reached, and zero
        // quantity on this item, so rows that already hold a quantity keep the enabled layout.
        if (constraint != null && links.getDealListHelperUtil().isConstraintReached(constraint, dealSelection)
                && links.getDealListHelperUtil().selection.quantity == 0) {
            llDisableView.setVisibility(View.VISIBLE);
            llEnableView.setVisibility(View.GONE);
        } else {
            llDisableView.setVisibility(View.GONE);
            llEnableView.setVisibility(View.VISIBLE);
        }
    }
}
