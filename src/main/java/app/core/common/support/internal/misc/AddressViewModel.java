/*
 * Backs the address screens. Two Room queries over t_address, one for savedAddressType 2 and one
 * for type 1, are limited to the selected country and feed savedAddressesLive and
 * defaultAddressesLive. New addresses are handed to the repository off the main thread, and delete
 * requests go to the API with their outcome routed into deleteResult. limitAddressList shapes a
 * list for display by cutting it to three and appending a marker entry. Each observe method may be
 * called again, because it detaches its previous query source before attaching a new one.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class AddressViewModel extends SettingsViewModel {
    /**
     * Kept here as well as passed to the superclass; the delete, save, query and menu calls below
     * all go through it.
     */
    public final AddressRepository repository4;
    public boolean isLoadingDefault;
    public boolean isLoadingSaved;
    public List<Address> savedAddresses, defaultAddresses;
    public LiveData<List<Address>> savedAddressesSource,defaultAddressesSource;
    public MutableLiveData<List<Address>> savedAddressesResult = new MutableLiveData<>();
    public MutableLiveData<List<Address>> defaultAddressesResult = new MutableLiveData<>();
    public MediatorLiveData<Result> deleteResult = new MediatorLiveData<>();

    public MediatorLiveData<List<Address>> defaultAddressesLive = new MediatorLiveData<>();
    public MediatorLiveData<List<Address>> savedAddressesLive = new MediatorLiveData<>();

    public AddressViewModel(AddressRepository repository4) {
        super(repository4);
        this.repository4 = repository4;
        savedAddresses = new ArrayList<>();
        defaultAddresses = new ArrayList<>();
    }

    public void deleteSavedAddress(String addressId) {
        // The network callback fills a fresh MutableLiveData on each call, and that is added as a
        // source of deleteResult with DeleteAddressObserver, given the id, handling each value; a
        // MediatorLiveData only observes its sources while it has an active observer.
        MediatorLiveData<Result> result = this.deleteResult;
        AddressRepository repository = this.repository4;
        MutableLiveData deleteCallResult = new MutableLiveData<>();
        repository.dataManager.remoteSource.apiService.deleteSavedAddress(addressId)
                .enqueue(new DeleteAddressCallback(repository, deleteCallResult));
        result.addSource(deleteCallResult, new DeleteAddressObserver(this, addressId));
    }

    public void sendAddresses(List<Address> addresses) {
        // A null or empty list does nothing and no stream is built.
        if (addresses != null && addresses.size() > 0) {
            AddressRepository repository = this.repository4;
            // each address is handed to the repository on a background thread
            RxObservable observable = new IterableObservable<>(addresses);
            SaveAddressConsumer saveConsumer = new SaveAddressConsumer(repository);
            ThrowingConsumer emptyConsumer = Functions.c;
            ThrowingRunnable emptyAction = Functions.b;
            // SaveAddressConsumer sees each emitted address; the work runs on RxSchedulers.IO,
            // completion arrives on the main thread, and any error that reaches the subscriber is
            // only printed.
            observable.doOnEach(saveConsumer, emptyConsumer, emptyAction, emptyAction)
                    .subscribeOn(RxSchedulers.IO)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IgnoreAddressConsumer.INSTANCE, Throwable::printStackTrace, emptyAction, emptyConsumer);
        }
    }

    public void observeSavedAddresses(){
        LiveData<List<Address>> source = this.savedAddressesSource;
        if (source!=null){
            // Detaching the earlier query keeps an old country's results from still feeding the
            // mediator after a second call.
            savedAddressesLive.removeSource(source);
        }
        DataAccess dataAccess = repository4.dataManager.database.addressDao();
        // The bound country is upper-cased, so a path of "us" is bound as "US".
        String selectedCountry = AppPreferences.getInstance().getCountryPath().toUpperCase();
        DataAccessImpl dataAccessImpl = (DataAccessImpl) dataAccess;
        // One bind slot for the country; ORDER BY updatedAt DESC puts the most recently updated
        // row first.
        RoomQuery query = RoomQuery.acquire("SELECT * FROM t_address WHERE savedAddressType = 2 AND country=? ORDER BY updatedAt DESC", 1);
        if (selectedCountry == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, selectedCountry);
        }
        // Room's invalidation tracker re-runs the query whenever t_address changes and emits the
        // new list; false means the query is not wrapped in a transaction. The source is stored so
        // the next call can remove it.
        LiveData data = this.savedAddressesSource = dataAccessImpl.database.invalidationTracker
                .createLiveData(new String[]{"t_address"}, false, new SavedAddressesQuery(dataAccessImpl, query));
        savedAddressesLive.addSource(data, new SavedAddressesObserver(this));
    }
    public void observeDefaultAddresses(){
        LiveData<List<Address>> source = this.defaultAddressesSource;
        if (source!=null){
            defaultAddressesLive.removeSource(source);
        }
        DataAccess dataAccess = repository4.dataManager.database.addressDao();
        String selectedCountry = AppPreferences.getInstance().getCountryPath().toUpperCase();
        DataAccessImpl dataAccessImpl = (DataAccessImpl) dataAccess;
        // Same steps as observeSavedAddresses, but rows with savedAddressType 1 go to
        // defaultAddressesLive through DefaultAddressesObserver.
        RoomQuery query = RoomQuery.acquire("SELECT * FROM t_address WHERE savedAddressType = 1 AND country=? ORDER BY updatedAt DESC", 1);
        if (selectedCountry == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, selectedCountry);
        }
        LiveData data = this.defaultAddressesSource = dataAccessImpl.database.invalidationTracker
                .createLiveData(new String[]{"t_address"}, false, new DefaultAddressesQuery(dataAccessImpl, query));
        defaultAddressesLive.addSource(data, new DefaultAddressesObserver(this));
    }

    public void openAddressOnMap(Address address) {
        // A null address is ignored; otherwise its menu id and menu template id are passed on.
        if (address!=null)
        repository4.loadMenu(address.menuId,address.menuTemplateId);
    }

    /**
     * Returns a new list and never changes addressList, which must not be null. With
     * pendingOrderSize 3, a list longer than three that is not expandable is cut to its first
     * three plus a marker Address; otherwise it is copied whole with no marker. For any other
     * pendingOrderSize a marker is always appended, after the whole list when expandable, else
     * after the first three, or all of them if fewer.
     */
    public final List<Address> limitAddressList(List<Address> addressList, boolean isExpandableRequired, int pendingOrderSize) {
        List<Address> temp = new ArrayList<>();
        if (pendingOrderSize == 3) {
            if (addressList.size() > 3 && !isExpandableRequired) {
                Address address = new Address();
                address.morePendingOrdersAvailableSize = pendingOrderSize;
                // E.g. five addresses: three are kept and the marker records 2 more.
                address.morePendingOrdersSize = addressList.size() - 3;
                temp.addAll(addressList.subList(0, 3));
                temp.add(address);
            }else {
                temp.addAll(addressList);
            }
        }else {
            if (isExpandableRequired) {
                temp.addAll(addressList);
            }else if (addressList.size()>=3) {
                temp.addAll(addressList.subList(0, 3));
            }else {
                temp.addAll(addressList);
            }
            Address address = new Address();
            address.morePendingOrdersAvailableSize = pendingOrderSize;
            if (isExpandableRequired) {
                address.morePendingOrdersSize = 0;
            }else {
                // Not clamped: with two addresses this stores -1, with five it stores 2.
                address.morePendingOrdersSize = addressList.size() - 3;
            }
            temp.add(address);
        }
        return temp;
    }
}
