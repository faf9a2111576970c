// Stand-in backend (stubs/backend), in place of the app's real servers, which cannot be had here: the seed data and the state the calls build up.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;

/**
 * In-memory store of the stand-in backend: the seed read from data.json (settings, countries,
 * menus, stores and their delivery areas, coupons, payment methods, home widgets, static pages)
 * and the state the calls build up (users, sessions, one-time codes, addresses, cards, carts,
 * orders, feedback). Also the shared helpers: language selection, areas, tokens.
 */
final class Store {

    final JsonObject seed;
    final SecureRandom random = new SecureRandom();

    final Map<String, JsonObject> users = new LinkedHashMap<>();          // userId -> UserModel JSON
    final Map<String, String> userByPhone = new HashMap<>();              // country|cCode|phnNo -> userId
    final Map<String, String> userBySocial = new HashMap<>();             // medium|socialKey -> userId
    final Map<String, String[]> sessions = new HashMap<>();               // access token -> {userId, expiry}
    final Map<String, String> refreshTokens = new HashMap<>();            // refresh token -> userId
    final Map<String, JsonObject> otps = new HashMap<>();                 // otpId -> pending code
    final Map<String, String> lastOtp = new HashMap<>();                  // cCode+phnNo (or e-mail) -> last code
    final Map<String, List<JsonObject>> addresses = new HashMap<>();      // userId -> addresses
    final Map<String, List<JsonObject>> cards = new HashMap<>();          // userId -> saved cards
    final Map<String, JsonObject> carts = new HashMap<>();                // cartId -> cart
    final Map<String, JsonObject> orders = new LinkedHashMap<>();         // orderId -> order
    final Map<String, Integer> couponUses = new HashMap<>();              // userId|code -> uses
    final List<JsonObject> feedback = new ArrayList<>();
    boolean cardPaymentsApproved;
    final long startedAt = System.currentTimeMillis();
    private int counter = 1000;

