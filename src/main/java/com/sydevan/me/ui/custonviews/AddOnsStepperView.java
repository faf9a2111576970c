/*
 * A quantity stepper for add-ons that switches its inner container between two constraint layouts:
 * a compact add-to-cart button and a plus/minus quantity display. init inflates the view, loads
 * both constraint sets, subscribes to quantitySubject and attaches click listeners that receive
 * this view. setInitialQuantity and setQuantity put a QuantityChange into the one shared
 * quantityEvent and re-emit it through quantitySubject. setInitialQuantity also picks the layout
 * from the quantity and isAddOn. The animate methods run a short ChangeBounds transition while a
 * constraint set and container size are applied.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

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

import io.reactivex.internal.functions.Functions;

import app.core.common.support.internal.misc.AddOnsAddClickListener;
import app.core.common.support.internal.misc.AddOnsErrorLogger;
import app.core.common.support.internal.misc.AddOnsQuantityConsumer;
import app.core.common.support.internal.misc.AddOnsQuantityObserver;
import app.core.common.support.internal.misc.AddOnsRemoveClickListener;
import app.core.common.support.internal.misc.AddOnsTitleClickListener;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import app.core.common.support.internal.misc.DisposableBag;
import android.view.animation.OvershootInterpolator;
import app.core.common.support.internal.misc.StateSubject;
import app.core.common.support.internal.misc.TransitionUtils;

public class AddOnsStepperView extends ConstraintLayout {
    public TextView quantityView;
    public ConstraintLayout container;
    public AppCompatImageView addQuantityView;
    public AppCompatImageView removeQuantityView;
    /**
     * Upper bound for the quantity, 1000 unless setMaxValue changes it; this class only stores and
     * exposes it.
     */
    public int maxValue = 1000;
    public boolean showPopupOnRemoval;
    public MenuViewHolder.ItemActionListener listener;
    public static final int DEFAULT_VALUE = 0;
    public DisposableBag disposables = new DisposableBag();
    /**
     * A single Event instance that every quantity update mutates and re-emits, so subscribers
     * always receive this same object with new data.
     */
    public Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(DEFAULT_VALUE, true));
    /**
     * Created from quantityEvent as a field initializer, so it exists before the constructor calls
     * init and subscribes to it.
     */
    public StateSubject<Event<QuantityChange>> quantitySubject = new StateSubject<>(quantityEvent);
    public ConstraintSetBuilder quantityConstraintSet;
    public ConstraintSetBuilder addToCartConstraintSet;
    public AppCompatTextView titleView;
    /**
     * Lower bound for the quantity; it defaults to 0 because it is never assigned here.
     */
    public int minValue;
    /**
     * Compared with 1 in setInitialQuantity, where the value 1 lets a zero quantity switch back to
     * the add-to-cart button.
     */
    public int isAddOn;

    /**
     * This constructor also runs init, so child views, constraint sets and the subscription exist.
     */
    public AddOnsStepperView(Context context) {
        super(context);
        init(context);
    }

    public AddOnsStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddOnsStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getIsAddOn() {
        return isAddOn;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getQuantity() {
        // Reads the shown text rather than quantitySubject, and Integer.parseInt throws
        // NumberFormatException if the text is not a plain integer.
        return Integer.parseInt(quantityView.getText().toString());
    }

    public StateSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantitySubject;
    }

    public void setInitialQuantity(int quantity) {
        // Any positive quantity shows the stepper. For zero or less, only isAddOn == 1 returns to
        // the add-to-cart button: quantity 0 with isAddOn 0 keeps the stepper showing 0.
        if (quantity > 0)
            animateToQuantityView();
        else {
            if (isAddOn == 1) {
                animateToAddToCart();
            } else {
                animateToQuantityView();
            }
        }
        // The layout switch runs first and the value is emitted afterwards, so subscribers react
        // to the already chosen layout.
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);
    }

    public void setIsAddOn(int isAddOn) {
        this.isAddOn = isAddOn;
    }

    public void setListener(MenuViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Unlike setInitialQuantity, this does not change the layout; it only re-emits the shared
     * event with the new quantity.
     */
    public void setQuantity(int quantity) {
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }

    public final void animateToAddToCart() {
        Transition changeBoundsTransition = new ChangeBounds();
        changeBoundsTransition.setDuration(250);
        changeBoundsTransition.setInterpolator(new OvershootInterpolator());
        // The transition begins before the constraints and size change, so ChangeBounds can
        // animate from the old bounds to the new ones; the OvershootInterpolator overshoots the
        // target and then settles within 250 ms.
        TransitionUtils.beginTransition(this, changeBoundsTransition);
        addToCartConstraintSet.applyTo(container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The collapsed button gets a fixed size of 60 by 25, converted by toPixels;
        // animateToQuantityView resets it to wrap content.
        layoutParams.width = AppSettingsNavigator.toPixels(60, App.appContext);
        layoutParams.height = AppSettingsNavigator.toPixels(25, App.appContext);
        container.setLayoutParams(layoutParams);
    }

    public void init(Context context) {
        // With setSaveEnabled(true), the framework's save and restore of instance state covers
        // this view.
        setSaveEnabled(true);
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_add_on_stepper, this);
        titleView = findViewById(R.id.tv_title);
        titleView.setAllCaps(true);
        quantityView = findViewById(R.id.tv_quantity);
        addQuantityView = findViewById(R.id.iv_add_quantity);
        removeQuantityView = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);
        quantityConstraintSet = new ConstraintSetBuilder();
        addToCartConstraintSet = new ConstraintSetBuilder();
        quantityConstraintSet.loadLayout(getContext(), R.layout.layout_quantity_view);
        // The two sets are loaded from separate layout resources and later applied to container to
        // switch between the stepper and the button.
        addToCartConstraintSet.loadLayout(getContext(), R.layout.layout_add_to_cart_view);

        // The subscription is kept in disposables so it can be disposed with the view; errors go
        // to AddOnsErrorLogger, and completion and subscription callbacks do nothing.
        disposables.add(quantitySubject.observe(new AddOnsQuantityObserver(this))
                .subscribe(new AddOnsQuantityConsumer(this), AddOnsErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // Each listener receives this view, so the click handlers can read and change its fields
        // and quantity.
        titleView.setOnClickListener(new AddOnsTitleClickListener(this));
        addQuantityView.setOnClickListener(new AddOnsAddClickListener(this));
        removeQuantityView.setOnClickListener(new AddOnsRemoveClickListener(this));

        quantityEvent.getData();
    }

    public final void animateToQuantityView() {
        Transition changeBoundsTransition = new ChangeBounds();
        changeBoundsTransition.setDuration(250);
        changeBoundsTransition.setInterpolator(new OvershootInterpolator());
        TransitionUtils.beginTransition(this, changeBoundsTransition);
        quantityConstraintSet.applyTo(container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Wrap content undoes the fixed 60 by 25 size that animateToAddToCart sets, so the stepper
        // can size itself to its children.
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(layoutParams);
    }
}
