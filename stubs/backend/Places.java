// Stand-in backend (stubs/backend), in place of the app's real servers, which cannot be had here: countries, delivery areas, stores and reverse geocoding.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;

/**
 * Stand-in backend, places side: checks a point against the countries' geofences and the stores'
 * delivery areas (polygons or radii), picks the store and menu for an order mode, lists pickup
 * stores by city and distance, looks stores up, and answers the reverse-geocode call from the
 * seed's areas, cities and countries.
 */
final class Places {

    private final Store store;

    Places(Store store) {
        this.store = store;
    }

    void routes(Backend b) {
        b.route("GET", "location-service/v9/location/validate", this::validate);
        b.route("GET", "location-service/v3/location/validate", this::validate);
        b.route("GET", "location-service/v9/store/nearest", this::nearest);
        b.route("GET", "location-service/v9/location/pickup", r -> Backend.ok(pickupList(store, store.country(r), new double[]{r.qd("lat"), r.qd("lng")}, r)));
        b.route("GET", "location-service/v9/store/detail", this::storeDetail);
        b.route("GET", "maps/api/geocode/json", this::geocode);
    }

    /** Refuses a point outside the request's country: 400 with the country to switch to, or 411. */
    private void checkCountry(Req r, double lat, double lng) {
        JsonObject at = store.countryAt(lat, lng), asked = store.country(r);
        if (at == null) throw new Fail(411, "Sorry, we do not serve this location yet");
        if (!at.get("country").getAsString().equalsIgnoreCase(asked.get("country").getAsString())) {
            String name = at.get("fullCountryName").getAsString();
            throw new Fail(400, "This location is in " + name + ". Switch country to order here?")
                    .type("COUNTRY_CHANGE")
                    .heading("Location outside " + asked.get("fullCountryName").getAsString(), at.get("fullCountryName@ar").getAsString())
                    .attribute(name, "COUNTRY", at.get("country").getAsString());
        }
    }

    /**
     * Delivery: the point must lie in a delivery area whose store delivers and is open. Other
     * modes: the named store (or the nearest) must offer the mode and be open.
     */
    private JsonObject validate(Req r) {
        double lat = r.qd("lat"), lng = r.qd("lng");
        String subType = r.q("addressSubType", "DELIVERY").toUpperCase(Locale.ROOT);
        checkCountry(r, lat, lng);
        JsonObject chosen, area = null;
        if (subType.equals("DELIVERY")) {
            area = store.areaAt(lat, lng);
            if (area == null) throw new Fail(411, "Sorry, this address is outside our delivery areas");
            chosen = store.store(area.get("storeId").getAsInt());
        } else {
            int storeId = r.qi("storeId", 0);
            chosen = storeId > 0 ? store.store(storeId) : nearestStore(store.country(r), lat, lng, subType);
            if (chosen == null) throw new Fail(411, "Sorry, no store near you offers this service");
            if (r.qi("areaId", 0) > 0) area = store.area(r.qi("areaId", 0));
        }
        if (!Store.offers(chosen, subType)) throw new Fail(409, "This store does not offer " + subType.toLowerCase(Locale.ROOT) + " right now");
        if (!store.isOpen(chosen)) throw new Fail(409, "The store serving this location is closed now, please try later");
        JsonObject s = store.storeView(chosen, subType.equals("DELIVERY") ? "DELIVERY" : "PICKUP", subType, r);
        if (area != null) {
            s.addProperty("areaId", area.get("areaId").getAsInt());
            s.addProperty("cityId", area.get("cityId").getAsInt());
        }
        JsonObject v = new JsonObject();
        v.addProperty("menuId", chosen.get("menuId").getAsInt());
        v.addProperty("menuTempId", chosen.get("menuTempId").getAsInt());
        v.add("store", s);
        return Backend.ok(v);
    }

