package app.core.common.support.internal.misc;

import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.model.PickupLocation;

import java.util.List;

/**
 * The Gson type of the pickup-location list that t_pick_up_location stores as JSON.
 */
public class PickupLocationListToken extends TypeToken<List<PickupLocation>> {
}
