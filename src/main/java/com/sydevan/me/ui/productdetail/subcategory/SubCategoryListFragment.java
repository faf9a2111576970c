/*
 * Shown as a child of a sub-category screen, which must implement Listener or attach fails.
 * onCreate reads the step's index and an optional cart JSON from the arguments, onCreateView
 * builds an empty adapter, and onViewCreated borrows the parent's view model and calls bindTab.
 * bindTab needs subCategoryData to be set beforehand; it gives each product of the step a
 * SubCategoryListHelper, replays the cart JSON once through restore, and hands the list to the
 * adapter. pick and unpick then change the helpers' selection and quantity, redraw the rows and
 * report to the parent through callbacks.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.custonviews.ListAddStepperView;
import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.shared.support.util.SubCategoryListHelper;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.CartEntry;
import app.core.common.support.internal.misc.CartPriceCalculator;
import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.SubCategoryErrorObserver;
import app.shared.common.core.support.util.SubCategoryCallbacks;

/**
 * One step of a sub-category deal: the products of the chosen size, each with its add button
 * (and its size and crust pickers and customize label when it has them). A step takes one pick:
 * picking a product makes it the step's pick in place of any other. The sub-category screen (the
 * parent) hears of every change through Listener.
 */
public class SubCategoryListFragment extends BaseFragment implements SubCategoryCallbacks.Listener {

    /**
     * Set in onAttach to the parent fragment; every report of a pick or unpick goes through it.
     */
    public Listener callbacks;
    /**
     * Read by bindTab, which shows nothing while this is null; its groups are indexed by position.
     */
    public CartPriceCalculator subCategoryData;
    /**
     * The summary lines kept with the choices the step starts from.
     */
    public String tabKey;
    /**
     * Index of this step, used both in subCategoryData.groups and in the cart JSON's subItem
     * array; it is 0 when no arguments were given.
     */
    public int position;
    /**
     * The deal's cart JSON the steps start from, when there is one.
     */
    public String customizationString;
    public boolean refreshPending;
    /**
     * Taken from the parent only when the parent is a SubCategoryPDPFragment; otherwise it stays
     * null and failures are not observed.
     */
    public DealViewModel viewModel;
    /**
     * The group at position, set by bindTab; restore and the helpers of the step's products refer
     * to it.
     */
    public CartEntry tab;
    public ProductAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The steppers of the step's rows; a step takes one pick, so they only report.
     */
    public final ListAddStepperView.ListQuantityListener quantityListener = new ListAddStepperView.ListQuantityListener() {
        @Override
        public void onQuantityDecreased(int qty) {
        }

        @Override
        public void onQuantityIncreased(int qty) {
        }
    };

    /**
     * The parent is checked here, so a wrong host fails as soon as the fragment is attached rather
     * than at the first pick, when callbacks would be needed.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof Listener) {
            callbacks = (Listener) getParentFragment();
        } else {
            throw new IllegalStateException("SubCategoryListFragment must be shown by its sub-category screen");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the step is index 0 with no cart JSON.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("ARG_PARAM_POSITION");
            customizationString = arguments.getString("ARG_PARAM_CUSTOMIZATION_STRING");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list; bindTab fills it and calls adapter methods, so
        // bindTab must not run before this view exists.
        adapter = new ProductAdapter(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getParentFragment() instanceof SubCategoryPDPFragment) {
            viewModel = ((SubCategoryPDPFragment) getParentFragment()).viewModel;
        }
        if (viewModel != null) {
            // Bound to the view's lifecycle, so the observer stops when the view is destroyed and
            // a recreated view adds a new one.
            viewModel.failureLiveData.observe(getViewLifecycleOwner(), new SubCategoryErrorObserver(this));
        }
        bindTab();
    }

    /**
     * Sets the step's products up (each in this step, not picked, or as the deal's cart JSON has
     * them) and shows them; the screen then brings its tabs and price in line.
     */
    public void bindTab() {
        // No data, or a position past the last group (for example position 3 with three groups),
        // leaves the list empty, and the parent is not told.
        if (subCategoryData == null || position >= subCategoryData.groups.size()) {
            return;
        }
        tab = subCategoryData.groups.get(position);
        for (ProductDbDto product : tab.items) {
            // The tab check compares references. A product keeps the helper, and its choices, that
            // was built for this same CartEntry; a product whose helper was made for another
            // CartEntry gets a new helper, so no state carries across.
            if (product.getSubCategoryListHelperUtil() == null || product.getSubCategoryListHelperUtil().tab != tab) {
                SubCategoryListHelper helper = new SubCategoryListHelper();
                product.setSubCategoryListHelperUtil(helper);
                helper.init(product, tab);
            }
        }
        // Applied once: clearing the string keeps a later bindTab from overwriting the user's
        // changes with the cart's choices.
        if (!StringUtils.isEmpty(customizationString)) {
            restore(customizationString);
            customizationString = null;
        }
        adapter.items = tab.items;
        adapter.notifyDataSetChanged();
        // Called with false even when restore made a pick.
        callbacks.onRefreshStateChanged(false);
    }

