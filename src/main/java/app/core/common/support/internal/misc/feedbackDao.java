package app.core.common.support.internal.misc;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities' library base (AppCompatActivity) under the name the files give it.
 */
public abstract class feedbackDao extends AppCompatActivity {
}
