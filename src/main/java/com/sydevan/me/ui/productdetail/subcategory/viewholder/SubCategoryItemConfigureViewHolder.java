/*
 * Shows one configurable product row in a sub-category list: its picture, name, description,
 * price, size and crust choices, and its add-to-deal and stepper controls. The constructor runs
 * once per holder: it binds the views, hides both spinners at zero size, sets the click listeners
 * and subscribes to the two quantity streams. bind() stores the product and its list, then calls
 * bindOptions, updateQuantityState, updateCustomizeButton and updatePrice, which all read the
 * product's helper state. Every one of those methods dereferences product, so bind must run before
 * any of them is called.
 */
package com.sydevan.me.ui.productdetail.subcategory.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.ui.custonviews.AddToDealView;
import com.sydevan.me.ui.custonviews.ListAddStepperView;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.core.base.support.util.OptionSpinnerAdapter;
import app.core.common.support.internal.misc.ConfigureOptionSelectListener;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.Schedulers;
import app.core.common.support.internal.misc.AppPreferences;
import app.shared.common.core.support.util.CrustClickListener;
import app.shared.common.core.support.util.CrustSelectedListener;
import app.shared.common.core.support.util.ProductClickListener;
import app.shared.common.core.support.util.QuantityChangeListener;
import app.shared.common.core.support.util.SizeClickListener;
import app.shared.common.core.support.util.StepperChangeListener;
import app.core.common.support.internal.misc.StringUtils;
import app.shared.common.core.support.util.SubCategoryCallbacks;
import com.sydevan.me.util.GlideWrapper;

public class SubCategoryItemConfigureViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed in by the caller and used as a SubCategoryListFragment inside the stepper callbacks,
     * so any other implementation throws ClassCastException as soon as the stepper quantity
     * changes.
     */
    public final SubCategoryCallbacks.Listener listener;
    public final PizzaBundle pizzaBundle;
    @BindView(R.id.tv_latest_price)
    public AppCompatTextView tvLatestPrice;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_description)
    public SeeMoreTextView tvDescription;
    @BindView(R.id.iv_item_image)
    public AppCompatImageView ivProduct;
    @BindView(R.id.tv_customize)
    public AppCompatTextView tvCustomize;
    @BindView(R.id.tv_size_lbl)
    public AppCompatTextView tvSizeLbl;
    @BindView(R.id.tv_size)
    public AppCompatTextView tvSize;
    @BindView(R.id.spinner_crust)
    public CustomSpinner spinnerCrust;
    @BindView(R.id.add_to_deal)
    public AddToDealView addToDeal;
    @BindView(R.id.tv_crust_lbl)
    public AppCompatTextView tvCrustLbl;
    @BindView(R.id.tv_crust)
    public AppCompatTextView tvCrust;
    @BindView(R.id.spinner_size)
    public CustomSpinner spinnerSize;
    @BindView(R.id.ll_size)
    public LinearLayout llSize;
    @BindView(R.id.ll_crust)
    public LinearLayout llCrust;
    @BindView(R.id.add_to_stepper)
    public ListAddStepperView addToStepper;

    /**
     * Null until bind() runs, and replaced on each bind when the holder is recycled.
     */
    public ProductDbDto product;
    public List<ProductDbDto> productList;


    public SubCategoryItemConfigureViewHolder(View view, final SubCategoryCallbacks.Listener listener, final PizzaBundle pizzaBundle) {
        super(view);
        // Must come first, because every @BindView field is null until ButterKnife fills it from
        // the view.
        ButterKnife.bind(this, view);
        this.listener = listener;
        this.pizzaBundle = pizzaBundle;
        // The spinners are kept invisible and take no space.
        ViewGroup.LayoutParams layoutParams = spinnerSize.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        spinnerSize.setLayoutParams(layoutParams);
        spinnerSize.setVisibility(View.INVISIBLE);
        layoutParams = spinnerCrust.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        spinnerCrust.setLayoutParams(layoutParams);
        spinnerCrust.setVisibility(View.INVISIBLE);

        // Tapping the size or crust row goes to listeners built on this holder, since the spinners
        // themselves have no size to tap.
        llCrust.setOnClickListener(new CrustClickListener(this));
        llSize.setOnClickListener(new SizeClickListener(this));

        // A single listener instance serves both the picture and the customize label.
        ProductClickListener productClickListener = new ProductClickListener(this, view);
        ivProduct.setOnClickListener(productClickListener);
        tvCustomize.setOnClickListener(productClickListener);

        // Stepper changes are forwarded at once to the fragment's quantityListener, with no
        // debounce, unlike the observable stream below.
        addToStepper.setListener(new ListAddStepperView.ListQuantityListener() {
            @Override
            public void onQuantityIncreased(int quantity) {
                ((SubCategoryListFragment) listener).quantityListener.onQuantityIncreased(quantity);
            }

            @Override
            public void onQuantityDecreased(int quantity) {
                ((SubCategoryListFragment) listener).quantityListener.onQuantityDecreased(quantity);
            }
        });

        // Quantity changes are debounced and handled on the main thread.
        this.addToDeal.getQuantityObservable()
                .subscribeOn(Schedulers.b)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityChangeListener(this, view), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());


        // Same pipeline as the add-to-deal stream: with a 300 ms debounce, stepper values emitted
        // at 0, 100 and 200 ms reach StepperChangeListener only once, about 500 ms in, carrying
        // the last value.
        this.addToStepper.getQuantityObservable()
                .subscribeOn(Schedulers.b)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StepperChangeListener(this, view, listener), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Shows the product of the step: its picture, name, description and price, its size and crust
     * pickers (and its customize label) when it has them, and whether it is the step's pick.
     */
    public void bind(ProductDbDto product, List<ProductDbDto> products) {
        // Both fields are kept so that the listeners built on this holder can read the current
        // product and its siblings after binding.
        this.product = product;
        this.productList = products;
        tvTitle.setText(product.getName());
        tvDescription.setText(product.getShortDesc());
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = product.getImage();
        request.transformKey = product.getImage();
        request.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        request.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(ivProduct);
        // A product counts as configurable only when its helper lists at least one option group;
        // otherwise the customize label is removed from the layout.
        boolean configurable = !product.getSubCategoryListHelperUtil().configurableOptions.isEmpty();
        tvCustomize.setVisibility(configurable ? View.VISIBLE : View.GONE);
        bindOptions();
        updateQuantityState();
        updateCustomizeButton();
        updatePrice();
    }

    /**
     * Writes only when the flag actually changes, so passing the current value does nothing.
     * Selecting also sets the deal button to quantity 1 with the update label; deselecting clears
     * the flag but leaves the button as it is.
     */
    public static void updateSelected(SubCategoryItemConfigureViewHolder viewHolder, boolean isSelected) {
        if (isSelected != viewHolder.product.getSubCategoryListHelperUtil().selected) {
            viewHolder.product.getSubCategoryListHelperUtil().selected = isSelected;
            if (isSelected)
                viewHolder.addToDeal.updateState(1, true, viewHolder.addToDeal.getContext().getString(R.string.update));
        }
    }

    public final void updateQuantityState() {

        // Quantity is read before refreshSelection(), so isInCart reflects the selection as it was
        // before the refresh, while isInDeal is read after it.
        int quantity = product.getSubCategoryListHelperUtil().selection.quantity;
        boolean isInCart, isInDeal;
        isInCart = quantity > 0;

        product.getSubCategoryListHelperUtil().refreshSelection();
        isInDeal = product.getSubCategoryListHelperUtil().selected;
        // The stepper is always hidden here and the deal button always shown.
        addToStepper.setVisibility(View.GONE);
        addToDeal.setVisibility(View.VISIBLE);
        // The button shows quantity 1 when the product is in the cart and 0 otherwise; the next
        // step replaces that state when the product is both in the deal and in the cart.
        addToDeal.updateState(isInCart ? 1 : 0, !isInCart && !StringUtils.isEmpty(""), "");
        if (isInDeal && isInCart)
            addToDeal.updateState(1, true, addToDeal.getContext().getString(R.string.update));

        // Size and crust controls are disabled while the quantity is above zero, so the options of
        // a product already in the cart cannot be changed from this row.
        tvSize.setEnabled(!isInCart);
        tvSizeLbl.setEnabled(!isInCart);
        tvCrust.setEnabled(!isInCart);
        tvCrustLbl.setEnabled(!isInCart);
    }

    public final void setCustomizeLabel(String susTitle, int resId) {
        tvCustomize.setText(susTitle);
        tvCustomize.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tvCustomize.getContext(), resId), null);
    }

    /**
     * Stores the row height on the product rather than on the view. If show is false the height is
     * 0. If show is true, extra is used when it is positive: extra 120 gives 120, while extra 0
     * gives 50 dp converted to pixels.
     */
    public final void applyItemHeight(ProductDbDto product, int extra, boolean show) {
        int heightBaseVal = 0;
        if (show)
            heightBaseVal = extra > 0 ? extra : AppSettingsNavigator.dpToPx(50, App.context);
        product.setHeight(heightBaseVal);
    }

    /**
     * Option groups are taken by position: group 0 drives the size row and group 1 drives the
     * crust row.
     */
    public final void bindOptions() {
        List<ConfigurableProductOption> productOptions = product.getSubCategoryListHelperUtil().configurableOptions;
        if (productOptions.size() > 0) {
            llSize.setVisibility(View.VISIBLE);
            final ConfigurableProductOption sizeOption = productOptions.get(0);
            List<Option> options = sizeOption.getOptions();
            // When the group has no option list, the row stays visible but its label, value and
            // spinner keep whatever an earlier bind left in them.
            if (options != null) {
                if (!StringUtils.isEmpty(sizeOption.getSubtitle())) {
                    tvSizeLbl.setText(sizeOption.getSubtitle());
                } else {
                    tvSizeLbl.setText(sizeOption.getTitle());
                }
                // A null result leaves tvSize with its earlier text.
                Option topLevelOption = product.getSubCategoryListHelperUtil().getSelectedOption(options);
                if (topLevelOption != null) {
                    tvSize.setText(topLevelOption.getTitle());
                }

                // The drop-down arrow appears only when there are at least two choices; a single
                // choice gets no arrow and no adapter.
                tvSize.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, options.size() > 1 ? R.drawable.ic_drop_down_arrow : 0, 0);
                if (options.size() > 1) {
                    spinnerSize.setAdapter(null);
                    OptionSpinnerAdapter optionSpinnerAdapter = new OptionSpinnerAdapter(itemView.getContext(), R.layout.custom_size_spinner, options,
                            "horizontal".equals(sizeOption.getOrientation()));
                    spinnerSize.setAdapter(optionSpinnerAdapter);
                    // The spinner starts on the chosen size, so its first report changes nothing.
                    spinnerSize.setSelection(Math.max(0, options.indexOf(topLevelOption)), false);
                    spinnerSize.setOnItemSelectedListener(new ConfigureOptionSelectListener(this, sizeOption, options));
                } else {
                    spinnerSize.setAdapter(null);
                }
            }
        } else {
            llSize.setVisibility(View.GONE);
        }

        productOptions = product.getSubCategoryListHelperUtil().configurableOptions;
        // The crust row needs at least two option groups, so a product with only a size group
        // hides it.
        if (productOptions.size() > 1) {
            llCrust.setVisibility(View.VISIBLE);

            final ConfigurableProductOption crustOption = productOptions.get(1);
            List<Option> options = crustOption.getOptions();
            if (options != null) {
                if (!StringUtils.isEmpty(crustOption.getSubtitle())) {
                    tvCrustLbl.setText(crustOption.getSubtitle());
                } else {
                    tvCrustLbl.setText(crustOption.getTitle());
                }

                Option topLevelOption = product.getSubCategoryListHelperUtil().getSelectedOption(options);
                if (topLevelOption != null) {
                    tvCrust.setText(topLevelOption.getTitle());
                }

                tvCrust.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, options.size() > 1 ? R.drawable.ic_drop_down_arrow : 0, 0);
                if (options.size() > 1) {
                    OptionSpinnerAdapter optionSpinnerAdapter = new OptionSpinnerAdapter(itemView.getContext(), R.layout.custom_size_spinner, options,
                            "horizontal".equals(crustOption.getOrientation()));
                    spinnerCrust.setAdapter(optionSpinnerAdapter);
                    spinnerCrust.setSelection(Math.max(0, options.indexOf(topLevelOption)), false);
                    // Crust picks go to CrustSelectedListener, while size picks go to
                    // ConfigureOptionSelectListener.
                    spinnerCrust.setOnItemSelectedListener(new CrustSelectedListener(this, crustOption, options));
                } else {
                    spinnerCrust.setAdapter(null);
                }
            }
        } else {
            llCrust.setVisibility(View.GONE);
        }
    }

    public final void updateCustomizeButton() {

        // The label reads "customized" with a tick only when the selection is flagged as
        // customized and also differs from the default; otherwise it shows the customize text with
        // an arrow.
        if (product.getSubCategoryListHelperUtil().selection.customized && !product.getSubCategoryListHelperUtil().isDefaultSelection()) {
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customized), R.drawable.ic_customize_tick);
        } else {
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customize), R.drawable.ic_customize_arrow_next);
        }

    }

    public final void updatePrice() {
        // The price comes from the item matching the current option choices; with no matching item
        // the price view is hidden instead of showing a stale value.
        // A product with no size or crust to choose shows its own price.
        Item item = product.getSubCategoryListHelperUtil().findItem(product.getSubCategoryListHelperUtil().configurableOptions);
        // Example: with no option groups, findItem may return null and the product's special
        // original price is shown; with groups but no matching item, the price view is hidden.
        float price = item != null ? item.getFinalSpecialPrice() : product.getSpecialOriginalPrice();
        if (item != null || product.getSubCategoryListHelperUtil().configurableOptions.isEmpty()) {
            tvLatestPrice.setVisibility(View.VISIBLE);
            String currency = AppPreferences.getInstance().getCurrency();
            // The price string is built from the resource pattern, with the formatted price
            // followed by the currency from preferences.
            tvLatestPrice.setText(String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price), StringUtils.formatPrice(price), currency));
            // The currency part of the text is then resized to the dp_13 dimension, so the price
            // and the currency appear at different sizes.
            StringUtils.setSizeSpanFrom(tvLatestPrice, tvLatestPrice.getText().toString(), currency, (int) ResourceProvider.Companion.getInstance(App.context).getDimension(R.dimen.dp_13));
        } else {
            tvLatestPrice.setVisibility(View.GONE);
        }
    }
}
