/*
 * Shows the product links of one deal step in a RecyclerView. It turns add, remove, quantity and
 * customize actions into changes of each link's selection quantity, followed by a fixed series of
 * callbacks to the parent fragment. The parent is taken at attach and the arguments are read in
 * onCreate. dealData must be assigned from outside before observeBundle shows anything. Each
 * change ends in refresh, which rebinds every row with a payload instead of resubmitting the list.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.ProductLinks;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.DealBundleHelper;
import app.core.common.support.internal.misc.DealProductAdapter;
import app.core.main.shared.common.util.DealListHelperUtil;

/**
 * One step of a deal: the links it offers, each with its add button or stepper (and its size and
 * crust for a configurable link). Picks go to the link's pick state; the deal screen (the parent)
 * hears of every change through DealListCallbacks.
 */
public class DealListFragment extends BaseFragment implements DealProductAdapter.DealAdapterListener {

    /**
     * Set only in onAttach from the parent fragment. Every handler below calls it without a null
     * check, so they assume the fragment is attached.
     */
    public DealListCallbacks callbacks;
    public DealBundleHelper dealData;
    public boolean isCustomized;
    public int productId;
    public int categoryId;
    public int position;
    public String customizationString;
    public BundleProductOptions step;
    public DealProductAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the parent fragment is accepted as callbacks, not the host activity, so placing
        // this list directly in an activity throws at attach.
        if (getParentFragment() instanceof DealListCallbacks) {
            callbacks = (DealListCallbacks) getParentFragment();
        } else {
            throw new IllegalStateException("DealListFragment must be shown by its deal screen");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, the ids and position stay 0 and customizationString stays null, so
        // position 0 selects the first step.
        if (arguments != null) {
            productId = arguments.getInt("ARG_PARAM_PRODUCT_ID");
            categoryId = arguments.getInt("ARG_PARAM_CAT_ID");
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
        // The adapter reports actions back to this fragment as its DealAdapterListener. A
        // recreated view gets a fresh adapter that stays empty until observeBundle fills it.
        adapter = new DealProductAdapter(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeBundle();
    }

    /**
     * Shows the step's links as they are picked now; the deal screen then brings its tabs, its
     * price and whether the deal can be added in line, also for the picks a deal comes with.
     */
    public void observeBundle() {
        if (getView() == null || dealData == null || dealData.product == null
                || dealData.product.getBundleProductOptions() == null
                || position >= dealData.product.getBundleProductOptions().size()) {
            return;
        }
        step = dealData.product.getBundleProductOptions().get(position);
        dealData.prepareBundle(step);
        adapter.itemListener = dealData;
        // A step without a link list is shown as empty rather than failing, and the empty list
        // keeps links.size() at 0 for the rebind below.
        List<ProductLinks> links = step.getProductLinksList() != null ? step.getProductLinksList() : new ArrayList<>();
        // This compares references, so the list is resubmitted only when the step's list object
        // changes. A fresh empty list from the null case is always a new object and is always
        // resubmitted. A copy is submitted so the adapter holds its own list instance.
        if (adapter.items != links) {
            adapter.items = links;
            adapter.submitList(new ArrayList<>(links));
        }
        // Rebinds every row with payload 1 even when nothing was resubmitted, so quantities
        // changed in dealData show without a full reload.
        adapter.notifyItemRangeChanged(0, links.size(), 1);
        callbacks.onLoadingChanged(true);
        callbacks.onResetClicked();
    }

    /**
     * A pick of the link. An add button adds one (a step that takes one pick swaps the link in,
     * any other full step refuses it and says how many it takes); a stepper has already set its
     * quantity. A link kept to a limit over the whole deal is refused once the limit is reached.
     * Picking again a link already in a one-pick step only refreshes it.
     */
    public void handleSelection(boolean again, ProductLinks links) {
        DealListHelperUtil helper = links.getDealListHelperUtil();
        BundleProductOptions option = helper.bundleOption;
        if (!helper.isQuantityEditable()) {
            // The total picked across all links of the step, checked against the step maximum
            // below. For example, with a maximum of 3 and 3 already picked, a fourth add is
            // refused.
            int total = helper.getSelectedQuantity(option.getProductLinksList());
            // A repeated pick of a link that already has a quantity skips the adding entirely and
            // falls through to the refresh and the callbacks.
            if (helper.selection.quantity == 0 || !again) {
                // Checked before the step maximum, so a link at its constraint is refused even in
                // a one-pick step that would otherwise swap. The constraint's maximum is parsed
                // from a string, and a non-numeric value throws NumberFormatException.
                if (helper.getConstraint() != null && helper.isConstraintReached(helper.getConstraint(), dealData)) {
                    refresh();
                    callbacks.onQuantityChanged(Integer.parseInt(helper.getConstraint().maximum), links);
                    return;
                }
                if (total >= option.getMaximumQty()) {
                    // In a one-pick step the other links are cleared and this one takes the pick,
                    // so 1 picked of a maximum of 1 becomes a swap rather than a refusal.
                    if (option.getMaximumQty() == 1) {
                        for (ProductLinks other : option.getProductLinksList()) {
                            if (other != links && other.getDealListHelperUtil() != null) {
                                other.getDealListHelperUtil().selection.quantity = 0;
                            }
                        }
                    } else {
                        refresh();
                        callbacks.onPositionChanged(option.getMaximumQty());
                        return;
                    }
                }
                helper.selection.quantity++;
            }
        }
        // refresh runs before the callbacks, so the rows already show the new quantity when the
        // parent reacts. onPriceUpdated receives whether the step is now satisfied according to
        // isSatisfied(false, option).
        refresh();
        callbacks.onPriceUpdated(helper.isDefaultSelection(), dealData.isSatisfied(false, option), links);
        callbacks.onLoadingChanged(true);
        callbacks.onLinkRefreshed(links);
        callbacks.onLinkAdded(links);
    }

    /**
     * One pick of the link less (an add button); a stepper has already set its quantity. Once
     * none of it is left, the deal screen takes back its own choices.
     */
    public void removeDealItem(ProductLinks links) {
        DealListHelperUtil helper = links.getDealListHelperUtil();
        // For a stepper link, updateQuantity has already set the quantity, so only add-button
        // links are decremented here, and never below 0.
        if (!helper.isQuantityEditable() && helper.selection.quantity > 0) {
            helper.selection.quantity--;
        }
        if (helper.selection.quantity == 0) {
            helper.dealSelected = false;
        }
        refresh();
        callbacks.onPriceUpdated(helper.isDefaultSelection(), dealData.isSatisfied(false, helper.bundleOption), links);
        callbacks.onLoadingChanged(true);
        callbacks.onLinkRemoved(links);
    }

    /**
     * The stepper of a link set its quantity.
     */
    public void updateQuantity(int quantity, ProductLinks links) {
        // Negative stepper values are clamped to 0. For example, -1 becomes 0, and removeDealItem
        // then clears dealSelected.
        links.getDealListHelperUtil().selection.quantity = Math.max(0, quantity);
    }

    /**
     * The customer asked to customize the link: the deal screen opens its product screen, the one
     * of a simple link or the one of a configurable link.
     */
    public void customize(ProductLinks links) {
        // Any type id other than simple, including null, goes to onLinkSelected; equalsIgnoreCase
        // also accepts SIMPLE.
        if ("simple".equalsIgnoreCase(links.getTypeId())) {
            callbacks.onLinkUpdated(links, true);
        } else {
            callbacks.onLinkSelected(links, true);
        }
    }

    /**
     * final, so subclasses cannot replace the rebind that every handler ends with. Before
     * onCreateView the adapter is null and nothing happens.
     */
    public final void refresh() {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.items.size(), 1);
        }
    }

    /**
     * What a step's list tells its deal screen.
     */
    public interface DealListCallbacks {
        void onLinkSelected(ProductLinks links, boolean showValidationErrors);

        void onLinkRemoved(ProductLinks links);

        void onLinkUpdated(ProductLinks links, boolean showValidationErrors);

        void onQuantityChanged(int max, ProductLinks item);

        void onLinkRefreshed(ProductLinks item);

        void onOptionSelected(String parentTitle, String explicitTitle, ProductLinks selectedLink, ConfigurableProductOption option);

        /**
         * handleSelection passes the step's maximum quantity here as position.
         */
        void onPositionChanged(int position);

        void onLoadingChanged(boolean isLoading);

        void onResetClicked();

        void onCartUpdated(boolean customized);

        void onLinkAdded(ProductLinks link);

        void onPriceUpdated(boolean isDefault, boolean isSelectionSatisfied, ProductLinks data);

        void onDealAdded(ProductLinks link);

        void onDealAddedPlaceholder();

        /** A link of the list has loaded (DealObserver): its step is brought up to date as for a refreshed link. */
        default void onDealLoaded(ProductLinks link) {
            onLinkRefreshed(link);
        }
    }
}
