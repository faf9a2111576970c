/*
 * Binds one row per ProductLinks entry in a configurable product's topping list. The first
 * SubOption of a row is the main topping and decides its state: default tag, image, add or delete
 * control, and dimming. A second SubOption, when present and the main topping is selected, is
 * shown as a checkbox with the price difference between the two. Each holder's constructor wires
 * the add, delete and extra-area clicks to listener objects. onToppingChanged rebinds every row
 * and then passes the change up through the callback given to the constructor.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureToppingItemViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageView;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ConfigureActions;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ToppingAddClickListener;
import app.core.common.support.internal.misc.ToppingDeleteClickListener;
import app.core.common.support.internal.misc.ToppingExtraClickListener;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Declared against the raw RecyclerView.Adapter, so onBindViewHolder casts each holder back to
 * this adapter's own ViewHolder.
 */
public class ConfigureToppingAdapter extends RecyclerView.Adapter {
    /**
     * ToppingListener declares no methods; onToppingChanged casts this object to
     * ConfigureToppingItemViewHolder, so any other callback type fails there with a
     * ClassCastException.
     */
    public ToppingListener listener;
    public BundleProductOptions bundleOptions;
    /**
     * The backing list for the rows: getItemCount returns its size and each bind position indexes
     * into it.
     */
    public List<ProductLinks> productLinks;
    public List<ProductLinks> extraLinks;
    public PizzaCustomizer itemActions;

    public interface ToppingListener {

    }

    /**
     * Both lists start empty, so the adapter shows zero rows until productLinks is filled from
     * outside.
     */
    public ConfigureToppingAdapter(ToppingListener callback) {
        listener = callback;
        productLinks = new ArrayList<>();
        extraLinks = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return productLinks.size();
    }

    /**
     * Dims a default topping to 0.52 view alpha for the tag and title, and to 130 of 255 for the
     * image; setImageAlpha works on a 0..255 scale while setAlpha works on 0..1. false restores
     * full opacity.
     */
    public final void applySelectionAlpha(boolean isDefault, AppCompatTextView defaultTag, AppCompatTextView title, AppCompatImageView image) {
        defaultTag.setAlpha(isDefault ? .52f : 1f);
        title.setAlpha(isDefault ? .52f : 1f);
        image.setImageAlpha(isDefault ? 130 : 255);
    }

