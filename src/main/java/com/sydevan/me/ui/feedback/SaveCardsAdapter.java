/*
 * Shows saved payment cards as RecyclerView rows, sizing each row from the screen width, marking
 * the default card and, when lightning pay is enabled, showing a switch with terms text.
 * onCreateViewHolder inflates a row and the inner ViewHolder binds its views and click handlers;
 * onBindViewHolder then fills that row from the card at the given position. The listener from the
 * constructor is cast to SaveCardSelectListener when a default card is bound and when the terms
 * icon is clicked, so those paths need that type. Switch changes go to a SaveCardSwitchListener
 * built from this adapter and the row's card.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment.FaqClickListener;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.DebouncingClickListener;
import shared.app.base.core.common.util.SaveCardItemClickListener;
import app.core.common.support.internal.misc.SaveCardSelectListener;
import shared.app.base.core.common.util.SaveCardSwitchListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class SaveCardsAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; when false, rows whose card has a brand hide all lightning-pay views.
     */
    public final boolean lightningPayEnabled;
    public CardSelectionListener listener;
    /**
     * The caller's list is stored as given; getItemCount and each bind read it directly, so its
     * size and order are what the rows show.
     */
    public List<SavedCard> cards;
    /**
     * Pixel width used to size each row when the list holds more than one card.
     */
    public int screenWidth;

    /**
     * The list parameter is untyped, but its elements must be SavedCard objects because
     * onBindViewHolder reads them as such.
     */
    public SaveCardsAdapter(List cards, int screenWidth, boolean lightningPayEnabled, CardSelectionListener listener) {
        this.screenWidth = screenWidth;
        this.listener = listener;
        this.cards = cards;
        this.lightningPayEnabled = lightningPayEnabled;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        SavedCard card = cards.get(position);

        if (cards.size() > 1) {
            // Several cards: each takes 80% of the width at a 2:1 ratio
            viewHolder.container.requestLayout();
            // Worked example: with screenWidth 1080 the row becomes 864 px wide and (int)(1080 *
            // 0.8 * 0.5) = 432 px high.
            viewHolder.container.getLayoutParams().width = (int) (screenWidth * 0.8);
            viewHolder.container.getLayoutParams().height = (int) (screenWidth * 0.8 * 0.5);

        } else {
            // Single card: the row keeps its layout size and only gains a 20 dp end margin,
            // converted to pixels; the cast requires the container's params to be
            // RecyclerView.LayoutParams.
            ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
            marginParams.setMarginEnd(AppSettingsNavigator.dpToPx(20, App.appContext));
            viewHolder.container.setLayoutParams(marginParams);
        }

        // Detach the listener so the state set below does not trigger it
        viewHolder.switchView.setOnCheckedChangeListener(null);
        // A default value of 1 checks the radio button and reports the card to the listener on
        // every bind, so a default card that is scrolled back into view is reported again.
        viewHolder.rbCard.setChecked(card.getDefaultValue() == 1);
        if (card.getDefaultValue() == 1) {
            ((SaveCardSelectListener) listener).onCardSelected(cards.get(position));
        }

        viewHolder.tvCardBankName.setText(card.getIssuerName());
        // Shows only the last four characters of the number, or the whole of a shorter one.
        if (!StringUtils.isEmpty(card.getCardNo()))
            viewHolder.tvCardNumber.setText(card.getCardNo().substring(Math.max(0, card.getCardNo().length() - 4)));

        ThemeColors.Companion companion = ThemeColors.Companion;
        // Shows the card type, a space, then the R.string.card text from ThemeColors.
        viewHolder.tvCardType.setText(String.format("%s %s", card.getType(), companion.getInstance(App.appContext).getString(R.string.card)));

        // Both images and all lightning-pay handling depend on a non-empty brand; without one only
        // the images are hidden and the switch and terms views are left as they are.
        if (!StringUtils.isEmpty(card.getBrand())) {

            viewHolder.ivCardLogo.setVisibility(View.VISIBLE);
            GlideWrapper.ImageRequest logoRequest = new GlideWrapper.ImageRequest();
            // The file name carries the lowercased brand, so brand "Visa" loads the image base URL
            // followed by "py_card_fg_visa.png"; the same string is set as the transform key.
            logoRequest.transformKey = (String.format(AppPreferences.getInstance().getImageBaseUrl() + "py_card_fg_%s.png", card.getBrand().toLowerCase()));
            logoRequest.url = (String.format(AppPreferences.getInstance().getImageBaseUrl() + "py_card_fg_%s.png", card.getBrand().toLowerCase()));
            logoRequest.errorDrawable = (companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg));
            logoRequest.placeholder = (companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg));
            logoRequest.useCache = (true);
            logoRequest.load(viewHolder.ivCardLogo);


            viewHolder.ivCard.setVisibility(View.VISIBLE);
            GlideWrapper.ImageRequest cardRequest = new GlideWrapper.ImageRequest();
            // Same scheme as the logo but with the "py_card_bg_" prefix, loaded into the card
            // background button.
            cardRequest.transformKey = (String.format(AppPreferences.getInstance().getImageBaseUrl() + "py_card_bg_%s.png", card.getBrand().toLowerCase()));
            cardRequest.url = (String.format(AppPreferences.getInstance().getImageBaseUrl() + "py_card_bg_%s.png", card.getBrand().toLowerCase()));
            cardRequest.errorDrawable = (companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg));
            cardRequest.placeholder = (companion.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg));
            cardRequest.useCache = (true);
            cardRequest.load(viewHolder.ivCard);

            // Switch state by case: enableLightningPayInNextPay 1 turns it on; 0 with
            // isLightningBlocked 0 turns it on; 0 with any other blocked value turns it off; any
            // other enable value turns it on. Every case makes it visible.
            if (lightningPayEnabled) {
                if (card.getEnableLightningPayInNextPay() == 1) {
                    viewHolder.switchView.setVisibility(View.VISIBLE);
                    if(!viewHolder.switchView.isChecked())
                        viewHolder.switchView.setChecked(true);
                } else if (card.getEnableLightningPayInNextPay() == 0) {
                    if(card.getIsLightningBlocked()==0) {
                        viewHolder.switchView.setVisibility(View.VISIBLE);
                        if(!viewHolder.switchView.isChecked())
                            viewHolder.switchView.setChecked(true);
                    }
                    else {
                        viewHolder.switchView.setVisibility(View.VISIBLE);
                        if(viewHolder.switchView.isChecked())
                            viewHolder.switchView.setChecked(false);
                    }
                } else {
                    viewHolder.switchView.setVisibility(View.VISIBLE);
                    if(!viewHolder.switchView.isChecked())
                        viewHolder.switchView.setChecked(true);
                }

                // The terms text is always shown here, but the details icon appears only when the
                // lightning-pay details preference is on.
                viewHolder.tvCardPayTerms.setVisibility(View.VISIBLE);
                if(AppPreferences.getInstance().isLightningPayDetailsEnabled())
                    viewHolder.ivCardTerms.setVisibility(View.VISIBLE);
                else
                    viewHolder.ivCardTerms.setVisibility(View.GONE);

                viewHolder.tvCardPayTerms.setText(AppPreferences.getInstance().getLightningPayTerms());
            } else {
                // lightningPayOption is only ever hidden; no branch in this method makes it
                // visible.
                viewHolder.lightningPayOption.setVisibility(View.GONE);
                viewHolder.switchView.setVisibility(View.GONE);
                viewHolder.tvCardPayTerms.setVisibility(View.GONE);
                viewHolder.ivCardTerms.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivCardLogo.setVisibility(View.GONE);
            viewHolder.ivCard.setVisibility(View.GONE);
        }


        // Attached only after every state above is set, so just user toggles reach
        // SaveCardSwitchListener, not the setChecked calls made while binding.
        viewHolder.switchView.setOnCheckedChangeListener(new SaveCardSwitchListener(this, card));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets its own inflated item_save_card_checkout row.
        View v = ViewUtils.inflateView(parent, R.layout.item_save_card_checkout, parent, false);
        return new ViewHolder(v);
    }

    public interface CardSelectionListener {
        /**
         * The adapter casts the supplied instance to SaveCardSelectListener, so other
         * implementations fail when a default card is bound or the terms icon is clicked.
         */
        void onCardSelected(SavedCard card);
    }

    /**
     * Declared as an inner class so the terms click handler can read the adapter's listener field.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_card_bank_name)
        public AppCompatTextView tvCardBankName;
        @BindView(R.id.tv_card_number)
        public AppCompatTextView tvCardNumber;
        @BindView(R.id.tv_card_type)
        public AppCompatTextView tvCardType;
        @BindView(R.id.iv_card)
        public NeumorphImageButton ivCard;
        @BindView(R.id.container)
        public ConstraintLayout container;
        @BindView(R.id.iv_card_logo)
        public ImageView ivCardLogo;
        @BindView(R.id.rb_card)
        public AppCompatRadioButton rbCard;
        @BindView(R.id.lightingPay)
        public ConstraintLayout lightningPayOption;
        @BindView(R.id.switchview)
        public SwitchCompat switchView;
        @BindView(R.id.tv_card_pay_terms)
        public AppCompatTextView tvCardPayTerms;
        @BindView(R.id.iv_details)
        public AppCompatImageView ivCardTerms;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the click setup below, since ivCardTerms is only filled in
            // by this call.
            ButterKnife.bind(this, itemView);
            // Row taps are debounced before reaching SaveCardItemClickListener, which receives
            // this holder.
            itemView.setOnClickListener(new DebouncingClickListener(new SaveCardItemClickListener(this)));
            ivCardTerms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, a tap dismisses its paymentState and, if
                    // paymentCallbacks exists, opens the FAQ page whose id is stored under
                    // "LIGHTNING_PAY_FAQ_ID", with "4" passed as the default when that key is
                    // absent.
                    if (listener != null) {
                        ((SaveCardSelectListener) listener).paymentState.dismiss();
                        if(((SaveCardSelectListener) listener).paymentCallbacks!=null)
                            ((FaqClickListener)((SaveCardSelectListener) listener).paymentCallbacks).checkOutFragment.host.openFaqPage(AppPreferences.getInstance().prefs.getString("LIGHTNING_PAY_FAQ_ID","4"));

                    }
                }
            });
        }
    }
}
