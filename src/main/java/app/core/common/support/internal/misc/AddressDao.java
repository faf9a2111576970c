package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;

import java.util.List;

/**
 * Data access for t_address, the saved delivery addresses and recent places.
 */
public interface AddressDao {

    void insert(Address address);

    void deleteById(String id);

    List<Address> getSavedAddressesByCountry(String country);
}
