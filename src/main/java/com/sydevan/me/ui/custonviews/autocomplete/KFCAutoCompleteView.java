/*
 * Keeps a list of cities or stores and wraps each item in Entry, so the drop-down shows and
 * filters them by localized name. It reports picks and clears to listener, tagged with viewId. A
 * tap in the list and selectItemById both go through pick, which stores selectedItem, sets the
 * text without filtering and calls onItemSelected. A text watcher turns an emptied field into
 * onInputCleared, so code that empties the text also reports a clear. Callers set listener and
 * viewId directly, and release drops both the listener and the adapter.
 */
package com.sydevan.me.ui.custonviews.autocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down field of the store screens: it lists cities (PickupLocation) or stores (Store) by
 * their localized names, filters them as the user types, and tells its listener, under the id it
 * was given, which item was picked and when the text was cleared. A city is known by its city id
 * and a store by its store id.
 */
public class KFCAutoCompleteView extends AppCompatAutoCompleteTextView {

    public AutoCompleteListener listener;
    public int viewId;
    /**
     * Raw items as last given to setAutoCompleteList and searched by selectItemById; the shown
     * methods never set it to null.
     */
    public List<?> items = new ArrayList<>();
    public Object selectedItem;

    public interface AutoCompleteListener {
        void onItemSelected(Object data, int id);

        void onInputCleared(int id);
    }

    /** An item shown by its localized name; the filter matches on that name. */
    public static final class Entry {
        public final Object data;

        public Entry(Object data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // ArrayAdapter's filter compares against this string, so a city or store matches on
            // its localized name; other objects fall back to String.valueOf, which gives "null"
            // for null data.
            if (data instanceof PickupLocation) return ((PickupLocation) data).getLocalizedName();
            if (data instanceof Store) return ((Store) data).getLocalizedName();
            return String.valueOf(data);
        }
    }

    public KFCAutoCompleteView(Context context) {
        this(context, null);
    }

    public KFCAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Threshold 0 together with enoughToFilter returning true lets the list open and filter
        // even when the field is empty.
        setThreshold(0);
        // The adapter holds Entry objects, so the tapped row is unwrapped to its raw item before
        // pick.
        setOnItemClickListener((parent, view, position, id) -> pick(((Entry) parent.getItemAtPosition(position)).data));
        // A tap on the field opens the full list without typing.
        setOnClickListener(v -> showDropDown());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field drops the pick, whether the user deleted it or the code did.
                if (s.length() == 0 && selectedItem != null) {
                    selectedItem = null;
                    if (listener != null) listener.onInputCleared(viewId);
                }
            }
        });
    }

    /** Replaces the listed items; null leaves the list empty. */
    public void setAutoCompleteList(List<?> list) {
        // Builds fresh entries and a new adapter on every call; the current text and selectedItem
        // are left as they are.
        items = list != null ? list : new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (Object item : items) entries.add(new Entry(item));
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, entries));
    }

    public final void pick(Object item) {
        selectedItem = item;
        // Passing false to setText keeps the filter from running, so writing the chosen name does
        // not reopen the list. The listener is told last, after the text and drop-down are
        // settled.
        setText(new Entry(item).toString(), false);
        dismissDropDown();
        if (listener != null) listener.onItemSelected(item, viewId);
    }

    public static int idOf(Object item) {
        if (item instanceof PickupLocation) return ((PickupLocation) item).getCityId();
        if (item instanceof Store) return ((Store) item).getStoreId();
        // Any other type gets -1, so selectItemById(-1) matches the first such item in the list.
        return -1;
    }

    /** Picks the listed item with this id, as if the user had chosen it; false when none has it. */
    public boolean selectItemById(int id) {
        // Searches in list order, so with duplicate ids the first match wins.
        for (Object item : items) {
            if (idOf(item) == id) {
                pick(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as selectItemById, including the pick and the listener call.
     */
    public boolean selectById(int id) {
        return selectItemById(id);
    }

    public boolean matchesId(int id) {
        return selectItemById(id);
    }

    public boolean hasItemWithId(int id) {
        return selectItemById(id);
    }

    public void clearText() {
        // Emptying the text runs the watcher first, which already clears selectedItem and calls
        // onInputCleared if an item was picked; the next line matters only when nothing was
        // picked.
        setText("", false);
        selectedItem = null;
    }

    public void clear() {
        clearText();
    }

    public void clearInput() {
        clearText();
    }

    public void showDropdown() {
        showDropDown();
    }

    public void hideDropdown() {
        dismissDropDown();
    }

    /** Closes an open list and makes the field usable again after a mode change. */
    public void resetDropDown() {
        dismissDropDown();
        setEnabled(true);
    }

    public void enableDropDown() {
        resetDropDown();
    }

    public void refreshState() {
        resetDropDown();
    }

    /** Lets go of the screen once its view is gone. */
    public void release() {
        // Afterwards no listener calls go out, and selectItemById returns false until
        // setAutoCompleteList runs again.
        listener = null;
        setAdapter(null);
        items = new ArrayList<>();
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
