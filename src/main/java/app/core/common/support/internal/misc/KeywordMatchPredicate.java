/*
 * Tests whether a MenuItem's product matches a keyword by a case-insensitive substring search over
 * its meta keywords, its comma-split long description and its comma-split name.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class KeywordMatchPredicate implements ResultPredicate {

    public final String keyword;

    @Override
    public final boolean test(Object result) {
        String keyword2 = this.keyword;
        // Any result that is not a MenuItem makes the cast throw ClassCastException.
        MenuItem item = (MenuItem) result;
        // The meta keywords are copied into a new list, so adding the split pieces leaves the
        // product's own list unchanged.
        ArrayList arrayList = new ArrayList(item.product.getMetaKeyword());
        if (!StringUtils.isNullOrEmpty(item.product.getLongDesc())) {
            // Pieces are not trimmed, so "a, b" gives "a" and " b".
            String[] split = item.product.getLongDesc().split(",");
            if (split != null && split.length > 0) {
                arrayList.addAll(Arrays.asList(split));
            }
        }
        if (!StringUtils.isNullOrEmpty(item.product.getName())) {
            String[] split2 = item.product.getName().split(",");
            if (split2 != null && split2.length > 0) {
                arrayList.addAll(Arrays.asList(split2));
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // The keyword "Chick" matches the name "Spicy chicken,Wings" through the piece "Spicy
            // chicken", since both sides are lowercased.
            if (((String) it.next()).toLowerCase().contains(keyword2.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public KeywordMatchPredicate(String keyword) {
        this.keyword = keyword;
    }
}
