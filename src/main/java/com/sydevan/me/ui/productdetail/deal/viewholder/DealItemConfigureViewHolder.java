/*
 * Binds one product row in a deal list: title, image, size and crust pickers, a customize label,
 * and either an add button or a quantity stepper. The owner sets productLinks (and
 * productLinksList for stepper totals), then calls bindOptions, updateQuantityViews and
 * updateCustomizeButton. All of these read their state from productLinks.getDealListHelperUtil().
 * User input comes back through listener objects built around this holder: the size and crust
 * rows, the image and customize label, the spinners, and the two quantity views, whose values are
 * debounced before reaching their consumers. The static helpers let those consumers refresh the
 * add button from outside.
 */
package com.sydevan.me.ui.productdetail.deal.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.ui.custonviews.AddToDealView;
import com.sydevan.me.ui.custonviews.ListAddStepperView;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import common.AddToDealQuantityConsumer;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import common.CrustClickListener;
import common.CrustSelectedListener;
import common.CustomizeClickListener;
import app.core.common.support.internal.misc.DealProductAdapter;
import app.common.core.base.support.util.OptionSpinnerAdapter;
import common.SizeClickListener;
import common.SizeSelectedListener;
import common.StepperQuantityConsumer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.Schedulers;

public class DealItemConfigureViewHolder extends RecyclerView.ViewHolder {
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
     * The row currently bound. Every method reads it, so it must be set before any of them runs,
     * or they fail with a NullPointerException.
     */
    public ProductLinks productLinks;
    /**
     * All rows of the deal. It is used to total the quantity already chosen across the list for
     * the stepper's limit.
     */
    public List<ProductLinks> productLinksList;
    /**
     * Also handed to the stepper's consumer. The stepper callbacks cast it to DealListFragment, so
     * any other implementation fails with a ClassCastException on the first tap.
     */
    public final DealProductAdapter.DealAdapterListener listener;
    public final PizzaBundle pizzaBundle;


