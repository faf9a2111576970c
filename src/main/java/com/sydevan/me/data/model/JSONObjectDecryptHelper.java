/*
 * Turns product and cart JSON into org.json objects and reads single fields from them, whether the
 * JSON arrives as Gson JsonObject trees or as strings. When parsing or a lookup fails, each reader
 * falls back to a fixed default (-1, 0, "", false or null). getFilterCustomization reduces
 * customization JSON to a smaller set of fields, choosing one of two stripping routines by typeId
 * or by a subItem key. Customization detail lists are parsed with Gson. The sub category variants
 * put a header entry first, whose default price is the highest one in the list. All public methods
 * run on the one instance from getInstance, which holds no other state.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.menu.Asset;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.common.support.internal.misc.ResourceProvider;

public class JSONObjectDecryptHelper {

    /**
     * Created on the first getInstance call; the class has no other fields, so the instance
     * carries no per-call state.
     */
    private static JSONObjectDecryptHelper helper;

    private JSONObjectDecryptHelper() {
    }

    // Keeps only the fields that identify the customization; price and quantity are zeroed.
    private String getCustomizationJsonString(JSONObject jsonObject) {
        // Fields absent from the input are left out, not written as null. Items survive only when
        // isDefault is false or absent. A JSON error part way through returns whatever was copied
        // so far. Example: {"id":5,"catId":2,"price":9.5,"qty":3,"isDefault":true,"items":[1]}
        // yields id 5, catId 2, price 0, qty 0 and isDefault true, with items dropped.
        JSONObject newJsonObject = new JSONObject();
        try {
            if (jsonObject.has("id"))
                newJsonObject.put("id", jsonObject.get("id"));
            if (jsonObject.has("catId"))
                newJsonObject.put("catId", jsonObject.get("catId"));
            newJsonObject.put("price", 0);
            if (jsonObject.has("typeId"))
                newJsonObject.put("typeId", jsonObject.get("typeId"));
            newJsonObject.put("qty", 0);
            if (jsonObject.has("variants"))
                newJsonObject.put("variants", jsonObject.get("variants"));

            if (jsonObject.has("isDefault")) {
                boolean isDefault = (Boolean) jsonObject.get("isDefault");
                if (!isDefault) {
                    if (jsonObject.has("items")) {
                        newJsonObject.put("items", jsonObject.get("items"));
                    }
                }
                newJsonObject.put("isDefault", isDefault);
            } else if (jsonObject.has("items")) {
                newJsonObject.put("items", jsonObject.get("items"));
            }

            // bundle maps group keys to objects whose values are themselves objects. Each inner
            // entry keeps only qty and variants, plus items when isDefault is present and false.
            // Unlike the top level, an entry without isDefault keeps no items.
            if (jsonObject.has("bundle")) {
                JSONObject bundle = (JSONObject) jsonObject.get("bundle");
                Iterator<String> key = bundle.keys();
                while (key.hasNext()) {
                    String k1 = String.valueOf(key.next());
                    JSONObject bundleData = (JSONObject) bundle.get(k1);
                    Iterator<String> k2_data = bundleData.keys();
                    while (k2_data.hasNext()) {
                        String k2 = String.valueOf(k2_data.next());
                        JSONObject k2_json = (JSONObject) bundleData.get(k2);
                        JSONObject bundleJson = new JSONObject();
                        if (k2_json.has("qty"))
                            bundleJson.put("qty", k2_json.get("qty"));
                        if (k2_json.has("variants"))
                            bundleJson.put("variants", k2_json.get("variants"));

                        if (k2_json.has("isDefault")) {
                            boolean isDefault = (Boolean) k2_json.get("isDefault");
                            if (!isDefault) {
                                if (k2_json.has("items")) {
                                    bundleJson.put("items", k2_json.get("items"));
                                }
                            }
                            bundleJson.put("isDefault", isDefault);
                        }
                        // Replaces the bundle entry in place with its stripped copy
                        bundleData.put(k2, bundleJson);
                    }
                }
                // Attaches the input's own bundle object after its entries were overwritten above,
                // so the passed-in JSONObject is altered as well; getFilterCustomization hands in
                // a freshly parsed object.
                newJsonObject.put("bundle", bundle);
            }

        } catch (JSONException e) {

        }
        return newJsonObject.toString();
    }

    /**
     * Returns the highest default price in the list, or 0 for an empty list. Example: default
     * prices 3.0, 7.5 and 5.0 give 7.5; a one-item list gives the same result the loop would.
     */
    private float getDefaultPrice(List<CustomizationDetailData> list) {
        float price = 0.0f;

        if (list.size() > 1) {
            price = list.get(0).getDefaultPrice();
            for (int i = 1; i < list.size(); i++) {
                if (price < list.get(i).getDefaultPrice()) {
                    price = list.get(i).getDefaultPrice();
                }
            }
        } else if (list.size() == 1) {
            price = list.get(0).getDefaultPrice();
        }
        return price;
    }

    /**
     * Creates the instance on first use and returns that same instance on every later call.
     */
    public static JSONObjectDecryptHelper getInstance() {
        if (helper == null)
            helper = new JSONObjectDecryptHelper();
        return helper;
    }

    /**
     * Returns null instead of throwing when the string is not a JSON array, so callers test for
     * null.
     */
    private JSONArray getJSONArray(String str) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(str);
        } catch (JSONException e) {

        }
        return jsonArray;
    }

    /**
     * Converts a Gson tree by serializing it and reparsing it with org.json. Returns null when
     * that fails, and every JsonObject reader below treats null as a signal to use its default.
     */
    private JSONObject getJSONObject(JsonObject jsonElement) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonElement.toString());
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * Top-level price and qty are written as 0 only when present in the input, whereas
     * getCustomizationJsonString always writes them. Each subItem entry keeps variants, items
     * (dropped when isDefault is true), qty, catId, typeId, id and its own price unchanged.
     * Example: {"id":4,"price":12,"isDefault":true,"items":[1]} becomes id 4, price 12, isDefault
     * true.
     */
    private String getSubCategoryCustomization(JSONObject jsonObject) {
        JSONObject newJsonObject = new JSONObject();

        try {
            if (jsonObject.has("catId"))
                newJsonObject.put("catId", jsonObject.get("catId"));
            if (jsonObject.has("price"))
                newJsonObject.put("price", 0);
            if (jsonObject.has("qty"))
                newJsonObject.put("qty", 0);
            if (jsonObject.has("subItem")) {
                JSONArray rootArray = (JSONArray) jsonObject.get("subItem");
                JSONArray newArray = new JSONArray();
                for (int i = 0; i < rootArray.length(); i++) {
                    JSONObject data = (JSONObject) rootArray.get(i);
                    JSONObject requiredJSON = new JSONObject();
                    if (data.has("variants"))
                        requiredJSON.put("variants", data.get("variants"));

                    if (data.has("isDefault")) {
                        boolean isDefault = (Boolean) data.get("isDefault");
                        if (!isDefault) {
                            if (data.has("items")) {
                                requiredJSON.put("items", data.get("items"));
                            }
                        }
                        requiredJSON.put("isDefault", isDefault);
                    } else if (data.has("items")) {
                        requiredJSON.put("items", data.get("items"));
                    }
                    if (data.has("qty"))
                        requiredJSON.put("qty", data.get("qty"));
                    if (data.has("catId"))
                        requiredJSON.put("catId", data.get("catId"));
                    if (data.has("typeId"))
                        requiredJSON.put("typeId", data.get("typeId"));
                    if (data.has("id"))
                        requiredJSON.put("id", data.get("id"));
                    if (data.has("price"))
                        requiredJSON.put("price", data.get("price"));
                    newArray.put(requiredJSON);
                }
                newJsonObject.put("subItem", newArray);
            }

        } catch (JSONException e) {
        }

        return newJsonObject.toString();
    }

    /**
     * True only when the key "items" exists, whatever its value; a failed conversion gives false.
     */
    public boolean checkIsItems(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        try {
            if (jsonObject != null && jsonObject.has("items")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null, not an empty list, when the conversion fails or there is no assets key.
     */
    public List<Asset> getAssets(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        List<Asset> assets = null;
        try {
            if (jsonObject != null && jsonObject.has("assets"))
                assets = new Gson().fromJson(jsonObject.get("assets").toString(), new TypeToken<List<Asset>>() {
                }.getType());
        } catch (JSONException e) {
        }

        return assets;
    }

    /**
     * The default of -1 covers a failed conversion, a missing catId and a value that is not a
     * number.
     */
    public int getCatId(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        int catId = -1;
        try {
            if (jsonObject != null)
                catId = jsonObject.getInt("catId");
        } catch (JSONException e) {
        }

        return catId;
    }

    /**
     * Falls back to 0 when couponApplied is missing or not a number.
     */
    public int getCouponApplied(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        int couponApplied = 0;
        try {
            if (jsonObject != null)
                couponApplied = jsonObject.getInt("couponApplied");
        } catch (JSONException e) {
        }

        return couponApplied;
    }

    /**
     * Falls back to an empty string when couponErrMsg is missing.
     */
    public String getCouponErrMsg(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        String couponErrMsg = "";
        try {
            if (jsonObject != null)
                couponErrMsg = jsonObject.getString("couponErrMsg");
        } catch (JSONException e) {
        }

        return couponErrMsg;
    }

    /**
     * Falls back to 0 when couponErrRsn is missing or not a number.
     */
    public int getCouponErrRsn(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        int couponErrRsn = 0;
        try {
            if (jsonObject != null)
                couponErrRsn = jsonObject.getInt("couponErrRsn");
        } catch (JSONException e) {
        }

        return couponErrRsn;
    }

    /**
     * Reads catId as a string, returning "" when it is absent or the conversion fails.
     */
    public String getCustomization(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        String catId = "";
        try {
            if (jsonObject != null)
                catId = jsonObject.getString("catId");
        } catch (JSONException e) {
        }

        return catId;
    }

    /**
     * Returns null, not an empty list, when the conversion fails, editDesc is missing or Gson
     * cannot map it; the JSONException thrown by get is caught by the generic handler.
     */
    public List<CustomizationDetailData> getCustomizationDetailData(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        List<CustomizationDetailData> customizationDetailData = new ArrayList<>();
        if (jsonObject != null) {
            try {
                customizationDetailData = new Gson().fromJson(jsonObject.get("editDesc").toString(), new TypeToken<List<CustomizationDetailData>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
        return customizationDetailData;
    }

    /**
     * A missing errCode yields 0 here, whereas getItemNotAvaliable treats a missing code as -1.
     */
    public int getErrCode(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        int errCode = 0;
        try {
            if (jsonObject != null)
                errCode = jsonObject.getInt("errCode");
        } catch (JSONException e) {
        }

        return errCode;
    }

    public String getErrMsg(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        String errMsg = "";
        try {
            if (jsonObject != null)
                errMsg = jsonObject.getString("errMsg");
        } catch (JSONException e) {
        }

        return errMsg;
    }

    /**
     * The typeId values configurable, bundle, simple and bundle_group go through
     * getCustomizationJsonString. Any other typeId, or no typeId but a subItem key, goes through
     * getSubCategoryCustomization. Input that is not a JSON object, or that has neither key, gives
     * "".
     */
    public String getFilterCustomization(String customization) {
        JSONObject jsonObject;
        String filterJsonString = "";
        try {
            jsonObject = new JSONObject(customization);
            if (jsonObject.has("typeId")) {
                switch ((String) jsonObject.get("typeId")) {
                    case "configurable":
                        filterJsonString = getCustomizationJsonString(jsonObject);
                        break;
                    case "bundle":
                        filterJsonString = getCustomizationJsonString(jsonObject);
                        break;
                    case "simple":
                        filterJsonString = getCustomizationJsonString(jsonObject);
                        break;
                    case "bundle_group":
                        filterJsonString = getCustomizationJsonString(jsonObject);
                        break;
                    default:
                        filterJsonString = getSubCategoryCustomization(jsonObject);
                        break;
                }
            } else if (jsonObject.has("subItem")) {
                filterJsonString = getSubCategoryCustomization(jsonObject);
            }
        } catch (JSONException e) {
        }

        return filterJsonString;
    }

    /**
     * Parses the whole assets array and takes the src of its first element; gives "" when the key
     * is missing or the list is empty.
     */
    public String getImageUrl(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        String imageUrl = "";
        try {
            if (jsonObject != null && jsonObject.has("assets")) {
                List<Asset> assets = new Gson().fromJson(jsonObject.get("assets").toString(), new TypeToken<List<Asset>>() {
                }.getType());
                if (assets != null && assets.size() > 0)
                    imageUrl = assets.get(0).getSrc();
            }
        } catch (JSONException e) {
        }

        return imageUrl;
    }

    /**
     * Reads errCode with -1 as the fallback, so a missing or unreadable code gives false. Only
     * codes 0, 2 and 3 give true. Example: errCode 2 gives true, errCode 1 gives false.
     */
    public boolean getItemNotAvaliable(JsonObject jsonObject) {
        JSONObject jsonObject1 = getJSONObject(jsonObject);
        int errCode = -1;
        try {
            if (jsonObject1 != null)
                errCode = jsonObject1.getInt("errCode");
        } catch (JSONException e) {
        }
        return errCode == 0 || errCode == 2 || errCode == 3;
    }

    public String getName(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        String name = "";
        try {
            if (jsonObject != null)
                name = jsonObject.getString("name");
        } catch (JSONException e) {
        }

        return name;
    }

    /**
     * price falls back to 0.0 when missing or not numeric.
     */
    public double getPrice(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        double price = 0.0;
        try {
            if (jsonObject != null)
                price = jsonObject.getDouble("price");
        } catch (JSONException e) {
        }

        return price;
    }

    /**
     * id falls back to -1, like catId.
     */
    public int getProductId(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        int id = -1;
        try {
            if (jsonObject != null)
                id = jsonObject.getInt("id");
        } catch (JSONException e) {
        }

        return id;
    }

    /**
     * typeId falls back to "".
     */
    public String getProductTypeId(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        String typeId = "";
        try {
            if (jsonObject != null)
                typeId = jsonObject.getString("typeId");
        } catch (JSONException e) {
        }

        return typeId;
    }

    /**
     * qty falls back to 0.
     */
    public int getQuantity(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        int qty = 0;
        try {
            if (jsonObject != null)
                qty = jsonObject.getInt("qty");
        } catch (JSONException e) {
        }

        return qty;
    }

    /**
     * Collects every editDesc entry from all subItem elements into one flat array before a single
     * Gson parse, so the order follows subItem order, then editDesc order. A failed conversion, or
     * no subItem key, still yields a list holding only the header.
     */
    public List<CustomizationDetailData> getSubCategoryCustomizationDetailData(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        JSONArray array = new JSONArray();
        try {
            if (jsonObject != null && jsonObject.has("subItem")) {
                JSONArray subItemArray = (JSONArray) jsonObject.get("subItem");
                for (int i = 0; i < subItemArray.length(); i++) {
                    JSONObject innerJSONObject = (JSONObject) subItemArray.get(i);
                    if (innerJSONObject.has("editDesc")) {
                        JSONArray innerUserSelectedJsonArray = (JSONArray) innerJSONObject.get("editDesc");
                        for (int j = 0; j < innerUserSelectedJsonArray.length(); j++) {
                            array.put((JSONObject) innerUserSelectedJsonArray.get(j));
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }

        List<CustomizationDetailData> customizationDetailData;
        try {
            customizationDetailData = new Gson().fromJson(array.toString(), new TypeToken<List<CustomizationDetailData>>() {
            }.getType());
            // Header entry describing the whole product, placed before its sub item details
            CustomizationDetailData data = new CustomizationDetailData();
            // The header's title and selling price are set only when both name and price exist;
            // otherwise they keep CustomizationDetailData's defaults. An Integer price is passed
            // straight through and a Double is narrowed to float.
            if (jsonObject != null && jsonObject.has("name") && jsonObject.has("price")) {
                data.setTitle((String) jsonObject.get("name"));
                if (jsonObject.get("price") instanceof Integer) {
                    data.setSellingPrice((Integer) jsonObject.get("price"));
                } else if (jsonObject.get("price") instanceof Float) {
                    data.setSellingPrice((Integer) jsonObject.get("price"));
                } else if (jsonObject.get("price") instanceof Double) {
                    data.setSellingPrice(((Double) jsonObject.get("price")).floatValue());
                }
            }
            // Example: sub items with default prices 4 and 6 give the header a default price of 6,
            // and the header becomes index 0 of a three-element list.
            data.setDefaultPrice(getDefaultPrice(customizationDetailData));
            customizationDetailData.add(0, data);
        } catch (Exception e) {
            // Any failure here, such as a name that is not a string, discards the whole list and
            // returns null.
            return null;
        }

        return customizationDetailData;
    }

    /**
     * The top-level errCode wins when present and not -1; otherwise the first sub item whose
     * errCode is not -1 decides. A missing subItem array, or a sub item without errCode, ends the
     * search with -1.
     */
    public int getSubCategoryError(JSONObject jsonObject) {
        try {
            if (jsonObject.has("errCode") && (jsonObject.getInt("errCode") != -1)) {
                return jsonObject.getInt("errCode");
            }

            JSONArray array = (JSONArray) jsonObject.get("subItem");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                if (object.getInt("errCode") != -1)
                    return object.getInt("errCode");
            }
        } catch (Exception err) {
        }
        return -1;
    }

    /**
     * Follows the same order as getSubCategoryError but returns the message; the top level counts
     * only when it has both errCode and errMsg. When no message is found or any lookup fails, the
     * localized review_cart_description string is returned.
     */
    public String getSubCategoryErrorMsg(JSONObject jsonObject) {
        try {
            if (jsonObject.has("errCode") && jsonObject.has("errMsg")) {
                if ((jsonObject.getInt("errCode") != -1)) {
                    return jsonObject.getString("errMsg");
                }
            }

            JSONArray array = (JSONArray) jsonObject.get("subItem");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                if (((int) object.get("errCode")) != -1) {
                    return object.getString("errMsg");
                }
            }
        } catch (Exception err) {
        }
        return ResourceProvider.Companion.getInstance(App.appContext).getString(R.string.review_cart_description);
    }

    /**
     * Flattens the editDesc arrays of all sub items into one JSON array string. Elements without
     * editDesc are skipped, and an empty input gives "[]". A failure part way through returns what
     * was gathered so far.
     */
    public String getSubItemEditDesc(JSONArray subItemArray) {
        JSONArray editDescArray = new JSONArray();
        try {
            for (int i = 0; i < subItemArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) subItemArray.get(i);
                if (jsonObject.has("editDesc")) {
                    JSONArray nestedArray = (JSONArray) jsonObject.get("editDesc");
                    for (int j = 0; j < nestedArray.length(); j++) {
                        editDescArray.put((JSONObject) nestedArray.get(j));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return editDescArray.toString();
    }

    /**
     * True exactly when the converted object has a subItem key; a failed conversion gives false.
     */
    public boolean isBOGOProduct(JsonObject jsonObject) {
        boolean isBOGOItem = false;
        try {
            JSONObject jsonObject1 = getJSONObject(jsonObject);
            if (jsonObject1 != null && jsonObject1.has("subItem")) {
                isBOGOItem = true;
            } else {
                isBOGOItem = false;
            }
        } catch (Exception e) {
        }
        return isBOGOItem;
    }

    /**
     * freeItem falls back to false when missing or not readable as a boolean.
     */
    public boolean isFreeItem(JsonObject jsonElement) {
        JSONObject jsonObject = getJSONObject(jsonElement);
        boolean isFreeItem = false;
        try {
            if (jsonObject != null)
                isFreeItem = jsonObject.getBoolean("freeItem");
        } catch (JSONException e) {
        }

        return isFreeItem;
    }

    /**
     * Same key check as the JsonObject overload but on a raw string; text that is not a JSON
     * object gives false.
     */
    public boolean checkIsItems(String customization) {
        try {
            JSONObject jsonObject = new JSONObject(customization);
            if (jsonObject.has("items")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The string is parsed into a JSONArray and serialized again for Gson, so invalid text is
     * caught by getJSONArray. Null comes back in that case and when Gson fails.
     */
    public List<CustomizationDetailData> getCustomizationDetailData(String customizationJsonString) {
        JSONArray array = getJSONArray(customizationJsonString);
        List<CustomizationDetailData> customizationDetailData = new ArrayList<>();
        if (array != null) {
            try {
                customizationDetailData = new Gson().fromJson(array.toString(), new TypeToken<List<CustomizationDetailData>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
        return customizationDetailData;
    }

    /**
     * Like the JsonObject overload, but the header's title and selling price come from the cart
     * row, and the details come from its temporary customization string. Null is returned when
     * that string is not an array or when parsing fails.
     */
    public List<CustomizationDetailData> getSubCategoryCustomizationDetailData(CartTable cartTable) {
        JSONArray array = getJSONArray(cartTable.getTempCustomizationData());
        List<CustomizationDetailData> customizationDetailData = null;
        if (array != null) {
            try {
                List<CustomizationDetailData> parsedData = new Gson().fromJson(array.toString(), new TypeToken<List<CustomizationDetailData>>() {
                }.getType());
                CustomizationDetailData data = new CustomizationDetailData();
                data.setTitle(cartTable.getName());
                data.setSellingPrice(cartTable.getSellingPrice());
                data.setDefaultPrice(getDefaultPrice(parsedData));
                parsedData.add(0, data);
                customizationDetailData = parsedData;
            } catch (Exception e) {
            }
        }

        return customizationDetailData;
    }
}
