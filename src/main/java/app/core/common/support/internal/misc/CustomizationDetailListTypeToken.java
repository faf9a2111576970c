package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<CustomizationDetailData> as a runtime type for Gson.
 */
public class CustomizationDetailListTypeToken extends TypeToken<List<CustomizationDetailData>> {
}
