/*
 * Binds reason objects to tick-box rows; the objects themselves hold the selection, which ticks
 * write and the listener rereads. Each bind detaches the old change listener, sets text and tick,
 * then attaches a listener for that row's current item.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;

import java.util.List;

/**
 * The reasons to delete the account, each a tick box; a tick changes the reason's selected mark
 * and the screen checks again whether it may submit.
 */
public class FeedbackKeyAreaAdapter extends RecyclerView.Adapter<FeedbackKeyAreaAdapter.KeyAreaHolder> {

    /** The screen that follows the ticks. */
    public interface Listener {
        void refreshSubmitState();
    }

    /**
     * Shared with the caller: ticks change these objects in place, and the adapter keeps the list
     * it was given.
     */
    public final List<FeedbackKeyArea> keyAreas;
    public final Listener listener;

    public FeedbackKeyAreaAdapter(List<FeedbackKeyArea> keyAreas, Listener listener) {
        this.keyAreas = keyAreas;
        this.listener = listener;
    }

    @Override
    public KeyAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyAreaHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_inflate_delete_account_key_area, parent, false));
    }

    @Override
    public void onBindViewHolder(KeyAreaHolder holder, int position) {
        final FeedbackKeyArea keyArea = keyAreas.get(position);
        // Without this, setChecked below would fire the previous item's listener on a recycled row
        // and change that item's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(keyArea.getTitle());
        holder.checkBox.setChecked(keyArea.selected);
        // The lambda holds this position's item, so a tick always updates the item the row shows
        // now.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            keyArea.selected = checked;
            // Called on every change, unticking included, after the mark is written.
            listener.refreshSubmitState();
        });
    }

    @Override
    public int getItemCount() {
        return keyAreas.size();
    }

    /** One reason's row. */
    public static class KeyAreaHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public KeyAreaHolder(View itemView) {
            super(itemView);
            // The tick box is looked up once per row, so binds reuse it.
            checkBox = itemView.findViewById(R.id.cb_key_area);
        }
    }
}
