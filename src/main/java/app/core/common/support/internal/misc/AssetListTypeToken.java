/*
 * Captures the generic type List<Asset> so Gson can deserialize lists of Asset.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.menu.Asset;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AssetListTypeToken extends TypeToken<List<Asset>> {
}
