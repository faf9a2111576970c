/*
 * Turns a layout resource id and its inflated root view into the matching binding object. A static
 * table maps each of fourteen R.layout ids to a small private constant. createBinding looks the id
 * up, requires the root view's tag to equal an exact "layout/<name>_0" string for that layout, and
 * constructs the paired binding class. Ids that are not in the table give null. getChildren
 * supplies two further mapper instances. createBindings, for several root views, only checks the
 * first view's tag and returns null in every case.
 */
package com.sydevan.me;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import lib.core.shared.support.common.internal.BackNewBinding;
import androidx.databinding.DataBindingComponent;
import lib.core.shared.support.common.internal.BottomsheetCustomizeSimpleBinding;
import app.core.common.support.internal.misc.BottomsheetFreeItemViewDetailsBinding;
import app.core.common.support.internal.misc.BottomsheetViewDetailConfigurableBinding;
import lib.core.shared.support.common.internal.CartPaletteBinding;
import lib.core.shared.support.common.internal.DialogAccountDeleteConfirmationBinding;
import lib.core.shared.support.common.internal.DialogAccountDeleteFeedbackBinding;
import lib.core.shared.support.common.internal.DialogAccountDeleteSuccessBinding;
import app.core.common.support.internal.misc.LayoutDealConfigureCustomizeBottomSheetBinding;
import lib.core.shared.support.common.internal.LayoutMenuCustomizationOptionDialogBinding;
import lib.core.shared.support.common.internal.LayoutMenuDealCustomizationPopupBinding;
import app.core.common.support.internal.misc.ProductCustomizationBinding;
import lib.core.shared.support.common.internal.RowInflateDeleteAccountKeyAreaBinding;
import lib.core.shared.support.common.internal.ToolbarNewBinding;
import app.core.common.support.internal.misc.ViewHolderFactory;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Subclasses ViewHolderFactory and overrides getChildren, createBinding and createBindings; it
 * keeps no instance state, so every lookup depends only on the static table below.
 */
public class DataBinderMapperImpl extends ViewHolderFactory {

  /**
   * The constants start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, and
   * createBinding treats 0 as "not one of these layouts". Any new constant must stay positive and
   * distinct from the others.
   */
  private static final int LAYOUT_BACKPHNEW = 1;

  private static final int LAYOUT_BOTTOMSHEETCUSTOMIZESIMPLE = 2;

  private static final int LAYOUT_BOTTOMSHEETFREEITEMVIEWDETAILS = 3;

  private static final int LAYOUT_BOTTOMSHEETVIEWDETAILCONFIGURABLE = 4;

  private static final int LAYOUT_CARTPALETTE = 5;

  private static final int LAYOUT_DIALOGACCOUNTDELETECONFIRMATION = 6;

  private static final int LAYOUT_DIALOGACCOUNTDELETEFEEDBACK = 7;

  private static final int LAYOUT_DIALOGACCOUNTDELETESUCCESS = 8;

  private static final int LAYOUT_LAYOUTCARTVIEWDETAILPOPUP = 9;

  private static final int LAYOUT_LAYOUTDEALCONFIGURECUSTOMIZEBOTTOMSHEET = 10;

  private static final int LAYOUT_LAYOUTMENUCUSTOMIZATIONOPTIONDIALOG = 11;

  private static final int LAYOUT_LAYOUTMENUDEALCUSTOMIZATIONPOPUP = 12;

  private static final int LAYOUT_ROWINFLATEDELETEACCOUNTKEYAREA = 13;

  private static final int LAYOUT_TOOLBARPHNEW = 14;

