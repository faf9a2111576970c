/*
 * Binds a country list for a picker and tracks which country is chosen. The constructor picks a
 * preselected country, the first one without a saved profile. Each bind then decides a row's
 * selected look from the stored country, a tap, or that preselection, and locks countries that
 * already have a profile while the list is selectable. A tap records the position and country,
 * tells the listener, and rebinds every row. Saved profiles come from the shared
 * CountryPreferences instance, and style overrides from the constructor's styleMap; both are read
 * on every bind.
 */
package app.core.common.support.internal.misc;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ph.egypt.R;
import com.torlevex.countrymanager.model.CountriesData;
import com.torlevex.countrymanager.model.ProfileData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;

/**
 * Adapter for the country picker; each row is either a flat card or a radio-button item, chosen
 * for the whole list by flatMode. A country that already has a saved profile is greyed out and not
 * clickable while the list is selectable.
 */
public final class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor rejects a null list; bind and click both index it by adapter position, so
     * its size must match what the adapter was last notified of.
     */
    public List<CountriesData> countries;
    /**
     * Receives the country field of a chosen row, both from taps and from every bind of a selected
     * item-layout row.
     */
    public CountrySelectionListener listener;
    /**
     * -1 means the user has not tapped a row yet; until then the highlighted row comes from the
     * stored country name or from preselectedCountry.
     */
    public int selectedPosition;
    /**
     * Set by a tap on a bound row, and by binding a checked, unlocked row while the list is
     * selectable; a tap at NO_POSITION leaves it unchanged.
     */
    public CountriesData selectedCountry;
    /**
     * First country in the list without a saved profile, or null when there are no profiles or
     * every country already has one. It is only used while selectable is true and nothing has been
     * tapped.
     */
    public CountriesData preselectedCountry;
    /**
     * Chooses between the two default highlights and turns on locking of countries that already
     * have a profile.
     */
    public boolean selectable;
    /**
     * Read only by the flat layout, where it lets the subtitle show on the selected card.
     */
    public boolean showLocalNumber;
    /**
     * Read only by the item layout, where it shows the calling code after the name.
     */
    public boolean showCountryCode;

    /**
     * Both type values are set in the constructor; getItemViewType returns one of them for every
     * row.
     */
    public final int TYPE_FLAT;

    public final int TYPE_ITEM;

    /**
     * true picks the flat card layout for every row, false the item layout.
     */
    public boolean flatMode;

    /**
     * Read only for a selected flat card, whose elevation it sets to zero.
     */
    public boolean noElevation;

    /**
     * Read when an item holder is created, so a change affects only holders made afterwards.
     */
    public String lottieJson;

    /**
     * Optional resource overrides looked up by key, such as COUNTRY_TEXT_STYLE or
     * FLAT_ITEM_ELEVATION; a missing key keeps the layout's value or the default style.
     */
    public HashMap<String, Integer> styleMap;

    /**
     * Each flag URL starts with this prefix, followed by /icon_countryflag_, the lowercased
     * country and .png.
     */
    public String imageBaseUrl;

    /**
     * Compared with En, ignoring case, to choose the argument order of the flat subtitle.
     */
    public String languageCode;

    /**
     * It is an inner class, so taps write the adapter's selection fields directly.
     */
    public final class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CountryItemBinding binding;

        public CountryViewHolder(final CountryItemBinding mBinding) {
            super(mBinding.mRoot);
            binding = mBinding;
            // The tick animation is loaded only when JSON was supplied; with the default empty
            // string the view is left without an animation.
            if (lottieJson != null && lottieJson.length() > 0) {
                LottieAnimationView tickAnimation = mBinding.tickAnimation;
                // Creates the shared CountryPreferences instance on first use; every later check
                // in this class finds it set and reuses it.
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                // A null name becomes empty, so the trimming and the Lottie call below always get
                // a string.
                String tickMarkName = CountryPreferences.instance.getTickmarkLottieName();
                if (tickMarkName == null) {
                    tickMarkName = "";
                }
                // keep only the part after the last "/"
                if (!TextUtils.isEmpty(tickMarkName)) {
                    // For example, "anim/tick.json" becomes "tick.json"; a name with no "/" is
                    // kept whole.
                    tickMarkName = tickMarkName.substring(StringMatching.containsDefault(tickMarkName, "/", false, 2)
                            ? StringMatching.lastIndexOfDefault(tickMarkName, "/", 0, false, 6) + 1 : 0);
                }
                // Lottie takes the trimmed name as the cache key for this JSON.
                tickAnimation.setAnimationFromJson(lottieJson, tickMarkName);
            }

            // Every clickable part of the row leads to the same onClick, so a tap anywhere on it
            // selects the country.
            mBinding.itemLayout.setOnClickListener(this);
            mBinding.radioButton.setOnClickListener(this);
            // itemLayout is registered twice; the second call only replaces the listener with the
            // same one.
            mBinding.itemLayout.setOnClickListener(this);
            mBinding.countryLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Throws if v is null, keeping the parameter's non-null contract.
            Intrinsics.checkNotNullParameter(v, "v");

            // NO_POSITION (-1) happens while the row is being removed or rebound, so the previous
            // selectedCountry is kept. selectedPosition can still become -1, which brings back the
            // default highlight rules.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                selectedCountry = countries.get(getAdapterPosition());
            }
            // Example: a tap on row 3 sets selectedPosition to 3. On the rebind only row 3 passes
            // the tapped-position rule, and the stored and preselected rules stop applying because
            // selectedPosition is no longer -1.
            selectedPosition = getAdapterPosition();
            CountrySelectionListener selectionListener = listener;
            if (selectionListener != null) {
                // The listener gets the country field, or an empty string when no country has ever
                // been chosen.
                selectionListener.deliver(selectedCountry != null ? selectedCountry.country : "");
            }

            // Rebinds every row so the old selection gets cleared and the new one gets the tick.
            notifyDataSetChanged();
        }

        /**
         * state sets clickability and alpha sets dimming; for example, (false, 0.3f) marks a
         * country that already has a profile.
         */
        public final void applyState(boolean state, float alpha) {
            // Applied on every bind, so a recycled row that was locked becomes clickable again
            // when it shows an unlocked country.
            this.binding.itemLayout.setClickable(state);
            this.binding.radioButton.setClickable(state);
            this.binding.countryNameText.setClickable(state);
            // Only the name and the flag are dimmed; the calling code text keeps its alpha.
            this.binding.countryNameText.setAlpha(alpha);
            this.binding.flagImage.setAlpha(alpha);
            this.binding.countryLayout.setClickable(state);
        }
    }


    /**
     * Holder for the flat card layout; its tap handling works like the item holder's.
     */
    public final class FlatCountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ShippingOptionItemBinding binding;

        public FlatCountryViewHolder(final ShippingOptionItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;

            // All five views of the card lead to onClick.
            mBinding.rootLayout.setOnClickListener(this);
            mBinding.radioButton.setOnClickListener(this);
            mBinding.iconView.setOnClickListener(this);
            mBinding.titleView.setOnClickListener(this);
            mBinding.subtitleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");

            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                selectedCountry = countries.get(getAdapterPosition());
            }
            // As in the item holder, the position is stored even when it is NO_POSITION.
            selectedPosition = getAdapterPosition();
            CountrySelectionListener selectionListener = listener;
            if (selectionListener != null) {
                selectionListener.deliver(selectedCountry != null ? selectedCountry.country : "");
            }

            // Rebinds every card, so selection, elevation and subtitle are redrawn for the new
            // choice.
            notifyDataSetChanged();
        }

        /**
         * Dims only the title and the icon; the subtitle's clickable state and alpha are left as
         * they are.
         */
        public final void applyState(boolean state, float alpha) {
            this.binding.rootLayout.setClickable(state);
            this.binding.radioButton.setClickable(state);
            this.binding.titleView.setClickable(state);
            this.binding.iconView.setClickable(state);
            this.binding.titleView.setAlpha(alpha);
            this.binding.iconView.setAlpha(alpha);
        }
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the same for every position, so a list never mixes the two layouts.
        return flatMode ? TYPE_FLAT : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // holder comes from onCreateViewHolder, so its type matches getItemViewType for this
        // position.
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The instanceof checks guard each cast; a holder of the other class is left unbound.
        if (holder.getItemViewType() == TYPE_ITEM) {
            if(holder instanceof CountryViewHolder) {
                final CountryViewHolder countryHolder = (CountryViewHolder) holder;
                // Rows are read by the bind position, while the selection tests compare against
                // the holder's getAdapterPosition.
                CountriesData countryData = this.countries.get(position);
                Intrinsics.checkNotNullParameter(countryData, "countryData");

                String defaultCountryName = countryData.country;
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }

                // A row counts as selected in three cases: it is the stored country when nothing
                // has been tapped and the list is not selectable; it is the tapped position; or it
                // is the preselected country when the list is selectable and nothing has been
                // tapped. && binds tighter than ||, so each case stands alone.
                if(StringMatching.equalsText(defaultCountryName, CountryPreferences.instance.getCountryName(),
                        true) && selectedPosition == -1 && !selectable || selectedPosition ==
                        countryHolder.getAdapterPosition() ||
                        (preselectedCountry != null) && StringMatching.equalsTextDefault(preselectedCountry.country, countryData.country, false, 2) && selectable && selectedPosition == -1
                ) {
                    // Example: with selectable true, selectedPosition -1 and the preselected
                    // country at row 4, row 4 is checked. After a tap on row 1, row 4 falls to the
                    // else branch on the rebind.
                    countryHolder.binding.radioButton.setChecked(true);
                    countryHolder.binding.selectionIndicator.setVisibility(View.VISIBLE);
                    CountrySelectionListener selectionListener = listener;
                    // A null listener throws here, even though onClick allows a null listener.
                    Intrinsics.checkNotNull(selectionListener);
                    String selectedName = countryData.country;
                    // The listener fires on every bind of a selected row, not only on taps, so it
                    // can be called many times for the same country.
                    selectionListener.deliver(selectedName);
                    countryHolder.binding.tickAnimation.setVisibility(View.VISIBLE);
                    // The radio button is hidden but stays checked, and the isChecked test further
                    // down reads that state.
                    countryHolder.binding.radioButton.setVisibility(View.GONE);
                } else {
                    // Every view touched in the selected branch is reset here, since the holder
                    // may have shown a selected row before.
                    countryHolder.binding.radioButton.setChecked(false);
                    countryHolder.binding.selectionIndicator.setVisibility(View.INVISIBLE);
                    countryHolder.binding.radioButton.setVisibility(View.VISIBLE);
                    countryHolder.binding.tickAnimation.setVisibility(View.GONE);
                }

                TextView countryName = countryHolder.binding.countryNameText;
                countryName.setText(countryData.fullCountryName);
                Integer countryNameStyle = styleMap == null ? null : styleMap.get("COUNTRY_TEXT_STYLE");
                // The style is applied on every bind, so a recycled row always gets the override
                // or the default.
                countryName.setTextAppearance(countryNameStyle != null ? countryNameStyle : R.style.ChangeCountryCountryTextStyle);
                TextView countryCode = countryHolder.binding.countryCodeText;

                if(showCountryCode) {
                    countryCode.setVisibility(View.VISIBLE);
                    // For example, a calling code of +1 shows as ( +1 ).
                    countryCode.setText(String.format("( %s )", countryData.defaultCCode));
                }
                else {
                    countryCode.setVisibility(View.GONE);
                }

                // A null country code produces "icon_countryflag_null.png". Locale.ROOT keeps the
                // lowercasing the same on every device locale.
                ImageLoader.with(countryHolder.binding.flagImage.getContext()).load(imageBaseUrl + "/icon_countryflag_" + (countryData.country == null ? null : countryData.country.toLowerCase(Locale.ROOT)) + ".png").into(countryHolder
                        .binding.flagImage);
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                // Profiles are fetched from the preferences on each bind rather than kept in the
                // adapter.
                List<ProfileData> userProfiles = CountryPreferences.instance.getMultiProfileData();
                String profileCountry = countryData.country;
                ProfileData matchingProfile = null;
                if (userProfiles != null) {
                    int profileCount = userProfiles.size();

                    // Finds the first profile whose country name matches this row, ignoring case;
                    // a null profile entry compares as a null name.
                    for (int i = 0; i < profileCount; ++i) {
                        if (StringMatching.equalsText(userProfiles.get(i) == null ? null : userProfiles.get(i).getCountryName(), profileCountry, true)) {
                            matchingProfile = userProfiles.get(i);
                            break;
                        }
                    }
                }

                // A country with a saved profile is locked only in selectable mode; otherwise it
                // stays active and can become selectedCountry.
                if(matchingProfile != null && selectable) {
                    // A locked row keeps whatever checked state the selection rules gave it; only
                    // its clicks and dimming change.
                    countryHolder.applyState(false, 0.3F);
                } else {
                    countryHolder.applyState(true, 1f);
                    // With no tap yet, binding the preselected row here sets selectedCountry to
                    // that country before the user has tapped anything.
                    if(countryHolder.binding.radioButton.isChecked()) {
                        // The -1 guard leaves selectedCountry unchanged for a holder that is not
                        // bound to a position.
                        if(selectable && countryHolder.getAdapterPosition() != -1)
                            selectedCountry = countries.get(countryHolder.getAdapterPosition());
                    }
                }
            }
        } else {
            if(holder instanceof FlatCountryViewHolder) {
                final FlatCountryViewHolder flatHolder = (FlatCountryViewHolder) holder;
                CountriesData bean = this.countries.get(position);
                Intrinsics.checkNotNullParameter(bean, "bean");

                String account = bean.country;
                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                // Stays false unless one of the three selection rules matches.
                boolean isSelected = false;

                // Same three selection rules as in the item layout. The background, elevation and
                // shadow values set below all depend on isSelected.
                if(StringMatching.equalsText(account, CountryPreferences.instance.getCountryName(), true) && selectedPosition == -1 && !selectable || selectedPosition ==
                        flatHolder.getAdapterPosition() ||
                        (preselectedCountry != null) && StringMatching.equalsTextDefault(preselectedCountry.country, bean.country, false, 2) && selectable && selectedPosition == -1) {
                    isSelected = true;
                }

                ViewGroup rootLayout = flatHolder.binding.rootLayout;
                // The selected state drives any state-list background, whether set below or given
                // by the layout.
                rootLayout.setSelected(isSelected);

                if (styleMap != null) {
                    Integer resId = styleMap.get("FLAT_ITEM_SELECTOR_BG");
                    // Replaces the layout's background on every bind, before elevation and shadow
                    // are set.
                    if (resId != null)
                        flatHolder.binding.rootLayout.setBackgroundResource(resId);
                }

                if (styleMap != null) {
                    Integer elevationRes = styleMap.get("FLAT_ITEM_ELEVATION");
                    // getDimension turns the dimension resource into pixels for setElevation.
                    if (elevationRes != null)
                        flatHolder.binding.rootLayout.setElevation(flatHolder.binding.rootLayout.getContext()
                                .getResources().getDimension(elevationRes));
                }

                if (styleMap != null) {
                    Integer outlineColor = styleMap.get("FLAT_ITEM_SHADOW_COLOR");
                    // Outline shadow colours exist only from API 28 (P); on older devices the key
                    // is ignored.
                    if (outlineColor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Resolves the colour resource to an ARGB value used for both shadow
                        // kinds.
                        int color = flatHolder.binding.rootLayout.getContext().getResources()
                                .getColor(outlineColor);
                        flatHolder.binding.rootLayout.setOutlineAmbientShadowColor(color);
                        flatHolder.binding.rootLayout.setOutlineSpotShadowColor(color);
                    }
                }
                // This runs after the styleMap elevation so the selected card ends up flat and
                // wins over the configured value.
                if (isSelected && noElevation) {
                    flatHolder.binding.rootLayout.setElevation(0);
                }

                AppCompatRadioButton radioButton = flatHolder.binding.radioButton;
                // The radio follows isSelected directly, unlike the item layout, where the radio
                // is hidden once selected.
                radioButton.setChecked(isSelected);
                if (styleMap != null) {
                    Integer radioButtonStyle = styleMap.get("FLAT_ITEM_RADIO_SELECTION");
                    if (radioButtonStyle != null) {
                        // The custom drawable is set again on every bind while the key is present.
                        radioButton.setButtonDrawable(radioButtonStyle);
                    }
                }

                TextView title = flatHolder.binding.titleView;
                // Shows the calling code in brackets only when there is one; for example, "Egypt
                // (+20)".
                title.setText(!TextUtils.isEmpty(bean.defaultCCode) ? bean.fullCountryName + " (" +
                        bean.defaultCCode + ")" : bean.fullCountryName);
                // The title style falls back the same way as the item layout's name.
                Integer titleStyle = styleMap == null ? null : styleMap.get("COUNTRY_TEXT_STYLE");
                title.setTextAppearance(titleStyle != null ? titleStyle : R.style.ChangeCountryCountryTextStyle);

                if (CountryPreferences.instance == null) {
                    CountryPreferences.instance = new CountryPreferences(null);
                }
                // Same profile search as in the item layout.
                List<ProfileData> userProfiles = CountryPreferences.instance.getMultiProfileData();
                String profileCountry = bean.country;
                ProfileData matchingProfile = null;

                if (userProfiles != null) {
                    int i = 0;

                    for(int profileCount = userProfiles.size(); i < profileCount; ++i) {
                        if (StringMatching.equalsText(userProfiles.get(i) == null ? null : userProfiles.get(i).getCountryName(), profileCountry, true)) {
                            matchingProfile = userProfiles.get(i);
                            break;
                        }
                    }
                }
                TextView desc = flatHolder.binding.subtitleView;

                String descText;
                // Without a profile the card says a local mobile number is needed; with one it
                // shows the saved number.
                if (matchingProfile == null) {
                    descText = desc.getContext().getString(R.string.you_need_to_have_a_local_mobile_number);
                } else if (StringMatching.equalsText(languageCode, "En", true)) {
                    // English order: country code first, phone number second, both filled into the
                    // same string resource.
                    descText = String.format(desc.getContext().getString(R.string.your_number_for_ordering),  matchingProfile.getCountryCode(),  matchingProfile.getPhoneNumber());
                } else {
                    String orderingFormat = desc.getContext().getString(R.string.your_number_for_ordering);
                    // Throws if the resource lookup gave null.
                    Intrinsics.checkNotNullExpressionValue(orderingFormat, "mBinding.tvSubMsg.contex…your_number_for_ordering)");
                    // Other languages pass the phone number first and the country code second into
                    // the same format, for example phone 555 and then code +1.
                    descText = FormatHelper.formatWithArgs(new Object[]{matchingProfile.getPhoneNumber(), matchingProfile.getCountryCode()}, 2,
                            orderingFormat, "format(format, *args)");
                }

                desc.setText(descText);
                Integer descStyle = styleMap == null ? null : styleMap.get("NEED_LOCAL_NUMBER_TEXT_STYLE");

                // Falls back to ChangeCountryDescStyle when no override is given.
                desc.setTextAppearance(descStyle == null ? R.style.ChangeCountryDescStyle :
                        descStyle);
                // This is the same view as desc, so the text set above is shown or hidden together
                // with this.
                TextView sub = flatHolder.binding.subtitleView;
                int subVisibility;
                // With showLocalNumber off the subtitle is hidden on every card, whatever its
                // text.
                if(showLocalNumber) {
                    String selectedName = bean.country;
                    if (CountryPreferences.instance == null) {
                        CountryPreferences.instance = new CountryPreferences(null);
                    }
                    // Repeats the selection rule, except that this preselected check ignores case
                    // while the radio check above does not.
                    if (StringMatching.equalsText(selectedName, CountryPreferences.instance.getCountryName(),
                            true) && selectedPosition == -1 && !selectable || selectedPosition == flatHolder.getAdapterPosition() || ((preselectedCountry != null) && StringMatching.equalsText(preselectedCountry.country, bean.country, true) && (selectable && (selectedPosition == -1)))) {
                        // With showLocalNumber on, only the selected card shows the subtitle.
                        subVisibility = View.VISIBLE;
                    }else{
                        subVisibility = View.GONE;
                    }
                }
                else {
                    subVisibility = View.GONE;
                }

                sub.setVisibility(subVisibility);

                // Same locking rule as the item layout: profiled countries are dimmed and
                // unclickable only while selectable.
                if(matchingProfile != null && selectable) {
                    flatHolder.applyState(false, 0.3F);
                } else {
                    flatHolder.applyState(true, 1f);
                    if(flatHolder.binding.radioButton.isChecked()) {
                        // As in the item layout, binding the checked card in selectable mode
                        // records it as selectedCountry.
                        if(selectable && flatHolder.getAdapterPosition() != -1)
                            selectedCountry = countries.get(flatHolder.getAdapterPosition());
                    }
                }

                String flagCountry = bean.country;
                // The flag URL is built the same way as in the item layout.
                ImageLoader.with(flatHolder.binding.iconView.getContext()).load(imageBaseUrl + "/icon_countryflag_" +
                        (flagCountry == null ? null : flagCountry.toLowerCase(Locale.ROOT)) + ".png").into(flatHolder.binding.iconView);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Any type other than TYPE_ITEM gets the flat layout.
        if (viewType == TYPE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // static reads that make sure the binding classes are initialized
            int itemClassInit = CountryItemBinding.classInit;
            DataBindingComponent itemComponent = DataBindingUtil.getDefaultComponent();
            // Inflated with a null parent and without attaching; RecyclerView attaches the root
            // itself when the holder is shown.
            CountryItemBinding itemBinding = (CountryItemBinding) DataBindingUtil.inflate(inflater,
                    R.layout.adpter_change_country_item, null, false, itemComponent);
            // Throws if data binding returned null for this layout.
            Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.from(parent.context))");

            return new CountryViewHolder(itemBinding);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // static reads that make sure the binding classes are initialized
            int flatClassInit = ShippingOptionItemBinding.DEFAULT_VALUE;
            DataBindingComponent flatComponent = DataBindingUtil.getDefaultComponent();
            // Same inflation path, for the flat card layout.
            ShippingOptionItemBinding flatBinding = (ShippingOptionItemBinding) DataBindingUtil.inflate(inflater,
                    R.layout.layout_change_country_flat_view, null, false, flatComponent);
            Intrinsics.checkNotNullExpressionValue(flatBinding, "inflate(LayoutInflater.from(parent.context))");

            return new FlatCountryViewHolder(flatBinding);
        }
    }

    /**
     * The flags and style settings are stored as given; only the country list and the saved
     * profiles shape the computed preselection.
     */
    public CountryAdapter(List<CountriesData> countryList, boolean showCountryCode,
                              boolean selectable, String lottieJson,
                              HashMap<String, Integer> styleMap, String imageBaseUrl,
                              String language, boolean noElevation, boolean showLocalNumber,
                              boolean flatMode, final CountrySelectionListener listener) {
        super();

        // Each check throws on a null argument, so every reference parameter here must be
        // non-null.
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        Intrinsics.checkNotNullParameter(lottieJson, "lottieJson");
        Intrinsics.checkNotNullParameter(styleMap, "styleMap");
        Intrinsics.checkNotNullParameter(imageBaseUrl, "imageBaseUrl");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // These defaults are overwritten below; they apply only until the constructor finishes.
        this.countries = (List) EmptyList.INSTANCE;
        this.selectedPosition = -1;
        this.lottieJson = "";
        this.imageBaseUrl = "";
        this.languageCode = "";

        // TYPE_FLAT and TYPE_ITEM must stay different because onBindViewHolder and
        // onCreateViewHolder branch on them.
        this.TYPE_FLAT = 1;
        this.TYPE_ITEM = 2;

        this.countries = countryList;
        this.showCountryCode = showCountryCode;
        this.selectable = selectable;
        this.listener = listener;

        if (CountryPreferences.instance == null) {
            CountryPreferences.instance = new CountryPreferences(null);
        }
        // Profiles are read once here, and the preselection is not recomputed later.
        List<ProfileData> userProfiles = CountryPreferences.instance.getMultiProfileData();
        CountriesData firstCountryWithoutProfile = null;

        // the first country that has no saved profile yet
        if (userProfiles != null) {
            // Countries are removed from a copy so the loop can keep indexing the original list.
            // remove() drops the first equal element, which is fine for duplicates only if equals
            // matches.
            ArrayList<CountriesData> remainingCountries = new ArrayList<>(countryList);
            // Example: countries A, B and C with profiles for A and C leave the copy holding only
            // B, so B is preselected. With an empty profile list nothing is removed, and A is
            // preselected.
            int countryCount = countryList.size();

            for (int countryIndex = 0; countryIndex < countryCount; ++countryIndex) {
                int profileCount = userProfiles.size();

                // Each country stops at its first matching profile, so it is removed at most once.
                for (int profileIndex = 0; profileIndex < profileCount; ++profileIndex) {
                    String countryName = countryList.get(countryIndex).country;
                    ProfileData profile = userProfiles.get(profileIndex);

                    // The comparison is case sensitive, while the row binding ignores case. A
                    // country whose profile name differs only in case is therefore still eligible
                    // for preselection here.
                    if (StringMatching.equalsTextDefault(countryName, profile == null ? null : profile.getCountryName(), false, 2)) {
                        remainingCountries.remove(countryList.get(countryIndex));
                        break;
                    }
                }
            }

            if (remainingCountries.size() > 0) {
                // The copy keeps the original order, so the first remaining country is the
                // earliest one in the list without a profile.
                firstCountryWithoutProfile = remainingCountries.get(0);
            }
        }
        this.preselectedCountry = firstCountryWithoutProfile;
        // The remaining settings are stored after the preselection, which reads none of them.
        this.lottieJson = lottieJson;
        this.styleMap = styleMap;
        this.imageBaseUrl = imageBaseUrl;
        this.noElevation = noElevation;
        this.languageCode = language;
        this.showLocalNumber = showLocalNumber;
        this.flatMode = flatMode;
    }
}
