/*
 * Shows a configurable product inside a deal flow: a tab strip of option titles kept in step with
 * a list of option rows, a price header and a proceed button. The inherited product is either
 * already set or fetched by product and category id. reloadConfiguration then builds a
 * ConfigurableCustomizer, restores saved bundle quantities from the product's stored JSON, and
 * feeds the tabs and adapter. Option changes come back through the listener methods to update
 * prices and tracking, and a press on cl_bg saves the picks on the product, hands it to the host
 * and closes the screen.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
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
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import androidx.lifecycle.ViewModelProvider;

import app.common.core.shared.support.util.SubCategoryListHelper;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ConfigureActions;
import app.core.common.support.internal.misc.DealCartViewModel;
import app.core.common.support.internal.misc.DealCartViewModelFactory;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.TabSmoothScroller;
import app.core.data.common.shared.util.AppBarOffsetListener;
import app.core.module.shared.common.util.ConfigurableCustomizer;
import app.core.module.shared.common.util.MenuScrollListener;
import app.core.common.support.internal.misc.ProductOption;

public class SubCategoryConfigurablePDPFragment extends ProductHeaderFragment implements TabLayout.OnTabSelectedListener, ConfigureActions.Listener {

	public static final int DEFAULT_SELECTION = 0;

	public CartTable cartTable;
	public CategoryModel category;
	/**
	 * Set in onAttach, which throws when the context is not a LoginHost, so the host is present
	 * once the fragment is attached.
	 */
	public SubCategoryConfigurablePDPFragment.LoginHost host;
	public ConfigureActions menuAdapter;
	/**
	 * Both ids stay 0 when the arguments lack them; they are used only when no product was handed
	 * over and one must be fetched.
	 */
	public int productId;
	public int categoryId;

	public SubCategoryConfigurablePDPFragment() {
	}

	@BindView(R.id.tv_snackbar_msg)
	public AppCompatTextView tvSnackBarMsg;
	@BindView(R.id.ll_error_container)
	public LinearLayout llNetworkError;

	@BindView(R.id.rv_menu_detail)
	public RecyclerView rvMenuDetail;
	@BindView(R.id.tb_customization)
	public TabLayout tabLayout;

	/**
	 * Kept so selectTab can remove and re-add the same listener that onViewCreated registers.
	 */
	public TabLayout.OnTabSelectedListener tabSelectedListener;

	public LinearLayoutManager menuLayoutManager;
	public RecyclerView.SmoothScroller smoothScroller;

	public boolean tabChangedByUser;

	public DealViewModel viewModel;
	public DealCartViewModel cartViewModel;

	/**
	 * Replaced by a new customizer on every reloadConfiguration; it is null until the first load,
	 * which the cl_bg click checks.
	 */
	public ConfigurableCustomizer configuration;
	public boolean isEditMode;
	public boolean isCustomizeAgain;

	@Override
	public int getCustomizeLayoutId() {
		return R.layout.layout_configurable_product_detail;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof SubCategoryConfigurablePDPFragment.LoginHost) {
			this.host = (SubCategoryConfigurablePDPFragment.LoginHost) context;
		} else {
			throw new IllegalStateException(ResourceProvider.Companion.getInstance(App.context).getString(R.string.host_must_implement_iloginhost));
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each argument is read only when its key is present, so absent keys leave the field at 0,
		// null or false.
		if (getArguments() != null && getArguments().containsKey("PRODUCT_ID")) {
			productId = getArguments().getInt("PRODUCT_ID");
		}
		if (getArguments() != null && getArguments().containsKey("CATEGORY_ID")) {
			categoryId = getArguments().getInt("CATEGORY_ID");
		}
		if (getArguments() != null && getArguments().containsKey("CART_TABLE")) {
			cartTable = getArguments().getParcelable("CART_TABLE");
		}
		if (getArguments() != null && getArguments().containsKey("IS_EDIT_MODE")) {
			isEditMode = getArguments().getBoolean("IS_EDIT_MODE");
		}
		if (getArguments() != null && getArguments().containsKey("IS_CUSTOMIZE_AGAIN")) {
			isCustomizeAgain = getArguments().getBoolean("IS_CUSTOMIZE_AGAIN");
		}
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		tvProceed.setText(getString(isEditMode ? R.string.update : R.string.proceed));
		tvProceed.setVisibility(View.VISIBLE);
		tvAddToCart.setVisibility(View.GONE);
		tvPrice.setVisibility(View.GONE);
		tvSavedDetails.setVisibility(View.GONE);

		DealViewModelFactory factoryConfigure = new DealViewModelFactory(new ProductRepository(AppComponent.getInstance()));
		viewModel = new ViewModelProvider(this, factoryConfigure).get(DealViewModel.class);

		DealCartViewModelFactory factoryCart = new DealCartViewModelFactory(new DealRepository(AppComponent.getInstance()));
		cartViewModel = new ViewModelProvider(this, factoryCart).get(DealCartViewModel.class);

		menuAdapter = new ConfigureActions(this);
		menuLayoutManager = new LinearLayoutManager(getContext());
		rvMenuDetail.setLayoutManager(menuLayoutManager);
		rvMenuDetail.setAdapter(menuAdapter);

		smoothScroller = new TabSmoothScroller(this, getActivity());

		rvMenuDetail.addOnScrollListener(new MenuScrollListener(this));

		appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
		// Stored before registering, so selectTab later detaches exactly this listener.
		tabSelectedListener = this;
		tabLayout.addOnTabSelectedListener(this);

		// Runs last because reloadConfiguration uses the adapter, the layout manager and the tab
		// layout set up above.
		loadProduct();
	}

	public final void loadProduct() {
		// The deal screen hands over the product of its step (with its pick state); only a
		// product asked for by id is fetched. Without a network the error panel is shown and
		// nothing is requested; tv_retry calls this again.
		if (product != null) {
			reloadConfiguration(false);
		} else if (StringUtils.isNetworkAvailable()) {
			showProgress();
			// Observing with the view lifecycle owner stops delivery once the view is destroyed.
			// The loaded product replaces the inherited field before the configuration is built.
			viewModel.loadProducts(productId, categoryId).observe(getViewLifecycleOwner(), event -> {
				hideProgress();
				product = event.getData();
				reloadConfiguration(false);
			});
		} else {
			showErrorMessage(getString(R.string.no_network_error_msg), true);
		}
	}

	/**
	 * Builds a fresh ConfigurableCustomizer for product. Unless isReset is set, it then restores
	 * the saved choices from the product's stored JSON. Finally it rebinds the header, price, tabs
	 * and list. A reset skips the restore, so the screen shows whatever build produced for isReset
	 * true.
	 */
	public final void reloadConfiguration(boolean isReset) {
		ConfigurableCustomizer customizer = new ConfigurableCustomizer();
		customizer.build(isReset, product);
		configuration = customizer;
		if (!isReset) {
			DealSelection customizationHelper = product.getSubCategoryListHelperUtil().customizationHelper;
			SubCategoryListHelper subCategoryListHelperUtil = product.getSubCategoryListHelperUtil();
			// Nothing is restored when no customization was saved; the freshly built options are
			// shown as they are.
			if (!StringUtils.isEmpty(customizationHelper.customizationJson)) {
				List<ProductOption> options = configuration.options;
				// restore the saved quantities of the bundle links
				try {
					// The saved JSON is read as an object keyed by the selected product's id. Its
					// "items" object maps option ids to objects that map link ids to objects with
					// a "qty" number. Only BundleProductOptions with a matching id, and links with
					// a matching id, get a value back.
					JSONObject savedJson = new JSONObject(customizationHelper.customizationJson);
					Iterator<String> keys = savedJson.keys();
					while (keys.hasNext()) {
						// The body does not use the iterated key. It runs once for each
						// object-valued key, as long as the selected product's id is also a key.
						if (savedJson.get(keys.next()) instanceof JSONObject
								&& savedJson.has(String.valueOf(subCategoryListHelperUtil.selectedProduct.getId()))) {
							JSONObject productJson = (JSONObject) savedJson.get(String.valueOf(subCategoryListHelperUtil.selectedProduct.getId()));
							if (productJson.has("items")) {
								JSONObject items = (JSONObject) productJson.get("items");
								customizationHelper.prepareOptions(options);
								Iterator<String> itemKeys = items.keys();
								while (itemKeys.hasNext()) {
									String optionId = itemKeys.next();
									JSONObject optionJson = (JSONObject) items.get(optionId);
									for (int i = 0; i < options.size(); i++) {
										if (options.get(i) instanceof BundleProductOptions) {
											BundleProductOptions bundleOption = (BundleProductOptions) options.get(i);
											// Integer.parseInt throws on a non-numeric key. Like a
											// failed cast below, this ends the restore in the
											// catch, and whatever was applied before the failure
											// stays.
											if (bundleOption.getId() == Integer.parseInt(optionId)) {
												List<ProductLinks> productLinksList = bundleOption.getProductLinksList();
												Iterator<String> linkKeys = optionJson.keys();
												while (linkKeys.hasNext()) {
													String linkId = linkKeys.next();
													JSONObject linkJson = (JSONObject) optionJson.get(linkId);
													for (int j = 0; j < productLinksList.size(); j++) {
														ProductLinks links = productLinksList.get(j);
														if (links.getId() == Integer.parseInt(linkId)) {
															if (links.getSubOptionList() == null) {
																// A link without sub options takes the saved qty
																// directly as its selected count, so the value must
																// be an integer JSON number or the cast throws.
																links.setSelected((Integer) linkJson.get("qty"));
															} else {
																// With sub options, qty is spread over the first
																// two: 0 clears both, 1 selects the first and clears
																// the second, and 2 selects both. Any other qty, for
																// example 3, leaves both as they were.
																int qty = (Integer) linkJson.get("qty");
																List<SubOption> subOptionList = links.getSubOptionList();
																if (subOptionList != null && subOptionList.size() > 0) {
																	SubOption firstOption = subOptionList.get(0);
																	if (qty == 0) {
																		firstOption.setSelected(0);
																	} else if (qty == 1 || qty == 2) {
																		firstOption.setSelected(1);
																	}
																	if (subOptionList.size() > 1) {
																		SubOption secondOption = subOptionList.get(1);
																		if (qty != 0 && qty != 1) {
																			if (qty == 2) {
																				secondOption.setSelected(1);
																			}
																		} else {
																			secondOption.setSelected(0);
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
				} catch (Exception e) {
					// a malformed saved customization keeps the default selection
				}
				// After the bundle quantities are restored, the configurable options are passed to
				// findItemForSelections. When it returns an item, that item's sku is selected;
				// otherwise the built selection stays.
				ArrayList<ConfigurableProductOption> configurableOptions = new ArrayList<>();
				for (int i = 0; i < options.size(); i++) {
					if (options.get(i) instanceof ConfigurableProductOption) {
						configurableOptions.add((ConfigurableProductOption) options.get(i));
					}
				}
				if (configurableOptions.size() > 0) {
					Item item = configuration.findItemForSelections(configurableOptions);
					if (item != null) {
						configuration.selectBySku(item.getSku());
					}
				}
				Log.d(DealSelection.TAG, "decodeConfigurableCustomization: ");
			}
		}
		bindProduct(product);
		if (configuration.selection != null && configuration.selection.selectedItem != null)
			setPriceHeader(configuration.selection.selectedItem.getFinalSpecialPrice());
		// Tabs are rebuilt from scratch so a reset or reload does not add duplicates. Tab i
		// carries the title of option i, and an option that is neither configurable nor bundle
		// gets an empty title.
		tabLayout.removeAllTabs();
		for (int i = 0; i < configuration.options.size(); i++) {
			ProductOption option = configuration.options.get(i);
			String title = option instanceof ConfigurableProductOption
					? ((ConfigurableProductOption) option).getTitle()
					: option instanceof BundleProductOptions ? ((BundleProductOptions) option).getTitle() : "";
			// After removeAllTabs the count equals i on each pass, so this index check passes
			// whenever tabLayout exists. Only the first tab added is marked selected, since the
			// count is 0 only for that one.
			if (tabLayout != null && i <= tabLayout.getTabCount()) {
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setText(title);
				tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
			}
		}
		onSelectionChanged(configuration);
		menuAdapter.setData(configuration);
	}

	@Override
	public void onScrollPositionChanged(int position) {
		// The position argument is not used: the tab follows the first visible row of the list,
		// and that row index is taken as the tab index.
		selectTab(menuLayoutManager.findFirstVisibleItemPosition());
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// A tab the user picks scrolls the list smoothly to the row with the same index.
		tabChangedByUser = true;
		smoothScroller.setTargetPosition(tab.getPosition());
		menuLayoutManager.startSmoothScroll(smoothScroller);
	}
	/**
	 * Moves the tab highlight without scrolling. The listener is removed around selectTab so that
	 * onTabSelected does not start a smooth scroll that would fight the user's own scroll. Nothing
	 * happens when the tab is already selected.
	 */
	public final void selectTab(int position) {
		if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
			tabLayout.removeOnTabSelectedListener(tabSelectedListener);
			tabLayout.selectTab(tabLayout.getTabAt(position), true);
			tabLayout.addOnTabSelectedListener(tabSelectedListener);
		}
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onBundleOptionSelected(BundleProductOptions option, boolean isDeselect) {
		// Tracking only: this method changes no price or label, and nothing is tracked before a
		// product is loaded.
		if (product != null) {
			viewModel.trackCustomization(product, null, null, option, isDeselect, null, category);
		}
	}

	@Override
	public void onTrackOption(String optionTitle, String optionValue, ConfigurableProductOption configurableProductOption) {
		// Tracking only, with the fixed source label "Listing"; it is skipped before a product is
		// loaded.
		if (product != null) {
			AnalyticsTracker.trackSwitchVariant(optionTitle, optionValue, product, configurableProductOption, "Listing");
		}
	}

	@Override
	public void onError(String msg) {
		showErrorMessage(msg);
	}

	@Override
	public void onSelectionChanged(PizzaCustomizer configuration) {
		// The adapter may call back when the fragment has no activity or view. getString and the
		// views need both, so such calls are dropped.
		if (getActivity() == null || getView() == null) {
			return;
		}
		float bundleExtraPrice = configuration.getBundleExtraPrice();
		setPrice(bundleExtraPrice);
		float totalPrice = configuration.getSelectedPrice();
		setPriceHeader(totalPrice);
		// The difference is shown only when it is positive. For example, a bundle extra of 30 and
		// a selected price of 20 give 10, which goes into the button text with the label and the
		// currency symbol. A bundle extra of 20 and a selected price of 30 give -10, so the plain
		// label is shown.
		float basePrice = bundleExtraPrice - totalPrice;
		if (basePrice > 0)
			tvProceed.setText(String.format(getString(R.string.format_deal_configure_price),
				isEditMode ? getString(R.string.update) : getString(R.string.proceed), StringUtils.formatPrice(basePrice), AppComponent.getInstance().currency.symbol()));
		else
			tvProceed.setText(isEditMode ? getString(R.string.update) : getString(R.string.proceed));
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onConfigurableOptionSelected(ConfigurableProductOption option, boolean isDeselect) {
		if (product != null) {
			viewModel.trackCustomization(product, null, option, null, isDeselect, null, category);
		}
	}

	/**
	 * The text is always set; the error panel is visible only when loading failed and hidden
	 * otherwise.
	 */
	public final void showErrorMessage(String error, boolean isLoadingFailed) {
		tvSnackBarMsg.setText(error);
		llNetworkError.setVisibility(isLoadingFailed ? View.VISIBLE : View.GONE);
	}

	@OnClick({R.id.tv_retry, R.id.nb_reset, R.id.cl_bg})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cl_bg: {
				// Ignored until both a product and its configuration are loaded.
				if (product == null || configuration == null) {
					break;
				}
				SubCategoryListHelper subCategoryListHelperUtil = product.getSubCategoryListHelperUtil();
				ConfigurableCustomizer customizer = configuration;
				// The customization is saved on the product's helper before the host receives the
				// product, so the receiver of onAddedToCart sees the customer's picks.
				subCategoryListHelperUtil.saveCustomization(customizer);
				List<ProductOption> options = customizer.options;
				// The helper's list is replaced, not appended to, with clones of the configurable
				// options, so later changes to this screen's options do not alter the saved
				// copies. An option that cannot be cloned is stored as the same instance.
				subCategoryListHelperUtil.configurableOptions.clear();
				for (int i = 0; i < options.size(); i++) {
					if (options.get(i) instanceof ConfigurableProductOption) {
						ConfigurableProductOption option = (ConfigurableProductOption) options.get(i);
						try {
							subCategoryListHelperUtil.configurableOptions.add((ConfigurableProductOption) option.clone());
						} catch (CloneNotSupportedException e) {
							subCategoryListHelperUtil.configurableOptions.add(option);
						}
					}
				}
				Log.d(DealRepository.TAG, "addToCartDealConfigurableTypeProduct: ");
				host.onAddedToCart(product);
				host.closeScreen();
				break;
			}
			case R.id.nb_reset:
				if (product != null) {
					// Reset rebuilds with isReset true, which skips restoring the saved JSON, and
					// then tracks the reset; it does nothing without a product.
					reloadConfiguration(true);
					viewModel.trackCustomizationReset(product);
				}
				break;
			case R.id.tv_retry:
				// Retry repeats loadProduct, which shows the error panel again if there is still
				// no network.
				loadProduct();
				break;
		}
	}


	/**
	 * Callback that should be implemented by the hosting
	 * activity in order to allow for interaction between the hosted fragment and
	 * the controlling activity.
	 */
	public interface LoginHost extends BaseHost {
		/**
		 * The customer's choices are kept on the product: the sub-category screen takes it as
		 * its step's pick (SubCategoryPDPFragment.onDealSelected).
		 */
		void onAddedToCart(ProductDbDto product);

		/**
		 * Called right after onAddedToCart when the customer confirms through cl_bg.
		 */
		void closeScreen();
	}
}
