/*
 * Routes attribute actions from a LocationFragment to that fragment's host by passing along the
 * attribute's action, while dismissals are ignored.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

public class LocationActionListener implements AttributesHelper.AttributeListener {
	public final LocationFragment fragment;

	@Override
	public void onDismiss(Attributes attributes) {
	}

	@Override
	public void onAction(Attributes attributes) {
		// The host is read at call time, so whichever host the fragment has then receives the
		// action.
		this.fragment.host.handleAction(attributes.getAction());
	}

	public LocationActionListener(LocationFragment fragment) {
		this.fragment = fragment;
	}
}
