package app.core.common.support.internal.misc;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<String> as a runtime type for Gson.
 */
public class StringListTypeToken extends TypeToken<List<String>> {
}
