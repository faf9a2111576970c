/*
 * Shows each add-on link with its image, its title and, unless it is a default, any extra price.
 * Each row offers an add button or a delete icon, depending on whether the link is selected. The
 * holder's click handlers change the link's quantity and selected flag in place and add it to or
 * remove it from extraLinks. They then rebind the whole list and tell the callback holder's
 * listener about the change. The size of the links list is not changed here.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.configurable.viewholder.ConfigureSauceItemViewHolder;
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
import app.core.common.support.internal.misc.ViewUtils;

/**
 * Lists add-on links that can be added or removed; an added link stays listed, marked, and is
 * also kept in extraLinks.
 */
public class ConfigureSauceAdapter extends RecyclerView.Adapter {

  public BundleProductOptions bundleOptions;
  public PizzaCustomizer itemHelper;
  public List<ProductLinks> links = new ArrayList<>();
  /**
   * Holds the links added through the add button; the same objects also remain in links.
   */
  public List<ProductLinks> extraLinks = new ArrayList<>();
  /**
   * Must be a ConfigureSauceItemViewHolder whose listener is a ConfigureActions, for the casts in
   * onItemChanged.
   */
  public SauceAdapterCallback callback;

  public ConfigureSauceAdapter(SauceAdapterCallback callback) {
    this.callback = callback;
  }

  @Override
  public int getItemCount() {
    return links.size();
  }

  /**
   * A true flag fades the image to 100 of 255 alpha and the title and add button to 40%, and
   * disables the add button.
   */
  public final void setItemAvailable(boolean markNotAvailable, AppCompatImageView imageView,
                                AppCompatTextView tvTitle, NeumorphButton nbAdd) {
    imageView.setImageAlpha(markNotAvailable ? 100 : 255);
    tvTitle.setAlpha(markNotAvailable ? 0.4f : 1f);
    nbAdd.setAlpha(markNotAvailable ? 0.4f : 1f);
    nbAdd.setEnabled(!markNotAvailable);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder sauceHolder = (ViewHolder) holder;

    final ProductLinks link = links.get(position);
    String image = link.getImage();
    GlideWrapper.ImageRequest builder = new GlideWrapper.ImageRequest();
    builder.url = image;
    builder.transformKey = image;
    ThemeColors.ColorBuilder colorBuilder = ThemeColors.provider;
    builder.placeholder = colorBuilder.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
    builder.errorDrawable = colorBuilder.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
    builder.useCache = true;
    builder.load(sauceHolder.imageView);
    sauceHolder.tvTitle.setText(link.getTitle());
    // Default links show the default tag and never a price suffix.
    if (link.getDefaultValue() == 1) {
      sauceHolder.tvDefault.setVisibility(View.VISIBLE);
    } else {
      sauceHolder.tvDefault.setVisibility(View.GONE);

      //set price if any price
      AppCompatTextView tvTitle = sauceHolder.tvTitle;
      String title = link.getTitle();
      float price = link.getPrice();
      int selected = link.getSelected();
      // With a non-zero price, the title gets the formatted price appended. A selected link passes
      // the plus string and a green colour to highlightText, and an unselected one is shown in two
      // tones. A zero price leaves the plain title set above.
      if (price != 0) {
        String format = tvTitle.getContext().getString(R.string.extra_price_format);
        StringBuilder priceBuilder = new StringBuilder().append(StringUtils.formatPrice(price));
        String priceText = String.format(format, ViewUtils.appendCurrency(AppComponent.getInstance().settings, priceBuilder));
        if (selected == 1) {
          StringUtils.highlightText(tvTitle, String.format("%s %s", title, priceText), tvTitle.getContext().getString(R.string.plus),
              tvTitle.getContext().getColor(R.color.cart_dotted_green));
        } else {
          StringUtils.setTwoToneText(tvTitle, title, priceText, tvTitle.getContext().getColor(R.color.black),
              tvTitle.getContext().getColor(R.color.c_topping_extra_black));
        }
      }
    }

    // Selected links swap the add button for the delete icon; both branches leave the row at full
    // opacity and enabled.
    if (link.getSelected() == 1) {
      sauceHolder.nvDelete.setVisibility(View.VISIBLE);
      sauceHolder.nbAdd.setVisibility(View.GONE);
      setItemAvailable(false, sauceHolder.imageView, sauceHolder.tvTitle, sauceHolder.nbAdd);
    } else {
      sauceHolder.nvDelete.setVisibility(View.GONE);
      sauceHolder.nbAdd.setVisibility(View.VISIBLE);
      setItemAvailable(false, sauceHolder.imageView, sauceHolder.tvTitle, sauceHolder.nbAdd);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = ViewUtils.inflateView(parent, R.layout.row_configurable_sauce, parent, false);
    return new ViewHolder(v);
  }

  public interface SauceAdapterCallback {
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageView)
    public AppCompatImageView imageView;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_default)
    public AppCompatTextView tvDefault;
    @BindView(R.id.nb_add)
    public NeumorphButton nbAdd;
    @BindView(R.id.nv_delete)
    public NeumorphImageView nvDelete;

    public ViewHolder(View itemRow) {
      super(itemRow);
      ButterKnife.bind(this, itemRow);
      nbAdd.setOnClickListener(view -> {
        // Ignores clicks that arrive while the holder has no adapter position, such as during
        // removal or a pending layout.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        ProductLinks productLink = links.get(getAdapterPosition());
        int itemQty = productLink.getSelectionQty();
        // The quantity changes only for an unselected link. A fixed range such as min 2, max 2
        // forces 1. Otherwise a count below the minimum goes up by one: min 1 with quantity 0
        // gives 1, while min 0 with quantity 0 stays 0.
        if (productLink.getSelected() == 0) {
          if (productLink.getMinimum() == productLink.getMaximum()) {
            itemQty = 1;
          } else if (itemQty < productLink.getMinimum()) {
            itemQty++;
          }
        }

        productLink.setSelectionQty(itemQty);
        productLink.setSelected(1);
        // The add button is hidden once the link is selected, so the link is added here again only
        // after a delete.
        extraLinks.add(productLink);

        onItemChanged();
      });
      nvDelete.setOnClickListener(view -> {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        ProductLinks productLink = links.get(getAdapterPosition());
        // A variable-quantity link above 1 just loses one unit; otherwise it is deselected and
        // leaves extraLinks.
        if (productLink.getMinimum() != productLink.getMaximum() && productLink.getSelectionQty() > 1) {
          // For example, min 1, max 3 with quantity 2 drops to 1 and the link stays selected.
          productLink.setSelectionQty(productLink.getSelectionQty() - 1);
        } else {
          productLink.setSelectionQty(0);
          productLink.setSelected(0);
          // List.remove drops the first element equal to the link.
          extraLinks.remove(productLink);
        }

        onItemChanged();
      });
    }

    /**
     * Rebinds every row first, then calls onSelectionChanged on the listener and onRefresh on its
     * callbacks. Both casts need the callback type noted on its field.
     */
    public final void onItemChanged() {
      notifyDataSetChanged();
      ((ConfigureActions) ((ConfigureSauceItemViewHolder) callback).listener).onSelectionChanged();
      ((ConfigureActions) ((ConfigureSauceItemViewHolder) callback).listener).callbacks.onRefresh();
    }
  }
}
