/*
 * A cart quantity stepper that shows a plus/minus control and publishes the count through
 * quantitySubject as Event<Integer>. init inflates the stepper layout, subscribes a
 * CartQuantityConsumer and wires the add and remove clicks, with the remove listener also given
 * the Context. As a RemoveItemListener, the view gets dialog callbacks. onCancel and onDismiss
 * clear emptyDialogShown, and onRemove publishes 0 on removedSubject before lowering the quantity
 * by one.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.data.model.Event;
import com.ph.egypt.R;

import io.reactivex.internal.functions.Functions;

import app.core.common.support.internal.misc.CartAddClickListener;
import app.core.common.support.internal.misc.CartErrorLogger;
import app.core.common.support.internal.misc.CartQuantityConsumer;
import app.core.common.support.internal.misc.CartQuantityObserver;
import app.core.common.support.internal.misc.CartStepperClickListener;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.internal.misc.DisposableBag;
import app.core.common.support.internal.misc.ErrorIgnoringConsumer;
import app.core.common.support.internal.misc.NoOpClickListener;
import app.core.common.support.internal.misc.StateSubject;

public class CartStepperView extends ConstraintLayout implements DialogFactory.RemoveItemListener {
    public TextView quantityView;
    public AppCompatImageView addQuantityView;
    public AppCompatImageView removeQuantityView;
    public int maxValue = 1000;
    public static final int DEFAULT_VALUE = 0;
    public DisposableBag disposables = new DisposableBag();
    /**
     * emptyDialogShown records whether the removal dialog is open; every one of the three dialog
     * callbacks resets it to false.
     */
    public boolean emptyDialogEnabled = false, emptyDialogShown;
    public Event<Integer> quantityEvent = new Event<>(DEFAULT_VALUE);
    public StateSubject<Event<Integer>> quantitySubject = new StateSubject<>(quantityEvent);
    public AppCompatTextView titleView;
    /**
     * Starts from the same Event object as quantitySubject. It is only re-emitted from onRemove,
     * always with DEFAULT_VALUE 0.
     */
    public StateSubject<Event<Integer>> removedSubject = new StateSubject<>(quantityEvent);
    public String productImage;

    /**
     * This constructor also runs init, so views and the subscription are set up.
     */
    public CartStepperView(Context context) {
        super(context);
        init(context);
    }

    public CartStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onCancel() {
        emptyDialogShown = false;
    }

    @Override
    public void onDismiss() {
        emptyDialogShown = false;
    }

    @Override
    public void onRemove() {
        // Removal is signalled first, then the count drops by one: for a current quantity of 1,
        // removedSubject gets 0 and quantitySubject gets 0.
        removedSubject.onNext(new Event<>(DEFAULT_VALUE));
        // Unlike setQuantity, this emits a new Event instead of mutating the shared quantityEvent.
        quantitySubject.onNext(new Event<>(quantitySubject.value().peekContent() - 1));
        emptyDialogShown = false;
    }

    public int getQuantity() {
        // Trims the text before parsing, so surrounding spaces are accepted; any other non-integer
        // text makes parseInt throw NumberFormatException.
        return Integer.parseInt(quantityView.getText().toString().trim());
    }

    public StateSubject<Event<Integer>> getQuantityObservable() {
        return quantitySubject;
    }

    public StateSubject<Event<Integer>> getQuantityRemovedObservable() {//returns event with 0 if removed
        return removedSubject;
    }

    public void setEmptyDialogEnabled(boolean emptyDialogEnabled) {
        this.emptyDialogEnabled = emptyDialogEnabled;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setQuantity(int quantity) {
        // Mutates the Event object that both subjects started with, and then re-emits it on
        // quantitySubject only.
        quantityEvent.setData(quantity);
        quantitySubject.onNext(quantityEvent);
    }

    public void init(Context context) {
        // Unlike the other steppers, this view does not call setSaveEnabled and uses a single
        // fixed layout with no constraint-set switching.
        LayoutInflater.from(context).inflate(R.layout.layout_quantity_view, this);
        titleView = findViewById(R.id.tv_title);
        quantityView = findViewById(R.id.tv_quantity);
        addQuantityView = findViewById(R.id.iv_add_quantity);
        removeQuantityView = findViewById(R.id.iv_remove_quantity);
        ConstraintLayout container = findViewById(R.id.container);

        // In RxJava, doOnError runs ErrorIgnoringConsumer on an error and still passes the error
        // down to CartErrorLogger in subscribe. The disposable is kept in disposables.
        disposables.add(quantitySubject.observe(new CartQuantityObserver(this))
                .doOnError(ErrorIgnoringConsumer.INSTANCE)
                .subscribe(new CartQuantityConsumer(this), CartErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // The title gets a no-op listener instead of an add or remove action.
        titleView.setOnClickListener(NoOpClickListener.INSTANCE);
        addQuantityView.setOnClickListener(new CartAddClickListener(this));
        removeQuantityView.setOnClickListener(new CartStepperClickListener(this, context));

        quantityEvent.getData();
    }
}
