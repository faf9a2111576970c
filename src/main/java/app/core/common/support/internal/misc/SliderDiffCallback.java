/*
 * DiffUtil rules for a list typed as Object; every item must be a Medium, or the casts throw
 * ClassCastException.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.model.homeresponse.Medium;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides match by their sequence; a changed slide gets the payload [3], which makes the slider
 * reload only its image.
 */
public final class SliderDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Two slides with equal sequence count as one item even if everything else differs, so
        // sequences must be unique within a list.
        return ((Medium) oldItem).getSequence() == ((Medium) newItem).getSequence();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        // DiffUtil asks for a payload only when items match but contents differ; any difference,
        // not just the image, yields the same list.
        List<Integer> payload = new ArrayList<>();
        payload.add(3);
        return payload;
    }
}
