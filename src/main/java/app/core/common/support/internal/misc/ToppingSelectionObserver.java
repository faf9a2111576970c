/*
 * Replaces one topping entry in a customization group's cloned product options when a new
 * ProductLinks value arrives. Its index is fixed at construction, so each observer owns one slot
 * of the list. After the swap it stores the list back and publishes the options again.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroupTopping;

import java.util.List;

public final class ToppingSelectionObserver implements Observer {
  public final CustomizationCheckboxGroupTopping toppingGroup;
  public final int index;

  public ToppingSelectionObserver(CustomizationCheckboxGroupTopping customizationCheckboxGroupTopping, int i) {
    this.toppingGroup = customizationCheckboxGroupTopping;
    this.index = i;
  }

  @Override
  public final void onChanged(Object obj) {
    CustomizationCheckboxGroupTopping toppingGroup = this.toppingGroup;
    int index = this.index;
    ProductLinks links = (ProductLinks) obj;
    List<ProductLinks> productLinksList = toppingGroup.clonedProductOptions.getProductLinksList();
    // the new entry keeps the selection state of the entry it replaces
    links.setSelected(((ProductLinks) toppingGroup.clonedProductOptions.getProductLinksList().get(index)).getSelected());
    // Removing and then adding at the same index keeps the list's size and order; the index must
    // already be valid, as get above needs it to be.
    productLinksList.remove(index);
    productLinksList.add(index, links);
    toppingGroup.clonedProductOptions.setProductLinksList(productLinksList);
    // Setting the value again makes observers of bundleProductOptionsLiveData see the replaced entry.
    toppingGroup.bundleProductOptionsLiveData.setValue(toppingGroup.clonedProductOptions);
  }
}
