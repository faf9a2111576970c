/*
 * Drives the cart screen's RecyclerView. setCartItems assembles a mixed list of CartListItem rows
 * in a fixed order and submits it for diffing. getItemViewType asks each row for its type, and
 * onCreateViewHolder turns that type into a holder wired back to this adapter. The bind methods
 * fill holders from the row or from adapter fields such as couponCode, validationModel,
 * itemWiseBanner and animateExplore. The holder callbacks cast the listener to CartFragment and
 * reach its view models and repositories to change or remove cart items, open detail sheets and
 * record analytics, so the listener passed in must be a CartFragment.
 */
package app.core.common.support.internal.misc;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ExploreMenu;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.PromoCouponHeader;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.ui.home.menu.cart.CartConstants$CouponValidationEnum;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CouponValidationCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.ExploreMenuCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.OptionalGoGreenViewHolder;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every holder built in onCreateViewHolder gets this adapter as its callback target, which is why
 * the adapter implements each holder's listener interface.
 */
public class CartAdapter extends ListAdapter<CartListItem, RecyclerView.ViewHolder>
        implements CartMenuItemViewHolder.CartMenuItemListener, CouponValidationCartViewHolder.CouponListener
        , ExploreMenuCartViewHolder.ExploreListener, ApplyCouponCartViewHolder.CouponActionHandler,
        CompleteMealCartViewHolder.ItemActionListener, CartInstructionsViewHolder.Listener,
        CartPriceViewHolder.PriceListener, OptionalGoGreenViewHolder.GoGreenListener {

    /**
     * Declares no methods; the callbacks that use the listener cast it back to CartFragment, so
     * any other implementation fails with a ClassCastException on the first such callback.
     */
    public interface CartListener {
    }


    public static String TAG = "ni0";
    public List<CartListItem> items;
    public AddOnsCartItem addOnsItem;
    public CartValidationResModel validationModel;
    public String couponCode;
    public float vatRate;
    /**
     * Read and then cleared by each bind of the explore row, so setting it to true animates that
     * row only on its next bind.
     */
    public boolean animateExplore = false;
    public CartListener listener;
    public float subtotal;
    /**
     * Set from the validation result on each setCartItems call; bannerShown keeps the previous
     * call's value so the list can be rebuilt once more after the banner goes away.
     */
    public boolean itemWiseBanner;
    public boolean bannerShown;

    /**
     * The diff callback decides which rows count as the same item, and when their contents
     * changed, each time a new list is submitted.
     */
    public CartAdapter(CartDiffCallback diffCallback, CartListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public void onIncrement(int position) {
        CartFragment fragment = (CartFragment) listener;
    }


    @Override
    public void onDecrement(int position) {
        // Adapter positions count the coupon header row when it comes first, but
        // fragment.cartItems has no header, so the position is shifted; with a header, tapping row
        // 1 reaches cartItems index 0.
        ArrayList<CartListItem> itemsArrayList = new ArrayList<>(getCurrentList());
        if (itemsArrayList.size() > 0 && itemsArrayList.get(0) instanceof PromoCouponHeader)
            position = position - 1;
        CartFragment cartFragment = (CartFragment) listener;
        // A position outside cartItems after the shift, including -1, ends the call with no
        // change.
        if(!(position >= 0 && cartFragment.cartItems.size()  > position))
            return;
        CartTable item = cartFragment.cartItems.get(position);
        // The whole row is handed to the repository's removeCartItem; its quantity is not lowered.
        cartFragment.couponViewModel.repository.removeCartItem(item);
    }

    @Override
    public void onQuantityChanged(int position, int quantity) {
        // Acts only on a position inside the current list that holds a CartTable; -1 and positions
        // past the end are ignored.
        if (!(position == -1 || position >= getCurrentList().size()) && getItem(position) instanceof CartTable) {
            CartTable item = (CartTable) getItem(position);
            CartFragment cartFragment = (CartFragment) listener;
            cartFragment.cartViewModel.repository.appComponent.settings.getCurrency();
            // Only analytics happen here: the new quantity is logged against the item, and this
            // method does not change the cart itself.
            AnalyticsTracker.trackRemoveFromCart(item, quantity, "cartPage");
            EventBus.post(new AnalyticsEvent("12lel3"));
        }
    }

    @Override
    public void onOptionChanged(int position, int quantity) {
        if (!(position == -1 || position >= getCurrentList().size()) && getItem(position) instanceof CartTable) {
            CartTable item = (CartTable) getItem(position);
            CartFragment cartFragment = (CartFragment) listener;
            CartRepository cartRepository = cartFragment.couponViewModel.repository;
            // Changes are made on a clone, so the row object held by the current list keeps its
            // old quantity; the original is edited only when cloning fails.
            CartTable clone = null;
            try {
                clone = (CartTable) item.clone();
                // Add-to-cart analytics fire only when the quantity rises, e.g. from 2 to 3, and
                // are skipped if clone throws first, since both sit in the same try.
                if (quantity > item.getQuantity())
                    AnalyticsTracker.trackAddToCartFromCart(item, cartRepository.appComponent.settings.getCurrency(), "cartPage");
            } catch (Exception ignore) {
            }
            // The cart update time is stamped on both the update path and the removal path.
            AppPreferences.getInstance().setCartUpdatedAt(System.currentTimeMillis());
            // A quantity of 0 or less removes the item instead of storing it; e.g. lowering 1 to 0
            // sends the row to removeCartItem.
            if (quantity > 0) {
                if (clone != null)
                    clone.setQuantity(quantity);
                else
                    item.setQuantity(quantity);
                cartRepository.updateCartAsync(clone != null ? clone : item);
            } else
                cartRepository.removeCartItem(clone != null ? clone : item);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        if (getItem(position) instanceof SelectableCartItem) {
            new ArrayList<>();
            // Selecting such an item always ends in a NullPointerException.
            throw null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each row supplies its own type; a value with no case in onCreateViewHolder makes that
        // method throw IllegalStateException.
        return getCurrentList().get(position).getItemViewType();
    }

    @Override
    public void onEditClick(int position) {
        // Assumes the row at this position is a CartTable; the sheet appears only when that item
        // carries a non-empty coupon error message, and otherwise the click does nothing.
        CartTable item = (CartTable) getItem(position);
        if (item != null) {
            CartFragment fragment = (CartFragment) listener;
            if (!StringUtils.isNullOrEmpty(item.getCouponErrMsg())) {
                DialogFactory.showCommonSheet(fragment.getActivity(),
                        fragment.getString(R.string.oops), item.getCouponErrMsg(),
                        fragment.getString(R.string.dismiss), "", new CouponErrorDialogListener(fragment));
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // The click is routed by row class and, for cart items, by product type id; ids other than
        // the five compared below open nothing.
        CartListItem cartItem2 = getCurrentList().get(position);
        if (cartItem2 instanceof CartTable) {
            CartTable cartTable = (CartTable) cartItem2;
            CartFragment fragment = (CartFragment) listener;
            // No sheet opens until the fragment holds a validation result.
            if (fragment.cartValidation == null)
                return;
            // Configurable and simple items open the same sheet with the first decoded
            // customization entry, and only when the decoded list is non-empty; configurable
            // passes true as the edit flag, while simple passes the item's isEditProduct.
            if (cartTable.getProductTypeId().equals("configurable")) {
                List<CustomizationDetailData> customizationDetailDatas = JSONObjectDecryptHelper.getInstance()
                        .getCustomizationDetailData(cartTable.getTempCustomizationData());
                if (customizationDetailDatas != null && customizationDetailDatas.size() > 0) {
                    cartTable.getQuantity();
                    cartTable.getSellingPrice();
                    DialogFactory.showConfigurableDetailSheet(fragment.getActivity()
                            , customizationDetailDatas.get(0)
                            , true, new ConfigurableCustomizeListener(fragment,cartTable));
                }
            } else if (cartTable.getProductTypeId().equals("simple")) {
                List<CustomizationDetailData> simpleCustomizationData = JSONObjectDecryptHelper.getInstance()
                        .getCustomizationDetailData(cartTable.getTempCustomizationData());

                if (simpleCustomizationData != null && simpleCustomizationData.size() > 0) {
                    cartTable.getQuantity();
                    cartTable.getSellingPrice();
                    DialogFactory.showConfigurableDetailSheet(fragment.getActivity()
                            , simpleCustomizationData.get(0)
                            , cartTable.isEditProduct(), new SimpleCustomizeListener(fragment,cartTable));
                }
            } else if (cartTable.getProductTypeId().equals("bundle")
            || cartTable.getProductTypeId().equals("bundle_group")) {
                List<CustomizationDetailData> bundleCustomizationData = JSONObjectDecryptHelper.
                        getInstance().getCustomizationDetailData(cartTable.getTempCustomizationData());
                // Bundle rows pass the whole decoded list to the deal popup rather than only its
                // first entry.
                DialogFactory.showDealDetailPopup(fragment.getActivity()
                        , bundleCustomizationData, true, new BundleCustomizeListener(fragment,cartTable));
            } else if (cartTable.getProductTypeId().equals("SUB_CATEGORY")) {
                // Sub-category data is built from the cart row itself, not from its stored
                // customization string.
                List<CustomizationDetailData> subCategoryCustomizationData =
                        JSONObjectDecryptHelper.getInstance().getSubCategoryCustomizationDetailData(cartTable);
                DialogFactory.showDealDetailPopupCompact(fragment.getActivity()
                        , subCategoryCustomizationData, true, new CartTableConfirmListener(fragment,
                                cartTable));
            }
        } else if (cartItem2 instanceof FreeItems) {
            FreeItems freeItems = (FreeItems) cartItem2;
            // Shows the name and long description of only the first entry of
            // getEnFreeItemDbDtoList.
            DialogFactory.showFreeItemDetails(((CartFragment) listener).getActivity(),
                    freeItems.getEnFreeItemDbDtoList().get(0).getName(),
                    freeItems.getEnFreeItemDbDtoList().get(0).getLongDesc());
        }
    }

    /**
     * An add-on taken from the "complete your meal" strip goes into the cart.
     */
    @Override
    public void onAddOnSelected(ProductDbDto product) {
        ((CartFragment) listener).cartViewModel.addAddOn(product);
    }

    public void addInstruction(String text) {
        // Add instruction text to cart
        CartPageViewModel cartViewModel = ((CartFragment) listener).cartViewModel;
        // The result goes out through the view model's event, wrapped in Event so an observer can
        // tell whether it was already handled.
        EventLiveData addInstructionEvent = cartViewModel.addInstructionEvent;
        CartInstructionsHelper repository = cartViewModel.repository;
        Instructions instructions = new Instructions();
        instructions.setId(-1);
        // text must not be null; surrounding whitespace is trimmed before the repository combines
        // the entry with the current instructionState.
        instructions.setInstructionText(text.trim());
        AddInstructionModel model = repository.addInstruction(instructions, cartViewModel.instructionState);
        addInstructionEvent.setValue(new Event<>(model));
    }

    public void scrollToInstructions() {
        // Looks for the first row of type 7, the type onCreateViewHolder uses for the instructions
        // holder, and stops after it; with no such row nothing scrolls.
        ArrayList<CartListItem> items = new ArrayList<>(getCurrentList());
        for (CartListItem item : items) {
            if (item.getItemViewType() == 7) {
                CartFragment fragment = (CartFragment) listener;
                int indexxxx = items.indexOf(item);
                LinearLayoutManager llm = (LinearLayoutManager)fragment.rvCart.getLayoutManager();
                if(llm != null){
                    // Scrolls to the row with an offset of 20; a saved scroll anchor gives way to the
                    // new position.
                    llm.scrollToPositionWithOffset(indexxxx, 20);
                }
                // Returns after the first match even when the layout manager is null.
                return;
            }
        }
    }

    public void setCartItems(List<CartTable> cartItems, AddOnsCartItem addOnsCartItem, String couponCode
            , CartValidationResModel validationModel, FreeItems freeItems
            , AddInstructionModel instructions, OptionalGoGreenConfig goGreenConfig) {
        this.couponCode = couponCode;
        // The banner counts as on only when a validation model exists and reports itemWiseBanner
        // 1.
        this.itemWiseBanner = validationModel != null
                && validationModel.getItemWiseBanner() == 1;
        // While the banner is on, and once more on the first call after it turns off, the list is
        // emptied and fully redrawn so every row binds afresh instead of being diffed; e.g. banner
        // values 1, 0, 0 clear the list on the first two calls only.
        if (this.itemWiseBanner || bannerShown) {
            submitList(null);
            notifyDataSetChanged();
            bannerShown = itemWiseBanner;
        }
        ArrayList<CartListItem> list = new ArrayList<>();
        // A coupon header is added only when there is a coupon code and a model whose
        // couponApplied is non-zero or whose freeCategoryId is 0 or less. couponApplied 1 gives
        // VALID_COUPON and any other accepted value gives INVALID_COUPON, while couponApplied 0
        // with freeCategoryId 5 gives no header. The header is always the first row, which
        // onDecrement relies on.
        if (!StringUtils.isNullOrEmpty(couponCode)) {
            if (validationModel != null &&
                    (validationModel.getCouponApplied() != 0
                            || validationModel.getFreeCategoryId() <= 0)) {
                list.add(0,
                        new PromoCouponHeader(validationModel.getCouponApplied() == 1 ?
                                CartConstants$CouponValidationEnum.VALID_COUPON :
                                CartConstants$CouponValidationEnum.INVALID_COUPON));
            }
        }
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                try {
                    // A row whose clone fails is left out of the list entirely.
                    CartTable orderItemDb2 = (CartTable) cartItems.get(i).clone();
                    list.add(orderItemDb2);
                } catch (CloneNotSupportedException e) {

                }
            }
        }
        // Free items appear only when their list is non-empty; if cloning fails, the original
        // object is added instead.
        if (freeItems != null && freeItems.getFreeItemDbDtoList() != null
                && freeItems.getFreeItemDbDtoList().size() > 0) {
            FreeItems clone = null;
            try {
                clone = (FreeItems) freeItems.clone();
            } catch (CloneNotSupportedException e) {

            }
            list.add(clone != null ? clone : freeItems);
        }
        if (instructions != null) {
            list.add(instructions);
        }

        // The go-green row needs its widget flag to equal 1, and add-ons need a non-empty list.
        if(goGreenConfig != null && goGreenConfig.getGoGreenWidgetEnable() == 1)
            list.add(goGreenConfig);

        if (addOnsCartItem != null && addOnsCartItem.getAddOns() != null
                && addOnsCartItem.getAddOns().size() > 0)
            list.add(addOnsCartItem);
        // The explore row is added on every call, so the list is never empty after this point.
        list.add(new ExploreMenu());
        // The apply-coupon row needs a model and either no used coupon code or a freeCategoryId of
        // 0 or less. The billing row needs only a model and uses the vatRate field as it stands.
        // E.g. a valid coupon, two items, instructions, a used code and freeCategoryId 3 give:
        // header, item, item, instructions, explore, billing.
        if (validationModel != null && (StringUtils.isNullOrEmpty(validationModel.getUsedCouponCode())
                || validationModel.getFreeCategoryId() <= 0))
            list.add(new ApplyCoupon());
        if (validationModel != null)
            list.add(new CartBilling(validationModel.getAmounts(), vatRate, validationModel.getVat()));
        // ListAdapter diffs this list against the current one with the diff callback before it
        // updates rows.
        submitList(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Coupon and apply-coupon rows bind from the adapter's couponCode and validationModel
        // fields, not from the row object; the other rows cast their row to the type their holder
        // expects.
        if (holder instanceof CouponValidationCartViewHolder) {
            CouponValidationCartViewHolder couponValidationCartViewHolder = (CouponValidationCartViewHolder) holder;
            couponValidationCartViewHolder.bind(couponCode, validationModel);
        } else if (holder instanceof CommonMenuCartViewHolder) {
            CommonMenuCartViewHolder addItemViewHolder = (CommonMenuCartViewHolder) holder;
            CartTable cartTable = (CartTable) getItem(position);
            // No payloads are passed here, so the holder gets no partial-update hints.
            addItemViewHolder.bind(cartTable, itemWiseBanner, null);
        } else if (holder instanceof CommonMenuFreeCartViewHolder) {
            CommonMenuFreeCartViewHolder freeMenuItemViewHolder = (CommonMenuFreeCartViewHolder) holder;
            FreeItems freeItems = (FreeItems) getItem(position);
            freeMenuItemViewHolder.bind(false, freeItems, validationModel, null);
        } else if (holder instanceof ApplyCouponCartViewHolder) {
            ApplyCouponCartViewHolder validationCartViewHolder = (ApplyCouponCartViewHolder) holder;
            validationCartViewHolder.bindCoupon(couponCode, validationModel);
        } else if (holder instanceof CompleteMealCartViewHolder) {
            ((CompleteMealCartViewHolder) holder).bind((AddOnsCartItem) getItem(position));
        } else if (holder instanceof CartPriceViewHolder) {
            CartBilling cartBilling = (CartBilling) getItem(position);
            ((CartPriceViewHolder) holder).bind(cartBilling);
        } else if (holder instanceof ExploreMenuCartViewHolder) {
            ((ExploreMenuCartViewHolder) holder).startAnimation(animateExplore);
            // Cleared after use so the explore animation plays once per request.
            animateExplore = false;
        } else if (holder instanceof CartInstructionsViewHolder) {
            AddInstructionModel model = (AddInstructionModel) getItem(position);
            ((CartInstructionsViewHolder) holder).bindInstructions(model);
        } else if (holder instanceof OptionalGoGreenViewHolder) {
            ((OptionalGoGreenViewHolder) holder).bind((OptionalGoGreenConfig) getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each type number maps to one holder class and layout; 8 and any other unlisted value
        // throw.
        switch (viewType) {
            case 2:
                viewHolder = new CouponValidationCartViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_coupon_validation_info, parent, false), this);
                break;
            case 1:
                viewHolder = new ExploreMenuCartViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_explore, parent, false), this);
                break;
            case 0:
                viewHolder = new CommonMenuCartViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_cart, parent, false), this);
                break;
            case 6:
                viewHolder = new CommonMenuFreeCartViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_free_cart, parent, false), this);
                break;
            case 4:
                viewHolder = new CompleteMealCartViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_complete_meal, parent, false), this);
                break;
            case 7:
                viewHolder = new CartInstructionsViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_instructions, parent, false), this);
                break;
            case 3:
                viewHolder = new ApplyCouponCartViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_apply_coupon, parent, false), this);
                break;
            case 5:
                viewHolder = new CartPriceViewHolder
                        (ViewUtils.inflateView(parent, R.layout.item_cart_price, parent, false), this);
                break;
            case 9:
                viewHolder = new OptionalGoGreenViewHolder(ViewUtils.inflateView(parent, R.layout.item_optional_go_green_container, parent, false), this);
                break;
            default:
                throw new IllegalStateException(ViewUtils.concatWithObject("Unexpected value: ", viewType));
        }
        return viewHolder;
    }

    @Override
    public void onCurrentListChanged(List<CartListItem> previousList, List<CartListItem> currentList) {
        super.onCurrentListChanged(previousList, currentList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Binds the same way as the two-argument version, except that cart and free-item rows also
        // receive the payloads list from partial updates.
        if (holder instanceof CouponValidationCartViewHolder) {
            CouponValidationCartViewHolder couponValidationCartViewHolder = (CouponValidationCartViewHolder) holder;
            couponValidationCartViewHolder.bind(couponCode, validationModel);
        } else if (holder instanceof CommonMenuCartViewHolder) {
            CommonMenuCartViewHolder addItemViewHolder = (CommonMenuCartViewHolder) holder;
            CartTable cartTable = (CartTable) getItem(position);
            addItemViewHolder.bind(cartTable, itemWiseBanner, payloads);
        } else if (holder instanceof CommonMenuFreeCartViewHolder) {
            CommonMenuFreeCartViewHolder freeMenuItemViewHolder = (CommonMenuFreeCartViewHolder) holder;
            FreeItems freeItems = (FreeItems) getItem(position);
            freeMenuItemViewHolder.bind(false, freeItems, validationModel, payloads);
        } else if (holder instanceof ApplyCouponCartViewHolder) {
            ApplyCouponCartViewHolder validationCartViewHolder = (ApplyCouponCartViewHolder) holder;
            validationCartViewHolder.bindCoupon(couponCode, validationModel);
        } else if (holder instanceof CompleteMealCartViewHolder) {
            ((CompleteMealCartViewHolder) holder).bind((AddOnsCartItem) getItem(position));
        } else if (holder instanceof CartPriceViewHolder) {
            CartBilling cartBilling = (CartBilling) getItem(position);
            ((CartPriceViewHolder) holder).bind(cartBilling);
        } else if (holder instanceof ExploreMenuCartViewHolder) {
            ((ExploreMenuCartViewHolder) holder).startAnimation(animateExplore);
            animateExplore = false;
        } else if (holder instanceof CartInstructionsViewHolder) {
            AddInstructionModel model = (AddInstructionModel) getItem(position);
            ((CartInstructionsViewHolder) holder).bindInstructions(model);
        } else if(holder instanceof OptionalGoGreenViewHolder){
            ((OptionalGoGreenViewHolder) holder).bind((OptionalGoGreenConfig) getItem(position));
        }
    }
}
