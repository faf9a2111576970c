/*
 * Holds what the saved-address screen uses outside its lists: the component's preferences, tap
 * analytics and the address picked last.
 */
package app.core.shared.common.base.util;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;

import app.core.common.support.internal.misc.AppComponent;

/**
 * What the saved-address screen needs from the app beside its lists: the preferences (through the
 * component), the analytics of its taps, and the address picked last.
 */
public class SavedAddressModule {
    public final AppComponent repository;
    public Address lastSelectedAddress;

    public SavedAddressModule(AppComponent repository) {
        this.repository = repository;
    }

    /** Logs a tap of the screen under the given event name. */
    public void firebaseCont(String eventName) {
        // The event is logged with no parameters.
        App.firebaseAnalytics.logEvent(eventName, new Bundle());
    }

    public void setLastSelectedAddress(Address address) {
        this.lastSelectedAddress = address;
    }

    /** The cart kept for the old location is gone: its stored update time is reset. */
    public void clearCartState() {
        // An update time of 0 marks the cart as having no stored update.
        repository.preferences.setCartUpdatedAt(0L);
    }
}
