/*
 * Turns a product's current option selection into cart data: a JSON selection string and two
 * display detail records. updateFromDto and updateFromLinks act only for type id "simple"; each
 * first compares selected against default options with hasConflictingOptions, then passes that
 * flag to buildSelectionJson and buildDetailData. The summary record is always built as changed.
 * The four public fields hold the last results and are overwritten together on each qualifying
 * call. isMultiSelect decides whether a link's count comes from its selection quantity or from its
 * selected flag.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomizationData2 {

    /**
     * True when at least one selected option differs from the default option with the same id; set
     * by the update methods.
     */
    public boolean hasChangedOptions;
    public String cartJson;
    public CustomizationDetailData detail;
    public CustomizationDetailData summaryDetail;
    /**
     * Does nothing for a null product, a type other than "simple" or missing price data, so the
     * fields keep their previous values.
     */
    public void updateFromDto(ProductDbDto data, PriceData priceData) {
        if(data == null) return;
        if ("simple".equals(data.getTypeId()) && priceData != null) {
            hasChangedOptions = hasConflictingOptions(priceData);
            cartJson = buildSelectionJson(hasChangedOptions,data,priceData,null);
            detail = buildDetailData(hasChangedOptions,data,priceData,null);
            // Built with the changed flag forced on, so it carries added, removed and default
            // descriptions even when nothing differs from the defaults.
            summaryDetail = buildDetailData(true,data,priceData,null);
        }

    }

    /**
     * Same flow as updateFromDto, but id, type and title come from the link and bundleCartItem
     * serves as the price data; links is read without a null check, and for a simple type
     * bundleCartItem must be non-null too.
     */
    public void updateFromLinks(ProductLinks links, BundleCartItem bundleCartItem){
        if ("simple".equals(links.getTypeId())) {
            hasChangedOptions = hasConflictingOptions(bundleCartItem);
            cartJson = buildSelectionJson(hasChangedOptions,null,bundleCartItem,links);
            detail = buildDetailData(hasChangedOptions,null,bundleCartItem,links);
            summaryDetail = buildDetailData(true,null,bundleCartItem,links);
        }

    }

    /**
     * Compares the second and third arguments as parsed JSON trees, so key order and whitespace do
     * not matter, e.g. {"a":1,"b":2} equals {"b":2,"a":1}; only when the first argument is
     * "simple" are they parsed, otherwise the result is false. Gson throws on malformed JSON text.
     */
    public boolean isSameProductJson(String id, String oldTypeId, String newTypeId) {
        if (id.equals("simple")) {
            return new JsonParser().parse(oldTypeId).equals(new JsonParser().parse(newTypeId));
        }
        else{
            return false;
        }
    }


    /**
     * Checks every selected option against every default option and reports true if any two
     * BundleProductOptions share an id but are not equal; pairs involving another ProductOption
     * type are skipped. The loop does not stop at the first difference, and both lists must be
     * non-null.
     */
    public final boolean hasConflictingOptions(PriceData data) {
        boolean hasChangedOption = false;
        List<ProductOption> options1 = data.selectedOptions;
        List<ProductOption> options2 = data.defaultOptions;

        for (int i = 0; i < options1.size(); i++) {
            for (int j = 0; j < options2.size(); j++) {
                if (options1.get(i) instanceof BundleProductOptions &&
                        options2.get(j) instanceof BundleProductOptions) {
                    if (((BundleProductOptions) options1.get(i)).getId() == ((BundleProductOptions) options2.get(j)).getId()) {
                        if (!((BundleProductOptions) options1.get(i)).equals(((BundleProductOptions) options2.get(j)))) {
                            hasChangedOption = true;
                        }
                    }
                }
            }
        }
        return hasChangedOption;
    }

    /**
     * Either data or links must be non-null, since the id and type id are taken from whichever is
     * given; catId falls back to 0 with only a link. price and qty are always written as 0. When
     * isChanged is set, items maps each selected option id to its link ids with {"qty": n}; e.g.
     * option 7 in multi-select with link 12 at quantity 2 gives {"7":{"12":{"qty":2}}}. A
     * JSONException leaves the partly filled object, which is still returned as text.
     */
    public final String buildSelectionJson(boolean isChanged, ProductDbDto data, PriceData localData, ProductLinks links) {
        JSONObject res = new JSONObject();
        try {
            res.put("id", data != null ? data.getId() : links.getId());
            res.put("catId", data != null ? data.getCatId() : 0);
            res.put("price", 0);
            res.put("typeId", data != null ? data.getTypeId() : links.getTypeId());
            res.put("qty", 0);
            // Written as true first and overwritten just below only for a changed selection.
            res.put("isDefault", true);

            if(isChanged){
                res.put("isDefault", false);
                JSONObject items = new JSONObject();
                List<ProductOption> localDataSource = localData.selectedOptions;
                ArrayList<BundleProductOptions> currentOptions = new ArrayList<>();

                for (int i = 0; i < localDataSource.size(); i++) {
                    if (localDataSource.get(i) instanceof BundleProductOptions) {
                        currentOptions.add(((BundleProductOptions) localDataSource.get(i)));
                    }
                }

                for (int i = 0; i < currentOptions.size(); i++) {
                    BundleProductOptions option = currentOptions.get(i);
                    JSONObject currentOptionLinks = new JSONObject();
                    List<ProductLinks> currentProductLinks = option.getProductLinksList();

                    if (currentProductLinks != null) {
                        for (int j = 0; j < currentProductLinks.size(); j++) {
                            ProductLinks link = currentProductLinks.get(j);
                            JSONObject child = new JSONObject();
                            int quantity = 0;
                            // Multi-select options count the selection quantity; single-select
                            // options use the selected flag instead.
                            quantity += isMultiSelect(option) ? link.getSelectionQty() : link.getSelected();
                            // Links with no positive count are left out of the option's map.
                            if (quantity > 0) {
                                child.put("qty", quantity);
                                currentOptionLinks.put(String.valueOf(link.getId()), child);
                            }
                        }
                    }

                    // Options with no counted link are omitted, so unchanged steps never appear
                    // under items.
                    if(currentOptionLinks.length() > 0)
                        items.put(String.valueOf(option.getId()), currentOptionLinks);
                }
                res.put("items", items);
            }


        } catch (JSONException ignored) {
        }
        return res.toString();
    }

    /**
     * Fills a display record with the title and prices; with isChanged set it also adds the added,
     * removed and default descriptions, the step name and the step image. Descriptions are
     * comma-separated link titles built through ViewUtils. Prices are read from localData in every
     * case, so it must be non-null even when isChanged is false, and either data or links must be
     * given for the title.
     */
    public final CustomizationDetailData buildDetailData(boolean isChanged, ProductDbDto data, PriceData localData, ProductLinks links) {
        CustomizationDetailData ret = new CustomizationDetailData();
        ret.setTitle(data != null ? data.getName() : links.getTitle());
        // Stays null unless isChanged is set; the fallback pass below runs only in that case, so
        // it never reads a null list.
        ArrayList<BundleProductOptions> arr = null;

        float price;
        float defaultPrice;

        if(isChanged){
            List<ProductOption> localDataSource = localData.selectedOptions;
            arr = new ArrayList<>();

            for (int i = 0; i < localDataSource.size(); i++) {
                if (localDataSource.get(i) instanceof BundleProductOptions) {
                    arr.add(((BundleProductOptions) localDataSource.get(i)));
                }
            }

            // The product image is used first; with only a link, or an empty product image, the
            // image of a chosen link fills it inside the loop below.
            String image = data != null ? data.getImage() : "";
            String addedDesc = "";
            String removedDesc = "";
            String name = "";

            for (int i = 0; i < arr.size(); i++) {
                BundleProductOptions option = arr.get(i);

                // The step name is the first subtitle that makes it non-empty; later options are
                // consulted only while it is still empty.
                if (StringUtils.isNullOrEmpty(name)) {
                    name = option.getSubtitle();
                }

                List<ProductLinks> productLinks = option.getProductLinksList();

                if (productLinks != null) {
                    for (int j = 0; j < productLinks.size(); j++) {
                        ProductLinks link = productLinks.get(j);

                        if(StringUtils.isNullOrEmpty(image)) {
                            if (isMultiSelect(option)) {
                                if (link.getSelectionQty() > 0) {
                                    image = link.getImage();
                                }
                            } else {
                                if (link.getSelected() == 1) {
                                    image = link.getImage();
                                }
                            }
                        }

                        // A link counts as removed when on by default but not chosen now, and as
                        // added when off by default but chosen now; multi-select reads the
                        // selection quantity, single-select the selected flag.
                        if(isMultiSelect(option)) {
                            if(link.getDefaultValue() == 1 && link.getSelectionQty() == 0) {
                                // The first title starts a new builder; each later one is appended
                                // after a comma and a space.
                                if(StringUtils.isNullOrEmpty(removedDesc))
                                    removedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.newBuilderWithString(removedDesc));
                                else
                                    removedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.buildStringPair(removedDesc, ", "));
                            }
                            else if(link.getDefaultValue() == 0 && link.getSelectionQty() > 0) {
                                if(StringUtils.isNullOrEmpty(addedDesc))
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.newBuilderWithString(addedDesc));
                                else
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.buildStringPair(addedDesc, ", "));
                            }
                        }
                        else {
                            if(link.getDefaultValue() == 1 && link.getSelected() == 0) {
                                if(StringUtils.isNullOrEmpty(removedDesc))
                                    removedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.newBuilderWithString(removedDesc));
                                else
                                    removedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.buildStringPair(removedDesc, ", "));
                            }
                            else if(link.getDefaultValue() == 0 && link.getSelected() == 1) {
                                if(StringUtils.isNullOrEmpty(addedDesc))
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.newBuilderWithString(addedDesc));
                                else
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.buildStringPair(addedDesc, ", "));
                            }
                        }
                    }
                }
            }
            ret.setAddedDescription(addedDesc);
            ret.setRemovedDescription(removedDesc);
            ret.setStepName(name);
            ret.setStepImage(image);

            // The default description lists every link whose selected flag is 1 in the default
            // options, whether or not the option is multi-select.
            List<ProductOption> currentDataSource = localData.defaultOptions;
            ArrayList<BundleProductOptions> currentOptions = new ArrayList<>();

            for (int i = 0; i < currentDataSource.size(); i++) {
                if (currentDataSource.get(i) instanceof BundleProductOptions) {
                    currentOptions.add(((BundleProductOptions) currentDataSource.get(i)));
                }
            }

            String defDesc = "";

            for (int i = 0; i < currentOptions.size(); i++) {
                BundleProductOptions option = currentOptions.get(i);
                List<ProductLinks> productLinks = option.getProductLinksList();

                if (productLinks != null) {
                    for (int j = 0; j < productLinks.size(); j++) {
                        ProductLinks link = productLinks.get(j);
                        if(link.getSelected() == 1) {
                            if(StringUtils.isNullOrEmpty(defDesc))
                                defDesc = ViewUtils.appendLinkTitle(link,ViewUtils.newBuilderWithString(defDesc));
                            else
                                defDesc = ViewUtils.appendLinkTitle(link,ViewUtils.buildStringPair(defDesc, ", "));
                        }
                    }
                }
            }
            ret.setDefaultDescription(defDesc);
        }

        // If nothing was added relative to the defaults, e.g. only a default topping was removed,
        // the added description is refilled with every currently chosen link; it is replaced only
        // when that list is non-empty.
        if(isChanged && StringUtils.isNullOrEmpty(ret.getAddedDescription())){
            String addedDesc = "";

            for (int i = 0; i < arr.size(); i++) {
                BundleProductOptions option = arr.get(i);
                List<ProductLinks> productLinks = option.getProductLinksList();

                if (productLinks != null) {
                    for (int j = 0; j < productLinks.size(); j++) {
                        ProductLinks link = productLinks.get(j);

                        if (isMultiSelect(option)) {
                            if(link.getSelectionQty() > 0) {
                                if (StringUtils.isNullOrEmpty(addedDesc))
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.newBuilderWithString(addedDesc));
                                else
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.buildStringPair(addedDesc, ", "));
                            }

                        } else {
                            if(link.getSelected() == 1) {
                                if (StringUtils.isNullOrEmpty(addedDesc))
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.newBuilderWithString(addedDesc));
                                else
                                    addedDesc = ViewUtils.appendLinkTitle(link,ViewUtils.buildStringPair(addedDesc, ", "));
                            }
                        }
                    }
                }
            }

            if (!StringUtils.isNullOrEmpty(addedDesc))
                ret.setAddedDescription(addedDesc);

        }
        // Selling price is the total; default price is the product record's special original price
        // when a record is present, otherwise the product's price; extra is their difference, e.g.
        // total 12.5 against default 10 gives 2.5.
        price = localData.getTotalPrice();
        defaultPrice = localData.productDto != null ? localData.productDto.getSpecialOriginalPrice() : localData.product.getPrice();
        ret.setDefaultPrice(defaultPrice);
        ret.setExtraPrice(price - defaultPrice);
        ret.setSellingPrice(price);

        return ret;
    }

    /**
     * An option is single-select only when both minimum and maximum quantity are exactly 1; e.g.
     * minimum 0 and maximum 1 counts as multi-select.
     */
    public boolean isMultiSelect(BundleProductOptions option) {
        return (option.getMinimumQty() != 1 || option.getMaximumQty() != 1);
    }

}
