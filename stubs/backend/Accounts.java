// Stand-in backend (stubs/backend), in place of the app's real servers, which cannot be had here: accounts, sign-in, one-time codes, profile, addresses and cards.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Req;

/**
 * Stand-in backend, accounts side: phone and e-mail one-time codes (each code sent is printed so
 * that a user can type it), sign-in by code, as a guest or with a social account (not checked
 * with any provider: a sign-in stand-in), tokens and their refresh, profile, extra numbers,
 * country switch, account deletion, saved addresses (checked against the delivery areas) and
 * saved cards.
 */
final class Accounts {

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void routes(Backend b) {
        b.route("POST", "user-service/v10/login/send-otp", this::sendOtp);
        b.route("POST", "user-service/v10/login/verify-otp", this::verifyOtp);
        b.route("POST", "user-service/v10/profile/add-number", this::addNumber);
        b.route("POST", "user-service/v10/guest/login", this::guestLogin);
        b.route("POST", "user-service/v10/login/social-validate", this::socialLogin);
        b.route("PUT", "user-service/v10/profile/create", this::createProfile);
        b.route("PUT", "user-service/v9/profile/edit", this::editProfile);
        b.route("POST", "user-service/v9/guest/checkout", this::guestCheckout);
        b.route("GET", "user-service/v10/profile", this::profiles);
        b.route("DELETE", "user-service/v9/profile", this::deleteAccount);
        b.route("POST", "user-service/v9/profile/delete/pre-check", this::deletePreCheck);
        b.route("POST", "user-service/v10/user/refresh-token", this::refresh);
        b.route("POST", "user-service/v10/user/logout", this::logout);
        b.route("POST", "user-service/v10/user/switch-country", this::switchCountry);
        b.route("GET", "user-service/v9/address", r -> Backend.ok(addressList(store.user(r))));
        b.route("POST", "user-service/v9/address", this::addAddress);
        b.route("PUT", "user-service/v9/address", this::editAddress);
        b.route("DELETE", "user-service/v9/address", this::deleteAddress);
        b.route("GET", "user-service/v10/cards", r -> Backend.ok(cardModel(store.user(r))));
        b.route("DELETE", "user-service/v9/cards", this::deleteCard);
        b.route("PUT", "payment-service/v9/payment/card", this::lightningPay);
    }

    // ---- one-time codes

    private void checkPhone(JsonObject country, String cCode, String phnNo) {
        if (!cCode.equals(country.get("defaultCCode").getAsString()))
            throw new Fail(400, "Please enter a number with country code " + country.get("defaultCCode").getAsString());
        if (phnNo.length() != country.get("phnLength").getAsInt() || !phnNo.matches(country.get("phnRegex").getAsString()))
            throw new Fail(400, "Please enter a valid mobile number");
    }

    private JsonObject countryOf(Req r) {
        JsonObject c = store.country(r.str("country"));
        return c != null ? c : store.country(r);
    }

    /** Creates a pending code, prints it as the SMS or e-mail would carry it, and answers its id. */
    private JsonObject issue(Req r, String purpose, String country, String cCode, String phnNo, String email, String userId) {
        JsonObject otp = new JsonObject();
        String otpId = store.token();
        String code = store.otpCode();
        long expires = System.currentTimeMillis() + store.setting("otpSeconds") * 1000L;
        otp.addProperty("otpId", otpId);
        otp.addProperty("code", code);
        otp.addProperty("purpose", purpose);
        otp.addProperty("country", country);
        otp.addProperty("cCode", cCode);
        otp.addProperty("phnNo", phnNo);
        otp.addProperty("email", email);
        otp.addProperty("userId", userId == null ? "" : userId);
        otp.addProperty("deviceid", r.header("deviceid"));
        otp.addProperty("expires", expires);
        otp.addProperty("tries", 0);
        store.otps.put(otpId, otp);
        String to = email.isEmpty() ? cCode + " " + phnNo : email;
        store.lastOtp.put(email.isEmpty() ? cCode + phnNo : email, code);
        System.out.println("[stub backend] one-time code " + code + " sent to " + to + " (" + purpose + ", valid " + store.setting("otpSeconds") + "s)");
        JsonObject out = new JsonObject();
        out.addProperty("otpId", otpId);
        out.addProperty("otpExpAt", expires);
        out.addProperty("cCode", cCode);
        out.addProperty("phnNo", phnNo);
        out.addProperty("email", email);
        out.addProperty("otpVia", email.isEmpty() ? "PHONE" : "EMAIL");
        out.addProperty("logMeIn", purpose.equals("login") ? 1 : 0);
        return Backend.ok(out, "A verification code has been sent");
    }

