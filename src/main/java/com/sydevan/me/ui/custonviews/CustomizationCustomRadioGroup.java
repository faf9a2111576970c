/*
 * Shows a vertical group of single-choice rows and publishes the user's choice through
 * MediatorLiveData. There are three modes: sub-option rows built by initialize (mode 2),
 * configurable option rows built one at a time by createOptionView (mode 0), and bundle product
 * links (mode 1). onClick unchecks every row except the tapped one, writes the choice into the
 * matching model object and then posts that object to the LiveData for the mode. In modes 0 and 2,
 * child index i is assumed to match index i of the option or sub-option list. Option prices are
 * found by building a "sel1-sel2-sel3" key from selectedItem, putting the row's option id in the
 * slot given by getSelIndex, and looking that key up in itemsBySku.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.BundleWithDependableStepsModel;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;
import androidx.lifecycle.MediatorLiveData;

/**
 * The group is the click listener for every clickable row it creates, so all taps come back to
 * onClick.
 */
public class CustomizationCustomRadioGroup extends LinearLayout implements View.OnClickListener {
    /**
     * Rows keyed by product link id; onClick and setSelectionOfBundleProductViews look rows up
     * here.
     */
    public Map<Integer, LinearLayout> bundleLayouts = new HashMap<>();
    /**
     * Option rows keyed by option id, filled by createOptionView for available options only.
     */
    public Map<Integer, LinearLayout> optionLayouts = new HashMap<>();
    /**
     * Sub-option rows keyed by sub-option id, filled by initialize and read by
     * setSelectionForSuboptions.
     */
    public Map<Integer, LinearLayout> subOptionLayouts = new HashMap<>();
    /**
     * -1 means unset, 0 means configurable options, 1 means bundle links and 2 means sub-options;
     * initialize sets 2, and no method here sets 0 or 1, so callers assign those directly.
     */
    public int selectionMode = -1;
    public LayoutInflater inflater;
    public MediatorLiveData<BundleWithDependableStepsModel> bundleWithDependableStepsModelLiveData = new MediatorLiveData<>();
    public MediatorLiveData<ConfigurableProductOption> configurableProductOptionLiveData = new MediatorLiveData<>();
    public MediatorLiveData<ProductLinks> productLinksLiveData = new MediatorLiveData<>();
    public MediatorLiveData<ProductLinks> tempProductLinksLiveData = new MediatorLiveData<>();
    public int delayMillis = 500;
    public MediatorLiveData<Event<Integer>> moreClickedLiveData = new MediatorLiveData<>();
    /**
     * currentOptions drives findItemAt, defaultOptions supplies the selector index and the default
     * selection for getDefaultPrice, and selectedOptions is the list whose isSelected flags
     * onClick rewrites in mode 0.
     */
    public ConfigurableProductOption currentOptions, defaultOptions, selectedOptions;
    /**
     * originalProductLinks keeps the reference passed to initialize; clicks and syncs edit only
     * editedProductLinks.
     */
    public ProductLinks originalProductLinks, editedProductLinks;
    /**
     * When true, rows use the size_row layout: the radio is found by id and selection is also
     * shown by the card stroke, not only by child index 2.
     */
    public boolean sizeMode;
    public ColorStateList strokeColor;
    /**
     * Filled by createOptionView with the item found for each available position; it must be
     * assigned before that method runs because it is never created here.
     */
    public Map<Integer, Item> itemsByPosition;
    /**
     * Keys are three selector values joined by "-", in the format built by findItemAt and
     * getDefaultPrice.
     */
    public HashMap<String, Item> itemsBySku;
    /**
     * Holds the current three selector values and the chosen SKU; mode 0 clicks update it.
     */
    public COnfigItemSelected selectedItem;
    public String productTag, productKey;

    public CustomizationCustomRadioGroup(Context context) {
        super(context);
    }

