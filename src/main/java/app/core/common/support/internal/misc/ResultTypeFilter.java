/*
 * Shared predicate that keeps a geocoder result when its types pass the street-level type check.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.geocoder.Result;

public final class ResultTypeFilter implements ResultPredicate {
    public static final ResultTypeFilter INSTANCE = new ResultTypeFilter();

    @Override
    public final boolean test(Object obj) {
        return AppHelper.hasStreetLevelType(((Result) obj).getTypes());
    }
}
