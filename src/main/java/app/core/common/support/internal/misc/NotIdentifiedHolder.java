/*
 * Holds only its item view and adds no binding of its own.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of a deal link of a kind the deal screen does not show.
 */
public class NotIdentifiedHolder extends RecyclerView.ViewHolder {
    public NotIdentifiedHolder(View itemView) {
        super(itemView);
    }
}
