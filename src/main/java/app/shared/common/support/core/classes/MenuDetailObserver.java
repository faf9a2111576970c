/*
 * Each new MenuItem rebuilds the whole screen. The product, its stored config and its options are
 * copied into the fragment. A fresh ProductItemBase then makes working option copies through
 * setupRequiredData, bundleOptions and the tabs are refilled from those copies in one order, and a
 * new adapter is attached over that selection. As the adapter's MenuAdapter.Listener, this
 * observer recomputes the price and shows limit messages from the same selection it created.
 * selection is null until the first onChanged, so updateTotalPrice can only work after it.
 */
package app.shared.common.support.core.classes;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.MenuDetailSpanLookup;
import app.core.common.support.internal.misc.MenuItem;
import app.core.common.support.internal.misc.ProductItemBase;
import app.core.common.support.internal.misc.StringUtils;
import common.MenuAdapter;

/**
 * Shows the product handed to the simple product's screen (CartViewModel.uiState): its name,
 * description and price, one tab per option step, and the steps' list over working copies of the
 * product's picks, which the screen's bundleOptions then hold. The price follows each pick.
 */
public class MenuDetailObserver implements Observer<MenuItem>, MenuAdapter.Listener {
    public final MenuDetailFragment fragment;
    /**
     * Replaced on every onChanged; the adapter edits this instance and the price reads it, so a
     * pick in the list shows in getTotalPrice.
     */
    public ProductItemBase selection;

    public MenuDetailObserver(MenuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(MenuItem item) {
        // Empty emissions are ignored, and so are emissions arriving after the fragment's view is
        // gone, since every step below writes to its views.
        if (item == null || item.product == null || fragment.getView() == null) {
            return;
        }
        ProductDbDto product = item.product;
        fragment.product = product;
        fragment.baseCustomization = item.config;
        fragment.selections = item.options;
        fragment.customization = null;
        fragment.tvTitle.setText(product.getName());
        fragment.tvTitleLarge.setText(product.getName());
        fragment.tvDes.setText(product.getShortDesc());

        selection = new ProductItemBase();
        selection.product = product;
        selection.setupRequiredData();
        // bundleOptions and the tabs are cleared together and filled in one loop, so tab i always
        // names bundleOptions.get(i). Only bundle copies get a tab: for copies [configurable,
        // bundle A, bundle B], tab 0 is A and tab 1 is B.
        fragment.bundleOptions.clear();
        fragment.tabLayout.removeAllTabs();
        for (int i = 0; i < selection.optionCopies.size(); i++) {
            if (selection.optionCopies.get(i) instanceof BundleProductOptions) {
                BundleProductOptions step = (BundleProductOptions) selection.optionCopies.get(i);
                fragment.bundleOptions.add(step);
                // Tabs are added unselected, and the tab listener is attached only afterwards, so
                // building them fires no tab selection.
                fragment.tabLayout.addTab(fragment.tabLayout.newTab().setText(step.getTitle()), false);
            }
        }

        fragment.adapter = new MenuDetailAdapter(this);
        fragment.layoutManager = new LinearLayoutManager(fragment.getContext());
        fragment.rvMenuDetail.setLayoutManager(fragment.layoutManager);
        fragment.rvMenuDetail.setAdapter(fragment.adapter);
        fragment.scrollListener = new MenuDetailSpanLookup(fragment, fragment.getContext());
        fragment.tabListener = fragment;
        fragment.tabLayout.addOnTabSelectedListener(fragment.tabListener);
        // The selection reaches the adapter only once the list has its layout manager and adapter.
        // The price is then shown from that selection's starting picks.
        fragment.adapter.setDealSelection(selection);
        updateTotalPrice();
    }

    @Override
    public void onOptionChanged(BundleProductOptions bundleProductOptions, boolean isSelected) {
    }

    @Override
    public void updateTotalPrice() {
        // Both price views get the one string, built from the formatted total and the stored
        // currency in that order, so header and footer always agree.
        String price = String.format(fragment.getString(R.string.txt_product_price),
                StringUtils.formatPrice(selection.getTotalPrice()), AppComponent.getInstance().storage.getCurrency());
        fragment.tvPrice.setText(price);
        fragment.tvPriceHeader.setText(price);
    }

    @Override
    public void showMaxTotalLimit(int maxLimit) {
        // Limit messages go through showMessage, which tags each error with this screen's class
        // name.
        showMessage(String.format(fragment.getString(R.string.format_max_total_limit_msg), maxLimit));
    }

    @Override
    public void showMinTotalLimit(int minLimit) {
        showMessage(String.format(fragment.getString(R.string.format_min_total_limit_msg), minLimit));
    }

    @Override
    public void showMaxIndividualLimit(int maxLimit) {
        showMessage(fragment.getString(R.string.format_max_individual_limit_msg));
    }

    @Override
    public void enableAddToCart() {
    }

    /**
     * Reports under MenuDetailFragment's simple class name with an empty third argument.
     */
    public final void showMessage(String message) {
        fragment.showErrorMessage(message, MenuDetailFragment.class.getSimpleName(), "");
    }
}
