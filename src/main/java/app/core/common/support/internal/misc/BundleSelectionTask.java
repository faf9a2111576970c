/*
 * Prepares one bundle option of a deal product for display, then reports which option it handled.
 * For each product link under that option that has no helper yet, it builds a DealListHelperUtil
 * from the link. A configurable link gets its configurable options and an item lookup, and a
 * simple link gets its nested bundle options; originals and clones are gathered in both cases. The
 * link's saved quantity and selection are then restored from the customization JSON. The helper is
 * attached to the link, and the link's maximum is capped by the helper's constraint. Links that
 * already carry a helper are left as they are, so a repeated run only builds the missing ones. At
 * the end it may flag the option's add-on as selected and posts the option index as an Event.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.data.db.entity.Constraint;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleSelectionTask implements ThrowingRunnable {
    public final DealBundleHelper dealListContext;
    public final String customizationString;
    public final int optionIndex;
    /**
     * Receives the option index once run() finishes, whether or not any helper was built.
     */
    public final EventLiveData resultLiveData;

    @Override // app.core.common.support.internal.misc.ThrowingRunnable
    public final void run() {
        DealBundleHelper dealListContext = this.dealListContext;
        int optionIndex = this.optionIndex;
        String customizationString = this.customizationString;
        EventLiveData resultLiveData = this.resultLiveData;
        // optionIndex must point at an existing entry in the product's bundle option list; the
        // element is cast to BundleProductOptions.
        BundleProductOptions options = (BundleProductOptions) dealListContext.product.getBundleProductOptions().get(optionIndex);
        List<ProductLinks> productLinksList = options.getProductLinksList();
        // With no link list, no helpers are built, the add-on check below is skipped, and only the
        // event is posted.
        if (productLinksList != null) {
            for (int i = 0; i < productLinksList.size(); i++) {
                ProductLinks links = productLinksList.get(i);
                // A link that already has a helper is skipped entirely, including decoding and the
                // maximum cap.
                if (links.getDealListHelperUtil() == null) {
                    // Build the helper for this link once and restore its saved selection.
                    DealListHelperUtil helper = new DealListHelperUtil();
                    ProductDbDto product = dealListContext.product;
                    helper.bundleOption = options;
                    helper.configurableOptionCopies.clear();
                    helper.configurableOptions.clear();
                    helper.bundleOptions.clear();
                    helper.bundleOptionCopies.clear();
                    helper.productLinks = links;
                    helper.product = product;
                    // getTypeId must not be null here. A type other than configurable or simple
                    // gets no option lists but still goes through decoding and attachment below.
                    if (links.getTypeId().equalsIgnoreCase("configurable")) {
                        ProductLinks currentLinks = helper.productLinks;
                        if (currentLinks != null) {
                            List<ConfigurableProductOption> configurableProductOptions = currentLinks.getConfigurableProductOptions();
                            if (configurableProductOptions != null) {
                                for (int j = 0; j < configurableProductOptions.size(); j++) {
                                    ConfigurableProductOption option = configurableProductOptions.get(j);
                                    // Null options are skipped. The original and its clone are
                                    // added side by side, but if cloning fails the original is
                                    // still added without a copy, so the two lists can differ in
                                    // length.
                                    if (option != null) {
                                        helper.configurableOptions.add(option);
                                        try {
                                            helper.configurableOptionCopies.add((ConfigurableProductOption) option.clone());
                                        } catch (CloneNotSupportedException e) {}
                                    }
                                }
                            }
                        }
                        (helper.itemSelector = new ItemVariantSelector()).init();
                        ProductLinks itemLinks = helper.productLinks;
                        if (itemLinks != null && itemLinks.getItemsList() != null) {
                            for (int j = 0; j < helper.productLinks.getItemsList().size(); j++) {
                                Item item = (Item) helper.productLinks.getItemsList().get(j);
                                // Items are keyed by their three selection values joined with
                                // dashes, so values L, Thin and Cheese give the key L-Thin-Cheese;
                                // a later item with the same key replaces the earlier one.
                                helper.itemSelector.itemsBySelection.put(item.getSel1Value() + "-" + item.getSel2Value() + "-" + item.getSel3Value(),
                                        item);
                                // These are overwritten on every pass, so the three selections end
                                // up holding the last item's values.
                                helper.itemSelector.selection1 = item.getSel1Value();
                                helper.itemSelector.selection2 = item.getSel2Value();
                                helper.itemSelector.selection3 = item.getSel3Value();
                            }
                        }
                        // Only the cloned options are passed here; the originals stay as they were
                        // read from the link.
                        helper.updateConfigurableOptions(helper.configurableOptionCopies);
                    } else if (helper.productLinks.getTypeId().equalsIgnoreCase("simple")) {
                        ProductLinks currentLinks = helper.productLinks;
                        if (currentLinks != null) {
                            List<BundleProductOptions> bundleProductOptions = currentLinks.getBundleProductOptions();
                            if (bundleProductOptions != null) {
                                for (int j = 0; j < bundleProductOptions.size(); j++) {
                                    BundleProductOptions nestedOptions = bundleProductOptions.get(j);
                                    if (nestedOptions != null) {
                                        helper.bundleOptions.add(nestedOptions);
                                        try {
                                            helper.bundleOptionCopies.add((BundleProductOptions) nestedOptions.clone());
                                        } catch (CloneNotSupportedException e) {}
                                    }
                                }
                            }
                        }
                    }
                    // The option id and link id are used as string keys into the JSON, in the
                    // shape bundle, then option id, then link id.
                    int optionId = options.getId();
                    synchronized (helper) {
                        // An empty customization string skips the restore, leaving quantity and
                        // bundleJson as the new helper has them.
                        if (!TextHelper.isEmpty(customizationString)) {
                            try {
                                // Example: with option id 7 and link id 42,
                                // bundle["7"]["42"]["qty"] = 2 sets quantity to 2. bundleJson
                                // receives the whole object for option 7, covering all its links,
                                // and a missing qty gives 1.
                                JSONObject bundleJson = (JSONObject) new JSONObject(customizationString).get("bundle");
                                if (bundleJson.has(String.valueOf(optionId))) {
                                    JSONObject optionJson = (JSONObject) bundleJson.get(String.valueOf(optionId));
                                    if (optionJson.has(String.valueOf(helper.productLinks.getId()))) {
                                        helper.customization.bundleJson = optionJson.toString();
                                        JSONObject linkJson = (JSONObject) optionJson.get(String.valueOf(helper.productLinks.getId()));
                                        if (linkJson.has("qty")) {
                                            // qty must be stored as an Integer. Any other form,
                                            // like a quoted number, makes the cast fail, and the
                                            // catch-all below leaves quantity unchanged.
                                            int intValue = (Integer) linkJson.get("qty");
                                            helper.customization.quantity = intValue;
                                        } else {
                                            helper.customization.quantity = 1;
                                        }
                                    }
                                }
                            } catch (Exception e) {}
                        }
                    }
                    // The same string is parsed a second time, now to decode the link's selection
                    // rather than its quantity.
                    int decodeOptionId = options.getId();
                    synchronized (helper) {
                        if (!TextHelper.isEmpty(customizationString)) {
                            // Only JSONException is caught in this block, so a bundle or option
                            // entry that is not a JSON object throws ClassCastException out of
                            // run().
                            try {
                                JSONObject bundleJson = (JSONObject) new JSONObject(customizationString).get("bundle");
                                if (bundleJson.has(String.valueOf(decodeOptionId))) {
                                    JSONObject optionJson = (JSONObject) bundleJson.get(String.valueOf(decodeOptionId));
                                    if (optionJson.has(String.valueOf(links.getId()))) {
                                        JSONObject linkJson = (JSONObject) optionJson.get(String.valueOf(links.getId()));
                                        if (links.getTypeId().equalsIgnoreCase("configurable")) {
                                            // The whole option object goes to the helper first;
                                            // only the link's own object is then decoded.
                                            helper.applyBundleSelection(optionJson.toString(), links);
                                            ConfigurableCustomizationDecoder configurableDecoder = new ConfigurableCustomizationDecoder();
                                            configurableDecoder.init(true, links);
                                            ConfigurableCustomizationResult configurableResult = configurableDecoder.decode(linkJson.toString());
                                            configurableResult.apply(links, configurableDecoder);
                                            CustomizationDetailData detail = configurableResult.customizationDetail;
                                            // For configurable links the stored extra price
                                            // becomes default plus extra, so a default of 3 and an
                                            // extra of 2 give 5; the simple branch leaves the
                                            // price as decoded.
                                            detail.setExtraPrice(detail.getDefaultPrice() + configurableResult.customizationDetail.getExtraPrice());
                                            CustomizationState state = helper.customization;
                                            state.selection = configurableResult.selection;
                                            state.customizationDetail = configurableResult.customizationDetail;
                                            state.extras = configurableResult.extras;
                                            try {
                                                // The saved copy is a clone, so later edits to
                                                // customization do not change it. If cloning fails,
                                                // both fields point at the same object.
                                                helper.savedCustomization = (CustomizationState) state.clone();
                                                Log.d(DealListHelperUtil.TAG, "decodeCustomizationString: ");
                                            } catch (CloneNotSupportedException e) {
                                                helper.savedCustomization = helper.customization;
                                            }
                                            Log.d(DealListHelperUtil.TAG, "decodeCustomizationString: ");
                                        } else if (links.getTypeId().equalsIgnoreCase("simple")) {
                                            SimpleCustomizationDecoder simpleDecoder = new SimpleCustomizationDecoder();
                                            simpleDecoder.init(true, links);
                                            SimpleCustomizationResult simpleResult = simpleDecoder.decode(linkJson.toString());
                                            simpleResult.apply(links, simpleDecoder);
                                            CustomizationState state = helper.customization;
                                            state.selection = simpleResult.selection;
                                            state.customizationDetail = simpleResult.customizationDetail;
                                            state.extras = simpleResult.extras;
                                            try {
                                                helper.savedCustomization = (CustomizationState) state.clone();
                                                Log.d(DealListHelperUtil.TAG, "decodeCustomizationString: ");
                                            } catch (CloneNotSupportedException e) {
                                                helper.savedCustomization = helper.customization;
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {}
                        }
                        Log.d(DealListHelperUtil.TAG, "decodeCustomizationString: ");
                    }
                    // Attached only after decoding, so getDealListHelperUtil() just below returns
                    // this helper, and later runs skip the link.
                    links.setDealListHelperUtil(helper);
                    Constraint constraint = links.getDealListHelperUtil().getConstraint();
                    // maxValue must parse as an int or NumberFormatException leaves run().
                    // Example: maximum 5 with maxValue "3" becomes 3, and with "8" it stays 5.
                    if (constraint != null && links.getMaximum() > Integer.parseInt(constraint.maxValue)) {
                        links.setMaximum(Integer.parseInt(constraint.maxValue));
                    }
                }
            }
        }
        // The flag is set only when a customization string was given, links exist, and
        // checkSelection(false, options) returns false; it is never cleared here.
        if (!TextHelper.isEmpty(customizationString) && productLinksList != null && !dealListContext.checkSelection(false, options)) {
            options.isAddonSelected = true;
        }
        // Posted on every run that ends normally, so observers learn which option index was
        // prepared.
        resultLiveData.setValue(new Event<>(optionIndex));
    }

    public BundleSelectionTask(DealBundleHelper dealListContext, int optionIndex, String customizationString, EventLiveData resultLiveData) {
        this.dealListContext = dealListContext;
        this.optionIndex = optionIndex;
        this.customizationString = customizationString;
        this.resultLiveData = resultLiveData;
    }
}
