// Stand-in backend (stubs/backend), in place of the app's real servers, which cannot be had here: menus, products, search, home widgets and the files fetched by URL.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Raw;
import stub.backend.Backend.Req;

/**
 * Stand-in backend, catalogue side: configuration and countries, menus (categories, products of
 * every kind, deal steps, search, tags, upsell), home widgets, the blob files the app fetches by
 * URL, static pages, FAQ and deep links. Everything is read from the seed menus and shaped the
 * way the app's models read it, in the language the request asks for.
 */
final class Catalog {

    private final Store store;
    private final Map<String, Integer> searchCounts = new HashMap<>();

    Catalog(Store store) {
        this.store = store;
        for (JsonElement e : store.list("menus"))
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("popularSearches"))
                searchCounts.merge(e.getAsJsonObject().get("menuId").getAsInt() + "|" + p.getAsJsonObject().get("text").getAsString().toLowerCase(Locale.ROOT),
                        p.getAsJsonObject().get("count").getAsInt(), Integer::sum);
    }

    void routes(Backend b) {
        b.route("GET", "user-service/v12/config", this::config);
        b.route("GET", "user-service/v3/config", this::config);
        b.route("GET", "menu-service/v9/menu", r -> Backend.ok(menuInfo(menu(r), r)));
        b.route("GET", "menu-service/v10/menu/categories", this::categories);
        b.route("GET", "menu-service/v9/menu/categories", this::category);
        b.route("GET", "menu-service/v9/menu/product", this::product);
        b.route("GET", "menu-service/v9/menu/product/step", this::productStep);
        b.route("GET", "menu-service/v9/menu/product/search", this::search);
        b.route("GET", "menu-service/v9/menu/getproducts", this::productsById);
        b.route("GET", "menu-service/v9/upsell", this::upsell);
        b.route("POST", "menu-service/v9/gogreen/config", this::goGreen);
        b.route("GET", "rest/V3/products", this::suggestions);
        b.route("GET", "sync-service/v9/tags", this::tags);
        b.route("GET", "sync-service/v9/home", r -> Backend.ok(home(menu(r), r)));
        b.route("GET", "home-service/v3/home", r -> Backend.ok(home(menu(r), r).get("data")));
        b.route("GET", "user-service/v9/privacy-policy", r -> Backend.ok(page("privacy", r)));
        b.route("GET", "user-service/v9/nutrition-information", r -> Backend.ok(page("nutrition", r)));
        b.route("GET", "user-service/terms-condition", r -> Backend.ok(page("terms", r)));
        b.route("GET", "user-service/faq", r -> Backend.ok(Store.localize(store.seed.get("faq"), r.arabic())));
        b.route("GET", "pages/*", this::pageHtml);
        b.route("GET", "deeplink-service/v9/mapper", this::deeplinkAction);
        b.route("GET", "deeplink-service/v9/deeplink-url", this::deeplinkUrl);
        b.route("GET", "blob/*", this::blob);
        b.route("HEAD", "blob/*", this::blob);
    }

    // ---- configuration

    private JsonObject config(Req r) {
        JsonObject c = Store.localize(store.seed.getAsJsonObject("config"), r);
        JsonArray countries = new JsonArray();
        for (JsonElement e : store.list("countries")) countries.add(Store.localize(e.getAsJsonObject(), r));
        c.add("contrySpecificValidation", countries);
        JsonObject blob = new JsonObject();
        blob.addProperty("productBaseUrl", r.base() + "blob/images/");
        blob.addProperty("homeBaseUrl", r.base() + "blob/images/");
        blob.addProperty("jsonBaseUrl", r.base() + "blob/");
        blob.addProperty("sasToken", "");
        c.add("blobBaseUrl", blob);
        c.addProperty("tncUrl", r.base() + "pages/terms");
        c.addProperty("nutritionalInfo", r.base() + "pages/nutrition");
        c.addProperty("paymentSuccessUrl", r.base() + "payment-service/result/success");
        c.addProperty("paymentFailureUrl", r.base() + "payment-service/result/failure");
        return Backend.ok(c);
    }

    // ---- menus

    /**
     * The menu a request names: its cluster ("lang#menuId#menuTempId#COUNTRY" on menu calls,
     * "menuId_menuTempId" on cart calls), else the country's default menu.
     */
    JsonObject menu(Req r) {
        return menu(r, r.q("cluster", ""));
    }

    JsonObject menu(Req r, String cluster) {
        String[] hash = cluster.split("#"), under = cluster.split("_");
        int menuId = -1;
        try {
            if (hash.length >= 2) menuId = Integer.parseInt(hash[1]);
            else if (under.length == 2) menuId = Integer.parseInt(under[0]);
        } catch (NumberFormatException ignored) {
        }
        if (menuId < 0) menuId = r.qi("menuId", store.country(r).get("defaultMenuId").getAsInt());
        JsonObject m = store.byId("menus", "menuId", menuId);
        if (m == null) throw new Fail(400, "This menu is not available");
        return m;
    }

    JsonObject menuFor(int menuId) {
        JsonObject m = store.byId("menus", "menuId", menuId);
        return m != null ? m : store.list("menus").get(0).getAsJsonObject();
    }

    private JsonObject menuInfo(JsonObject m, Req r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"version", "updatedAt", "menuId", "menuTempId", "currency", "country"}) o.add(k, m.get(k));
        o.addProperty("language", r.arabic() ? "Ar" : "En");
        return o;
    }

    /** The order mode a menu call is for ("service": DELIVERY, STORE, DINEIN, DRIVETHRU, CARHOP). */
    private static String mode(Req r) {
        return r.q("service", "DELIVERY");
    }

    JsonObject rawProduct(JsonObject menu, int id) {
        for (JsonElement e : menu.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private List<JsonObject> productsIn(JsonObject menu, int catId, String mode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement c : p.getAsJsonArray("categories"))
                if (c.getAsInt() == catId && Store.offers(p, mode)) out.add(p);
        }
        out.sort(Comparator.comparingInt(p -> p.get("position").getAsInt()));
        return out;
    }

    static JsonArray assets(String image, String alt) {
        JsonArray a = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("src", image);
        o.addProperty("alt", alt);
        o.addProperty("resolution", "");
        o.addProperty("type", "image");
        o.addProperty("default", image);
        o.addProperty("selected", image);
        a.add(o);
        return a;
    }

    /** The item of a configurable product chosen by default (its options marked isSelected). */
    static JsonObject defaultItem(JsonObject product) {
        int[] sel = new int[3];
        for (JsonElement v : product.getAsJsonArray("variants")) {
            JsonObject variant = v.getAsJsonObject();
            for (JsonElement o : variant.getAsJsonArray("options"))
                if (o.getAsJsonObject().get("isSelected").getAsInt() == 1)
                    sel[variant.get("selIndex").getAsInt() - 1] = o.getAsJsonObject().get("id").getAsInt();
        }
        return item(product, sel[0], sel[1], sel[2]);
    }

    static JsonObject item(JsonObject product, int sel1, int sel2, int sel3) {
        for (JsonElement e : product.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("sel1Value").getAsInt() == sel1 && i.get("sel2Value").getAsInt() == sel2 && i.get("sel3Value").getAsInt() == sel3) return i;
        }
        return null;
    }

    /** Price charged for a product before customisation: its own, or its default item's (special price first). */
    static double basePrice(JsonObject product) {
        return price(product, true);
    }

    private static double price(JsonObject product, boolean special) {
        if (product.has("items") && product.has("variants")) {
            JsonObject i = defaultItem(product);
            if (i != null) return special && i.has("specialPrice") && i.get("specialPrice").getAsDouble() > 0 ? i.get("specialPrice").getAsDouble() : i.get("finalPrice").getAsDouble();
        }
        return product.get(special || !product.has("originalPrice") ? "specialPrice" : "originalPrice").getAsDouble();
    }

    /** A product as ProductDbDto reads it: language, menu ids, prices, images, expanded deal links. */
    JsonObject productView(JsonObject menu, JsonObject raw, int catId, Req r) {
        JsonObject p = Store.localize(raw, r);
        String name = p.get("name").getAsString();
        String image = p.has("image") ? p.get("image").getAsString() : "";
        int cat = catId > 0 ? catId : raw.getAsJsonArray("categories").get(0).getAsInt();
        p.addProperty("catId", cat);
        p.addProperty("menuId", menu.get("menuId").getAsInt());
        p.addProperty("menuTempId", menu.get("menuTempId").getAsInt());
        p.addProperty("currency", menu.get("currency").getAsString());
        p.addProperty("country", menu.get("country").getAsString());
        p.addProperty("language", r.arabic() ? "Ar" : "En");
        p.addProperty("originalTypeId", raw.get("typeId").getAsString());
        p.addProperty("sku", raw.has("sku") ? raw.get("sku").getAsInt() : raw.get("id").getAsInt());
        p.addProperty("sdmId", p.get("sku").getAsInt());
        p.addProperty("imageSmall", image);
        p.addProperty("imageThumbnail", image);
        p.add("assets", assets(image, name));
        p.addProperty("qty", 0);
        p.addProperty("specialPrice", basePrice(raw));
        p.addProperty("originalPrice", price(raw, false));
        if (!p.has("shortDesc")) p.addProperty("shortDesc", "");
        if (!p.has("longDesc")) p.addProperty("longDesc", p.get("shortDesc").getAsString());
        if (!p.has("description")) p.addProperty("description", p.get("shortDesc").getAsString());
        if (!p.has("metaKeyword")) p.add("metaKeyword", new JsonArray());
        if (!p.has("tags")) p.add("tags", new JsonArray());
        if (p.has("items")) {
            JsonObject def = defaultItem(raw);
            if (def != null) p.addProperty("selectedItem", def.get("sku").getAsInt());
            for (JsonElement i : p.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                List<String> titles = new ArrayList<>();
                for (JsonElement v : p.getAsJsonArray("variants"))
                    for (JsonElement o : v.getAsJsonObject().getAsJsonArray("options"))
                        if (o.getAsJsonObject().get("id").getAsInt() == item.get("sel1Value").getAsInt() || o.getAsJsonObject().get("id").getAsInt() == item.get("sel2Value").getAsInt()
                                || o.getAsJsonObject().get("id").getAsInt() == item.get("sel3Value").getAsInt()) titles.add(o.getAsJsonObject().get("title").getAsString());
                item.addProperty("title", String.join(", ", titles));
                if (!item.has("specialPrice")) item.addProperty("specialPrice", 0);
                item.addProperty("finalSpecialPrice", item.get("specialPrice").getAsDouble() > 0 ? item.get("specialPrice").getAsDouble() : item.get("finalPrice").getAsDouble());
                item.addProperty("originalPrice", item.get("finalPrice").getAsDouble());
                if (!item.has("bundleProductOptions")) item.add("bundleProductOptions", new JsonArray());
                for (JsonElement o : item.getAsJsonArray("bundleProductOptions")) expandLinks(menu, o.getAsJsonObject(), r);
            }
        }
        if (p.has("steps")) for (JsonElement s : p.getAsJsonArray("steps")) expandLinks(menu, s.getAsJsonObject(), r);
        return p;
    }

    /** Deal and option links naming a menu product ("ref") take its title, kind, options and images. */
    private void expandLinks(JsonObject menu, JsonObject step, Req r) {
        for (JsonElement l : step.getAsJsonArray("productLinks")) {
            JsonObject link = l.getAsJsonObject();
            if (!link.has("selectionQty")) link.addProperty("selectionQty", link.get("selected").getAsInt());
            if (!link.has("ref")) {
                if (!link.has("imageThumbnail")) link.addProperty("imageThumbnail", "");
                continue;
            }
            JsonObject target = rawProduct(menu, link.get("ref").getAsInt());
            if (target == null) continue;
            JsonObject view = productView(menu, target, 0, r);
            for (String k : new String[]{"typeId", "variants", "items", "steps", "imageThumbnail", "assets", "longDesc", "shortDesc", "sku"})
                if (view.has(k)) link.add(k, view.get(k));
            if (!link.has("title")) link.add("title", view.get("name"));
            link.addProperty("id", target.get("id").getAsInt());
            link.addProperty("sdmId", view.get("sku").getAsInt());
            // a deal knows a pizza as a configurable link; its items cost what the deal adds for it
            if (view.get("typeId").getAsString().equals("bundle_group")) link.addProperty("typeId", "configurable");
            if (link.has("items"))
                for (JsonElement i : link.getAsJsonArray("items"))
                    for (String k : new String[]{"finalPrice", "specialPrice", "finalSpecialPrice"}) i.getAsJsonObject().add(k, link.get("price"));
        }
    }

    private JsonObject categoryView(JsonObject menu, JsonObject raw, String mode, boolean withProducts, Req r) {
        JsonObject c = Store.localize(raw, r);
        c.remove("subcategories");
        String image = c.has("image") ? c.get("image").getAsString() : "";
        c.add("assets", assets(image, c.get("name").getAsString()));
        List<JsonObject> products = productsIn(menu, raw.get("id").getAsInt(), mode);
        c.addProperty("productCount", products.size());
        if (!c.has("isHidden")) c.addProperty("isHidden", 0);
        if (!c.has("parentId")) c.addProperty("parentId", 0);
        c.addProperty("level", c.get("parentId").getAsInt() == 0 ? 2 : 3);
        c.addProperty("slug", c.get("code").getAsString().toLowerCase(Locale.ROOT));
        if (withProducts) {
            JsonArray list = new JsonArray();
            for (JsonObject p : products) list.add(productView(menu, p, raw.get("id").getAsInt(), r));
            c.add("products", list);
            JsonObject page = new JsonObject();
            page.addProperty("nextPage", false);
            page.addProperty("count", products.size());
            page.addProperty("limit", products.size());
            c.add("paginate", page);
        }
        if (raw.has("subcategories")) {
            JsonArray subs = new JsonArray();
            for (JsonElement s : raw.getAsJsonArray("subcategories")) {
                JsonObject sub = s.getAsJsonObject().deepCopy();
                sub.addProperty("parentId", raw.get("id").getAsInt());
                JsonObject view = categoryView(menu, sub, mode, withProducts, r);
                if (view.get("productCount").getAsInt() > 0) subs.add(view);
            }
            c.add("subcategories", subs);
        }
        return c;
    }

    JsonObject findCategory(JsonObject menu, int id) {
        for (JsonElement e : menu.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id) return c;
            if (c.has("subcategories"))
                for (JsonElement s : c.getAsJsonArray("subcategories"))
                    if (s.getAsJsonObject().get("id").getAsInt() == id) {
                        JsonObject sub = s.getAsJsonObject().deepCopy();
                        sub.addProperty("parentId", c.get("id").getAsInt());
                        return sub;
                    }
        }
        return null;
    }

    private JsonObject categories(Req r) {
        JsonObject menu = menu(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("categories")) {
            JsonObject c = categoryView(menu, e.getAsJsonObject(), mode(r), false, r);
            boolean empty = c.get("productCount").getAsInt() == 0 && (!c.has("subcategories") || c.getAsJsonArray("subcategories").size() == 0);
            if (!empty) list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("categories", list);
        o.add("tags", tagList(menu, r));
        return Backend.ok(o);
    }

    private JsonObject category(Req r) {
        JsonObject menu = menu(r);
        JsonObject raw = findCategory(menu, r.qi("id", -1));
        if (raw == null) throw new Fail(400, "This category is not available");
        return Backend.ok(categoryView(menu, raw, mode(r), true, r));
    }

    private JsonObject product(Req r) {
        JsonObject menu = menu(r);
        JsonObject raw = rawProduct(menu, r.qi("id", -1));
        if (raw == null) throw new Fail(400, "This product is not available");
        if (!Store.offers(raw, mode(r))) throw new Fail(400, "This product is not available for " + mode(r).toLowerCase(Locale.ROOT));
        return Backend.ok(productView(menu, raw, r.qi("categoryId", 0), r));
    }

    /** The option steps of one deal link: the linked product's own steps, or its default item's. */
    private JsonObject productStep(Req r) {
        JsonObject menu = menu(r);
        JsonObject deal = rawProduct(menu, r.qi("productId", -1));
        if (deal == null) throw new Fail(400, "This product is not available");
        JsonObject view = productView(menu, deal, r.qi("categoryId", 0), r);
        int linkId = r.qi("id", -1);
        for (JsonElement s : view.has("steps") ? view.getAsJsonArray("steps") : new JsonArray())
            for (JsonElement l : s.getAsJsonObject().getAsJsonArray("productLinks")) {
                JsonObject link = l.getAsJsonObject();
                if (link.get("id").getAsInt() != linkId) continue;
                if (link.has("steps")) return Backend.ok(link.get("steps"));
                if (link.has("items")) {
                    JsonObject target = rawProduct(menu, linkId);
                    JsonObject def = defaultItem(target);
                    for (JsonElement i : link.getAsJsonArray("items"))
                        if (def != null && i.getAsJsonObject().get("sku").getAsInt() == def.get("sku").getAsInt())
                            return Backend.ok(i.getAsJsonObject().get("bundleProductOptions"));
                }
                return Backend.ok(new JsonArray());
            }
        throw new Fail(400, "This choice is not part of the deal");
    }

    private JsonObject page(List<JsonObject> found, JsonObject menu, int skip, int limit, Req r) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, skip); i < found.size() && i < skip + limit; i++) list.add(productView(menu, found.get(i), 0, r));
        JsonObject o = new JsonObject();
        JsonObject page = new JsonObject();
        page.addProperty("nextPage", skip + limit < found.size());
        page.addProperty("count", found.size());
        page.addProperty("limit", limit);
        o.add("pagination", page);
        o.add("list", list);
        return Backend.ok(o);
    }

    /** Whether a product's names, description, keywords or category names hold the term. */
    private boolean mentions(JsonObject menu, JsonObject p, String term) {
        StringBuilder text = new StringBuilder();
        for (JsonElement c : p.getAsJsonArray("categories")) {
            JsonObject cat = findCategory(menu, c.getAsInt());
            if (cat != null) text.append(' ').append(cat.get("name").getAsString()).append(' ').append(cat.has("name@ar") ? cat.get("name@ar").getAsString() : "");
        }
        for (String k : new String[]{"name", "name@ar", "shortDesc", "shortDesc@ar"})
            if (p.has(k)) text.append(' ').append(p.get(k).getAsString());
        if (p.has("metaKeyword")) for (JsonElement k : p.getAsJsonArray("metaKeyword")) text.append(' ').append(k.getAsString());
        return text.toString().toLowerCase(Locale.ROOT).contains(term);
    }

    private JsonObject search(Req r) {
        JsonObject menu = menu(r);
        String term = r.q("q", "").trim().toLowerCase(Locale.ROOT);
        int tag = r.qi("qtag", -1);
        if (term.isEmpty() && tag < 0) throw new Fail(400, "Please type something to search for");
        if (!term.isEmpty()) searchCounts.merge(menu.get("menuId").getAsInt() + "|" + term, 1, Integer::sum);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!Store.offers(p, mode(r)) || p.has("hidden")) continue;
            boolean hit = term.isEmpty() ? p.has("tags") && p.getAsJsonArray("tags").contains(new JsonPrimitive(tag)) : mentions(menu, p, term);
            if (hit) found.add(p);
        }
        return page(found, menu, r.qi("skip", 0), r.qi("limit", 20), r);
    }

    private JsonObject productsById(Req r) {
        JsonObject menu = menu(r);
        List<JsonObject> found = new ArrayList<>();
        for (String id : r.q("id", "").split(",")) {
            try {
                JsonObject p = rawProduct(menu, Integer.parseInt(id.trim()));
                if (p != null) found.add(p);
            } catch (NumberFormatException ignored) {
            }
        }
        return page(found, menu, 0, Math.max(found.size(), 1), r);
    }

    /** Add-ons offered with a product: products of the menu's upsell categories it is not in. */
    private JsonObject upsell(Req r) {
        JsonObject menu = menu(r);
        JsonObject product = rawProduct(menu, r.qi("productId", -1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : menu.getAsJsonArray("upsellCategories"))
            for (JsonObject p : productsIn(menu, c.getAsInt(), mode(r)))
                if (product == null || !product.getAsJsonArray("categories").contains(c)) found.add(p);
        return page(found, menu, 0, Math.max(found.size(), 1), r);
    }

    /** Products matching one searchCriteria filter (field = value), without the envelope. */
    private JsonObject suggestions(Req r) {
        String field = r.q("searchCriteria[filterGroups][0][filters][0][field]", "");
        int value = r.qi("searchCriteria[filterGroups][0][filters][0][value]", -1);
        JsonObject menu = menu(r);
        JsonArray items = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean hit = field.equals("category_id") ? p.getAsJsonArray("categories").contains(new JsonPrimitive(value))
                    : field.equals("tag_id") ? p.getAsJsonArray("tags").contains(new JsonPrimitive(value))
                    : p.get("id").getAsInt() == value;
            if (hit) items.add(productView(menu, p, 0, r));
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("total_count", items.size());
        return o;
    }

    private JsonArray tagList(JsonObject menu, Req r) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonObject name = new JsonObject();
            name.add("En", t.remove("name"));
            name.add("Ar", t.remove("name@ar"));
            t.add("tagName", name);
            String image = t.remove("image").getAsString();
            t.add("asset", assets(image, name.get("En").getAsString()).get(0));
            t.addProperty("selected", false);
            tags.add(t);
        }
        return tags;
    }

    /** Tags of the menu, and the searches made most often (seeded counts plus every search since). */
    private JsonObject tags(Req r) {
        JsonObject menu = menu(r);
        List<Map.Entry<String, Integer>> top = new ArrayList<>();
        for (Map.Entry<String, Integer> e : searchCounts.entrySet())
            if (e.getKey().startsWith(menu.get("menuId").getAsInt() + "|")) top.add(e);
        top.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray popular = new JsonArray();
        for (int i = 0; i < top.size() && i < 6; i++) {
            JsonObject p = new JsonObject(), text = new JsonObject();
            String term = top.get(i).getKey().substring(top.get(i).getKey().indexOf('|') + 1);
            text.addProperty("En", term);
            text.addProperty("Ar", term);
            p.addProperty("searchId", String.valueOf(i + 1));
            p.add("searchText", text);
            popular.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("tagsData", tagList(menu, r));
        o.add("popularSearches", popular);
        return Backend.ok(o);
    }

    /** Optional "go green" choices for the cart: each shows when a cart product is in its categories. */
    private JsonObject goGreen(Req r) {
        JsonObject menu = menuFor(r.body.has("menuId") ? r.body.get("menuId").getAsInt() : -1);
        JsonObject g = Store.localize(menu.getAsJsonObject("goGreen"), r);
        JsonArray options = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("GO_GREEN_OPTIONS")) {
            JsonObject option = e.getAsJsonObject();
            JsonArray cats = option.remove("categories").getAsJsonArray();
            boolean visible = false;
            if (r.body.has("productIds"))
                for (JsonElement id : r.body.getAsJsonArray("productIds")) {
                    JsonObject p = rawProduct(menu, id.getAsInt());
                    if (p != null) for (JsonElement c : p.getAsJsonArray("categories")) visible |= cats.contains(c);
                }
            option.addProperty("VISIBLE", visible);
            options.add(option);
        }
        g.add("GO_GREEN_OPTIONS", options);
        return Backend.ok(g);
    }

    // ---- home

    /** Home widgets; product widgets are filled from the menu (name, picture, current price). */
    JsonObject home(JsonObject menu, Req r) {
        JsonArray widgets = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("home")) {
            JsonObject w = Store.localize(e.getAsJsonObject(), r);
            w.addProperty("language", r.arabic() ? "Ar" : "En");
            if (!w.has("media")) w.add("media", new JsonArray());
            if (!w.has("ctaAction")) w.add("ctaAction", new JsonArray());
            for (JsonElement m : w.getAsJsonArray("media"))      // the video screen plays the address as given: a full one
                if (m.getAsJsonObject().get("mediaType").getAsString().equals("video"))
                    m.getAsJsonObject().addProperty("mediaUrl", r.base() + "blob/" + m.getAsJsonObject().get("mediaUrl").getAsString());
            JsonArray products = new JsonArray();
            if (w.has("productIds")) {
                int seq = 0;
                for (JsonElement id : w.remove("productIds").getAsJsonArray()) {
                    JsonObject raw = rawProduct(menu, id.getAsInt());
                    if (raw == null) continue;
                    JsonObject p = new JsonObject(), action = new JsonObject();
                    action.addProperty("id", raw.get("id").getAsInt());
                    action.addProperty("type", "product");
                    action.addProperty("delimeters", "");
                    action.addProperty("category_id", raw.getAsJsonArray("categories").get(0).getAsInt());
                    p.addProperty("sequence", ++seq);
                    p.add("action", action);
                    p.add("mediaUrl", raw.get("image"));
                    p.addProperty("videoUrl", "");
                    p.addProperty("mediaType", "image");
                    p.add("name_en", Store.localize(raw, r.arabic()).getAsJsonObject().get("name"));
                    p.addProperty("originalPrice", basePrice(raw));
                    if (raw.has("displayDay")) p.add("displayDay", raw.get("displayDay"));   // the days and hours it is shown
                    products.add(p);
                }
            }
            w.add("products", products);
            widgets.add(w);
        }
        JsonObject o = menuInfo(menu, r);
        o.add("data", widgets);
        return o;
    }

    // ---- static pages, FAQ, deep links

    private JsonObject page(String name, Req r) {
        JsonObject p = store.seed.getAsJsonObject("pages").getAsJsonObject(name);
        return Store.localize(p, r);
    }

    private Raw pageHtml(Req r) {
        String name = r.path.substring("pages/".length());
        if (!store.seed.getAsJsonObject("pages").has(name)) return new Raw(404, "text/html; charset=utf-8", "<h1>Not found</h1>");
        JsonObject p = page(name, r);
        return new Raw(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get("title").getAsString()
                + "</title></head><body><h1>" + p.get("title").getAsString() + "</h1>" + p.get("content").getAsString() + "</body></html>");
    }

    private static final Pattern LINK = Pattern.compile("(category|subcategory|product|deals|offers|cart|orders|track|profile|search)(?:/(\\w+))?");

    /** Maps an app link such as .../menu/product/201 to what the app opens, checked against the menu. */
    private JsonObject deeplinkAction(Req r) {
        String url = r.q("url", "");
        Matcher m = LINK.matcher(url.replaceFirst("^\\w+://[^/]*", ""));
        if (!m.find()) throw new Fail(400, "This link cannot be opened");
        String type = m.group(1), id = m.group(2) == null ? "" : m.group(2);
        JsonObject menu = menuFor(store.country(r).get("defaultMenuId").getAsInt());
        if (type.equals("product") && (id.isEmpty() || !id.matches("\\d+") || rawProduct(menu, Integer.parseInt(id)) == null))
            throw new Fail(400, "This product is not available");
        if (type.endsWith("category") && (id.isEmpty() || !id.matches("\\d+") || findCategory(menu, Integer.parseInt(id)) == null))
            throw new Fail(400, "This category is not available");
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("action", id.isEmpty() ? "open" : "detail");
        a.addProperty("id", id);
        a.addProperty("delimiter", "/");
        return Backend.ok(a);
    }

    /** Expands a short share link (seed "shortLinks") to the app link it stands for. */
    private JsonObject deeplinkUrl(Req r) {
        String url = r.q("url", "");
        String path = url.replaceFirst("^\\w+://[^/]*", "");
        JsonObject links = store.seed.getAsJsonObject("shortLinks");
        if (!links.has(path)) throw new Fail(400, "This link cannot be opened");
        return Backend.ok(new JsonPrimitive(r.base() + links.get(path).getAsString()));
    }

    // ---- files fetched by URL (home data, pickup stores, menu check, images)

    private static final Pattern HOME_FILE = Pattern.compile("v3/home_([A-Za-z]+)_(\\d+)_(\\d+)_(\\w+)\\.json");
    private static final Pattern PICKUP_FILE = Pattern.compile("v1/pickup_([A-Za-z]+)\\.json");
    private static final Pattern MENU_FILE = Pattern.compile("[A-Za-z]+_([A-Za-z]+)_(\\d+)_(\\w+)\\.json");

    private Object blob(Req r) {
        String file = r.path.substring("blob/".length());
        Matcher m;
        JsonElement body;
        String etag;
        long modified = store.startedAt;
        if ((m = HOME_FILE.matcher(file)).matches()) {
            JsonObject menu = store.byId("menus", "menuId", Integer.parseInt(m.group(2)));
            if (menu == null || !menu.get("country").getAsString().equalsIgnoreCase(m.group(1))) return new Raw(404, "text/plain", "no such file");
            r.headers.put("language", m.group(4));
            body = home(menu, r);
            modified = menu.get("updatedAt").getAsLong();
            etag = menu.get("version").getAsString() + "-" + menu.get("updatedAt").getAsLong() + "-" + m.group(4).toLowerCase(Locale.ROOT);
        } else if ((m = PICKUP_FILE.matcher(file)).matches()) {
            JsonObject country = store.country(m.group(1));
            if (country == null) return new Raw(404, "text/plain", "no such file");
            body = Places.pickupList(store, country, null, r);
            etag = "pickup-" + store.list("stores").size() + "-" + Integer.toHexString(body.toString().hashCode());
        } else if ((m = MENU_FILE.matcher(file)).matches()) {
            JsonObject menu = store.byId("menus", "menuId", Integer.parseInt(m.group(2)));
            if (menu == null || !menu.get("country").getAsString().equalsIgnoreCase(m.group(1))) return new Raw(404, "text/plain", "no such file");
            r.headers.put("language", m.group(3));
            body = menuInfo(menu, r);
            modified = menu.get("updatedAt").getAsLong();
            etag = menu.get("version").getAsString() + "-" + menu.get("updatedAt").getAsLong();
        } else {
            return new Raw(404, "text/plain", "no such file");
        }
        etag = "\"" + etag + "\"";
        r.outHeaders.put("ETag", etag);
        r.outHeaders.put("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
                java.time.Instant.ofEpochMilli(modified).atZone(java.time.ZoneOffset.UTC)));
        if (etag.equals(r.header("if-none-match"))) return new Raw(304, "application/json", null);
        return body;
    }
}
