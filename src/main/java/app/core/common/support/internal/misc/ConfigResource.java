/*
 * Wraps one ConfigModel for readers that expect different field names. The constructor sets all
 * five fields to the same model, and they never change.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.ConfigModel;

/**
 * The app configuration in force (the user service's config for the current country and language).
 * The screens read the model under several names; all hold the same object.
 */
public class ConfigResource {

    public final ConfigModel data;
    public final ConfigModel appConfig;
    public final ConfigModel config;
    public final ConfigModel result;
    public final ConfigModel configData;

    public ConfigResource(ConfigModel model) {
        this.data = model;
        this.appConfig = model;
        this.config = model;
        this.result = model;
        this.configData = model;
    }
}
