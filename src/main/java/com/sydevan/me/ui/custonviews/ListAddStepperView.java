/*
 * Provides a compact quantity control for list items that switches, with an animation, between a
 * title-only layout and a stepper layout with add and remove icons. Quantities travel as
 * Event<QuantityChange> through quantitySubject, which initViews subscribes to using
 * ListQuantityMapper and ListQuantityConsumer, each built with this view. setQuantityAndTitle is
 * the entry point for a bound item: it picks the layout, emits the quantity again and sets either
 * the title or an add placeholder. Clicks on the title and on the icons go to separate listener
 * classes that receive this view. updateQuantity reports lowered quantities to the
 * ListQuantityListener.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.ph.egypt.R;

import io.reactivex.internal.functions.Functions;

import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import app.core.common.shared.support.util.ListErrorHandlers;
import app.core.common.shared.support.util.ListAddIconClickListener;
import app.core.common.shared.support.util.ListQuantityConsumer;
import app.core.common.shared.support.util.ListQuantityMapper;
import app.core.common.shared.support.util.ListRemoveIconClickListener;
import app.core.common.shared.support.util.TitleClickListener;
import app.core.common.support.internal.misc.StateSubject;
import app.core.common.support.internal.misc.DisposableBag;
import app.core.common.support.internal.misc.TransitionUtils;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ListAddStepperView extends ConstraintLayout {

    public static final String TAG = ListAddStepperView.class.getSimpleName();
    public AppCompatImageView addIcon, removeIcon;
    public TextView quantityText;
    public AppCompatTextView titleText;
    public DisposableBag disposables;
    public ListQuantityListener listener;

    public ConstraintLayout container;
    public ConstraintSetBuilder quantityStepperSet, addStepperSet;

    public Event<QuantityChange> quantityEvent;
    public StateSubject<Event<QuantityChange>> quantitySubject;
    public int maxQty, totalMaxQty, totalSelectedQty;
    public boolean showPopupOnRemoval;

    public long lastEventTime;

    public ListAddStepperView(Context context) {
        // initViews is not called here, so titleText, addIcon, container and both constraint sets
        // stay null, and setQuantityAndTitle would throw.
        super(context);
        disposables = new DisposableBag();
        quantityEvent = new Event<>(new QuantityChange(0, true));
        quantitySubject = new StateSubject<>(quantityEvent);
        // Each limit defaults to 1000 until the host calls the matching setter.
        maxQty = 1000;
        totalMaxQty = 1000;
        totalSelectedQty = 1000;
    }

    public ListAddStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disposables = new DisposableBag();
        quantityEvent = new Event<>(new QuantityChange(0, true));
        quantitySubject = new StateSubject<>(quantityEvent);
        maxQty = 1000;
        totalMaxQty = 1000;
        totalSelectedQty = 1000;
        initViews(context);
    }

    public ListAddStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disposables = new DisposableBag();
        quantityEvent = new Event<>(new QuantityChange(0, true));
        quantitySubject = new StateSubject<>(quantityEvent);
        maxQty = 1000;
        totalMaxQty = 1000;
        totalSelectedQty = 1000;
        initViews(context);
    }

    public void initViews(Context context) {
        setSaveEnabled(true);
        // The title-only layout is inflated first, and addStepperSet below is loaded from the same
        // resource, so applying it restores this starting arrangement.
        LayoutInflater.from(context).inflate(R.layout.layout_list_add_stepper_view, this);
        titleText = findViewById(R.id.tv_title);
        quantityText = findViewById(R.id.tv_quantity);

        addIcon = findViewById(R.id.iv_add_quantity);
        removeIcon = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        quantityStepperSet = new ConstraintSetBuilder();
        addStepperSet = new ConstraintSetBuilder();
        quantityStepperSet.load(getContext(), R.layout.layout_list_quantity_stepper_view);
        addStepperSet.load(getContext(), R.layout.layout_list_add_stepper_view);

        // Keeping the Disposable in disposables lets the subscription be released with the bag;
        // errors go to the shared ListErrorHandlers handler.
        disposables.add(quantitySubject.observe(new ListQuantityMapper(this))
                .subscribe(new ListQuantityConsumer(this), ListErrorHandlers.onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // The title acts as a tap target in its own right, handled by TitleClickListener with
        // access to this view.
        titleText.setOnClickListener(new TitleClickListener(this));

        addIcon.setOnClickListener(new ListAddIconClickListener(this));

        removeIcon.setOnClickListener(new ListRemoveIconClickListener(this));

        quantityEvent.getData();



    }

    public StateSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantitySubject;
    }

    /**
     * Animates the children with a 250 ms ChangeBounds transition, eased by FastOutSlowIn, into
     * the stepper arrangement.
     */
    public final void applyQuantityStepperLayout() {
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionUtils.beginTransition(this, transition);
        quantityStepperSet.applyTo(container);
    }

    /**
     * Runs the same 250 ms transition back into the title-only arrangement.
     */
    public final void applyAddStepperLayout() {
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionUtils.beginTransition(this, transition);
        addStepperSet.applyTo(container);
    }




    /**
     * A quantity above 0 shows the stepper; 0 or less shows only the title. The same Event
     * instance is updated and emitted again rather than replaced.
     */
    public void setQuantityAndTitle(int qty, String title) {
        if (qty > 0) applyQuantityStepperLayout();
        else applyAddStepperLayout();


        quantityEvent.setData(new QuantityChange(qty, true));
        quantitySubject.onNext(quantityEvent);
        updateAddIcon(qty);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the localized add
        // string with a leading add icon. A real title clears any icon left by an earlier call,
        // which matters when the view is reused for another item.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            titleText.setText(getContext().getString(R.string.add));
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(ColorCompat.Drawables.getDrawable(getContext(), R.drawable.ic_small_add), null, null, null);
        }
    }

    public void setMaxQty(int maxQty) {
        // Zero is ignored and keeps the previous cap, 1000 by default; negative values are
        // accepted as they are.
        if (maxQty != 0) {
            this.maxQty = maxQty;
        }
    }

    public void setTotalMaxQty(int totalMaxQty) {
        this.totalMaxQty = totalMaxQty;
    }

    public void setTotalSelectedQty(int totalSelectedQty) {
        this.totalSelectedQty = totalSelectedQty;
    }

    public final void updateAddIcon(int qty) {
        // Only exact equality dims the icon: with maxQty 5, quantity 5 gets the disabled
        // background, while any other value gets the enabled one.
        if (qty == maxQty) {
            addIcon.setBackground(ColorCompat.Drawables.getDrawable(getContext(), R.drawable.red_button_disable));
        } else
            addIcon.setBackground(ColorCompat.Drawables.getDrawable(getContext(), R.drawable.red_button));
    }

    /**
     * A lowered quantity: the add icon follows it and the listener is told.
     */
    public final void updateQuantity(int qty) {
        updateAddIcon(qty);
        // The icon is updated first; a null listener only skips the report.
        if (listener != null) listener.onQuantityDecreased(qty);
    }

    public void setListener(ListQuantityListener quantityListener) {
        listener = quantityListener;
    }

    public void setShowPopupOnRemoval(boolean value) {
        showPopupOnRemoval = value;
    }

    /**
     * Host callbacks for quantity changes; within this class only updateQuantity calls into the
     * listener.
     */
    public interface ListQuantityListener {
        void onQuantityDecreased(int qty);
        void onQuantityIncreased(int qty);
    }
}