  /**
   * Initial capacity 14 matches the number of puts below. The map is public and mutable, so
   * anything that writes to it changes which layouts createBinding accepts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    // Keys are resource ids and values are the local constants. Adding a layout needs three
    // matching edits: a constant, a put here and a case in createBinding's switch.
    layoutIds.put(R.layout.back_ph_new, LAYOUT_BACKPHNEW);
    layoutIds.put(R.layout.bottomsheet_customize_simple, LAYOUT_BOTTOMSHEETCUSTOMIZESIMPLE);
    layoutIds.put(R.layout.bottomsheet_free_item_view_details, LAYOUT_BOTTOMSHEETFREEITEMVIEWDETAILS);
    layoutIds.put(R.layout.bottomsheet_view_detail_configurable, LAYOUT_BOTTOMSHEETVIEWDETAILCONFIGURABLE);
    layoutIds.put(R.layout.cart_palette, LAYOUT_CARTPALETTE);
    layoutIds.put(R.layout.dialog_account_delete_confirmation, LAYOUT_DIALOGACCOUNTDELETECONFIRMATION);
    layoutIds.put(R.layout.dialog_account_delete_feedback, LAYOUT_DIALOGACCOUNTDELETEFEEDBACK);
    layoutIds.put(R.layout.dialog_account_delete_success, LAYOUT_DIALOGACCOUNTDELETESUCCESS);
    layoutIds.put(R.layout.layout_cart_view_detail_popup, LAYOUT_LAYOUTCARTVIEWDETAILPOPUP);
    layoutIds.put(R.layout.layout_deal_configure_customize_bottom_sheet, LAYOUT_LAYOUTDEALCONFIGURECUSTOMIZEBOTTOMSHEET);
    layoutIds.put(R.layout.layout_menu_customization_option_dialog, LAYOUT_LAYOUTMENUCUSTOMIZATIONOPTIONDIALOG);
    layoutIds.put(R.layout.layout_menu_deal_customization_popup, LAYOUT_LAYOUTMENUDEALCUSTOMIZATIONPOPUP);
    layoutIds.put(R.layout.row_inflate_delete_account_key_area, LAYOUT_ROWINFLATEDELETEACCOUNTKEYAREA);
    layoutIds.put(R.layout.toolbar_ph_new, LAYOUT_TOOLBARPHNEW);
  }

  @Override
  public List<DataBinderMapper> getChildren() {
    // Capacity 2 fits the two mappers added; the list is new on each call, so callers may keep or
    // change it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torlevex.countrymanager.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding createBinding(DataBindingComponent component, View view,
      int layoutId) {
    // Example: layoutId equal to R.layout.cart_palette yields 5 and reaches the cart_palette case;
    // an id not put in the static block yields 0, skips the whole block and ends at the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a registered layout whose root view has no tag
      // throws a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BACKPHNEW: {
          // equals is called on the literal, so a tag of any other type or text simply fails the
          // match; the layout then throws IllegalArgumentException with the received tag appended
          // through ViewUtils.concat.
          if ("layout/back_ph_new_0".equals(tag)) {
            return new BackNewBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for back_ph_new is invalid. Received: ", tag));
        }
        case  LAYOUT_BOTTOMSHEETCUSTOMIZESIMPLE: {
          if ("layout/bottomsheet_customize_simple_0".equals(tag)) {
            return new BottomsheetCustomizeSimpleBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for bottomsheet_customize_simple is invalid. Received: ", tag));
        }
        case  LAYOUT_BOTTOMSHEETFREEITEMVIEWDETAILS: {
          if ("layout/bottomsheet_free_item_view_details_0".equals(tag)) {
            return new BottomsheetFreeItemViewDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for bottomsheet_free_item_view_details is invalid. Received: ", tag));
        }
        case  LAYOUT_BOTTOMSHEETVIEWDETAILCONFIGURABLE: {
          if ("layout/bottomsheet_view_detail_configurable_0".equals(tag)) {
            return new BottomsheetViewDetailConfigurableBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for bottomsheet_view_detail_configurable is invalid. Received: ", tag));
        }
        case  LAYOUT_CARTPALETTE: {
          if ("layout/cart_palette_0".equals(tag)) {
            return new CartPaletteBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for cart_palette is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGACCOUNTDELETECONFIRMATION: {
          if ("layout/dialog_account_delete_confirmation_0".equals(tag)) {
            return new DialogAccountDeleteConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for dialog_account_delete_confirmation is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGACCOUNTDELETEFEEDBACK: {
          if ("layout/dialog_account_delete_feedback_0".equals(tag)) {
            return new DialogAccountDeleteFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for dialog_account_delete_feedback is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGACCOUNTDELETESUCCESS: {
          if ("layout/dialog_account_delete_success_0".equals(tag)) {
            return new DialogAccountDeleteSuccessBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for dialog_account_delete_success is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTCARTVIEWDETAILPOPUP: {
          if ("layout/layout_cart_view_detail_popup_0".equals(tag)) {
            // The layout_cart_view_detail_popup layout is bound with the
            // ProductCustomizationBinding class, so the class name and the layout name differ
            // here.
            return new ProductCustomizationBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for layout_cart_view_detail_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTDEALCONFIGURECUSTOMIZEBOTTOMSHEET: {
          if ("layout/layout_deal_configure_customize_bottom_sheet_0".equals(tag)) {
            return new LayoutDealConfigureCustomizeBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for layout_deal_configure_customize_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTMENUCUSTOMIZATIONOPTIONDIALOG: {
          if ("layout/layout_menu_customization_option_dialog_0".equals(tag)) {
            return new LayoutMenuCustomizationOptionDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for layout_menu_customization_option_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTMENUDEALCUSTOMIZATIONPOPUP: {
          if ("layout/layout_menu_deal_customization_popup_0".equals(tag)) {
            return new LayoutMenuDealCustomizationPopupBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for layout_menu_deal_customization_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_ROWINFLATEDELETEACCOUNTKEYAREA: {
          if ("layout/row_inflate_delete_account_key_area_0".equals(tag)) {
            return new RowInflateDeleteAccountKeyAreaBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for row_inflate_delete_account_key_area is invalid. Received: ", tag));
        }
        case  LAYOUT_TOOLBARPHNEW: {
          if ("layout/toolbar_ph_new_0".equals(tag)) {
            // Each of the fourteen cases either returns a binding or throws, so no case falls
            // through to the next one.
            return new ToolbarNewBinding(component, view);
          }
          throw new IllegalArgumentException(ViewUtils.concat("The tag for toolbar_ph_new is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids missing from layoutIds, because the constants 1 to 14 each have a case
    // above.
    return null;
  }

  @Override
  public ViewDataBinding createBindings(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is never read
    // from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding class is built for any layout here, so after the tag check this method returns
    // null for registered and unregistered ids alike.
    return null;
  }

}
