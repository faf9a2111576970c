/*
 * Shows a deal product's configurable customization as a scrolling list of option sections, with a
 * tab strip kept in step with it, and hands the finished selection to the hosting activity.
 * onViewCreated builds the two view models, the adapter, the scroller and the listeners, then
 * calls loadCustomization. That method builds a DealCustomizer for productLinks, may restore saved
 * quantities from JSON, rebuilds the tabs and feeds the adapter. Tab taps smooth-scroll the list,
 * and list scrolls reselect the tab with the tab listener detached so the two don't trigger each
 * other. The background click saves the customization into the links' helper and then calls the
 * host's addToCart and onCartUpdated.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.core.common.support.internal.misc.AppComponent;
import app.core.data.common.shared.util.AppBarOffsetListener;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ConfigureActions;
import app.core.common.support.internal.misc.DealCartViewModel;
import app.core.common.support.internal.misc.DealCartViewModelFactory;
import app.shared.core.common.base.support.DealCustomizer;
import app.core.main.shared.common.util.DealListHelperUtil;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.core.common.support.internal.misc.FailureMessageObserver;
import app.core.module.shared.common.util.MenuScrollListener;
import app.core.common.support.internal.misc.DealDetailViewBase;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.ProductOption;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.SelectionState;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

/**
 * Deal product detail screen for configurable products, showing one tab per option section.
 */
public class DealConfigurableProductDetailFragment extends ProductHeaderFragment implements ConfigureActions.Listener, TabLayout.OnTabSelectedListener {

    public static final int DEFAULT_POSITION = 0;
    /**
     * DealCartViewModel; its repository is checked non-null before each customization load and
     * each save.
     */
    public DealCartViewModel dealViewModel;
    /**
     * DealViewModel, used here only for tracking calls: customization, reset and variant switch.
     */
    public DealViewModel cartViewModel;

    /**
     * Holds one tab per option section, at the same index as the option; all tabs are removed and
     * re-added on every loadCustomization.
     */
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;

    /**
     * Gets the current configuration through setData at the end of each load, and reports
     * selections back to this fragment as its listener.
     */
    public ConfigureActions menuAdapter;
    /**
     * Replaced by a new DealCustomizer on every load; onSelectionChanged, the price header and the
     * background click all read this instance.
     */
    public DealCustomizer configuration;

    public LinearLayoutManager menuLayoutManager;
    /**
     * Reused for every tab tap, with its target position set just before each smooth scroll.
     */
    public RecyclerView.SmoothScroller smoothScroller;
    /**
     * Set in onAttach, which throws if the context is not a Host, so it is non-null whenever a
     * click can reach it.
     */
    public Host host5;
    public boolean tabSelectedByUser;
    /**
     * Always this fragment; selectTab removes and re-adds it around programmatic selection.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    public ProductDbDto productDto;
    public ProductLinks productLinks;


    public CartTable cartTable;
    /**
     * Read from the arguments; when true the button reads "update" instead of "proceed".
     */
    public boolean isEditMode;
    /**
     * When true, the first load uses defaults and skips any saved JSON customization.
     */
    public boolean isCustomizeAgain;


    /**
     * Tracked only when productLinks exists; the option goes in the configurable slot, and the
     * bundle slot is null.
     */
    @Override
    public void onConfigurableOptionSelected(ConfigurableProductOption option, boolean withAction) {
        if (this.productLinks != null) {
            cartViewModel.trackCustomization(null, this.productLinks, option, null, withAction, productDto, null);

        }
    }

    @Override
    public int getCustomizeLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    /**
     * The passed index is not used; the first visible row decides the tab, since the code treats
     * list positions and tab indexes as the same.
     */
    @Override
    public void onScrollPositionChanged(int selected) {
        int position = menuLayoutManager.findFirstVisibleItemPosition();
        selectTab(position);
    }

    @Override
    public void onError(String section) {
        showErrorMessage(section);
    }

    /**
     * Only user taps reach this, because selectTab detaches this listener; the list then
     * smooth-scrolls to the row at the tab's index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabSelectedByUser = true;
        int pos = tab.getPosition();
        smoothScroller.setTargetPosition(pos);
        menuLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Same as the configurable case, but the option goes in the bundle slot.
     */
    @Override
    public void onBundleOptionSelected(BundleProductOptions bundleProductOptions, boolean withAction) {
        if (this.productLinks != null) {
            cartViewModel.trackCustomization(null, this.productLinks, null, bundleProductOptions, withAction, productDto, null);
        }
    }

