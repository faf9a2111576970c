/*
 * A Callable that queries the order DAO for saved addresses, filtered by the country code. The
 * code is read from the repository holder when call runs, so the filter uses whatever country the
 * holder reports at that moment.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the user's saved delivery addresses in the current country, newest first (off the main
 * thread).
 */
public final class SavedAddressCallable implements Callable<List<Address>> {
    public final ApiRepositoryHolder repository;

    public SavedAddressCallable(ApiRepositoryHolder repository) {
        this.repository = repository;
    }

    @Override
    public List<Address> call() {
        return repository.appComponents.database.getOrderDao().getSavedAddressesByCountry(repository.getCountryCode());
    }
}
