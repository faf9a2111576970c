/*
 * Shows a product customization screen in which a tab row sits above a RecyclerView of
 * customization sections, with price text and a reset button. onAttach requires the host to
 * implement CustomizeItemsHost, and onCreate copies the mode, product id, category id and scroll
 * flag from the arguments. onViewCreated gets activity-scoped view models, builds the adapter,
 * layout manager and smooth scroller, and wires the tab, scroll and app bar listeners. Tapping a
 * tab smooth-scrolls the list to the row with the same index, while selectTab moves the tab
 * highlight without starting that scroll. Reset empties the adapter and rebuilds customization
 * data through a CustomizationHelper, branching on the product's type id.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.CustomizationData;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.ui.MenuBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.core.common.support.internal.misc.AppBarOffsetListener;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartEntity;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CustomizationAdapter;
import app.shared.common.support.core.classes.CustomizationHelper;
import app.core.common.support.internal.misc.CustomizationRelation;
import app.core.common.support.internal.misc.CustomizeItemsDefault;
import app.core.common.support.internal.misc.CustomizeItemsScrollListener;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.shared.common.support.core.classes.DetailMenuItem;
import app.shared.common.support.core.classes.ItemComparators;
import app.core.common.support.internal.misc.ParentActivity;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;

public class CustomizeItemsFragmentMenu extends MenuBaseFragment implements TabLayout.OnTabSelectedListener, CustomizationAdapter.Listener {

    /**
     * Argument keys read in onCreate; the edit flag uses the literal key "mode" instead of a
     * constant.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String SCROLL_TO_ADDON = "scroll_to_addon";
    /**
     * These view fields are assigned by CustomizeItemsFragmentMenu_ViewBinding and set back to
     * null when it unbinds.
     */
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;
    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity.
     */
    public CartViewModel viewModel;
    /**
     * Read from the "mode" argument; true switches the action button text to update_cart instead
     * of add_to_cart.
     */
    public boolean editMode;
    public int categoryId;
    public int productId;
    public boolean scrollToAddon;
    /**
     * Set in onAttach; attaching fails before this can stay null.
     */
    public CustomizeItemsHost host2;
    /**
     * Set to true whenever a tab tap starts a smooth scroll; this class never sets it back.
     */
    public boolean scrolling = false;
    public CustomizationAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Despite its name, this holds a SmoothScroller (a CustomizeItemsDefault built in
     * onViewCreated), and each tab selection reuses it with a new target position.
     */
    public RecyclerView.SmoothScroller scrollListener;
    public List<DetailMenuItem> menuItems;
    /**
     * Holds this fragment, so selectTab can detach and reattach the exact listener instance that
     * onViewCreated registered.
     */
    public TabLayout.OnTabSelectedListener tabListener;
    /**
     * Set when the reset button is pressed.
     */
    public boolean resetPending = false;
    /**
     * The last values passed to updatePriceText.
     */
    public float price, savedAmount;

    @Override
    public int getCustomLayoutId() {
        return R.layout.layout_customization;
    }

    /**
     * Moves the tab highlight to match the list without scrolling back: the listener is removed so
     * selectTab does not reach onTabSelected, then re-added. For example, with tab 0 selected and
     * position 2, tab 2 becomes selected silently; when position is already selected or the views
     * are unbound, nothing happens.
     */
    public static void selectTab(CustomizeItemsFragmentMenu customizeItemsFragment, int position) {

        if (customizeItemsFragment.tabLayout != null && customizeItemsFragment.tabLayout.getSelectedTabPosition() != position) {
            customizeItemsFragment.tabLayout.removeOnTabSelectedListener(customizeItemsFragment.tabListener);
            customizeItemsFragment.tabLayout.selectTab(customizeItemsFragment.tabLayout.getTabAt(position), true);
            customizeItemsFragment.tabLayout.addOnTabSelectedListener(customizeItemsFragment.tabListener);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Flagged before the scroll starts so the flag is already set while the scroll runs.
        scrolling = true;

        // The tab index is used directly as the adapter position, so tab i must correspond to list
        // row i.
        scrollListener.setTargetPosition(tab.getPosition());
        layoutManager.startSmoothScroll(scrollListener);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Stores both amounts and writes the same formatted price into tvPrice and tvPriceHeader. The
     * saved text changes only when savedAmount is non-zero and smaller than price. For example,
     * price 100 and saved 20 shows 20 as saved, but price 20 and saved 20 gives 0, so tvSaved
     * keeps whatever it showed before.
     */
    public void updatePriceText(float price, float savedAmount) {
        this.price = price;
        this.savedAmount = savedAmount;
        if (savedAmount != 0 && price - savedAmount > 0) {
            tvSaved.setText(String.format(ThemeColors.builder.from(App.appContext).getString(R.string.you_saved), StringUtils.formatPrice(savedAmount), AppComponent.get().configManager.getCurrencySymbol()));
        }

        tvPrice.setText(String.format(ThemeColors.builder.from(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(price), AppComponent.get().configManager.getCurrencySymbol()));
        tvPriceHeader.setText(String.format(ThemeColors.builder.from(App.appContext).getString(R.string.txt_product_price), StringUtils.formatPrice(price), AppComponent.get().configManager.getCurrencySymbol()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement CustomizeItemsHost; any other context throws
        // IllegalStateException during attach.
        if (context instanceof CustomizeItemsHost) {
            host2 = (CustomizeItemsHost) context;
        } else {
            throw new IllegalStateException(ThemeColors.builder.from(App.appContext).getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ParentActivity parentActivity = (ParentActivity) getActivity();

        // Each argument is read only when its key is present, so a missing key leaves the field
        // default of false or 0.
        if (getArguments() != null && getArguments().containsKey("mode")) {
            editMode = getArguments().getBoolean("mode");
        }
        if (getArguments() != null && getArguments().containsKey(PRODUCT_ID)) {
            productId = getArguments().getInt(PRODUCT_ID);
        }
        if (getArguments() != null && getArguments().containsKey(CATEGORY_ID)) {
            categoryId = getArguments().getInt(CATEGORY_ID);
        }
        if (getArguments() != null && getArguments().containsKey(SCROLL_TO_ADDON)) {
            scrollToAddon = getArguments().getBoolean(SCROLL_TO_ADDON);
        }
    }

    @OnClick({R.id.tv_add_to_cart, R.id.nb_reset, R.id.cl_view_cart})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add_to_cart || view.getId() == R.id.cl_view_cart) {
            throw null;
        } else if (view.getId() == R.id.nb_reset) {
            // Reset first empties the tabs, the adapter's lists and maps, and its selection, then
            // notifies the adapter so the list clears before the data is rebuilt.
            resetPending = true;
            menuItems = null;
            tabLayout.removeAllTabs();
            adapter.items.clear();
            adapter.childItems.clear();
            adapter.actualProductsMap.clear();
            adapter.headerItems.clear();
            adapter.configItemSelected = null;
            adapter.notifyDataSetChanged();
            adapter.lastSelection = null;
            adapter.lastSelection = null;
            // A fresh helper is built with null inputs and index -1; only editMode carries over
            // from this fragment.
            CustomizationHelper helper = new CustomizationHelper(null, null, null, -1, editMode);
            adapter.customizationHelper = helper;
            // The type id is compared case-insensitively against "configurable", "bundle_group"
            // and "bundle"; any other type adds nothing to customizationList.
            if (helper.product.getTypeId().equalsIgnoreCase("configurable")) {
                List customizationList = helper.customizationList;
                ArrayList list = new ArrayList<>();
                List<Item> itemsList = helper.product.getItemsList();
                helper.itemsList = itemsList;
                CartEntity cartItem = helper.cartItem;
                int selectedItem;
                List<ConfigurableProductOption> options;
                // The selection source is chosen in priority order: the cart item's saved
                // customization, then the cart item's product, then the helper's own
                // customization, then the helper's product.
                if (cartItem != null) {
                    CustomizationRelation relation = cartItem.customization;
                    if (relation != null) {
                        CustomizationUiDto uiDto = relation.uiDto;
                        selectedItem = uiDto.selectedItem;
                        options = uiDto.getConfigurableProductOptions();
                    } else {
                        selectedItem = cartItem.product.getSelectedItem();
                        options = helper.cartItem.product.getConfigurableProductOptions();
                    }
                } else {
                    CustomizationRelation relation = helper.customization;
                    selectedItem = relation == null ? helper.product.getSelectedItem() : relation.uiDto.selectedItem;
                    CustomizationRelation optionsRelation = helper.customization;
                    options = optionsRelation == null ? helper.product.getConfigurableProductOptions() : optionsRelation.uiDto.getConfigurableProductOptions();
                }
                // The configurable branch passes the same list for both item arguments, while
                // bundle_group passes the chosen items together with the product's own items.
                helper.selectItems(itemsList, itemsList, selectedItem);
                list.addAll(helper.buildConfigurableOptions(options));
                customizationList.addAll(list);
            } else if (helper.product.getTypeId().equalsIgnoreCase("bundle_group")) {
                List customizationList = helper.customizationList;
                ArrayList list = new ArrayList<>();
                CartEntity cartItem = helper.cartItem;
                List<Item> items;
                List<ConfigurableProductOption> options;
                int selectedItem;
                if (cartItem != null) {
                    CustomizationRelation relation = cartItem.customization;
                    if (relation != null) {
                        items = relation.uiDto.getItemsList();
                        options = helper.cartItem.customization.uiDto.getConfigurableProductOptions();
                        selectedItem = helper.cartItem.customization.uiDto.selectedItem;
                    } else {
                        items = cartItem.product.getItemsList();
                        options = helper.cartItem.product.getConfigurableProductOptions();
                        selectedItem = helper.cartItem.product.getSelectedItem();
                    }
                } else {
                    // Without a cart item, each of items, options and selectedItem comes from the
                    // helper's customization when it exists and from the product otherwise.
                    CustomizationRelation relation = helper.customization;
                    if (relation == null) {
                        items = helper.product.getItemsList();
                    } else {
                        items = relation.uiDto.getItemsList();
                    }
                    CustomizationRelation optionsRelation = helper.customization;
                    options = optionsRelation == null ? helper.product.getConfigurableProductOptions() : optionsRelation.uiDto.getConfigurableProductOptions();
                    CustomizationRelation selectionRelation = helper.customization;
                    selectedItem = selectionRelation == null ? helper.product.getSelectedItem() : selectionRelation.uiDto.selectedItem;
                }
                helper.itemsList = items;
                helper.selectItems(items, helper.product.getItemsList(), selectedItem);
                list.addAll(helper.buildConfigurableOptions(options));
                customizationList.addAll(list);
            } else if (helper.product.getTypeId().equalsIgnoreCase("bundle")) {
                List customizationList = helper.customizationList;
                CartEntity cartItem = helper.cartItem;
                List<BundleProductOptions> options;
                if (cartItem != null) {
                    CustomizationRelation relation = cartItem.customization;
                    if (relation != null) {
                        options = relation.uiDto.getBundleProductOptions();
                    } else {
                        options = cartItem.product.getBundleProductOptions();
                    }
                } else {
                    CustomizationRelation relation = helper.customization;
                    if (relation == null) {
                        options = helper.product.getBundleProductOptions();
                    } else {
                        options = relation.uiDto.getBundleProductOptions();
                    }
                }
                // The chosen bundle options are mapped onto the product's own options before rows
                // are built, and the rows are then sorted by ItemComparators.SORT_ORDER.
                helper.mapBundleOptions(options, helper.product.getBundleProductOptions());
                List bundleItems = helper.buildBundleOptions(options);
                Collections.sort(bundleItems, ItemComparators.SORT_ORDER);
                customizationList.addAll(bundleItems);
            }
            // The helper's list, selected config item, item map and product map are copied into
            // customizationData, and the adapter then takes its product map and config selection
            // from that object.
            helper.customizationData.setCustomizationData(helper.customizationList);
            helper.customizationData.setcOnfigItemSelected(helper.configItemSelected);
            helper.customizationData.setItemHashMap(helper.itemHashMap);
            helper.customizationData.setActualProductsMap(helper.actualProductsMap);
            CustomizationData data = helper.customizationData;
            adapter.actualProductsMap = data.getActualProductsMap();
            adapter.configItemSelected = data.getcOnfigItemSelected();
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws NullPointerException when no house is selected in preferences.
        Objects.requireNonNull(AppPreferences.getSelectedHouse());
        tvSaved.setVisibility(View.VISIBLE);

        // Activity-scoped view model lookup, as done by ViewModelProvider.get
        ComponentActivity activity = getActivity();
        DealViewModelFactory dealFactory = new DealViewModelFactory(new ProductRepository(AppComponent.get()));
        DealViewModel dealViewModel = new ViewModelProvider(getActivity(), dealFactory).get(DealViewModel.class);

        CartViewModelFactory cartFactory = new CartViewModelFactory(new CartRepositoryHolder(AppComponent.get()));
        viewModel = new ViewModelProvider(getActivity(), cartFactory).get(CartViewModel.class);
        // The cart view model is initialised with this class's simple name, then loads its data
        // and records the screen name, in that order.
        viewModel.init(getActivity(), CustomizeItemsFragmentMenu.class.getSimpleName());
        viewModel.loadData();
        viewModel.setScreenName("Customization");
        initViews();

        if (editMode) {
            ViewUtils.setButtonText(ThemeColors.builder, App.appContext, R.string.update_cart, tvAddToCart);
        } else {
            ViewUtils.setButtonText(ThemeColors.builder, App.appContext, R.string.add_to_cart, tvAddToCart);
        }

        // This fragment is passed twice, once as its owner and once as the
        // CustomizationAdapter.Listener it implements.
        adapter = new CustomizationAdapter(this, this);
        layoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(adapter);
        // CustomizeItemsDefault is the smooth scroller that onTabSelected reuses, so it must exist
        // before a tab can be selected.
        CustomizeItemsDefault snapHelper = new CustomizeItemsDefault(this, getActivity());
        this.scrollListener = snapHelper;
        // tabListener is stored before registration, so selectTab later removes and re-adds the
        // same instance.
        tabListener = this;
        tabLayout.addOnTabSelectedListener(this);

        // Both the list scroll listener and the app bar offset listener receive this fragment, so
        // they can reach its public fields.
        rvMenuDetail.addOnScrollListener(new CustomizeItemsScrollListener(this));


        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

    }

    /**
     * Declares no methods of its own; hosts need only what BaseHost requires.
     */
    public interface CustomizeItemsHost extends BaseHost {
    }
}
