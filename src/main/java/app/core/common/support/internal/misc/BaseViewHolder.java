/*
 * Subclasses override bind. The base bind does nothing, so a row type that does not override it
 * keeps the view exactly as it was inflated.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.HomeWidgets;

import java.util.List;

/**
 * Row of the home widget list. The adapter binds each row to its widget; payloads carry partial
 * updates such as an image reload. Rows that show no widget keep the empty bind.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Takes the widget and the payload list from the adapter on each bind.
     */
    public void bind(HomeWidgets widgets, List<Object> payloads) {
    }
}
