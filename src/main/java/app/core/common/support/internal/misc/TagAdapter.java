/*
 * Adapts a list of TagDto items for RecyclerView: each row shows the tag's localized name, text
 * colour and background chosen by its selected flag, and an image loaded through GlideWrapper.
 * Holders are inflated from item_tags and give their root view a TagItemClickListener; the list
 * starts empty and is held in the public tags field.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.search.TagDto;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter{

    public OnTagSelectedListener listener;
    /**
     * Callers that replace or edit this list must notify the adapter so RecyclerView rebinds the
     * rows.
     */
    public List<TagDto> tags;

    public TagAdapter(OnTagSelectedListener onTagSelectedListener) {
        listener = onTagSelectedListener;
        tags = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder)holder;
        TagDto tag = tags.get(position);
        tagViewHolder.tagName.setText(tag.getTagName().getLocalizedName());
        Object token = ColorCompat.INSTANCE;
        // Selected tags get white text on the selected background, and others get black text on
        // the plain one; rebinding after a flag change switches both together.
        tagViewHolder.tagName.setTextColor(
                ColorCompat.ColorResolver.getColor(tagViewHolder.container.getContext(),
                        (tag.isSelected() ? R.color.white : R.color.black)
                )
        );
        tagViewHolder.container.setBackground(
                ColorCompat.Drawables.getDrawable(tagViewHolder.container.getContext(),
                        (tag.isSelected() ? R.drawable.bg_tags_item_selected : R.drawable.bg_tags_item)
                )
        );
        // The image URL also serves as the transform key, and the same placeholder drawable stands
        // in while loading and on error.
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = tag.getImage();
        request.url = tag.getImage();
        ResourceProvider.Companion companion = ResourceProvider.Companion;
        request.errorDrawable = companion.getInstance(App.appContext).getDrawable(
                R.drawable.placeholder_bg);
        request.placeholder = companion.getInstance(App.appContext).getDrawable(
                R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(tagViewHolder.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateView(parent, R.layout.item_tags,
                parent, false);
        return new TagViewHolder(view);
    }

    /**
     * Receives a row position; the adapter keeps one instance in listener.
     */
    public interface OnTagSelectedListener{
        void onTagSelected(int position);
    }

    /**
     * As a non-static inner class, every holder keeps a reference to its TagAdapter, and the click
     * listener is attached once per holder, not on each bind.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder{
        public final AppCompatTextView tagName;
        public final AppCompatImageView icon;
        public final LinearLayout container;

        public TagViewHolder(View view) {
            super(view);
            this.tagName = view.findViewById(R.id.tv_tag_name);
            this.icon = view.findViewById(R.id.iv_tag_icon);
            this.container = view.findViewById(R.id.ll_container);

            view.setOnClickListener(new TagItemClickListener(this));

        }
    }
}
