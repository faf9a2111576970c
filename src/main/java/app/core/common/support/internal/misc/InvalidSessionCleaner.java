/*
 * Runnable that scans the files directory for invalid session part files, collects their session
 * ids, then deletes every file the session-id filter matches for those ids. Each find and each
 * deletion is logged at debug level.
 */
package app.core.common.support.internal.misc;

import java.io.File;
import java.util.HashSet;

public class InvalidSessionCleaner implements Runnable {
    public final CrashSessionController persistence;

    public InvalidSessionCleaner(CrashSessionController persistence) {
        this.persistence = persistence;
    }

    public void run() {
        CrashSessionController persistence = this.persistence;
        CrashSessionController.InvalidPartFileFilter partFilter = new CrashSessionController.InvalidPartFileFilter();
        File[] partFiles = CrashSessionController.listFiles(persistence.getFilesDir(), partFilter);
        CrashLog log = CrashLog.instance;
        // The set removes duplicates: three part files from one session yield a single id.
        HashSet sessionIds = new HashSet<>();
        for (File file : partFiles) {
            log.debug("Found invalid session part file: " + file);
            sessionIds.add(CrashSessionController.getSessionId(file));
        }
        // With no invalid parts found, the second directory scan is skipped.
        if (!sessionIds.isEmpty()) {
            SessionIdFileFilter sessionFilter = new SessionIdFileFilter(persistence, sessionIds);
            File[] sessionFiles = CrashSessionController.listFiles(persistence.getFilesDir(), sessionFilter);
            for (File file : sessionFiles) {
                log.debug("Deleting invalid session file: " + file);
                // The boolean from delete is ignored, so a file that cannot be removed stays
                // without any log of the failure.
                file.delete();
            }
        }
    }
}