    private JsonObject sendOtp(Req r) {
        JsonObject country = countryOf(r);
        JsonObject user = store.userOrNull(r);
        if (r.str("otpVia").equalsIgnoreCase("EMAIL")) {
            String email = r.str("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid e-mail address");
            if (user == null && !r.str("phnNo").isEmpty()) {   // a number's login code, sent to the e-mail instead
                checkPhone(country, r.str("cCode"), r.str("phnNo"));
                return issue(r, "login", country.get("country").getAsString(), r.str("cCode"), r.str("phnNo"), email, null);
            }
            return issue(r, "email", country.get("country").getAsString(), "", "", email, user == null ? null : user.get("_id").getAsString());
        }
        String cCode = r.str("cCode"), phnNo = r.str("phnNo");
        checkPhone(country, cCode, phnNo);
        return issue(r, "login", country.get("country").getAsString(), cCode, phnNo, "", user == null ? null : user.get("_id").getAsString());
    }

    private JsonObject addNumber(Req r) {
        JsonObject user = store.user(r);
        JsonObject country = countryOf(r);
        String cCode = r.str("cCode"), phnNo = r.str("phnNo");
        checkPhone(country, cCode, phnNo);
        String owner = store.userByPhone.get(Store.phoneKey(country.get("country").getAsString(), cCode, phnNo));
        if (owner != null && !owner.equals(user.get("_id").getAsString()))
            throw new Fail(400, "This number is already registered with another account");
        return issue(r, "addNumber", country.get("country").getAsString(), cCode, phnNo, "", user.get("_id").getAsString());
    }

    /** The pending code this verification is for: by its id, else the latest from this device or session. */
    private JsonObject pendingOtp(Req r) {
        JsonObject found = store.otps.get(r.str("otpId"));
        if (found != null) return found;
        JsonObject user = store.userOrNull(r);
        for (JsonObject o : store.otps.values()) {
            boolean mine = (!r.header("deviceid").isEmpty() && o.get("deviceid").getAsString().equals(r.header("deviceid")))
                    || (user != null && o.get("userId").getAsString().equals(user.get("_id").getAsString()));
            if (mine && (found == null || o.get("expires").getAsLong() > found.get("expires").getAsLong())) found = o;
        }
        if (found == null) throw new Fail(400, "Please request a new verification code");
        return found;
    }

    private JsonObject verifyOtp(Req r) {
        JsonObject otp = pendingOtp(r);
        String otpId = otp.get("otpId").getAsString();
        if (otp.get("expires").getAsLong() < System.currentTimeMillis()) {
            store.otps.remove(otpId);
            throw new Fail(400, "This code has expired, please request a new one").type("OTP_EXPIRED");
        }
        if (!otp.get("code").getAsString().equals(r.str("otp").trim())) {
            int tries = otp.get("tries").getAsInt() + 1;
            otp.addProperty("tries", tries);
            if (tries >= store.setting("otpTries")) store.otps.remove(otpId);
            throw new Fail(400, "The code you entered is incorrect").type("INVALID_OTP");
        }
        store.otps.remove(otpId);
        String purpose = otp.get("purpose").getAsString();
        JsonObject user;
        if (purpose.equals("login")) {
            String key = Store.phoneKey(otp.get("country").getAsString(), otp.get("cCode").getAsString(), otp.get("phnNo").getAsString());
            String id = store.userByPhone.get(key);
            JsonObject current = store.userOrNull(r);
            if (id != null) {
                user = store.users.get(id);
            } else if (current != null && current.get("phnNo").getAsString().isEmpty()) {
                user = current;                   // a guest or social account gets its number
                setPhone(user, otp);
            } else {
                user = store.newUser(otp.get("country").getAsString(), otp.get("cCode").getAsString(), otp.get("phnNo").getAsString(), 0);
            }
            user.addProperty("phnVerified", 1);
            if (!otp.get("email").getAsString().isEmpty()) {
                user.addProperty("email", otp.get("email").getAsString());
                user.addProperty("emailVerified", 1);
            }
            if (!user.get("name").getAsString().isEmpty()) user.addProperty("profileStep", 1);
            if (!r.body.has("isGuest") || r.body.get("isGuest").getAsInt() != 1) user.addProperty("isGuest", 0);
        } else {
            user = store.users.get(otp.get("userId").getAsString());
            if (user == null) throw new Fail(401, "Your session has expired, please sign in again");
            if (purpose.equals("addNumber") && !user.get("phnNo").getAsString().isEmpty()) {
                keepNumber(user, otp);
            } else if (purpose.equals("addNumber")) {
                setPhone(user, otp);
                user.addProperty("phnVerified", 1);
            } else {
                user.addProperty("email", otp.get("email").getAsString());
                user.addProperty("emailVerified", 1);
            }
        }
        store.signIn(r, user.get("_id").getAsString());
        return Backend.ok(user, "Verified");
    }

