/*
 * Toggles the tapped payment option's terms panel and closes every other option's panel, so after
 * a click at most one stays open.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.feedback.PaymentOptionAdapter;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final PaymentOptionAdapter.ViewHolder holder;

    public PaymentOptionClickListener(PaymentOptionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        PaymentOptionAdapter.ViewHolder viewHolder = this.holder;
        int itemPosition = viewHolder.getAdapterPosition();
        if (itemPosition != RecyclerView.NO_POSITION) {
            // The toggle runs before the loop, which skips the tapped index; for example, with
            // option 0 open and option 1 closed, tapping 1 opens it and closes 0, while tapping an
            // open row leaves all of them closed.
            viewHolder.adapter.methods.get(viewHolder.getAdapterPosition())
                    .setTermsOpen(!viewHolder.adapter.methods.get(
                            viewHolder.getAdapterPosition()).isTermsOpen());
            for (int i = 0; i < viewHolder.adapter.methods.size(); i++) {
                if ((i != viewHolder.getAdapterPosition())) {
                    viewHolder.adapter.methods.get(i).setTermsOpen(false);
                }
            }
            viewHolder.adapter.notifyDataSetChanged();
        }
    }
}
