package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.BundleProductOptions;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<BundleProductOptions> as a runtime type for Gson.
 */
public class BundleOptionListTypeToken extends TypeToken<List<BundleProductOptions>> {
}
