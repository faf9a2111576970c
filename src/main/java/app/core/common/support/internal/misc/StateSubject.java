/*
 * Wraps a BehaviorSubject and forwards every Subject call to it, so emitting, subscribing and
 * terminal state all live in the one inner subject.
 */
package app.core.common.support.internal.misc;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Subject that keeps its latest value, hands it to each new subscriber first, and lets the holder
 * read it back (a BehaviorSubject seeded with a first value).
 */
public class StateSubject<T> extends Subject<T> {
    public final BehaviorSubject<T> subject;

    public StateSubject(T initialValue) {
        // RxJava's createDefault rejects a null initial value with a NullPointerException.
        subject = BehaviorSubject.createDefault(initialValue);
    }

    /**
     * value and getValue return the same thing; after onComplete or onError the inner subject
     * reports null.
     */
    public T value() {
        return subject.getValue();
    }

    public T getValue() {
        return subject.getValue();
    }

    /**
     * Runs the action on every value before it reaches the subscriber.
     */
    public Observable<T> observe(Consumer<? super T> action) {
        // doOnNext builds a new Observable on each call; the action runs once per subscriber for
        // every value, including the current one delivered on subscribe.
        return doOnNext(action);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // After either terminal event, new subscribers receive only that event, not the last
        // value.
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }
}