    /**
     * Called from onViewCreated and from reset. Order matters: the saved state is restored, then
     * the header is bound and priced, then the tabs are rebuilt, the price label is refreshed and
     * the progress is hidden. The adapter gets the data last.
     */
    public final void loadCustomization(boolean isLoadDefault) {

        // A missing repository throws NullPointerException here, before configuration is replaced.
        Objects.requireNonNull(dealViewModel.repository);
        DealCustomizer loaded = new DealCustomizer();
        loaded.load(isLoadDefault, productLinks);
        configuration = loaded;

        // Saved state is applied only on a non-default load when the links carry a helper; reset
        // and customize-again skip this block.
        if (!isLoadDefault && productLinks != null) if (productLinks.getDealListHelperUtil() != null) {
            DealSelection selection = productLinks.getDealListHelperUtil().dealSelection;
            PizzaCustomizer current = configuration;
            DealListHelperUtil helper = productLinks.getDealListHelperUtil();
            if (!StringUtils.isEmpty(selection.customizationJson)) {
                List<ProductOption> options = current.options;
                // restore the saved quantities of the bundle product links from the stored JSON
                try {
                    JSONObject saved = new JSONObject(selection.customizationJson);
                    Iterator<String> keys = saved.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // The entry used is always the one under helper.product's id, whatever the
                        // current key. So the block runs for each object-valued top-level key
                        // while that id is present.
                        if (saved.get(key) instanceof JSONObject
                                && saved.has(String.valueOf(helper.product.getId()))) {
                            JSONObject deal = (JSONObject) saved.get(String.valueOf(helper.product.getId()));
                            // Expected shape is {productId: {"items": {optionId: {linkId: {"qty":
                            // n}}}}}; for example {"12":{"items":{"5":{"40":{"qty":2}}}}} sets
                            // link 40 of bundle option 5 to 2.
                            if (deal.has("items")) {
                                JSONObject items = (JSONObject) deal.get("items");
                                // Runs on the option list before any quantity is written into it.
                                selection.prepareOptions(options);
                                Iterator<String> itemKeys = items.keys();
                                while (itemKeys.hasNext()) {
                                    String optionId = itemKeys.next();
                                    JSONObject optionJson = (JSONObject) items.get(optionId);
                                    for (int i = 0; i < options.size(); i++) {
                                        if (!(options.get(i) instanceof BundleProductOptions)) {
                                            continue;
                                        }
                                        BundleProductOptions bundle = (BundleProductOptions) options.get(i);
                                        // A non-numeric key makes parseInt throw; the catch below
                                        // then ends the restore, and any values already set stay.
                                        if (bundle.getId() != Integer.parseInt(optionId)) {
                                            continue;
                                        }
                                        List<ProductLinks> linksList = bundle.getProductLinksList();
                                        Iterator<String> linkKeys = optionJson.keys();
                                        while (linkKeys.hasNext()) {
                                            String linkId = linkKeys.next();
                                            JSONObject linkJson = (JSONObject) optionJson.get(linkId);
                                            for (int k = 0; k < linksList.size(); k++) {
                                                ProductLinks links = linksList.get(k);
                                                if (links.getId() == Integer.parseInt(linkId)) {
                                                    if (links.getSubOptionList() == null) {
                                                        // A "qty" that is not an Integer throws
                                                        // ClassCastException, which the same catch absorbs.
                                                        links.setSelected((Integer) linkJson.get("qty"));
                                                    } else {
                                                        // The quantity is spread over the first two
                                                        // sub-options: 0 clears both, 1 selects only the
                                                        // first, and 2 selects both. Any other value leaves
                                                        // them as they were.
                                                        int qty = (Integer) linkJson.get("qty");
                                                        List<SubOption> subOptionList = links.getSubOptionList();
                                                        if (subOptionList != null && subOptionList.size() > 0) {
                                                            SubOption first = subOptionList.get(0);
                                                            if (qty == 0) {
                                                                first.setSelected(0);
                                                            } else if (qty == 1 || qty == 2) {
                                                                first.setSelected(1);
                                                            }
                                                            if (subOptionList.size() > 1) {
                                                                SubOption second = subOptionList.get(1);
                                                                if (qty == 0 || qty == 1) {
                                                                    second.setSelected(0);
                                                                } else if (qty == 2) {
                                                                    second.setSelected(1);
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
                } catch (Exception e) {
                    // an unreadable saved customization is ignored
                }
                // This step is outside the try, so it runs even when the JSON failed. The item
                // matching the current configurable choices is found and selected by its SKU.
                ArrayList<ConfigurableProductOption> list = new ArrayList<>();
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i) instanceof ConfigurableProductOption) {
                        list.add((ConfigurableProductOption) options.get(i));
                    }
                }
                if (list.size() > 0) {
                    Item item = current.findItemForSelections(list);
                    if (item != null) {
                        current.selectBySku(item.getSku());
                    }
                }
                Log.d(DealSelection.TAG, "decodeConfigurableCustomization: ");
            }
        }

        if (productLinks != null) {
            bindLinks(productLinks);

        }


        // The header first shows the selected item's final special price; onSelectionChanged later
        // sets the header again from getSelectedPrice.
        SelectionState selectionState = configuration.selection;
        if (selectionState != null) {
            Item selectedItem = selectionState.selectedItem;
            if (selectedItem != null) {
                setPriceHeader(selectedItem.getFinalSpecialPrice());
            }
        }

        PizzaCustomizer customizer = configuration;
        // Titles come from configurable or bundle options, and any other option type gets an empty
        // title. Only the first tab added is selected, because the count is zero only then.
        tabLayout.removeAllTabs();
        for (int i = 0; i < customizer.options.size(); i++) {
            String title = "";
            if (customizer.options.get(i) instanceof ConfigurableProductOption) {
                title = ((ConfigurableProductOption) customizer.options.get(i)).getTitle();

            } else if (customizer.options.get(i) instanceof BundleProductOptions) {
                title = ((BundleProductOptions) customizer.options.get(i)).getTitle();

            }
            // With the tabs cleared and one added per pass, the count equals i on each pass, so
            // every option gets a tab at its own index.
            if (tabLayout != null && i <= tabLayout.getTabCount()) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(title);
                tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
            }
        }
        // The price label is refreshed after the tabs exist and before the adapter receives the
        // data.
        onSelectionChanged(configuration);

        hideProgress();
        menuAdapter.setData(configuration);
    }


    /**
     * Does nothing when the tab is already selected. Otherwise it selects the tab without firing
     * onTabSelected, so a scroll-driven change does not start another smooth scroll.
     */
    public final void selectTab(int position) {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabLayout.selectTab(tabLayout.getTabAt(position), true);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

        }
    }


    @Override
    public void onSelectionChanged(final PizzaCustomizer ui) {
        if (getActivity() != null && getView() != null && ui != null) {
            float price = ui.getBundleExtraPrice();
            setPrice(price);
            setPriceHeader(ui.getSelectedPrice());
            if (price > 0) {
                tvProceed.setText(String.format(
                        getString(R.string.format_deal_configure_price),
                        isEditMode ? getString(R.string.update) : getString(R.string.proceed),
                        StringUtils.formatPrice(price), AppComponent.getInstance().settings.getCurrency()));
            } else {
                tvProceed.setText(isEditMode ? getString(R.string.update) : getString(R.string.proceed));
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Host) {
            host5 = (Host) context;
        } else {
            throw new IllegalStateException(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getArguments() != null) && getArguments().containsKey("PRODUCT_ID")) {
            int productId = getArguments().getInt("PRODUCT_ID");
        }

        if ((getArguments() != null) && getArguments().containsKey("CATEGORY_ID")) {
            int categoryId = getArguments().getInt("CATEGORY_ID");
        }
        if ((getArguments() != null) && getArguments().containsKey("CART_TABLE")) {
            cartTable = getArguments().getParcelable("CART_TABLE");
        }
        if ((getArguments() != null) && getArguments().containsKey("IS_EDIT_MODE")) {
            isEditMode = getArguments().getBoolean("IS_EDIT_MODE");
        }
        if ((getArguments() != null) && getArguments().containsKey("IS_CUSTOMIZE_AGAIN")) {
            isCustomizeAgain = getArguments().getBoolean("IS_CUSTOMIZE_AGAIN");
        }
    }


    @OnClick({R.id.cl_bg, R.id.nb_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_bg: {
                // Requires productLinks and its helper to be non-null. The customization is saved
                // into the helper before the configurable options are copied.
                DealListHelperUtil helper = productLinks.getDealListHelperUtil();
                DealCustomizer customizer = configuration;
                Objects.requireNonNull(dealViewModel.repository);
                helper.dealSelection.saveCustomization(helper, customizer);
                List<ProductOption> options = customizer.options;
                // The list is replaced with clones, so later edits on this screen do not change
                // what was saved; an option that can't be cloned is stored as the same instance.
                helper.configurableOptions.clear();
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i) instanceof ConfigurableProductOption) {
                        ConfigurableProductOption option = (ConfigurableProductOption) options.get(i);
                        try {
                            helper.configurableOptions.add((ConfigurableProductOption) option.clone());
                        } catch (CloneNotSupportedException e) {
                            helper.configurableOptions.add(option);
                        }
                    }
                }
                Log.d(DealRepository.TAG, "addToCartDealConfigurableTypeProduct: ");
                // addToCart comes before onCartUpdated, so the host sees the cart change before it
                // is told to refresh.
                host5.addToCart(productLinks);
                host5.onCartUpdated();

                break;
            }
            case R.id.nb_reset:
                if (this.productLinks != null) {
                    // Rebuilds everything from defaults, discarding the current selections, then
                    // tracks the reset.
                    loadCustomization(true);
                    cartViewModel.trackLinksCustomizationReset(productLinks);
                }
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button label and header visibility are set before loading, and loadCustomization
        // later overwrites the label with the price-aware one.
        tvProceed.setText(getString(isEditMode ? R.string.update : R.string.proceed));
        tvProceed.setVisibility(View.VISIBLE);
        tvAddToCart.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        tvSaved.setVisibility(View.GONE);
        tvSavedDetails.setVisibility(View.GONE);

        // view models are taken from the store, or created through their factory when missing
        DealCartViewModelFactory dealFactory = new DealCartViewModelFactory(
                new DealRepository(
                        AppComponent.getInstance()
                )
        );
        dealViewModel = new ViewModelProvider(this, dealFactory).get(DealCartViewModel.class);
        // Observed with the view's lifecycle, so failure messages stop arriving once the view is
        // destroyed.
        dealViewModel.failureMessage.observe(getViewLifecycleOwner(), new FailureMessageObserver(this));
        dealViewModel.init();

        DealViewModelFactory cartFactory = new DealViewModelFactory(
                new ProductRepository(
                        AppComponent.getInstance()
                )
        );
        cartViewModel = new ViewModelProvider(this, cartFactory).get(DealViewModel.class);

        menuAdapter = new ConfigureActions(this);
        menuLayoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(menuLayoutManager);
        rvMenuDetail.setAdapter(menuAdapter);
        // DealDetailViewBase serves as the smooth scroller that onTabSelected aims at a tab's row.
        smoothScroller = new DealDetailViewBase(this, getActivity());
        rvMenuDetail.addOnScrollListener(new MenuScrollListener(this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        tabSelectedListener = this;
        // Attached before the first load, so the first tab is added with a listener in place.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        if (isCustomizeAgain) {
            loadCustomization(true);
        } else {
            loadCustomization(false);
        }
    }


    @Override
    public void onTrackOption(String source, String sku, ConfigurableProductOption configurableProductOption) {
        if (this.productLinks != null) {
            // Variant switches are tracked with the fixed label "Listing" and only when
            // productLinks exists.
            cartViewModel.trackVariantSwitch(source, sku, this.productLinks, configurableProductOption, "Listing");
        }

    }


    /**
     * Contract the attaching activity must meet; addToCart receives the deal's product links.
     */
    public interface Host extends BaseHost {
        void addToCart(ProductLinks cartTable);

        void onCartUpdated();
    }

    @Override
    public void onRefresh() {

    }

}
