/*
 * Holds the choices of a PizzaCustomizer selection as mutable state. build first resets and walks
 * the options through buildChoices and putGroup, then writes the cart JSON string and the detail
 * data with its prices. variants, items and the three title lists are rebuilt on each call, so one
 * instance can be built again after the customer changes something. customization and detailData
 * hold only the last result, and the static helpers read quantities and titles from product links
 * and look up the product's original groups.
 */
package app.core.data.common.shared.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.ProductOption;

/**
 * A configurable product as the customer chose it, in the two forms the cart keeps: the cart JSON
 * the server prices ({"id", "catId", "price", "typeId", "qty", "isDefault", "variants":
 * {groupId: optionId}, "items": {groupId: {linkId: {"qty"}}}}, the form
 * PizzaCustomizer.decodeCustomization reads back) and the summary line the cart shows (the chosen
 * size and crust, what was added and what was taken off, the prices).
 */
public class CartCustomization {

    /**
     * Cart JSON string written by build; it is null until build runs.
     */
    public String customization;
    /**
     * Summary and prices from the last build; AddToCartTask reads it, so build must run first.
     */
    public CustomizationDetailData detailData;
    /**
     * True when any add-on differs from what the product comes with.
     */
    public boolean customized;

    /**
     * Maps each configurable group id to the id of its picked option.
     */
    public JSONObject variants = new JSONObject();
    /**
     * Maps each add-on group id to its chosen links and their quantities.
     */
    public JSONObject items = new JSONObject();
    /**
     * Titles of the picked options, in option order, joined with commas in the subtitle.
     */
    public final List<String> chosen = new ArrayList<>();
    public final List<String> added = new ArrayList<>();
    public final List<String> removed = new ArrayList<>();
    /**
     * Id of the first picked configurable option, or 0 when none was picked.
     */
    public int optionId;

    public void build(ProductDbDto product, PizzaCustomizer selection) {
        buildChoices(selection);
        JSONObject json = new JSONObject();
        try {
            json.put("id", product.getId());
            json.put("catId", product.getCatId());
            // price and qty are always written as 0 here.
            json.put("price", 0);
            json.put("typeId", product.getTypeId());
            json.put("qty", 0);
            putChoices(json);
        } catch (JSONException ignored) {
            // the values put are plain numbers and strings
        }
        customization = json.toString();

        Item item = selection.selection != null ? selection.selection.selectedItem : null;
        // With a picked bundle item, the default price is the item's final special price and the
        // selling price is the customizer's bundle extra price. Without one, both are the
        // product's special original price, so the extra price is 0. For example, an item at 50
        // with a bundle price of 65 gives an extra of 15.
        float itemPrice = item != null ? item.getFinalSpecialPrice() : product.getSpecialOriginalPrice();
        float sellingPrice = item != null ? selection.getBundleExtraPrice() : itemPrice;
        detailData = detail(product.getName(), itemPrice, sellingPrice);
    }

    /**
     * The choices alone: the chosen option of each configurable group, the chosen quantity of
     * each add-on, and what differs from the product's own.
     */
    public void buildChoices(PizzaCustomizer selection) {
        // Everything is reset first, so a second call does not keep choices from the first.
        variants = new JSONObject();
        items = new JSONObject();
        chosen.clear();
        added.clear();
        removed.clear();
        optionId = 0;
        customized = false;
        try {
            for (int i = 0; i < selection.options.size(); i++) {
                ProductOption option = selection.options.get(i);
                if (option instanceof ConfigurableProductOption) {
                    ConfigurableProductOption group = (ConfigurableProductOption) option;
                    Option picked = group.getOptions() != null ? selection.getSelectedOption(group.getOptions()) : null;
                    if (picked != null) {
                        variants.put(String.valueOf(group.getId()), picked.getId());
                        chosen.add(picked.getTitle());
                        // Only the first picked option sets optionId.
                        if (optionId == 0) {
                            optionId = picked.getId();
                        }
                    }
                } else if (option instanceof BundleProductOptions) {
                    BundleProductOptions group = (BundleProductOptions) option;
                    // The defaults come from the group with the same id in originalOptions. With
                    // no such group the list is empty, so every chosen link counts as added.
                    putGroup(group, linksOf(defaultsOf(selection, group)));
                }
            }
        } catch (JSONException ignored) {
            // the values put are plain numbers
        }
    }

