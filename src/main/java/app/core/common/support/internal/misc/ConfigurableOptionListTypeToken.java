package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<ConfigurableProductOption> as a runtime type for Gson.
 */
public class ConfigurableOptionListTypeToken extends TypeToken<List<ConfigurableProductOption>> {
}
