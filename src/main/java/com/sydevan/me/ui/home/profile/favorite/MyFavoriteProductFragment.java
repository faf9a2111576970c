/*
 * Shows the user's favorite products for the current menu language in a vertical list, with an
 * empty-state container as the alternative. The adapter is built once in onCreate and attached in
 * onViewCreated, which then builds a fragment-scoped favorites view model and an activity-scoped
 * cart view model. It observes the database query for favorites through a mapping transformation.
 * Back, explore and login actions go to the hosting activity through Host. Favorite toggles record
 * a tracking event with a derived price and then add or remove the favorite on an io thread.
 */
package com.sydevan.me.ui.home.profile.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;
import com.ph.egypt.R;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import app.core.common.support.internal.misc.Schedulers;

import app.shared.core.common.internal.support.AddFavoriteAction;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.CartEntity;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.CustomizationRelation;
import app.shared.core.common.internal.support.FavoriteAddedAction;
import app.core.common.support.internal.misc.FavoriteListObserver;
import app.shared.core.common.internal.support.FavoriteRemovedAction;
import app.shared.core.common.internal.support.FavoritesRepositoryHolder;
import app.shared.core.common.internal.support.FavoritesViewModel;
import app.shared.core.common.internal.support.FavoritesViewModelFactory;
import app.core.common.support.internal.misc.MenuAdapter;
import app.core.common.support.internal.misc.MenuDao;
import app.shared.core.common.internal.support.MenuImageLoader;
import app.core.common.support.internal.misc.MenuItem;
import app.shared.core.common.internal.support.ProductListMapper;
import app.shared.core.common.internal.support.RemoveFavoriteAction;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.TouchBlocker;

public class MyFavoriteProductFragment extends BaseFragment implements MenuAdapter.Listener {


  public Host host;
  public static final int DEFAULT_VALUE = 0;
  @BindView(R.id.tv_toolbar_title)
  public AppCompatTextView tvToolbarTitle;
  @BindView(R.id.rv_fav_products)
  public RecyclerView rvFavProducts;
  @BindView(R.id.cl_empty_error_container)
  public ConstraintLayout clErrorContainer;
  public MenuAdapter adapter;
  public FavoritesViewModel favoritesViewModel;
  /**
   * Exactly one of the two views is visible at a time: true shows the empty container and hides
   * the list, false does the reverse. Both fields are null until the view is bound, so calls must
   * come after onCreateView.
   */
  public final void showEmptyState(boolean show) {
    clErrorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    rvFavProducts.setVisibility(show ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The hosting context must implement Host, because every navigation callback below goes
    // through host without a null check. Attaching to any other context fails here.
    if (!(context instanceof Host)) {
      throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
    }
    host = (Host) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built in onCreate, not per view, so the same adapter instance is reattached if the view is
    // destroyed and recreated.
    adapter = new MenuAdapter(this,new MenuImageLoader(), AppPreferences.getInstance().getTagAssets());
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_favorite_products, container, false);
    ButterKnife.bind(this,view);
    // The listener is set on the root view before it is returned.
    view.setOnTouchListener(TouchBlocker.BLOCKER);
    return view;
  }

