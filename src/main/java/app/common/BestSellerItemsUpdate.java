/*
 * A Runnable that, when run, gives the best-seller adapter a fresh copy of the list it holds.
 */
package app.common;

import com.sydevan.me.ui.home.adapters.BestSellerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BestSellerItemsUpdate implements Runnable {
    public final BestSellerAdapter adapter;
    public final List items;

    /**
     * The list is kept by reference, so changes made to it before run() appear in the copy.
     */
    public BestSellerItemsUpdate(BestSellerAdapter bestSellerAdapter, List list) {
        adapter = bestSellerAdapter;
        items = list;
    }

    @Override
    public void run() {
        // Hands the adapter a new list each run. The held list object itself is never passed on.
        this.adapter.submitList(new ArrayList(this.items));
    }
}
