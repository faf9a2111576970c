/*
 * A deal toggle button that swaps its container between an add layout and a delete layout and sets
 * its label and start icon from a quantity. updateState is the main entry point: it records
 * isAddOn and buttonText, picks the layout and delete icon, emits the quantity through
 * quantitySubject, and then sets the title text and drawable. setButtonText relabels the title
 * using the quantity last held by the subject. init inflates the add layout, loads both constraint
 * sets and attaches title and remove click listeners that receive this view, without subscribing
 * to the subject.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AddToDealRemoveClickListener;
import app.core.common.support.internal.misc.AddToDealTitleClickListener;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import android.view.animation.OvershootInterpolator;
import app.core.common.support.internal.misc.StateSubject;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.TransitionUtils;

public class AddToDealView extends ConstraintLayout {
    public AppCompatImageView removeQuantityView;
    public long timestamp;
    public AppCompatTextView titleView;
    /**
     * Shared Event that updateState mutates and re-emits; setButtonText reads the quantity back
     * from the subject's current event.
     */
    public Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(0, true));
    public ConstraintSetBuilder deleteLayout;
    public ConstraintSetBuilder addLayout;
    public ConstraintLayout container;
    public StateSubject<Event<QuantityChange>> quantitySubject = new StateSubject<>(quantityEvent);
    /**
     * A boolean here; updateState uses it to decide whether the title shows a start icon.
     */
    public boolean isAddOn;
    /**
     * A non-empty value replaces both the default add text and the default added text.
     */
    public String buttonText;

    /**
     * Runs init like the other constructors, so titleView is set.
     */
    public AddToDealView(Context context) {
        super(context);
        init(context);
    }

    public AddToDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddToDealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(MenuViewHolder.ItemActionListener listener) {}

    public interface OnAddToDealListener {}

    public void setAddonDialogListener(AddToDealView.OnAddToDealListener listener) {}

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {}

    public StateSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantitySubject;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        // The text depends on the quantity held by the subject, not an argument. At quantity 0 an
        // empty buttonText gives R.string.add, and at any other quantity it gives
        // R.string.added_text; a non-empty buttonText is used in both cases.
        titleView.setText(quantitySubject.value().peekContent().getQuantity() == 0 ?
                (StringUtils.isEmpty(buttonText) ? titleView.getContext().getString(R.string.add) : buttonText) :
                (StringUtils.isEmpty(buttonText) ? titleView.getContext().getString(R.string.added_text): buttonText));
    }

    public void init(Context context) {
        setSaveEnabled(true);
        // The view starts in the add arrangement because this is the same layout resource that
        // addLayout loads.
        LayoutInflater.from(context).inflate(R.layout.layout_add_to_deal_view, this);
        titleView = findViewById(R.id.tv_title);
        removeQuantityView = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);
        deleteLayout = new ConstraintSetBuilder();
        addLayout = new ConstraintSetBuilder();
        deleteLayout.loadLayout(getContext(), R.layout.layout_delete_view);
        // Both sets are loaded once here; updateState applies one of them to container on every
        // call.
        addLayout.loadLayout(getContext(), R.layout.layout_add_to_deal_view);

        titleView.setOnClickListener(new AddToDealTitleClickListener(this));

        removeQuantityView.setOnClickListener(new AddToDealRemoveClickListener(this));

        quantityEvent.getData();
    }

    public void updateState(int quantity, boolean isAddOn, String buttonText) {
        this.isAddOn = isAddOn;
        this.buttonText = buttonText;
        // Any positive quantity switches to the delete layout and icon, and zero or a negative
        // value switches to the add layout.
        if (quantity > 0) {
            // Puts 7 units of padding, converted by toPixels, on every side of the delete icon
            // before it is swapped in.
            removeQuantityView.setPadding(AppSettingsNavigator.toPixels(7, App.appContext),AppSettingsNavigator.toPixels(7, App.appContext),AppSettingsNavigator.toPixels(7, App.appContext),AppSettingsNavigator.toPixels(7, App.appContext));
            removeQuantityView.setImageDrawable(ThemeColors.resources.get(App.appContext).getDrawable(R.drawable.ic_delete_product_white));
            Transition titleTransition = new ChangeBounds();
            titleTransition.setDuration(250);
            titleTransition.setInterpolator(new OvershootInterpolator());
            // The transition begins before the constraint set is applied, so the layout change
            // animates over 250 ms with an overshoot.
            TransitionUtils.beginTransition(this, titleTransition);
            deleteLayout.applyTo(container);
        } else {
            Transition titleTransition = new ChangeBounds();
            titleTransition.setDuration(250);
            titleTransition.setInterpolator(new OvershootInterpolator());
            TransitionUtils.beginTransition(this, titleTransition);
            addLayout.applyTo(container);
        }

        // The subject is updated before the title text is set, so a later setButtonText call reads
        // this quantity.
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);

        titleView.setText(quantity == 0 ?
                (StringUtils.isEmpty(buttonText) ? titleView.getContext().getString(R.string.add) : buttonText) :
                (StringUtils.isEmpty(buttonText) ? titleView.getContext().getString(R.string.added_text): buttonText));

        // For non-add-ons, quantity 0 shows the add icon and quantity 1 shows the tick. A quantity
        // of 2 or more leaves whatever icon was already there. For example, updateState(2, false,
        // null) shows added_text and keeps the previous icon. Add-ons always clear the icon.
        if (!isAddOn) {
            if(quantity == 0)
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(ColorCompat.INSTANCE.getDrawable(titleView.getContext(), R.drawable.ic_add), null, null, null);
            else if (quantity == 1)
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(ColorCompat.INSTANCE.getDrawable(titleView.getContext(), R.drawable.ic_tick), null, null, null);
        } else
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }
}
