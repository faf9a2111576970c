/*
 * Reacts to the outcome of saving an address for a chosen store: the constructor captures the view
 * model, store, a manual flag, an order type and a source, and onChanged reads a Result. On
 * success it reports a store-selection success, publishes the saved Address through addressEvent
 * and reports a delivery type. On failure it publishes the failure response through failureEvent
 * and reports the failure code and message.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

import java.util.Objects;

public final class AddressSaveObserver implements Observer {
	public final ConfigViewModel viewModel;
	public final Store store;
	public final boolean manualFlag;
	public final int orderType;
	public final String source;

	@Override
	public final void onChanged(Object obj) {
		ConfigViewModel viewModel = this.viewModel;
		Store store = this.store;
		boolean manualFlag = this.manualFlag;
		int orderType = this.orderType;
		String source = this.source;
		// The observed value must be a Result; any other type fails this cast.
		Result result = (Result) obj;
		Objects.requireNonNull(viewModel);
		String orderTypeName = "";
		if (result.isSuccessful()) {
			String addressSubType = store.getAddressSubType();
			Objects.requireNonNull(viewModel.component);
			AnalyticsTracker.trackStoreSelectionSuccess(store, "MANUAL", addressSubType, manualFlag);
			viewModel.addressEvent.setValue(new Event((Address) result.getData()));
			
			PickupLocationViewModel addressRepository = viewModel.component;
			int storeId = store.getStoreId();
			Objects.requireNonNull(addressRepository);
			// Only order types 1, 4 and 6 have a tracking name; the rest are tracked as empty
			if (orderType != 1) {
				if (orderType == 4) {
					orderTypeName = "DINEIN";
				} else if (orderType == 6) {
					orderTypeName = "CARHOP";
				}
			} else {
				orderTypeName = "STORE";
			}
			// Example: orderType 4 at storeId 12 reports DINEIN for store 12, while orderType 2
			// reports an empty name.
			StringUtils.trackDeliveryType(orderTypeName, 0, source, storeId, "");
			// Returning here keeps the failure path below from also running.
			return;
		}
		viewModel.failureEvent.setValue(new Event(result.getFailureResponse()));
		String addressSubType = store.getAddressSubType();
		// A missing failure response is reported as code 0 with a null message.
		int code = result.getFailureResponse() != null ? result.getFailureResponse().getCode() : 0;
		String message = result.getFailureResponse() != null ? result.getFailureResponse().getMessage() : null;
		Objects.requireNonNull(viewModel.component);
		AnalyticsTracker.trackStoreSelectionFailure(store, "MANUAL", addressSubType, code, message, manualFlag);
	}

	public AddressSaveObserver(ConfigViewModel viewModel, Store store, boolean manualFlag, int orderType, String source) {
		this.viewModel = viewModel;
		this.store = store;
		this.manualFlag = manualFlag;
		this.orderType = orderType;
		this.source = source;
	}
}
