/*
 * Backs the change-country list. The constructor picks the starting selectedCountry from the short
 * name it receives. getItemViewType returns one type for every row, and onCreateViewHolder and
 * onBindViewHolder build and fill either a card-style row or a flat row. A tap in either holder
 * updates selectedCountry, selectedPosition and selectedCountryCode on the adapter, reports the
 * country code to the listener, and rebinds every row. ConfirmCountryClickListener reads
 * selectedCountry when the user confirms.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ph.egypt.R;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.common.support.internal.misc.CountryFlatItemBindingImpl;
import app.core.common.support.internal.misc.CountryItemBinding;
import app.core.common.support.internal.misc.CountrySelectionListener;
import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.internal.misc.StringMatching;
import kotlin.collections.EmptyList;

/**
 * Country picker with two row styles, chosen for the whole list by useFlatLayout. The selection is
 * tracked both by short name and by tapped position.
 */
public final class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the card-style row, fixed at 2 and used when useFlatLayout is false.
     */
    public final int countryViewType;
    /**
     * View type of the flat row, fixed at 1.
     */
    public final int flatViewType;
    /**
     * The country the confirm button reports. It is set by the constructor and by every tap, and
     * stays null when the list was empty and nothing has been tapped.
     */
    public CountriesData selectedCountry;
    /**
     * Adapter position of the last tapped row. Only flat rows read it; card rows ignore it.
     */
    public int selectedPosition;
    /**
     * Short name of the selected country. Card rows compare against it alone, while flat rows use
     * it only until the first tap.
     */
    public String selectedCountryCode;
    /**
     * Receives a country code on every tap, and each time the selected card-style row is bound.
     */
    public CountrySelectionListener listener;
    public List<CountriesData> countries;
    /**
     * Prefix for flag images. Each flag loads from imageBaseUrl + "/icon_countryflag_" + the
     * lower-case code + ".png".
     */
    public String imageBaseUrl;
    /**
     * Optional overrides, looked up under COUNTRY_TEXT_STYLE for card rows and
     * FLAT_ITEM_SELECTOR_BG for flat rows.
     */
    public HashMap<String, Integer> styleMap;
    /**
     * Picks one row style for the whole list. It is also passed as the third argument of the
     * short-name match in the constructor.
     */
    public boolean useFlatLayout;

    public CountryAdapter(List<CountriesData> countryList, String shortCountryName, String lottieJson, HashMap<String, Integer> styleMap, String imageBaseUrl, boolean useFlatLayout, CountrySelectionListener listener) {
        this.flatViewType = 1;
        this.countryViewType = 2;
        // -1 means no row has been tapped yet. Until then, flat rows fall back to matching
        // selectedCountryCode.
        this.selectedPosition = -1;
        this.selectedCountryCode = "";
        this.imageBaseUrl = "";
        this.countries = EmptyList.INSTANCE;
        Intrinsics.e(countryList, "countryList");
        Intrinsics.e(shortCountryName, "shortCountryName");
        Intrinsics.e(lottieJson, "lottieJson");
        Intrinsics.e(styleMap, "styleMap");
        Intrinsics.e(imageBaseUrl, "imageBaseUrl");
        Intrinsics.e(listener, "listener");

        this.countries = countryList;
        this.listener = listener;
        this.styleMap = styleMap;
        this.selectedCountryCode = shortCountryName;
        this.imageBaseUrl = imageBaseUrl;
        // selectedCountry starts as the entry matching shortCountryName, or the first entry when
        // none matches. It stays null when the list is empty.
        if (countryList.size() > 0) {
            this.selectedCountry = this.countries.get(0);
            for (CountriesData c : this.countries) {
                // The first entry whose shortName matches wins and the loop stops. For example,
                // with list [A, B, C] and a match only on C, C is selected; with no match, A
                // stays.
                if (StringMatching.equalsText(c.shortName, shortCountryName, useFlatLayout)) {
                    this.selectedCountry = c;
                    break;
                }
            }
        }

        this.useFlatLayout = useFlatLayout;

    }

    @Override
    public int getItemCount() {
        // Positions map straight into countries with no filtering, so the taps and binds below
        // index the same list.
        return this.countries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so one adapter never mixes the two holder kinds.
        return useFlatLayout ? flatViewType : countryViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.e(holder, "holder");
        // The holder's own type is tested, and instanceof then confirms the class before any cast.
        // A holder that fails both tests is left unbound.
        if (holder.getItemViewType() == countryViewType) {
            if (holder instanceof CountryItemViewHolder) {
                CountryItemViewHolder countryItemViewHolder = (CountryItemViewHolder) holder;
                Intrinsics.e(this.countries.get(position), "countryData");
                // Card rows decide selection from selectedCountryCode alone.
                CountriesData bean = this.countries.get(position);

                // Binding the matching row calls deliver. The listener therefore hears the
                // selected code each time that row is rebound, not only on a tap.
                if (StringMatching.equalsTextDefault(bean.shortName, selectedCountryCode, false, 2)) {
                    // The selected card row shows the selected icon and background and hides its
                    // radio button. The else branch resets all four views, so a recycled row never
                    // keeps the earlier state.
                    countryItemViewHolder.binding.radioButton.setChecked(true);
                    countryItemViewHolder.binding.selectedBackground.setVisibility(View.VISIBLE);
                    CountrySelectionListener listener = this.listener;

                    Intrinsics.c(listener);
                    listener.deliver(bean.countryCode);
                    countryItemViewHolder.binding.selectedIcon.setVisibility(View.VISIBLE);
                    countryItemViewHolder.binding.radioButton.setVisibility(View.GONE);
                } else {
                    countryItemViewHolder.binding.radioButton.setChecked(false);
                    // INVISIBLE keeps the background's layout space, while the radio and icon swap
                    // with GONE.
                    countryItemViewHolder.binding.selectedBackground.setVisibility(View.INVISIBLE);
                    countryItemViewHolder.binding.radioButton.setVisibility(View.VISIBLE);
                    countryItemViewHolder.binding.selectedIcon.setVisibility(View.GONE);
                }
                TextView textView = countryItemViewHolder.binding.countryNameText;
                textView.setText(bean.countryName);
                HashMap<String, Integer> hashMap = this.styleMap;

                // A null styleMap is treated the same as a map that lacks the key.
                Integer textStyle = hashMap == null ? null : (Integer) hashMap.get("COUNTRY_TEXT_STYLE");
                // Falls back to ChangeCountryCountryTextStyle when styleMap has no
                // COUNTRY_TEXT_STYLE entry.
                textView.setTextAppearance((textStyle == null ? Integer.valueOf(R.style.ChangeCountryCountryTextStyle) : textStyle)
                        .intValue());

                // String concatenation turns a null countryCode into the text "null" inside the
                // flag URL.
                Glide.with(countryItemViewHolder.binding.flagImage.getContext()).load(imageBaseUrl + "/icon_countryflag_" + (bean.countryCode == null ? null : bean.countryCode.toLowerCase(Locale.ROOT)) + ".png")
                        .into(countryItemViewHolder.binding.flagImage);
            }
        } else if (holder instanceof FlatItemViewHolder) {
            FlatItemViewHolder flatItemViewHolder = (FlatItemViewHolder) holder;
            // Flat rows read the same list, but their selection also depends on selectedPosition.
            CountriesData bean = this.countries.get(position);
            Intrinsics.e(bean, "bean");

            // A row is checked when it matches selectedCountryCode and nothing has been tapped, or
            // when it is the tapped position. The same test drives the selected state below.
            flatItemViewHolder.binding.radioButton.setChecked((StringMatching.equalsText(bean.shortName, selectedCountryCode, true) && selectedPosition == -1) || selectedPosition == flatItemViewHolder.getAdapterPosition());
            flatItemViewHolder.binding.itemLayout.setSelected((StringMatching.equalsText(bean.shortName, selectedCountryCode, true) && selectedPosition == -1) || selectedPosition == flatItemViewHolder.getAdapterPosition());
            ViewGroup viewGroup = flatItemViewHolder.binding.itemLayout;
            HashMap<String, Integer> hashMap2 = this.styleMap;

            // The row background is replaced only when styleMap supplies FLAT_ITEM_SELECTOR_BG.
            // Otherwise the layout's own background stays.
            if (hashMap2 != null) {
                Integer num = hashMap2.get("FLAT_ITEM_SELECTOR_BG");

                if (num != null) {
                    int intValue = num.intValue();

                    // The override is applied on every bind, so a recycled row always gets it
                    // again.
                    viewGroup.setBackgroundResource(intValue);
                }
            }

            // Flat rows take no text style from styleMap, unlike card rows.
            flatItemViewHolder.binding.countryNameText.setText(bean.countryName);

            // Same flag path as card rows: base B and code "AE" load B/icon_countryflag_ae.png.
            Glide.with(flatItemViewHolder.binding.flagImage.getContext()).load(imageBaseUrl + "/icon_countryflag_" + (bean.countryCode == null ? null : bean.countryCode.toLowerCase(Locale.ROOT)) + ".png")
                    .into(flatItemViewHolder.binding.flagImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");

        // Every type other than the card type, including the flat type 1, gets a flat row.
        if (viewType == countryViewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The inflated binding is cast to the binding class for this layout and wrapped in the
            // matching holder.
            CountryItemBinding inflate = (CountryItemBinding) DataBindingUtil.inflate(inflater, R.layout.adpter_change_country_item, null, false, null);
            Intrinsics.d(inflate, "inflate(LayoutInflater.from(parent.context))");

            return new CountryItemViewHolder(inflate);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CountryFlatItemBindingImpl viewHolder = (CountryFlatItemBindingImpl) DataBindingUtil.inflate(inflater, R.layout.layout_change_country_flat_view, null, false, null);
        Intrinsics.d(viewHolder, "inflate(LayoutInflater.from(parent.context))");

        return new FlatItemViewHolder(viewHolder);
    }

    /**
     * Card-style row. The holder listens for clicks on its own tappable parts.
     */
    public final class CountryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CountryItemBinding binding;

        public CountryItemViewHolder(CountryItemBinding mBinding) {
            super(mBinding.g);
            Intrinsics.e(CountryAdapter.this, "this$0");
            Intrinsics.e(mBinding, "mBinding");

            this.binding = mBinding;

            // The row, its radio button and its click area all lead to the same onClick, so a tap
            // on any of them selects the row.
            mBinding.itemLayout.setOnClickListener(this);
            mBinding.radioButton.setOnClickListener(this);
            mBinding.itemLayout.setOnClickListener(this);
            mBinding.clickArea.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.e(v, "v");

            // -1 is RecyclerView.NO_POSITION, meaning the row is not bound to a current position,
            // so the tap is ignored.
            if (getAdapterPosition() != -1) {
                // The position is read at tap time rather than saved at bind time, so it follows
                // the row's current place in the list.
                selectedCountry = countries.get(getAdapterPosition());
                selectedPosition = getAdapterPosition();
                CountriesData c = selectedCountry;
                // A tap updates both selectedPosition and selectedCountryCode, then rebinds the
                // whole list so the earlier selection is cleared.
                selectedCountryCode = c == null ? null : c.shortName;
                CountrySelectionListener listener = CountryAdapter.this.listener;

                if (listener != null) {
                    // A null entry sends the empty string in place of a code. selectedCountryCode
                    // is then null as well.
                    listener.deliver(c == null ? "" : c.countryCode);
                }
                // The rebind can call deliver again when the matching card row is bound, so the
                // listener may receive the same code twice for one tap.
                notifyDataSetChanged();

            }
        }

    }

    /**
     * Flat row. Its row, radio button, flag, name and click area all share one onClick.
     */
    public final class FlatItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CountryFlatItemBindingImpl binding;

        public FlatItemViewHolder(CountryFlatItemBindingImpl mBinding) {
            super(mBinding.g);
            Intrinsics.e(CountryAdapter.this, "this$0");
            Intrinsics.e(mBinding, "mBinding");
            this.binding = mBinding;

            mBinding.itemLayout.setOnClickListener(this);
            mBinding.radioButton.setOnClickListener(this);
            mBinding.flagImage.setOnClickListener(this);
            mBinding.countryNameText.setOnClickListener(this);
            mBinding.clickArea.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.e(v, "v");
            // Same rules as the other holder: an unbound row is ignored, and a tap records both
            // position and short name before rebinding everything.
            if (getAdapterPosition() == -1) {
                return;
            }
            selectedCountry = countries.get(getAdapterPosition());
            // After any tap selectedPosition is no longer -1, so from then on only the tapped
            // position is checked. For example, tapping row 3 checks row 3 and unchecks row 0,
            // which had matched by short name.
            selectedPosition = getAdapterPosition();
            CountriesData c = selectedCountry;
            selectedCountryCode = c == null ? null : c.shortName;
            CountrySelectionListener listener = CountryAdapter.this.listener;

            if (listener != null) {
                // As in the card holder, a null entry reports the empty string.
                listener.deliver(c == null ? "" : c.countryCode);
            }
            notifyDataSetChanged();
        }
    }
}
