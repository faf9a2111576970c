/*
 * A RecyclerView adapter for a banner row. Each row inflates item_location_banner and loads one
 * medium's image from a URL built from the preferences base and the medium's path.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.homeresponse.Medium;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row of an order-mode screen: one image per banner of the mode's banner group.
 */
public class ScreenTracker extends RecyclerView.Adapter<ScreenTracker.BannerHolder> {
    /**
     * Starts empty. Callers assign or fill it directly, and nothing here notifies the adapter, so
     * callers must do that themselves after a change.
     */
    public List<Medium> items = new ArrayList<>();

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;

        public BannerHolder(View view) {
            super(view);
            // Looked up once per holder and reused on every bind.
            image = view.findViewById(R.id.iv_banner);
        }
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // A plain string concatenation: the base URL and the media path are joined with no
        // separator added, so the base must already end where the path begins.
        ImageLoader.with(holder.image.getContext())
                .load(AppPreferences.getInstance().getHomeImageUrl() + items.get(position).getMediaUrl())
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The field is public and could be set to null; a null list shows no rows instead of
        // throwing.
        return items == null ? 0 : items.size();
    }
}
