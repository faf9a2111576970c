/*
 * Drives the product customizer's option list. setData copies the customizer's working and
 * original option groups. getItemViewType asks the customizer for each group's kind and splits
 * bundle groups by whether any link has sub-options. onCreateViewHolder picks the matching row
 * holder over one shared section layout, and onBindViewHolder gives each holder's inner adapter
 * the group, its choices and the customizer. Holders report back through the interfaces this class
 * implements, and the two public callbacks forward selection and fold changes to the screen's
 * Listener.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureHorizontalAdapter;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureSauceAdapter;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureToppingAdapter;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureVerticalAdapter;
import com.sydevan.me.ui.productdetail.configurable.adapter.DipsRadioItemAdapter;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureHorizontalItemViewHolder;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureSauceItemViewHolder;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureToppingItemViewHolder;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureVerticalItemViewHolder;
import com.sydevan.me.ui.productdetail.configurable.viewholder.DipsItemViewHolder;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The option groups of a configurable product as one list of sections, in the customizer's order:
 * a horizontal group (sizes) as cards, any other configurable group (crusts) as radio rows, a
 * one-of group as radio rows, toppings (links with a normal and an extra portion) with add and
 * remove, and other add-ons added or removed whole. Every change in a section goes back to the
 * screen through the listener.
 */
