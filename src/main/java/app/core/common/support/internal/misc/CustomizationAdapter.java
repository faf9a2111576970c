/*
 * Builds one RecyclerView row per product customization option and reports each change in
 * selection back to the screen that hosts it. Each row shows the option at its position in
 * displayItems, paired with selectedOptions at that position (and with configurableOptions for
 * configurable options). Bundle options get a widget chosen by their type; configurable options
 * get a custom radio group, laid out either horizontally or vertically. The widgets publish
 * changes through LiveData observed with the row's lifecycle owner. updateSelection stores the new
 * choice, recomputes prices through priceCalculator, and pushes price, selection and an add-on
 * flag into the listener. product, priceCalculator, optionsByPosition and configurableOptions are
 * dereferenced without null checks, so they must be set before the first bind.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxButton;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroup;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroupTopping;
import com.sydevan.me.ui.custonviews.CustomizationCustomRadioGroup;
import com.sydevan.me.ui.custonviews.CustomizationRadioGroup;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;
import com.sydevan.me.ui.home.menu.menudetail.viewholders.CustomizationViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

/**
 * Passes itself to every view holder it creates as that holder's CustomizationListener.
 */
public class CustomizationAdapter extends RecyclerView.Adapter implements CustomizationViewHolder.CustomizationListener {
    /**
     * Keyed by the three selector values joined with "-"; onBindViewHolder looks keys up here to
     * attach an Item to each configurable choice.
     */
    public HashMap<String, Item> itemsByKey = new HashMap<>();
    public LifecycleHost lifecycleOwner;
    public Listener listener;

    /**
     * Rows to display; their count is the item count, and every position is also read from
     * selectedOptions.
     */
    public List<ProductOption> displayItems = new ArrayList<>();
    /**
     * Current choice per row, at the same positions as displayItems; updateSelection replaces
     * entries in place and hands the whole list to the price calculator.
     */
    public List<ProductOption> selectedOptions = new ArrayList<>();
    /**
     * Keyed by a bundle option's own getPosition() value, not by its adapter position; a missing
     * key makes the row fall back to the displayed option.
     */
    public Map<Integer, ProductOption> optionsByPosition;
    /**
     * Copied into every configurable row's holder when it binds.
     */
    public int selectionIndex;
    public ProductDbDto product;
    public PriceCalculator priceCalculator;
    /**
     * Current selection; its sel1, sel2 and sel3 values form the lookup keys into itemsByKey.
     */
    public COnfigItemSelected selectedItem;
    public List<ConfigurableProductOption> configurableOptions;

