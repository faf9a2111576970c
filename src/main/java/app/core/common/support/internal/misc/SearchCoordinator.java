/*
 * Data access for the search screen. Recent searches are read and written with SQLite calls
 * through the app database's open helper, and both sides use the current language and country from
 * preferences, so each language and country pair has its own history.
 */
package app.core.common.support.internal.misc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's data: the REST client (through the app component) and the recent searches
 * kept in t_recent_search, per language and country, newest first.
 */
public class SearchCoordinator {
    /**
     * Cap on the number of recent searches returned. It is used only as the LIMIT of the read;
     * saving never trims the table.
     */
    public static final int RECENT_SEARCHES = 5;
    public final AppComponent appComponent;
    public final EmptyBase base;

    public SearchCoordinator(AppComponent appComponent, EmptyBase base) {
        this.appComponent = appComponent;
        this.base = base;
    }

    public String language() {
        return appComponent.preferences.getLanguage();
    }

    public String country() {
        return appComponent.preferences.getCountryPath();
    }

    /**
     * The latest searches of the current language and country, a term searched twice counting
     * once.
     */
    public List<SearchSuggestion> loadRecentSearches() {
        ArrayList<SearchSuggestion> searches = new ArrayList<>();
        SupportSQLiteDatabase db = appComponent.database.getOpenHelper().getReadableDatabase();
        // Parameters bind in order (language, country, then 5), so only the five newest rows for
        // this language and country come back.
        Cursor cursor = db.query("SELECT searchQuery, language, country, lastModified FROM t_recent_search"
                + " WHERE language = ? AND country = ? ORDER BY lastModified DESC LIMIT ?",
                new Object[]{language(), country(), RECENT_SEARCHES});
        try {
            while (cursor.moveToNext()) {
                // Column indexes 0 to 3 follow the order of the SELECT list.
                searches.add(new SearchSuggestion(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return searches;
    }

    /**
     * Keeps a search as the newest; an earlier search of the same text is replaced.
     */
    public void saveSearchTerm(String query) {
        SupportSQLiteDatabase db = appComponent.database.getOpenHelper().getWritableDatabase();
        // Deleting the same text first leaves at most one row per term. A repeated search
        // therefore moves to the top instead of filling two of the five places.
        db.delete("t_recent_search", "searchQuery = ? AND language = ? AND country = ?", new Object[]{query, language(), country()});
        ContentValues values = new ContentValues();
        // Saving later gives a larger millisecond value, which sorts first under ORDER BY
        // lastModified DESC. For example, saving "pizza" again at a later time puts it ahead of a
        // term saved earlier.
        values.put("lastModified", System.currentTimeMillis());
        values.put("searchQuery", query);
        values.put("language", language());
        values.put("country", country());
        // Insert uses CONFLICT_REPLACE, so a row that still clashes with a table constraint is
        // replaced rather than failing.
        db.insert("t_recent_search", SQLiteDatabase.CONFLICT_REPLACE, values);
    }
}
