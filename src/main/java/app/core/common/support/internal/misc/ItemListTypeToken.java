package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Item;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<Item> as a runtime type for Gson.
 */
public class ItemListTypeToken extends TypeToken<List<Item>> {
}
