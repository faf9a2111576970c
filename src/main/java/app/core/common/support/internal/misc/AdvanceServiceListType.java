/*
 * Keeps the full generic type List<AdvanceOrderServiceStatus> so Gson can read the list back from
 * JSON. Because it is an anonymous-style subclass of TypeToken, the element type is not lost to
 * erasure.
 */
package app.core.common.support.internal.misc;

import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;

import java.util.List;

/**
 * The type of the advance-order list the preferences keep as JSON (which order modes may be
 * scheduled and with which payment methods).
 */
public final class AdvanceServiceListType extends TypeToken<List<AdvanceOrderServiceStatus>> {
    public final AppPreferences preferences;

    public AdvanceServiceListType(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