    private void setPhone(JsonObject user, JsonObject otp) {
        String old = user.get("phnNo").getAsString();
        if (!old.isEmpty()) store.userByPhone.remove(Store.phoneKey(user.get("country").getAsString(), user.get("cCode").getAsString(), old));
        user.add("cCode", otp.get("cCode"));
        user.add("phnNo", otp.get("phnNo"));
        user.addProperty("fullPhnNo", otp.get("cCode").getAsString() + otp.get("phnNo").getAsString());
        store.userByPhone.put(Store.phoneKey(user.get("country").getAsString(), otp.get("cCode").getAsString(), otp.get("phnNo").getAsString()), user.get("_id").getAsString());
    }

    /** A number added beside the account's own: listed with its profiles and held in the phone index. */
    private void keepNumber(JsonObject user, JsonObject otp) {
        if (!user.has("numbers")) user.add("numbers", new JsonArray());
        JsonObject n = new JsonObject();
        for (String k : new String[]{"country", "cCode", "phnNo"}) n.add(k, otp.get(k));
        n.addProperty("fullPhnNo", otp.get("cCode").getAsString() + otp.get("phnNo").getAsString());
        n.addProperty("phnVerified", 1);
        if (!user.getAsJsonArray("numbers").contains(n) && !(user.get("cCode").equals(n.get("cCode")) && user.get("phnNo").equals(n.get("phnNo"))))
            user.getAsJsonArray("numbers").add(n);
        store.userByPhone.put(Store.phoneKey(n.get("country").getAsString(), n.get("cCode").getAsString(), n.get("phnNo").getAsString()), user.get("_id").getAsString());
    }

    // ---- sign-in without a code

    private JsonObject guestLogin(Req r) {
        JsonObject user = store.newUser(store.country(r).get("country").getAsString(), "", "", 1);
        user.addProperty("name", "Guest");
        user.addProperty("medium", "GUEST");
        user.addProperty("profileStep", 1);
        store.signIn(r, user.get("_id").getAsString());
        return Backend.ok(user);
    }

    /** Social sign-in stand-in: the provider's key is taken as given (no provider is asked). */
    private JsonObject socialLogin(Req r) {
        String medium = r.str("medium").toUpperCase(Locale.ROOT), key = r.str("socialKey");
        if (medium.isEmpty() || key.isEmpty()) throw new Fail(400, "Sign-in with this account failed, please try again");
        String id = store.userBySocial.get(medium + "|" + key);
        JsonObject user = id == null ? null : store.users.get(id);
        if (user == null) {
            user = store.newUser(countryOf(r).get("country").getAsString(), "", "", 0);
            user.addProperty("medium", medium);
            user.addProperty("socialKey", key);
            user.addProperty("name", r.str("name"));
            user.addProperty("email", r.str("email"));
            user.addProperty("emailVerified", r.str("email").isEmpty() ? 0 : 1);
            store.userBySocial.put(medium + "|" + key, user.get("_id").getAsString());
        }
        store.signIn(r, user.get("_id").getAsString());
        return Backend.ok(user);
    }

    // ---- profile

