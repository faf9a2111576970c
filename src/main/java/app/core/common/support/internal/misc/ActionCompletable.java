/*
 * Wraps an RxJava Action as a Completable by handing every subscription to Completable.fromAction.
 * Each subscriber therefore runs the action again, on the subscribing thread unless subscribeOn
 * moves it.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;

/**
 * A job that runs the action once when subscribed, and completes or fails with it.
 */
public class ActionCompletable extends Completable {

    private final Completable source;

    public ActionCompletable(Action action) {
        this.source = Completable.fromAction(action);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }
}
