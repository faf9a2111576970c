/*
 * Provides an add-to-cart control that switches, with an animation, between two constraint
 * layouts: a single add button, and a stepper with add and remove icons. Quantities travel as
 * Event<QuantityChange> through quantitySubject. setInitialQuantity pushes a value, and the
 * subscription made in initViews maps it with DetailQuantityMapper and hands it to
 * DetailQuantityConsumer, both built with this view. Clicks go to separate listener classes that
 * also receive this view. Only the constructors taking an AttributeSet call initViews, so a view
 * built from code alone has no child views, constraint sets or subscription.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.ph.egypt.R;

import io.reactivex.internal.functions.Functions;

import soup.neumorphism.NeumorphButton;

import app.core.common.shared.support.util.AddButtonClickListener;
import app.core.common.shared.support.util.AddIconClickListener;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.ConstraintSetBuilder;
import app.core.common.shared.support.util.DetailErrorHandlers;
import app.core.common.shared.support.util.DetailQuantityConsumer;
import app.core.common.shared.support.util.DetailQuantityMapper;
import app.core.common.shared.support.util.RemoveIconClickListener;
import app.core.common.support.internal.misc.StateSubject;
import app.core.common.support.internal.misc.DisposableBag;
import app.core.common.support.internal.misc.TransitionUtils;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class DetailAddStepperView extends ConstraintLayout {

    public static final String TAG = DetailAddStepperView.class.getSimpleName();
    public AppCompatImageView addIcon, removeIcon;
    public TextView quantityText;
    public NeumorphButton addButton;
    public DisposableBag disposables;
    public DetailQuantityListener listener;

    public ConstraintLayout container;
    public ConstraintSetBuilder quantityStepperSet, addStepperSet;

    public Event<QuantityChange> quantityEvent;
    public StateSubject<Event<QuantityChange>> quantitySubject;
    public int maxQty, totalMaxQty, totalSelectedQty;
    public boolean showPopupOnRemoval;

    public long lastEventTime;

    public DetailAddStepperView(Context context) {
        // initViews is not called here, so addIcon, container and both constraint sets stay null,
        // and setInitialQuantity on such a view would throw.
        super(context);
        disposables = new DisposableBag();
        quantityEvent = new Event<>(new QuantityChange(0, true));
        quantitySubject = new StateSubject<>(quantityEvent);
        // Each limit defaults to 1000 until the host calls the matching setter.
        maxQty = 1000;
        totalMaxQty = 1000;
        totalSelectedQty = 1000;
    }

    public DetailAddStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disposables = new DisposableBag();
        quantityEvent = new Event<>(new QuantityChange(0, true));
        quantitySubject = new StateSubject<>(quantityEvent);
        maxQty = 1000;
        totalMaxQty = 1000;
        totalSelectedQty = 1000;
        initViews(context);
    }

    public DetailAddStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Inflating the add-button layout makes it the starting state; addStepperSet is loaded
        // from the same layout below, so applying it returns the view to that state.
        LayoutInflater.from(context).inflate(R.layout.layout_add_to_stepper_view, this);
        addButton = findViewById(R.id.nb_add);
        quantityText = findViewById(R.id.tv_quantity);

        addIcon = findViewById(R.id.iv_add_quantity);
        removeIcon = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        quantityStepperSet = new ConstraintSetBuilder();
        addStepperSet = new ConstraintSetBuilder();
        // Both sets are read from layout resources once here and reused by every later switch
        // between the two arrangements.
        quantityStepperSet.load(getContext(), R.layout.layout_quantity_stepper_view);
        addStepperSet.load(getContext(), R.layout.layout_add_to_stepper_view);

        // Keeping the Disposable in disposables lets the subscription be released together with
        // the bag; errors go to the shared DetailErrorHandlers handler.
        disposables.add(quantitySubject.observe(new DetailQuantityMapper(DetailAddStepperView.this))
                .subscribe(new DetailQuantityConsumer(DetailAddStepperView.this), DetailErrorHandlers.onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        addButton.setOnClickListener(new AddButtonClickListener(this));

        addIcon.setOnClickListener(new AddIconClickListener(this));

        removeIcon.setOnClickListener(new RemoveIconClickListener(this));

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
     * Runs the same 250 ms transition back into the add-button arrangement.
     */
    public final void applyAddStepperLayout() {
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionUtils.beginTransition(this, transition);
        addStepperSet.applyTo(container);
    }




    /**
     * The sign of qty picks the layout: 3 shows the stepper, while 0 or a negative value shows the
     * add button. The same Event instance is updated and emitted again, so subscribers get one
     * shared object whose data changes between emissions.
     */
    public void setInitialQuantity(int qty) {
        if (qty > 0) applyQuantityStepperLayout();
        else applyAddStepperLayout();


        quantityEvent.setData(new QuantityChange(qty, true));
        quantitySubject.onNext(quantityEvent);
        updateAddButtonState(qty);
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

    /**
     * Only exact equality dims the add icon: with maxQty 5, quantity 5 shows the disabled
     * background, while 4 or 6 shows the enabled one.
     */
    public final void updateAddButtonState(int qty) {
        if (qty == maxQty) {
            addIcon.setBackground(ColorCompat.Drawables.getDrawable(getContext(), R.drawable.red_button_disable));
        } else
            addIcon.setBackground(ColorCompat.Drawables.getDrawable(getContext(), R.drawable.red_button));
    }

    public void setListener(DetailQuantityListener quantityListener) {
        listener = quantityListener;
    }

    public void setShowPopupOnRemoval(boolean value) {
        showPopupOnRemoval = value;
    }

    /**
     * Declares no methods, so setListener here only stores an object for other code to use.
     */
    public interface DetailQuantityListener {

    }
}
