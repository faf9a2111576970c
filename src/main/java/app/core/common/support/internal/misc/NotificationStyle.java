package app.core.common.support.internal.misc;

import android.os.Bundle;

public abstract class NotificationStyle {

    public abstract void apply(NotificationBuilderWithBuilderAccessor builder);

    public abstract String getTemplateName();

    /**
     * Defaults to false, so summaryText stays out of the extras until this is set true.
     */
    public boolean showSummary = false;

    public CharSequence summaryText;

    public NotificationBuilder builder;

    /**
     * Puts the summary text, when enabled, and the template name, when present, into the extras.
     */
    public void populateExtras(Bundle extras) {
        if (showSummary) {
            extras.putCharSequence("android.summaryText", summaryText);
        }
        String templateClass = getTemplateName();
        if (templateClass != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateClass);
        }
    }
}