    /**
     * The step's pick as the deal's cart JSON has it: the sub-item at the step's place, with its
     * size and crust and its own choices.
     */
    public void restore(String customization) {
        // Example: with position 1 and {"subItem":[{...},{"id":12,"variants":{"5":31},"qty":2}]},
        // the product with id 12 gets the entry with id 31 selected for its option with id 5,
        // quantity 2, and is marked selected. A missing subItem array, or one too short for
        // position, changes nothing.
        try {
            JSONArray subItems = new JSONObject(customization).optJSONArray("subItem");
            if (subItems == null || position >= subItems.length()) {
                return;
            }
            JSONObject subItem = subItems.getJSONObject(position);
            for (ProductDbDto product : tab.items) {
                // A sub-item without an id reads as 0 here.
                if (product.getId() != subItem.optInt("id")) {
                    continue;
                }
                SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
                JSONObject variants = subItem.optJSONObject("variants");
                if (variants != null) {
                    for (ConfigurableProductOption option : helper.configurableOptions) {
                        // -1 marks an option the sub-item does not name; the loop below then does
                        // nothing for it.
                        int chosen = variants.optInt(String.valueOf(option.getId()), -1);
                        List<Option> options = option.getOptions();
                        for (int i = 0; chosen != -1 && options != null && i < options.size(); i++) {
                            if (options.get(i).getId() == chosen) {
                                helper.selectOption(options, i);
                            }
                        }
                    }
                }
                // A missing isDefault counts as true, so the product's own items are kept only
                // when the JSON says false. They are stored under the product's id, e.g.
                // {"12":{"items":{...}}}.
                if (subItem.has("items") && !subItem.optBoolean("isDefault", true)) {
                    // If this throws (for example when items is not an object), the variant
                    // choices applied above are kept, because the exception only ends the method.
                    JSONObject own = new JSONObject().put("items", subItem.getJSONObject("items"));
                    helper.customizationHelper.customizationJson = new JSONObject().put(String.valueOf(product.getId()), own).toString();
                    helper.selection.customized = true;
                }
                // A missing, zero or negative qty becomes 1.
                helper.selection.quantity = Math.max(1, subItem.optInt("qty", 1));
                helper.selected = true;
                helper.refreshSelection();
                // Only the first product with the sub-item's id is restored.
                return;
            }
        } catch (JSONException ignored) {
            // choices that cannot be read leave the step empty
        }
    }

