/*
 * Gson model for a menu's sync metadata: version, update time, menu ids, language, currency and
 * country, plus a local synced flag.
 */
package app.core.common.support.internal.misc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuSyncInfo {

    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("updatedAt")
    public long updatedAt;
    @Expose
    @SerializedName("menuId")
    public int menuId;
    @Expose
    @SerializedName("menuTempId")
    public int menuTempId;
    @Expose
    @SerializedName("language")
    public String language;
    @Expose
    @SerializedName("currency")
    public String currency;
    @SerializedName("country")
    public String country;
    public boolean synced;
}
