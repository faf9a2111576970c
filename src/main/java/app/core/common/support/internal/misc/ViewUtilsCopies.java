/*
 * Static helpers that each chain a few calls on their arguments: storing values in maps or stores,
 * building and logging strings, running a statement, creating an activity package and checking
 * parameters. None keeps state between calls, and builders passed in keep whatever was appended to
 * them.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteStatement;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.adjust.sdk.ActivityKind;
import com.adjust.sdk.ActivityPackage;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.pizza.Variation;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.json.JSONException;

/**
 * Copies of library internals (attribution parameter checks, Room table info, RecyclerView and
 * logger helpers) that the shrinker merged into ViewUtils. Nothing in the app calls them, and they
 * name library classes that are not public, so this file stays out of the build.
 */
public final class ViewUtilsCopies {

    /**
     * The returned set is new and empty, with no link to the map.
     */
    public static HashSet putAndCreateSet(HashMap map, String key, TableSchema.Column value, int initialCapacity) {
        // put replaces any value already under the key. A negative initialCapacity makes the
        // HashSet constructor throw, but only after the put has happened.
        map.put(key, value);
        return new HashSet(initialCapacity);
    }

    /**
     * The three puts run in order before validation. The result comes only from checking hashMap4,
     * which can be a different map.
     */
    public static boolean saveAndValidate(HashMap hashMap, String key, Boolean value, ContentResolver resolver,
                                          HashMap hashMap2, String key2, ContentResolver resolver2,
                                          HashMap hashMap3, String key3, AdjustPackageBuilder activityHandler, HashMap hashMap4) {
        AdjustPackageBuilder.putBoolean(hashMap, key, value);
        // The string and boolean settings come from two resolvers that need not be the same
        // object.
        AdjustPackageBuilder.putValue(hashMap2, key2, MessageFormatter.readStringSetting(resolver));
        AdjustPackageBuilder.putBoolean(hashMap3, key3, MessageFormatter.readBooleanSetting(resolver2));
        return activityHandler.checkParameters(hashMap4);
    }

    /**
     * Stores the id, then returns the optional's value. The two steps are independent.
     */
    public static Object putAndGet(Long id, KeyValueStore ja, String key, Optional2 optional) {
        // The id is stored under key even when get throws afterwards.
        ja.put(key, id);
        return optional.get();
    }

    /**
     * Logs before executing, so the log line appears even if the statement throws.
     */
    public static void executeWithLog(String logPrefix, String logSuffix, SQLiteStatement statement) {
        // Prefix and suffix are joined with no separator between them.
        DebugLogger.log(logPrefix + logSuffix);
        statement.execute();
    }

    public static void appendAndLogException(JSONException exception, StringBuilder sb) {
        // Appends to whatever the builder already holds and logs the whole builder; a null message
        // appends the text null.
        sb.append(exception.getLocalizedMessage());
        DebugLogger.log(sb.toString());
    }

    public static ActivityPackage createActivityPackage(AdjustPackageBuilder activityHandler, ActivityKind kind, String path, String suffix) {
        // The package comes from the handler for the given kind. Path and suffix are set on that
        // same object, which is then returned.
        ActivityPackage info = activityHandler.createPackage(kind);
        info.setPath(path);
        info.setSuffix(suffix);
        return info;
    }

    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder builder) {
        // The result of A is appended and the builder's full text is returned; the builder keeps
        // that text.
        builder.append(recyclerView.A());
        return builder.toString();
    }

    public static void appendAndLog(StringBuilder stringBuilder, String prefix, String message, DebugLogger logger, String tag) {
        // Prefix goes in before message, and the whole builder, earlier content included, is
        // logged with tag.
        stringBuilder.append(prefix);
        stringBuilder.append(message);
        logger.logMessage(stringBuilder.toString(), tag);
    }

    public static String concatTwoObjects(String left, TableSchema a, String middle, TableSchema right) {
        // Concatenation calls toString on both TableSchema values and writes null for a null one.
        // For example, left x and middle y give x, then a's text, then y, then right's text.
        return left + a + middle + right;
    }

    /**
     * Class.toString adds a "class " or "interface " prefix before the name.
     */
    public static String appendClassName(ResponseModel goalType, StringBuilder responseClass) {
        // A null goalType throws here; the builder keeps the appended text.
        responseClass.append(goalType.getClass());
        return responseClass.toString();
    }
}
