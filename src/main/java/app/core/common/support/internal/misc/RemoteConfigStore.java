/*
 * Holds the remote-config collaborators and resolves every known parameter to a value tagged with
 * its source. getAll gathers keys from the ParameterReader's primary and defaults caches. It
 * prefers the primary value, falls back to the default, and otherwise gives an empty value.
 * toMapList turns a JSON array of objects into a list of string maps. The constructor stores most
 * of its arguments but does not keep context or coreApp.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.BiConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigStore {
    public final ExperimentTracker fetcher;
    public final ConfigCache defaultsSource;
    public final Executor executor;
    public final ConfigCache fetchedSource;
    public final AuthTokenSource metadata;
    public final ProductHolder settings;
    public final ConfigMetadata listener;
    public final ParameterReader storage;
    public final ConfigCache activatedSource;

    public RemoteConfigStore(Context context, CoreApp coreApp, AuthTokenSource authTokenSource, ExperimentTracker experimentTracker, Executor executor, ConfigCache defaultsCache, ConfigCache fetchedCache, ConfigCache activatedCache, ProductHolder productHolder, ParameterReader parameterReader, ConfigMetadata configMetadata) {
        this.metadata = authTokenSource;
        this.fetcher = experimentTracker;
        this.executor = executor;
        this.defaultsSource = defaultsCache;
        this.fetchedSource = fetchedCache;
        this.activatedSource = activatedCache;
        this.settings = productHolder;
        this.storage = parameterReader;
        this.listener = configMetadata;
    }

    /**
     * Each array element must be a JSON object, or getJSONObject throws JSONException. getString
     * turns each member value into a string, so a number 3 becomes "3". An empty array gives an
     * empty list.
     */
    public static List<Map<String, String>> toMapList(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            Map map = new HashMap();
            JSONObject jSONObject = jsonArray.getJSONObject(i);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                map.put(next, jSONObject.getString(next));
            }
            arrayList.add(map);
        }
        return arrayList;
    }

    public Map<String, ValueReader> getAll() {
        ConfigValue value;
        ParameterReader reader = this.storage;
        Objects.requireNonNull(reader);
        // Taking the union of both caches' keys means a key found in either cache is resolved
        // exactly once.
        HashSet hashSet = new HashSet();
        hashSet.addAll(ParameterReader.getKeys(reader.primaryCache));
        hashSet.addAll(ParameterReader.getKeys(reader.defaultsCache));
        HashMap hashMap = new HashMap();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            String serverValue = null;
            // The primary container is fetched again for every key. A missing container gives
            // null, and so does a missing key, whose JSONException is caught. Either way the
            // lookup falls through to the defaults.
            TaskResult container = ParameterReader.getContainer(reader.primaryCache);
            if (container == null) {
                serverValue = null;
            } else {
                try {
                    serverValue = container.configs.getString(str);
                } catch (JSONException unused) {
                    serverValue = null;
                }
            }
            // Values from the primary cache take precedence over the defaults.
            if (serverValue != null) {
                // For a primary value, each registered listener is queued on the executor with the
                // key and the primary container. The listener collection is locked while the tasks
                // are queued, not while they run.
                TaskResult primaryContainer = ParameterReader.getContainer(reader.primaryCache);
                if (primaryContainer != null) {
                    synchronized (reader.listeners) {
                        for (BiConsumer<String, TaskResult> biConsumer : reader.listeners) {
                            reader.executor.execute(new ConsumerTask(biConsumer, str, primaryContainer));
                        }
                    }
                }
                // The source codes are 2 for the primary cache, 1 for defaults and 0 when neither
                // has the key.
                value = new ConfigValue(serverValue, 2);
            } else {
                TaskResult defaultsContainer = ParameterReader.getContainer(reader.defaultsCache);
                if (defaultsContainer != null) {
                    try {
                        String defaultValue = defaultsContainer.configs.getString(str);
                        serverValue = defaultValue;
                    } catch (JSONException unused2) {
                        serverValue = null;
                    }
                }
                if (serverValue != null) {
                    value = new ConfigValue(serverValue, 1);
                } else {
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", str));
                    // Keys with no value in either cache still appear in the result, with an empty
                    // string and source 0, after a warning is logged.
                    value = new ConfigValue("", 0);
                }
            }
            hashMap.put(str, value);
        }
        return hashMap;
    }
}
