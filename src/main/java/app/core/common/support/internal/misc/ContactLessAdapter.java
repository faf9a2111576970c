/*
 * RecyclerView adapter for a list of Medium entries shown as one large banner followed by titled
 * item tiles. getItemViewType maps position 0 to type 1 and every other position to type 2,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills the holder
 * based on its class, loading each image through GlideWrapper and styling the last tile apart. The
 * items list is public and starts empty; getItemCount reads it live, so callers must notify the
 * adapter after changing it.
 */
package app.core.common.support.internal.misc;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.viewholders.ContactLessItemViewHolder;
import com.sydevan.me.ui.home.viewholders.ContactLessViewHolder;
import com.sydevan.me.ui.home.viewholders.InitialBannerViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

public class ContactLessAdapter extends RecyclerView.Adapter implements ContactLessItemViewHolder.ContactLessItemListener {
    public final ContactLessViewHolder.ContactLessListener listener;
    /**
     * Both binding paths index this list by position, so it must hold at least position + 1
     * entries.
     */
    public List<Medium> items;
    @Override
    public int getItemCount() {
        return items.size();
    }

    public ContactLessAdapter(ContactLessViewHolder.ContactLessListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every resource lookup goes through getInstance(App.appContext), so colors, fonts and
        // drawables come from the application context and not from the holder's view.
        ThemeColors.ColorBuilder localizer = ThemeColors.Companion;
        // The banner holder at position 0 binds only the image; the Medium's title is not shown
        // there.
        if (holder instanceof InitialBannerViewHolder) {
            InitialBannerViewHolder initialBannerViewHolder = (InitialBannerViewHolder) holder;
            Medium medium = items.get(position);
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.url = medium.getMediaUrl();
            // The placeholder and the error image use the same drawable, given as a raw resource
            // id.
            request.placeholder = localizer.getInstance(App.appContext).getDrawable(2131231320);
            request.errorDrawable = localizer.getInstance(App.appContext).getDrawable(2131231320);
            request.load(initialBannerViewHolder.ivContactLesslargebanner);
        } else if (holder instanceof ContactLessItemViewHolder) {
            ContactLessItemViewHolder contactLessItemViewHolder = (ContactLessItemViewHolder) holder;
            int pos = position;
            Medium medium = items.get(pos);
            int totalItemCount = getItemCount();
            contactLessItemViewHolder.tvContactLessText.setText(medium.getTitle());
            // The last item is highlighted.
            if (contactLessItemViewHolder.getAdapterPosition() == totalItemCount - 1) {
                contactLessItemViewHolder.tvContactLessText.setTypeface(localizer.getInstance(App.appContext).getFont(R.font.muli_extrabold));
                contactLessItemViewHolder.tvContactLessText.setTextColor(localizer.getInstance(App.appContext).getColor(R.color.colorPrimary));
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is in dp.
                contactLessItemViewHolder.tvContactLessText.setTextSize(1, 12.0F);
            } else {
                // Both branches set typeface, color and size, because a recycled holder keeps
                // whatever style its previous item was given.
                contactLessItemViewHolder.tvContactLessText.setTypeface(localizer.getInstance(App.appContext).getFont(R.font.muli_semibold));
                contactLessItemViewHolder.tvContactLessText.setTextColor(localizer.getInstance(App.appContext).getColor(R.color.black));
                contactLessItemViewHolder.tvContactLessText.setTextSize(1, 9.0F);
            }
            // Tiles use placeholder_bg both while loading and when loading fails.
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.url = medium.getMediaUrl();
            request.placeholder = localizer.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
            request.errorDrawable = localizer.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
            request.load(contactLessItemViewHolder.ivContactlessItemImage);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 1 and 2 get a holder and any other type returns null, so getItemViewType must
        // keep to these two values.
        switch (viewType) {
            case 1:
                return new InitialBannerViewHolder(ViewUtils.inflateView(parent, R.layout.initial_banner, parent, false));
            case 2:
                // Only the tile holder gets this adapter as its ContactLessItemListener; the
                // banner holder gets no listener.
                return new ContactLessItemViewHolder(ViewUtils.inflateView(parent, R.layout.banner_items, parent, false), this);
        }
        return null;
    }

  // The first position shows the large banner, the rest are regular items.
  @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // These types must match the cases in onCreateViewHolder.
        if ((position == 0)) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

}
