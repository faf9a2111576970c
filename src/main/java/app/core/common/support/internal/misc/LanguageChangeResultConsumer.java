/*
 * Wraps each emitted value in a new Event and sets it on the result LiveData; setValue must run on
 * the main thread, so the subscription has to deliver there.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;

import app.core.data.local.repository.user.UserLoginHolder;
import io.reactivex.functions.Consumer;

/**
 * Hands the language now in force to the screen that changed it, once, as an event.
 */
public final class LanguageChangeResultConsumer implements Consumer<Object> {
    public final UserLoginHolder holder;
    public final MutableLiveData<Event> result;

    public LanguageChangeResultConsumer(UserLoginHolder holder, MutableLiveData<Event> result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void accept(Object language) {
        result.setValue(new Event<>(language));
    }
}
