/*
 * Casts each accepted object to Address and does nothing more with it, so a non-Address argument
 * throws ClassCastException.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;

/**
 * Consumer that ignores the emitted address.
 */
public final class AddressConsumer implements ErrorConsumer {

    public static final AddressConsumer INSTANCE = new AddressConsumer();

    @Override
    public final void accept(Object o) {
        Address address = (Address) o;
    }
}
