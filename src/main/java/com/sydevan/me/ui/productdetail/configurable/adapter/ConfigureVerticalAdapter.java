/*
 * Binds the options of one configurable product option group as radio-style rows. Each row shows
 * the option's title and checked state, a default tag when a selected entry in selectedOptions has
 * the same id, an image and a price. With mode 0 the price is the item's special price, and a
 * bundle variation image may replace the option image. Any other mode shows the signed difference
 * from the option selected in referenceOption. Rows with no matching item in itemSource are dimmed
 * as unavailable. Binding a selected option selects its SKU and notifies ConfigureActions through
 * the listener.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.data.model.pizza.Variation;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureVerticalItemViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ConfigureActions;
import app.core.common.support.internal.misc.ConfigureOptionClickListener;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Raw adapter type, so onBindViewHolder casts each holder to this class's ViewHolder.
 */
public class ConfigureVerticalAdapter extends RecyclerView.Adapter {
    /**
     * The listener is cast to ConfigureVerticalItemViewHolder during binding, so the callback
     * passed in must be of that type.
     */
    public VerticalListener listener;
    public List<Option> options;
    /**
     * Only the default tag reads this list, matching on id among entries whose isSelected is 1.
     */
    public List<Option> selectedOptions;
    /**
     * The bundle is read once from AppPreferences at construction; later changes there reach this
     * adapter only if the field is set again.
     */
    public PizzaBundle bundle;
    /**
     * Only read when mode is not 0, and then it must be non-null because its options are iterated
     * without a check.
     */
    public ConfigurableProductOption referenceOption;
    public ConfigurableProductOption productOption;
    public PizzaCustomizer itemSource;
    /**
     * 0 selects absolute prices and variation images; any other value selects prices shown
     * relative to referenceOption.
     */
    public int mode;

    public interface VerticalListener {

    }