    public DealItemConfigureViewHolder(View itemView, DealProductAdapter.DealAdapterListener listener, PizzaBundle pizzaBundle) {
        super(itemView);
        // Views must be bound before anything below touches them; otherwise the spinner and click
        // setup would hit null fields.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.pizzaBundle = pizzaBundle;

        // Both spinners keep their place in the layout but take no space and draw nothing. The
        // llSize and llCrust rows receive the taps instead.
        ViewGroup.LayoutParams parms = spinnerSize.getLayoutParams();
        parms.width = 0;
        parms.height = 0;
        spinnerSize.setLayoutParams(parms);
        spinnerSize.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams parms2 = spinnerCrust.getLayoutParams();
        parms2.width = 0;
        parms2.height = 0;
        spinnerCrust.setLayoutParams(parms2);
        spinnerCrust.setVisibility(View.INVISIBLE);

        llCrust.setOnClickListener(new CrustClickListener(this));
        llSize.setOnClickListener(new SizeClickListener(this));


        // One listener instance serves both the image and the customize label, so either tap does
        // the same thing.
        CustomizeClickListener clickListener = new CustomizeClickListener(this, itemView);
        ivProduct.setOnClickListener(clickListener);
        tvCustomize.setOnClickListener(clickListener);

        // Both directions report the new total through DealListFragment.updateQuantity.
        // productLinks is read at tap time, so the row bound then is the one updated.
        this.addToStepper.setListener(new ListAddStepperView.ListQuantityListener() {
            @Override
            public void onQuantityIncreased(int newQuantity) {
                ((DealListFragment) listener).updateQuantity(newQuantity, productLinks);
            }

            @Override
            public void onQuantityDecreased(int newQuantity) {
                ((DealListFragment) listener).updateQuantity(newQuantity, productLinks);
            }
        });

        // debounce passes on only the last quantity after 300 ms with no newer one. For example,
        // taps at 0, 100 and 200 ms yield one value about 500 ms in, delivered on the main thread.
        // Errors go to RxJava's handler for a missing error callback.
        this.addToDeal.getQuantityObservable().subscribeOn(Schedulers.b).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddToDealQuantityConsumer(this, itemView), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // The stepper's stream is debounced the same way, and its consumer also receives the
        // listener.
        this.addToStepper.getQuantityObservable().subscribeOn(Schedulers.b).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StepperQuantityConsumer(this, itemView, listener), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());


    }


    /**
     * Acts only when the flag actually changes. Turning it on also puts the add button in state 1
     * with the update label. Turning it off only clears the flag and leaves the button as it is.
     */
    public static void setDealSelected(DealItemConfigureViewHolder view, boolean isSelected) {
        if (isSelected != view.productLinks.getDealListHelperUtil().dealSelected) {
            view.productLinks.getDealListHelperUtil().dealSelected = isSelected;
            if (isSelected) {
                view.addToDeal.updateState(1, true, view.addToDeal.getContext().getString(R.string.update));
            }
        }
    }

    public static void updateAddButton(DealItemConfigureViewHolder view) {
        float price = 0;
        // Any exception while reading the selected item's price leaves price at 0, which drops the
        // price label below.
        try {
            price = view.productLinks.getDealListHelperUtil().findSelectedItem(view.productLinks.getDealListHelperUtil().configurableOptions).getFinalSpecialPrice();
        } catch (Exception e) {
            // price stays 0 when it can't be read
        }
        int quantity = view.productLinks.getDealListHelperUtil().selection.quantity;
        boolean isInCart = quantity > 0;
        String atCart = "";
        // The price label appears only for a priced item not yet in the cart. For example, price
        // 12.5 with quantity 0 fills format_add_with_price with the formatted price plus currency,
        // while quantity 2 leaves the label empty.
        if (price > 0 && !isInCart)
            atCart = String.format(view.addToDeal.getContext().getString(R.string.format_add_with_price), StringUtils.formatPrice(price) + AppPreferences.getInstance().getCurrency());
        if (view.productLinks.getDealListHelperUtil().isQuantityEditable()) {
            view.addToStepper.setQuantityAndTitle(quantity, atCart);
        } else {
            // The state is 1 when quantity is above 0, otherwise 0. The second argument is true
            // only when the item is out of the cart and a price label exists.
            view.addToDeal.updateState(isInCart ? 1 : 0, !isInCart && !StringUtils.isEmpty(atCart), atCart);
        }
    }


    /**
     * Computes the same label as updateAddButton, but also chooses which quantity control is
     * visible, sets the stepper's limits and enables or disables the size and crust texts.
     */
    public final void updateQuantityViews() {

        int quantity = this.productLinks.getDealListHelperUtil().selection.quantity;
        boolean isInCart = quantity > 0;

        String atCart = "";
        float price = 0;
        try {
            price = productLinks.getDealListHelperUtil().findSelectedItem(productLinks.getDealListHelperUtil().configurableOptions).getFinalSpecialPrice();
        } catch (Exception e) {
            // price stays 0 when it can't be read
        }
        if (price > 0 && !isInCart)
            atCart = String.format(addToDeal.getContext().getString(R.string.format_add_with_price), StringUtils.formatPrice(price) + AppPreferences.getInstance().getCurrency());


        if (this.productLinks.getDealListHelperUtil().isQuantityEditable()) {
            addToStepper.setVisibility(View.VISIBLE);
            addToDeal.setVisibility(View.GONE);
            addToStepper.setQuantityAndTitle(quantity, atCart);
            // The single-item maximum and the total maximum both come from the bundle option's
            // maximum. The total selected quantity is summed over productLinksList, so that list
            // must be set for editable rows.
            addToStepper.setTotalMaxQty(productLinks.getDealListHelperUtil().bundleOption.getMaximumQty());
            addToStepper.setMaxQty(productLinks.getDealListHelperUtil().bundleOption.getMaximumQty());
            addToStepper.setTotalSelectedQty(productLinks.getDealListHelperUtil().getSelectedQuantity(productLinksList));
        } else {
            addToStepper.setVisibility(View.GONE);
            addToDeal.setVisibility(View.VISIBLE);
            addToDeal.updateState(isInCart ? 1 : 0, !isInCart && !StringUtils.isEmpty(atCart), atCart);

            // For a selected deal already in the cart, the update label replaces the state just
            // set.
            if (isInCart && productLinks.getDealListHelperUtil().dealSelected) {
                addToDeal.updateState(1, true, addToDeal.getContext().getString(R.string.update));
            }
        }

        // Size and crust texts are disabled while quantity is above 0.
        tvSize.setEnabled(!isInCart);
        tvSizeLbl.setEnabled(!isInCart);
        tvCrust.setEnabled(!isInCart);
        tvCrustLbl.setEnabled(!isInCart);

    }

    /**
     * Sets the label text and a right-side icon loaded through AppCompatResources, which also
     * resolves vector drawables.
     */
    public final void setCustomizeLabel(String label, int icon) {
        this.tvCustomize.setText(label);
        this.tvCustomize.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(tvCustomize.getContext(), icon), null);
    }

    /**
     * Stores a height on links. Hidden rows get 0. Shown rows keep a positive height, or fall back
     * to 50 dp converted by dpToPx when the height is 0 or negative.
     */
    public final void setLinksHeight(ProductLinks links, int height, boolean isShow) {
        if (isShow)
            height = height > 0 ? height : AppSettingsNavigator.dpToPx(50, App.appContext);
        else height = 0;
        links.setHeight(height);
    }


    /**
     * The first configurable option drives the size row and the second drives the crust row; a
     * missing option hides its row. Each row's label is the option subtitle, or the title when the
     * subtitle is empty.
     */
    public final void bindOptions() {
        List<ConfigurableProductOption> configurableProductOptions = this.productLinks.getDealListHelperUtil().configurableOptions;
        if (configurableProductOptions.size() > 0) {
            llSize.setVisibility(View.VISIBLE);
            ConfigurableProductOption option = configurableProductOptions.get(0);
            List<Option> optionList = option.getOptions();
            // With a null option list, the row stays visible but its label, text and spinner are
            // left as they were.
            if (optionList != null) {
                if (!StringUtils.isEmpty(option.getSubtitle()))
                    tvSizeLbl.setText(option.getSubtitle());
                else tvSizeLbl.setText(option.getTitle());

                Option selectedOption = productLinks.getDealListHelperUtil().getSelectedOption(optionList);

                // When no option is selected, the size text keeps whatever it showed before.
                if (selectedOption != null)
                    tvSize.setText(selectedOption.getTitle());

                tvSize.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, optionList.size() > 1 ? R.drawable.ic_drop_down_arrow : 0, 0);

                // A picker is wired only when there is a choice. With one option or none, the
                // spinner loses its adapter and no arrow is drawn.
                if (optionList.size() > 1) {
                    // The last argument is true only when the option's orientation is exactly
                    // "horizontal".
                    OptionSpinnerAdapter adp1 = new OptionSpinnerAdapter(itemView.getContext(), R.layout.custom_size_spinner, optionList, "horizontal".equals(option.getOrientation()));
                    spinnerSize.setAdapter(adp1);
                    // The spinner starts on the chosen size, so its first report changes nothing.
                    spinnerSize.setSelection(Math.max(0, optionList.indexOf(selectedOption)), false);
                    spinnerSize.setOnItemSelectedListener(new SizeSelectedListener(this, option, optionList));
                } else {
                    spinnerSize.setAdapter(null);
                }
            }

        } else {
            llSize.setVisibility(View.GONE);
        }


        List<ConfigurableProductOption> configurableProductOptions2 = this.productLinks.getDealListHelperUtil().configurableOptions;
        if (configurableProductOptions2.size() > 1) {
            llCrust.setVisibility(View.VISIBLE);
            // The crust row repeats the size logic on the second configurable option.
            ConfigurableProductOption option = configurableProductOptions2.get(1);
            List<Option> optionList = option.getOptions();
            if (optionList != null) {
                if (!StringUtils.isEmpty(option.getSubtitle()))
                    tvCrustLbl.setText(option.getSubtitle());
                else tvCrustLbl.setText(option.getTitle());

                Option selectedOption = productLinks.getDealListHelperUtil().getSelectedOption(optionList);

                if (selectedOption != null)
                    tvCrust.setText(selectedOption.getTitle());

                tvCrust.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, optionList.size() <= 1 ? 0 : R.drawable.ic_drop_down_arrow, 0);
                if (optionList.size() > 1) {

                    OptionSpinnerAdapter adp1 = new OptionSpinnerAdapter(itemView.getContext(), R.layout.custom_size_spinner, optionList, "horizontal".equals(option.getOrientation()));
                    spinnerCrust.setAdapter(adp1);
                    // A selected option missing from the list gives indexOf -1, which Math.max
                    // turns into position 0. The listener is attached only after this selection is
                    // placed.
                    spinnerCrust.setSelection(Math.max(0, optionList.indexOf(selectedOption)), false);
                    spinnerCrust.setOnItemSelectedListener(new CrustSelectedListener(this, option, optionList));
                } else {
                    spinnerCrust.setAdapter(null);
                }
            }

        } else {
            llCrust.setVisibility(View.GONE);
        }

    }


    /**
     * The customized label with a tick shows only when the selection was customized and differs
     * from the default. Otherwise the customize label with an arrow shows.
     */
    public final void updateCustomizeButton() {
        if (productLinks.getDealListHelperUtil().selection.customized && !productLinks.getDealListHelperUtil().isDefaultSelection())
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customized), R.drawable.ic_customize_tick);
        else
            setCustomizeLabel(tvCustomize.getContext().getString(R.string.customize), R.drawable.ic_customize_arrow_next);
    }



}
