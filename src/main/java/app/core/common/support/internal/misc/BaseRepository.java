/*
 * Implementers drop the signed-in user's stored session when clearSessionData is called.
 */
package app.core.common.support.internal.misc;

/**
 * A repository that holds the signed-in user's session.
 */
public interface BaseRepository {
    void clearSessionData();
}
