/*
 * Stores one pick of a deal link, or the whole deal's result, as counts, JSON strings and summary
 * details. Each save path first builds a CartCustomization: saveCustomization from a configurable
 * product's customizer, saveSelection and saveSimple from bundle steps. All paths end in keep,
 * which writes the cart JSON, the product-screen JSON and the details. keep also copies them into
 * the helper's saved selection, unless keep is already running on that saved selection.
 * prepareOptions clears every add-on link before saved quantities are restored.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.data.common.shared.util.CartCustomization;
import app.core.main.shared.common.util.DealListHelperUtil;

/**
 * What a deal keeps of a pick: how many of a link are in it, and, once chosen, the link's entry in
 * the deal's cart JSON ({linkId: {"qty", "variants", "items", "isDefault"}}), the choices as the
 * link's product screen reads them back ({dealId: {"variants", "items"}}) and its summary line.
 * For the whole deal it is the deal's cart JSON, its quantity and its summary lines.
 */
public class DealSelection implements Cloneable {
    public static final String TAG = "DealSelection";

    /**
     * How many of the link are picked; keep writes at least 1 as qty even when this is 0.
     */
    public int quantity;
    public boolean customized;
    public boolean completed;
    public String customizationJson;
    public String bundleJson;
    public CustomizationDetailData detail;
    public CustomizationDetailData summaryDetail;
    public List<CustomizationDetailData> details = new ArrayList<>();
    public List<CustomizationDetailData> summary = new ArrayList<>();

    /**
     * Keeps a configurable link as its customizer has it. Called on the link's saved selection it
     * keeps the link's defaults; on the link's deal selection (the customer's choices from its
     * product screen) it also becomes the link's saved selection.
     */
    public void saveCustomization(DealListHelperUtil helper, PizzaCustomizer customizer) {
        CartCustomization choices = new CartCustomization();
        choices.buildChoices(customizer);
        // The customizer's bundle extra price becomes the price one of this link adds.
        keep(helper, choices, customizer.getBundleExtraPrice());
    }

    /**
     * Keeps a simple link with the quantities chosen in its own steps.
     */
    public void saveSelection(DealListHelperUtil helper, BundleCartItem item) {
        // Only the bundle steps among the item's option copies count, and the price is the item's
        // total.
        saveSimple(helper, bundleStepsOf(item.optionCopies), item.getTotalPrice());
    }

    public void saveSimple(DealListHelperUtil helper, List<BundleProductOptions> steps) {
        // Uses the link's own list price as what one of it adds.
        saveSimple(helper, steps, helper.productLinks.getPrice());
    }

    /**
     * Keeps a simple link with its steps' quantities, at the price one of it adds to the deal.
     */
    public void saveSimple(DealListHelperUtil helper, List<BundleProductOptions> steps, float price) {
        CartCustomization choices = new CartCustomization();
        try {
            List<BundleProductOptions> defaults = helper.productLinks.getBundleProductOptions();
            for (BundleProductOptions step : steps) {
                BundleProductOptions given = null;
                for (int i = 0; defaults != null && i < defaults.size(); i++) {
                    // If ids repeat among the defaults, the last match wins; a step with no match
                    // passes null to linksOf.
                    if (defaults.get(i).getId() == step.getId()) {
                        given = defaults.get(i);
                    }
                }
                // The group pairs the chosen step with the links the link offers by default for
                // that step.
                choices.putGroup(step, CartCustomization.linksOf(given));
            }
        } catch (JSONException ignored) {
            // the values put are plain numbers
        }
        keep(helper, choices, price);
    }

    /**
     * Keeps the link's choices: its cart JSON and its summary at the price one of it adds to the
     * deal (its surcharge and its chosen add-ons).
     */
    public final void keep(DealListHelperUtil helper, CartCustomization choices, float price) {
        ProductLinks links = helper.productLinks;
        try {
            JSONObject entry = new JSONObject();
            // Example: a link with id 42 and quantity 0 gives bundleJson {"42":{"qty":1,...}},
            // plus whatever putChoices adds.
            entry.put("qty", Math.max(1, helper.selection.quantity));
            choices.putChoices(entry);
            bundleJson = new JSONObject().put(String.valueOf(links.getId()), entry).toString();
            JSONObject own = new JSONObject().put("variants", choices.variants).put("items", choices.items);
            // Keyed by the helper's product id when there is a product, otherwise by the link id.
            customizationJson = new JSONObject().put(String.valueOf(helper.product != null ? helper.product.getId() : links.getId()), own).toString();
        } catch (JSONException ignored) {
            // the values put are plain numbers
        }
        // The details below are built even when the JSON step above failed; in that case the
        // earlier JSON strings stay as they were.
        customized = choices.customized;
        detail = choices.detail(links.getTitle(), 0, price);
        summaryDetail = choices.detail(links.getTitle(), 0, price);
        // This is an identity check: on the saved selection itself the copy is skipped. That keeps
        // the defaults without touching the live selection's customized flag.
        if (this != helper.savedSelection) {
            helper.selection.customized = customized;
            helper.savedSelection.bundleJson = bundleJson;
            helper.savedSelection.customizationJson = customizationJson;
            helper.savedSelection.customized = customized;
            helper.savedSelection.detail = detail;
            helper.savedSelection.summaryDetail = summaryDetail;
        }
    }

    /**
     * Before the saved quantities are put back, every link of the add-on steps is unpicked, so
     * that links the saved choices leave out end up unpicked.
     */
    public void prepareOptions(List<ProductOption> options) {
        // Only BundleProductOptions entries are cleared; any other kind of option keeps its
        // selection.
        for (BundleProductOptions step : bundleStepsOf(options)) {
            for (ProductLinks link : CartCustomization.linksOf(step)) {
                link.setSelected(0);
                if (link.getSubOptionList() != null) {
                    for (int i = 0; i < link.getSubOptionList().size(); i++) {
                        // Sub-options are cleared too, so a restored pick does not inherit one
                        // left over from before.
                        link.getSubOptionList().get(i).setSelected(0);
                    }
                }
            }
        }
    }

    /**
     * Never returns null: a null list gives an empty one, and options that are not steps are
     * dropped.
     */
    public static List<BundleProductOptions> bundleStepsOf(List<ProductOption> options) {
        List<BundleProductOptions> steps = new ArrayList<>();
        for (int i = 0; options != null && i < options.size(); i++) {
            if (options.get(i) instanceof BundleProductOptions) {
                steps.add((BundleProductOptions) options.get(i));
            }
        }
        return steps;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares the details and summary lists
        // and the detail objects with this one.
        return super.clone();
    }
}