    /**
     * One add-on group's chosen quantities, and how they differ from the defaults given.
     */
    public void putGroup(BundleProductOptions group, List<ProductLinks> defaults) throws JSONException {
        JSONObject groupJson = new JSONObject();
        for (ProductLinks link : linksOf(group)) {
            int qty = quantityOf(link);
            int defaultQty = quantityOf(find(defaults, link.getId()));
            // Links at 0 are left out of the JSON, but the group itself is always written, empty
            // or not.
            if (qty > 0) {
                groupJson.put(String.valueOf(link.getId()), new JSONObject().put("qty", qty));
            }
            // For example, cheese at a default of 1 chosen as extra (2) is added under its extra
            // portion's title, and dropped to 0 it is removed. Going from 2 to 1 also counts as
            // removed.
            if (qty != defaultQty) {
                customized = true;
                if (qty > defaultQty) {
                    added.add(titleOf(link, qty));
                } else {
                    removed.add(link.getTitle());
                }
            }
        }
        items.put(String.valueOf(group.getId()), groupJson);
    }

    /**
     * Puts the choices in a cart JSON: the add-ons only when they differ from the product's own.
     */
    public void putChoices(JSONObject json) throws JSONException {
        // isDefault is the inverse of customized; when it is true the add-ons are left out, since
        // they equal the product's own.
        json.put("isDefault", !customized);
        json.put("variants", variants);
        if (customized) {
            json.put("items", items);
        }
    }

    public CustomizationDetailData detail(String title, float defaultPrice, float sellingPrice) {
        CustomizationDetailData data = new CustomizationDetailData();
        data.setTitle(title);
        data.setSubTitle(String.join(", ", chosen));
        data.setAddedDescription(String.join(", ", added));
        data.setRemovedDescription(String.join(", ", removed));
        data.setDefaultPrice(defaultPrice);
        data.setSellingPrice(sellingPrice);
        data.setExtraPrice(sellingPrice - defaultPrice);
        data.setOptionId(optionId);
        return data;
    }

    /**
     * How many of a link are chosen: a topping counts 1 for its normal portion and 2 for the extra
     * one; any other link its chosen quantity, at least 1 once chosen.
     */
    public static int quantityOf(ProductLinks link) {
        if (link == null) {
            return 0;
        }
        List<SubOption> portions = link.getSubOptionList();
        if (portions != null && portions.size() > 0) {
            // Only the first two portions are checked, and the second wins when both are selected.
            if (portions.size() > 1 && portions.get(1).getSelected() == 1) {
                return 2;
            }
            return portions.get(0).getSelected() == 1 ? 1 : 0;
        }
        // For example, selected 1 with selectionQty 3 gives 3, while selected 0 gives 0 whatever
        // selectionQty holds.
        return link.getSelected() > 0 ? Math.max(link.getSelected(), link.getSelectionQty()) : 0;
    }

    public static String titleOf(ProductLinks link, int qty) {
        // qty 2 on a link with two or more portions names the second portion, as "Cheese (Extra)";
        // otherwise qty 3 gives "3 x Cheese".
        if (link.getSubOptionList() != null && link.getSubOptionList().size() > 1 && qty == 2) {
            return link.getTitle() + " (" + link.getSubOptionList().get(1).getTitle() + ")";
        }
        return qty > 1 ? qty + " x " + link.getTitle() : link.getTitle();
    }

    public static BundleProductOptions defaultsOf(PizzaCustomizer selection, BundleProductOptions group) {
        // Linear search by group id; returns null when the product had no such group.
        for (int i = 0; i < selection.originalOptions.size(); i++) {
            ProductOption original = selection.originalOptions.get(i);
            if (original instanceof BundleProductOptions && ((BundleProductOptions) original).getId() == group.getId()) {
                return (BundleProductOptions) original;
            }
        }
        return null;
    }

    public static List<ProductLinks> linksOf(BundleProductOptions group) {
        return group != null && group.getProductLinksList() != null ? group.getProductLinksList() : new ArrayList<>();
    }

    public static ProductLinks find(List<ProductLinks> links, int id) {
        for (int i = 0; i < links.size(); i++) {
            // Null entries are skipped; a missing id gives null, which quantityOf reads as 0.
            if (links.get(i) != null && links.get(i).getId() == id) {
                return links.get(i);
            }
        }
        return null;
    }
}