    Store(Path dataFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement m : list("menus")) expandMenu(m.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            List<JsonObject> own = new ArrayList<>();
            if (u.has("addresses")) for (JsonElement a : u.remove("addresses").getAsJsonArray()) own.add(a.getAsJsonObject());
            List<JsonObject> ownCards = new ArrayList<>();
            if (u.has("cards")) for (JsonElement c : u.remove("cards").getAsJsonArray()) ownCards.add(c.getAsJsonObject());
            JsonObject user = newUser(u.get("country").getAsString(), u.get("cCode").getAsString(), u.get("phnNo").getAsString(), 0);
            for (String k : u.keySet()) user.add(k, u.get(k));
            user.addProperty("profileStep", 1);
            addresses.put(user.get("_id").getAsString(), own);
            cards.put(user.get("_id").getAsString(), ownCards);
        }
    }

    /**
     * Spells out the seed's shorthand: products name shared option sets ("optionSets") for their
     * steps or for every item, with their own default links; items get ids.
     */
    private static void expandMenu(JsonObject menu) {
        JsonObject sets = menu.getAsJsonObject("optionSets");
        for (JsonElement pe : menu.getAsJsonArray("products")) {
            JsonObject p = pe.getAsJsonObject();
            JsonArray defaults = p.has("defaultLinks") ? p.getAsJsonArray("defaultLinks") : new JsonArray();
            if (p.has("stepSets")) p.add("steps", optionSet(sets, p.remove("stepSets").getAsJsonArray(), defaults));
            JsonArray itemSets = p.has("itemSets") ? p.remove("itemSets").getAsJsonArray() : new JsonArray();
            if (!p.has("items")) continue;
            for (JsonElement ie : p.getAsJsonArray("items")) {
                JsonObject item = ie.getAsJsonObject();
                item.add("id", item.get("sku"));
                for (String k : new String[]{"sel2Value", "sel3Value"}) if (!item.has(k)) item.addProperty(k, 0);
                item.add("bundleProductOptions", optionSet(sets, itemSets, defaults));
            }
        }
    }

    private static JsonArray optionSet(JsonObject sets, JsonArray names, JsonArray defaults) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names) {
            JsonObject step = sets.getAsJsonObject(n.getAsString()).deepCopy();
            for (JsonElement le : step.getAsJsonArray("productLinks")) {
                JsonObject link = le.getAsJsonObject();
                double portion = link.get("price").getAsDouble();
                if (defaults.contains(link.get("id"))) {
                    link.addProperty("selected", 1);
                    link.addProperty("price", 0);            // a product's own toppings come with it
                }
                if (!link.has("selected")) link.addProperty("selected", 0);
                link.add("default", link.get("selected"));
                if (step.has("portions")) link.add("subOptions", portions(step, link, portion));
            }
            out.add(step);
        }
        return out;
    }

    /**
     * A topping's portions ("portions": [normal, extra]): the normal one at the link's price, as
     * chosen by default as the link; the extra one at "extraPrice", else the link's price and one
     * more portion (a portion's menu price, given).
     */
    private static JsonArray portions(JsonObject step, JsonObject link, double portionPrice) {
        JsonArray out = new JsonArray();
        JsonArray titles = step.getAsJsonArray("portions"), arabic = step.getAsJsonArray("portions@ar");
        double price = link.get("price").getAsDouble();
        double extra = link.has("extraPrice") ? link.get("extraPrice").getAsDouble() : price + portionPrice;
        for (int i = 0; i < titles.size(); i++) {
            JsonObject portion = new JsonObject();
            portion.addProperty("id", link.get("id").getAsInt() * 10 + i + 1);
            portion.add("title", titles.get(i));
            if (arabic != null) portion.add("title@ar", arabic.get(i));
            portion.addProperty("price", i == 0 ? price : extra);
            portion.addProperty("selected", i == 0 ? link.get("selected").getAsInt() : 0);
            portion.addProperty("default", i == 0 ? link.get("selected").getAsInt() : 0);
            out.add(portion);
        }
        return out;
    }

    // ---- seed lookups

    int setting(String name) {
        return seed.getAsJsonObject("settings").get(name).getAsInt();
    }

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject country(String code) {
        for (JsonElement e : list("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("country").getAsString().equalsIgnoreCase(code)) return c;
        }
        return null;
    }

    /** The country the request names (header "country", else a query value, else the first). */
    JsonObject country(Req r) {
        JsonObject c = country(r.header("country"));
        if (c == null) c = country(r.q("country", ""));
        if (c == null) c = list("countries").get(0).getAsJsonObject();
        return c;
    }

    JsonObject byId(String listName, String idKey, long id) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idKey) && o.get(idKey).getAsLong() == id) return o;
        }
        return null;
    }

    JsonObject store(int storeId) {
        return byId("stores", "storeId", storeId);
    }

    JsonObject area(int areaId) {
        return byId("areas", "areaId", areaId);
    }

    // ---- language: a key "x@ar" in the seed holds the Arabic text of "x"

    static JsonElement localize(JsonElement e, boolean arabic) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) return e == null ? null : e.deepCopy();
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(localize(x, arabic));
            return out;
        }
        JsonObject in = e.getAsJsonObject(), out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : in.entrySet()) {
            String k = en.getKey();
            if (k.endsWith("@ar")) continue;
            JsonElement v = arabic && in.has(k + "@ar") ? in.get(k + "@ar") : en.getValue();
            out.add(k, localize(v, arabic));
        }
        return out;
    }

    static JsonObject localize(JsonObject o, Req r) {
        return localize(o, r.arabic()).getAsJsonObject();
    }

    // ---- places

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Ray casting over [[lat, lng], ...]. */
    static boolean inPolygon(JsonArray polygon, double lat, double lng) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double yi = polygon.get(i).getAsJsonArray().get(0).getAsDouble(), xi = polygon.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = polygon.get(j).getAsJsonArray().get(0).getAsDouble(), xj = polygon.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    /** An area is a polygon, or a circle of radiusKm around its store. */
    boolean inArea(JsonObject area, double lat, double lng) {
        if (area.has("polygon")) return inPolygon(area.getAsJsonArray("polygon"), lat, lng);
        JsonObject s = store(area.get("storeId").getAsInt());
        JsonObject loc = s.getAsJsonObject("location");
        return distanceKm(lat, lng, loc.get("latitude").getAsDouble(), loc.get("longitude").getAsDouble())
                <= area.get("radiusKm").getAsDouble();
    }

    /** The delivery area holding the point, nearest store first; null when none does. */
    JsonObject areaAt(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (!inArea(a, lat, lng)) continue;
            JsonObject loc = store(a.get("storeId").getAsInt()).getAsJsonObject("location");
            double km = distanceKm(lat, lng, loc.get("latitude").getAsDouble(), loc.get("longitude").getAsDouble());
            if (km < bestKm) {
                best = a;
                bestKm = km;
            }
        }
        return best;
    }

    /** The country whose geofence holds the point, or null. */
    JsonObject countryAt(double lat, double lng) {
        for (JsonElement e : list("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (inPolygon(c.getAsJsonArray("countryGeoFenceCoords"), lat, lng)) return c;
        }
        return null;
    }

    /** Key of the store's Services flags for an order mode (address sub-type or order type). */
    static String serviceKey(String mode) {
        switch (mode == null ? "" : mode.toUpperCase()) {
            case "DELIVERY": return "del";
            case "DINEIN": return "din";
            case "DRIVETHRU": return "driveThru";
            case "CARHOP": case "CURBSIDE": return "carHop";
            default: return "tak";
        }
    }

    static boolean offers(JsonObject storeOrProduct, String mode) {
        JsonObject services = storeOrProduct.getAsJsonObject("services");
        return services == null || !services.has(serviceKey(mode)) || services.get(serviceKey(mode)).getAsInt() == 1;
    }

    /** Open when active and the local time (the country's zone) is within the time of day of startTime..endTime (sent as timestamps, as the app reads them). */
    boolean isOpen(JsonObject store) {
        if (store.get("active").getAsInt() != 1) return false;
        JsonObject c = null;
        for (JsonElement e : list("countries"))
            if (e.getAsJsonObject().get("countryId").getAsInt() == store.get("countryId").getAsInt()) c = e.getAsJsonObject();
        java.time.LocalTime now = java.time.LocalTime.now(java.time.ZoneId.of(c == null ? "UTC" : c.get("timezone").getAsString()));
        java.time.LocalTime from = java.time.LocalTime.parse(store.get("startTime").getAsString().substring(11, 19));
        java.time.LocalTime to = java.time.LocalTime.parse(store.get("endTime").getAsString().substring(11, 19));
        return from.isBefore(to) ? !now.isBefore(from) && !now.isAfter(to) : !now.isBefore(from) || !now.isAfter(to);
    }

    /** The Store JSON the app reads, in the request's language, with the mode it was chosen for. */
    JsonObject storeView(JsonObject store, String addressType, String addressSubType, Req r) {
        JsonObject s = localize(store, r);
        s.addProperty("id", String.valueOf(store.get("storeId").getAsInt()));
        s.addProperty("name", s.get("name_" + (r.arabic() ? "ar" : "en")).getAsString());
        s.addProperty("address", s.get("address_" + (r.arabic() ? "ar" : "en")).getAsString());
        s.addProperty("isOnline", isOpen(store));
        s.addProperty("isSelected", false);
        if (addressType != null) s.addProperty("addressType", addressType);
        if (addressSubType != null) s.addProperty("addressSubType", addressSubType);
        return s;
    }

    // ---- users and sessions

    String nextId(String prefix) {
        return prefix + (++counter);
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    JsonObject newUser(String country, String cCode, String phnNo, int isGuest) {
        JsonObject u = new JsonObject();
        String id = nextId("u");
        u.addProperty("_id", id);
        u.addProperty("id", id);
        u.addProperty("userId", id);
        u.addProperty("name", "");
        u.addProperty("email", "");
        u.addProperty("cCode", cCode);
        u.addProperty("phnNo", phnNo);
        u.addProperty("fullPhnNo", cCode + phnNo);
        u.addProperty("country", country.toUpperCase());
        u.addProperty("language", "En");
        u.addProperty("medium", "PHONE");
        u.addProperty("socialKey", "");
        u.addProperty("isGuest", isGuest);
        u.addProperty("phnVerified", 0);
        u.addProperty("emailVerified", 0);
        u.addProperty("profileStep", 0);
        u.addProperty("brand", "");
        u.addProperty("isBlockedLightningCms", false);
        u.addProperty("cartId", newCart(id, country).get("cartId").getAsString());
        users.put(id, u);
        if (!phnNo.isEmpty()) userByPhone.put(phoneKey(country, cCode, phnNo), id);
        addresses.put(id, new ArrayList<>());
        cards.put(id, new ArrayList<>());
        return u;
    }

    static String phoneKey(String country, String cCode, String phnNo) {
        return country.toUpperCase() + "|" + cCode + "|" + phnNo;
    }

    JsonObject newCart(String userId, String country) {
        JsonObject cart = new JsonObject();
        cart.addProperty("cartId", nextId("c"));
        cart.addProperty("userId", userId);
        cart.addProperty("country", country.toUpperCase());
        cart.addProperty("updatedAt", System.currentTimeMillis());
        cart.add("items", new JsonArray());
        carts.put(cart.get("cartId").getAsString(), cart);
        return cart;
    }

    /** Hands the client a fresh access and refresh token in the headers the app reads. */
    void signIn(Req r, String userId) {
        String access = token(), refresh = token();
        sessions.put(access, new String[]{userId, String.valueOf(System.currentTimeMillis() + setting("accessTokenSeconds") * 1000L)});
        refreshTokens.put(refresh, userId);
        r.outHeaders.put("accessToken", access);
        r.outHeaders.put("refreshToken", refresh);
    }

    /** The signed-in user, or a 401 refusal (which makes the app refresh its token or sign out). */
    JsonObject user(Req r) {
        JsonObject u = userOrNull(r);
        if (u == null) throw new Fail(401, "Your session has expired, please sign in again").type("SESSION_EXPIRED");
        return u;
    }

    JsonObject userOrNull(Req r) {
        String[] s = sessions.get(r.bearer());
        if (s == null || Long.parseLong(s[1]) < System.currentTimeMillis()) return null;
        return users.get(s[0]);
    }

    void signOut(String userId) {
        sessions.values().removeIf(s -> s[0].equals(userId));
        refreshTokens.values().removeIf(id -> id.equals(userId));
    }

    /** A fresh numeric one-time code of the configured length. */
    String otpCode() {
        int digits = seed.getAsJsonObject("config").get("otpDigits").getAsInt();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static Set<String> keys(JsonObject o) {
        return o == null ? java.util.Collections.emptySet() : o.keySet();
    }
}