    public CustomizationAdapter(LifecycleHost lifecycleOwner, Listener listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    /**
     * An index of -1 makes this a no-op. Any other index must be between 0 and size-1 of
     * selectedOptions, otherwise remove throws.
     */
    public void updateSelection(int index,
                                COnfigItemSelected selectedItem,
                                List<Integer> configIndices,
                                List<Integer> configItemIndices,
                                ProductOption selectedOption) {
        if (index != -1) {
            // Removing and then inserting at the same index keeps the list's size and the order of
            // all other rows.
            selectedOptions.remove(index);
            selectedOptions.add(index, selectedOption);
            boolean newItemIsBundle = product.getTypeId().equalsIgnoreCase("bundle_group");
            int addonSelected = 0;
            if (newItemIsBundle) {
                product.getConfigurableProductOptions().size();
            }
            this.selectedItem = selectedItem;

            // The listener gets entries 0 and 1 of the result, so calculate must return at least
            // two prices.
            List<Float> prices = priceCalculator.calculate(this.selectedOptions);
            ((CustomizeItemsFragmentMenu) listener).updatePriceText(prices.get(0), prices.get(1));

            // listener is cast to CustomizeItemsFragmentMenu here and just above; any other
            // Listener implementation throws ClassCastException.
            CustomizeItemsFragmentMenu menu = (CustomizeItemsFragmentMenu) listener;
            // Any real change moves the screen out of its initial state.
            menu.isInitialState = false;
            menu.selectedItem = selectedItem.getSelectedItem();
            // Flag whether any add-on bundle option has a selected product link
            outer:
            for (ProductOption option : selectedOptions) {
                // Only type 0 options are treated as bundle options and cast; every other type is
                // skipped.
                if (option.getOptionType() != 0) {
                    continue;
                }
                BundleProductOptions bundleOptions = (BundleProductOptions) option;
                // Options with no links, or whose isAddon is not exactly 1, cannot set the flag.
                if (bundleOptions.getProductLinksList() == null || bundleOptions.getProductLinksList().size() <= 0
                        || bundleOptions.getIsAddon() != 1) {
                    continue;
                }
                Iterator<ProductLinks> iterator = bundleOptions.getProductLinksList().iterator();
                while (iterator.hasNext()) {
                    ProductLinks links = iterator.next();
                    // A link counts only when its quantity is above zero and its selected value is
                    // 1. The labelled break leaves both loops at the first match, so the flag is
                    // always 0 or 1.
                    if (links.getSelectionQty() > 0 && links.getSelected() == 1) {
                        addonSelected = 1;
                        break outer;
                    }
                }
            }
            // selectedOptions is passed by reference, so the menu and the adapter share one list
            // object.
            menu.addonSelected = addonSelected;
            menu.selectedOptions = selectedOptions;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the header sits at child 0 and the option widget is
        // added later at child 1.
        return new CustomizationViewHolder(ViewUtils.inflateView(parent, R.layout.row_menu_detail, parent, false), lifecycleOwner, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds a bundle branch and a configurable branch. A configurable option whose position is
        // outside configurableOptions or selectedOptions matches neither branch, and its row is
        // left as it is.
        CustomizationViewHolder h = (CustomizationViewHolder) holder;
        ResourceHelper.Provider resourceProvider = ResourceHelper.PROVIDER;

        if (displayItems.get(position) instanceof BundleProductOptions) {
            // The lookup uses the option's own position value as the key, which can differ from
            // the adapter position.
            BundleProductOptions bundleOptions = (BundleProductOptions) optionsByPosition.get(((BundleProductOptions) displayItems.get(position)).getPosition());

            // Copies the displayed row's add-on flag onto the mapped option, so the widget built
            // from the mapped option sees the row's current flag.
            if (bundleOptions != null)
                bundleOptions.setIsAddon(((BundleProductOptions) displayItems.get(position)).getIsAddon());

            ProductOption displayItem = displayItems.get(position);
            // Read without a bounds check, so selectedOptions must be at least as long as
            // displayItems.
            ProductOption selectedItemOption = selectedOptions.get(position);
            COnfigItemSelected currentSelection = selectedItem;
            h.productName = product.getName();
            h.selectedItem = currentSelection;
            BundleProductOptions displayOptions = (BundleProductOptions) displayItem;
            BundleProductOptions selectedBundleOptions = (BundleProductOptions) selectedItemOption;
            // A recycled row may still hold the previous bind's widget at child 1; removing it
            // keeps the row at header plus one widget.
            if (((LinearLayout) h.itemView).getChildCount() == 2) {
                ((LinearLayout) h.itemView).removeViewAt(1);
            }
            // Only the first link is checked for sub-options. An empty link list gives false, but
            // a null link list throws when size() is called.
            boolean hasSubOptions = displayOptions.getProductLinksList().size() > 0
                    && ((ProductLinks) displayOptions.getProductLinksList().get(0)).getSubOptionList() != null;
            // bundleOptions comes from the map, and the displayed option stands in for a missing
            // key.
            if (bundleOptions == null)
                bundleOptions = displayOptions;
            // The title comes from the mapped option when there is one, not from the displayed
            // option.
            h.tvTitle.setText(bundleOptions.getSubtitle());

            // Type names are compared ignoring case, so "Radio" and "RADIO" also match.
            if (displayOptions.getType().equalsIgnoreCase("radio")) {
                // The radio group's fields are filled before its buttons are built, because the
                // loop below reads them from the group.
                CustomizationRadioGroup radioGroup = (CustomizationRadioGroup) LayoutInflater.from(h.itemView.getContext())
                        .inflate(R.layout.layout_configerable_radio_group_new, (LinearLayout) h.itemView, false);
                LayoutInflater inflater = LayoutInflater.from(h.itemView.getContext());
                LifecycleHost owner = h.lifecycleOwner;
                COnfigItemSelected holderSelectedItem = h.selectedItem;
                String productName = h.productName;
                String title = bundleOptions.getTitle();
                radioGroup.bundleOptions = bundleOptions;
                radioGroup.inflater = inflater;
                radioGroup.productName = productName;
                radioGroup.optionTitle = title;
                radioGroup.selectedItem = holderSelectedItem;
                radioGroup.lifecycleOwner = owner;
                // A clone failure is swallowed and initialOptions is left unset.
                try {
                    radioGroup.initialOptions = (BundleProductOptions) bundleOptions.clone();
                } catch (CloneNotSupportedException e) {
                }
                BundleProductOptions groupOptions = radioGroup.bundleOptions;
                // With no links the group still gets its observer and is added to the row, but it
                // contains no buttons.
                if (groupOptions != null && groupOptions.getProductLinksList() != null
                        && radioGroup.bundleOptions.getProductLinksList().size() != 0) {
                    // For each link: inflate a button, load its image, set its title, wire any
                    // sub-options, route clicks to the group, and register the button by link id.
                    for (int index = 0; index < radioGroup.bundleOptions.getProductLinksList().size(); index++) {
                        LinearLayout button = (CustomizationCheckboxButton) radioGroup.inflater.inflate(R.layout.layout_inner_radio_button,
                                (LinearLayout) radioGroup.getRootView(), false);
                        LinearLayout content = (LinearLayout) button.getChildAt(0);
                        AppCompatImageView imageView = (AppCompatImageView) content.getChildAt(0);
                        String image = ((ProductLinks) radioGroup.bundleOptions.getProductLinksList().get(index)).getImage();
                        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
                        request.url = image;
                        request.cacheKey = ViewUtils.appendToString(new StringBuilder(), image);
                        // The same placeholder drawable is used while loading and on error.
                        request.placeholder = resourceProvider.get(App.context).getDrawable(R.drawable.placeholder_bg);
                        request.errorPlaceholder = resourceProvider.get(App.context).getDrawable(R.drawable.placeholder_bg);
                        request.useCache = true;
                        request.scaleType = 1;
                        request.load(imageView);
                        ((AppCompatRadioButton) content.getChildAt(1))
                                .setText(((ProductLinks) radioGroup.bundleOptions.getProductLinksList().get(index)).getTitle());
                        // The sub-option area is shown (0 is View.VISIBLE) only for links that
                        // have sub-options. Its observers receive the link index, so updates map
                        // back to the right link.
                        if (((ProductLinks) radioGroup.bundleOptions.getProductLinksList().get(index)).getSubOptionList() != null) {
                            CustomizationCustomRadioGroup subOptionsGroup = (CustomizationCustomRadioGroup) button.getChildAt(1);
                            subOptionsGroup.setVisibility(0);
                            subOptionsGroup.getProductLinksLiveData().observe(radioGroup.lifecycleOwner, new RadioProductLinksObserver(radioGroup, index));
                            subOptionsGroup.getTempProductLinksLiveData().observe(radioGroup.lifecycleOwner, new RadioTempProductLinksObserver(radioGroup, index));
                            subOptionsGroup.setUpSubOptions(radioGroup.inflater, (ProductLinks) radioGroup.bundleOptions.getProductLinksList().get(index),
                                    radioGroup.selectedItem, radioGroup.productName, radioGroup.optionTitle);
                        }
                        // The group itself receives clicks on each button's content row.
                        content.setOnClickListener(radioGroup);
                        // Buttons are keyed by link id; if two links share an id, the later button
                        // replaces the earlier one in the map.
                        radioGroup.viewsById.put(((ProductLinks) radioGroup.bundleOptions.getProductLinksList().get(index)).getId(), button);
                        radioGroup.addView(button);
                    }
                }
                radioGroup.getBundleProductOptionsLiveData().observe(h.lifecycleOwner, new RadioGroupChangeObserver(h));
                // Pre-selection is applied only after every button exists, so each selected link
                // has a view to mark.
                radioGroup.setSelectionOfViews(selectedBundleOptions);
                ((LinearLayout) h.itemView).addView(radioGroup, 1);
            } else if (hasSubOptions && displayOptions.getType().equalsIgnoreCase("checkbox")) {
                // The topping group is not added at child 1. It goes inside the header card's
                // ll_topping container, which is why child 1 was only removed above.
                CustomizationCheckboxGroupTopping topping = (CustomizationCheckboxGroupTopping) LayoutInflater.from(h.itemView.getContext())
                        .inflate(R.layout.layout_customization_checkbox_topping, (LinearLayout) h.itemView, false);
                topping.setUp(LayoutInflater.from(h.itemView.getContext()), h.lifecycleOwner, bundleOptions, h.selectedItem, h.productName,
                        bundleOptions.getTitle());
                topping.getBundleProductOptionsLiveData().observe(h.lifecycleOwner, new ToppingChangeObserver(h));
                topping.setSelectionOfViews(selectedBundleOptions);
                // The card at child 0 shows its topping description and drop-down icon (0 is
                // View.VISIBLE), and its header gets 12/10 dimension padding.
                NeumorphCardView card = (NeumorphCardView) ((LinearLayout) h.itemView).getChildAt(0);
                RelativeLayout toppingHeader = (RelativeLayout) card.findViewById(R.id.rl_topping);
                ((AppCompatTextView) card.findViewById(R.id.tv_topping_description)).setVisibility(0);
                ((AppCompatImageView) card.findViewById(R.id.iv_topping_drop_down)).setVisibility(0);
                toppingHeader.setPadding(resourceProvider.get(App.context).getDimension(R.dimen.dp_12), resourceProvider.get(App.context).getDimension(R.dimen.dp_10),
                        resourceProvider.get(App.context).getDimension(R.dimen.dp_12), resourceProvider.get(App.context).getDimension(R.dimen.dp_10));
                LinearLayout toppingContainer = (LinearLayout) card.findViewById(R.id.ll_topping);
                int padding = resourceProvider.get(App.context).getDimension(R.dimen.dp_12);
                int cornerRadius = resourceProvider.get(App.context).getDimension(R.dimen.dp_10);
                card.a(padding, padding, padding, padding);
                card.setPadding(padding, padding, padding, padding);
                // All four corners get the same radius, taken from the dp_10 dimension.
                CornerShapeModel.Builder shapeBuilder = new CornerShapeModel.Builder();
                float cornerSize = cornerRadius;
                shapeBuilder.cornerFamily = 0;
                shapeBuilder.topLeftCornerSize = cornerSize;
                shapeBuilder.topRightCornerSize = cornerSize;
                shapeBuilder.bottomLeftCornerSize = cornerSize;
                shapeBuilder.bottomRightCornerSize = cornerSize;
                card.setShapeAppearanceModel(new CornerShapeModel(shapeBuilder, null));
                // Replaces the previous bind's topping group, so recycled rows do not stack
                // groups.
                if (toppingContainer.getChildCount() > 0) {
                    toppingContainer.removeViewAt(0);
                }
                toppingContainer.addView(topping, 0);
                // Tapping the header shows or hides the container, which starts collapsed (8 is
                // View.GONE).
                toppingHeader.setOnClickListener(new ToppingToggleClickListener(toppingContainer));
                toppingContainer.setVisibility(8);
            } else if (displayOptions.getType().equalsIgnoreCase("checkbox")) {
                CustomizationCheckboxGroup checkboxGroup = (CustomizationCheckboxGroup) LayoutInflater.from(h.itemView.getContext())
                        .inflate(R.layout.layout_customization_checkbox, (LinearLayout) h.itemView, false);
                checkboxGroup.setUp(LayoutInflater.from(h.itemView.getContext()), h.lifecycleOwner, bundleOptions, h.selectedItem, h.productName,
                        bundleOptions.getTitle());
                checkboxGroup.getBundleProductOptionsLiveData().observe(h.lifecycleOwner, new CheckboxChangeObserver(h));
                checkboxGroup.setSelectionOfViews(selectedBundleOptions);
                ((LinearLayout) h.itemView).addView(checkboxGroup, 1);
            } else if (displayOptions.getType().equalsIgnoreCase("stepper")) {
                CustomStepperGroup stepperGroup = (CustomStepperGroup) LayoutInflater.from(h.itemView.getContext())
                        .inflate(R.layout.item_stepper_group, (LinearLayout) h.itemView, false);
                stepperGroup.setUp(selectedBundleOptions, bundleOptions, LayoutInflater.from(h.itemView.getContext()));
                stepperGroup.getStepperGroup().observe(h.lifecycleOwner, new StepperChangeObserver(h));
                stepperGroup.getMoreClickedLiveData().observe(h.lifecycleOwner, new StepperMoreClickObserver(stepperGroup, selectedBundleOptions));
                ((LinearLayout) h.itemView).addView(stepperGroup, 1);
            }
        }

        else if (displayItems.get(position) instanceof ConfigurableProductOption
                && position < configurableOptions.size() && position < selectedOptions.size()) {
            ProductOption displayItem = displayItems.get(position);
            ProductOption configurableItem = configurableOptions.get(position);
            ProductOption selectedItemOption = selectedOptions.get(position);
            COnfigItemSelected currentSelection = selectedItem;
            HashMap<String, Item> items = itemsByKey;
            int index = selectionIndex;
            String name = product.getName();
            h.selectionIndex = index;
            h.productName = name;
            h.selectedItem = currentSelection;
            ConfigurableProductOption option = (ConfigurableProductOption) displayItem;
            ConfigurableProductOption configurableOption = (ConfigurableProductOption) configurableItem;
            ConfigurableProductOption selectedOption = (ConfigurableProductOption) selectedItemOption;
            // An explicit orientation must equal "horizontal" exactly (case-sensitive). With no
            // orientation, only the row at adapter position 0 is horizontal; for example, position
            // 2 is vertical.
            boolean horizontal;
            if (option.getOrientation() != null) {
                horizontal = option.getOrientation().equals("horizontal");
            } else {
                horizontal = h.getAdapterPosition() == 0;
            }
            // Only vertical rows drop child 1 here; horizontal rows keep it so an existing
            // HorizontalScrollView can be reused below.
            if (((LinearLayout) h.itemView).getChildCount() == 2 && !horizontal) {
                ((LinearLayout) h.itemView).removeViewAt(1);
            }
            // The subtitle comes from the base configurable option, not from the displayed one.
            h.tvTitle.setText(configurableOption.getSubtitle());
            CustomizationCustomRadioGroup radioGroup = (CustomizationCustomRadioGroup) LayoutInflater.from(h.itemView.getContext())
                    .inflate(R.layout.layout_configerable_radio_group, (LinearLayout) h.itemView, false);
            radioGroup.isHorizontal = horizontal;
            COnfigItemSelected keySelection = h.selectedItem;
            // Items are attached only when both option lists exist and have the same length.
            if (option.getOptions() != null && configurableOption.getOptions() != null
                    && option.getOptions().size() == configurableOption.getOptions().size()) {
                for (int i = 0; i < option.getOptions().size(); i++) {
                    // The option's own id replaces the selector value at its selection index
                    Item item = null;
                    if (option.getOptions() != null && option.getOptions().size() > i) {
                        String key;
                        // The key joins the three selector values with "-", with the slot named by
                        // selIndex replaced by this option's id. For example, values 10, 20, 30,
                        // selIndex 2 and option id 7 give "10-7-30". A key with no match attaches
                        // a null item.
                        if (option.getSelIndex() == 1) {
                            key = ((Option) option.getOptions().get(i)).getId() + "-" + keySelection.getSel2Value() + "-"
                                    + keySelection.getSel3Value();
                        } else if (option.getSelIndex() == 2) {
                            key = keySelection.getSel1Value() + "-" + ((Option) option.getOptions().get(i)).getId() + "-"
                                    + keySelection.getSel3Value();
                        } else if (option.getSelIndex() == 3) {
                            key = keySelection.getSel1Value() + "-" + keySelection.getSel2Value() + "-"
                                    + ((Option) option.getOptions().get(i)).getId();
                        } else {
                            key = "";
                        }
                        item = items.get(key);
                    }
                    ((Option) option.getOptions().get(i)).setItem(item);
                }
                JsonConverter converter = new JsonConverter();
                converter.toJson(configurableOption.getOptions());
                converter.toJson(option.getOptions());
            }
            LayoutInflater inflater = LayoutInflater.from(h.itemView.getContext());
            COnfigItemSelected groupSelectedItem = h.selectedItem;
            h.getAdapterPosition();
            String productName = h.productName;
            String title = configurableOption.getTitle();
            radioGroup.inflater = inflater;
            radioGroup.productName = productName;
            radioGroup.optionTitle = title;
            radioGroup.itemsByKey = items;
            radioGroup.option = option;
            radioGroup.configurableOption = configurableOption;
            radioGroup.selectedItem = groupSelectedItem;
            // Each bind starts the group with an empty view map and the first position selected.
            radioGroup.optionViews = new HashMap<>();
            radioGroup.selectedPosition = 0;
            try {
                radioGroup.initialOption = (ConfigurableProductOption) configurableOption.clone();
            } catch (CloneNotSupportedException e) {
            }
            ConfigurableProductOption groupOption = radioGroup.configurableOption;
            if (groupOption != null && groupOption.getOptions() != null) {
                int size = radioGroup.configurableOption.getOptions().size();
                // Builds at most maxVisibleOptions views. For example, 7 options with a limit of 4
                // give 4 views and a "more" label for 3.
                int visibleCount = radioGroup.maxVisibleOptions;
                if (size <= visibleCount) {
                    visibleCount = radioGroup.configurableOption.getOptions().size();
                }
                for (int i = 0; i < visibleCount; i++) {
                    // createOptionView may return null; that option is skipped, but the index
                    // still advances.
                    LinearLayout optionView = radioGroup.createOptionView((Option) radioGroup.configurableOption.getOptions().get(i), i);
                    if (optionView != null) {
                        // Horizontal groups use orientation 0 (LinearLayout.HORIZONTAL), with
                        // wrap-content options each set to a third of the screen width; vertical
                        // groups use orientation 1.
                        if (radioGroup.isHorizontal) {
                            radioGroup.setOrientation(0);
                            optionView.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(-2, -2)));
                            optionView.getLayoutParams().width = (int) (DisplayUtils.getScreenWidth() * 0.33);
                        } else {
                            radioGroup.setOrientation(1);
                        }
                        radioGroup.addView(optionView);
                    }
                }
                // The hidden count is formatted into the "more" string, and clicks on the label
                // are handled by the group.
                if (visibleCount != radioGroup.configurableOption.getOptions().size()) {
                    int remaining = radioGroup.configurableOption.getOptions().size() - visibleCount;
                    TextView moreView = (AppCompatTextView) radioGroup.inflater.inflate(R.layout.item_text_more, null);
                    moreView.setOnClickListener(radioGroup);
                    moreView.setText(String.format(resourceProvider.get(App.context).getString(R.string.more), String.valueOf(remaining)));
                    moreView.setOnClickListener(radioGroup);
                    radioGroup.addView(moreView);
                }
            }
            // Selections are applied after the option views exist. Both observers keep the
            // selected option for later comparison.
            radioGroup.setSelectionsForOptions(selectedOption);
            radioGroup.getConfigurableProductOptionLiveData().observe(h.lifecycleOwner, new ConfigurableOptionChangeObserver(h, selectedOption));
            radioGroup.getMoreClickedLiveData().observe(h.lifecycleOwner, new ConfigurableMoreClickObserver(radioGroup, selectedOption));
            // A HorizontalScrollView can host only one direct child, so its old group is cleared
            // before the new one is added at index 0.
            if (horizontal) {
                // The horizontal case puts a HorizontalScrollView at child 1 if another view or
                // none is there, and its earlier content is cleared first.
                if (!(((LinearLayout) h.itemView).getChildAt(1) instanceof HorizontalScrollView)) {
                    if (((LinearLayout) h.itemView).getChildCount() == 2) {
                        ((LinearLayout) h.itemView).removeViewAt(1);
                    }
                    ((LinearLayout) h.itemView).addView(new HorizontalScrollView(h.itemView.getContext()), 1);
                }
                if (((HorizontalScrollView) ((LinearLayout) h.itemView).getChildAt(1)).getChildCount() > 0) {
                    ((HorizontalScrollView) ((LinearLayout) h.itemView).getChildAt(1)).removeAllViews();
                }
                ((HorizontalScrollView) ((LinearLayout) h.itemView).getChildAt(1)).addView(radioGroup, 0);
            } else {
                ((LinearLayout) h.itemView).addView(radioGroup, 1);
            }
        }

    }

    /**
     * Declares no methods; updateSelection requires the concrete CustomizeItemsFragmentMenu behind
     * it.
     */
    public interface Listener {
    }
}
