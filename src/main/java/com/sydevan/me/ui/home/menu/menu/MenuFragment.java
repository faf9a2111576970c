/*
 * Builds the category menu screen and keeps it in step with the cart. onViewCreated sets up the
 * horizontal tag strip, fills the cart bar from the activity-wide cart model, and asks the shared
 * list model for the categories. A tag tap goes through onTagSelected and resetTagSelection to
 * filterPage, which rebuilds the current MenuListFragment's visible items from its full list.
 * categories, tags and selectedTag are shared between these steps. pagerAdapter is dropped
 * together with the view, so currentPage yields null afterwards.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.search.TagDto;
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.DealViewModelFactory;
import app.core.common.support.internal.misc.MenuCategoryObserver;
import app.core.common.support.internal.misc.MenuItem;
import app.core.common.support.internal.misc.MenuPagerAdapter;
import app.core.common.support.internal.misc.ProductRepository;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.TagAdapter;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModelProvider;

/**
 * The menu: one tab and one MenuListFragment page per category of the menu the backend serves,
 * the tag strip that filters the page shown, and the cart bar. Opened with the arguments
 * "category_id" (the category to show first), "product_id" and "highlight_product" (a product
 * of that category to scroll to and mark); the host must implement MenuHost.
 */
public class MenuFragment extends BaseFragment implements TagAdapter.OnTagSelectedListener {

    @BindView(R.id.vp_menu)
    public ViewPager2 vpMenu;
    @BindView(R.id.tb)
    public TabLayout tabLayout;
    @BindView(R.id.cl_cart)
    public ConstraintLayout cvCart;
    @BindView(R.id.ncv_cart)
    public NeumorphCardView ncvCart;
    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvTotalPrice;
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;
    @BindView(R.id.no_internet)
    public LinearLayout noInternetView;
    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemsLabel;
    @BindView(R.id.rv_tags)
    public RecyclerView rvTags;

