/*
 * For the product group at the given position, builds a SubCategoryListHelperUtil for each product
 * that has none. Section, group and subcategory are copied in. For a configurable product, its
 * options are cloned and a selection map is built, the saved customization and quantity are
 * restored from the cart JSON, and the customization details are decoded before the state is
 * snapshotted. The callback then receives an Event carrying the position, whether or not any
 * helper was built.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomizationDecodeTask implements ThrowingRunnable {
   public final MenuSectionData product;

   public final int position;

   public final String customizationJson;

   public final String customizationString;
   public final EventLiveData callback;

   public CustomizationDecodeTask(MenuSectionData product, int position, String customizationJson, String customizationString, EventLiveData callback) {
      this.product = product;
      this.position = position;
      this.customizationJson = customizationJson;
      this.customizationString = customizationString;
      this.callback = callback;
   }

   public final void run() {
      MenuSectionData product = this.product;
      int position = this.position;
      String customizationJson = this.customizationJson;
      String customizationString = this.customizationString;
      EventLiveData callback = this.callback;
      // position must be a valid index into product.groups.
      ProductGroup group = product.groups.get(position);
      List<ProductDbDto> products = group.products;
      if (products != null) {
         for (int i = 0; i < products.size(); ++i) {
            ProductDbDto dto = products.get(i);
            // Products that already carry a helper are skipped, so running again does not rebuild
            // them.
            if (dto.getSubCategoryListHelperUtil() == null) {
               SubCategoryListHelperUtil helper = new SubCategoryListHelperUtil();
               CategoryModel section = product.section;
               CategoryModel subCategory = product.subCategory;
               helper.section = section;
               helper.group = group;
               helper.optionCopies.clear();
               helper.options.clear();
               helper.subCategory = subCategory;
               helper.product = dto;
               // The comparison ignores case, so "Configurable" also matches; a null type id would
               // throw.
               if (dto.getTypeId().equalsIgnoreCase("configurable")) {
                  ProductDbDto current = helper.product;
                  if (current != null) {
                     List<ConfigurableProductOption> options = current.getConfigurableProductOptions();
                     if (options != null) {
                        for (int j = 0; j < options.size(); ++j) {
                           ConfigurableProductOption option = options.get(j);
                           if (option != null) {
                              // Null options are skipped. If cloning fails, the original is still
                              // added but no copy is, so the two lists can differ in length.
                              helper.options.add(option);

                              try {
                                 helper.optionCopies.add((ConfigurableProductOption) option.clone());
                              } catch (CloneNotSupportedException e) {
                              }
                           }
                        }
                     }
                  }

                  helper.selectionState = new SelectionState();
                  helper.selectionState.reset();
                  ProductDbDto withItems = helper.product;
                  if (withItems != null && withItems.getItemsList() != null) {
                     for (int j = 0; j < helper.product.getItemsList().size(); ++j) {
                        Item item = (Item) helper.product.getItemsList().get(j);
                        // Items are keyed by their three selection values joined with dashes, for
                        // example "L-Thin-X"; a null value appears as "null" in the key. The sel
                        // fields are overwritten on each pass, so they end holding the last item's
                        // values.
                        helper.selectionState.itemsBySelection.put(item.getSel1Value() + "-" + item.getSel2Value() + "-" + item.getSel3Value(), item);
                        helper.selectionState.sel1 = item.getSel1Value();
                        helper.selectionState.sel2 = item.getSel2Value();
                        helper.selectionState.sel3 = item.getSel3Value();
                     }
                  }

                  // Only the copies are passed on, leaving the original options untouched.
                  helper.applyOptions(helper.optionCopies);
               }

               // Restores the saved customization and quantity of this product from the cart JSON.
               int index = group.position;
               // The entry is chosen by group.position, not by product index i, so every product
               // in the group reads the same subItem entry and only the one whose id matches takes
               // it. Example: for subItem [{"id":7,"qty":2},{"id":9}] and position 1, product 9
               // gets the customization {"9":{"id":9}} and quantity 1, because that entry has no
               // qty.
               synchronized (helper) {
                  if (!StringUtils.isEmpty(customizationJson)) {
                     try {
                        // A missing "subItem" key, a non-Integer id or a bad cast throws here and
                        // is swallowed by the catch below, leaving the state as it was.
                        JSONArray subItems = (JSONArray) new JSONObject(customizationJson).get("subItem");
                        if (subItems.length() > index) {
                           JSONObject subItem = (JSONObject) subItems.get(index);
                           if (((Integer) subItem.get("id")).intValue() == helper.product.getId()) {
                              JSONObject wrapper = new JSONObject();
                              wrapper.put(String.valueOf(helper.product.getId()), subItem);
                              helper.customizationState.customization = wrapper.toString();
                              if (subItem.has("qty")) {
                                 int quantity = (Integer) subItem.get("qty");
                                 helper.customizationState.quantity = quantity;
                              } else {
                                 helper.customizationState.quantity = 1;
                              }
                           }
                        }
                     } catch (Exception e) {
                     }
                  }
               }

               // The second pass parses the JSON again and continues only for a configurable
               // product whose id matches the same entry.
               int subIndex = group.position;
               synchronized (helper) {
                  decode: {
                     if (!StringUtils.isEmpty(customizationJson)) {
                        try {
                           JSONArray subItems = (JSONArray) new JSONObject(customizationJson).get("subItem");
                           if (subItems.length() <= subIndex) {
                              // Breaking out of the labeled block skips detail decoding and the
                              // snapshot, but the helper is still attached below.
                              break decode;
                           }

                           JSONObject subItem = (JSONObject) subItems.get(subIndex);
                           if (((Integer) subItem.get("id")).intValue() != dto.getId()
                                   || !dto.getTypeId().equalsIgnoreCase("configurable")) {
                              break decode;
                           }

                           JSONObject wrapper = new JSONObject();
                           wrapper.put(String.valueOf(dto.getId()), subItem);
                           helper.setCustomizationString(wrapper.toString(), dto);
                           CustomizationBuilder builder = new CustomizationBuilder();
                           builder.setup(true, dto);
                           // The matcher is built from the entry's JSON text and applied to the
                           // product; its customized flag and both details are then copied into
                           // the state.
                           CustomizationMatcher matcher = builder.matcherFor(subItem.toString());
                           matcher.apply(dto, builder);
                           CustomizationDetailData detail = matcher.detail;
                           detail.setExtraPrice(detail.getExtraPrice());
                           CustomizationState state = helper.customizationState;
                           state.customized = matcher.customized;
                           state.detail = matcher.detail;
                           state.selectedDetail = matcher.selectedDetail;
                        } catch (JSONException e) {
                           // Only JSONException is caught here; a ClassCastException on the id or
                           // type escapes run, and the callback is never posted.
                           break decode;
                        }

                        try {
                           if (!StringUtils.isEmpty(customizationString)) {
                              List<CustomizationDetailData> details = EventBus.parseDetails(customizationString);
                              // The detail list is offset by one from subItem: entry 1 pairs with
                              // detail 2. An index out of range is swallowed, keeping the
                              // matcher's values.
                              CustomizationDetailData data = details.get(subIndex + 1);
                              // This replaces the matcher's flag. Example: empty descriptions with
                              // an extra price of 0.5 still count as customized.
                              if (!StringUtils.isEmpty(data.getAddedDescription())
                                      || !StringUtils.isEmpty(data.getRemovedDescription())
                                      || data.getExtraPrice() > 0.0F) {
                                 helper.customizationState.customized = true;
                              } else {
                                 helper.customizationState.customized = false;
                              }

                              CustomizationState state = helper.customizationState;
                              state.detail = data;
                              state.selectedDetail = data;
                           }
                        } catch (Exception e) {
                        }

                        try {
                           // The clone keeps initialState apart from later edits. If cloning
                           // fails, both fields share one object.
                           helper.initialState = (CustomizationState) helper.customizationState.clone();
                           Log.d(SubCategoryListHelperUtil.TAG, "decodeCustomizationString: ");
                        } catch (CloneNotSupportedException e) {
                           helper.initialState = helper.customizationState;
                        }

                        Log.d(SubCategoryListHelperUtil.TAG, "decodeCustomizationString: ");
                     }
                  }

                  Log.d(SubCategoryListHelperUtil.TAG, "decodeCustomizationString: ");
               }

               dto.setSubCategoryListHelperUtil(helper);
            }
         }
      }

      // Posted after the loop so observers learn which group position has finished.
      callback.post(new Event<>(position));
   }
}
