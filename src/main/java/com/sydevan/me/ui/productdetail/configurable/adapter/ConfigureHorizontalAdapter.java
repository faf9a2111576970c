/*
 * Shows one row per option in a horizontal list, marks the selected one, and prices each row
 * through a PizzaCustomizer that maps the option's position to an item. In mode 0 a row shows that
 * item's own price and, when the bundle from preferences has a matching variation, its image and
 * serving subtitle. In any other mode it shows the option's image and the price difference against
 * the item currently selected in otherOption. A row with no item is dimmed and disabled, and
 * binding a selected row that has an item selects that item's SKU and notifies the callback
 * holder's listener.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.data.model.pizza.Variation;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureHorizontalItemViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ConfigureActions;
import app.core.common.shared.support.util.HorizontalItemClickListener;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class ConfigureHorizontalAdapter extends RecyclerView.Adapter {

  /**
   * Zero selects size-style rows with absolute prices; any other value selects image rows with
   * prices relative to otherOption.
   */
  public int mode;
  public List<Option> options = new ArrayList<>();
  public List<Option> optionsCopy = new ArrayList<>();
  /**
   * Must be a ConfigureHorizontalItemViewHolder whose listener is a ConfigureActions, because
   * binding a selected row casts it that way.
   */
  public HorizontalAdapterCallback callback;
  /**
   * Read from preferences once, at construction.
   */
  public PizzaBundle pizzaBundle;

  /**
   * Must be set before the first bind, since every bind calls it.
   */
  public PizzaCustomizer itemHelper;

  public ConfigurableProductOption selectedOption;
  /**
   * Read only when mode is not zero, and must then be non-null.
   */
  public ConfigurableProductOption otherOption;

  public ConfigureHorizontalAdapter(HorizontalAdapterCallback callback) {
    this.callback = callback;
    pizzaBundle = AppPreferences.getInstance().getPizzaBundle();
  }

  @Override
  public int getItemCount() {
    return options.size();
  }

  /**
   * A true flag dims the row's text, image and radio button to 20% opacity, disables the card, and
   * swaps the price for the not-available label. Using INVISIBLE rather than GONE keeps both
   * views' space in the row.
   */
  public final void setItemAvailable(boolean markNotAvailable, CardView cardView, AppCompatTextView tvTitle,
                                AppCompatTextView tvPrice, AppCompatTextView tvServe, AppCompatImageView imageView,
                                AppCompatRadioButton radioButton, AppCompatTextView tvNotAvailable) {
    tvTitle.setAlpha(markNotAvailable ? 0.2f : 1f);
    tvPrice.setAlpha(markNotAvailable ? 0.2f : 1f);
    tvServe.setAlpha(markNotAvailable ? 0.2f : 1f);
    imageView.setAlpha(markNotAvailable ? 0.2f : 1f);
    radioButton.setAlpha(markNotAvailable ? 0.2f : 1f);
    cardView.setEnabled(!markNotAvailable);
    tvNotAvailable.setVisibility(markNotAvailable ? View.VISIBLE : View.INVISIBLE);
    tvPrice.setVisibility(markNotAvailable ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder itemHolder = (ViewHolder) holder;
    ThemeColors.ColorBuilder colorBuilder = ThemeColors.provider;
    Option opt = options.get(position);
    itemHolder.tvTitle.setText(opt.getTitle());
    itemHolder.tvServe.setVisibility(View.GONE);
    // An option counts as selected only when isSelected is exactly 1; the card background follows
    // the same test.
    itemHolder.radioButton.setChecked(opt.getIsSelected() == 1);
    if(opt.getIsSelected() == 1) {
      itemHolder.cardView.setBackground(ContextCompat.getDrawable(itemHolder.cardView.getContext(), R.drawable.active_size_bg));
    } else {
      itemHolder.cardView.setBackground(ContextCompat.getDrawable(itemHolder.cardView.getContext(), R.drawable.disable_size_bg));
    }

    if (mode == 0) {
      Item item = itemHelper.findItemForOptionIndex(selectedOption, position);
      if (item != null) {
        itemHolder.tvPrice.setVisibility(View.VISIBLE);
        // Only a positive special price is shown, formatted with the app currency; zero or a
        // negative value clears the text.
        if (item.getFinalSpecialPrice() > 0) {
          itemHolder.tvPrice.setText(String.format(colorBuilder.getInstance(App.appContext).getString(R.string.txt_product_price_for_customization), StringUtils.formatPrice(item.getFinalSpecialPrice()), AppComponent.getInstance().settings.getCurrency()));
        } else itemHolder.tvPrice.setText(null);
      }

      if (selectedOption != null) {
        List<Variation> variationList = pizzaBundle.getData(selectedOption);
        // The position must also index selectedOption's own options, because the size title comes
        // from selectedOption rather than from options.
        if (variationList != null && selectedOption.getOptions() != null &&
            selectedOption.getOptions().size() > position) {
          Option sizeOption = selectedOption.getOptions().get(position);
          for (int i = 0; i < variationList.size(); i++) {
            Variation variation = variationList.get(i);
            // The first variation whose alternate key contains the size title wins. For a title
            // "Large", a key "Large Classic" matches and the loop stops.
            if (variation != null && sizeOption != null &&
                variation.getAlternateKey().contains(sizeOption.getTitle())) {
              String image = variation.getImage();
              GlideWrapper.ImageRequest builder = new GlideWrapper.ImageRequest();
              builder.url = image;
              builder.transformKey = image;
              builder.placeholder = colorBuilder.getInstance(App.appContext).getDrawable(R.drawable.ic_pizza);
              builder.errorDrawable = colorBuilder.getInstance(App.appContext).getDrawable(R.drawable.ic_pizza);
              builder.useCache = true;
              builder.load(itemHolder.imageView);
              itemHolder.tvServe.setVisibility(View.VISIBLE);
              // A subtitle of "8 slices" shows as "(8 slices)".
              itemHolder.tvServe.setText(ViewUtils.newBuilder("(").append(variation.getSubtitle()).append(")").toString());
              break;
            }
          }
        }
      }
    } else {
      // A non-zero mode always uses the option's own image with a generic placeholder and hides
      // the serving text.
      String image = opt.getImage();
      GlideWrapper.ImageRequest builder = new GlideWrapper.ImageRequest();
      builder.url = image;
      builder.transformKey = image;
      builder.placeholder = colorBuilder.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
      builder.errorDrawable = colorBuilder.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
      builder.useCache = true;
      builder.load(itemHolder.imageView);
      itemHolder.tvServe.setVisibility(View.GONE);
    }

    // A null item means this option has no matching product, so the row is shown as not available.
    Item item = itemHelper.findItemForOption(selectedOption, position);
    if (item != null) {
      if (opt.getIsSelected() == 1) {
        // This happens on every bind of a selected row, so a rebind selects the SKU again and
        // fires onSelectionChanged again. The cast needs the callback type noted on its field.
        itemHelper.selectBySku(item.getSku());
        ((ConfigureActions) ((ConfigureHorizontalItemViewHolder) callback).listener).onSelectionChanged();
      }

      if(mode != 0) {
        // Price Change part
        float valuePriceOld = 0;
        // The baseline is the price of the first selected option in otherOption, or 0 when none is
        // selected or it has no item.
        for (int i = 0; i < otherOption.getOptions().size(); i++) {
          Option otherOpt = otherOption.getOptions().get(i);
          if (otherOpt.getIsSelected() == 1) {
            Item oldItem = itemHelper.findItemForOption(otherOption, i);
            valuePriceOld = oldItem != null ? oldItem.getFinalSpecialPrice() : 0;
            break;
          }
        }

        // For example, a row item at 120 against a selected 100 gives +20, and one at 80 gives
        // -20, shown as the minus string with 20.
        float diffPrice = item.getFinalSpecialPrice() - valuePriceOld;

        // Exact float comparison: only an identical price hides the label.
        if (diffPrice == 0) {
          itemHolder.tvPrice.setText(null);
          itemHolder.tvPrice.setVisibility(View.GONE);
        } else {
          String operation = diffPrice > 0 ? itemHolder.tvPrice.getContext().getString(R.string.plus) : itemHolder.tvPrice.getContext().getString(R.string.minus);
          itemHolder.tvPrice.setVisibility(View.VISIBLE);
          // The same format string receives amount, currency and sign in Arabic, and sign, amount
          // and currency otherwise. Each translation's placeholders must follow its own order.
          if (AppPreferences.getInstance().isArabic()) {
            itemHolder.tvPrice.setText(String.format(itemHolder.tvPrice.getContext().getString(R.string.format_title_price), StringUtils.formatPrice(Math.abs(diffPrice)),
                AppComponent.getInstance().settings.getCurrency(), operation));
            StringUtils.applyPriceStyle(true, itemHolder.tvPrice, diffPrice > 0);
          } else {
            itemHolder.tvPrice.setText(String.format(itemHolder.tvPrice.getContext().getString(R.string.format_title_price), operation, StringUtils.formatPrice(Math.abs(diffPrice)),
                AppComponent.getInstance().settings.getCurrency()));
            StringUtils.applyPriceStyle(false, itemHolder.tvPrice, diffPrice > 0);
          }
        }
        // Price Change part end
      }

      // Reset on every bind with an item, since a recycled holder may carry the dimmed state of
      // another row.
      setItemAvailable(false, itemHolder.cardView, itemHolder.tvTitle, itemHolder.tvPrice,
          itemHolder.tvServe, itemHolder.imageView, itemHolder.radioButton, itemHolder.tvNotAvailable);
    } else {
      setItemAvailable(true, itemHolder.cardView, itemHolder.tvTitle, itemHolder.tvPrice,
          itemHolder.tvServe, itemHolder.imageView, itemHolder.radioButton, itemHolder.tvNotAvailable);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = ViewUtils.inflateView(parent, R.layout.row_configurable_horizontal, parent, false);
    return new ViewHolder(v);
  }

  /**
   * Declares nothing; the adapter casts the callback to a concrete holder type instead.
   */
  public interface HorizontalAdapterCallback {
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_serve)
    public AppCompatTextView tvServe;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;
    @BindView(R.id.tv_not_available)
    public AppCompatTextView tvNotAvailable;
    @BindView(R.id.radioButton)
    public AppCompatRadioButton radioButton;
    @BindView(R.id.imageView)
    public AppCompatImageView imageView;
    @BindView(R.id.card_view)
    public CardView cardView;
    public ConfigureHorizontalAdapter adapter = ConfigureHorizontalAdapter.this;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Sets each card to screen width / 3.6, so about three and a half cards fit across; a
      // 1080-pixel screen gives 300. The cast requires the card to be the row's root view in the
      // RecyclerView.
      ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
      layoutParams.width = (int) (AppHelper.getScreenWidth() / 3.6);
      cardView.setLayoutParams(layoutParams);
      // Clicks are handed to HorizontalItemClickListener with this holder; this adapter does not
      // handle them itself.
      itemView.setOnClickListener(new HorizontalItemClickListener(this));
    }
  }
}
