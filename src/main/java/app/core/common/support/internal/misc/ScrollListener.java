/*
 * Abstract base holding paging state for subclasses. loading starts false and nextPage starts at
 * -1, so no further page is assumed until a subclass sets it.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A paged list's scroll listener: whether a page is being loaded, and whether the server has
 * another page (1) or not (-1).
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    public boolean loading;
    public int nextPage = -1;
}
