/*
 * Holds one saved-card row. The constructor binds the row's views, routes delete clicks through a
 * DeleteCardClickListener, and turns clicks on the info icon into opening, on the host activity,
 * the FAQ entry whose id is stored under LIGHTNING_PAY_FAQ_ID. The info path reaches the fragment
 * through the listener, so it relies on that listener being the CardsAdapter.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.lib.core.shared.common.support.CardsAdapter;
import app.lib.core.shared.common.support.DeleteCardClickListener;

public class SavedCardsItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.nib_delete_card)
    public AppCompatImageView ivDeleteCard;
    @BindView(R.id.tv_card_bank_name)
    public AppCompatTextView tvCardBankName;
    @BindView(R.id.tv_card_number)
    public AppCompatTextView tvCardNumber;
    @BindView(R.id.tv_card_type)
    public AppCompatTextView tvCardType;
    @BindView(R.id.iv_card)
    public AppCompatImageView ivCard;
    @BindView(R.id.switchview)
    public SwitchCompat switchView;
    @BindView(R.id.lightingPay)
    public ConstraintLayout llLightningPayOption;
    @BindView(R.id.infoIcon)
    public AppCompatImageView ivDetails;

    public ItemActionListener listener;
    public String token = "";

    public SavedCardsItemViewHolder(View itemView, ItemActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        ivDeleteCard.setOnClickListener(new DeleteCardClickListener(this, listener));
        ivDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored when there is no listener or when the row has no adapter
                // position. The listener is cast to CardsAdapter and its fragment to
                // SavedCardsFragment, so any other type fails here with a ClassCastException. The
                // FAQ id falls back to "4" when the preference is unset.
                if (listener != null) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        SavedCardsFragment fragment = (SavedCardsFragment) ((CardsAdapter) listener).fragment;
                        fragment.host.openFaq(fragment.viewModel.repository.appComponent.preferences.prefs.getString("LIGHTNING_PAY_FAQ_ID", "4"));
                        AnalyticsTracker.trackPaymentType("ProfileSavedCard", "T&C");
                    }
                }
            }
        });
    }

    /**
     * Declares no methods. Holders only keep the listener and pass it on, which is why the info
     * click casts it back to reach the adapter.
     */
    public interface ItemActionListener {

    }
}