    /**
     * Set in onAttach, which throws for a context that is not a MenuHost.
     */
    public MenuHost host;
    public Unbinder unbinder;
    public DealViewModel listViewModel;
    public CartViewModel cartViewModel;
    public MenuPagerAdapter pagerAdapter;
    public TagAdapter tagsAdapter;
    /**
     * Null until the categories arrive for the current view; the mega menu button does nothing
     * while it is null.
     */
    public List<CategoryModel> categories;
    public List<TagDto> tags;
    /**
     * The tag chosen in the strip, or null when all products are shown; filterPage copies it onto
     * the page.
     */
    public TagDto selectedTag;
    /**
     * The category to open first (0: the first one), and its page index once the tabs are built.
     */
    public int categoryId;
    public int categoryFilter;
    /**
     * -1 means there is no product to scroll to; the value comes from the "product_id" argument.
     */
    public int productId = -1;
    public boolean highlightProduct;
    public boolean isRightToLeft;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof MenuHost)) {
            throw new IllegalStateException(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.host_must_implement_iloginhost));
        }
        host = (MenuHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the defaults stay: the first category, no product and no highlight.
        if (arguments != null) {
            categoryId = arguments.getInt("category_id", 0);
            productId = arguments.getInt("product_id", -1);
            highlightProduct = arguments.getBoolean("highlight_product", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Categories and tags come from the shared list view model; MenuCategoryObserver builds the
     * tabs and pages the first time they arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isRightToLeft = AppPreferences.getInstance().isArabic();
        // A recreated view rebuilds its tabs and pages from the categories delivered again.
        categories = null;
        tags = null;
        tagsAdapter = new TagAdapter(this);
        // The third argument reverses the layout, so in the Arabic setting the tag strip starts
        // from the right.
        rvTags.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, isRightToLeft));
        rvTags.setAdapter(tagsAdapter);
        // The cart bar starts from what the shared cart model already holds.
        cartViewModel = new ViewModelProvider(requireActivity(),
                new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance()))).get(CartViewModel.class);
        // When the cart model holds no count yet, a count of 0 hides the cart bar.
        updateCartItemCount(cartViewModel.quantityEvent.getValue() != null ? cartViewModel.quantityEvent.getValue().peekContent() : 0);
        if (cartViewModel.totalPriceData.getValue() != null) {
            updateTotalPrice(cartViewModel.totalPriceData.getValue().peekContent());
        }
        // Only the total is observed here; the count and the image are read once from their
        // current values.
        cartViewModel.totalPriceData.observe(getViewLifecycleOwner(), event -> updateTotalPrice(event.peekContent()));
        if (cartViewModel.messageEvent.getValue() != null) {
            // The content of messageEvent is taken as the image URL for the cart bar.
            loadProductImage(cartViewModel.messageEvent.getValue().peekContent());
        }
        listViewModel = new ViewModelProvider(requireActivity(),
                new DealViewModelFactory(new ProductRepository(AppComponent.getInstance()))).get(DealViewModel.class);
        // The loading state shows until the category results come in.
        showLoading();
        listViewModel.loadCategories().observe(getViewLifecycleOwner(), new MenuCategoryObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so currentPage, and through it any tag tap, finds no page once
        // the view is gone.
        pagerAdapter = null;
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                popBackStack();
                break;
            case R.id.neu_mega_menu:
                // The mega menu needs the category list, so taps that come before it arrives are
                // ignored.
                if (categories != null) {
                    new MegaMenuBottomSheet(categories).show(getChildFragmentManager(), MegaMenuBottomSheet.class.getSimpleName());
                }
                break;
            case R.id.iv_search:
                // Opens search with an empty state and both flags off.
                host.openSearch("", false, false);
                break;
            case R.id.cl_view_cart:
            case R.id.cl_bg:
                host.openCart();
                break;
            case R.id.btn_retry:
                // Retry hides the offline view and shows loading before asking for the categories
                // again.
                showNoInternet(false);
                showLoading();
                listViewModel.loadCategories();
                break;
        }
    }

    public void showNoInternet(boolean show) {
        if (noInternetView != null) {
            noInternetView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills one category tab: the category's picture and its name, in the given font and colour.
     */
    public void styleTab(List<CategoryModel> categoryModels, int position, View view, int placeholderRes, int colorRes, int fontRes, boolean showImage) {
        CategoryModel category = categoryModels.get(position);
        AppCompatTextView name = view.findViewById(R.id.tv_tab_text);
        AppCompatImageView image = view.findViewById(R.id.iv_tab_image);
        name.setText(category.getName());
        name.setTextColor(ThemeColors.Companion.getInstance(App.appContext).getColor(colorRes));
        name.setTypeface(ResourcesCompat.getFont(view.getContext(), fontRes));
        image.setVisibility(showImage ? View.VISIBLE : View.GONE);
        if (showImage) {
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            // The first asset's source is the picture. A category with no assets gets a null URL
            // and so shows the placeholder, which also serves as the error image.
            request.url = category.getAssets() != null && category.getAssets().size() > 0 ? category.getAssets().get(0).getSrc() : null;
            request.transformKey = request.url;
            request.placeholder = ThemeColors.Companion.getInstance(App.appContext).getDrawable(placeholderRes);
            request.errorDrawable = request.placeholder;
            request.useCache = true;
            request.load(image);
        }
    }

    /**
     * Clears the tag choice; with refresh, the page shown gets its whole list back.
     */
    public void resetTagSelection(boolean refresh) {
        // Clears both the fragment's choice and every tag's selected flag, so the strip shows no
        // tag as chosen.
        selectedTag = null;
        if (tags != null) {
            for (TagDto tag : tags) {
                tag.setSelected(false);
            }
        }
        if (tagsAdapter != null) {
            tagsAdapter.notifyDataSetChanged();
        }
        MenuListFragment page = currentPage();
        // onTagSelected passes false when another tag is about to be chosen, so the page is not
        // reset to the full list just before it is filtered.
        if (refresh && page != null) {
            page.selectedTag = null;
            page.showFilteredItems();
        }
    }

    /**
     * Tapping a tag selects it, or clears it when it is the selected one, and the page shown
     * keeps only the products that carry the selected tag.
     */
    @Override
    public void onTagSelected(int position) {
        // Ignores taps that come before the tags arrive or that carry a position out of range.
        if (tags == null || position < 0 || position >= tags.size()) {
            return;
        }
        TagDto tag = tags.get(position);
        // Tapping the selected tag again clears the filter. With tag 2 selected, tapping 2
        // restores the full list, while tapping 3 deselects 2, selects 3 and filters by it.
        if (tag.isSelected()) {
            resetTagSelection(true);
            return;
        }
        resetTagSelection(false);
        tag.setSelected(true);
        selectedTag = tag;
        tagsAdapter.notifyDataSetChanged();
        filterPage(currentPage());
    }

    /**
     * Shows on a page only the products of the selected tag, or the "nothing for this tag" line.
     */
    public void filterPage(MenuListFragment page) {
        // Needs a page whose view exists and a selected tag; otherwise the page is left as it is.
        if (page == null || page.getView() == null || selectedTag == null) {
            return;
        }
        page.selectedTag = selectedTag;
        ArrayList<MenuItem> filtered = new ArrayList<>();
        // Filters from allItems rather than items, so switching tags always starts from the full
        // list; items with no product or no tag ids never match.
        for (MenuItem item : page.allItems) {
            if (item.product != null && item.product.getTagsId() != null && item.product.getTagsId().contains(selectedTag.getTagId())) {
                filtered.add(item);
            }
        }
        // With 5 products of which 2 carry the tag, items ends up holding those 2, and the adapter
        // is given the new list.
        page.items.clear();
        page.items.addAll(filtered);
        page.adapter.submit(page.items, page.productMap);
        // True when at least one product matched, false for an empty result.
        page.setTagFilterVisibility(filtered.size() > 0);
    }

    public MenuListFragment currentPage() {
        if (pagerAdapter == null || vpMenu == null) {
            return null;
        }
        // The page at the pager's current position; null when it has not been created or is not a
        // MenuListFragment.
        Fragment page = pagerAdapter.getPage(vpMenu.getCurrentItem());
        return page instanceof MenuListFragment ? (MenuListFragment) page : null;
    }

    /**
     * The cart bar shows while the cart holds something, with the count and its label.
     */
    public void updateCartItemCount(int count) {
        // The views are null after onDestroyView, so updates that arrive then are dropped.
        if (tvItems == null) {
            return;
        }
        tvItems.setText(String.valueOf(count));
        // The plural label appears only above 1. With 0 the singular label is set, but the bar is
        // hidden.
        tvItemsLabel.setText(ThemeColors.Companion.getInstance(App.appContext).getString(count > 1 ? R.string.items : R.string.item));
        cvCart.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateTotalPrice(Float price) {
        // A null total leaves the last price shown.
        if (tvTotalPrice != null && price != null) {
            // The price string is filled with the formatted amount and the currency from
            // preferences.
            tvTotalPrice.setText(String.format(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.txt_product_price),
                    StringUtils.formatPrice(price), AppPreferences.getInstance().getCurrency()));
        }
    }

    /**
     * Shows the last product put in the cart on the cart bar.
     */
    public void loadProductImage(String url) {
        // Null URLs and a destroyed view are skipped; the placeholder also stands in when loading
        // fails.
        if (url != null && ivProductImage != null) {
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.url = url;
            request.transformKey = url;
            request.placeholder = ThemeColors.Companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
            request.errorDrawable = request.placeholder;
            request.useCache = true;
            request.load(ivProductImage);
        }
    }

    public interface MenuHost extends BaseHost {
        void openCart();

        void openSearch(String state, boolean openHomeFragmentSearch, boolean comesFromHome);
    }
}