    /**
     * Finds the first default option whose isSelected is 1 and has a matching item, and returns
     * that item's special price if positive, otherwise its final price. Selected options with no
     * matching item are passed over, and 0 is returned when none match. showPrice subtracts this
     * value to show relative prices.
     */
    private float getDefaultPrice() {
        float price = 0.0F;
        if (defaultOptions != null && defaultOptions.getOptions() != null) {
            for (int i = 0; i < defaultOptions.getOptions().size(); i++) {
                if (defaultOptions.getOptions().get(i).getIsSelected() == 1) {
                    Item item = null;
                    if (defaultOptions != null && defaultOptions.getOptions() != null && defaultOptions.getOptions().size() > i) {
                        String key = "";
                        // The selector index says which key slot the option id replaces; for
                        // example, with index 2, option id 15 and selected values 7 and 30, the
                        // key is "7-15-30".
                        if (defaultOptions.getSelIndex() == 1) {
                            key = defaultOptions.getOptions().get(i).getId() + "-" + selectedItem.getSel2Value() + "-" + selectedItem.getSel3Value();
                        } else if (defaultOptions.getSelIndex() == 2) {
                            key = selectedItem.getSel1Value() + "-" + defaultOptions.getOptions().get(i).getId() + "-" + selectedItem.getSel3Value();
                        } else if (defaultOptions.getSelIndex() == 3) {
                            key = selectedItem.getSel1Value() + "-" + selectedItem.getSel2Value() + "-" + defaultOptions.getOptions().get(i).getId();
                        }
                        item = itemsBySku.get(key);
                    }
                    if (item != null) {
                        // A positive special price overrides the final price, the same rule
                        // createOptionView uses, so the difference is taken between comparable
                        // prices.
                        if (item.getSpecialPrice() > 0) {
                            price = item.getSpecialPrice();
                        } else {
                            price = item.getFinalPrice();
                        }
                        return price;
                    }
                }
            }
        }
        return price;
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MediatorLiveData<ProductLinks> getProductLinksLiveData() {
        return productLinksLiveData;
    }

    /**
     * Must run before mode-2 clicks or syncs, since it stores the inflater, selection holder and
     * product links and switches to mode 2. It then adds one row per non-null sub-option.
     */
    public void initialize(LayoutInflater inflater, ProductLinks productLinks, COnfigItemSelected selectedItem, String productTag, String productKey) {
        this.inflater = inflater;
        this.productTag = productTag;
        this.productKey = productKey;
        originalProductLinks = productLinks;
        this.selectedItem = selectedItem;
        selectionMode = 2;
        try {
            // On CloneNotSupportedException the exception is swallowed and editedProductLinks
            // keeps its previous value.
            editedProductLinks = (ProductLinks) productLinks.clone();
        } catch (CloneNotSupportedException e) {
        }
        // Later methods address rows by child index and the sub-option list by the same index, so
        // the two line up only while the list holds no null entries.
        if (originalProductLinks.getSubOptionList() != null)
            for (int i = 0; i < originalProductLinks.getSubOptionList().size(); i++) {
                if (originalProductLinks.getSubOptionList().get(i) != null) {
                    SubOption subOption = originalProductLinks.getSubOptionList().get(i);
                    // layout_radio_button rows hold an image card at child 0, a container with the
                    // title text at child 1, and the radio button at child 2; every index-based
                    // lookup in this class relies on that order.
                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_radio_button, null);
                    AppCompatTextView textView = (AppCompatTextView) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
                    String price = "";
                    // A zero price leaves the price part empty, so the row shows only the name;
                    // otherwise the price is formatted with the configured currency.
                    if (subOption.getPrice() == 0F) {
                        price = "";
                    } else {
                        price = String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price_for_customization), StringUtils.formatPrice(subOption.getPrice()), AppComponent.getInstance().config.getCurrency());
                    }
                    textView.setText(String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.product_name_price), subOption.getName(), price));
                    // Sub-option rows have no picture, so the image card is hidden.
                    linearLayout.getChildAt(0).setVisibility(View.GONE);

                    linearLayout.setOnClickListener(this);
                    // Keyed by id so that setSelectionForSuboptions can find rows without
                    // depending on list order.
                    subOptionLayouts.put(subOption.getId(), linearLayout);
                    addView(linearLayout);
                }
            }
    }


    /**
     * Unchecks every radio and rebuilds the edited sub-option list from clones of the original
     * entries, indexed by child position, then publishes it. It does nothing before initialize has
     * produced editedProductLinks.
     */
    public void resetSubOptions() {
        if (editedProductLinks != null) {
            ArrayList<SubOption> cloneSubOptions = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                ((AppCompatRadioButton) (((LinearLayout) getChildAt(i)).getChildAt(2))).setChecked(false);
                try {
                    cloneSubOptions.add((SubOption) originalProductLinks.getSubOptionList().get(i).clone());
                } catch (CloneNotSupportedException e) {
                }
            }
            editedProductLinks.setSubOptionList(cloneSubOptions);
            productLinksLiveData.setValue(editedProductLinks);
        }
    }

    /**
     * Copies each original sub-option's selected flag into the edited list and the radios, then
     * publishes. For example, flags [0,1,0] check only the second row, while [0,0,0] fall through
     * to checking the first row.
     */
    public void syncSubOptionSelection() {
        if (originalProductLinks != null) {
            int sel = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (originalProductLinks.getSubOptionList().get(i).getSelected() == 1) {
                    sel = 1;
                    editedProductLinks.getSubOptionList().get(i).setSelected(1);
                    ((AppCompatRadioButton) (((LinearLayout) getChildAt(i)).getChildAt(2))).setChecked(true);
                    editedProductLinks.getSubOptionList().get(i).getTitle();
                } else {
                    editedProductLinks.getSubOptionList().get(i).setSelected(0);
                    ((AppCompatRadioButton) (((LinearLayout) getChildAt(i)).getChildAt(2))).setChecked(false);
                }
            }
            // Guarantees one checked row when the original list is non-empty, by defaulting to
            // index 0.
            if (originalProductLinks.getSubOptionList() != null && originalProductLinks.getSubOptionList().size() > 0 && sel == 0) {
                editedProductLinks.getSubOptionList().get(0).setSelected(1);
                ((AppCompatRadioButton) (((LinearLayout) getChildAt(0)).getChildAt(2))).setChecked(true);
                editedProductLinks.getSubOptionList().get(0).getTitle();
            }
            productLinksLiveData.setValue(editedProductLinks);
        }
    }

    /**
     * Builds the SKU key for the option at the given position, using currentOptions' selector
     * index, and returns the matching item. It returns null when position is past the option list
     * or when no item has that key.
     */
    public final Item findItemAt(int position) {
        Item item = null;
        if (currentOptions != null && currentOptions.getOptions() != null && currentOptions.getOptions().size() > position) {
            String key = "";
            if (currentOptions.getSelIndex() == 1) {
                key = currentOptions.getOptions().get(position).getId() + "-" + selectedItem.getSel2Value() + "-" + selectedItem.getSel3Value();
            } else if (currentOptions.getSelIndex() == 2) {
                key = selectedItem.getSel1Value() + "-" + currentOptions.getOptions().get(position).getId() + "-" + selectedItem.getSel3Value();
            } else if (currentOptions.getSelIndex() == 3) {
                key = selectedItem.getSel1Value() + "-" + selectedItem.getSel2Value() + "-" + currentOptions.getOptions().get(position).getId();
            }
            item = itemsBySku.get(key);
        }
        return item;
    }

    /**
     * Row taps (LinearLayout) change the selection according to selectionMode, and text-view taps
     * emit a "more" event. Tapping a row whose radio is already checked changes nothing and
     * publishes nothing.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof LinearLayout) {
            if (selectionMode == 0) {
                boolean selected = false;
                LinearLayout parentLayout = (LinearLayout) v;
                // Size rows keep the radio under an id; plain rows keep it at child index 2.
                if (sizeMode) {
                    selected = ((AppCompatRadioButton) parentLayout.findViewById(R.id.rd_size_selected)).isChecked();
                } else {
                    selected = ((AppCompatRadioButton) (parentLayout.getChildAt(2))).isChecked();
                }
                if (!selected) {
                    // Clears isSelected for every child index, so selectedOptions must have at
                    // least as many options as there are rows.
                    for (int i = 0; i < getChildCount(); i++) {
                        selectedOptions.getOptions().get(i).setIsSelected(0);
                        if (getChildAt(i) instanceof LinearLayout) {
                            RadioButton button;
                            if (sizeMode) {
                                button = ((AppCompatRadioButton) ((LinearLayout) getChildAt(i)).findViewById(R.id.rd_size_selected));
                            } else {
                                button = (AppCompatRadioButton) (((LinearLayout) getChildAt(i)).getChildAt(2));
                            }
                            // The tapped row becomes selected, and its item's SKU and the one
                            // selector value named by defaultOptions' index are copied into
                            // selectedItem. An index other than 1 or 2 updates selector 3. With no
                            // item, only the flag and radio change.
                            if (getChildAt(i) == v) {
                                Item item = findItemAt(i);
                                selectedOptions.getOptions().get(i).setIsSelected(1);
                                int selectedInt = defaultOptions.getSelIndex();
                                if (item != null) {
                                    selectedItem.setSelectedItem(item.getSku());
                                    if (selectedInt == 1) {
                                        selectedItem.setSel1Value(item.getSel1Value());
                                    } else if (selectedInt == 2) {
                                        selectedItem.setSel2Value(item.getSel2Value());
                                    } else {
                                        selectedItem.setSel3Value(item.getSel3Value());
                                    }
                                }
                                button.setChecked(true);
                                selectedOptions.getOptions().get(i).getTitle();
                            } else {
                                button.setChecked(false);
                            }
                            // The selected size card gets a stroke 2 wide in strokeColor, which
                            // createOptionView resolved; all other cards get width 0.
                            if (sizeMode) {
                                if (button.isChecked()) {
                                    NeumorphCardView ncv = ((NeumorphCardView) ((LinearLayout) getChildAt(i)).getChildAt(0));
                                    ncv.setStrokeWidth(2F);
                                    ncv.setStrokeColor(strokeColor);
                                } else {
                                    NeumorphCardView ncv = ((NeumorphCardView) ((LinearLayout) getChildAt(i)).getChildAt(0));
                                    ncv.setStrokeWidth(0F);
                                }
                            }
                        }
                    }
                    // Published once after every row is updated, so observers see a single
                    // consistent selection.
                    configurableProductOptionLiveData.setValue(selectedOptions);
                }

            } else if (selectionMode == 1) {
                boolean selected = ((AppCompatRadioButton) (((LinearLayout) v).getChildAt(2))).isChecked();
                if (!selected) {
                    BundleWithDependableStepsModel bundleWithDependableStepsModel = new BundleWithDependableStepsModel();
                    if (getChildCount() > 0) {
                        BundleProductOptions bundleProductOptions = null;
                        for (int j = 0; j < bundleProductOptions.getProductLinksList().size(); j++) {
                            ProductLinks productLinks = bundleProductOptions.getProductLinksList().get(j);
                            if (bundleLayouts.get(productLinks.getId()) == v) {
                                productLinks.setSelected(1);
                            } else {
                                productLinks.setSelected(0);
                            }
                        }
                        bundleWithDependableStepsModel.setBundleProductOptions(null);
                        bundleWithDependableStepsModelLiveData.setValue(bundleWithDependableStepsModel);
                    } else bundleWithDependableStepsModel.setBundleProductOptions(null);
                    bundleWithDependableStepsModelLiveData.setValue(bundleWithDependableStepsModel);
                }
            } else if (selectionMode == 2) {
                // Same single-choice pass over the edited sub-option list, followed by ticking the
                // enclosing checkbox so choosing a sub-option also selects its parent product.
                boolean selected = ((AppCompatRadioButton) (((LinearLayout) v).getChildAt(2))).isChecked();
                if (!selected) {
                    for (int i = 0; i < getChildCount(); i++) {
                        editedProductLinks.getSubOptionList().get(i).setSelected(0);
                        if (getChildAt(i) == v) {
                            editedProductLinks.getSubOptionList().get(i).setSelected(1);
                            ((AppCompatRadioButton) (((LinearLayout) getChildAt(i)).getChildAt(2))).setChecked(true);
                            editedProductLinks.getSubOptionList().get(i).getTitle();
                        } else {
                            ((AppCompatRadioButton) (((LinearLayout) getChildAt(i)).getChildAt(2))).setChecked(false);
                        }
                    }
                    selectCheckboxItem((LinearLayout) v);
                    // Published after selectCheckboxItem so the parent group's flag is already set
                    // when observers react.
                    productLinksLiveData.setValue(editedProductLinks);
                }
            }
        } else if (v instanceof AppCompatTextView) {
            // The event carries the mode number; in mode 2 a text-view tap emits nothing.
            if (selectionMode == 0) {
                moreClickedLiveData.setValue(new Event<>(0));
            } else if (selectionMode == 1) {
                moreClickedLiveData.setValue(new Event<>(1));
            }
        }
    }

    /**
     * Needs a fixed hierarchy: the row's parent is this group, the group's parent is a
     * CustomizationCheckboxButton, and that button's child 0 is a LinearLayout with the checkbox
     * at index 2. Any other structure throws ClassCastException.
     */
    public final void selectCheckboxItem(LinearLayout v) {
        LinearLayout parent = (CustomizationCustomRadioGroup) v.getParent();
        CustomizationCheckboxButton customizationCheckboxButton = (CustomizationCheckboxButton) parent.getParent();
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ((LinearLayout) customizationCheckboxButton.getChildAt(0)).getChildAt(2);
        checkBox.setChecked(true);

        // Keeps the parent group's model in step with the checkbox that was just ticked.
        onChildSelected(customizationCheckboxButton);
    }

    /**
     * Finds the button's position among its parent group's children and marks the product link at
     * that index in the group's cloned options as selected. Other links are left unchanged, and a
     * parent of any other type is ignored.
     */
    private void onChildSelected(LinearLayout v) {
        if (v.getParent() instanceof CustomizationCheckboxGroup) {
            CustomizationCheckboxGroup customizationCheckboxGroup = (CustomizationCheckboxGroup) v.getParent();
            for (int i = 0; i < customizationCheckboxGroup.getChildCount(); i++)
                if (v == customizationCheckboxGroup.getChildAt(i)) {
                    customizationCheckboxGroup.getClonedProductOptions().getProductLinksList().get(i).setSelected(1);
                }
        } else if (v.getParent() instanceof CustomizationCheckboxGroupTopping) {
            CustomizationCheckboxGroupTopping customizationCheckboxGroup = (CustomizationCheckboxGroupTopping) v.getParent();
            for (int i = 0; i < customizationCheckboxGroup.getChildCount(); i++)
                if (v == customizationCheckboxGroup.getChildAt(i)) {
                    customizationCheckboxGroup.getClonedProductOptions().getProductLinksList().get(i).setSelected(1);
                }
        }
    }

    /**
     * Applies incoming selected flags to rows found by id, copies each flag into the edited list
     * at the same index i, and emits tempProductLinksLiveData after each row, not through
     * productLinksLiveData. If no flag is 1, the first sub-option is checked.
     */
    public void setSelectionForSuboptions(List<SubOption> subOptionList) {
        if (subOptionList == null)
            return;
        boolean selected = false;
        for (int i = 0; i < subOptionList.size(); i++) {
            LinearLayout linearLayout = subOptionLayouts.get(subOptionList.get(i).getId());
            if (linearLayout != null) {
                RadioButton button = (AppCompatRadioButton) linearLayout.getChildAt(2);
                if (subOptionList.get(i).getSelected() == 1)
                    selected = true;
                button.setChecked(subOptionList.get(i).getSelected() == 1 ? true : false);
                // Called for every row found, whatever its flag, so the parent checkbox ends up
                // ticked whenever at least one row matches.
                selectCheckboxItem(linearLayout);
                editedProductLinks.getSubOptionList().get(i).setSelected(subOptionList.get(i).getSelected());
                tempProductLinksLiveData.setValue(editedProductLinks);
            }
        }
        // Fallback default: with a non-empty list and nothing selected, index 0 is checked and
        // written to the edited list.
        if (subOptionList.size() > 0 && !selected) {
            LinearLayout linearLayout = subOptionLayouts.get(subOptionList.get(0).getId());
            if (linearLayout != null) {
                ((AppCompatRadioButton) (linearLayout.getChildAt(2))).setChecked(true);
                selectCheckboxItem(linearLayout);
                editedProductLinks.getSubOptionList().get(0).setSelected(1);
                tempProductLinksLiveData.setValue(editedProductLinks);
            }

        }
    }

    /**
     * Restores option rows from a model without publishing anything; options with no registered
     * row, such as unavailable ones, are skipped.
     */
    public void setSelectionsForOptions(ConfigurableProductOption options) {
        if (options == null || options.getOptions() == null)
            return;
        for (int i = 0; i < options.getOptions().size(); i++) {
            LinearLayout linearLayout = optionLayouts.get(options.getOptions().get(i).getId());
            if (linearLayout != null) {
                // Size rows show selection as a stroke and a checked radio; plain rows show a
                // default label and a checked radio instead.
                if (sizeMode) {
                    boolean isChecked = options.getOptions().get(i).getIsSelected() == 1 ? true : false;
                    NeumorphCardView ncv = ((NeumorphCardView) linearLayout.findViewById(R.id.ncv));
                    if (isChecked) {
                        ncv.setStrokeWidth(2F);
                        ncv.setStrokeColor(strokeColor);
                    } else {
                        ncv.setStrokeWidth(0F);
                    }
                    RadioButton button = (AppCompatRadioButton) linearLayout.findViewById(R.id.rd_size_selected);
                    button.setChecked(options.getOptions().get(i).getIsSelected() == 1 ? true : false);
                } else {
                    View textView = linearLayout.findViewById(R.id.tv_default);
                    textView.setVisibility(options.getOptions().get(i).getIsSelected() == 1 ? View.VISIBLE : View.GONE);
                    RadioButton button = (AppCompatRadioButton) linearLayout.getChildAt(2);
                    button.setChecked(options.getOptions().get(i).getIsSelected() == 1 ? true : false);
                }

            }
        }

    }


    /**
     * Builds and returns one row for the option at position; the caller adds it to a layout.
     * inflater, currentOptions, itemsBySku, itemsByPosition and selectedItem must already be set.
     * A found item makes the row available, priced and clickable, while no item makes it dimmed
     * and disabled.
     */
    public final LinearLayout createOptionView(Option option, int position) {
        LinearLayout rowView = null;
        LinearLayout sizeRow = null;
        AppCompatTextView tv_tag = null;
        AppCompatTextView textView = null;
        AppCompatTextView tvServe = null;
        AppCompatTextView priceView = null;
        AppCompatRadioButton button = null, buttonSize = null;
        AppCompatImageView imageViewPizza = null;
        if (sizeMode) {
            sizeRow = (LinearLayout) inflater.inflate(R.layout.size_row, null);
            // strokeColor is resolved here, so it exists before onClick or setSelectionsForOptions
            // draw a selected size card.
            strokeColor = ColorStateList.valueOf(ColorCompat.Resolver.getColor(getContext(), R.color.size_boarder));
        } else {
            rowView = (LinearLayout) inflater.inflate(R.layout.layout_radio_button, null);

        }
        Item item = findItemAt(position);
        if (sizeMode && sizeRow != null) {
            tv_tag = sizeRow.findViewById(R.id.tv_not_available);
            tvServe = sizeRow.findViewById(R.id.tv_serve);
            // Appends the 1-based position to the existing serve text, so position 0 adds "1".
            tvServe.setText(tvServe.getText().toString() + (position + 1));
            priceView = (AppCompatTextView) sizeRow.findViewById(R.id.tv_price);
            textView = (AppCompatTextView) sizeRow.findViewById(R.id.tv_title);
            buttonSize = (AppCompatRadioButton) sizeRow.findViewById(R.id.rd_size_selected);
            imageViewPizza = sizeRow.findViewById(R.id.iv_pizza_image);
        } else if (rowView != null) {
            priceView = (AppCompatTextView) rowView.findViewById(R.id.tv_price);
            // Plain rows use the fixed child order of layout_radio_button, not view ids, for the
            // title, radio and image card.
            textView = (AppCompatTextView) ((LinearLayout) rowView.getChildAt(1)).getChildAt(0);
            button = (AppCompatRadioButton) rowView.getChildAt(2);
            button.setVisibility(View.VISIBLE);

            imageViewPizza = (AppCompatImageView) ((NeumorphCardView) rowView.getChildAt(0)).getChildAt(0);
        }
        if (textView != null)
            textView.setTextColor(ColorCompat.Resolver.getColor(getContext(), R.color.black));
        // Available path: the item is remembered by position, the price and image are shown, and
        // the row is registered and made clickable.
        if (item != null) {
            itemsByPosition.put(position, item);

            float price = 0.0F;
            if (priceView != null) {

                if (item.getSpecialPrice() > 0) {
                    price = item.getSpecialPrice();
                } else {
                    price = item.getFinalPrice();
                }
                // Uses the special price when positive, otherwise the final price, before
                // showPrice formats it.
                showPrice(priceView, price);
            }
            if (imageViewPizza != null) {
                // The image path serves both as cache transform key and, with a prefix added, as
                // the URL; the same placeholder covers loading and error.
                String imageTag = item.getImage();
                GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
                request.transformKey = imageTag;
                request.url = ViewUtils.appendPrefixAndString(new StringBuilder(), imageTag);
                request.placeholder = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
                request.errorDrawable = ResourceProvider.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
                request.useCache = true;
                request.source = 1;
                request.load(imageViewPizza);
            }
            String priceCurrencyString = "";
            priceCurrencyString = String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price_for_customization), StringUtils.formatPrice(price), AppComponent.getInstance().config.getCurrency());
            if (textView != null) {
                textView.setTextColor(ColorCompat.Resolver.getColor(getContext(), R.color.black));
                textView.setText(option.getTitle());
            }
            // Only available rows go into optionLayouts and get the click listener.
            if (sizeMode) {
                optionLayouts.put(option.getId(), sizeRow);
                if (sizeRow != null)
                    sizeRow.setOnClickListener(this);
                return sizeRow;
            } else {
                optionLayouts.put(option.getId(), rowView);
                if (rowView != null)
                    rowView.setOnClickListener(this);
                return rowView;
            }
        } else {
            // Unavailable path: the title still shows, but in a different colour.
            if (textView != null) {
                textView.setTextColor(ColorCompat.Resolver.getColor(getContext(), R.color.black85));
                textView.setText(option.getTitle());
            }

            // Size rows are dimmed to 20% opacity, show the not-available tag, and become
            // non-clickable, unfocusable and disabled.
            if (sizeMode) {
                if (textView != null && priceView != null && tvServe != null && imageViewPizza != null && buttonSize != null) {
                    textView.setAlpha(0.2F);
                    priceView.setAlpha(0.2F);
                    tvServe.setAlpha(0.2F);
                    imageViewPizza.setAlpha(0.2F);
                    buttonSize.setAlpha(0.2F);
                }
                if (tv_tag != null)
                    tv_tag.setVisibility(View.VISIBLE);
                if (sizeRow != null) {
                    sizeRow.setClickable(false);
                    sizeRow.setFocusable(false);
                    sizeRow.setEnabled(false);
                }
                return sizeRow;
            } else {
                // Plain unavailable rows lose their radio and are disabled, and they are never put
                // in optionLayouts.
                if (button != null)
                    button.setVisibility(View.GONE);
                if (rowView != null) {
                    rowView.setClickable(false);
                    rowView.setFocusable(false);
                    rowView.setEnabled(false);
                }

                return rowView;
            }
        }
    }

    /**
     * In size mode the absolute price is shown. Otherwise the difference from getDefaultPrice is
     * shown with a sign: with a default of 100, a price of 120 shows "+ " and 20, 90 shows "- "
     * and 10, and 100 hides the view.
     */
    public final void showPrice(AppCompatTextView priceView, float price) {
        if (sizeMode) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price_for_customization), StringUtils.formatPrice(price), AppComponent.getInstance().config.getCurrency()));
        } else {
            float newPrice = price - getDefaultPrice();

            // Exact float comparison, so only an identical price counts as no difference.
            if (newPrice == 0) {
                priceView.setVisibility(View.GONE);
            } else {
                String sign = newPrice > 0 ? "+ " : "- ";
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(sign + String.format(ResourceProvider.Companion.getInstance(App.context).getString(R.string.txt_product_price_for_customization), StringUtils.formatPrice(Math.abs(newPrice)), AppComponent.getInstance().config.getCurrency()));
            }

        }
    }

    public MediatorLiveData<ProductLinks> getTempProductLinksLiveData() {
        return tempProductLinksLiveData;
    }

    public MediatorLiveData<BundleWithDependableStepsModel> getBundleWithDependableStepsModelLiveData() {
        return bundleWithDependableStepsModelLiveData;
    }

    public MediatorLiveData<ConfigurableProductOption> getConfigurableProductOptionLiveData() {
        return configurableProductOptionLiveData;
    }

    public MediatorLiveData<Event<Integer>> getMoreClickedLiveData() {
        return moreClickedLiveData;
    }

    /**
     * Sets bundle radios from each product link's selected flag, matched by id; links without a
     * registered row are skipped and nothing is published.
     */
    public void setSelectionOfBundleProductViews(BundleProductOptions stepList) {
        for (int j = 0; j < stepList.getProductLinksList().size(); j++) {
            LinearLayout linearLayout = bundleLayouts.get(stepList.getProductLinksList().get(j).getId());
            if (linearLayout != null) {
                AppCompatRadioButton button = (AppCompatRadioButton) linearLayout.getChildAt(2);
                button.setChecked(stepList.getProductLinksList().get(j).getSelected() == 1 ? true : false);
            }
        }
    }
}
