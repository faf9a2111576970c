/*
 * Holds one item of the contact-less strip, with its text and image. A tap on the row is handled
 * only when it lands on the last position of the adapter the listener refers to. In that case it
 * goes through the adapter's own listener to the home screen's view model.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.home.HomeFragment;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.ContactLessAdapter;
import app.common.HomeWidgetCallbacks;

public class ContactLessItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_contact_less_text)
    public AppCompatTextView tvContactLessText;
    @BindView(R.id.iv_contactless_item_image)
    public AppCompatImageView ivContactlessItemImage;

    public ContactLessItemViewHolder(View itemView, ContactLessItemListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listener passed in must be the ContactLessAdapter itself, since the click casts it
        // back to read items and the adapter's listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = getAdapterPosition();
                    ContactLessAdapter adapter = (ContactLessAdapter) listener;
                    // only the last item opens its link
                    if (position == adapter.items.size() - 1) {
                        // That adapter listener must be a HomeWidgetCallbacks whose host is a
                        // HomeFragment, or these casts throw on the tap.
                        ContactLessViewHolder.ContactLessListener homeListener = adapter.listener;
                        ((HomeFragment) ((HomeWidgetCallbacks) homeListener).host).viewModel.onMediumTapped(adapter.items.get(position));
                    }
                }
            }
        });
    }

    public interface ContactLessItemListener {
    }
}
