package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Constraint;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<Constraint> as a runtime type for Gson.
 */
public class ConstraintListTypeToken extends TypeToken<List<Constraint>> {
}
