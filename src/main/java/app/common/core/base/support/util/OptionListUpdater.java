/*
 * Matches option ids from a product's one or two option groups, the first read as sizes and the
 * second as crusts, against the product's item list. findDefaultOption gives a group's starting
 * choice, getOptions and getSizeOptions build choice lists with items attached, and both findItem
 * overloads end in the five-argument scan, which reads item slots through valueAt. getOptions at
 * level 0 and getSizeOptions call setItem on the product's own Option objects.
 */
package app.common.core.base.support.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works out the size and crust choices of a configurable product on a menu row. An item of the
 * product is one combination of option ids, held in its sel1Value..sel3Value, and an option
 * group's selIndex says which of the three holds that group's option.
 */
public class OptionListUpdater {

    /**
     * The option marked selected, else the first one; null without options.
     */
    public Option findDefaultOption(List<Option> options) {
        if (options == null || options.isEmpty()) {
            return null;
        }
        for (Option option : options) {
            if (option != null && option.getIsSelected() == 1) {
                return option;
            }
        }
        return options.get(0);
    }

    /**
     * For one option (optionId) of the group at selIndex: with level 0 (one group) that option
     * itself, with its item; with level 1 the options of the second group that combine with it,
     * each with the item of that combination.
     */
    public List<Option> getOptions(int selIndex, int optionId, ProductDbDto product, int level) {
        ArrayList<Option> result = new ArrayList<>();
        List<ConfigurableProductOption> groups = product.getConfigurableProductOptions();
        if (groups == null || groups.isEmpty()) {
            return result;
        }
        // With level 0 only the first group matters, so findItem gets secondIndex 0 and secondId
        // -1, which match any second value; for example, optionId 10 at selIndex 1 takes the first
        // item with sel1Value 10.
        if (level == 0) {
            for (Option option : groups.get(0).getOptions()) {
                if (option.getId() == optionId) {
                    option.setItem(findItem(product, selIndex, optionId, 0, -1));
                    result.add(option);
                }
            }
            return result;
        }
        // Any level other than 0 reads the second group, so the product needs at least two groups
        // here. Each matching second-group option comes back as a clone, so the shared option is
        // left alone unless cloning fails.
        ConfigurableProductOption second = groups.get(1);
        for (Option option : second.getOptions()) {
            Item item = findItem(product, selIndex, optionId, second.getSelIndex(), option.getId());
            if (item != null) {
                Option copy = copyOf(option);
                copy.setItem(item);
                result.add(copy);
            }
        }
        return result;
    }

    /**
     * The sizes to offer: all of them without a chosen crust, else those the crust comes in,
     * each with the item of its combination with the crust.
     */
    public List<Option> getSizeOptions(ProductDbDto product, HashMap<Integer, List<Option>> optionsBySize, Option selectedCrust) {
        ArrayList<Option> result = new ArrayList<>();
        List<ConfigurableProductOption> groups = product.getConfigurableProductOptions();
        if (groups == null || groups.isEmpty()) {
            return result;
        }
        for (Option size : groups.get(0).getOptions()) {
            List<Option> crusts = optionsBySize.get(size.getId());
            // Without a crust choice, or with a single group, every size is offered. Its item
            // comes from the first entry of its list for one group, otherwise from its default
            // crust. A size with no list keeps its item as it is.
            if (selectedCrust == null || groups.size() < 2) {
                if (crusts != null && !crusts.isEmpty()) {
                    size.setItem(groups.size() < 2 ? crusts.get(0).getItem() : findDefaultOption(crusts).getItem());
                }
                result.add(size);
                continue;
            }
            // With a crust chosen, a size stays only if its list holds that crust id, and it takes
            // that crust's item. For example, with crust 20 chosen, size 10 listing 20 with item A
            // is kept with A, and size 11 listing only 21 is dropped.
            if (crusts != null) {
                for (Option crust : crusts) {
                    if (crust.getId() == selectedCrust.getId()) {
                        size.setItem(crust.getItem());
                        result.add(size);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The item whose option ids hold selectedId in the first group's place and otherId in the
     * second group's (-1 matches any); with neither, the product's default item.
     */
    public Item findItem(ProductDbDto product, int selectedId, int otherId) {
        List<ConfigurableProductOption> groups = product.getConfigurableProductOptions();
        if (product.getItemsList() == null || groups == null || groups.isEmpty()) {
            return null;
        }
        // secondIndex 0 stands for no second group, and the five-argument findItem matches
        // anything against it.
        int firstIndex = groups.get(0).getSelIndex();
        int secondIndex = groups.size() > 1 ? groups.get(1).getSelIndex() : 0;
        // Both -1 means nothing has been chosen, so each group's default is used: defaults 10 and
        // 20 at selIndex 2 and 1 pick the first item with sel2Value 10 and sel1Value 20.
        if (selectedId == -1 && otherId == -1) {
            Option first = findDefaultOption(groups.get(0).getOptions());
            Option second = groups.size() > 1 ? findDefaultOption(groups.get(1).getOptions()) : null;
            return findItem(product, firstIndex, first == null ? -1 : first.getId(), secondIndex, second == null ? -1 : second.getId());
        }
        return findItem(product, firstIndex, selectedId, secondIndex, otherId);
    }

    public Item findItem(ProductDbDto product, int firstIndex, int firstId, int secondIndex, int secondId) {
        if (product.getItemsList() == null) {
            return null;
        }
        // The first matching item in list order wins, so duplicate combinations resolve to the
        // earliest one; -1 skips a group's test.
        for (Item item : product.getItemsList()) {
            if ((firstId == -1 || valueAt(item, firstIndex) == firstId)
                    && (secondId == -1 || secondIndex == 0 || valueAt(item, secondIndex) == secondId)) {
                return item;
            }
        }
        return null;
    }

    public static int valueAt(Item item, int selIndex) {
        // A selIndex outside 1 to 3 reads as 0.
        switch (selIndex) {
            case 1:
                return item.getSel1Value();
            case 2:
                return item.getSel2Value();
            case 3:
                return item.getSel3Value();
            default:
                return 0;
        }
    }

    public static Option copyOf(Option option) {
        // If cloning is not supported, the same instance comes back, and callers then change the
        // shared option.
        try {
            return (Option) option.clone();
        } catch (CloneNotSupportedException e) {
            return option;
        }
    }
}
