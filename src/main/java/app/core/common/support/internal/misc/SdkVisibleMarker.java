/*
 * Empty marker interface annotated with KeepForSdk; it declares no members.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkVisibleMarker {}
