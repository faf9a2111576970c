/*
 * Binds one menu product row in a RecyclerView. The constructor wires the child views and attaches
 * the click, touch and quantity listeners. The bind methods then fill the row from a ProductDbDto:
 * description, favorite state, cart quantity, size and crust choices, and prices. Saved
 * per-product data comes from maps keyed by RepositoryBase.getItemKey, whose ProductTableDbDto
 * entries carry carts, favorite and previous-order flags, and a customization whose JSON holds a
 * "variants" object. bindSizeAndCrust resolves the default size and crust first and then builds
 * both spinners; the spinner callbacks update selectedSizeOption and selectedCrustOption, rebind
 * the price and refresh the customize button through state shared on this holder.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.search.TagAssetModel;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.common.core.base.support.util.AddToCartListener;
import app.core.common.support.internal.misc.RepositoryBase;
import app.core.common.support.internal.misc.ColorCompat;
import app.common.core.base.support.util.CrustOptionClickListener;
import app.common.core.base.support.util.FadeOverClickListener;
import app.common.core.base.support.util.FavoriteCheckListener;
import app.common.core.base.support.util.FavoriteClickListener;
import app.common.core.base.support.util.ItemClickListener;
import app.common.core.base.support.util.ItemTouchListener;
import app.core.common.support.internal.misc.MenuAdapter;
import app.core.common.support.internal.misc.MenuItem;
import app.common.core.base.support.util.ModesClickListener;
import app.common.core.base.support.util.OptionListUpdater;
import app.common.core.base.support.util.OptionSpinnerAdapter;
import app.common.core.base.support.util.ProductViewListener;
import app.common.core.base.support.util.QuantityChangeObserver;
import app.common.AppSchedulers;
import app.common.core.base.support.util.SizeOptionClickListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

/**
 * Holder for one product row; its fields are public, and the listener objects built in the
 * constructor receive this holder.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.cl_strick_price)
  public ConstraintLayout clStrickPrice;
  @BindView(R.id.ll_deals_change_mode)
  public LinearLayout dealsChangeMode;
  @BindView(R.id.fl_fav)
  public FrameLayout flFav;
  @BindView(R.id.group_crust)
  public Group groupCrust;
  @BindView(R.id.group_deals_day_promotion)
  public Group groupDealsDayPromotion;
  @BindView(R.id.group_size)
  public Group groupSize;
  @BindView(R.id.iv_fav)
  public AppCompatCheckBox ivFav;
  @BindView(R.id.iv_item_image)
  public AppCompatImageView ivItemImage;
  @BindView(R.id.ll_modes)
  public LinearLayout llModes;
  @BindView(R.id.ll_tags)
  public LinearLayout llTags;
  @BindView(R.id.spinner_crust)
  public CustomSpinner spinnerCrust;
  @BindView(R.id.spinner_size)
  public CustomSpinner spinnerSize;
  @BindView(R.id.tv_add_to_cart)
  public AddToCartView tvAddToCart;
  @BindView(R.id.tv_beverages_description)
  public SeeMoreTextView tvBevDescription;
  @BindView(R.id.tv_crust)
  public AppCompatTextView tvCrust;
  @BindView(R.id.tv_crust_lbl)
  public AppCompatTextView tvCrustLbl;
  @BindView(R.id.tv_customize)
  public AppCompatTextView tvCustomize;
  @BindView(R.id.tv_deal__line)
  public AppCompatTextView tvDealLine;
  @BindView(R.id.tv_deal_orginal_price)
  public AppCompatTextView tvDealOrginalPrice;
  @BindView(R.id.tv_deal_special_price)
  public AppCompatTextView tvDealSpecialPrice;
  @BindView(R.id.tv_description)
  public AppCompatTextView tvDescription;
  @BindView(R.id.tv_latest_price)
  public AppCompatTextView tvLatestPrice;
  @BindView(R.id.tv_pickup)
  public AppCompatTextView tvPickup;
  @BindView(R.id.tv_previous)
  public AppCompatTextView tvPrevious;
  @BindView(R.id.tv_deals_label)
  public AppCompatTextView tvPromotionTitle;
  @BindView(R.id.tv_size)
  public AppCompatTextView tvSize;
  @BindView(R.id.tv_size_lbl)
  public AppCompatTextView tvSizeLbl;
  @BindView(R.id.tv_slot_desc)
  public AppCompatTextView tvSlotDesc;
  @BindView(R.id.tv_strick_line)
  public AppCompatTextView tvStrickLine;
  @BindView(R.id.tv_strick_price)
  public AppCompatTextView tvStrickPrice;
  @BindView(R.id.tv_title)
  public AppCompatTextView tvTitle;
  @BindView(R.id.v_fade_over)
  public View vFadeOver;

  /**
   * Given to every listener object below and cast to MenuAdapter inside both spinner callbacks, so
   * at that point it must really be a MenuAdapter or the cast throws ClassCastException.
   */
  public ItemActionListener listener;

  /**
   * Per-holder helper that supplies default options, the size option list for a crust, and the
   * matching Item for chosen option ids.
   */
  public OptionListUpdater itemResolver;
  /**
   * Keyed by RepositoryBase.getItemKey(productDto). It starts empty, so until the caller adds
   * entries the size and crust lookups fall back to itemResolver defaults and the customize button
   * stays in its plain state.
   */
  public HashMap<String, ProductTableDbDto> productTableMap;

  /**
   * Default options are set by bindSizeAndCrust from the saved customization variants or from
   * itemResolver; updateCustomizeButton compares ids against them.
   */
  public Option defaultCrustOption;
  public Option defaultSizeOption;
  /**
   * Selected options are cleared at the start of bindSizeAndCrust and then set by the spinner
   * callbacks; the crust is also preset to the default at bind time.
   */
  public Option selectedSizeOption;
  public Option selectedCrustOption;

  /**
   * The list behind the size spinner. The position in its onItemSelected indexes this list, so it
   * is always reassigned together with a new adapter in setupSizeSpinner.
   */
  public List<Option> sizeOptions;

  public boolean priceHidden = !AppPreferences.getInstance().isArabic();
  /**
   * Estimated number of description characters that fit on one line; computed once in the
   * constructor.
   */
  public int charsPerLine;
  /**
   * Set by updateCustomization to the saved customization for the bound product, or null when none
   * exists.
   */
  public CustomizationTable customization;
  public ProductTable productTable;
  public MenuItem productItem;

  public List<TagAssetModel> tagAssets;
  public List<AddressSubType> addressSubTypes;

  public MenuViewHolder(
      View itemView,
      ItemActionListener listener,
      ProductViewListener productViewListener, List<TagAssetModel> tagAssets) {
    super(itemView);
    this.listener = listener;
    this.itemResolver = new OptionListUpdater();
    this.productTableMap = new HashMap<>();
    new HashSet<>();
    // Fills every @BindView field; all view fields are null before this call, so it must precede
    // the listener wiring below.
    ButterKnife.bind(this, itemView);
    tvAddToCart.setListener(new AddToCartListener(listener));

    flFav.setOnClickListener(new FavoriteClickListener(this));

    // Takes the advance width of a single "a" glyph in pixels; the int cast truncates it.
    TextPaint paint = tvDescription.getPaint();
    charsPerLine = (int) paint.measureText("a", 0, 1);
    // Divides the screen width minus 72dp by that glyph width. For example, a 1080px screen at
    // density 3 loses 216px, and with an 18px glyph (1080 - 216) / 18 gives 48 characters.
    charsPerLine =
        (App.appContext.getResources().getDisplayMetrics().widthPixels -
            AppSettingsNavigator.dpToPx(72, App.appContext))
            / charsPerLine;

    // Caps the visible description at about two estimated lines, for example 48 * 2 = 96
    // characters.
    tvBevDescription.setTextMaxLength((charsPerLine * 2));

    ivFav.setOnClickListener(new FavoriteCheckListener(this, listener));
    itemView.setOnTouchListener(
        new ItemTouchListener(
            listener
        ));

    vFadeOver.setOnClickListener(new FadeOverClickListener(listener));
    llModes.setOnClickListener(new ModesClickListener(this, listener));

    // Quantity changes from the add-to-cart view are subscribed on the background scheduler and
    // delivered on the main thread, so QuantityChangeObserver may touch views.
    tvAddToCart
        .getQuantityObservable()
        .subscribeOn(AppSchedulers.background)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new QuantityChangeObserver(
                this, itemView, listener));

    // Each view referenced by the size Group gets its own SizeOptionClickListener, so a tap on any
    // of them is handled the same way.
    for (int sizeId : groupSize.getReferencedIds()) {
      itemView
          .findViewById(sizeId)
          .setOnClickListener(new SizeOptionClickListener(this));
    }

    // Same wiring for every view referenced by the crust Group.
    for (int crustId : groupCrust.getReferencedIds()) {
      itemView
          .findViewById(crustId)
          .setOnClickListener(new CrustOptionClickListener(this));
    }

    // One listener instance is shared by the image and the customize text, so both taps go to the
    // same handler.
    ItemClickListener itemClickListener = new ItemClickListener(this, listener);
    ivItemImage.setOnClickListener(itemClickListener);
    tvCustomize.setOnClickListener(itemClickListener);

    this.tagAssets = tagAssets;
  }

  /**
   * Acts only on "configurable" products; other types leave the button as it is. It shows
   * "customized" with a tick only when the saved entry's product table reports customization and
   * both ids equal the defaults; -1 means no id. For example, with defaults size 5 and crust 9,
   * the call (5, 9) shows the tick, while (6, 9) or (-1, 9) shows "customize" with the arrow.
   */
  public static void updateCustomizeButton(MenuViewHolder menuViewHolder, int sizeId, int crustId, ProductDbDto productDto) {
    if (productDto.getTypeId().equalsIgnoreCase("configurable")) {
      if (menuViewHolder.productTableMap != null && menuViewHolder.productTableMap.containsKey(RepositoryBase.getItemKey(productDto)) &&
          menuViewHolder.productTableMap.get(RepositoryBase.getItemKey(productDto)) != null &&
          menuViewHolder.productTableMap.get(RepositoryBase.getItemKey(productDto)).getProductTable() != null
          && menuViewHolder.productTableMap.get(RepositoryBase.getItemKey(productDto)).getProductTable().isCustomization()) {
        // A null defaultSizeOption or defaultCrustOption counts as no match.
        if (sizeId != -1 && crustId != -1 && menuViewHolder.defaultSizeOption != null && menuViewHolder.defaultCrustOption != null
            && sizeId == menuViewHolder.defaultSizeOption.getId() && crustId == menuViewHolder.defaultCrustOption.getId()) {
          menuViewHolder.setCustomizeButton(menuViewHolder.tvCustomize.getContext().getString(R.string.customized), R.drawable.ic_customize_tick);
        } else menuViewHolder.setCustomizeButton(menuViewHolder.tvCustomize.getContext().getString(R.string.customize), R.drawable.ic_customize_arrow_next);
      } else menuViewHolder.setCustomizeButton(menuViewHolder.tvCustomize.getContext().getString(R.string.customize), R.drawable.ic_customize_arrow_next);
    }
  }

  /**
   * Copies the saved customization for this product into the field, or clears it to null so a
   * recycled holder does not keep the previous row's customization.
   */
  public final void updateCustomization(ProductDbDto productDto) {
    if (productTableMap.containsKey(RepositoryBase.getItemKey(productDto)) &&
        productTableMap.get(RepositoryBase.getItemKey(productDto)).getCustomization() != null) {
      this.customization = productTableMap.get(RepositoryBase.getItemKey(productDto)).getCustomization();
    } else this.customization = null;
  }

  public final void setCustomizeButton(String text, int resId) {
    tvCustomize.setText(text);
    // Places the icon at the end (right) of the text at its intrinsic size.
    tvCustomize.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorCompat.Drawables.getDrawable(tvCustomize.getContext(), resId), null);
  }
  public final void updatePreviousVisibility(
      ProductDbDto productDto, HashMap<String, ProductTableDbDto> productTableDbDtoHashMap) {
    // The badge shows only when a saved entry exists, is marked as a previous order and is not a
    // sub-category order; every other case hides it.
    if (productTableDbDtoHashMap != null
        && productTableDbDtoHashMap.get(RepositoryBase.getItemKey(productDto)) != null
        && !productTableDbDtoHashMap.get(RepositoryBase.getItemKey(productDto)).isSubCategoryOrder()
        && productTableDbDtoHashMap.get(RepositoryBase.getItemKey(productDto)).isPreviousOrder()) {
      tvPrevious.setVisibility(View.VISIBLE);
    } else {
      tvPrevious.setVisibility(View.GONE);
    }
  }

  public final void bindSizeAndCrust(
      ProductDbDto productDto, final HashMap<Integer, List<Option>> productOptionMap) {
    // Cleared first so a recycled holder does not carry the previous row's picks into the price,
    // size-filter and customize decisions.
    selectedSizeOption = null;
    selectedCrustOption = null;
    // Bundles hide both option groups; the other types hide the deal price views instead.
    if (productDto.getTypeId().equalsIgnoreCase("bundle")
        || productDto.getTypeId().equalsIgnoreCase("bundle_group")) {
      groupCrust.setVisibility(View.GONE);
      groupSize.setVisibility(View.GONE);
    } else {
      tvDealOrginalPrice.setVisibility(View.GONE);
      tvDealSpecialPrice.setVisibility(View.GONE);
      tvDealLine.setVisibility(View.GONE);

      // The map is keyed by size option id and holds the crust options for that size. An empty map
      // hides both groups.
      if (productOptionMap.size() > 0) {
        groupSize.setVisibility(View.VISIBLE);

        // Index 0 of these options is treated as the size option and index 1 as the crust option
        // throughout this class.
        List<ConfigurableProductOption> configurableProductOptions =
            productDto.getConfigurableProductOptions();

        // When a saved customization exists, the default size is the one recorded in it, not
        // itemResolver's default. If nothing matches, defaultSizeOption becomes null, and the
        // crust group is hidden further down.
        if (productTableMap != null
            && productTableMap.containsKey(RepositoryBase.getItemKey(productDto))
            && productTableMap.get(RepositoryBase.getItemKey(productDto)).getCustomization() != null) {

          // Take the size option whose id is saved in the customization variants
          CustomizationTable sizeCustomization =
              productTableMap.get(RepositoryBase.getItemKey(productDto)).getCustomization();
          Option savedSizeOption = null;
          if (sizeCustomization != null) {
            try {
              // "variants" maps an option id (string key) to the chosen value id. For example,
              // with {"12":40,"13":55} and size option id 12, the size options are searched for id
              // 40. A parse error or a non-integer value ends in the catch and leaves null.
              JSONObject variants =
                  (JSONObject) new JSONObject(sizeCustomization.getCustomization()).get("variants");
              Iterator<String> keys = variants.keys();
              // The label lets the break leave both loops at the first match.
              search:
              while (keys.hasNext()) {
                String key = keys.next();
                int value = (Integer) variants.get(key);
                if (key != null
                    && Integer.valueOf(key).intValue() == configurableProductOptions.get(0).getId()) {
                  for (int i = 0; i < configurableProductOptions.get(0).getOptions().size(); i++) {
                    if (value == ((Option) configurableProductOptions.get(0).getOptions().get(i)).getId()) {
                      savedSizeOption = (Option) configurableProductOptions.get(0).getOptions().get(i);
                      break search;
                    }
                  }
                }
              }
            } catch (Exception e) {
              // unreadable variants leave no saved size option
            }
          }
          defaultSizeOption = savedSizeOption;
        } else {
          defaultSizeOption =
              itemResolver.findDefaultOption(configurableProductOptions.get(0).getOptions());
        }
        // The subtitle is preferred over the title for the label.
        if (!StringUtils.isEmpty(configurableProductOptions.get(0).getSubtitle())) {
          tvSizeLbl.setText(configurableProductOptions.get(0).getSubtitle());
        } else
          tvSizeLbl.setText(configurableProductOptions.get(0).getTitle());

        // The dropdown arrow appears only when there is more than one size to choose from.
        if (configurableProductOptions.get(0).getOptions().size() > 1) {
          tvSize.setCompoundDrawablesRelativeWithIntrinsicBounds(
              0, 0, R.drawable.ic_drop_down_arrow, 0);
        } else {
          tvSize.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Without a default size, tvSize keeps its old text and the crust steps are skipped.
        if (defaultSizeOption != null) {
          tvSize.setText(defaultSizeOption.getTitle());

          // Crust
          if (configurableProductOptions.size() > 1) {
            if (productTableMap != null
                && productTableMap.containsKey(RepositoryBase.getItemKey(productDto))
                && productTableMap.get(RepositoryBase.getItemKey(productDto)) != null
                && productTableMap.get(RepositoryBase.getItemKey(productDto)).getCustomization()
                != null) {
              // Take the crust option whose id is saved in the customization variants
              List<Option> crustOptions = productOptionMap.get(defaultSizeOption.getId());
              CustomizationTable crustCustomization =
                  productTableMap.get(RepositoryBase.getItemKey(productDto)).getCustomization();
              Option savedCrustOption = null;
              if (crustCustomization != null) {
                try {
                  JSONObject variants =
                      (JSONObject) new JSONObject(crustCustomization.getCustomization()).get("variants");
                  Iterator<String> keys = variants.keys();
                  search:
                  while (keys.hasNext()) {
                    String key = keys.next();
                    int value = (Integer) variants.get(key);
                    if (key != null
                        && Integer.valueOf(key).intValue() == configurableProductOptions.get(1).getId()) {
                      for (int i = 0; i < crustOptions.size(); i++) {
                        if (value == crustOptions.get(i).getId()) {
                          savedCrustOption = crustOptions.get(i);
                          break search;
                        }
                      }
                    }
                  }
                } catch (Exception e) {
                  // unreadable variants leave no saved crust option
                }
              }
              defaultCrustOption = savedCrustOption;
            } else {
              defaultCrustOption =
                  itemResolver.findDefaultOption(productOptionMap.get(defaultSizeOption.getId()));
            }
            if (!StringUtils.isEmpty(configurableProductOptions.get(1).getSubtitle())) {
              tvCrustLbl.setText(configurableProductOptions.get(1).getSubtitle());
            } else
              tvCrustLbl.setText(configurableProductOptions.get(1).getTitle());
            if (configurableProductOptions.get(1).getOptions().size() > 1) {
              tvCrust.setCompoundDrawablesRelativeWithIntrinsicBounds(
                  0, 0, R.drawable.ic_drop_down_arrow, 0);
            } else {
              tvCrust.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The price is rebound only for a crust that has an item; otherwise the price views
            // keep what an earlier bind set.
            if (defaultCrustOption != null && defaultCrustOption.getItem() != null) {
              tvCrust.setText(defaultCrustOption.getTitle());

              // Preset so setupSizeSpinner below filters the sizes by this crust.
              selectedCrustOption = defaultCrustOption;

              bindPrice(
                  defaultCrustOption.getItem().getSpecialPrice(),
                  defaultCrustOption.getItem().getOriginalPrice());
            }
            groupCrust.setVisibility(View.VISIBLE);
          } else {
            groupCrust.setVisibility(View.GONE);
          }
        }

        // Built after the crust is resolved, because getSizeOptions reads selectedCrustOption.
        setupSizeSpinner(productDto, productOptionMap);

        // Re-decides the crust visibility and builds the crust spinner from the default size's
        // crust list; without a default size the crust group is hidden.
        if (productDto.getConfigurableProductOptions() != null &&
            productDto.getConfigurableProductOptions().size() > 1)
          if (defaultSizeOption != null) {
            groupCrust.setVisibility(View.VISIBLE);
            setupCrustSpinner(productOptionMap.get(defaultSizeOption.getId()), productDto, productOptionMap);
          }
          else
            groupCrust.setVisibility(View.GONE);
      } else {
        groupCrust.setVisibility(View.GONE);
        groupSize.setVisibility(View.GONE);
      }
      // Both spinners are collapsed to 0x0 and made invisible; the chosen values are shown through
      // tvSize and tvCrust instead.
      ViewGroup.LayoutParams layoutParams = spinnerSize.getLayoutParams();
      layoutParams.width = 0;
      layoutParams.height = 0;
      spinnerSize.setLayoutParams(layoutParams);
      spinnerSize.setVisibility(View.INVISIBLE);
      ViewGroup.LayoutParams layoutParams1 = spinnerCrust.getLayoutParams();
      layoutParams1.width = 0;
      layoutParams1.height = 0;
      spinnerCrust.setLayoutParams(layoutParams1);
      spinnerCrust.setVisibility(View.INVISIBLE);
    }
  }

  public final void setupCrustSpinner(
      final List<Option> options,
      final ProductDbDto itemDto,
      HashMap<Integer, List<Option>> productOptionMap) {

    // The adapter's position indexes the same options list read in the callback.
    OptionSpinnerAdapter optionSpinnerAdapter =
        new OptionSpinnerAdapter(itemView.getContext(), R.layout.custom_size_spinner, options, false);

    spinnerCrust.setAdapter(optionSpinnerAdapter);
    spinnerCrust.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> adapterView, View view, int position, long id) {

            // The old name is captured before setText so onCrustChanged receives both names.
            String oldCrustName = tvCrust.getText().toString();
            spinnerCrust.setVisibility(View.GONE);

            Option option = options.get(position);

            // Options without an item are ignored: the text, price and selection stay unchanged.
            if (option.getItem() != null) {
              String newCrustName = option.getTitle();
              tvCrust.setText(newCrustName);
              ((MenuAdapter) listener).menuListener.onCrustChanged(oldCrustName
                  , newCrustName, itemDto, itemDto.getConfigurableProductOptions().get(1));
              bindPrice(
                  option.getItem().getSpecialPrice(), option.getItem().getOriginalPrice());
              selectedCrustOption = option;
              // Rebuilds the size spinner so its sizes match the new crust through getSizeOptions.
              setupSizeSpinner(itemDto, productOptionMap);
              // The size id falls back from the selected size to the default size, and to -1 when
              // neither exists.
              updateCustomizeButton(MenuViewHolder.this, selectedSizeOption == null ? defaultSizeOption == null ? -1 : defaultSizeOption.getId() :
                  selectedSizeOption.getId(), selectedCrustOption.getId(), itemDto);
              if (sizeOptions != null) {
                sizeOptions =
                    itemResolver.getSizeOptions(
                        itemDto,
                        productOptionMap,
                        selectedCrustOption);

                setupSizeSpinner(itemDto, productOptionMap);
              }
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {
          }
        });
  }

  public final void setupSizeSpinner(
      final ProductDbDto itemDto, final HashMap<Integer, List<Option>> productOptionMap) {
    // Sizes are filtered by the current selectedCrustOption, which may be null before any crust is
    // chosen or preset.
    sizeOptions =
        itemResolver.getSizeOptions(
            itemDto,
            productOptionMap,
            selectedCrustOption);

    OptionSpinnerAdapter optionSpinnerAdapter =
        new OptionSpinnerAdapter(
            itemView.getContext(),
            R.layout.custom_size_spinner,
            sizeOptions,
            itemDto.getConfigurableProductOptions() != null
                && itemDto.getConfigurableProductOptions().size() > 0
                && !StringUtils.isEmpty(
                itemDto.getConfigurableProductOptions().get(0).getOrientation())
                && itemDto
                .getConfigurableProductOptions()
                .get(0)
                .getOrientation()
                .equalsIgnoreCase("horizontal"));

    // With one size or none there is nothing to switch, so the spinner gets no adapter.
    if (itemDto.getConfigurableProductOptions() == null
        || itemDto.getConfigurableProductOptions().size() <= 0
        || itemDto.getConfigurableProductOptions().get(0) == null
        || itemDto.getConfigurableProductOptions().get(0).getOptions().size() <= 1) {
      spinnerSize.setAdapter(null);
    } else {
      spinnerSize.setAdapter(optionSpinnerAdapter);
      spinnerSize.setOnItemSelectedListener(
          new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(
                AdapterView<?> adapterView, View view, int position, long id) {

              String oldSizeName = tvSize.getText().toString();

              spinnerSize.setVisibility(View.GONE);
              // The position indexes sizeOptions, which was assigned in the same call as this
              // adapter.
              Option option = sizeOptions.get(position);

              if (option.getItem() != null) {
                String newSizeName = option.getTitle();
                tvSize.setText(newSizeName);

                // The crust spinner is rebuilt from the new size's crust list. selectedCrustOption
                // is not changed here, so the customize check below still uses the previous crust
                // id.
                setupCrustSpinner(
                    productOptionMap.get(option.getId()), itemDto, productOptionMap);

                selectedSizeOption = option;
                ((MenuAdapter) listener).menuListener.onSizeChanged(oldSizeName
                    , newSizeName, itemDto, itemDto.getConfigurableProductOptions().get(0));

                bindPrice(
                    option.getItem().getSpecialPrice(), option.getItem().getOriginalPrice());
                // The crust id falls back from the selected crust to the default crust, and to -1
                // when neither exists.
                updateCustomizeButton(MenuViewHolder.this, selectedSizeOption.getId(), selectedCrustOption == null ? defaultCrustOption == null ? -1 :
                    defaultCrustOption.getId() : selectedCrustOption.getId(), itemDto);
              }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
          });
    }
  }

  public final void bindDescription(MenuItem itemProductModel) {

    // The plain description view is always hidden; the text is shown through the see-more view,
    // limited in the constructor to about two lines.
    tvDescription.setVisibility(View.GONE);

    if (!StringUtils.isEmpty(itemProductModel.product.getDescription())) {
      tvBevDescription.setContent(itemProductModel.product.getDescription(), false);
      tvBevDescription.setVisibility(View.VISIBLE);
    } else {
      tvBevDescription.setVisibility(View.GONE);
    }
  }

  public final void bindCartQuantity(
      HashMap<String, ProductTableDbDto> productTableDbDtoList,
      ProductDbDto productDto) {
    // With no saved entry the quantity is reset to 0, so a recycled holder shows no stale count.
    if (productTableDbDtoList != null
        && productTableDbDtoList.size() > 0
        && productTableDbDtoList.containsKey(RepositoryBase.getItemKey(productDto))) {

      List<CartTable> orderItemList =
          productTableDbDtoList.get(RepositoryBase.getItemKey(productDto)).getCarts();

      // The popup on removal is enabled only when the product has more than one cart row.
      tvAddToCart.setShowPopupOnRemoval(orderItemList != null && orderItemList.size() > 1);

      ProductTableDbDto productTableDbDto = productTableDbDtoList.get(RepositoryBase.getItemKey(productDto));
      // Sums the quantities over all cart rows. For example, rows with quantities 2 and 1 give 3.
      if (productTableDbDto != null && productTableDbDto.carts != null && productTableDbDto.carts.size() > 0) {
        int totalCount = 0;
        for (int i = 0; i < productTableDbDto.carts.size(); i++)
          totalCount = totalCount + productTableDbDto.carts.get(i).getQuantity();
        tvAddToCart.setInitialQuantity(totalCount);
      } else tvAddToCart.setInitialQuantity(0);
    } else {
      tvAddToCart.setInitialQuantity(0);
    }
  }

  public final void bindFavorite(
      HashMap<String, ProductTableDbDto> productTableDbDtoList,
      ProductDbDto productDto) {
    // Checked only when the saved entry and its product table exist and it is marked favorite;
    // every other case unchecks it, resetting recycled rows.
    if (productTableDbDtoList != null
        && productTableDbDtoList.containsKey(RepositoryBase.getItemKey(productDto))
        && productTableDbDtoList.get(RepositoryBase.getItemKey(productDto)) != null
        && productTableDbDtoList.get(RepositoryBase.getItemKey(productDto)).getProductTable()
        != null
        && productTableDbDtoList.get(RepositoryBase.getItemKey(productDto)).getProductTable().isFavorite()) {
      ivFav.setChecked(true);
    } else {
      ivFav.setChecked(false);
    }
  }

  public final void bindPrice(float specialPrice, float orginalPrice) {
    ThemeColors.Companion themeColors = ThemeColors.Companion;
    // Visibility is reset first, so the strike-through block appears only when the check below
    // passes.
    tvLatestPrice.setVisibility(View.VISIBLE);
    clStrickPrice.setVisibility(View.GONE);

    String currency = AppPreferences.getInstance().getCurrency();

    // Strikes the original price only for a positive special price below it. For example, special
    // 80 and original 100 show 100 struck and 80 as the latest price; special 120 and original 100
    // show no strike and 120.
    if (specialPrice > 0 && specialPrice < orginalPrice) {
      clStrickPrice.setVisibility(View.VISIBLE);
      tvStrickPrice.setText(
          String.format(
              themeColors.getInstance(App.appContext).getString(R.string.plp_formator),
              StringUtils.formatPrice(orginalPrice),
              currency));
      tvStrickLine.setText(
          String.format(
              themeColors.getInstance(App.appContext).getString(R.string.plp_formator),
              StringUtils.formatPrice(orginalPrice),
              currency));

      // Applies a size span related to the currency text, using the 13dp dimension.
      StringUtils.setSizeSpanFrom(
          tvStrickPrice,
          tvStrickPrice.getText().toString(),
          currency,
          themeColors.getInstance(App.appContext).getDimensionPixelSize(R.dimen.dp_13));
    }

    // A special price of 0 or less falls back to the original price. For example, special 0 and
    // original 100 show 100.
    float price = specialPrice > 0 ? specialPrice : orginalPrice;
    this.tvLatestPrice.setText(
        String.format(themeColors.getInstance(App.appContext).getString(R.string.plp_formator), StringUtils.formatPrice(
            price), currency));
    StringUtils.setSizeSpanFrom(
        tvLatestPrice, tvLatestPrice.getText().toString(), currency, themeColors.getInstance(App.appContext).getDimensionPixelSize(
            R.dimen.dp_13));
  }

  public final void updatePriceForType(
      ProductDbDto productDto, HashMap<String, ProductTableDbDto> productTableDbDtoHashMap) {

    // Hidden up front, so a type id matching no case below leaves the latest price hidden.
    tvLatestPrice.setVisibility(View.GONE);

    // The type-specific pricing applies only when a saved entry with both a product table and a
    // customization exists; otherwise the product's own prices are used.
    if (productTableDbDtoHashMap.containsKey(RepositoryBase.getItemKey(productDto)) && productTableDbDtoHashMap.get(RepositoryBase.getItemKey(productDto)).getProductTable() != null && productTableDbDtoHashMap.get(RepositoryBase.getItemKey(productDto)).getCustomization() != null)
      switch (productDto.getTypeId()) {
      case "bundle":
      case "bundle_group": {
        // Bundles show neither the latest price nor the struck price.
        tvLatestPrice.setVisibility(View.GONE);
        clStrickPrice.setVisibility(View.GONE);
      }
      break;
      case "configurable": {
        Item defaultItemData;
        if (productDto.getConfigurableProductOptions() != null
            && productDto.getConfigurableProductOptions().size() >= 1) {
          // Option ids saved in the customization variants, split by the options' selIndex
          int selectedId = -1;
          try {
            JSONObject variants = (JSONObject) new JSONObject(
                productTableDbDtoHashMap.get(RepositoryBase.getItemKey(productDto)).getCustomization()
                    .getCustomization()).get("variants");
            Iterator<String> keys = variants.keys();
            int otherId = -1;
            int index = 0;
            // Only the first two keys, in the order keys() returns them, are used, paired with
            // configurable options 0 and 1. The option whose selIndex is 1 gives selectedId and
            // the other gives otherId. For example, with {"12":40,"13":55} and option 1 having
            // selIndex 1, the call becomes findItem(productDto, 55, 40).
            while (keys.hasNext()) {
              String key = keys.next();
              int value = (Integer) variants.get(key);
              if (key != null && index < 2) {
                if (productDto.getConfigurableProductOptions().get(index).getSelIndex() == 1) {
                  selectedId = value;
                } else {
                  otherId = value;
                }
              }
              index++;
            }
            defaultItemData = itemResolver.findItem(productDto, selectedId, otherId);
          } catch (Exception e) {
            Log.e("TAG", e.toString());
            defaultItemData = null;
          }
        } else if (productDto.getConfigurableProductOptions() != null
            && productDto.getConfigurableProductOptions().size() == 1) {
          defaultItemData = itemResolver.findItem(productDto, -1, -1);
        } else {
          defaultItemData = null;
        }
        // Uses the resolved item's prices when one is found; otherwise it uses the product's own
        // prices.
        if (defaultItemData != null) {
          bindPrice(defaultItemData.getSpecialPrice(), defaultItemData.getOriginalPrice());
        } else {
          bindPrice(productDto.getSpecialPrice(), productDto.getOriginalPrice());
        }
      }
      break;
      case "simple": {
        bindPrice(productDto.getSpecialPrice(), productDto.getOriginalPrice());
      }
      break;
    } else bindPrice(productDto.getSpecialPrice(), productDto.getOriginalPrice());
  }

  /**
   * Declares no methods; it is the type of the constructor's listener, which is passed to the
   * listener classes and cast to MenuAdapter in the spinner callbacks.
   */
  public interface ItemActionListener {
  }
}