    /**
     * Writes text only when visibility is VISIBLE and price is non-zero. In every other case the
     * view keeps the text it already has, which for tvTitle is the plain title set at the start of
     * the bind.
     */
    public final void showExtraPrice(AppCompatTextView tvExtraPrice, String title, int visibility, float price, int selected) {
        if (visibility == View.VISIBLE && price != 0) {
            // The price goes through StringUtils.formatPrice, then is wrapped with the currency
            // from the app preferences, then is inserted into the extra_price_format string.
            String formattedPrice = String.format(tvExtraPrice.getContext().getString(R.string.extra_price_format), ViewUtils.formatCurrency(AppComponent.get().preferences, new StringBuilder().append(StringUtils.formatPrice(price))));
            // A selected topping gets a suffix coloured cart_dotted_green, marked with the plus
            // string. An unselected one gets the title and price in two separate colours.
            if (selected == 1) {
                StringUtils.setColoredSuffix(tvExtraPrice, String.format("%s %s", title, formattedPrice), tvExtraPrice.getContext().getString(R.string.plus), tvExtraPrice.getContext().getColor(R.color.cart_dotted_green));
            } else {
                StringUtils.setTitleAndPrice(tvExtraPrice, title, formattedPrice, tvExtraPrice.getContext().getColor(R.color.black), tvExtraPrice.getContext().getColor(R.color.c_topping_extra_black));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ProductLinks productLinks = this.productLinks.get(position);
        vh.tvTitle.setText(productLinks.getTitle());
        if (productLinks.getSubOptionList() != null) {
            List<SubOption> subOption = productLinks.getSubOptionList();
            if (subOption.size() > 0) {
                SubOption mainTopping = subOption.get(0);
                // A default topping shows its tag and passes GONE with a zero price, so
                // showExtraPrice leaves the title without a price.
                if (mainTopping.getDefaultValue() == 1) {
                    vh.tvDefault.setVisibility(View.VISIBLE);
                    showExtraPrice(vh.tvTitle, productLinks.getTitle(), View.GONE, 0, mainTopping.getSelected());
                } else {
                    vh.tvDefault.setVisibility(View.GONE);
                    showExtraPrice(vh.tvTitle, productLinks.getTitle(), View.VISIBLE, mainTopping.getPrice(), mainTopping.getSelected());
                }
                // The same URL serves as both the cache transform key and the load URL.
                // placeholder_bg is shown while loading and on error.
                String image = mainTopping.getImage();
                GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
                request.transformKey = image;
                request.url = image;
                request.errorDrawable = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                request.placeholder = ThemeColors.FACTORY.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
                request.useCache = true;
                request.load(vh.imageView);
                // Selected main topping: the delete control replaces the add button, and alpha and
                // enabled state are reset because a reused holder may carry an earlier row's
                // dimming.
                if (mainTopping.getSelected() == 1) {
                    vh.imageView.setImageAlpha(255);
                    vh.tvTitle.setAlpha(1f);
                    vh.nbAdd.setAlpha(1f);
                    vh.nbAdd.setEnabled(true);

                    vh.nvDelete.setVisibility(View.VISIBLE);
                    vh.nbAdd.setVisibility(View.GONE);
                    applySelectionAlpha(false, vh.tvDefault, vh.tvTitle, vh.imageView);
                    // Only the second SubOption is used as the extra; any further entries are not
                    // shown.
                    if (subOption.size() > 1) {
                        vh.checkbox.setVisibility(View.VISIBLE);
                        vh.tvExtraPrice.setVisibility(View.VISIBLE);
                        SubOption extraOption = subOption.get(1);
                        vh.checkbox.setText(extraOption.getTitle());
                        vh.checkbox.setChecked(extraOption.getSelected() == 1);
                        if (extraOption.getSelected() == 1) {
                            vh.checkbox.setAlpha(1f);
                            vh.tvExtraPrice.setAlpha(1f);
                            // The extra shows only the surcharge over the main topping. For
                            // example, main price 10 and extra price 15 show 5, coloured green
                            // with the plus marker when the extra is selected.
                            StringUtils.setColoredSuffix(vh.tvExtraPrice, String.format(vh.tvExtraPrice.getContext().getString(R.string.normal_extra_price_format), ViewUtils.formatCurrency(AppComponent.get().preferences, new StringBuilder().append(StringUtils.formatPrice(extraOption.getPrice() - mainTopping.getPrice())))),
                                    vh.tvExtraPrice.getContext().getString(R.string.plus),
                                    vh.tvExtraPrice.getContext().getColor(R.color.cart_dotted_green));
                        } else {
                            // Unselected extra shows the same surcharge as plain text without the
                            // coloured marker.
                            vh.tvExtraPrice.setText(String.format(vh.tvExtraPrice.getContext().getString(R.string.normal_extra_price_format), ViewUtils.formatCurrency(AppComponent.get().preferences, new StringBuilder().append(StringUtils.formatPrice(extraOption.getPrice() - mainTopping.getPrice())))));
                            vh.checkbox.setAlpha(1f);
                            vh.tvExtraPrice.setAlpha(1f);
                        }
                    } else {
                        vh.checkbox.setVisibility(View.GONE);
                        vh.tvExtraPrice.setVisibility(View.GONE);
                    }
                } else {
                    // Unselected main topping shows only the add button, and dims the row when it
                    // is a default topping.
                    vh.nvDelete.setVisibility(View.GONE);
                    vh.nbAdd.setVisibility(View.VISIBLE);
                    vh.checkbox.setVisibility(View.GONE);
                    vh.tvExtraPrice.setVisibility(View.GONE);
                    applySelectionAlpha(mainTopping.getDefaultValue() == 1, vh.tvDefault, vh.tvTitle, vh.imageView);
                }
            } else {
                // An empty SubOption list hides every control and leaves only the title. A null
                // list skips all of this, so the reused holder keeps whatever visibility it had
                // before.
                vh.checkbox.setVisibility(View.GONE);
                vh.tvExtraPrice.setVisibility(View.GONE);
                vh.tvDefault.setVisibility(View.GONE);
                vh.nvDelete.setVisibility(View.GONE);
                vh.nbAdd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates row_configurable_topping without attaching it, since RecyclerView attaches the
        // row itself.
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.row_configurable_topping, parent, false));
    }

    /**
     * Non-static inner class, so the holder and its click listeners can reach this adapter's
     * fields and notifyDataSetChanged through the adapter field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.imageView)
        public AppCompatImageView imageView;
        @BindView(R.id.tv_default)
        public AppCompatTextView tvDefault;
        @BindView(R.id.checkbox)
        public AppCompatCheckBox checkbox;
        @BindView(R.id.tv_extra_price)
        public AppCompatTextView tvExtraPrice;
        @BindView(R.id.nb_add)
        public NeumorphButton nbAdd;
        @BindView(R.id.nv_delete)
        public NeumorphImageView nvDelete;
        @BindView(R.id.ll_extra)
        public LinearLayout llExtra;
        public ConfigureToppingAdapter adapter = ConfigureToppingAdapter.this;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to come before the listener setup, because nbAdd, nvDelete and llExtra
            // are null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            nbAdd.setOnClickListener(new ToppingAddClickListener(ViewHolder.this, itemView));
            nvDelete.setOnClickListener(new ToppingDeleteClickListener(this));
            llExtra.setOnClickListener(new ToppingExtraClickListener(this, itemView));
        }



        /**
         * Order matters: all rows are rebound first, then the owning item holder rebuilds its
         * description from bundleOptions, then the ConfigureActions behind it gets
         * onSelectionChanged, and finally its callbacks get onRefresh.
         */
        public final void onToppingChanged() {
            notifyDataSetChanged();
            ((ConfigureToppingItemViewHolder) ConfigureToppingAdapter.this.listener).updateDescription(bundleOptions);
            ((ConfigureActions) ((ConfigureToppingItemViewHolder) ConfigureToppingAdapter.this.listener).listener).onSelectionChanged();
            ((ConfigureActions) ((ConfigureToppingItemViewHolder) ConfigureToppingAdapter.this.listener).listener).callbacks.onRefresh();
        }
    }
}