    /**
     * The product becomes the step's one pick (any other pick of the step is taken back).
     */
    public void pick(ProductDbDto product) {
        // Does nothing for a product that bindTab has not prepared.
        SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
        if (helper == null) {
            return;
        }
        // An incomplete choice only resets the product's height and redraws; the parent is not
        // called, so the deal's state is unchanged.
        if (!helper.isSelectionComplete()) {
            // a size and crust the product is not made in cannot be picked
            product.setHeight(0);
            refresh();
            return;
        }
        // changed becomes true when another product of the step was picked, so the parent can tell
        // a replaced pick (isUpdated true) from a first pick.
        boolean changed = false;
        // The helper's tab is this step's group, because bindTab rebuilds any helper whose tab
        // differs.
        for (ProductDbDto other : helper.tab.items) {
            SubCategoryListHelper otherHelper = other.getSubCategoryListHelperUtil();
            if (other != product && otherHelper != null && otherHelper.selection.quantity > 0) {
                otherHelper.selection.quantity = 0;
                otherHelper.selected = false;
                changed = true;
            }
        }
        // A pick always has quantity 1, whatever quantity restore set before.
        helper.selection.quantity = 1;
        helper.selected = true;
        helper.refreshSelection();
        refresh();
        // The parent hears of the change, then of the added product, and is then asked to refresh
        // with true; the rows are already redrawn by then.
        callbacks.onProductQuantityChanged(true, changed, product);
        callbacks.onProductAdded(product);
        callbacks.onRefreshStateChanged(true);
    }

    /**
     * The product is no longer the step's pick.
     */
    public void unpick(ProductDbDto product) {
        SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
        if (helper == null) {
            return;
        }
        // Unlike pick, this leaves the other products untouched.
        helper.selection.quantity = 0;
        helper.selected = false;
        product.setHeight(0);
        refresh();
        // Reported with isAdded and isUpdated both false.
        callbacks.onProductQuantityChanged(false, false, product);
        callbacks.onRefreshStateChanged(false);
    }

    /**
     * The size of a product was switched on its row: the switch is tracked and a pick's price
     * follows.
     */
    public void onChoiceChanged(String oldSize, String newSize, ProductDbDto product, ConfigurableProductOption option) {
        // Tagged with "Listing" as the place where the switch happened.
        AnalyticsTracker.trackSwitchVariant(oldSize, newSize, product, option, "Listing");
        onChoiceChanged(product);
    }

    /**
     * The size or crust of a product changed: a pick's price follows.
     */
    public void onChoiceChanged(ProductDbDto product) {
        // Only a picked product's change can move the deal's price, so changes to other products
        // do not reach the parent.
        if (product.getSubCategoryListHelperUtil() != null && product.getSubCategoryListHelperUtil().selection.quantity > 0) {
            callbacks.onRefreshStateChanged(false);
        }
    }

    /**
     * Before onCreateView there is no adapter, so only the flag is cleared.
     */
    public final void refresh() {
        refreshPending = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * What a step's list tells its sub-category screen.
     */
    public interface Listener {
        void onDealSelected(ProductDbDto product);

        void onItemPositionSelected(int msgPosition);

        void onProductCheckChanged(ProductDbDto product, boolean isPosition);

        void onPositionRemoved(int position);

        /**
         * pick calls it with isAdded true and unpick with false; isUpdated is true only when a
         * pick took another product's place.
         */
        void onProductQuantityChanged(boolean isAdded, boolean isUpdated, ProductDbDto product);

        /**
         * This list passes true after a pick, and false after binding, an unpick, or a size or
         * crust change on a picked product.
         */
        void onRefreshStateChanged(boolean isUpdate);

        void onProductAdded(ProductDbDto product);

        void onOptionSelected(String customizePrice, String attributeText, ProductDbDto product, ConfigurableProductOption option);
    }

    /**
     * The rows of the step: one per product.
     */
    public static class ProductAdapter extends RecyclerView.Adapter<SubCategoryItemConfigureViewHolder> {
        /**
         * Passed to every view holder this adapter creates.
         */
        public final SubCategoryListFragment fragment;
        /**
         * bindTab assigns the step's own list here, not a copy, so changes made through the
         * helpers show on the next notify.
         */
        public List<ProductDbDto> items = new ArrayList<>();

        public ProductAdapter(SubCategoryListFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public SubCategoryItemConfigureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_product_details, parent, false);
            // The pizza bundle setting is read each time a holder is created.
            return new SubCategoryItemConfigureViewHolder(view, fragment, AppPreferences.getInstance().getPizzaBundle());
        }

        @Override
        public void onBindViewHolder(@NonNull SubCategoryItemConfigureViewHolder holder, int position) {
            // Each holder also receives the full list of the step.
            holder.bind(items.get(position), items);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
