/*
 * Holds the data types and result bookkeeping of a list diff. DiffResult turns a list of
 * diagonals, runs of items that match in order, into status arrays for the old and new lists. It
 * asks the indexed callback whether matched items have equal contents, and when move detection is
 * on it searches the gaps between diagonals for items that moved. The diagonals are expected in
 * ascending position order, which diagonalComparator gives by old position.
 * findAndRemoveMatchingUpdate keeps a queue of postponed updates in step as one is taken out.
 */
package app.core.common.support.internal.misc;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DiffUtilCalculator {

    /**
     * A path section from (startX, startY) to (endX, endY); the constructor takes startX, endX,
     * startY, endY. For example, Snake(2, 5, 1, 3) has width 3 and height 2.
     */
    public static class Snake {
        public int startY;

        public int getHeight() {
            return endY - startY;
        }

        public int getWidth() {
            return endX - startX;
        }

        public Snake(int startX, int endX, int startY, int endY) {

            this.startX = startX;
            this.endX = endX;
            this.startY = startY;
            this.endY = endY;
        }

        public int startX;

        public Snake() {

        }

        public int endX;

        public int endY;
    }

    /**
     * A run of size items where old item oldPos + i matches new item newPos + i.
     */
    public static class Diagonal {

        public Diagonal(int oldPos, int newPos, int size) {
            this.oldPos = oldPos;
            this.newPos = newPos;
            this.size = size;
        }

        public final int oldPos;

        public final int newPos;

        public final int size;
    }


    /**
     * Orders diagonals by their start in the old list.
     */
    public static final Comparator<Diagonal> diagonalComparator = new Comparator<Diagonal>() {
        @Override
        public int compare(Diagonal first, Diagonal second) {
            return first.oldPos - second.oldPos;
        }
    };

    /**
     * An item-based callback; getChangePayload returns null unless it is overridden.
     */
    public static abstract class DiffCallback<T> {

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    /**
     * A position-based callback: areContentsTheSame2 chooses the status flags, and
     * areItemsTheSame2 is used only in the move search.
     */
    public static abstract class IndexedDiffCallback {

        public abstract boolean areContentsTheSame2(int oldItemPosition, int newItemPosition);

        public abstract boolean areItemsTheSame2(int oldItemPosition, int newItemPosition);

        public abstract Object getChangePayload2(int oldItemPosition, int newItemPosition);
    }

    /**
     * For example, old 2..7 and new 0..3 give a minimum size of min(3, 5) = 3.
     */
    public static class DiffRange {
        public int newListEnd;
        public int newListStart;
        public int oldListEnd;
        public int oldListStart;

        public boolean reversed;

        public DiffRange() {

        }

        public int getMinSize() {
            return Math.min(newListEnd - newListStart, oldListEnd - oldListStart);
        }
    }

    /**
     * A pending insert or removal: posInList identifies it, and currentPos is shifted as other
     * updates are taken out of the queue.
     */
    public static class PostponedUpdate {
        public int currentPos;
        public boolean isRemoval;
        public int posInList;

        public PostponedUpdate(int posInList, int currentPos, boolean isRemoval) {

            this.posInList = posInList;
            this.currentPos = currentPos;
            this.isRemoval = isRemoval;
        }
    }

    /**
     * Status value 0 means unmatched; otherwise the matched position sits above the low 4 flag
     * bits.
     */
    public static class DiffResult {
        public final IndexedDiffCallback callback;
        public final boolean detectMoves;
        public final int[] newItemStatuses;
        public final int newListSize;
        public final int[] oldItemStatuses;
        public final int oldListSize;
        public final List<Diagonal> snakes;

        public DiffResult(
                IndexedDiffCallback indexedDiffCallback,
                List<Diagonal> list,
                int[] oldStatuses, int[] newStatuses, boolean detectMoves) {

            // The given list and arrays are used in place: both arrays are zeroed and sentinels
            // are added to the list. The arrays must be at least as long as the two lists.
            snakes = list;
            oldItemStatuses = oldStatuses;
            newItemStatuses = newStatuses;
            Arrays.fill(oldStatuses, 0);
            Arrays.fill(newStatuses, 0);
            callback = indexedDiffCallback;

            // The callback must be a ListDiffer.ItemsCallback, since the list sizes are read
            // through it.
            ListDiffer.ItemsCallback itemsCallback = (ListDiffer.ItemsCallback) indexedDiffCallback;
            this.oldListSize = itemsCallback.task.oldList.size();
            this.newListSize = itemsCallback.task.newList.size();
            this.detectMoves = detectMoves;


            Diagonal c = list.isEmpty() ? null : list.get(0);
            // A leading empty diagonal at (0,0) is added unless the first diagonal already starts
            // there. This lets the gap before the first real run be scanned.
            if ((c == null || c.oldPos != 0) || c.newPos != 0) {
                list.add(0, new Diagonal(0, 0, 0));
            }

            // A trailing empty diagonal at the two list ends makes the gap after the last real run
            // scannable too.
            list.add(new Diagonal(this.oldListSize, this.newListSize, 0));

            // Each status keeps the matching position above the low 4 flag bits.
            for (Diagonal next : list) {
                for (int i = 0; i < next.size; i++) {
                    int oldPos = next.oldPos + i;
                    int newPos = next.newPos + i;
                    // Flag 1 means equal contents and 2 means changed. For example, old 3 matched
                    // to new 5 with equal contents gives an old status of (5<<4)|1 = 81 and a new
                    // status of (3<<4)|1 = 49.
                    int flag = indexedDiffCallback.areContentsTheSame2(oldPos, newPos) ? 1 : 2;
                    this.oldItemStatuses[oldPos] = (newPos << 4) | flag;
                    this.newItemStatuses[newPos] = (oldPos << 4) | flag;
                }
            }

            if (detectMoves) {
                findMatchingItems();
            }
        }

        // Pairs old items outside the diagonals with unmatched new items, marking them as moved.
        private void findMatchingItems() {
            int oldPos = 0;
            for (Diagonal next : this.snakes) {
                // Walks the old positions in the gap before each diagonal, skipping those that a
                // diagonal already matched.
                while (oldPos < next.oldPos) {
                    if (this.oldItemStatuses[oldPos] == 0) {

                        int size = this.snakes.size();
                        int newPos = 0;
                        loop1:
                        for (int index = 0; index < size; index++) {
                            Diagonal diagonal = this.snakes.get(index);
                            // For each unmatched old item, the new positions are scanned from 0
                            // through every gap. The first unmatched new item that
                            // areItemsTheSame2 accepts is paired with it, using flag 8 for equal
                            // contents and 4 for changed contents.
                            while (newPos < diagonal.newPos) {
                                if ((this.newItemStatuses[newPos] == 0) && this.callback.areItemsTheSame2(oldPos, newPos)) {
                                    boolean contentsTheSame = this.callback.areContentsTheSame2(oldPos, newPos);
                                    this.oldItemStatuses[oldPos] = (newPos << 4) | (contentsTheSame ? 8 : 4);
                                    this.newItemStatuses[newPos] = (oldPos << 4) | (contentsTheSame ? 8 : 4);
                                    break loop1;
                                }
                                newPos++;
                            }
                            // Jumps over the diagonal's new-list run, since those items are
                            // already matched.
                            newPos = diagonal.size + diagonal.newPos;
                        }
                    }
                    oldPos++;
                }
                // Continues after the diagonal, whose old items are matched.
                oldPos = next.oldPos + next.size;
            }
        }

        /**
         * Removes and returns the first update with this posInList and removal flag. Every update
         * after it has currentPos moved by one, down after a removal and up otherwise. If nothing
         * matches, the first loop uses up the iterator, so nothing shifts and null is returned.
         */
        public static PostponedUpdate findAndRemoveMatchingUpdate(
                Collection<PostponedUpdate> collection,
                int posInList,
                boolean removal) {
            PostponedUpdate match = null;
            Iterator<PostponedUpdate> it = collection.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PostponedUpdate next = it.next();
                if (next.posInList == posInList && next.isRemoval == removal) {
                    it.remove();
                    match = next;
                    break;
                }
            }
            while (it.hasNext()) {
                PostponedUpdate update = it.next();
                if (removal) {
                    update.currentPos--;
                } else {
                    update.currentPos++;
                }
            }
            return match;
        }
    }
}
