/*
 * Computes prices for a product being customized by finding the selected variant item and summing
 * the selected bundle links. selectItem records the chosen sku, indexes every item by its three
 * selection values and fills the position maps. collectDependentOptions and buildOptionList then
 * read those maps to assemble the option steps. calculatePrices turns a step list into a regular
 * and a special price according to product type, looking the selected sku up in the items field.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.CustomizationData;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPriceCalculator {
  public ProductDbDto product;
  public CustomizationRelation config;
  public List<CartEntity> cartList;
  public CartEntity selectedCart;
  public List<CustomizationItem> options = new ArrayList<>();
  public HashMap<String, Item> itemsByKey = new HashMap<>();
  public COnfigItemSelected selection = new COnfigItemSelected();
  public List<Item> items;
  public Map<Integer, CustomizationItem> stepsByPosition = new HashMap<>();
  public int cartPosition;
  public CustomizationData customization = new CustomizationData();
  public Map<Integer,CustomizationItem> allStepsByPosition = new HashMap<>();


  public ProductPriceCalculator(ProductDbDto product, CustomizationRelation config, List<CartEntity> cartList, int cartPosition, boolean findCart) {
    this.product = product;
    this.config = config;
    this.cartList = cartList;
    this.cartPosition = cartPosition;
    // Picks the first cart whose position equals cartPosition; selectedCart stays null when
    // findCart is false, the list is null or no cart matches.
    if (findCart && cartList != null) {
      for (CartEntity cart : cartList) {
        if (cart.position == this.cartPosition) {
          selectedCart = cart;
          break;
        }
      }
    }
  }

  /**
   * @return the price and the special price (0 when there is none)
   */
  public List<Float> calculatePrices(List<CustomizationItem> options) {
    List<Float> prices = new ArrayList<>();
    float price = 0;
    float specialPrice = 0;
    // Dispatches on the type id, ignoring case; any other type leaves both prices at 0.
    if (product.getTypeId().equalsIgnoreCase("configurable")) {
      Item item = findItemBySku(selection.getSelectedItem());
      if (item != null) {
        // The special price stays 0 unless the item has a positive one, so callers can read 0 as
        // no special price.
        if (item.getSpecialPrice() > 0) {
          specialPrice = item.getSpecialPrice();
        }
        price = item.getFinalPrice();
      }
    } else if (product.getTypeId().equalsIgnoreCase("bundle")) {
      float subPrice = calculateBundlePrice(options);
      if (product.getSpecialPrice() > 0) {
        specialPrice = product.getSpecialPrice() + subPrice;
      }
      // Example: selected links worth 5, special original price 20 and product special price 18
      // give price 25 and special 23.
      price = subPrice + product.getSpecialOriginalPrice();
    } else if (product.getTypeId().equalsIgnoreCase("bundle_group")) {
      Item item = findItemBySku(selection.getSelectedItem());
      if (item != null) {
        // Skips the leading options, one per configurable product option, so only the bundle steps
        // after them are priced; the list must hold at least that many entries.
        float subPrice = calculateBundlePrice(options.subList(product.getConfigurableProductOptions().size(), options.size()));
        if (item.getSpecialPrice() > 0) {
          specialPrice = item.getSpecialPrice() + subPrice;
        }
        price = subPrice + item.getFinalPrice();
      }
    }
    prices.add(price);
    prices.add(specialPrice);
    return prices;
  }

  public final float calculateBundlePrice(List<CustomizationItem> options) {
    float total = 0;
    for (CustomizationItem option : options) {
      // Non-bundle steps, such as shared configurable options, add nothing to the total.
      if (!(option instanceof BundleProductOptions)) {
        continue;
      }
      BundleProductOptions bundleOption = (BundleProductOptions) option;
      if (bundleOption.getProductLinksList() == null) continue;

      for (int j = 0; j < bundleOption.getProductLinksList().size(); j++) {
        if (bundleOption.getProductLinksList().get(j).getSelected() == 1) {
          // Add-on links count price times selection quantity, e.g. price 2 with quantity 3 adds
          // 6.
          if (bundleOption.getIsAddon() == 1) {
            total += (bundleOption.getProductLinksList().get(j).getPrice() * bundleOption.getProductLinksList().get(j).getSelectionQty());
          } else {
            // A selected link with sub-options contributes only its selected sub-options' prices,
            // not its own price.
            if (bundleOption.getProductLinksList().get(j).getSubOptionList() != null && bundleOption.getProductLinksList().get(j).getSubOptionList().size() > 0) {
              for (int k = 0; k < bundleOption.getProductLinksList().get(j).getSubOptionList().size(); k++) {
                if (bundleOption.getProductLinksList().get(j).getSubOptionList().get(k).getSelected() == 1) {
                  total += bundleOption.getProductLinksList().get(j).getSubOptionList().get(k).getPrice();
                }
              }
            } else {
              total += bundleOption.getProductLinksList().get(j).getPrice();
            }
          }

        }
      }
    }

    return total;
  }

  public final List<CustomizationItem> collectDependentOptions(List<BundleProductOptions> options) {
    List<CustomizationItem> result = new ArrayList<>();
    if (options != null) {
      for (int i = 0; i < options.size(); i++) {
        // Only independent steps start a chain; dependent steps enter the result only when a
        // selected link of an independent step names their position.
        if (options.get(i).getIsDependent() == 0) {
          result.add(options.get(i));
          // The independent step is added before its dependents, so each one is followed by the
          // steps its selected links unlock.
          if (options.get(i) == null || options.get(i).getProductLinksList() == null) continue;
          //find the steps in the dependency steps for selected products and then add that step to result
          for (int j = 0; j < options.get(i).getProductLinksList().size(); j++) {
            ProductLinks link = options.get(i).getProductLinksList().get(j);
            if (link.getDependentSteps() == null || link.getDependentSteps().size() == 0) {
              continue;
            }
            if (link.getSelected() != 1) continue;

            for (int s = 0; s < link.getDependentSteps().size(); s++) {
              // Positions resolve through stepsByPosition, which mapOptionsByPosition fills, so
              // unknown positions are dropped and a position named by two selected links is added
              // twice.
              if (stepsByPosition.get(link.getDependentSteps().get(s)) != null) {
                result.add(stepsByPosition.get(link.getDependentSteps().get(s)));
              }
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * Linear scan returning the first item with a matching sku, or null when items is null or
   * nothing matches.
   */
  public final Item findItemBySku(int sku) {
    if (items != null) {
      for (Item item : items) {
        if (item.getSku() == sku) {
          return item;
        }
      }
    } else {
      return null;
    }

    return null;
  }

  /**
   * build the required options list for a specific item
   *
   * @param options list of shared options
   * @return the required options list for a specific item
   */
  public List<CustomizationItem> buildOptionList(List<ConfigurableProductOption> options) {
    // The shared options come first, forming the prefix that calculatePrices skips for
    // bundle_group products.
    List<CustomizationItem> allOptions = new ArrayList<>(options);

    Item item = this.findItemBySku(this.selection.getSelectedItem());
    if (item != null) {
      allOptions.addAll(this.collectDependentOptions(item.getBundleProductOptions()));
    }

    return allOptions;
  }

  public final void mapOptionsByPosition(List<BundleProductOptions> options, List<BundleProductOptions> originalOptions) {
    // Null or empty options leave both maps unchanged.
    if (options == null || options.size() == 0) return;
    // fall back to the original options when the counts differ
    if (options.size() != originalOptions.size()) {
      // After this fallback both lists have the same length, so the same index j is valid in each.
      options = new ArrayList<>(originalOptions);
    }
    for (int j = 0; j < options.size(); j++) {
      // Keyed by step position; a later option with the same position replaces the earlier one.
      stepsByPosition.put(options.get(j).getPosition(), options.get(j));
      allStepsByPosition.put(originalOptions.get(j).getPosition(), originalOptions.get(j));
    }
  }


  /**
   * Selects the item with the given sku and indexes all items by their selection values.
   *
   * @param options the items list
   * @return the final price of the selected item, or 0 when none matches
   */
  public float selectItem(List<Item> options, List<Item> originalOptions, int selectedItem) {
    float price = 0;
    if (options == null) {
      return 0;
    }
    // Recorded before the loop, so calculatePrices and buildOptionList look up this sku even when
    // no item in the list matches.
    selection.setSelectedItem(selectedItem);
    for (int i = 0; i < options.size(); i++) {
      Item item = options.get(i);
      // Every item is indexed, not just the selected one; example: selection values 3, 7 and 0
      // give key "3-7-0", and a later item with the same three values replaces the earlier one.
      itemsByKey.put(item.getSel1Value() + "-" + item.getSel2Value() + "-" + item.getSel3Value(), item);
      if (item.getSku() == selectedItem) {
        price = item.getFinalPrice();
        selection.setSel1Value(item.getSel1Value());
        selection.setSel2Value(item.getSel2Value());
        selection.setSel3Value(item.getSel3Value());
        // Guards the index into originalOptions, which may be shorter than options; the i-th
        // original is taken as the unfiltered version of the i-th item.
        if (originalOptions.size() > i) {
          mapOptionsByPosition(item.getBundleProductOptions(), originalOptions.get(i).getBundleProductOptions());
        }
      }
    }
    // Returns 0 when no item carries the selected sku; if several do, the last one's values remain
    // in selection.
    return price;
  }

}
