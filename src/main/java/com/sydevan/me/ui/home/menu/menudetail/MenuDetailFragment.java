/*
 * Shows product detail in a tab row and a RecyclerView, and prepares the CustomizationRelation
 * that the add-to-cart click hands over. onAttach requires a MenuDetailHost, and onCreate reads
 * cartMode. onViewCreated sets a translucent status bar, which onDestroyView clears again, gets
 * the activity-scoped CartViewModel, adds a scroll listener and observes uiState for as long as
 * the view lives. updateCustomization must run only after product is set.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.ui.MenuBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartEntity;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CustomizationRelation;
import app.shared.common.support.core.classes.MenuDetailAdapter;
import app.shared.common.support.core.classes.MenuDetailObserver;
import app.shared.common.support.core.classes.MenuDetailScrollListener;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModelProvider;

public class MenuDetailFragment extends MenuBaseFragment implements TabLayout.OnTabSelectedListener, MenuDetailAdapter.Listener {

    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;
    public CartViewModel viewModel;
    /**
     * Read from the "mode" argument; in cart mode the add-to-cart click also searches selections
     * for selectedId.
     */
    public boolean cartMode;
    public boolean scrolling = false;
    /**
     * Must be set before updateCustomization, which reads its id.
     */
    public ProductDbDto product;
    /**
     * Template copied into customization the first time updateCustomization runs while
     * customization is null.
     */
    public CustomizationRelation baseCustomization;
    public CustomizationRelation customization;
    /**
     * Searched by cartId in cart mode, so it must be non-null then.
     */
    public List<CartEntity> selections;
    public MenuDetailAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView.SmoothScroller scrollListener;
    public TabLayout.OnTabSelectedListener tabListener;
    /**
     * Starts as an empty list; updateCustomization copies it into the customization whenever it is
     * non-null.
     */
    public List<BundleProductOptions> bundleOptions = new ArrayList<>();
    public MenuDetailHost host3;
    public int selectedId;

    @Override
    public int getCustomLayoutId() {
        return R.layout.fragment_menu_detail;
    }

    /**
     * Same silent tab move as in the customize fragment, but tabLayout is read without a check, so
     * this must be called only while views are bound.
     */
    public static void selectTab(MenuDetailFragment menuDetailFragment, int position) {
        if (menuDetailFragment.tabLayout.getSelectedTabPosition() != position) {
            menuDetailFragment.tabLayout.removeOnTabSelectedListener(menuDetailFragment.tabListener);
            menuDetailFragment.tabLayout.selectTab(menuDetailFragment.tabLayout.getTabAt(position), true);
            menuDetailFragment.tabLayout.addOnTabSelectedListener(menuDetailFragment.tabListener);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        scrolling = true;
        // Tab position i is used as list position i.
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
     * Reuses an existing customization as it is. Otherwise it clones baseCustomization, and if
     * cloning is refused, it starts a new relation that keeps only baseCustomization's
     * parentRelation. With no base either, it starts an empty relation. In every case the
     * productId and the bundle options are then updated. For example, a null customization with a
     * base gives a clone whose productId is product.getId().
     */
    public final void updateCustomization() {

        if (customization == null && baseCustomization != null) {
            try {
                customization = baseCustomization.clone();
            } catch (CloneNotSupportedException e) {
                customization = new CustomizationRelation();
                customization.parentRelation = baseCustomization.parentRelation;
            }
        } else if (customization == null && baseCustomization == null) {
            customization = new CustomizationRelation();
        }
        customization.productId = product.getId();
        if (bundleOptions != null) {
            customization.customizationUiDto.setBundleProductOptions(bundleOptions);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MenuDetailHost) {
            this.host3 = (MenuDetailHost) context;
        } else {
            throw new IllegalStateException(ThemeColors.builder.from(App.appContext).getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getBoolean returns false for a missing key, so cartMode defaults to false.
        if (getArguments() != null) {
            cartMode = getArguments().getBoolean("mode");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the flag that onViewCreated added, so the status bar returns to normal when this
        // view goes away.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Activity-scoped view model lookup, as done by ViewModelProvider.get
        CartViewModelFactory cartFactory = new CartViewModelFactory(new CartRepositoryHolder(AppComponent.get()));
        viewModel = new ViewModelProvider(getActivity(), cartFactory).get(CartViewModel.class);

        // The scroll listener gets this fragment, giving it access to its public fields.
        rvMenuDetail.addOnScrollListener(new MenuDetailScrollListener(this));

        // The observer is tied to this fragment's view lifecycle, so updates stop once the view is
        // destroyed.
        viewModel.uiState.observe(getViewLifecycleOwner(), new MenuDetailObserver(this));

    }

    /**
     * onAddToCart is called by the binding's click handler after updateCustomization has run.
     */
    public interface MenuDetailHost extends BaseHost {
        void onAddToCart();
    }
}
