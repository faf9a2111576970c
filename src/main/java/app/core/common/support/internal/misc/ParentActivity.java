package app.core.common.support.internal.misc;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base: the item detail screens ask their activity for it.
 */
public abstract class ParentActivity extends AppCompatActivity {
}
