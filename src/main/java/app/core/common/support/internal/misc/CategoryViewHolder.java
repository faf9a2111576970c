/*
 * Holds the five views of one category cell of the grid. The constructor looks them up once, so
 * the adapter can set the image, texts and divider views without searching the layout again.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;

/**
 * One category of the mega menu grid: image, name, product count and the dividing lines.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView count;
    public final View sideLine;
    public final View bottomLine;

    /**
     * Each lookup runs once per holder. An id that the inflated layout lacks leaves its field
     * null, so the row layout must contain all five views.
     */
    public CategoryViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_category);
        title = itemView.findViewById(R.id.tv_category_name);
        count = itemView.findViewById(R.id.tv_category_count);
        sideLine = itemView.findViewById(R.id.view_side_line);
        bottomLine = itemView.findViewById(R.id.view_bottom_line);
    }
}
