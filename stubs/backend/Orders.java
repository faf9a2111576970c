// Stand-in backend (stubs/backend), in place of the app's real servers, which cannot be had here: carts, coupons, payment methods, orders and their status.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Raw;
import stub.backend.Backend.Req;

/**
 * Stand-in backend, orders side: prices carts line by line from the menu (sizes, crusts,
 * toppings, sauces, dips, deal steps, sub-category picks), applies coupons by their rules, adds
 * delivery fee and tax, lists payment methods and advance slots, places orders whose status moves
 * on with time, and serves history, details, tracking, cancelling, re-ordering and feedback.
 * Card payment is a billing stand-in: it answers unpaid unless a test's own call approves it.
 */
final class Orders {

    private static final String[] DELIVERY_STEPS = {"PENDING", "CONFIRMED", "BEING_PREPARED", "READY", "ON_THE_WAY", "DELIVERED"};
    private static final String[] PICKUP_STEPS = {"PENDING", "CONFIRMED", "BEING_PREPARED", "READY", "CLOSED"};

    private final Store store;
    private final Catalog catalog;
    private final Accounts accounts;

    Orders(Store store, Catalog catalog, Accounts accounts) {
        this.store = store;
        this.catalog = catalog;
        this.accounts = accounts;
    }

    void routes(Backend b) {
        b.route("POST", "order-service/v9/cart", r -> Backend.ok(validate(r, r.body, true)));
        b.route("POST", "order-service/v9/cart/validate", r -> Backend.ok(validate(r, r.body, true)));
        b.route("GET", "order-service/v9/cart", this::syncCart);
        b.route("POST", "order-service/v9/cart/re-order", this::reorder);
        b.route("GET", "promotion-service/v9/promotion", this::promotions);
        b.route("GET", "payment-service/v9/payment/methods", this::paymentMethods);
        b.route("GET", "payment-service/v9/payment/cardList", this::cardList);
        b.route("GET", "payment-service/pay", this::payPage);
        b.route("GET", "payment-service/result/*", r -> new Raw(200, "text/html; charset=utf-8", "<html><body><h1>Payment " + r.path.substring(r.path.lastIndexOf('/') + 1) + "</h1></body></html>"));
        b.route("GET", "order-service/v9/order/advance/slots", this::slots);
        b.route("GET", "order-service/v9/order/pre-check", this::preCheck);
        b.route("POST", "order-service/v9/order", this::placeOrder);
        b.route("GET", "order-service/v9/order", this::orderList);
        b.route("GET", "order-service/v9/order/detail", r -> Backend.ok(view(ownOrder(r, r.q("orderId", "")))));
        b.route("GET", "order-service/v9/order/status", this::status);
        b.route("GET", "order-service/v9/order/track", this::track);
        b.route("POST", "order-service/v9/order/cancel", this::cancel);
        b.route("POST", "order-service/v9/feedback", this::feedback);
    }

    // ---- pricing

    /** A refusal of one cart line: errCode 0 gone from the menu, 2 not for this mode, 3 choice not valid. */
    private static final class Unavailable extends RuntimeException {
        final int code;

