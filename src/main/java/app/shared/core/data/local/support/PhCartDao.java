/*
 * Exposes the stored configuration for one language as LiveData, so callers observe it instead of
 * reading it once.
 */
package app.shared.core.data.local.support;

import androidx.lifecycle.LiveData;

import app.core.common.support.internal.misc.ConfigData;

/**
 * Data access for t_config, the settings stored per language.
 */
public interface PhCartDao {

    LiveData<ConfigData> getConfigLiveData(String language);
}
