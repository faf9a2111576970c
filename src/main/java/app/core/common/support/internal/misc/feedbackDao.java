package app.core.common.support.internal.misc;


/**
 * The app's activities' library base (AppCompatActivity, through ParentActivity, the base the item
 * detail screens ask their activity for) under the name the files give it.
 */
public abstract class feedbackDao extends ParentActivity {
}
