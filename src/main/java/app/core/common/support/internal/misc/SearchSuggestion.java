/*
 * A mutable holder for one t_recent_search row. lastModified is the millisecond save time that
 * orders the recent list, newest first.
 */
package app.core.common.support.internal.misc;

/**
 * One recent search: the text searched for, the language and country it was made in, and when.
 */
public class SearchSuggestion {
    public String query;
    public String language;
    public String country;
    public long lastModified;

    public SearchSuggestion(String query, String language, String country, long lastModified) {
        this.query = query;
        this.language = language;
        this.country = country;
        this.lastModified = lastModified;
    }
}
