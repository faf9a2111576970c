/*
 * Opens a SharedPreferences editor through the application context, using the default preferences
 * when name is null and the named file otherwise, and keeps preferencesName alongside it.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceEditorWrapper implements StoreWriter {

  public final SharedPreferences.Editor editor;

  public final String preferencesName;

  public PreferenceEditorWrapper(Context context, String preferencesName, String name) {
    this.preferencesName = preferencesName;
    Context appContext = context.getApplicationContext();
    if (name == null) {
      this.editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
    } else {
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences pref = appContext.getSharedPreferences(name, 0);
      this.editor = pref.edit();
    }
  }

}
