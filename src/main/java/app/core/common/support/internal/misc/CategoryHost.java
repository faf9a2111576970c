/*
 * Adapter that shows category rows, each with a name, a product count and an image, and passes
 * taps with the tapped position to a click listener. The favourites entry (id 5000) shows the
 * count given to the constructor and a fixed drawable. It does not use its own product count or
 * load an image.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

public class CategoryHost extends RecyclerView.Adapter {

    public List<CategoryModel> categories;
    public app.core.common.shared.support.util.CategoryClickListener callback;
    public int favoriteCount;


    public CategoryHost(List<CategoryModel> categories, int favCount, app.core.common.shared.support.util.CategoryClickListener listener) {
        this.categories = categories;
        this.callback = listener;
        this.favoriteCount = favCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateView(parent, R.layout.item_mega_menu, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = ((CategoryViewHolder) holder);
        CategoryModel data = categories.get(position);
        int size = categories.size();
        // A null entry leaves whatever the recycled holder showed before, but it still gets a
        // click listener.
        if (data != null) {
            // id 5000 is the favourites category
            if (data.getId() == 5000) {
                vh.count.setText(favoriteCount + "");
            } else {
                vh.count.setText(String.valueOf(data.getProductCount()));
            }
            vh.title.setText(data.getName());
            // The side line is hidden at even positions and shown at odd ones, so among items 0 to
            // 3 only 1 and 3 show it.
            vh.sideLine.setVisibility((position % 2 == 0) ? View.GONE : View.VISIBLE);
            // Counts the items after this one. With 5 items, positions 3 and 4 give 1 and 0 and
            // show the bottom line, while position 2 gives 2 and hides it.
            int adjustedSize = (size - 1) - position;
            vh.bottomLine.setVisibility(adjustedSize < 2 ? View.VISIBLE : View.GONE);
            AppCompatImageView target = vh.image;
            if (data.getId() == 5000) {
                target.setImageResource(R.drawable.placeholder_fav_bg);
            } else {
                // The image URL serves as both the request URL and the transform key, and the
                // placeholder drawable is shown if loading fails.
                GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
                request.transformKey = data.getImage();
                request.url = data.getImage();
                request.errorDrawable = ThemeColors.INSTANCE.with(App.appContext).drawable(R.drawable.placeholder_bg);
                request.load(target);
            }
        }
        // The listener keeps the position captured at bind time.
        vh.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; onBindViewHolder itself does not check for null.
        return categories == null ? 0 : categories.size();
    }
}
