/*
 * An RxJava consumer that inserts each Address it receives through the database's order DAO,
 * reached via the login holder's app components, one insert per emitted address.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

import com.sydevan.me.data.db.entity.Address;

import io.reactivex.functions.Consumer;

/**
 * Stores one of the user's addresses from the server in the database.
 */
public class SaveAddressConsumer implements Consumer<Address> {

    public final UserLoginHolder holder;

    public SaveAddressConsumer(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Address address) {
        holder.appComponents.database.getOrderDao().insert(address);
    }
}