public class ConfigureActions extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ConfigureHorizontalItemViewHolder.HorizontalItemListener, ConfigureVerticalItemViewHolder.VerticalItemListener,
        ConfigureToppingItemViewHolder.ToppingItemListener, ConfigureSauceItemViewHolder.SauceItemListener,
        DipsItemViewHolder.DipsItemListener {

    /**
     * These are the codes the customizer's getOptionType returns. TYPE_ADD_ON and TYPE_TOPPING are
     * then chosen again by hasPortions, and any code not listed here falls to the sauce holder.
     */
    public static final int TYPE_HORIZONTAL = 1;
    public static final int TYPE_VERTICAL = 2;
    public static final int TYPE_ADD_ON = 3;
    public static final int TYPE_TOPPING = 4;
    public static final int TYPE_ONE_OF = 7;

    public final Listener callbacks;
    /**
     * setData must run before any row is typed or bound, since both steps read itemSource.
     */
    public PizzaCustomizer itemSource;
    /**
     * The groups shown, the customizer's working options.
     */
    public final List<ProductOption> items = new ArrayList<>();
    /**
     * The groups as the product gives them, whose selected choices are the defaults.
     */
    public final List<ProductOption> selectedItems = new ArrayList<>();

    public ConfigureActions(Listener callbacks) {
        this.callbacks = callbacks;
    }

    public void setData(PizzaCustomizer customizer) {
        itemSource = customizer;
        // Both lists are cleared and refilled, so the adapter owns its list objects while the
        // group objects themselves stay shared with the customizer.
        items.clear();
        items.addAll(customizer.options);
        selectedItems.clear();
        selectedItems.addAll(customizer.originalOptions);
        // The whole list is rebound, since a new customizer can change every group and its type.
        notifyDataSetChanged();
    }

    /**
     * A choice changed the selection: the screen shows the new prices.
     */
    public void onSelectionChanged() {
        // The whole customizer is passed rather than one group, so the screen reads every price
        // from one place.
        callbacks.onSelectionChanged(itemSource);
    }

    /**
     * The user folded or unfolded a section: the tabs follow it.
     */
    public void onMoreItemClicked(int position) {
        // NO_POSITION comes from a holder that is not bound to a row; it is dropped rather than
        // sent on as a tab index.
        if (position != RecyclerView.NO_POSITION) {
            callbacks.onScrollPositionChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a group the customizer reports as 3 whose links include one with two
        // sub-options shows as 4, and a group reported as 4 with no sub-options anywhere shows as
        // 3. Types 1, 2 and 7 pass through unchanged. Only groups of types 3 and 4 are cast to
        // BundleProductOptions.
        ProductOption option = items.get(position);
        int type = itemSource.getOptionType(option);
        if (type == TYPE_TOPPING || type == TYPE_ADD_ON) {
            return hasPortions((BundleProductOptions) option) ? TYPE_TOPPING : TYPE_ADD_ON;
        }
        return type;
    }

    /**
     * Toppings come with a normal and an extra portion (sub-options); add-ons without them are
     * added or removed whole.
     */
    public final boolean hasPortions(BundleProductOptions option) {
        // A null link list, or links whose sub-option lists are all null or empty, give false; the
        // first link with at least one sub-option ends the scan with true.
        List<ProductLinks> links = option.getProductLinksList();
        if (links != null) {
            for (int i = 0; i < links.size(); i++) {
                if (links.get(i).getSubOptionList() != null && links.get(i).getSubOptionList().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder type wraps the same section layout; the holder class decides how its inner
        // list looks.
        View view = ViewUtils.inflateView(parent, R.layout.row_configurable_section, parent, false);
        switch (viewType) {
            case TYPE_HORIZONTAL:
                return new ConfigureHorizontalItemViewHolder(view, this);
            case TYPE_VERTICAL:
                return new ConfigureVerticalItemViewHolder(view, this);
            case TYPE_ONE_OF:
                return new DipsItemViewHolder(view, this);
            case TYPE_TOPPING:
                return new ConfigureToppingItemViewHolder(view, this);
            // Covers TYPE_ADD_ON and any code not matched above.
            default:
                return new ConfigureSauceItemViewHolder(view, this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof chain must match onCreateViewHolder's choice; a holder of none of these
        // classes is left unbound.
        ProductOption option = items.get(position);
        if (holder instanceof ConfigureHorizontalItemViewHolder) {
            ConfigurableProductOption group = (ConfigurableProductOption) option;
            ConfigureHorizontalItemViewHolder vh = (ConfigureHorizontalItemViewHolder) holder;
            vh.tvTitle.setText(group.getTitle());
            ConfigureHorizontalAdapter adapter = vh.adapter;
            // Giving the inner adapter the customizer lets each choice tap change the customizer's
            // working options directly.
            adapter.itemHelper = itemSource;
            // The first group shows whole prices, any other one the difference to its choice.
            adapter.mode = position == 0 ? 0 : 1;
            // Both references point at the same working group here.
            adapter.selectedOption = group;
            adapter.otherOption = group;
            // A group without choices binds as an empty list rather than null.
            adapter.options = group.getOptions() != null ? group.getOptions() : new ArrayList<>();
            adapter.notifyDataSetChanged();
        } else if (holder instanceof ConfigureVerticalItemViewHolder) {
            ConfigurableProductOption group = (ConfigurableProductOption) option;
            ConfigureVerticalItemViewHolder vh = (ConfigureVerticalItemViewHolder) holder;
            vh.tvTitle.setText(group.getTitle());
            ConfigureVerticalAdapter adapter = vh.adapter;
            adapter.itemSource = itemSource;
            // Uses the same position rule as the horizontal section.
            adapter.mode = position == 0 ? 0 : 1;
            adapter.productOption = group;
            adapter.referenceOption = group;
            adapter.options = group.getOptions() != null ? group.getOptions() : new ArrayList<>();
            // The defaults come from the original group with the same id, so the rows can tell the
            // product's default choice apart from the working one.
            adapter.selectedOptions = defaultsOf(group);
            adapter.notifyDataSetChanged();
        } else if (holder instanceof DipsItemViewHolder) {
            BundleProductOptions group = (BundleProductOptions) option;
            DipsItemViewHolder vh = (DipsItemViewHolder) holder;
            vh.tvTitle.setText(group.getTitle());
            DipsRadioItemAdapter adapter = vh.adapter;
            // Taps on a one-of row go straight to the customizer.
            adapter.clickListener = itemSource;
            adapter.options = group;
            adapter.links = linksOf(group);
            adapter.notifyDataSetChanged();
        } else if (holder instanceof ConfigureToppingItemViewHolder) {
            BundleProductOptions group = (BundleProductOptions) option;
            ConfigureToppingItemViewHolder vh = (ConfigureToppingItemViewHolder) holder;
            vh.tvTitle.setText(group.getTitle());
            // The drop-down arrow is shown on every topping section.
            vh.ivDropDown.setVisibility(View.VISIBLE);
            // Refreshed on every bind, because a recycled holder can move to another position.
            vh.selectedIndex = position;
            vh.optionsHolder = itemSource;
            ConfigureToppingAdapter adapter = vh.adapter;
            adapter.itemActions = itemSource;
            adapter.bundleOptions = group;
            adapter.productLinks = linksOf(group);
            adapter.notifyDataSetChanged();
            vh.updateDescription(group);
        } else if (holder instanceof ConfigureSauceItemViewHolder) {
            BundleProductOptions group = (BundleProductOptions) option;
            ConfigureSauceItemViewHolder vh = (ConfigureSauceItemViewHolder) holder;
            vh.tvTitle.setText(group.getTitle());
            ConfigureSauceAdapter adapter = vh.adapter;
            adapter.itemHelper = itemSource;
            adapter.bundleOptions = group;
            adapter.links = linksOf(group);
            adapter.notifyDataSetChanged();
        }
    }

    public final List<ProductLinks> linksOf(BundleProductOptions group) {
        // Turns a null link list into an empty one, so the inner adapters never see null.
        return group.getProductLinksList() != null ? group.getProductLinksList() : new ArrayList<>();
    }

    /**
     * The choices of the same group as the product gives it, whose selected one is the default.
     */
    public final List<Option> defaultsOf(ConfigurableProductOption group) {
        // Matches by id against the original groups; only ConfigurableProductOption groups with
        // non-null choices count, and the first match wins. For example, a working group with id 5
        // gets the choices of the original group with id 5, and no match gives an empty list.
        for (int i = 0; i < selectedItems.size(); i++) {
            ProductOption original = selectedItems.get(i);
            if (original instanceof ConfigurableProductOption && ((ConfigurableProductOption) original).getId() == group.getId()
                    && ((ConfigurableProductOption) original).getOptions() != null) {
                return ((ConfigurableProductOption) original).getOptions();
            }
        }
        return new ArrayList<>();
    }

    /**
     * What the screen hears from the option list.
     */
    public interface Listener {
        /**
         * Of these methods, this adapter itself calls only onSelectionChanged and
         * onScrollPositionChanged.
         */
        void onConfigurableOptionSelected(ConfigurableProductOption option, boolean isSelected);

        void onBundleOptionSelected(BundleProductOptions option, boolean isSelected);

        void onSelectionChanged(PizzaCustomizer customizer);

        void onRefresh();

        void onError(String message);

        void onTrackOption(String from, String to, ConfigurableProductOption option);

        void onScrollPositionChanged(int position);
    }
}