        Unavailable(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private double round(double v, JsonObject country) {
        return new BigDecimal(v).setScale(country.get("decimal").getAsInt(), RoundingMode.HALF_UP).doubleValue();
    }

    private static String text(JsonObject o, String key, Req r) {
        return r.arabic() && o.has(key + "@ar") ? o.get(key + "@ar").getAsString() : o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean inSlot(JsonObject slots, ZonedDateTime now) {
        if (slots == null) return true;
        JsonArray today = slots.getAsJsonArray(now.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ROOT));
        if (today == null) return false;
        for (JsonElement e : today) {
            LocalTime from = LocalTime.parse(e.getAsJsonObject().get("from").getAsString());
            LocalTime to = LocalTime.parse(e.getAsJsonObject().get("to").getAsString());
            if (!now.toLocalTime().isBefore(from) && !now.toLocalTime().isAfter(to)) return true;
        }
        return false;
    }

    /**
     * Prices a set of option steps from the chosen links ({stepId: {linkId: {qty}}}, or the
     * defaults); with parts, adds there a row a step that has something chosen or taken off.
     */
    private double options(JsonArray steps, JsonObject choice, JsonObject desc, JsonArray parts, Req r) {
        double extra = 0;
        List<String> added = new ArrayList<>(), removed = new ArrayList<>();
        for (JsonElement se : steps) {
            JsonObject step = se.getAsJsonObject();
            JsonObject chosen = choice == null ? null : choice.getAsJsonObject(step.get("id").getAsString());
            int count = 0, addedFrom = added.size(), removedFrom = removed.size();
            double extraFrom = extra;
            List<String> has = new ArrayList<>();
            for (JsonElement le : step.getAsJsonArray("productLinks")) {
                JsonObject link = le.getAsJsonObject();
                boolean isDefault = link.get("selected").getAsInt() == 1;
                int qty = choice == null ? (isDefault ? Math.max(1, link.has("selectionQty") ? link.get("selectionQty").getAsInt() : 1) : 0)
                        : chosen != null && chosen.has(link.get("id").getAsString()) ? chosen.getAsJsonObject(link.get("id").getAsString()).get("qty").getAsInt() : 0;
                if (qty <= 0) {
                    if (isDefault) removed.add(text(link, "title", r));
                    continue;
                }
                count += step.get("isAddon").getAsInt() == 1 || step.get("type").getAsString().equals("stepper") ? qty : 1;
                has.add((qty > 1 ? qty + " x " : "") + text(link, "title", r));
                if (!isDefault) added.add(has.get(has.size() - 1));
                if (step.get("isAddon").getAsInt() == 1) extra += link.get("price").getAsDouble() * qty;
                else if (link.has("subOptions") && link.getAsJsonArray("subOptions").size() > 0) {
                    // a topping's quantity is its portion: 1 the normal one, 2 the extra one; the one it comes with is free
                    JsonArray portions = link.getAsJsonArray("subOptions");
                    JsonObject portion = portions.get(Math.min(qty, portions.size()) - 1).getAsJsonObject();
                    if (portion.get("default").getAsInt() != 1) extra += portion.get("price").getAsDouble();
                } else extra += link.get("price").getAsDouble();
            }
            if (chosen != null)
                for (String linkId : chosen.keySet()) {
                    boolean known = false;
                    for (JsonElement le : step.getAsJsonArray("productLinks")) known |= le.getAsJsonObject().get("id").getAsString().equals(linkId);
                    if (!known) throw new Unavailable(3, "A choice in " + text(step, "title", r) + " is no longer offered");
                }
            if (count < step.get("minimumQty").getAsInt() || count > step.get("maximumQty").getAsInt())
                throw new Unavailable(3, "Please review your choice of " + text(step, "title", r).toLowerCase(Locale.ROOT));
            if (parts != null && (!has.isEmpty() || removed.size() > removedFrom))
                parts.add(part(text(step, "title", r), String.join(", ", has), String.join(", ", added.subList(addedFrom, added.size())),
                        String.join(", ", removed.subList(removedFrom, removed.size())), extra - extraFrom));
        }
        desc.addProperty("added", String.join(", ", added));
        desc.addProperty("removed", String.join(", ", removed));
        return extra;
    }

    /** A row of a product's details sheet under its own entry: one part of what was chosen, and what it adds to the price. */
    private static JsonObject part(String title, String subtitle, String added, String removed, double price) {
        JsonObject p = new JsonObject();
        p.addProperty("title", title);
        p.addProperty("subtitle", subtitle);
        p.addProperty("added", added);
        p.addProperty("removed", removed);
        p.addProperty("defaultPrice", 0);
        p.addProperty("price", price);
        return p;
    }

    /**
     * The unit price of one product as customised. Adds to descs (CustomizationDetailData) the
     * product's own entry first, filled as it goes (what a deal's pick or a sub-category pick is
     * shown by), then for a deal a row a pick, and for a bundle_group a row for its size and crust
     * and one a step of its options: the details sheet shows the first as its header, the rest as
     * its rows.
     */
    private double priceProduct(JsonObject menu, JsonObject raw, JsonObject custom, String mode, JsonArray descs, Req r) {
        if (raw == null) throw new Unavailable(0, "This item is no longer on the menu");
        if (!Store.offers(raw, mode)) throw new Unavailable(2, text(raw, "name", r) + " is not available for " + mode.toLowerCase(Locale.ROOT));
        ZoneId zone = ZoneId.of(store.country(menu.get("country").getAsString()).get("timezone").getAsString());
        if (!inSlot(raw.getAsJsonObject("availableSlot"), ZonedDateTime.now(zone)))
            throw new Unavailable(0, text(raw, "name", r) + " is not available at this time");
        boolean isDefault = !custom.has("items") || (custom.has("isDefault") && custom.get("isDefault").getAsBoolean());
        JsonObject choice = isDefault || !custom.get("items").isJsonObject() ? null : custom.getAsJsonObject("items");
        String type = raw.get("typeId").getAsString();
        JsonObject desc = new JsonObject();
        desc.addProperty("title", text(raw, "name", r));
        desc.addProperty("subtitle", "");
        desc.addProperty("added", "");
        desc.addProperty("removed", "");
        desc.addProperty("optionId", raw.get("id").getAsInt());
        JsonArray rows = new JsonArray();
        double base, unit;
        if (type.equals("configurable") || type.equals("bundle_group")) {
            int[] sel = new int[3];
            List<String> picked = new ArrayList<>();
            JsonObject variants = custom.has("variants") && custom.get("variants").isJsonObject() ? custom.getAsJsonObject("variants") : new JsonObject();
            for (JsonElement ve : raw.getAsJsonArray("variants")) {
                JsonObject variant = ve.getAsJsonObject();
                int optionId = -1;
                for (JsonElement oe : variant.getAsJsonArray("options")) {
                    JsonObject o = oe.getAsJsonObject();
                    boolean pick = variants.has(variant.get("id").getAsString()) ? variants.get(variant.get("id").getAsString()).getAsInt() == o.get("id").getAsInt()
                            : o.get("isSelected").getAsInt() == 1;
                    if (pick) {
                        optionId = o.get("id").getAsInt();
                        picked.add(text(o, "title", r));
                    }
                }
                if (optionId < 0) throw new Unavailable(3, "Please choose a " + text(variant, "title", r).toLowerCase(Locale.ROOT));
                sel[variant.get("selIndex").getAsInt() - 1] = optionId;
            }
            JsonObject item = Catalog.item(raw, sel[0], sel[1], sel[2]);
            if (item == null) throw new Unavailable(3, "This combination is not available");
            base = item.has("specialPrice") && item.get("specialPrice").getAsDouble() > 0 ? item.get("specialPrice").getAsDouble() : item.get("finalPrice").getAsDouble();
            unit = base;
            desc.addProperty("subtitle", String.join(", ", picked));
            if (type.equals("bundle_group")) {
                rows.add(part(String.join(", ", picked), "", "", "", 0));
                unit += options(item.getAsJsonArray("bundleProductOptions"), choice, desc, rows, r);
            }
        } else if (type.equals("bundle")) {
            base = unit = raw.get("specialPrice").getAsDouble();
            JsonObject bundle = custom.has("bundle") && custom.get("bundle").isJsonObject() ? custom.getAsJsonObject("bundle") : null;
            for (JsonElement se : raw.getAsJsonArray("steps")) {
                JsonObject step = se.getAsJsonObject();
                JsonObject chosen = bundle == null ? null : bundle.getAsJsonObject(step.get("id").getAsString());
                int count = 0;
                for (JsonElement le : step.getAsJsonArray("productLinks")) {
                    JsonObject link = le.getAsJsonObject();
                    String linkId = String.valueOf(link.has("ref") ? link.get("ref").getAsInt() : link.get("id").getAsInt());
                    JsonObject entry = chosen == null ? (link.get("selected").getAsInt() == 1 ? new JsonObject() : null) : chosen.getAsJsonObject(linkId);
                    if (entry == null) continue;
                    int qty = entry.has("qty") && entry.get("qty").getAsInt() > 0 ? entry.get("qty").getAsInt()
                            : chosen == null && link.has("selectionQty") ? link.get("selectionQty").getAsInt() : 1;
                    count += qty;
                    JsonArray inner = new JsonArray();
                    if (link.has("ref")) priceProduct(menu, catalog.rawProduct(menu, link.get("ref").getAsInt()), entry, mode, inner, r);
                    JsonObject d = inner.size() > 0 ? inner.get(0).getAsJsonObject() : new JsonObject();
                    // a link costs the deal's surcharge for it and the add-ons chosen on it
                    double each = link.get("price").getAsDouble() + (d.has("extraBasePrice") ? d.get("extraBasePrice").getAsDouble() : 0);
                    unit += each * qty;
                    if (inner.size() == 0) d.addProperty("title", text(link, "title", r));
                    if (qty > 1) d.addProperty("title", qty + " " + d.get("title").getAsString());
                    d.addProperty("stepName", text(step, "title", r));
                    d.addProperty("stepImage", "");
                    d.addProperty("price", each * qty);
                    d.addProperty("sellingPrice", each * qty);
                    d.addProperty("optionId", step.get("id").getAsInt());
                    rows.add(d);
                }
                if (count < step.get("minimumQty").getAsInt() || count > step.get("maximumQty").getAsInt())
                    throw new Unavailable(3, "Please review your choice of " + text(step, "title", r).toLowerCase(Locale.ROOT));
            }
        } else {
            base = unit = raw.get("specialPrice").getAsDouble();
            if (raw.has("steps")) unit += options(raw.getAsJsonArray("steps"), choice, desc, null, r);
        }
        desc.addProperty("defaultPrice", base);
        desc.addProperty("price", unit);
        desc.addProperty("sellingPrice", unit);
        desc.addProperty("extraBasePrice", unit - base);
        desc.addProperty("description", text(raw, "shortDesc", r));
        descs.add(desc);
        descs.addAll(rows);
        return unit;
    }

    /** One cart line as the app reads it back: name, line price, error, description, images. */
    private JsonObject priceLine(JsonObject menu, JsonObject in, String mode, JsonObject coupon, Req r) {
        JsonObject out = in.deepCopy();
        JsonArray descs = new JsonArray();
        int qty = in.has("qty") ? in.get("qty").getAsInt() : 1;
        boolean free = in.has("freeItem") && in.get("freeItem").getAsBoolean();
        String image = "";
        try {
            if (qty <= 0) throw new Unavailable(3, "Please choose a quantity");
            double unit;
            String type = in.has("typeId") ? in.get("typeId").getAsString() : "";
            if (!type.matches("simple|configurable|bundle|bundle_group") && in.has("subItem")) {
                JsonObject cat = catalog.findCategory(menu, in.get("catId").getAsInt());
                if (cat == null) throw new Unavailable(0, "This item is no longer on the menu");
                out.addProperty("name", text(cat, "name", r));
                image = cat.has("image") ? cat.get("image").getAsString() : "";
                unit = 0;
                JsonArray subs = new JsonArray();
                for (JsonElement se : in.getAsJsonArray("subItem")) {
                    JsonObject sub = se.getAsJsonObject().deepCopy();
                    JsonObject raw = catalog.rawProduct(menu, sub.get("id").getAsInt());
                    // a pick comes from the deal's category or the sub-category of it that it names
                    JsonElement subCat = sub.has("catId") ? sub.get("catId") : in.get("catId");
                    JsonObject home = catalog.findCategory(menu, subCat.getAsInt());
                    boolean inDeal = subCat.equals(in.get("catId")) || home != null && home.has("parentId") && home.get("parentId").equals(in.get("catId"));
                    if (raw != null && (!inDeal || !raw.getAsJsonArray("categories").contains(subCat)))
                        throw new Unavailable(3, text(raw, "name", r) + " cannot be chosen here");
                    JsonArray subDesc = new JsonArray();
                    int subQty = sub.has("qty") && sub.get("qty").getAsInt() > 0 ? sub.get("qty").getAsInt() : 1;
                    double subUnit = priceProduct(menu, raw, sub, mode, subDesc, r);
                    // a pick is one row of the deal's details: its own entry
                    while (subDesc.size() > 1) subDesc.remove(1);
                    sub.addProperty("name", text(raw, "name", r));
                    sub.addProperty("price", round(subUnit * subQty, store.country(menu.get("country").getAsString())));
                    sub.addProperty("errCode", -1);
                    sub.addProperty("errMsg", "");
                    sub.add("editDesc", subDesc);
                    subs.add(sub);
                    unit += subUnit * subQty;
                }
                out.add("subItem", subs);
            } else {
                JsonObject raw = catalog.rawProduct(menu, in.has("id") ? in.get("id").getAsInt() : -1);
                if (raw != null) out.addProperty("name", text(raw, "name", r));
                unit = priceProduct(menu, raw, in, mode, descs, r);
                out.addProperty("name", text(raw, "name", r));
                out.addProperty("typeId", raw.get("typeId").getAsString());
                if (!out.has("catId")) out.add("catId", raw.getAsJsonArray("categories").get(0));
                image = raw.has("image") ? raw.get("image").getAsString() : "";
                if (free) {
                    boolean granted = coupon != null && coupon.has("freeCategoryId") && raw.getAsJsonArray("categories").contains(coupon.get("freeCategoryId"));
                    if (!granted) throw new Unavailable(0, "This free item needs a coupon that offers it");
                    unit = 0;
                }
            }
            out.addProperty("price", round(unit * qty, store.country(menu.get("country").getAsString())));
            out.addProperty("errCode", -1);
            out.addProperty("errMsg", "");
        } catch (Unavailable u) {
            if (!out.has("name")) out.addProperty("name", "");
            out.addProperty("price", 0);
            out.addProperty("errCode", u.code);
            out.addProperty("errMsg", u.getMessage());
        }
        out.addProperty("qty", qty);
        out.add("editDesc", descs);
        out.add("assets", Catalog.assets(image, out.get("name").getAsString()));
        out.addProperty("freeItem", free);
        return out;
    }

    // ---- coupons

    private JsonObject coupon(String code, String country) {
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("couponCode").getAsString().equalsIgnoreCase(code) && c.get("country").getAsString().equalsIgnoreCase(country)) return c;
        }
        return null;
    }