    private void applyProfile(JsonObject user, Req r, boolean nameRequired) {
        String name = r.str("name").trim(), email = r.str("email").trim();
        if (nameRequired && name.isEmpty()) throw new Fail(400, "Please enter your name");
        if (!name.isEmpty()) {
            if (!name.matches("[\\p{L} .'-]{2,50}")) throw new Fail(400, "Please enter a valid name");
            user.addProperty("name", name);
        }
        if (!email.isEmpty()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid e-mail address");
            if (!email.equalsIgnoreCase(user.get("email").getAsString())) user.addProperty("emailVerified", 0);
            user.addProperty("email", email);
        }
        String phnNo = r.str("phnNo");
        if (!phnNo.isEmpty() && !phnNo.equals(user.get("phnNo").getAsString())) {
            JsonObject country = store.country(user.get("country").getAsString());
            checkPhone(country, r.str("cCode"), phnNo);
            String owner = store.userByPhone.get(Store.phoneKey(country.get("country").getAsString(), r.str("cCode"), phnNo));
            if (owner != null && !owner.equals(user.get("_id").getAsString()))
                throw new Fail(400, "This number is already registered with another account");
            JsonObject otp = new JsonObject();
            otp.addProperty("cCode", r.str("cCode"));
            otp.addProperty("phnNo", phnNo);
            setPhone(user, otp);
            user.addProperty("phnVerified", 0);
        }
    }

    private JsonObject createProfile(Req r) {
        JsonObject user = store.user(r);
        applyProfile(user, r, true);
        user.addProperty("profileStep", 1);
        return Backend.ok(user, "Profile created");
    }

    private JsonObject editProfile(Req r) {
        JsonObject user = store.user(r);
        applyProfile(user, r, false);
        return Backend.ok(user, "Profile updated");
    }

    private JsonObject guestCheckout(Req r) {
        JsonObject user = store.user(r);
        applyProfile(user, r, true);
        return Backend.ok(user, "Details saved");
    }

    /** The signed-in profile, then the same number's profiles in other countries, then each number it added. */
    private JsonObject profiles(Req r) {
        JsonObject user = store.user(r);
        JsonArray list = new JsonArray();
        list.add(user);
        String phone = user.get("cCode").getAsString() + user.get("phnNo").getAsString();
        for (JsonObject u : store.users.values())
            if (u != user && !user.get("phnNo").getAsString().isEmpty() && phone.equals(u.get("cCode").getAsString() + u.get("phnNo").getAsString())) list.add(u);
        for (JsonElement n : user.has("numbers") ? user.getAsJsonArray("numbers") : new JsonArray()) {
            JsonObject p = user.deepCopy();
            p.remove("numbers");
            for (String k : n.getAsJsonObject().keySet()) p.add(k, n.getAsJsonObject().get(k));
            list.add(p);
        }
        return Backend.ok(list);
    }

    private boolean hasActiveOrder(String userId) {
        for (JsonObject o : store.orders.values())
            if (o.get("userId").getAsString().equals(userId) && Orders.isActive(store, o)) return true;
        return false;
    }

    private JsonObject deletePreCheck(Req r) {
        JsonObject user = store.user(r);
        if (hasActiveOrder(user.get("_id").getAsString()))
            throw new Fail(400, "You have an order in progress. You can delete your account once it is completed").type("ACTIVE_ORDER");
        return Backend.ok(null, "Your account can be deleted");
    }

    private JsonObject deleteAccount(Req r) {
        deletePreCheck(r);
        JsonObject user = store.user(r);
        String id = user.get("_id").getAsString();
        store.signOut(id);
        store.users.remove(id);
        store.userByPhone.values().removeIf(id::equals);
        store.userBySocial.values().removeIf(id::equals);
        store.addresses.remove(id);
        store.cards.remove(id);
        return Backend.ok(null, "Your account has been deleted");
    }

    private JsonObject refresh(Req r) {
        // the refresh token stays valid until sign-out (the app keeps the one it signed in with)
        String userId = store.refreshTokens.get(r.bearer());
        if (userId == null || !store.users.containsKey(userId)) throw new Fail(401, "Your session has expired, please sign in again");
        store.signIn(r, userId);
        return Backend.ok(null, "Token refreshed");
    }

    private JsonObject logout(Req r) {
        JsonObject user = store.user(r);
        store.signOut(user.get("_id").getAsString());
        return Backend.ok(null, "Signed out");
    }

