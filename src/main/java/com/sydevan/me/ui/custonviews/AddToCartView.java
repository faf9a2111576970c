/*
 * An add-to-cart control that switches its container between a button constraint set and a
 * quantity-stepper constraint set, holding the current count in a shared Event pushed through
 * quantitySubject. init inflates the button layout, loads both constraint sets, subscribes an
 * AddToCartConsumer and wires the title and plus/minus clicks to listeners that receive this view.
 * setInitialQuantity chooses the layout from the quantity and emits the value. Unlike the add-on
 * stepper, the animations only swap constraints and never resize the container.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.ph.egypt.R;

import io.reactivex.internal.functions.Functions;

import app.core.common.support.internal.misc.AddToCartAddClickListener;
import app.core.common.support.internal.misc.AddToCartConsumer;
import app.core.common.support.internal.misc.AddToCartObserver;
import app.core.common.support.internal.misc.AddToCartRemoveClickListener;
import app.core.common.support.internal.misc.AddToCartTitleClickListener;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import app.core.common.support.internal.misc.DisposableBag;
import app.core.common.support.internal.misc.AddToCartErrorLogger;
import android.view.animation.OvershootInterpolator;
import app.core.common.support.internal.misc.StateSubject;
import app.core.common.support.internal.misc.TransitionUtils;

public class AddToCartView extends ConstraintLayout {
    public TextView quantityView;
    public ConstraintLayout container;
    public AppCompatImageView addQuantityView;
    public AppCompatImageView removeQuantityView;
    public boolean showPopupOnRemoval;
    /**
     * Only stored here; the click listeners built in init get this view and can read this field.
     */
    public OnAddToCartListener listener;
    /**
     * Stored by setAddonDialogListener; its interface declares no methods.
     */
    public AddonDialogListener addonDialogListener;
    public static final int DEFAULT_VALUE = 0;
    public long timestamp;
    public DisposableBag disposables = new DisposableBag();
    /**
     * A single Event mutated and re-emitted on each update, so the subject always carries this
     * same object.
     */
    public Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(DEFAULT_VALUE, true));
    public StateSubject<Event<QuantityChange>> quantitySubject = new StateSubject<>(quantityEvent);
    public ConstraintSetBuilder quantityConstraintSet;
    public ConstraintSetBuilder addToCartConstraintSet;
    public AppCompatTextView titleView;

    /**
     * Inflates the layout and sets up the subscription like the other constructors.
     */
    public AddToCartView(Context context) {
        super(context);
        init(context);
    }

    public AddToCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddToCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getQuantity() {
        // Reads the quantity from the subject's current event rather than from the text view, and
        // returns 0 only if the subject is null.
        return quantitySubject != null ? quantitySubject.value().peekContent().getQuantity() : 0;
    }

    public StateSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantitySubject;
    }

    public void setAddonDialogListener(AddonDialogListener addonDialogListener) {
        this.addonDialogListener = addonDialogListener;
    }

    public void setInitialQuantity(int quantity) {
        // Only the sign of the quantity matters here: a positive value shows the stepper, and zero
        // or a negative value shows the plain button.
        if (quantity > 0)
            animateToQuantityView();
        else {
            animateToAddToCart();
        }
        // The value is emitted after the layout change, so observers see the layout that matches
        // it.
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);
    }

    public void setListener(OnAddToCartListener listener) {
        this.listener = listener;
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }

    public final void animateToAddToCart() {
        Transition changeBoundsTransition = new ChangeBounds();
        changeBoundsTransition.setDuration(250);
        changeBoundsTransition.setInterpolator(new OvershootInterpolator());
        // The transition begins before the constraint set is applied, so ChangeBounds animates the
        // move over 250 ms with an overshoot.
        TransitionUtils.beginTransition(this, changeBoundsTransition);
        addToCartConstraintSet.applyTo(container);
    }

    public void init(Context context) {
        setSaveEnabled(true);
        // The inflated layout is the same resource that addToCartConstraintSet loads below, so the
        // view starts in the button arrangement.
        LayoutInflater.from(context).inflate(R.layout.layout_add_to_cart_view, this);
        titleView = findViewById(R.id.tv_title);
        quantityView = findViewById(R.id.tv_quantity);
        addQuantityView = findViewById(R.id.iv_add_quantity);
        removeQuantityView = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);
        quantityConstraintSet = new ConstraintSetBuilder();
        addToCartConstraintSet = new ConstraintSetBuilder();
        quantityConstraintSet.loadLayout(getContext(), R.layout.layout_quantity_view);
        addToCartConstraintSet.loadLayout(getContext(), R.layout.layout_add_to_cart_view);

        // The disposable is kept in disposables. Errors go to AddToCartErrorLogger.LOGGER, and the
        // completion and subscription callbacks are no-ops.
        disposables.add(quantitySubject.observe(new AddToCartObserver(this))
                .subscribe(new AddToCartConsumer(this), AddToCartErrorLogger.LOGGER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        titleView.setOnClickListener(new AddToCartTitleClickListener(this));
        addQuantityView.setOnClickListener(new AddToCartAddClickListener(this));
        removeQuantityView.setOnClickListener(new AddToCartRemoveClickListener(this));

        // This runs after the subscription and listeners are set up; its return value is
        // discarded.
        quantityEvent.getData();
    }

    public final void animateToQuantityView() {
        Transition changeBoundsTransition = new ChangeBounds();
        changeBoundsTransition.setDuration(250);
        changeBoundsTransition.setInterpolator(new OvershootInterpolator());
        TransitionUtils.beginTransition(this, changeBoundsTransition);
        quantityConstraintSet.applyTo(container);
    }

    /**
     * Declares no methods, so it only serves as a type for setAddonDialogListener.
     */
    public interface AddonDialogListener {}
    /**
     * A callback with a single onAddToCart method, supplied through setListener.
     */
    public interface OnAddToCartListener {
        void onAddToCart();
    }
}
