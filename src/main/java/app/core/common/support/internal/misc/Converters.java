/*
 * Converts menu table columns between stored text and objects. Every parse method is a thin typed
 * wrapper over one Gson instance; byte-array columns are first decoded as UTF-8 text, and id lists
 * are read back from marshalled Parcel bytes. Null input returns null at every level, so a null
 * column never reaches Gson. Several methods only forward to another, so either name gives the
 * same result.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;
import android.os.Parcel;

import androidx.room.util.CursorUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.db.entity.Constraint;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.menu.Asset;
import com.sydevan.me.data.model.menu.Custom;
import com.sydevan.me.data.model.promotions.DaySlots;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The column conversions of the menu tables: objects and lists are kept as Gson JSON text (or as
 * its UTF-8 bytes in the blob columns), id lists as a marshalled Parcel int array.
 */
public class Converters {

    /**
     * One shared Gson serves every conversion; Gson instances keep no per-call state, so reusing
     * one across threads is allowed.
     */
    private static final Gson GSON = new Gson();

    /**
     * Column lookup goes through Room's CursorUtil.
     */
    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static String toJson(Object value) {
        // Without the null check Gson would write the text null instead of leaving the column
        // null.
        return value == null ? null : GSON.toJson(value);
    }

    private static <T> T fromJson(String json, Type type) {
        // Malformed JSON is not caught here, so Gson's parse exception reaches the caller.
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static <T> T fromBlob(byte[] blob, Type type) {
        // The bytes are read as UTF-8, so they must have been written as UTF-8 text of the JSON.
        return blob == null ? null : fromJson(new String(blob, StandardCharsets.UTF_8), type);
    }

    /**
     * Reads back an id list written as a Parcel int array.
     */
    public static List<Integer> blobToList(byte[] blob) {
        if (blob == null) {
            return null;
        }
        // obtain takes a pooled parcel, and the finally block hands it back with recycle even when
        // reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(blob, 0, blob.length);
            // unmarshall leaves the read position at the end of the data, so it is moved back to 0
            // before reading.
            parcel.setDataPosition(0);
            // createIntArray reads a length and then that many ints, and gives null for a negative
            // length, which is how a null array is written.
            int[] ids = parcel.createIntArray();
            if (ids == null) {
                return null;
            }
            // Boxes each int in order; for example, an array of 3 and 7 becomes the list 3, 7.
            List<Integer> list = new ArrayList<>(ids.length);
            for (int id : ids) {
                list.add(id);
            }
            return list;
        } finally {
            parcel.recycle();
        }
    }

    public static ProductServices parseServices(String json) {
        return fromJson(json, ProductServices.class);
    }

    public static List<Asset> parseAssets(String json) {
        // The anonymous TypeToken subclass keeps List<Asset> at run time; a plain List class would
        // give Gson no element type.
        return fromJson(json, new TypeToken<List<Asset>>() { }.getType());
    }

    public static List<String> parseKeywords(String json) {
        return fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    public static Custom parseCustom(String json) {
        return fromJson(json, Custom.class);
    }

    public static DaySlots parseDaySlots(String json) {
        return fromJson(json, DaySlots.class);
    }

    public static List<ConfigurableProductOption> parseConfigurableOptions(String json) {
        return fromJson(json, new TypeToken<List<ConfigurableProductOption>>() { }.getType());
    }

    public static List<Item> parseItemsList(String json) {
        return fromJson(json, new TypeToken<List<Item>>() { }.getType());
    }

    public static List<BundleProductOptions> parseBundleOptions(String json) {
        return fromJson(json, new TypeToken<List<BundleProductOptions>>() { }.getType());
    }

    public static List<Constraint> parseConstraints(String json) {
        return fromJson(json, new TypeToken<List<Constraint>>() { }.getType());
    }

    public static ProductDbDto parseProduct(String json) {
        return fromJson(json, ProductDbDto.class);
    }

    /**
     * Forwards to parseProduct, so the text must hold a single product object.
     */
    public static ProductDbDto parseProductList(String json) {
        return parseProduct(json);
    }

    public static ProductDbDto parseProductDb(byte[] blob) {
        return fromBlob(blob, ProductDbDto.class);
    }

    /**
     * Forwards to parseProductDb.
     */
    public static ProductDbDto parseProductBlob(byte[] blob) {
        return parseProductDb(blob);
    }

    public static CustomizationUiDto parseCustomizationUi(byte[] blob) {
        return fromBlob(blob, CustomizationUiDto.class);
    }

    /**
     * Forwards to parseCustomizationUi.
     */
    public static CustomizationUiDto parseCustomizationBlob(byte[] blob) {
        return parseCustomizationUi(blob);
    }

    public static CustomizationRelation toCustomization(String json) {
        return fromJson(json, CustomizationRelation.class);
    }

    /**
     * Forwards to toCustomization.
     */
    public static CustomizationRelation parseCustomization(String json) {
        return toCustomization(json);
    }
}