    private JsonObject nearestStore(JsonObject country, double lat, double lng, String mode) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : store.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("countryId").getAsInt() != country.get("countryId").getAsInt() || (mode != null && !Store.offers(s, mode))) continue;
            JsonObject loc = s.getAsJsonObject("location");
            double km = Store.distanceKm(lat, lng, loc.get("latitude").getAsDouble(), loc.get("longitude").getAsDouble());
            if (km < bestKm) {
                best = s;
                bestKm = km;
            }
        }
        return best;
    }

    private JsonObject nearest(Req r) {
        double lat = r.qd("lat"), lng = r.qd("lng");
        checkCountry(r, lat, lng);
        JsonObject area = store.areaAt(lat, lng);
        JsonObject s = area != null ? store.store(area.get("storeId").getAsInt()) : nearestStore(store.country(r), lat, lng, null);
        if (s == null) throw new Fail(411, "Sorry, there is no store near you");
        if (area == null)
            for (JsonElement e : store.list("areas"))
                if (e.getAsJsonObject().get("storeId").getAsInt() == s.get("storeId").getAsInt()) area = e.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("storeId", s.get("storeId").getAsInt());
        o.addProperty("cityId", s.get("cityId").getAsInt());
        o.addProperty("areaId", area == null ? 0 : area.get("areaId").getAsInt());
        return Backend.ok(o);
    }

    /** Pickup stores of a country grouped by city, nearest first when a point is given. */
    static JsonArray pickupList(Store store, JsonObject country, double[] from, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement ce : store.list("cities")) {
            JsonObject city = ce.getAsJsonObject();
            if (city.get("countryId").getAsInt() != country.get("countryId").getAsInt()) continue;
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement se : store.list("stores")) {
                JsonObject s = se.getAsJsonObject();
                JsonObject sv = s.getAsJsonObject("services");
                boolean pickup = sv.get("tak").getAsInt() + sv.get("din").getAsInt() + sv.get("driveThru").getAsInt() + sv.get("carHop").getAsInt() > 0;
                if (s.get("cityId").getAsInt() == city.get("cityId").getAsInt() && pickup) stores.add(s);
            }
            if (stores.isEmpty()) continue;
            if (from != null) stores.sort(Comparator.comparingDouble(s -> Store.distanceKm(from[0], from[1],
                    s.getAsJsonObject("location").get("latitude").getAsDouble(), s.getAsJsonObject("location").get("longitude").getAsDouble())));
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(city.get("cityId").getAsInt()));
            p.add("cityId", city.get("cityId"));
            p.addProperty("countryId", String.valueOf(country.get("countryId").getAsInt()));
            p.add("name_en", city.get("name"));
            p.add("name_ar", city.get("name@ar"));
            p.add("cityName", city.get("name"));
            p.add("cityNameAr", city.get("name@ar"));
            p.addProperty("sdmCityId", String.valueOf(city.get("cityId").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject s : stores) list.add(store.storeView(s, "PICKUP", "STORE", r));
            p.add("store", list);
            out.add(p);
        }
        return out;
    }

    /** A store by id or by its store number, for the mode in "type"; unknown 410, not offered 411, closed 409. */
    private JsonObject storeDetail(Req r) {
        JsonObject found = null;
        String no = r.q("sdmStoreNo", "");
        for (JsonElement e : store.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (String.valueOf(s.get("storeId").getAsInt()).equals(r.q("storeId", "")) || (!no.isEmpty() && s.get("sdmStoreNo").getAsString().equals(no))) found = s;
        }
        if (found == null) throw new Fail(410, "We could not find this store");
        String type = r.q("type", "STORE").toUpperCase(Locale.ROOT);
        if (!Store.offers(found, type)) throw new Fail(411, "This store does not offer " + type.toLowerCase(Locale.ROOT) + ", please choose another store");
        if (!store.isOpen(found)) throw new Fail(409, "This store is closed now, you can still browse the menu");
        return Backend.ok(store.storeView(found, "PICKUP", type, r));
    }

    /** Reverse geocoding in the shape of the geocode JSON API: area, city and country names. */
    private JsonObject geocode(Req r) {
        // Only latlng and language are read. The Google Geocoding API refuses a request without a
        // valid key with REQUEST_DENIED, but this stub takes no key and never gives that status.
        String[] ll = r.q("latlng", "").split(",");
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        o.add("results", results);
        double lat, lng;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            o.addProperty("status", "INVALID_REQUEST");
            return o;
        }
        // Any language not starting with ar falls back to the English names, whereas Google
        // localizes results into many languages.
        boolean arabic = r.q("language", "en").toLowerCase(Locale.ROOT).startsWith("ar");
        String key = arabic ? "name@ar" : "name";
        JsonObject country = store.countryAt(lat, lng);
        // A point outside every seeded country's geofence gives ZERO_RESULTS here, whereas
        // Google's reverse geocoding returns addresses for points almost anywhere in the world.
        if (country == null) {
            o.addProperty("status", "ZERO_RESULTS");
            return o;
        }
        JsonObject city = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : store.list("cities")) {
            JsonObject c = e.getAsJsonObject();
            double km = Store.distanceKm(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
            if (c.get("countryId").getAsInt() == country.get("countryId").getAsInt() && km < best) {
                city = c;
                best = km;
            }
        }
        JsonObject area = store.areaAt(lat, lng);
        JsonArray components = new JsonArray();
        List<String> parts = new ArrayList<>();
        if (area != null) {
            components.add(component(area.get(key).getAsString(), "sublocality"));
            parts.add(area.get(key).getAsString());
        }
        if (city != null) {
            components.add(component(city.get(key).getAsString(), "locality"));
            parts.add(city.get(key).getAsString());
        }
        String countryName = country.get(arabic ? "fullCountryName@ar" : "fullCountryName").getAsString();
        JsonObject c = component(countryName, "country");
        c.addProperty("short_name", country.get("country").getAsString());
        components.add(c);
        parts.add(countryName);
        JsonObject result = new JsonObject(), geometry = new JsonObject(), location = new JsonObject();
        result.add("address_components", components);
        result.addProperty("formatted_address", String.join(", ", parts));
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        geometry.add("location", location);
        // The location echoes the queried point and location_type is always APPROXIMATE, whereas
        // Google reports the matched place's own geometry and can give ROOFTOP or other types.
        geometry.addProperty("location_type", "APPROXIMATE");
        result.add("geometry", geometry);
        // The place_id is a readable string built from seed ids, not an opaque Google place ID, so
        // other Google Places or Geocoding calls cannot use it.
        result.addProperty("place_id", "stub-" + (area != null ? "area-" + area.get("areaId") : city != null ? "city-" + city.get("cityId") : "country"));
        JsonArray types = new JsonArray();
        types.add(area != null ? "sublocality" : "locality");
        result.add("types", types);
        // At most one result is ever returned, whereas Google usually lists several for a point,
        // from street address up to country.
        results.add(result);
        o.addProperty("status", "OK");
        return o;
    }

    private static JsonObject component(String name, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", name);
        c.addProperty("short_name", name);
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        c.add("types", types);
        return c;
    }
}
