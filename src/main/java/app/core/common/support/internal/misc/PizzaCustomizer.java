/*
 * Tracks a product's option lists and the chosen variant, and prices that choice. Loading copies
 * the configurable options, builds selection's map from three-value keys to items, picks the item
 * matching the selected options, then appends that item's bundle options after the configurable
 * ones. resolveSelection and the find helpers turn selected option flags into a key and look it up
 * in that map, falling back to the current selection values for any slot with no selected choice.
 * decodeCustomization replays a JSON customization onto the working options, and
 * getBundleExtraPrice adds chosen non-default bundle links to the item's price.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;
import android.util.Log;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.data.model.pizza.PizzaBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds shared mutable state that many methods read and rewrite; selection is replaced by a new
 * object in selectBySku and initSelection, so callers should re-read the field rather than keep a
 * reference to an old one.
 */
public class PizzaCustomizer {

    /**
     * Preferred source of items and configurable options; links is used only when this is null.
     */
    public ProductDbDto productDto;
    public ProductLinks links;

    /**
     * Reference list: clones of the configurable options, then bundle options. loadBundleOptions
     * and resolveSelection add the selected item's bundle option objects themselves, while
     * setOriginalOptions adds clones.
     */
    public List<ProductOption> originalOptions = new ArrayList<>();
    /**
     * Working list whose selection flags change during customization and decoding; configurable
     * options come first, followed by the selected item's bundle options. Pricing and item lookups
     * read this list.
     */
    public List<ProductOption> options = new ArrayList<>();
    /**
     * Current variant: the key-to-item map, the three current selection values used as fallbacks,
     * the selected item and its price.
     */
    public SelectionState selection = new SelectionState();

    /**
     * Refreshed from AppPreferences on each loadProduct; its orientation is compared
     * case-insensitively with option orientations in syncOrientation and setOptionsForOrientation.
     */
    public PizzaBundle bundle;

    /**
     * Returns productDto's items when productDto is set, otherwise those of links, or null when
     * neither is set, in which case selectBySku returns early and initSelection leaves the map
     * empty.
     */
    public final List<Item> getItemsSource() {
        if (productDto != null) {
            return productDto.getItemsList();
        } else if (links != null) {
            return links.getItemsList();
        }
        return null;
    }


    /**
     * Appends rather than replaces, so both lists must be cleared first, as loadProduct does. Two
     * separate clone calls give each list its own top-level object. If cloning fails,
     * originalOptions skips that option while options holds the source object itself.
     */
    public void loadConfigurableOptions(){
        List<ConfigurableProductOption> configurableProductOptions = getConfigurableOptionsSource();

        for (int i = 0; i < configurableProductOptions.size(); i++) {
            ConfigurableProductOption configurableProductOption = configurableProductOptions.get(i);

            try {
                originalOptions.add((ProductOption) configurableProductOption.clone());
            } catch (CloneNotSupportedException ignored) {
            }

            try {
                options.add((ConfigurableProductOption) configurableProductOption.clone());
            } catch (CloneNotSupportedException e) {
                options.add(configurableProductOption);
            }

        }
    }

    /**
     * links is not null-checked here, so one of productDto or links must be set before calling or
     * this throws NullPointerException.
     */
    public final List<ConfigurableProductOption> getConfigurableOptionsSource() {
        if (productDto != null) {
            return productDto.getConfigurableProductOptions();
        }
        return links.getConfigurableProductOptions();
    }


