package app.core.common.support.internal.misc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration{

    // The argument is ignored; every item gets a fixed bottom offset of 1.
    public ItemSpacingDecoration(int verticalSpaceHeight) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        // Only the bottom inset is set; the other sides keep the values the RecyclerView passed
        // in.
        outRect.bottom = 1;
    }
}
