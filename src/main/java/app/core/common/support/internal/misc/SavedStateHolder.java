/*
 * Keeps saved state as a key-to-value map and turns it into a Bundle on request. set checks each
 * value against ALLOWED_TYPES, then gives it to the key's live data if one is registered,
 * otherwise stores it in values. When provider's saveState runs, it first stores each registered
 * provider's bundle through set, then writes every entry of values as parallel "keys" and "values"
 * lists.
 */
package app.core.common.support.internal.misc;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds saved state values and writes them into a {@link Bundle}
 * with parallel "keys" and "values" lists.
 */
public final class SavedStateHolder {

    /**
     * Built from a copy of the constructor's map, so later changes to the caller's map do not
     * reach it.
     */
    public final Map<String, Object> values;
    /**
     * A key with an entry here receives its values through setValue and never gets them in values.
     */
    public final Map<String, MutableLiveData<?>> liveDataHolders = new HashMap<>();
    /**
     * Queried on every save, and each result is stored under that provider's key.
     */
    public final Map<String, StateRegistry.StateProvider> providers = new HashMap<>();

    public final StateRegistry.StateProvider provider = new StateRegistry.StateProvider() {
      @Override
      public Bundle saveState() {
          // Iterating over a copy keeps the loop working even if a provider changes providers
          // while saving.
          for (Map.Entry<String, StateRegistry.StateProvider> entry : new HashMap<>(providers)
              .entrySet()) {
              Bundle bundle = entry.getValue().saveState();
              // Bundle is in ALLOWED_TYPES, so this passes the type check and is routed like any
              // other value.
              SavedStateHolder.this.set(entry.getKey(), bundle);
          }
          Set<String> keySet = SavedStateHolder.this.values.keySet();
          ArrayList keyList = new ArrayList<>(keySet.size());
          ArrayList valueList = new ArrayList<>(keyList.size());
          for (String key : keySet) {
              // Both lists are filled in the same pass, so index i in "values" belongs to index i
              // in "keys".
              keyList.add(key);
              valueList.add(SavedStateHolder.this.values.get(key));
          }
          Bundle bundle = new Bundle();
          bundle.putParcelableArrayList("keys", keyList);
          bundle.putParcelableArrayList("values", valueList);
          return bundle;
      }
  };

    /**
     * isInstance on a primitive class such as int.class is always false, so a boxed Integer passes
     * only through Serializable.
     */
    public static final Class[] ALLOWED_TYPES = {boolean.class,
            boolean[].class,
            double.class,
            double[].class,
            int.class,
            int[].class,
            long.class,
            long[].class,
            String.class,
            String[].class,
            Binder.class,
            Bundle.class,
            byte.class,
            byte[].class,
            char.class,
            char[].class,
            CharSequence.class,
            CharSequence[].class,
            ArrayList.class,
            float.class,
            float[].class,
            Parcelable.class,
            Parcelable[].class,
            Serializable.class,
            short.class,
            short[].class,
            SparseArray.class,
            Size.class,
            SizeF.class};

    public SavedStateHolder(Map<String, Object> map) {
        this.values = new HashMap<>(map);
    }

    public SavedStateHolder() {
        this.values = new HashMap<>();
    }

    /**
     * Validates the value type, then passes it to the live data for the key
     * or stores it in the values map.
     */
    private void set(String key, Object value) {
        // A null value skips the check and can be stored as a null entry.
        if (value != null) {
            boolean allowed = false;
            for (Class cls : ALLOWED_TYPES) {
                if (cls.isInstance(value)) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                // Message reads, for example, "Can't put value with type class java.lang.Object
                // into saved state".
                throw new IllegalArgumentException(ViewUtils.newBuilderWithString("Can't put value with type ").append(value.getClass()).append(" into saved state").toString());
            }
        }
        MutableLiveData liveData = this.liveDataHolders.get(key);
        if (liveData != null) {
            liveData.setValue(value);
        } else {
            this.values.put(key, value);
        }
    }
}