    /**
     * Price of the variant implied by the first entry of options, which must be a configurable
     * option or the result is 0. For each selected choice in it, findItemForOptionIndex builds a
     * key from that choice plus the selections in the other configurable options; the last
     * selected choice whose item exists sets the price. Returns 0 when nothing is selected or no
     * item matches.
     */
    public float getSelectedPrice() {
        float price = 0;

        if (this.options != null) {
            for (int i = 0; i < this.options.size(); i++) {

                // The i == 0 test limits pricing to the first option; later entries only
                // contribute their selections to the key inside findItemForOptionIndex.
                if (this.options.get(i) instanceof ConfigurableProductOption && i == 0) {
                    ConfigurableProductOption configurableProductOption = (ConfigurableProductOption) this.options.get(i);


                    if (configurableProductOption != null) {
                        List<Option> options = configurableProductOption.getOptions();

                        if (options != null) {


                            for (int o = 0; o < options.size(); o++) {
                                Option option = options.get(o);
                                if (option != null) {
                                    if (option.getIsSelected() == 1) {
                                        Item item = findItemForOptionIndex(configurableProductOption, o);
                                        if (item != null) {
                                            price = item.getFinalSpecialPrice();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return price;

    }

    /**
     * What one of the product costs as chosen: the item's price with its add-ons.
     */
    public float getSellingPrice() {
        // Delegates fully, so the result is 0 when no item is selected.
        return getBundleExtraPrice();
    }

    /**
     * Starts from the selected item's price and adds, for each bundle option in options, the
     * prices of links chosen beyond their defaults; configurable options add nothing. Example:
     * item 10.0 with a type-3 option whose links are A (selected, default) and B (selected, not
     * default, price 1.5) gives 11.5. With no selected item the result is 0, not just the extras.
     */
    public float getBundleExtraPrice() {
        float extraPrice = 0;

        if (selection != null && selection.selectedItem != null) {
            extraPrice += selection.selectedItem.getFinalSpecialPrice();

            for (int i = 0; i < options.size(); i++) {
                float price = 0;

                if (options.get(i) instanceof BundleProductOptions) {
                    BundleProductOptions bundleOption = (BundleProductOptions) options.get(i);

                    // Type 4 is any bundle option not fixed at min 0/max 1 or min 1/max 1 (see
                    // getOptionType); its links carry one or two sub-options and at most one of
                    // them is charged per link.
                    if (4 == getOptionType(bundleOption)) {
                        if (bundleOption.getProductLinksList() != null) {
                            for (int j = 0; j < bundleOption.getProductLinksList().size(); j++) {
                                ProductLinks linksItem = bundleOption.getProductLinksList().get(j);
                                if (linksItem.getSubOptionList() != null) {
                                    // The second sub-option is checked first, so when both are
                                    // selected and non-default only the second is charged; a
                                    // default sub-option adds nothing. Example: sub-options priced
                                    // 1.0 and 1.8, both selected, add 1.8.
                                    if (linksItem.getSubOptionList().size() > 1 && linksItem.getSubOptionList().get(1).getSelected() == 1 && linksItem.getSubOptionList().get(1).getDefaultValue() != 1) {
                                        price += linksItem.getSubOptionList().get(1).getPrice();
                                    } else if (linksItem.getSubOptionList().size() > 0 && linksItem.getSubOptionList().get(0).getSelected() == 1 && linksItem.getSubOptionList().get(0).getDefaultValue() != 1) {
                                        price += linksItem.getSubOptionList().get(0).getPrice();
                                    }
                                }
                            }
                        }
                    } else if (3 == getOptionType(bundleOption)) {
                        if (bundleOption.getProductLinksList() != null) {
                            for (int j = 0; j < bundleOption.getProductLinksList().size(); j++) {
                                ProductLinks linksItem = bundleOption.getProductLinksList().get(j);
                                if (linksItem.getSelected() == 1 && linksItem.getDefaultValue() != 1) {
                                    price += linksItem.getPrice();
                                }
                            }
                        }
                    } else if (7 == getOptionType(bundleOption)) {
                        if (bundleOption.getProductLinksList() != null) {

                            for (int j = 0; j < bundleOption.getProductLinksList().size(); j++) {
                                ProductLinks linksItem = bundleOption.getProductLinksList().get(j);
                                if (linksItem.getSelected() == 1 && linksItem.getDefaultValue() != 1) {
                                    price += linksItem.getPrice();
                                }
                            }
                        }
                    }
                }

                // price is reset for every option, so each option's add-ons enter the total
                // exactly once.
                extraPrice += price;
            }
        }

        return extraPrice;

    }


    /**
     * Rebuilds selection from scratch around the item with this sku. Every item is re-entered into
     * itemsByKey; if several share the sku the last one wins and its three values, item and price
     * become current. If none matches, price is 0 and the rest is whatever a fresh, reset
     * SelectionState holds. With no items it returns before touching selection. Bundle options in
     * the lists are not reloaded here.
     */
    public void selectBySku(int sku) {
        List<Item> items = getItemsSource();
        if (items == null) return;
        selection = new SelectionState();
        selection.reset();

        float price = 0.0f;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // items are keyed by their three selection values
            selection.itemsByKey.put(item.getSel1Value() + "-" + item.getSel2Value() + "-" + item.getSel3Value(), item);

            if (item.getSku() == sku) {
                price = item.getFinalSpecialPrice();
                selection.sel1Value = item.getSel1Value();
                selection.sel2Value = item.getSel2Value();
                selection.sel3Value = item.getSel3Value();
                selection.selectedItem = item;
            }
        }
        selection.price = price;
    }

    /**
     * Counts selections across the option's links: each selected sub-option when a link has a
     * sub-option list, otherwise the link itself when selected. Returns true as soon as the count
     * equals getMaximumQty, so with max 2 and two selected sub-options it returns true at the
     * second. A max of 0 or less never matches, since the count is at least 1 when compared.
     */
    public boolean isMaxQtyReached(BundleProductOptions options) {
        if (options != null && options.getProductLinksList() != null) {
            int max = options.getMaximumQty();
            int count = 0;
            for (int l = 0; l < options.getProductLinksList().size(); l++) {
                ProductLinks pl = options.getProductLinksList().get(l);
                if (pl != null) {
                    if (pl.getSubOptionList() != null) {
                        for (int s = 0; s < pl.getSubOptionList().size(); s++) {
                            SubOption so = pl.getSubOptionList().get(s);
                            if (so.getSelected() == 1) {
                                count++;

                                if (count == max) return true;
                            }
                        }
                    } else if (pl != null) {
                        if (pl.getSelected() == 1) {
                            count++;

                            if (count == max) return true;
                        }
                    }
                }
            }
        }

        return false;
    }


    /**
     * Acts only when bundle's orientation differs from item's and both options have the same
     * number of choices. Each choice of item is then attached to the item that
     * model.findItemForOption returns, using model's selection values for the other two slots.
     * item2's choices are not changed. bundle.getOrientation() must not be null.
     */
    public void syncOrientation(PizzaCustomizer model, ConfigurableProductOption item, ConfigurableProductOption item2) {
        if (bundle != null && !bundle.getOrientation().equalsIgnoreCase(item.getOrientation()) && item2 != null && item.getOptions() != null && item2.getOptions() != null && (item.getOptions().size() == item2.getOptions().size())) {


            for (int i = 0; i < item.getOptions().size(); i++) {
                Item item2item = model.findItemForOption(item, i);
                Option op = item.getOptions().get(i);
                op.setItem(item2item);
            }


            OptionsAdapter adapter = new OptionsAdapter();
            adapter.setOptions(item2.getOptions());
            adapter.setOptions(item.getOptions());
        }
    }

    /**
     * Appends the selected item's bundle options to both lists: originalOptions gets the object
     * itself and options a clone, which is left out if cloning fails. Must run after
     * initSelection, since it reads selection.selectedItem, and selection must not be null.
     */
    public void loadBundleOptions() {
        if (getItemsSource() != null && selection.selectedItem != null && selection.selectedItem.getBundleProductOptions() != null) {
            for (int i = 0; i < selection.selectedItem.getBundleProductOptions().size(); i++) {
                BundleProductOptions b = selection.selectedItem.getBundleProductOptions().get(i);
                originalOptions.add(b);
                try {
                    options.add((BundleProductOptions) b.clone());
                } catch (CloneNotSupportedException e) {

                }
            }
        }
    }

    /**
     * Finds the item for the selected choices in cops and makes it current, then rebuilds both
     * lists as configurable options followed by that item's bundle options. Per selIndex slot the
     * last selected choice wins; a slot with none uses the current selection value. Example: slot
     * 1 selects id 12, nothing else, current values 4 and 9, so the key is "12-4-9". Returns null
     * when the key has no item, keeping selection and re-adding the old item's bundle options.
     */
    public Item resolveSelection(List<ConfigurableProductOption> cops) {
        // -1 marks a slot with no selected choice, so a choice whose id is -1 is treated the same
        // as no choice.
        int sel1 = -1, sel2 = -1, sel3 = -1;

        for (int i = 0; i < cops.size(); i++) {
            ConfigurableProductOption cop = cops.get(i);

            if (cop.getSelIndex() == 1) {
                for (int s = 0; s < cop.getOptions().size(); s++) {
                    Option op = cop.getOptions().get(s);
                    if (op.getIsSelected() == 1) {
                        sel1 = op.getId();
                    }
                }
            } else if (cop.getSelIndex() == 2) {
                for (int s = 0; s < cop.getOptions().size(); s++) {
                    Option op = cop.getOptions().get(s);
                    if (op.getIsSelected() == 1) {
                        sel2 = op.getId();
                    }
                }
            } else if (cop.getSelIndex() == 3) {
                for (int s = 0; s < cop.getOptions().size(); s++) {
                    Option op = cop.getOptions().get(s);
                    if (op.getIsSelected() == 1) {
                        sel3 = op.getId();
                    }
                }
            }
        }

        {
            int sel1Tmp = sel1 != -1 ? sel1 : selection.sel1Value;
            int sel2Tmp = sel2 != -1 ? sel2 : selection.sel2Value;
            int sel3Tmp = sel3 != -1 ? sel3 : selection.sel3Value;
            String key = sel1Tmp + "-" + sel2Tmp + "-" + sel3Tmp;

            Item render = selection.itemsByKey.get(key);
            if (render != null) {
                // selectBySku replaces selection with a new object, so selectedItem read below is
                // the newly found item.
                selectBySku(render.getSku());
            }

            ArrayList<ProductOption> tmpOps = new ArrayList<>();

            // Bundle options are dropped from both lists while configurable ones keep their order;
            // each list is read fully into tmpOps before it is cleared.
            for (int i = 0; i < originalOptions.size(); i++) {
                if (originalOptions.get(i) instanceof ConfigurableProductOption) {
                    tmpOps.add(originalOptions.get(i));
                }
            }

            originalOptions.clear();
            originalOptions.addAll(tmpOps);

            tmpOps = new ArrayList<>();

            for (int i = 0; i < options.size(); i++) {
                if (options.get(i) instanceof ConfigurableProductOption) {
                    tmpOps.add(options.get(i));
                }
            }

            options.clear();
            options.addAll(tmpOps);


            {
                // Bundle options now follow the item picked above; flags set on the previous
                // bundle clones are discarded with them.
                if (selection.selectedItem != null && selection.selectedItem.getBundleProductOptions() != null) {
                    for (int i = 0; i < selection.selectedItem.getBundleProductOptions().size(); i++) {
                        BundleProductOptions b = selection.selectedItem.getBundleProductOptions().get(i);
                        originalOptions.add(b);
                        try {
                            options.add((BundleProductOptions) b.clone());
                        } catch (CloneNotSupportedException e) {

                        }
                    }
                }

            }


            return render;
        }
    }

    /**
     * Returns the item that picking choice index of sourceItem would give while the other two
     * slots keep the current selection values. For selIndex 2, choice id 7 and current values 3
     * and 5 the key is "3-7-5". Returns null for a null source or an index past the end; a
     * selIndex outside 1 to 3 looks up an empty key.
     */
    public Item findItemForOption(ConfigurableProductOption sourceItem, int index) {
        if (sourceItem != null && sourceItem.getOptions() != null && sourceItem.getOptions().size() > index) {
            String key = "";
            if (sourceItem.getSelIndex() == 1) {
                key = sourceItem.getOptions().get(index).getId() + "-" + selection.sel2Value + "-" + selection.sel3Value;
            } else if (sourceItem.getSelIndex() == 2) {
                key = selection.sel1Value + "-" + sourceItem.getOptions().get(index).getId() + "-" + selection.sel3Value;
            } else if (sourceItem.getSelIndex() == 3) {
                key = selection.sel1Value + "-" + selection.sel2Value + "-" + sourceItem.getOptions().get(index).getId();
            }

            return selection.itemsByKey.get(key);
        }
        return null;
    }

    /**
     * Like findItemForOption, but the other slots come from choices currently selected in the
     * working options list, with the current selection values only where nothing is selected.
     * sourceItem must not be null. Its own slot is taken from index, but is overwritten if a later
     * configurable option with the same selIndex has a selected choice.
     */
    public Item findItemForOptionIndex(ConfigurableProductOption sourceItem, int index) {
        int sel1 = -1, sel2 = -1, sel3 = -1;


        if (sourceItem.getOptions() != null && sourceItem.getOptions().size() > index) {
            {
                Option option = sourceItem.getOptions().get(index);
                if (option != null) {
                    if (sourceItem.getSelIndex() == 1) {
                        sel1 = option.getId();
                    } else if (sourceItem.getSelIndex() == 2) {
                        sel2 = option.getId();
                    } else if (sourceItem.getSelIndex() == 3) {
                        sel3 = option.getId();
                    }
                }
            }
        }


        // This reads the working copies in options, so the selection flags reflect the current
        // choices.
        for (int i = 0; i < options.size(); i++) {
            if (!(options.get(i) instanceof ConfigurableProductOption)) continue;
            ConfigurableProductOption configurableProductOption = (ConfigurableProductOption) options.get(i);
            // Index 0 is skipped because getSelectedPrice passes the first entry of options as
            // sourceItem; its own selected flags must not override the choice given by index.
            if (i == 0) continue;

            for (int o = 0; o < configurableProductOption.getOptions().size(); o++) {

                Option option = configurableProductOption.getOptions().get(o);
                if (option != null) {
                    if (option.getIsSelected() == 1) {
                        if (configurableProductOption.getSelIndex() == 1) {
                            sel1 = option.getId();
                        } else if (configurableProductOption.getSelIndex() == 2) {
                            sel2 = option.getId();
                        } else if (configurableProductOption.getSelIndex() == 3) {
                            sel3 = option.getId();
                        }
                    }
                }
            }
        }

        {
            int sel1Tmp = sel1 != -1 ? sel1 : selection.sel1Value;
            int sel2Tmp = sel2 != -1 ? sel2 : selection.sel2Value;
            int sel3Tmp = sel3 != -1 ? sel3 : selection.sel3Value;
            String key = sel1Tmp + "-" + sel2Tmp + "-" + sel3Tmp;
            return selection.itemsByKey.get(key);
        }
    }



    /**
     * Same key building as resolveSelection but with no side effects: the last selected choice per
     * slot, falling back to the current selection values, looked up in itemsByKey. Each option in
     * list must have a non-null choices list.
     */
    public Item findItemForSelections(List<ConfigurableProductOption> list) {
        int sel1 = -1, sel2 = -1, sel3 = -1;

        for (int i = 0; i < list.size(); i++) {
            ConfigurableProductOption cop = list.get(i);

            if (cop.getSelIndex() == 1) {
                for (int s = 0; s < cop.getOptions().size(); s++) {
                    Option op = cop.getOptions().get(s);
                    if (op.getIsSelected() == 1) {
                        sel1 = op.getId();
                    }
                }
            } else if (cop.getSelIndex() == 2) {
                for (int s = 0; s < cop.getOptions().size(); s++) {
                    Option op = cop.getOptions().get(s);
                    if (op.getIsSelected() == 1) {
                        sel2 = op.getId();
                    }
                }
            } else if (cop.getSelIndex() == 3) {
                for (int s = 0; s < cop.getOptions().size(); s++) {
                    Option op = cop.getOptions().get(s);
                    if (op.getIsSelected() == 1) {
                        sel3 = op.getId();
                    }
                }
            }
        }

        {
            int sel1Tmp = sel1 != -1 ? sel1 : selection.sel1Value;
            int sel2Tmp = sel2 != -1 ? sel2 : selection.sel2Value;
            int sel3Tmp = sel3 != -1 ? sel3 : selection.sel3Value;
            String key = sel1Tmp + "-" + sel2Tmp + "-" + sel3Tmp;
            return selection.itemsByKey.get(key);
        }
    }


    /**
     * Raw comparator whose elements must be ProductLinks (others throw ClassCastException); higher
     * getSelected sorts first, so selected links lead, and a null element counts as 0.
     */
    public static class LinksSelectedComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int x1 = 0;
            int x2 = 0;

            if ((ProductLinks) o1 != null) {
                x1 = ((ProductLinks) o1).getSelected();
            }

            if ((ProductLinks) o2 != null) {
                x2 = ((ProductLinks) o2).getSelected();
            }

            if (x1 > x2) {
                return -1;
            } else if (x1 < x2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Same descending order by getDefaultValue, so default links lead.
     */
    public static class LinksDefaultComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int x1 = 0;
            int x2 = 0;

            if ((ProductLinks) o1 != null) {
                x1 = ((ProductLinks) o1).getDefaultValue();
            }

            if ((ProductLinks) o2 != null) {
                x2 = ((ProductLinks) o2).getDefaultValue();
            }

            if (x1 > x2) {
                return -1;
            } else if (x1 < x2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders links by the selected flag of their first sub-option, higher first; a link with no
     * sub-options counts as 0.
     */
    public static class SubOptionSelectedComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int x1 = 0;
            int x2 = 0;

            if ((ProductLinks) o1 != null && ((ProductLinks) o1).getSubOptionList() != null && ((ProductLinks) o1).getSubOptionList().size() > 0) {
                x1 = ((ProductLinks) o1).getSubOptionList().get(0).getSelected();
            }

            if ((ProductLinks) o2 != null && ((ProductLinks) o2).getSubOptionList() != null && ((ProductLinks) o2).getSubOptionList().size() > 0) {
                x2 = ((ProductLinks) o2).getSubOptionList().get(0).getSelected();
            }

            if (x1 > x2) {
                return -1;
            } else if (x1 < x2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders by the first sub-option's default value, higher first, with missing sub-options
     * counting as 0.
     */
    public static class SubOptionDefaultComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int x1 = 0;
            int x2 = 0;

            if ((ProductLinks) o1 != null && ((ProductLinks) o1).getSubOptionList() != null && ((ProductLinks) o1).getSubOptionList().size() > 0) {
                x1 = ((ProductLinks) o1).getSubOptionList().get(0).getDefaultValue();
            }

            if ((ProductLinks) o2 != null && ((ProductLinks) o2).getSubOptionList() != null && ((ProductLinks) o2).getSubOptionList().size() > 0) {
                x2 = ((ProductLinks) o2).getSubOptionList().get(0).getDefaultValue();
            }

            if (x1 > x2) {
                return -1;
            } else if (x1 < x2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Sorts both lists only when m2Options and both link lists exist; options itself must not be
     * null. Collections.sort is stable, so the second sort decides the order and the first breaks
     * its ties. Example: A (selected, not default), B (not selected, default), C (neither) becomes
     * A, B, C after the first pass and B, A, C after the second.
     */
    public void sortProductLinks(BundleProductOptions options, BundleProductOptions m2Options) {
        if (options.getProductLinksList() != null && m2Options != null && m2Options.getProductLinksList() != null) {
            Collections.sort(options.getProductLinksList(), new LinksSelectedComparator());
            Collections.sort(options.getProductLinksList(), new LinksDefaultComparator());


            Collections.sort(m2Options.getProductLinksList(), new LinksSelectedComparator());
            Collections.sort(m2Options.getProductLinksList(), new LinksDefaultComparator());
        }
    }

    /**
     * Returns the first selected choice in list order, or null when none is selected; the list
     * must not be null.
     */
    public  Option getSelectedOption(List<Option> options) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getIsSelected() == 1) {
                return options.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the title of the first selected choice, or null when none is selected.
     */
    public  String getSelectedTitle(List<Option> options) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getIsSelected() == 1) {
                return options.get(i).getTitle();
            }
        }
        return null;
    }

    /**
     * Resets and reloads everything for a new product. The order matters: configurable options
     * must be in options before initSelection can match their selected choices, and
     * loadBundleOptions needs the selectedItem that initSelection sets. links is not cleared, but
     * both source getters prefer productDto unless mProductDb is null.
     */
    public void loadProduct(ProductDbDto mProductDb) {


        originalOptions.clear();
        options.clear();

        productDto = null;
        selection = null;
        this.bundle = AppPreferences.getInstance().getPizzaBundle();
        productDto = mProductDb;

        loadConfigurableOptions();
        initSelection();
        loadBundleOptions();
    }

    /**
     * Classifies an option: configurable ones give 1 when orientation is exactly "horizontal" and
     * 2 otherwise; bundle ones give 3 for min 0/max 1, 7 for min 1/max 1 and 4 for any other pair;
     * anything else gives 111. getBundleExtraPrice prices links according to these codes.
     */
    public  int getOptionType(ProductOption option) {
        if (option instanceof ConfigurableProductOption) {
            ConfigurableProductOption item7 = (ConfigurableProductOption) option;

            if (!TextUtils.isEmpty(item7.getOrientation()) && item7.getOrientation().equals("horizontal")) {
                return 1;
            }
            return 2;
        } else if (option instanceof BundleProductOptions) {
            BundleProductOptions tmp = (BundleProductOptions) option;

            if (tmp.getMinimumQty() == 0 && tmp.getMaximumQty() == 1) {
                return 3;
            } else if (tmp.getMinimumQty() == 1 && tmp.getMaximumQty() == 1) {
                return 7;
            }

            return 4;

        }
        return 111;
    }

    /**
     * Builds a fresh selection: maps every item by key, leaving the three values at the last
     * item's, so slots with no selected choice fall back to that item. findItemForSelections then
     * matches the working configurable options; on a match that item becomes selectedItem with its
     * price and values. Without a match selectedItem is not set here. The map must be filled
     * before the lookup, which reads it.
     */
    public SelectionState initSelection() {
        selection = new SelectionState();
        selection.reset();

        List<Item> items = getItemsSource();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                selection.itemsByKey.put(item.getSel1Value() + "-" + item.getSel2Value() + "-" + item.getSel3Value(), item);

                selection.sel1Value = item.getSel1Value();
                selection.sel2Value = item.getSel2Value();
                selection.sel3Value = item.getSel3Value();

            }
        }


        ArrayList<ConfigurableProductOption> cops = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i) instanceof ConfigurableProductOption) {
                cops.add((ConfigurableProductOption) options.get(i));
            }
        }
        Item item = findItemForSelections(cops);

        if (item != null) {
            selection.selectedItem = item;
            selection.price = item.getFinalSpecialPrice();

            selection.sel1Value = item.getSel1Value();
            selection.sel2Value = item.getSel2Value();
            selection.sel3Value = item.getSel3Value();
        }

        return selection;
    }
 /**
  * Applies a JSON customization to the working options and returns a matcher filled from them. Two
  * top-level object keys are read: "variants", mapping configurable option ids to a chosen choice
  * id, and "items", mapping bundle option ids to link ids each with a "qty". Other keys and
  * non-object values are skipped. Any exception, such as a parse error, a non-Integer value or a
  * non-numeric id key, stops decoding with earlier changes kept.
  */
 public CustomizationMatcher decodeCustomization(String customization) {
        CustomizationMatcher matcher = new CustomizationMatcher();
        // Alias of this.options; resolveSelection clears and refills that same list object, so the
        // alias stays current.
        List<ProductOption> options = this.options;
        // Called before any flag changes; the "items" branch calls populate again with false after
        // resolveSelection.
        matcher.populate(options, true);
        try {
            JSONObject json = new JSONObject(customization);
            Iterator<String> kIterator = json.keys();
            while (kIterator.hasNext()) {
                String key = kIterator.next();
                if (json.get(key) instanceof JSONObject) {
                    if (key.equals("variants")) {
                        JSONObject subJson = new JSONObject(json.get("variants").toString());
                        Iterator<String> subKIterator = subJson.keys();
                        while (subKIterator.hasNext()) {
                            String subKey = subKIterator.next();
                            int optionId = (Integer) subJson.get(subKey);
                            for (int index = 0; index < options.size(); index++) {
                                if (options.get(index) instanceof ConfigurableProductOption) {
                                    ConfigurableProductOption opItem = (ConfigurableProductOption) options.get(index);
                                    if (opItem.getId() == Integer.parseInt(subKey)) {

                                        List<Option> subOptions = opItem.getOptions();

                                        // Exactly the choice with optionId is selected and every
                                        // other choice of that option cleared; if no id matches,
                                        // all are cleared.
                                        for (int sindex = 0; sindex < subOptions.size(); sindex++) {
                                            if (subOptions.get(sindex).getId() == optionId) {
                                                subOptions.get(sindex).setIsSelected(1);
                                            } else {
                                                subOptions.get(sindex).setIsSelected(0);
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        ArrayList<ConfigurableProductOption> cops = new ArrayList<>();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i) instanceof ConfigurableProductOption) {
                                cops.add((ConfigurableProductOption) options.get(i));
                            }
                        }


                        // Switches to the matching item and reloads bundle options, so quantities
                        // from an "items" key handled earlier in the loop are lost with the clones
                        // they were applied to.
                        resolveSelection(cops);

                    } else if (key.equals("items")) {

                        ArrayList<ConfigurableProductOption> cops = new ArrayList<>();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i) instanceof ConfigurableProductOption) {
                                cops.add((ConfigurableProductOption) options.get(i));
                            }
                        }


                        // Resolved first so the quantities below land on the bundle clones of the
                        // current item, not on ones a later resolveSelection would replace.
                        resolveSelection(cops);


                        matcher.populate(options, false);

                        JSONObject subJson = new JSONObject(json.get("items").toString());
                        Iterator<String> subKIterator = subJson.keys();
                        while (subKIterator.hasNext()) {
                            String subKey = subKIterator.next();
                            JSONObject product = (JSONObject) subJson.get(subKey);


                            for (int index = 0; index < options.size(); index++) {
                                if (options.get(index) instanceof BundleProductOptions) {
                                    BundleProductOptions opItem = (BundleProductOptions) options.get(index);

                                    if (opItem.getId() == Integer.parseInt(subKey)) {

                                        List<ProductLinks> productLinks = opItem.getProductLinksList();

                                        Iterator<String> oIterator = product.keys();
                                        while (oIterator.hasNext()) {
                                            String oKey = oIterator.next();

                                            JSONObject qtyJson = (JSONObject) product.get(oKey);

                                            for (int i = 0; i < productLinks.size(); i++) {
                                                ProductLinks currentLink = productLinks.get(i);

                                                if (currentLink.getId() == Integer.parseInt(oKey)) {
                                                    if (currentLink.getSubOptionList() == null) {
                                                        // A link without sub-options takes qty directly as
                                                        // its selected value.
                                                        currentLink.setSelected((Integer) qtyJson.get("qty"));
                                                    } else {

                                                        // With sub-options, qty sets up to two flags: 0
                                                        // clears both, 1 selects the first and clears the
                                                        // second, 2 selects both; other values leave the
                                                        // flags unchanged. getBundleExtraPrice then charges
                                                        // the second when both are selected and it is not
                                                        // default.
                                                        int qty = (Integer) qtyJson.get("qty");
                                                        List<SubOption> subOptions = currentLink.getSubOptionList();

                                                        if (subOptions != null && subOptions.size() > 0) {
                                                            SubOption currentSubOption = subOptions.get(0);
                                                            if (qty == 0) {
                                                                currentSubOption.setSelected(0);
                                                            } else if (qty == 1 || qty == 2) {
                                                                currentSubOption.setSelected(1);
                                                            }

                                                            if (subOptions.size() > 1) {
                                                                currentSubOption = subOptions.get(1);
                                                                if (qty == 0 || qty == 1) {
                                                                    currentSubOption.setSelected(0);
                                                                } else if (qty == 2) {
                                                                    currentSubOption.setSelected(1);
                                                                }
                                                            }
                                                        }


                                                    }
                                                }


                                            }


                                        }

                                    }

                                }
                            }
                        }

                    }
                }

            }
        } catch (Exception ignored) {
        }

        // Runs even after a failed decode, re-syncing selection with whatever choices are now
        // selected; if no item matches, selection is left as it is.
        ArrayList<ConfigurableProductOption> cops = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i) instanceof ConfigurableProductOption) {
                cops.add((ConfigurableProductOption) options.get(i));
            }
        }

        if (cops.size() > 0) {
            Item item = findItemForSelections(cops);
            if (item != null) {
                // selectBySku does not reload bundle options, so options keeps the bundle clones
                // created during decoding.
                selectBySku(item.getSku());
            }
        }


        Log.d(CustomizationMatcher.TAG, "decodeConfigurableCustomization: ");
        return matcher;
    }
    /**
     * Rebuilds originalOptions from clones of the configurable options in the given list (other
     * types skipped), followed by clones of the selected item's bundle options; a clone failure
     * drops that entry. cops is complete before the clear, so passing originalOptions itself
     * works. selection must not be null.
     */
    public void setOriginalOptions(List<ProductOption> options) {
        ArrayList<ProductOption> cops = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {

            if (options.get(i) instanceof ConfigurableProductOption) {
                ConfigurableProductOption configurableProductOption = (ConfigurableProductOption) options.get(i);
                try {
                    cops.add((ConfigurableProductOption) configurableProductOption.clone());
                } catch (CloneNotSupportedException ignored) {

                }
            }

        }

        originalOptions.clear();
        originalOptions.addAll(cops);

        if (selection.selectedItem != null && selection.selectedItem.getBundleProductOptions() != null) {
            for (int i = 0; i < selection.selectedItem.getBundleProductOptions().size(); i++) {
                BundleProductOptions b = selection.selectedItem.getBundleProductOptions().get(i);
                try {
                    originalOptions.add((BundleProductOptions) b.clone());
                } catch (CloneNotSupportedException e) {

                }
            }
        }
    }

    /**
     * Rebuilds this.options from clones of the given configurable options followed by clones of
     * the selected item's bundle options. With bundleChanged, an option whose orientation differs
     * from bundle's is replaced by a clone of the originalOptions entry with the same id whose
     * orientation also differs, falling back to a clone of the given option. cops is built before
     * this.options is cleared, so passing this.options itself works; a clone failure drops the
     * entry.
     */
    public void setOptionsForOrientation(boolean bundleChanged, List<ProductOption> options) {
        ArrayList<ProductOption> cops = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {

            if (options.get(i) instanceof ConfigurableProductOption) {
                ConfigurableProductOption configurableProductOption = (ConfigurableProductOption) options.get(i);
                try {
                    // When bundleChanged is true, bundle and the option's orientation must not be
                    // null; when false the comparison is never evaluated.
                    if (bundleChanged && !configurableProductOption.getOrientation().equalsIgnoreCase(bundle.getOrientation())) {

                        ConfigurableProductOption original = null;
                        for (int j = 0; j < originalOptions.size(); j++) {
                            if (originalOptions.get(j) instanceof ConfigurableProductOption) {
                                ConfigurableProductOption tmpoption = (ConfigurableProductOption) originalOptions.get(j);
                                if (!tmpoption.getOrientation().equalsIgnoreCase(bundle.getOrientation()) && tmpoption.getId() == configurableProductOption.getId()) {
                                    original = tmpoption;
                                    break;
                                }
                            }
                        }

                        if (original != null) {
                            cops.add((ConfigurableProductOption) original.clone());
                        } else {
                            cops.add((ConfigurableProductOption) configurableProductOption.clone());
                        }

                    } else {
                        cops.add((ConfigurableProductOption) configurableProductOption.clone());
                    }
                } catch (CloneNotSupportedException ignored) {

                }
            }

        }

        this.options.clear();
        this.options.addAll(cops);

        if (selection.selectedItem != null && selection.selectedItem.getBundleProductOptions() != null) {
            for (int i = 0; i < selection.selectedItem.getBundleProductOptions().size(); i++) {
                BundleProductOptions b = selection.selectedItem.getBundleProductOptions().get(i);
                try {
                    this.options.add((BundleProductOptions) b.clone());
                } catch (CloneNotSupportedException e) {

                }
            }
        }
    }
}
