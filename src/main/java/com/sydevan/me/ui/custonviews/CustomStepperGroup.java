/*
 * Lists the product links of a BundleProductOptions as rows with an image, a title, an optional
 * price and an AddOnsStepperView. Each stepper is seeded with the quantity saved for the same
 * product id in previousOptions. bind must run first: it stores the inflater and both option sets,
 * shows up to maxVisibleItems rows, and adds a trailing "more" text if links remain. Clicking that
 * text only emits an event on moreClickedLiveData. showRemainingItems, called from outside, swaps
 * the text for the remaining rows. Stepper changes go to a QuantityChangeConsumer built with this
 * group, the options and the row index.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.MutableLiveData;
import app.shared.core.common.support.util.QuantityChangeConsumer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class CustomStepperGroup extends LinearLayout implements View.OnClickListener {

    public MutableLiveData<BundleProductOptions> stepperGroupLiveData = new MutableLiveData<>();
    /**
     * Used only to look up starting quantities by product id; null or empty gives every stepper 0.
     */
    public BundleProductOptions previousOptions;
    public BundleProductOptions currentOptions;
    public int maxVisibleItems = 5;
    public LayoutInflater inflater;
    public MutableLiveData<Event<Integer>> moreClickedLiveData = new MutableLiveData<>();

    public CustomStepperGroup(Context context) {
        super(context);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Appends one row for the link at index, and a null link adds nothing. Title and price come
     * from currentOptions while id, image and limits come from the passed options, which are the
     * same object when called from bind and showRemainingItems.
     */
    public final void addItemRow(BundleProductOptions bundleProductOptions, int index) {

        if (bundleProductOptions.getProductLinksList().get(index) == null) {
            return;
        }
        ConstraintLayout item = (ConstraintLayout) inflater.inflate(R.layout.row_customizable_item, null);

        // Row children are read by position (0 image, 1 title, 2 stepper, 3 price), so
        // row_customizable_item must keep this order.
        AppCompatImageView productImage = (AppCompatImageView) item.getChildAt(0);

        AppCompatTextView appCompatTextView = (AppCompatTextView) item.getChildAt(1);
        AppCompatTextView priceTxtView = (AppCompatTextView) item.getChildAt(3);
        appCompatTextView.setText(currentOptions.getProductLinksList().get(index).getTitle());

        AddOnsStepperView addOnsStepperView = (AddOnsStepperView) item.getChildAt(2);
        // Non-add-ons take min and max quantity from the option and hide the price; add-ons show
        // the link price with the stored currency and leave the stepper bounds unset here.
        if (bundleProductOptions.getIsAddon() != 1) {
            addOnsStepperView.setMaxValue(bundleProductOptions.getMaximumQty());
            addOnsStepperView.setMinValue(bundleProductOptions.getMinimumQty());
            priceTxtView.setVisibility(GONE);

        } else {
            priceTxtView.setVisibility(VISIBLE);
            priceTxtView.setText(String.format("%s %s", StringUtils.formatPrice(currentOptions.getProductLinksList().get(index).getPrice()), AppPreferences.getInstance().getCurrency()));
        }
        addOnsStepperView.setIsAddOn(bundleProductOptions.getIsAddon());
        int productId = bundleProductOptions.getProductLinksList().get(index).getId();
        // Stays 0 unless previousOptions has a non-null link with the same id, and the first match
        // wins; with previous ids [4, 9], a row for id 9 takes that link's selection quantity.
        int quantity = 0;
        if (previousOptions != null && previousOptions.getProductLinksList().size() > 0) {
            for (int i = 0; i < previousOptions.getProductLinksList().size(); i++) {

                if (previousOptions.getProductLinksList().get(i) != null &&
                        previousOptions.getProductLinksList().get(i).getId() == productId) {
                    quantity = previousOptions.getProductLinksList().get(i).getSelectionQty();
                    break;
                }
            }
        }
        addOnsStepperView.setInitialQuantity(quantity);

        String imagePath = bundleProductOptions.getProductLinksList().get(index).getImage();
        GlideWrapper.ImageRequest imageRequest = new GlideWrapper.ImageRequest();
        imageRequest.transformKey = imagePath;
        imageRequest.url = ViewUtils.appendPrefixAndString(new StringBuilder(), imagePath);
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        imageRequest.errorDrawable = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        imageRequest.placeholder = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        imageRequest.useCache = true;
        imageRequest.source = 1;
        imageRequest.load(productImage);

        // Quantity changes are observed on the main thread and passed to a consumer given this
        // group, the options, the stepper and the row index.
        addOnsStepperView.getQuantityObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityChangeConsumer(this, bundleProductOptions,
                  addOnsStepperView, index), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        this.addView(item);

    }
    
    public void bind(BundleProductOptions previousOptions, BundleProductOptions currentOptions, LayoutInflater inflater) {
        this.inflater = inflater;
        this.previousOptions = previousOptions;
        this.currentOptions = currentOptions;

        // With 8 links and maxVisibleItems 5, rows 0 to 4 are added, then a "more" text formatted
        // with 3.
        int min = Math.min(currentOptions.getProductLinksList().size(), maxVisibleItems);
        for (int i = 0; i < min; i++) {
            addItemRow(currentOptions, i);
        }

        if (min != currentOptions.getProductLinksList().size()) {
            int more = currentOptions.getProductLinksList().size() - min;
            AppCompatTextView moreTxt = (AppCompatTextView) this.inflater.inflate(R.layout.item_text_more, null);
            moreTxt.setOnClickListener(this);
            moreTxt.setText(String.format(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.more), String.valueOf(more)));
            moreTxt.setOnClickListener(this);
            addView(moreTxt);
        }

    }

    /**
     * The last child is taken to be the "more" text from bind; it is removed, and rows from
     * maxVisibleItems to the end are appended.
     */
    public void showRemainingItems() {
        int index = this.getChildCount() - 1;
        removeViewAt(index);
        for (int i = maxVisibleItems; i < currentOptions.getProductLinksList().size(); i++) {
            addItemRow(currentOptions, i);
        }
    }

    public MutableLiveData<Event<Integer>> getMoreClickedLiveData() {
        return moreClickedLiveData;
    }

    public MutableLiveData<BundleProductOptions> getStepperGroup() {
        return stepperGroupLiveData;
    }

    @Override
    public void onClick(View v) {

        // Only text view clicks emit; the Event wraps the value 1.
        if (v instanceof AppCompatTextView)
            moreClickedLiveData.setValue( new Event<>(1));
    }
}