    private int uses(String userId, JsonObject coupon) {
        return store.couponUses.getOrDefault(userId + "|" + coupon.get("couponCode").getAsString(), 0);
    }

    private int totalUses(JsonObject coupon) {
        int n = 0;
        for (Map.Entry<String, Integer> e : store.couponUses.entrySet())
            if (e.getKey().endsWith("|" + coupon.get("couponCode").getAsString())) n += e.getValue();
        return n;
    }

    /** 0 when the coupon may be used on this cart, else the reason: 1 rules, 2 unknown, 3 used up, 5 order mode. */
    private int couponReason(JsonObject c, String userId, String mode, double subTotal, JsonObject country) {
        if (c == null || c.get("activeFlag").getAsInt() != 1) return 2;
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(country.get("timezone").getAsString()));
        LocalDate today = now.toLocalDate();
        if (today.isBefore(LocalDate.parse(c.get("dateFrom").getAsString())) || today.isAfter(LocalDate.parse(c.get("dateTo").getAsString()))) return 1;
        if (!inSlot(c.getAsJsonObject("day_slots"), now)) return 1;
        if (c.has("modes") && !c.getAsJsonArray("modes").contains(new JsonPrimitive(mode))) return 5;
        if (uses(userId, c) >= c.get("usesPerCust").getAsInt() || totalUses(c) >= c.get("usesPerCoupon").getAsInt()) return 3;
        if (subTotal < c.get("minCartAmt").getAsDouble()) return 1;
        return 0;
    }

    private JsonObject deal(JsonObject c, String userId, Req r) {
        JsonObject d = Store.localize(c, r);
        d.remove("modes");
        d.remove("country");
        d.addProperty("timesUsed", uses(userId, c));
        for (String[] k : new String[][]{{"tnc", "termsAndConds"}, {"shortDesc", "shortDesc"}, {"ruleName", "ruleName"}}) {
            d.add(k[0] + "_en", c.get(k[1]));
            d.add(k[0] + "_ar", c.has(k[1] + "@ar") ? c.get(k[1] + "@ar") : c.get(k[1]));
        }
        return d;
    }

    // ---- carts

    private static String modeOf(String addressSubType) {
        String m = addressSubType == null || addressSubType.isEmpty() ? "DELIVERY" : addressSubType.toUpperCase(Locale.ROOT);
        return m.equals("PICKUP") ? "STORE" : m.equals("CURBSIDE") ? "CARHOP" : m;
    }

    private static JsonObject amount(String type, double value, String action, int sequence) {
        JsonObject a = new JsonObject();
        a.addProperty("amount", value);
        a.addProperty("type", type);
        a.addProperty("code", type);
        a.addProperty("action", action);
        a.addProperty("sequence", sequence);
        a.add("sub", new JsonArray());
        return a;
    }

    private static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userCart(JsonObject user, String cartId) {
        JsonObject cart = store.carts.get(cartId);
        if (cart == null || !cart.get("userId").getAsString().equals(user.get("_id").getAsString()))
            throw new Fail(400, "Your cart was not found, please sign in again").type("CART_NOT_FOUND");
        return cart;
    }

    /**
     * Validates a cart (CartValidateModel: cartId, couponCode, items, addressSubType, clusterId):
     * every line priced, coupon rules checked, delivery fee and tax added, a hash of the result
     * kept so an order can tell whether the cart changed. Stored on the cart when save is set.
     */
    JsonObject validate(Req r, JsonObject body, boolean save) {
        JsonObject user = store.user(r);
        JsonObject cart = userCart(user, body.has("cartId") ? body.get("cartId").getAsString() : "");
        String mode = modeOf(body.has("addressSubType") && !body.get("addressSubType").isJsonNull() ? body.get("addressSubType").getAsString() : "");
        JsonObject menu = catalog.menu(r, body.has("clusterId") && !body.get("clusterId").isJsonNull() ? body.get("clusterId").getAsString() : "");
        JsonObject country = store.country(menu.get("country").getAsString());
        String code = body.has("couponCode") && !body.get("couponCode").isJsonNull() ? body.get("couponCode").getAsString().trim() : "";
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        JsonObject c = code.isEmpty() ? null : coupon(code, country.get("country").getAsString());

        JsonArray lines = new JsonArray();
        double subTotal = 0;
        for (JsonElement e : items) {
            JsonObject line = priceLine(menu, e.getAsJsonObject(), mode, c, r);
            subTotal += line.get("price").getAsDouble();
            lines.add(line);
        }
        String userId = user.get("_id").getAsString();
        int reason = code.isEmpty() ? 0 : couponReason(c, userId, mode, subTotal, country);
        boolean applied = !code.isEmpty() && reason == 0;
        double shipping = mode.equals("DELIVERY") && lines.size() > 0 ? country.get("deliveryFee").getAsDouble() : 0;
        double discount = 0;
        if (applied) {
            String kind = c.get("promotionType").getAsString();
            if (kind.equals("PERCENT")) discount = Math.min(subTotal * c.get("discountAmount").getAsDouble() / 100, c.get("maxDiscountAmt").getAsDouble());
            else if (kind.equals("FIXED")) discount = Math.min(c.get("discountAmount").getAsDouble(), subTotal);
            else if (kind.equals("SHIPPING")) discount = shipping;
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            line.addProperty("couponApplied", applied ? 1 : 0);
            line.addProperty("couponErrMsg", code.isEmpty() || applied ? "" : couponMessage(reason));
            line.addProperty("couponErrRsn", reason);
        }
        discount = round(discount, country);
        double taxable = subTotal - (applied && c.get("promotionType").getAsString().equals("SHIPPING") ? 0 : discount);
        double tax = country.get("isVatEnabled").getAsInt() == 1 ? round(taxable * country.get("vatPercent").getAsDouble() / 100, country) : 0;
        double total = round(subTotal - discount + shipping + tax, country);

        JsonArray amounts = new JsonArray();
        amounts.add(amount("SUB_TOTAL", round(subTotal, country), "add", 1));
        if (applied) amounts.add(amount("DISCOUNT", discount, "subtract", 2));
        if (mode.equals("DELIVERY")) amounts.add(amount("SHIPPING", shipping, "add", 3));
        if (tax > 0) amounts.add(amount("EXCLUSIVE_TAX", tax, "add", 4));
        amounts.add(amount("TOTAL", total, "add", 5));

        JsonObject res = new JsonObject();
        res.add("cartId", cart.get("cartId"));
        boolean ok = true;
        for (JsonElement e : lines) ok &= e.getAsJsonObject().get("errCode").getAsInt() == -1;
        res.addProperty("status", ok ? "VALID" : "INVALID");
        long now = System.currentTimeMillis();
        res.addProperty("updatedAt", save ? now : cart.get("updatedAt").getAsLong());
        res.addProperty("couponApplied", applied ? 1 : 0);
        res.addProperty("usedCouponCode", applied ? c.get("couponCode").getAsString() : code);
        res.addProperty("couponErrRsn", reason);
        if (c != null) res.add("promo", deal(c, userId, r));
        res.addProperty("makeMealStatus", 0);
        res.addProperty("freeCategoryId", applied && c.has("freeCategoryId") ? c.get("freeCategoryId").getAsInt() : 0);
        res.addProperty("itemWiseBanner", 0);
        res.add("amount", amounts);
        JsonObject vat = amount("TAX", tax, "add", 4);
        vat.addProperty("code", "VAT " + country.get("vatPercent").getAsString() + "%");
        res.add("vat", vat);
        res.add("items", lines);
        res.addProperty("clusterId", menu.get("menuId").getAsInt() + "_" + menu.get("menuTempId").getAsInt());
        res.addProperty("hash", sha(cart.get("cartId").getAsString() + "|" + items + "|" + code + "|" + mode + "|" + total));
        if (save) {
            cart.add("items", items.deepCopy());
            cart.addProperty("couponCode", code);
            cart.addProperty("mode", mode);
            cart.add("clusterId", res.get("clusterId"));
            cart.addProperty("updatedAt", now);
            cart.add("last", res);
        }
        return res;
    }

    private String couponMessage(int reason) {
        switch (reason) {
            case 1: return "This coupon's conditions are not met by your cart";
            case 3: return "You have already used this coupon the maximum number of times";
            case 5: return "This coupon is not valid for the selected order mode";
            default: return "This coupon code is not valid";
        }
    }

    private JsonObject cartRequest(JsonObject cart) {
        JsonObject body = new JsonObject();
        body.add("cartId", cart.get("cartId"));
        body.add("items", cart.has("items") ? cart.get("items") : new JsonArray());
        body.addProperty("couponCode", cart.has("couponCode") ? cart.get("couponCode").getAsString() : "");
        body.addProperty("addressSubType", cart.has("mode") ? cart.get("mode").getAsString() : "DELIVERY");
        if (cart.has("clusterId")) body.add("clusterId", cart.get("clusterId"));
        return body;
    }

    /** The stored cart, priced again against the current menu (Result wrapper). */
    private JsonObject syncCart(Req r) {
        JsonObject user = store.user(r);
        JsonObject cart = userCart(user, r.q("cartId", ""));
        return Backend.result(validate(r, cartRequest(cart), false), "Cart synced");
    }

    /** Puts a past order's lines into the user's cart, priced again (Result wrapper). */
    private JsonObject reorder(Req r) {
        JsonObject user = store.user(r);
        JsonObject order = ownOrder(r, r.str("orderId"));
        JsonObject cart = userCart(user, r.str("cartId").isEmpty() ? user.get("cartId").getAsString() : r.str("cartId"));
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("requestItems")) items.add(e);
        cart.add("items", items);
        cart.addProperty("couponCode", "");
        cart.addProperty("mode", order.get("mode").getAsString());
        cart.addProperty("clusterId", order.get("menuId").getAsInt() + "_" + order.get("menuTemplateId").getAsInt());
        return Backend.result(validate(r, cartRequest(cart), true), "Items added to your cart");
    }

    private JsonObject promotions(Req r) {
        JsonObject country = store.country(r);
        JsonObject user = store.userOrNull(r);
        String userId = user == null ? "" : user.get("_id").getAsString();
        LocalDate today = LocalDate.now(ZoneId.of(country.get("timezone").getAsString()));
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("country").getAsString().equalsIgnoreCase(country.get("country").getAsString()) && c.get("isVisible").getAsInt() == 1
                    && c.get("activeFlag").getAsInt() == 1 && !today.isAfter(LocalDate.parse(c.get("dateTo").getAsString()))) visible.add(c);
        }
        int page = Math.max(1, r.qi("page", 1)), size = 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < visible.size() && i < page * size; i++) list.add(deal(visible.get(i), userId, r));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("currentPage", page);
        o.addProperty("nextPage", page * size < visible.size() ? page + 1 : 0);
        return Backend.ok(o);
    }

    // ---- payment

    private JsonArray methodsFor(JsonObject country, String mode, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("paymentMethods")) {
            JsonObject m = e.getAsJsonObject();
            boolean cash = m.get("type").getAsString().equals("CASH");
            if (!m.get("country").getAsString().equalsIgnoreCase(country.get("country").getAsString())) continue;
            if (mode != null && !m.getAsJsonArray("modes").contains(new JsonPrimitive(mode))) continue;
            if (cash && country.get("cashondelivery").getAsInt() != 1) continue;
            JsonObject v = Store.localize(m, r);
            v.remove("modes");
            v.remove("country");
            out.add(v);
        }
        return out;
    }

    private JsonObject paymentOption(JsonArray methods, JsonObject user) {
        JsonObject o = accounts.cardModel(user);
        o.add("availableMethods", methods);
        o.addProperty("isLightningBlocked", false);
        o.addProperty("isLightningBlockedUser", user.get("isGuest").getAsInt() == 1);
        return o;
    }

    private JsonObject paymentMethods(Req r) {
        JsonObject user = store.user(r);
        JsonObject cart = userCart(user, r.q("cartId", ""));
        JsonObject country = store.country(cart.get("country").getAsString());
        return Backend.ok(paymentOption(methodsFor(country, cart.has("mode") ? cart.get("mode").getAsString() : "DELIVERY", r), user));
    }

    private JsonObject cardList(Req r) {
        JsonObject user = store.user(r);
        JsonArray cards = new JsonArray();
        for (JsonElement m : methodsFor(store.country(user.get("country").getAsString()), null, r))
            if (m.getAsJsonObject().get("type").getAsString().equals("CARD")) cards.add(m);
        return Backend.ok(paymentOption(cards, user));
    }

    private JsonObject method(JsonObject country, String mode, int id, Req r) {
        for (JsonElement m : methodsFor(country, mode, r))
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        throw new Fail(400, "This payment method is not available for your order").type("PAYMENT_METHOD_UNAVAILABLE");
    }

    /** The card page the app opens: the billing stand-in answers unpaid unless a test approved it. */
    private Raw payPage(Req r) {
        JsonObject order = store.orders.get(r.q("orderId", ""));
        if (order == null || !order.get("paymentState").getAsString().equals("PENDING")) return new Raw(404, "text/html", "<h1>No payment pending</h1>");
        boolean paid = store.cardPaymentsApproved;
        order.addProperty("paymentState", paid ? "PAID" : "UNPAID");
        order.addProperty("startedAt", System.currentTimeMillis());
        if (!paid) order.addProperty("finalStatus", "FAILURE");
        else freshCart(order);
        String target = r.base() + "payment-service/result/" + (paid ? "success" : "failure") + "?orderId=" + order.get("_id").getAsString();
        r.outHeaders.put("Location", target);
        return new Raw(302, "text/html", "<a href=\"" + target + "\">continue</a>");
    }

    // ---- checkout

    /** The status an order has now: steps of statusStepSeconds from when it started (or fixed). */
    private String statusOf(JsonObject order) {
        return statusOf(store, order);
    }

    private static String statusOf(Store store, JsonObject order) {
        if (order.has("finalStatus")) return order.get("finalStatus").getAsString();
        if (!order.has("startedAt")) return "PENDING";
        long start = Math.max(order.get("startedAt").getAsLong(), order.get("advanceTime").getAsLong() - 2L * store.setting("statusStepSeconds") * 1000);
        long elapsed = System.currentTimeMillis() - start;
        String[] steps = order.get("orderType").getAsString().equals("DELIVERY") ? DELIVERY_STEPS : PICKUP_STEPS;
        int i = elapsed < 0 ? 0 : (int) Math.min(steps.length - 1, elapsed / (store.setting("statusStepSeconds") * 1000L));
        return steps[i];
    }

    static boolean isActive(Store store, JsonObject order) {
        String s = statusOf(store, order);
        return !(s.equals("DELIVERED") || s.equals("CLOSED") || s.equals("CANCELED") || s.equals("FAILURE"));
    }

    private int timelineType(JsonObject order) {
        if (!isActive(store, order)) return 3;
        return order.get("advanceTime").getAsLong() > System.currentTimeMillis() ? 2 : 1;
    }

    /** The order as OrderInfo reads it, with its status as of now. */
    private JsonObject view(JsonObject order) {
        JsonObject o = order.deepCopy();
        for (String k : new String[]{"requestItems", "mode", "startedAt", "finalStatus", "paymentState", "hash", "feedback"}) o.remove(k);
        String status = statusOf(order);
        o.addProperty("status", status);
        o.addProperty("isActive", isActive(store, order) ? 1 : 0);
        o.addProperty("typeWrtTimeline", timelineType(order));
        o.addProperty("updatedAt", System.currentTimeMillis());
        return o;
    }

    /** The address an order goes to; refuses one the user does not have or that does not fit the mode. */
    private JsonObject checkoutAddress(JsonObject user, String addressId, String orderType) {
        JsonObject a = accounts.findAddress(user, addressId);
        if (a == null) throw new Fail(400, "Please choose where your order goes").type("ADDRESS_NOT_FOUND");
        boolean delivery = orderType.equals("DELIVERY");
        if (delivery != a.get("addressType").getAsString().equals("DELIVERY"))
            throw new Fail(400, "This address does not match the order mode, please choose again").type("ADDRESS_MISMATCH")
                    .attribute("Change address", "REDIRECTION", "address");
        if (delivery && store.areaAt(a.get("lat").getAsDouble(), a.get("lng").getAsDouble()) == null)
            throw new Fail(411, "Sorry, this address is outside our delivery areas");
        return a;
    }

    private static String orderType(String given, JsonObject cart) {
        String t = given == null || given.isEmpty() ? (cart.has("mode") ? cart.get("mode").getAsString() : "DELIVERY") : given.toUpperCase(Locale.ROOT);
        return t.equals("STORE") ? "PICKUP" : t;
    }

    private static double total(JsonObject validation) {
        for (JsonElement e : validation.getAsJsonArray("amount"))
            if (e.getAsJsonObject().get("type").getAsString().equals("TOTAL")) return e.getAsJsonObject().get("amount").getAsDouble();
        return 0;
    }

    /** The checks an order must pass before it is made; the same checks answer the pre-check call. */
    private JsonObject checkout(Req r, JsonObject user, JsonObject cart, String addressId, String orderType, String coupon, long advanceTime) {
        if (!cart.has("items") || cart.getAsJsonArray("items").size() == 0) throw new Fail(400, "Your cart is empty").type("EMPTY_CART");
        JsonObject body = cartRequest(cart);
        body.addProperty("couponCode", coupon);
        String mode = orderType.equals("PICKUP") ? (cart.has("mode") ? cart.get("mode").getAsString() : "STORE") : orderType;
        body.addProperty("addressSubType", mode);
        JsonObject address = checkoutAddress(user, addressId, orderType);
        JsonObject shop = store.store(address.get("storeId").getAsInt());
        JsonObject country = store.country(cart.get("country").getAsString());
        if (!Store.offers(shop, mode)) throw new Fail(409, "This store does not offer " + mode.toLowerCase(Locale.ROOT) + " right now");
        if (advanceTime <= 0 && !store.isOpen(shop))
            throw new Fail(400, "The store is closed now. You can order for later").type("OUTSIDE_WORKING_HOUR_CHECKOUT")
                    .heading("Store closed", "المطعم مغلق")
                    .attribute("Order for later", "API", "advance-slot")
                    .attribute("Not now", "REDIRECTION", "checkout");
        JsonObject validation = validate(r, body, false);
        if (!coupon.isEmpty() && validation.get("couponApplied").getAsInt() == 0)
            throw new Fail(400, couponMessage(validation.get("couponErrRsn").getAsInt())).type("PROMO_VALIDATION_FAILED")
                    .heading("Coupon not applied", "لم يتم تطبيق القسيمة")
                    .attribute("Review cart", "REDIRECTION", "cart");
        double subTotal = validation.getAsJsonArray("amount").get(0).getAsJsonObject().get("amount").getAsDouble();
        String minKey = mode.equals("DELIVERY") ? "minOrderAmount" : mode.equals("DINEIN") ? "minOrderAmountDineIn"
                : mode.equals("DRIVETHRU") ? "minOrderAmountDriveThru" : mode.equals("CARHOP") ? "minOrderAmountCarhop" : "minOrderAmountPickup";
        if (subTotal < country.get(minKey).getAsDouble())
            throw new Fail(400, "The minimum order is " + country.get(minKey).getAsString() + " " + country.get("currency").getAsString()).type("MIN_CART_VALUE")
                    .attribute("Add items", "REDIRECTION", "menu");
        validation.add("$address", address);
        validation.add("$store", shop);
        validation.addProperty("$mode", mode);
        return validation;
    }

    private JsonObject preCheck(Req r) {
        JsonObject user = store.user(r);
        JsonObject cart = userCart(user, r.q("cartId", ""));
        String type = orderType(r.q("orderType", ""), cart);
        JsonObject v = checkout(r, user, cart, r.q("addressId", ""), type, r.q("couponCode", ""), 0);
        method(store.country(cart.get("country").getAsString()), v.get("$mode").getAsString(), r.qi("paymentMethodId", -1), r);
        String hash = r.q("hash", "");
        if (!hash.isEmpty() && !hash.equals(v.get("hash").getAsString()))
            throw new Fail(400, "Your cart has changed, please review it").type("CART_CHANGED").attribute("Review cart", "REDIRECTION", "cart");
        return Backend.ok(null, "Ready to pay");
    }

    /** The chosen advance time: epoch milliseconds, or "yyyy-MM-dd HH:mm" in the country's zone; 0 for now. */
    private static long advanceTime(String given, JsonObject country) {
        if (given.isEmpty() || given.equals("0")) return 0;
        if (given.matches("\\d{10,}")) return Long.parseLong(given);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4}-\\d{2}-\\d{2})[ T](\\d{2}:\\d{2})").matcher(given);
        if (!m.find()) throw new Fail(400, "Please choose a valid time for your order");
        return LocalDateTime.parse(m.group(1) + "T" + m.group(2)).atZone(ZoneId.of(country.get("timezone").getAsString())).toInstant().toEpochMilli();
    }

    private JsonObject placeOrder(Req r) {
        JsonObject user = store.user(r);
        JsonObject cart = userCart(user, r.str("cartId"));
        String type = orderType(r.str("orderType"), cart);
        long advance = advanceTime(r.str("advanceTime"), store.country(cart.get("country").getAsString()));
        if (advance != 0 && advance <= System.currentTimeMillis()) throw new Fail(400, "Please choose a time in the future");
        JsonObject v = checkout(r, user, cart, r.str("addressId"), type, r.str("couponCode"), advance);
        if (v.get("status").getAsString().equals("INVALID") || (!r.str("hash").isEmpty() && !r.str("hash").equals(v.get("hash").getAsString()))) {
            JsonObject data = new JsonObject();
            v.remove("$address");
            v.remove("$store");
            v.remove("$mode");
            data.add("validateCart", v);
            data.add("orderPlaced", null);
            return Backend.ok(data, "Your cart has changed");
        }
        JsonObject country = store.country(cart.get("country").getAsString());
        if (advance > 0) checkAdvanceTime(advance, country, type, v.getAsJsonObject("$store"));
        JsonObject method = method(country, v.get("$mode").getAsString(), r.body.has("paymentMethodId") ? r.body.get("paymentMethodId").getAsInt() : -1, r);
        boolean again = r.body.has("createNewOrder") && r.body.get("createNewOrder").getAsInt() == 1;
        if (cart.has("orderId") && !again)                // this cart was ordered already: ask before a second order
            throw new Fail(400, "This order was placed already. Place it again?").type("ORDER_ALREADY_PROCESSED")
                    .attribute("Place again", "API", "order").attribute("Cancel", "REDIRECTION", "home").identifier("ORDERID", cart.get("orderId").getAsString());
        String methodType = method.get("type").getAsString();
        if (methodType.equals("GOOGLE_PAY") && !store.cardPaymentsApproved)
            throw new Fail(400, "The payment was not completed. Please choose another way to pay").type("PAYMENT_DECLINED")
                    .attribute("Pay on delivery", "CHANGE_PAY_METHOD", String.valueOf(country.get("cashondeliveryId").getAsInt()));

        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        String id = store.nextId("o");
        JsonObject address = v.getAsJsonObject("$address"), shop = v.getAsJsonObject("$store");
        order.addProperty("_id", id);
        order.addProperty("uOrderRef", String.valueOf(100000 + Integer.parseInt(id.substring(1))));
        order.addProperty("cmsOrderRef", now / 1000);
        order.addProperty("sdmOrderRef", 100000 + Integer.parseInt(id.substring(1)));   // the number the details screen shows, as uOrderRef
        order.addProperty("cmsCartRef", now / 1000);
        order.add("userId", user.get("_id"));
        order.add("country", cart.get("country"));
        order.add("cartId", cart.get("cartId"));
        order.add("items", v.get("items"));
        order.add("requestItems", cart.get("items").deepCopy());
        order.add("amount", v.get("amount"));
        order.add("vat", v.get("vat"));
        JsonObject addr = address.deepCopy();
        addr.addProperty("orderMode", type);
        order.add("address", addr);
        order.add("store", store.storeView(shop, address.get("addressType").getAsString(), address.get("addressSubType").getAsString(), r));
        order.addProperty("orderType", type);
        order.add("mode", v.get("$mode"));
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", total(v));
        payment.add("paymentMethodId", method.get("id"));
        payment.add("name", method.get("name"));
        order.add("payment", payment);
        order.addProperty("createdAt", now);
        order.addProperty("updatedAt", now);
        order.addProperty("foodInstr", r.str("foodInstr"));
        order.addProperty("dlvryIntr", r.str("dlvryInstr"));
        order.addProperty("storeInstr", r.str("storeInstr"));
        order.add("menuId", address.get("menuId"));
        order.add("menuTemplateId", address.get("menuTemplateId"));
        order.addProperty("reorderTotalAmount", total(v));
        order.addProperty("contactlessDlvry", r.body.has("contactlessDlvry") ? r.body.get("contactlessDlvry").getAsInt() : 0);
        order.addProperty("isBspOrder", false);
        order.add("freeItemIds", new JsonArray());
        JsonObject promo = new JsonObject();
        promo.addProperty("couponCode", v.get("couponApplied").getAsInt() == 1 ? v.get("usedCouponCode").getAsString() : "");
        promo.addProperty("couponId", v.has("promo") && v.get("couponApplied").getAsInt() == 1 ? v.getAsJsonObject("promo").get("couponId").getAsString() : "");
        order.add("promo", promo);
        order.addProperty("advanceTime", advance);
        order.add("hash", v.get("hash"));
        boolean card = methodType.equals("CARD");
        order.addProperty("paymentState", card ? "PENDING" : "PAID");
        if (!card) order.addProperty("startedAt", now);
        store.orders.put(id, order);
        cart.addProperty("orderId", id);
        if (promo.get("couponCode").getAsString().length() > 0)
            store.couponUses.merge(user.get("_id").getAsString() + "|" + promo.get("couponCode").getAsString(), 1, Integer::sum);

        if (!card) freshCart(order);                     // a card order keeps its cart until it is paid
        JsonObject placed = new JsonObject();
        placed.add("orderInfo", view(order));
        placed.add("newCartId", store.users.get(order.get("userId").getAsString()).get("cartId"));
        placed.addProperty("noonpayRedirectionUrl", card ? r.base() + "payment-service/pay?orderId=" + id : "");
        JsonObject data = new JsonObject();
        data.add("orderPlaced", placed);
        data.add("validateCart", null);
        return Backend.ok(data, "Your order has been placed");
    }

    /** Gives the order's owner an empty cart once the order stands. */
    private void freshCart(JsonObject order) {
        JsonObject user = store.users.get(order.get("userId").getAsString());
        if (user != null && user.get("cartId").getAsString().equals(order.get("cartId").getAsString()))
            user.add("cartId", store.newCart(user.get("_id").getAsString(), order.get("country").getAsString()).get("cartId"));
    }

    private static void checkAdvanceMode(JsonObject country, String orderType) {
        String type = orderType.equals("PICKUP") ? "STORE" : orderType;
        boolean enabled = false;
        for (JsonElement e : country.getAsJsonArray("advanceOrderServiceStatus"))
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) enabled = e.getAsJsonObject().get("ENABLE").getAsBoolean();
        if (!enabled) throw new Fail(400, "Ordering for later is not available for " + orderType.toLowerCase(Locale.ROOT));
    }

    /** An advance time must fall in a slot the slots call offers: after the lead time, within hours and days. */
    private void checkAdvanceTime(long advance, JsonObject country, String orderType, JsonObject shop) {
        checkAdvanceMode(country, orderType);
        ZoneId zone = ZoneId.of(country.get("timezone").getAsString());
        LocalDateTime at = java.time.Instant.ofEpochMilli(advance).atZone(zone).toLocalDateTime();
        LocalTime open = LocalTime.parse(shop.get("startTime").getAsString().substring(11, 19)), close = LocalTime.parse(shop.get("endTime").getAsString().substring(11, 19));
        boolean early = at.isBefore(LocalDateTime.now(zone).plusMinutes(store.setting("advanceLeadMinutes") - 1));
        boolean late = !at.toLocalDate().isBefore(LocalDate.now(zone).plusDays(store.setting("advanceDays")));
        if (early || late || at.toLocalTime().isBefore(open) || at.toLocalTime().isAfter(close))
            throw new Fail(400, "This time is no longer available, please choose another").type("ADVANCE_SLOT_UNAVAILABLE")
                    .attribute("Choose a time", "API", "advance-slot");
    }

    /** Advance-order days and times: from the next slot after the lead time, within store hours. */
    private JsonObject slots(Req r) {
        JsonObject user = store.user(r);
        String type = r.q("orderType", "DELIVERY").toUpperCase(Locale.ROOT);
        JsonObject country = store.country(user.get("country").getAsString());
        checkAdvanceMode(country, type);
        JsonObject address = accounts.findAddress(user, r.q("addressId", ""));
        if (address == null) throw new Fail(400, "Please choose where your order goes");
        JsonObject shop = store.store(address.get("storeId").getAsInt());
        ZoneId zone = ZoneId.of(country.get("timezone").getAsString());
        LocalDateTime earliest = LocalDateTime.now(zone).plusMinutes(store.setting("advanceLeadMinutes"));
        LocalTime open = LocalTime.parse(shop.get("startTime").getAsString().substring(11, 19)), close = LocalTime.parse(shop.get("endTime").getAsString().substring(11, 19));
        int step = store.setting("slotMinutes");
        JsonArray out = new JsonArray();
        for (int d = 0; d < store.setting("advanceDays"); d++) {
            LocalDate day = LocalDate.now(zone).plusDays(d);
            JsonArray times = new JsonArray();
            for (LocalTime t = open; !t.isAfter(close.minusMinutes(step)) && !t.isBefore(open); t = t.plusMinutes(step)) {
                if (day.atTime(t).isBefore(earliest)) continue;
                JsonObject s = new JsonObject();
                s.addProperty("default", times.size() == 0);
                s.addProperty("value", day + " " + t);          // "yyyy-MM-dd HH:mm", as the slot list reads it
                times.add(s);
                if (t.plusMinutes(step).isBefore(t)) break;
            }
            if (times.size() == 0) continue;
            JsonObject date = new JsonObject(), slot = new JsonObject();
            date.addProperty("default", out.size() == 0);
            date.addProperty("value", day.atStartOfDay(zone).toInstant().toEpochMilli());
            JsonArray dates = new JsonArray();
            dates.add(date);
            slot.add("date", dates);
            slot.add("slots", times);
            out.add(slot);
        }
        return Backend.ok(out);
    }

    // ---- after the order

    private JsonObject ownOrder(Req r, String orderId) {
        JsonObject user = store.user(r);
        JsonObject o = store.orders.get(orderId);
        if (o == null) for (JsonObject x : store.orders.values()) if (x.get("uOrderRef").getAsString().equals(orderId)) o = x;
        if (o == null || !o.get("userId").getAsString().equals(user.get("_id").getAsString()))
            throw new Fail(400, "We could not find this order").type("ORDER_NOT_FOUND");
        return o;
    }

    private JsonObject historyItem(JsonObject order) {
        JsonObject v = view(order), h = new JsonObject();
        JsonArray ids = new JsonArray(), idTypes = new JsonArray();
        int qty = 0;
        String first = "";
        JsonArray assets = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            qty += line.get("qty").getAsInt();
            int itemId = line.has("id") ? line.get("id").getAsInt() : line.get("catId").getAsInt();
            ids.add(itemId);
            JsonObject it = new JsonObject();
            it.addProperty("itemId", itemId);
            it.addProperty("typeId", line.has("typeId") ? line.get("typeId").getAsString() : "SUB_CATEGORY");
            idTypes.add(it);
            if (first.isEmpty()) {
                first = line.get("name").getAsString();
                assets = line.getAsJsonArray("assets");
            }
        }
        int more = order.getAsJsonArray("items").size() - 1;
        for (String k : new String[]{"_id", "uOrderRef", "typeWrtTimeline", "status", "createdAt", "address", "menuId", "menuTemplateId", "advanceTime"}) h.add(k, v.get(k));
        h.addProperty("qty", qty);
        h.addProperty("amount", total(order));
        h.addProperty("name", more > 0 ? first + " & " + more + " more" : first);
        h.add("itemIds", ids);
        h.add("itemIdAndTypeIds", idTypes);
        h.add("assets", assets);
        return h;
    }

    /** History pages of 10: current, then future, then past orders; "feedback" lists those awaiting a rating. */
    private JsonObject orderList(Req r) {
        JsonObject user = store.user(r);
        boolean activeOnly = r.qi("isActive", 0) == 1, forFeedback = r.q("context", "").equalsIgnoreCase("feedback");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.orders.values()) {
            if (!o.get("userId").getAsString().equals(user.get("_id").getAsString())) continue;
            String s = statusOf(o);
            if (activeOnly && !isActive(store, o)) continue;
            if (forFeedback && (o.has("feedback") || !(s.equals("DELIVERED") || s.equals("CLOSED")))) continue;
            mine.add(o);
        }
        mine.sort((a, b) -> timelineType(a) != timelineType(b) ? timelineType(a) - timelineType(b)
                : Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        int page = Math.max(1, r.qi("page", 1)), size = 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) list.add(historyItem(mine.get(i)));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("currentPage", page);
        o.addProperty("nextPage", page * size < mine.size() ? page + 1 : 0);
        return Backend.ok(o);
    }

    private JsonObject status(Req r) {
        JsonObject order = ownOrder(r, r.q("orderId", ""));
        JsonObject v = view(order), o = new JsonObject(), pay = new JsonObject();
        o.add("_id", v.get("_id"));
        o.add("sdmOrderRef", v.get("sdmOrderRef"));
        o.add("status", v.get("status"));
        pay.addProperty("singleClickCheckout", false);
        o.add("payment", pay);
        o.addProperty("unit", "SECONDS");
        o.add("store", v.get("store"));
        int step = store.setting("statusStepSeconds");
        long since = order.has("startedAt") ? System.currentTimeMillis() - order.get("startedAt").getAsLong() : 0;
        o.addProperty("nextPing", isActive(store, order) ? (int) Math.max(5, step - (since / 1000) % step) : 60);
        return Backend.ok(o);
    }

    /** Tracking without a session: the order and the phone number it was placed with must match. */
    private JsonObject track(Req r) {
        String id = r.q("orderId", ""), cCode = r.q("cCode", "").trim(), phone = r.q("phnNo", "").trim();
        for (JsonObject o : store.orders.values()) {
            if (!o.get("_id").getAsString().equals(id) && !o.get("uOrderRef").getAsString().equals(id)) continue;
            JsonObject owner = store.users.get(o.get("userId").getAsString());
            if (owner != null && owner.get("phnNo").getAsString().equals(phone) && (cCode.isEmpty() || owner.get("cCode").getAsString().equals(cCode)))
                return Backend.ok(historyItem(o));
        }
        throw new Fail(400, "We could not find an order with this number for this phone").type("ORDER_NOT_FOUND");
    }

    /** Cancels an order still waiting for payment or confirmation. */
    private JsonObject cancel(Req r) {
        JsonObject order = ownOrder(r, r.str("orderId"));
        String s = statusOf(order);
        if (!(s.equals("PENDING") || (s.equals("CONFIRMED") && !order.get("paymentState").getAsString().equals("PAID"))))
            throw new Fail(400, "This order can no longer be cancelled").type("CANCEL_NOT_ALLOWED");
        order.addProperty("finalStatus", "CANCELED");
        String code = order.getAsJsonObject("promo").get("couponCode").getAsString();
        if (!code.isEmpty()) store.couponUses.merge(order.get("userId").getAsString() + "|" + code, -1, Integer::sum);
        return Backend.ok(null, "Your order has been cancelled");
    }

    private JsonObject feedback(Req r) {
        JsonObject order = ownOrder(r, r.str("mdbOrderId"));
        int rating = r.body.has("rating") && !r.body.get("rating").isJsonNull() ? r.body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new Fail(400, "Please rate your order from 1 to 5 stars");
        String s = statusOf(order);
        if (!(s.equals("DELIVERED") || s.equals("CLOSED"))) throw new Fail(400, "You can rate this order once it is completed");
        if (order.has("feedback")) throw new Fail(400, "You have already rated this order");
        JsonObject f = new JsonObject();
        f.addProperty("orderId", order.get("_id").getAsString());
        f.addProperty("rating", rating);
        f.addProperty("reason", r.str("reason"));
        f.addProperty("description", r.str("description"));
        f.addProperty("createdAt", System.currentTimeMillis());
        order.add("feedback", f);
        store.feedback.add(f);
        return Backend.ok(null, "Thank you for your feedback");
    }
}
