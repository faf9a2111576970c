/*
 * Shows a deal product's bundle steps as tabs above a scrolling list, lets the user pick
 * quantities in each step, and then hands the deal to the hosting activity. onViewCreated builds
 * both view models, the adapter and the scroll wiring, then calls loadDealOptions. That method
 * builds a fresh BundleCartItem, may restore quantities from the saved customization JSON, adds
 * one tab per bundle option and gives the selection to menuAdapter. The tabs and the list scroll
 * each other. The add-to-cart view's tag holds a blocking message: the limit callbacks set it and
 * enableAddToCart clears it.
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
import com.sydevan.me.data.model.MsgModel;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.core.data.common.shared.util.AppBarOffsetListener;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.BundleCartItem;
import app.core.common.support.internal.misc.DealBundleHelper;
import app.core.common.support.internal.misc.DealCartViewModel;
import app.core.common.support.internal.misc.DealCartViewModelFactory;
import app.core.main.shared.common.util.DealListHelperUtil;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import common.MenuAdapter;
import common.MenuScrollListener;
import app.core.common.support.internal.misc.DealDetailViewBase;
import app.core.common.support.internal.misc.ProductItemBase;
import app.core.common.support.internal.misc.ProductOption;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import common.ViewStateObserver;

public class DealSimpleProductDetailFragment extends ProductHeaderFragment
        implements MenuAdapter.Listener, TabLayout.OnTabSelectedListener {
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;
    public LinearLayoutManager layoutManager;
    public RecyclerView.SmoothScroller smoothScroller;
    public TabLayout.OnTabSelectedListener tabSelectionListener;
    public MenuAdapter menuAdapter;
    public DealCartViewModel configViewModel;

    /**
     * Holds the current deal choices and is shared with menuAdapter; loadDealOptions replaces it,
     * while the reset button empties it in place.
     */
    public BundleCartItem dealSelection;

    public CartTable cartItem;
    public boolean isCustomizeAgain;
    public boolean isEditMode;
    public DealViewModel cartViewModel;
    /**
     * Set to true by onTabSelected; nothing in this class sets it back to false.
     */
    public boolean tabSelectedByUser;
    /**
     * Assigned in onAttach, so it is non-null once the fragment is attached.
     */
    public Host host;
    public ProductLinks product2;
    public ProductDbDto productDto;
    @Override
    public void onCreate( Bundle state ) {
        super.onCreate( state );
        if( getArguments() != null && getArguments().containsKey( "PRODUCT_ID" ) ) {
            getArguments().getInt( "PRODUCT_ID" );
        }
        if( getArguments() != null && getArguments().containsKey( "CATEGORY_ID" ) ) {
            getArguments().getInt( "CATEGORY_ID" );
        }

        if( getArguments() != null && getArguments().containsKey( "CART_TABLE" ) ) {
            cartItem = getArguments().getParcelable( "CART_TABLE" );

        }

        if( getArguments() != null && getArguments().containsKey( "IS_EDIT_MODE" ) ) {
            isEditMode = getArguments().getBoolean( "IS_EDIT_MODE" );

        }
        if( getArguments() != null && getArguments().containsKey( "IS_CUSTOMIZE_AGAIN" ) ) {
            isCustomizeAgain = getArguments().getBoolean( "IS_CUSTOMIZE_AGAIN" );
        }
    }

    @OnClick( { R.id.nb_reset, R.id.cl_bg } )
    public void onViewClicked( View view ) {
        switch( view.getId() ) {
            case R.id.nb_reset:
                if( product2 != null ) {
                    // Empties both lists of the existing item and rebuilds its required data, so
                    // the adapter keeps the same object, now back at its starting state.
                    ProductItemBase dealSelection = this.dealSelection;
                    dealSelection.optionCopies.clear();
                    dealSelection.bundleOptions.clear();
                    dealSelection.setupRequiredData();
                    BundleCartItem resetSelection = this.dealSelection;
                    prepareOptionsList();
                    menuAdapter.setDealSelection( resetSelection );

                    // Scrolls back to the first step after the reset.
                    smoothScroller.setTargetPosition( 0 );
                    layoutManager.startSmoothScroll( smoothScroller );
                    cartViewModel.trackLinksCustomizationReset( product2 );
                }
                break;

            case R.id.cl_bg:
                // A MsgModel tag means showMinTotalLimit blocked the action, so the click shows
                // that message instead of adding to the cart.
                Object tag = tvAddToCart.getTag();
                if( tag instanceof MsgModel ) {
                    showErrorMessage( ((MsgModel) tag).getMsg() );
                } else {
                    DealCartViewModel cVM = configViewModel;
                    DealListHelperUtil helper = product2.getDealListHelperUtil();
                    BundleCartItem vM = dealSelection;
                    Objects.requireNonNull(cVM.repository);
                    // The selection is saved into product2's helper before product2 is passed to
                    // host.addDealToCart, so the host receives the updated helper.
                    helper.dealSelection.saveSelection( helper, vM );


                    List<ProductOption> selectedItems = vM.optionCopies;
                    // Clearing first makes the helper hold only this selection's bundle options;
                    // options of other types are skipped.
                    helper.bundleOptions.clear();
                    for( int i = 0; i < selectedItems.size(); i++ ) {
                        if( selectedItems.get( i ) instanceof BundleProductOptions ) {
                            BundleProductOptions ob = (BundleProductOptions) selectedItems.get( i );
                            helper.bundleOptions.add( ob );
                        }

                    }

                    Log.d( DealRepository.TAG, "addToCartDealConfigurableTypeProduct: " );

                    host.addDealToCart( product2 );

                    // The screen closes only after the host has received the deal.
                    host.closeScreen();
                }
                break;
        }
    }

    @Override
    public void updateTotalPrice() {
        float totalPrice = dealSelection.getTotalPrice();
        setPrice( totalPrice );
        float difference = totalPrice - (product2.getPrice());
        if( difference > 0 ) {
            tvProceed.setText( String.format( getString( R.string.format_deal_configure_price ),
                    isEditMode ? getString( R.string.update ) : getString( R.string.proceed ),
                    StringUtils.formatPrice( difference ),
                    AppComponent.getInstance().storage.getCurrency() ) );
        } else {
            tvProceed.setText( isEditMode ? getString( R.string.update ) : getString( R.string.proceed ) );
        }
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        // Before any options load, only the proceed label is visible; the add-to-cart, price and
        // saving views are hidden.
        tvProceed.setText( isEditMode ? getString( R.string.update ) : getString( R.string.proceed ) );
        tvProceed.setVisibility( View.VISIBLE );
        tvAddToCart.setVisibility( View.GONE );
        tvPrice.setVisibility( View.GONE );
        tvSaved.setVisibility( View.GONE );
        tvSavedDetails.setVisibility( View.GONE );

        // Looks the view model up in the store and creates it on first use
        DealCartViewModelFactory configFactory = new DealCartViewModelFactory( new DealRepository( AppComponent.getInstance() ) );
        configViewModel = new ViewModelProvider( this, configFactory ).get( DealCartViewModel.class );
        configViewModel.viewState.observe( getViewLifecycleOwner(), new ViewStateObserver( this ) );
        // State changes reach this fragment through the ViewStateObserver registered above, which
        // is bound to the view's lifecycle.
        configViewModel.load();
        tvAddToCart.setText( isEditMode ? getString( R.string.update_cart ) : getString( R.string.add_to_cart ) );

        DealViewModelFactory cartFactory = new DealViewModelFactory( new ProductRepository( AppComponent.getInstance() ) );
        // This second view model is used here only for tracking customization and resets.
        cartViewModel = new ViewModelProvider( this, cartFactory ).get( DealViewModel.class );

        menuAdapter = new MenuAdapter( this );
        layoutManager = new LinearLayoutManager( getContext() );
        rvMenuDetail.setLayoutManager( layoutManager );
        rvMenuDetail.setAdapter( menuAdapter );

        smoothScroller = new DealDetailViewBase( this, getActivity() );

        // The list's scroll position and the app bar offset are reported back to this fragment
        // through these listeners.
        rvMenuDetail.addOnScrollListener( new MenuScrollListener( this ) );
        appBar.addOnOffsetChangedListener( new AppBarOffsetListener( this ) );

        // Keeps a reference to the listener so that selectTabAt can detach and reattach exactly
        // this listener.
        tabSelectionListener = this;
        tabLayout.addOnTabSelectedListener( this );

        if( isCustomizeAgain ) {
            loadDealOptions( true );
        } else {
            loadDealOptions( false );
        }
    }


    /**
     * The selection must be built before updateTotalPrice and prepareOptionsList run below, since
     * both read this.dealSelection.
     */
    public final void loadDealOptions( boolean isCustomizeAgain ) {
        DealCartViewModel settingsViewModel = this.configViewModel;
        ProductLinks product = this.product2;
        Objects.requireNonNull(settingsViewModel.repository);

        BundleCartItem dealSelection = new BundleCartItem();
        dealSelection.setupDealOptions(isCustomizeAgain, product);
        this.dealSelection = dealSelection;
        // Saved quantities are restored only when the screen is not opened to customize again.
        if( !isCustomizeAgain ) {
            DealSelection dealSelection2 = this.product2.getDealListHelperUtil().dealSelection;
            ProductItemBase vM = this.dealSelection;
            this.product2.getDealListHelperUtil();
            if(!StringUtils.isEmpty(dealSelection2.customizationJson)) {
                List<ProductOption> list = vM.optionCopies;
                // Restores the selected quantities stored in the customization JSON
                try {
                    JSONObject r = new JSONObject(dealSelection2.customizationJson);
                    boolean cleared = false;
                    // The JSON maps unit keys to objects; a unit with "items" maps bundle option
                    // ids to objects that map product link ids to {"qty": n}. For example,
                    // {"u":{"items":{"12":{"34":{"qty":2}}}}} sets link 34 in option 12 to 2.
                    for (Iterator<String> units = r.keys(); units.hasNext(); ) {
                        JSONObject unit = (JSONObject) r.get(units.next());
                        if (unit.has("items")) {
                            // The cleared flag limits this step to the first unit that has items:
                            // every link of every bundle option is set back to 0 before any saved
                            // quantity is applied.
                            for (int j = 0; !cleared && j < list.size(); j++) {
                                if (list.get(j) instanceof BundleProductOptions) {
                                    BundleProductOptions bundleProductOption = (BundleProductOptions) list.get(j);
                                    if (bundleProductOption != null) {

                                        List<ProductLinks> l = bundleProductOption.getProductLinksList();
                                        if (l != null && l.size() > 0)
                                            for (int k = 0; k < l.size(); k++) {

                                                l.get(k).setSelected(0);

                                            }
                                    }
                                }
                            }


                            cleared = true;
                            JSONObject bundleUnit = (JSONObject) unit.get("items");
                            for (Iterator<String> bundleUnits = bundleUnit.keys(); bundleUnits.hasNext(); ) {
                                String key = bundleUnits.next();
                                JSONObject s = (JSONObject) bundleUnit.get(key);
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j) instanceof BundleProductOptions) {
                                        BundleProductOptions o = (BundleProductOptions) list.get(j);
                                        // Keys are parsed as integers, so a key that is not a
                                        // number throws; the catch below then ends the restore,
                                        // keeping the quantities already applied.
                                        if (o.getId() == Integer.parseInt(key)) {
                                            List<ProductLinks> l = o.getProductLinksList();
                                            for (Iterator<String> bks = s.keys(); bks.hasNext(); ) {
                                                String key2 = bks.next();

                                                JSONObject bk = (JSONObject) s.get(key2);
                                                for (int k = 0; k < l.size(); k++) {
                                                    ProductLinks p = l.get(k);
                                                    if (p.getId() == Integer.parseInt(key2))
                                                        p.setSelected((int) bk.get("qty"));
                                                }
                                            }


                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }


                Log.d( DealSelection.TAG, "decodeSimpleCustomization: " );
            }
        }

        if (product2 != null) {
            bindLinks( product2 );
            setPriceHeader( product2.getPrice() );

            List<BundleProductOptions> bundleProductOptionList = product2.getBundleProductOptions();
            if (bundleProductOptionList != null) {
                for (int i = 0; i < bundleProductOptionList.size(); i++) {
                    String cat = bundleProductOptionList.get(i).getTitle();
                    // Adds one tab per bundle option, in order, at index i; only the first tab
                    // added to an empty layout is selected.
                    if (tabLayout != null && i <= tabLayout.getTabCount()) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText( cat );

                        tabLayout.addTab( tab, i, tabLayout.getTabCount() == 0 );
                    }
                }
            }
            setPrice( product2.getPrice() );
            // Runs after setPrice so that the header shows the total of the chosen options, not
            // just the base price.
            updateTotalPrice();

            // When the deal has no bundle options, there are no steps to show, so the header is
            // reset.
            if (product2.getBundleProductOptions() == null || product2.getBundleProductOptions().size() == 0) {
                resetHeader();
            }
        }
        BundleCartItem vM = this.dealSelection;
        prepareOptionsList();
        // The links are sorted before the adapter receives the selection.
        menuAdapter.setDealSelection( vM );
    }

    // Selects the tab without notifying the listener, so the list does not scroll back
    public static void selectTabAt( DealSimpleProductDetailFragment fragment, final int groupPosition ) {
        TabLayout tabLayout = fragment.tabLayout;
        // Nothing happens if the tab is already selected, so the listener is never detached
        // needlessly.
        if( tabLayout != null && tabLayout.getSelectedTabPosition() != groupPosition ) {
            tabLayout.removeOnTabSelectedListener( fragment.tabSelectionListener );
            tabLayout.selectTab(tabLayout.getTabAt(groupPosition), true);
            tabLayout.addOnTabSelectedListener( fragment.tabSelectionListener );
        }
    }

    @Override
    public void onOptionChanged( BundleProductOptions bundleProductOptions, boolean isSelected ) {
        // Only the changed option and the selected flag are tracked; the other tracking arguments
        // are null.
        cartViewModel.trackCustomization( null, product2, null, bundleProductOptions, isSelected, productDto, null );

    }

    /**
     * Each step lists its choices in the order the item gives them.
     */
    public final void prepareOptionsList() {
        // Sorts each bundle option's link list in place using DealBundleHelper.OrderComparator;
        // options of other types and null lists are skipped.
        for( int i = 0; i < dealSelection.optionCopies.size(); i++ ) {
            if( dealSelection.optionCopies.get( i ) instanceof BundleProductOptions ) {
                List<ProductLinks> links = ((BundleProductOptions) dealSelection.optionCopies.get( i )).getProductLinksList();
                if( links != null ) {
                    Collections.sort( links, new DealBundleHelper.OrderComparator() );
                }
            }
        }
    }

    @Override
    public int getCustomizeLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    @Override
    public void showMaxTotalLimit( int maxLimit ) {
        showErrorMessage( String.format( getString( R.string.format_max_total_limit_msg ), maxLimit ) );
    }

    @Override
    public void showMinTotalLimit( int minLimit ) {
        // The message is kept as the view's tag, and onViewClicked shows it when the confirm area
        // is clicked; the lower alpha makes the view look disabled.
        MsgModel msgModel = new MsgModel( String.format( getString( R.string.format_min_total_limit_msg ), minLimit ), "DISABLE" );
        tvAddToCart.setTag( msgModel );
        tvAddToCart.setAlpha( 0.5f );
    }

    @Override
    public void showMaxIndividualLimit( int maxLimit ) {
        showErrorMessage( getString( R.string.format_max_individual_limit_msg ) );
    }

    @Override
    public void onTabSelected( TabLayout.Tab tab ) {
        tabSelectedByUser = true;

        int i = tab.getPosition();
        smoothScroller.setTargetPosition( i );
        layoutManager.startSmoothScroll( smoothScroller );
    }

    @Override
    public void onTabUnselected( TabLayout.Tab tab ) {

    }

    @Override
    public void onTabReselected( TabLayout.Tab tab ) {

    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        if( context instanceof DealSimpleProductDetailFragment.Host ) {
            this.host = (DealSimpleProductDetailFragment.Host) context;
        } else {
            throw new IllegalStateException(ThemeColors.factory.from(App.appContext).getString(R.string.host_must_implement_iloginhost));
        }
    }

    /**
     * Callbacks the confirm click uses to pass on the deal and then close the screen.
     */
    public interface Host extends BaseHost {
        void addDealToCart(ProductLinks product);

        void closeScreen();
    }

    @Override
    public void enableAddToCart() {
        if( tvAddToCart != null ) {
            tvAddToCart.setTag( null );
            tvAddToCart.setAlpha( 1f );
        }
    }
}
