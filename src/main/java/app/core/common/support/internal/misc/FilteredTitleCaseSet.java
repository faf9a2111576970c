/*
 * Turns an array of strings into a set, keeping only entries that ListUtils.contains finds in
 * TitleCaseRules.ALLOWED_VALUES and title-casing each word of a kept entry. The public values set
 * drives equals, hashCode and toString. The second constructor copies a ready set with no
 * filtering or case change.
 */
package app.core.common.support.internal.misc;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Set of allowed values, stored in title case.
 */
public class FilteredTitleCaseSet {
    public final HashSet<String> values = new HashSet<>();

    public FilteredTitleCaseSet(String[] input) {
        // A null or empty array leaves the set empty.
        if (input != null && input.length > 0) {
            for (String tmpVal :
                    input) {
                // The filter sees the raw entry, before any case change.
                if (ListUtils.contains(TitleCaseRules.ALLOWED_VALUES, tmpVal)) {
                    if (tmpVal != null && !tmpVal.isEmpty()) {
                        // Upper-case the first letter of every word, lower-case the rest.
                        StringBuilder builder = new StringBuilder();
                        boolean capitalizeNext = true;
                        // Example: "new YORK" becomes "New York"; a space character is kept as is
                        // and makes the next letter title case.
                        for (char ch : tmpVal.toCharArray()) {
                            if (Character.isSpaceChar(ch)) {
                                capitalizeNext = true;
                            } else if (capitalizeNext) {
                                ch = Character.toTitleCase(ch);
                                capitalizeNext = false;
                            } else {
                                ch = Character.toLowerCase(ch);
                            }
                            builder.append(ch);
                        }
                        tmpVal = builder.toString();
                    }
                    // A null or empty entry that passes the filter is added unchanged, and entries
                    // that become equal after conversion collapse to one.
                    this.values.add(tmpVal);
                }
            }
        }

    }

    public FilteredTitleCaseSet(HashSet<String> values) {
        this.values.addAll(values);
    }

    public boolean hasValues() {
        return !this.values.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a subclass instance never equals this class.
        if (o == null || FilteredTitleCaseSet.class != o.getClass()) return false;

        FilteredTitleCaseSet stateValues = (FilteredTitleCaseSet) o;

        return values.equals(stateValues.values);

    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();

        // HashSet iteration order is unspecified, so the order of the joined output is not
        // defined.
        for (Iterator<String> iterator = values.iterator(); iterator.hasNext(); ) {
            String state = iterator.next();
            // Only entries whose converted form is in ALLOWED_VALUES are printed, and a comma
            // follows an entry whenever the iterator has more entries, whether or not they are
            // printed.
            if (TitleCaseRules.ALLOWED_VALUES.contains(state)) {
                stringBuilder.append(state).append(iterator.hasNext() ? "," : "");
            }
        }

        return stringBuilder.toString();
    }
}
