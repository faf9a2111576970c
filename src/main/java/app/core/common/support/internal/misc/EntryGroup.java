package app.core.common.support.internal.misc;

/**
 * A group of font file entries.
 */
public class EntryGroup {
    public final int mId;

    public final FontFileEntry[] mEntries;

    /**
     * @param id id of the group
     * @param entries entries associated with this group
     */
    @Deprecated
    public EntryGroup(int id, FontFileEntry[] entries) {
        // Keeps the given array itself, so later changes to it show here.
        mId = id;
        mEntries = entries;
    }
}
