/*
 * Callback interface that receives a ProviderHolder result through onResult.
 */
package app.core.common.support.internal.misc;

public interface ResultCallback2 {
    void onResult(ProviderHolder providerHolder);
}