    /** Moves the session to the same person's profile in another country, making it if needed. */
    private JsonObject switchCountry(Req r) {
        JsonObject user = store.user(r);
        JsonObject country = store.country(r.str("country"));
        if (country == null) throw new Fail(400, "We do not serve this country");
        String code = country.get("country").getAsString();
        JsonObject target = null;
        if (!user.get("phnNo").getAsString().isEmpty()) {
            String id = store.userByPhone.get(Store.phoneKey(code, user.get("cCode").getAsString(), user.get("phnNo").getAsString()));
            target = id == null ? null : store.users.get(id);
            if (target == null) {
                target = store.newUser(code, user.get("cCode").getAsString(), user.get("phnNo").getAsString(), user.get("isGuest").getAsInt());
                for (String k : new String[]{"name", "email", "emailVerified", "phnVerified", "profileStep", "medium", "socialKey"}) target.add(k, user.get(k));
            }
        } else {
            target = store.newUser(code, "", "", user.get("isGuest").getAsInt());
            for (String k : new String[]{"name", "email", "profileStep", "medium", "socialKey"}) target.add(k, user.get(k));
        }
        store.signIn(r, target.get("_id").getAsString());
        return Backend.ok(target, "Country changed");
    }

    // ---- addresses

    static double num(JsonObject body, String key, String other) {
        JsonElement e = body.has(key) ? body.get(key) : body.get(other);
        if (e == null || e.isJsonNull()) throw new Fail(400, "Please choose a location on the map");
        return e.getAsDouble();
    }

