/*
 * Pairs a parsed configuration with the language key of its row. data and configModel name the
 * same object.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.ConfigModel;

/**
 * A configuration together with the language key ("En", "Ar") it was stored under.
 */
public class ConfigData {

    public final ConfigModel configModel;
    public final ConfigModel data;
    public final String key;

    public ConfigData(ConfigModel configModel, String key) {
        this.configModel = configModel;
        this.data = configModel;
        this.key = key;
    }
}
