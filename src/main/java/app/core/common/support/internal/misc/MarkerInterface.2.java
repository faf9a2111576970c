package app.core.common.support.internal.misc;

/** Marker interface. */
public interface MarkerInterface {

}