  @OnClick({R.id.iv_back, R.id.tv_explore})
  public void onViewClicked(View v) {
    // Any other id falls through the switch and is ignored.
    switch (v.getId()){
      case R.id.iv_back:
        host.onBackClicked();
        break;
      case R.id.tv_explore:
        host.onExploreClicked();
        break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tvToolbarTitle.setText(getString(R.string.my_favorites));
    rvFavProducts.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
    rvFavProducts.setAdapter(adapter);
    fetchMyFavorites();
  }

  /**
   * Runs from onViewCreated, so it runs again whenever the view is recreated. ViewModelProvider
   * then returns the existing view model instead of creating a new one, while bind and the
   * observer are set up again for the new view.
   */
  private void fetchMyFavorites() {
    AppComponentHolder.getInstance();
    AppComponent component = AppComponent.create();
    FavoritesRepositoryHolder holder = new FavoritesRepositoryHolder(component);
    FavoritesViewModelFactory factory = new FavoritesViewModelFactory(holder);
    favoritesViewModel = new ViewModelProvider(this,factory).get(FavoritesViewModel.class);
    favoritesViewModel.bind(getActivity(), MyFavoriteProductFragment.class.getSimpleName());
    AppComponent component1 = AppComponent.create();
    CartRepositoryHolder holder1 = new CartRepositoryHolder(component1);
    CartViewModelFactory factory1 = new CartViewModelFactory(holder1);
    // The cart view model is scoped to the activity, so it is the same instance that any other
    // caller in that activity gets from ViewModelProvider for CartViewModel.
    cartViewModel = new ViewModelProvider(getActivity(),factory1).get(CartViewModel.class);
    FavoritesRepositoryHolder repository = favoritesViewModel.repository;
    MenuDao menuDao = repository.component.database.menuDao();
    // favorite products of the current menu language
    LiveData listLiveData = menuDao.getFavoriteProducts(repository.component.preferences.getLangMenuId());
    // Each list emitted by the query is passed through ProductListMapper before it reaches the
    // observer.
    LiveData favoriteList = Transformations.map(listLiveData, ProductListMapper.INSTANCE);
    // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
    favoriteList.observe(getViewLifecycleOwner(),new FavoriteListObserver(this));

  }

  /**
   * Null until fetchMyFavorites has run from onViewCreated. Cart and favorite callbacks that use
   * it depend on the view having been created first.
   */
  public CartViewModel cartViewModel;
  @Override
  public void onLoginClicked() {
    host.onLoginRequired();
  }

  @Override
  public void onItemClicked(ProductDbDto product) {
  }

  @Override
  public void onShareClicked(ProductDbDto product) {
  }

  @Override
  public void onFavoriteClicked(ProductDbDto product) {
  }

  @Override
  public void onConfigClicked(String viewKey,String viewType, ProductDbDto product, ConfigurableProductOption option) {
  }

  @Override
  public void onOptionSelected(String viewKey, String viewType, ProductDbDto product,
      ConfigurableProductOption option) {
  }

  @Override
  public void onAddToCartClicked(View view, int qty, QuantityChange quantityChange, ProductDbDto product,
      CustomizationTable customization, List<CartEntity> entries,
      Option portion, Option sizeOption) {
    if (customization == null) {
      product.getSpecialOriginalPrice();
      product.getSpecialPrice();
    }
    cartViewModel.observeCartQuantity();
  }

  @Override
  public void onQuantityChanged(int quantity, ProductDbDto product, CustomizationTable customization,
      List<CartEntity> entries, Option portion, Option sizeOption) {
  }

  @Override
  public void onAvailabilityChanged(ProductDbDto food, boolean available) {

  }

  @Override
  public void onProductChanged(ProductDbDto food, int quantity,List<AddressSubType> types) {

  }

  @Override
  public void onRemoveClicked(ProductDbDto product) {
  }

  @Override
  public void onFavoriteToggled(MenuItem product, boolean favorite) {
    // Tracking happens only when the item becomes a favorite. Removing a favorite skips straight
    // to the database work.
    CartViewModel cartViewModel = this.cartViewModel;
    if (favorite) {
      CartRepositoryHolder holder = cartViewModel.repository;
      CustomizationTable customization = product.customization;
      // Price rule: a customization's selling price wins. Otherwise the special price is used only
      // if it is positive and below the original. With special 80 and original 100 that gives 80.
      // With special 0, or special 120 against original 100, it gives the original price of 100.
      float price = customization!=null?customization.getSellingPrice():(product.product.getSpecialPrice()>0.0F&&product.product.getSpecialOriginalPrice()>product.product.getSpecialPrice())?
          product.product.getSpecialPrice():product.product.getSpecialOriginalPrice();
      holder.appComponent.appPreferences.getCurrency();
      StringUtils.trackFavorite(product.product.getName(),product.product.getId(),product.product.getCatId(),price,holder.appComponent.appPreferences.getCurrency());
    }
    Consumer<Throwable> onError = Throwable::printStackTrace;
    if (favorite) {
      // fromAction runs the add on an io thread when subscribed. On completion FavoriteAddedAction
      // is invoked, and any error is only printed.
      Completable.fromAction(new AddFavoriteAction(product))
          .subscribeOn(Schedulers.io())
          .subscribe(FavoriteAddedAction.INSTANCE, onError);
    } else {
      // Same shape as the add branch, using RemoveFavoriteAction and FavoriteRemovedAction.
      Completable.fromAction(new RemoveFavoriteAction(product))
          .subscribeOn(Schedulers.io())
          .subscribe(FavoriteRemovedAction.INSTANCE, onError);
    }
  }

  /**
   * Callbacks the hosting activity must provide, checked in onAttach.
   */
  public interface Host{
    void onBackClicked();
    void onExploreClicked();
    void onLoginRequired();
  }
}
