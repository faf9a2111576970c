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
import app.shared.common.support.core.classes.CartRepository;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CustomizationRelation;
import app.shared.common.support.core.classes.MenuDetailAdapter;
import app.shared.common.support.core.classes.MenuDetailObserver;
import app.shared.common.support.core.classes.MenuDetailScrollListener;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewModel;
import app.core.common.support.internal.misc.ViewModelProvider;
import app.core.common.support.internal.misc.ViewModelStore;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Product detail screen, which turns the translucent status bar on while its view exists.
 */
public class MenuDetailFragment extends MenuBaseFragment implements TabLayout.d, MenuDetailAdapter.Listener {

    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;
    public CartViewModel viewModel;
    public boolean cartMode;
    public boolean scrolling = false;
    public ProductDbDto product;
    public CustomizationRelation baseCustomization;
    public CustomizationRelation customization;
    public List<CartEntity> selections;
    public MenuDetailAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView.u scrollListener;
    public TabLayout.d tabListener;
    public List<BundleProductOptions> bundleOptions = new ArrayList<>();
    public MenuDetailHost host3;
    public int selectedId;

    @Override
    public int getCustomLayoutId() {
        return R.layout.fragment_menu_detail;
    }

    /**
     * Unlike the customization screen, this does not check for a null tabLayout, so it must only
     * be called while the views are bound.
     */
    public static void selectTab(MenuDetailFragment menuDetailFragment, int position) {
        if (menuDetailFragment.tabLayout.getSelectedTabPosition() != position) {
            menuDetailFragment.tabLayout.J.remove(menuDetailFragment.tabListener);
            menuDetailFragment.tabLayout.o(menuDetailFragment.tabLayout.j(position), true);
            menuDetailFragment.tabLayout.a(menuDetailFragment.tabListener);
        }
    }

    @Override
    public void U(TabLayout.g tab) {
        scrolling = true;
        scrollListener.a = tab.d;
        layoutManager.i1(scrollListener);
    }

    @Override
    public void B(TabLayout.g tab) {

    }

    @Override
    public void t0(TabLayout.g tab) {

    }


    /**
     * Makes sure a customization exists before adding to cart, preferring a copy of the base so
     * edits never change baseCustomization itself.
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
        // Needs product to be set, otherwise this throws.
        customization.productId = product.getId();
        // A null bundleOptions keeps whatever options the relation already holds.
        if (bundleOptions != null) {
            customization.uiDto.setBundleProductOptions(bundleOptions);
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

        if (getArguments() != null) {
            cartMode = getArguments().getBoolean("mode");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the flag added in onViewCreated so other screens do not inherit the translucent
        // status bar.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Activity-scoped view model lookup, as done by ViewModelProvider.get
        CartViewModelFactory cartFactory = new CartViewModelFactory(new CartRepository(AppComponent.get()));
        ViewModelStore cartStore = getActivity().getViewModelStore();
        String cartName = CartViewModel.class.getCanonicalName();
        if (cartName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String cartKey = ViewUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", cartName);
        ViewModel cartModel = cartStore.mMap.get(cartKey);
        if (CartViewModel.class.isInstance(cartModel)) {
            if ((Object) cartFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) cartFactory).onRequery(cartModel);
            }
        } else {
            cartModel = (Object) cartFactory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) (Object) cartFactory).create(cartKey, CartViewModel.class)
                    : cartFactory.create(CartViewModel.class);
            ViewModel oldCartModel = cartStore.mMap.put(cartKey, cartModel);
            if (oldCartModel != null) {
                oldCartModel.onCleared();
            }
        }
        viewModel = (CartViewModel) cartModel;

        rvMenuDetail.h(new MenuDetailScrollListener(this));

        // The observer is tied to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        viewModel.uiState.observe(this, new MenuDetailObserver(this));

    }

    public interface MenuDetailHost extends BaseHost {
    }
}