    /** The saved delivery addresses; store choices are kept for orders but not listed. */
    private JsonArray addressList(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.addresses.getOrDefault(user.get("_id").getAsString(), new ArrayList<>()))
            if (a.get("addressType").getAsString().equals("DELIVERY")) list.add(a);
        return list;
    }

    /** Fills the place of a delivery address from the area holding it; refuses a point outside all. */
    private void placeDelivery(JsonObject address, Req r, JsonObject user) {
        double lat = address.get("lat").getAsDouble(), lng = address.get("lng").getAsDouble();
        JsonObject country = store.countryAt(lat, lng);
        if (country == null || !country.get("country").getAsString().equalsIgnoreCase(user.get("country").getAsString()))
            throw new Fail(411, "Sorry, this address is outside the country you are ordering in");
        JsonObject area = store.areaAt(lat, lng);
        if (area == null) throw new Fail(411, "Sorry, this address is outside our delivery areas");
        JsonObject s = store.store(area.get("storeId").getAsInt());
        address.add("storeId", s.get("storeId"));
        address.add("cityId", area.get("cityId"));
        address.add("areaId", area.get("areaId"));
        address.add("menuId", s.get("menuId"));
        address.add("menuTemplateId", s.get("menuTempId"));
    }

    private static void copyText(JsonObject address, Req r) {
        for (String[] k : new String[][]{{"description", "location"}, {"bldgName", "buildingName"}, {"flatNum", "flatNo"}, {"tag", "addressTag"}, {"howToReach", "blockNo"}}) {
            String v = r.body.has(k[0]) ? r.str(k[0]) : r.str(k[1]);
            if (!v.isEmpty() || !address.has(k[0])) address.addProperty(k[0], v);
        }
    }

    private JsonObject addAddress(Req r) {
        JsonObject user = store.user(r);
        JsonObject a = new JsonObject();
        String id = store.nextId("a");
        a.addProperty("id", id);
        a.addProperty("addressId", id);
        String type = r.str("addressType").isEmpty() ? "DELIVERY" : r.str("addressType").toUpperCase(Locale.ROOT);
        a.addProperty("addressType", type);
        a.addProperty("addressSubType", r.str("addressSubType").isEmpty() ? type : r.str("addressSubType").toUpperCase(Locale.ROOT));
        if (type.equals("DELIVERY")) {
            a.addProperty("lat", num(r.body, "lat", "latitude"));
            a.addProperty("lng", num(r.body, "lng", "longitude"));
            copyText(a, r);
            if (a.get("description").getAsString().isEmpty()) throw new Fail(400, "Please enter the address");
            placeDelivery(a, r, user);
        } else {
            JsonObject s = store.store(r.body.has("storeId") ? r.body.get("storeId").getAsInt() : -1);
            if (s == null) throw new Fail(410, "We could not find this store");
            String sub = a.get("addressSubType").getAsString();
            if (!Store.offers(s, sub)) throw new Fail(411, "This store does not offer " + sub.toLowerCase(Locale.ROOT));
            if (!store.isOpen(s)) throw new Fail(409, "This store is closed now, please try later");
            JsonObject view = store.storeView(s, type, sub, r);
            a.add("lat", s.getAsJsonObject("location").get("latitude"));
            a.add("lng", s.getAsJsonObject("location").get("longitude"));
            a.add("description", view.get("address"));
            a.add("bldgName", view.get("name"));
            a.addProperty("flatNum", "");
            a.addProperty("tag", sub);
            a.addProperty("howToReach", "");
            a.add("storeId", s.get("storeId"));
            a.add("cityId", s.get("cityId"));
            a.addProperty("areaId", r.body.has("areaId") ? r.body.get("areaId").getAsInt() : 0);
            a.add("menuId", s.get("menuId"));
            a.add("menuTemplateId", s.get("menuTempId"));
        }
        a.addProperty("moreListSize", 0);
        store.addresses.computeIfAbsent(user.get("_id").getAsString(), k -> new ArrayList<>()).add(0, a);
        return Backend.ok(a, "Address saved");
    }

    JsonObject findAddress(JsonObject user, String addressId) {
        for (JsonObject a : store.addresses.getOrDefault(user.get("_id").getAsString(), new ArrayList<>()))
            if (a.get("addressId").getAsString().equals(addressId)) return a;
        return null;
    }

    private JsonObject editAddress(Req r) {
        JsonObject user = store.user(r);
        JsonObject a = findAddress(user, r.str("addressId").isEmpty() ? r.str("id") : r.str("addressId"));
        if (a == null || !a.get("addressType").getAsString().equals("DELIVERY")) throw new Fail(400, "This address was not found");
        JsonObject updated = a.deepCopy();
        if (r.body.has("lat") || r.body.has("latitude")) {
            updated.addProperty("lat", num(r.body, "lat", "latitude"));
            updated.addProperty("lng", num(r.body, "lng", "longitude"));
        }
        copyText(updated, r);
        placeDelivery(updated, r, user);
        for (String k : updated.keySet()) a.add(k, updated.get(k));
        return Backend.ok(a, "Address updated");
    }

    private JsonObject deleteAddress(Req r) {
        JsonObject user = store.user(r);
        JsonObject a = findAddress(user, r.q("addressId", ""));
        if (a == null) throw new Fail(400, "This address was not found");
        store.addresses.get(user.get("_id").getAsString()).remove(a);
        return Backend.ok(null, "Address deleted");
    }

    // ---- cards (saved by card payments; the payment itself is a billing stand-in)

    JsonObject cardModel(JsonObject user) {
        JsonObject o = new JsonObject();
        JsonArray cards = new JsonArray();
        for (JsonObject c : store.cards.getOrDefault(user.get("_id").getAsString(), new ArrayList<>())) cards.add(c);
        o.addProperty("showSavedCards", true);
        o.add("userCards", cards);
        return o;
    }

    private JsonObject deleteCard(Req r) {
        JsonObject user = store.user(r);
        List<JsonObject> cards = store.cards.getOrDefault(user.get("_id").getAsString(), new ArrayList<>());
        for (Iterator<JsonObject> it = cards.iterator(); it.hasNext(); )
            if (it.next().get("token").getAsString().equals(r.q("token", ""))) {
                it.remove();
                return Backend.ok(new JsonPrimitive(true), "Card removed");
            }
        throw new Fail(400, "This card was not found");
    }

    /** Turns one-tap payment on or off for a saved card, then lists the cards. */
    private JsonObject lightningPay(Req r) {
        JsonObject user = store.user(r);
        String token = r.str("token").isEmpty() ? r.str("cardToken") : r.str("token");
        int status = r.body.has("status") ? r.body.get("status").getAsInt() : r.body.has("cardStatus") ? r.body.get("cardStatus").getAsInt() : -1;
        if (status != 0 && status != 1) throw new Fail(400, "Please choose whether to turn one-tap payment on or off");
        JsonArray out = new JsonArray();
        boolean found = false;
        for (JsonObject c : store.cards.getOrDefault(user.get("_id").getAsString(), new ArrayList<>())) {
            if (c.get("token").getAsString().equals(token)) {
                c.addProperty("enableLightningPayInNextPay", status);
                found = true;
            }
            out.add(c);
        }
        if (!found) throw new Fail(400, "This card was not found");
        return Backend.ok(out, status == 1 ? "One-tap payment turned on" : "One-tap payment turned off");
    }
}
