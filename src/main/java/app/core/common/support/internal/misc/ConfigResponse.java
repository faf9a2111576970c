package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.ConfigModel;

/**
 * The app configuration the server sent (countries, order modes, texts, error messages).
 */
public class ConfigResponse {
    public final ConfigModel data;

    public ConfigResponse(ConfigModel data) {
        this.data = data;
    }

    public ConfigModel getData() {
        return data;
    }
}