    public ConfigureVerticalAdapter(VerticalListener callback) {
        options = new ArrayList<>();
        selectedOptions = new ArrayList<>();
        listener = callback;
        bundle = AppPreferences.getInstance().getPizzaBundle();
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * The URL doubles as the cache transform key, and placeholder_bg covers both loading and
     * failure.
     */
    public final void load(AppCompatImageView view, String url) {
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = url;
        request.url = url;
        request.errorDrawable = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.placeholder = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(view);
    }

    /**
     * true dims the title, price, image and radio button to 0.2 alpha, disables the row, shows the
     * not-available label and hides the price; false reverses each of these.
     */
    public final void setAvailability(boolean disabled, LinearLayout main, AppCompatTextView title, AppCompatTextView price, AppCompatImageView image, AppCompatRadioButton radioButton, AppCompatTextView notAvailable) {
        title.setAlpha(disabled ? .2f : 1);
        price.setAlpha(disabled ? .2f : 1);
        image.setAlpha(disabled ? .2f : 1);
        radioButton.setAlpha(disabled ? .2f : 1);
        main.setEnabled(!disabled);
        notAvailable.setVisibility(disabled ? View.VISIBLE : View.GONE);
        price.setVisibility(disabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Option option = options.get(position);
        vh.tvTitle.setText(option.getTitle());
        vh.radioButton.setChecked(option.getIsSelected() == 1);
        vh.tvDefault.setVisibility(View.GONE);
        // Stops at the first selected entry with the same id; the tag was reset to GONE just
        // before so a reused holder does not keep it.
        for (int i = 0; i < selectedOptions.size(); i++) {
            if (selectedOptions.get(i).getIsSelected() == 1 && selectedOptions.get(i).getId() == option.getId()) {
                vh.tvDefault.setVisibility(View.VISIBLE);
                break;
            }
        }

        load(vh.imageView, option.getImage());

        if (mode == 0) {
            // Mode 0 looks the item up with findItemForOptionIndex. The price is shown only for a
            // positive special price and is otherwise cleared but left visible.
            Item item = itemSource.findItemForOptionIndex(productOption, position);
            if (item != null) {
                vh.tvPrice.setVisibility(View.VISIBLE);
                if (item.getFinalSpecialPrice() > 0) {
                    vh.tvPrice.setText(String.format(ThemeColors.FACTORY.getInstance(App.appContext).getString(R.string.txt_product_price_for_customization), StringUtils.formatPrice(item.getFinalSpecialPrice()), AppComponent.get().preferences.getCurrencyCode()));

                } else {
                    vh.tvPrice.setText(null);
                }
            }
            if (productOption != null) {
                List<Variation> variationList = bundle.getData(productOption);
                // The position has to be inside productOption's option list before indexing into
                // it, since that list can differ in length from options.
                if (variationList != null && productOption.getOptions() != null && productOption.getOptions().size() > position) {
                    Option selectedOption = (Option) productOption.getOptions().get(position);
                    for (int i = 0; i < variationList.size(); i++) {
                        Variation variation = variationList.get(i);
                        // Uses the first variation whose alternate key contains the option title.
                        // This second load on the same image view falls back to ic_pizza instead
                        // of placeholder_bg.
                        if (variation != null && selectedOption != null && variation.getAlternateKey().contains(selectedOption.getTitle())) {
                            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
                            request.transformKey = variation.getImage();
                            request.url = variation.getImage();
                            request.errorDrawable = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.ic_pizza);
                            request.placeholder = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.ic_pizza);
                            request.useCache = true;
                            request.load(vh.imageView);
                            break;
                        }
                    }
                }
            }
        } else {
            load(vh.imageView, option.getImage());
        }
        // Availability is decided with findItemForOption, not the index-based lookup used for the
        // mode 0 price; a null result marks the row unavailable.
        Item item = itemSource.findItemForOption(productOption, position);
        if (item != null) {
            // Runs on every bind of a selected row: its SKU is selected in itemSource and
            // onSelectionChanged is sent to the ConfigureActions held by the item holder.
            if (option.getIsSelected() == 1) {
                itemSource.selectBySku(item.getSku());
                ((ConfigureActions) ((ConfigureVerticalItemViewHolder) (listener)).listener).onSelectionChanged();
            }
            if (mode != 0) {
                // Price of the option currently selected in the reference group
                float previousOption = 0;
                for (int i = 0; i < referenceOption.getOptions().size(); i++) {
                    if (((Option) referenceOption.getOptions().get(i)).getIsSelected() == 1) {
                        Item item0 = itemSource.findItemForOption(referenceOption, i);
                        if (item0 != null) {
                            previousOption = item0.getFinalSpecialPrice();
                        }
                        break;
                    }
                }

                // Example: the reference selection costs 100 and this option 130, so diff is 30
                // and the row shows plus 30. At 80 diff is -20 and the row shows the minus string
                // with 20, using Math.abs.
                float diff = item.getFinalSpecialPrice() - previousOption;
                // A zero difference, or the row of the currently selected default, shows no price
                // at all.
                if (diff == 0 || vh.tvDefault.getVisibility() == View.VISIBLE) {
                    vh.tvPrice.setText(null);
                    vh.tvPrice.setVisibility(View.GONE);
                } else {
                    String add = diff > 0 ? vh.tvPrice.getContext().getString(R.string.plus) : vh.tvPrice.getContext().getString(R.string.minus);
                    vh.tvPrice.setVisibility(View.VISIBLE);
                    // The arguments to format_title_price are ordered differently: Arabic passes
                    // amount, currency and sign, other languages pass sign, amount and currency.
                    // setPriceDirection receives the language flag and whether the change is an
                    // increase.
                    if (AppPreferences.getInstance().isArabic()) {
                        vh.tvPrice.setText(String.format(vh.tvPrice.getContext().getString(R.string.format_title_price), StringUtils.formatPrice(Math.abs(diff)), AppComponent.get().preferences.getCurrencyCode(), add));
                        StringUtils.setPriceDirection(true, vh.tvPrice, diff > 0);
                    } else {
                        vh.tvPrice.setText(String.format(vh.tvPrice.getContext().getString(R.string.format_title_price), add, StringUtils.formatPrice(Math.abs(diff)), AppComponent.get().preferences.getCurrencyCode()));
                        StringUtils.setPriceDirection(false, vh.tvPrice, diff > 0);
                    }
                }
            }
            setAvailability(false, vh.llMain, vh.tvTitle, vh.tvPrice, vh.imageView, vh.radioButton, vh.tvNotAvailable);
        } else {
            setAvailability(true, vh.llMain, vh.tvTitle, vh.tvPrice, vh.imageView, vh.radioButton, vh.tvNotAvailable);
            // Unavailable rows also lose the default tag; the price is already hidden by
            // setAvailability.
            vh.tvDefault.setVisibility(View.GONE);
            vh.tvPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates row_configurable_vertical unattached, because RecyclerView adds the row to the
        // list itself.
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.row_configurable_vertical, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        public LinearLayout llMain;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_default)
        public AppCompatTextView tvDefault;
        @BindView(R.id.tv_not_available)
        public AppCompatTextView tvNotAvailable;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;
        @BindView(R.id.radioButton)
        public AppCompatRadioButton radioButton;
        @BindView(R.id.imageView)
        public AppCompatImageView imageView;
        public ConfigureVerticalAdapter adapter = ConfigureVerticalAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, and the listener receives this holder, whose
            // adapter field gives it the outer adapter.
            itemView.setOnClickListener(new ConfigureOptionClickListener(ViewHolder.this));

        }
    }
}
