/*
 * Wraps one crash report file as a Crashlytics Java report. The single file also serves as the
 * file list, the identifier is the file name without its last extension, and remove deletes the
 * file.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.report.model.Report;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JavaCrashReport implements Report {
  public final File reportFile;
  public final File[] reportFiles;

  public final Map<String, String> customMetadata;

  public JavaCrashReport(File reportFile, Map<String, String> customMetadata) {
    this.reportFile = reportFile;
    this.reportFiles = new File[] {reportFile};

    // The map is copied, so later changes to the caller's map don't reach the report;
    // getCustomMetadata hands out only a read-only view of it.
    this.customMetadata = new HashMap<>(customMetadata);
  }

  @Override
  public Type getType() {
    return Report.Type.JAVA;
  }

  @Override
  public File getFile() {
    return reportFile;
  }

  @Override
  public File[] getFiles() {
    return reportFiles;
  }

  @Override
  public String getFileName() {
    return reportFile.getName();
  }

  @Override
  public String getIdentifier() {
    // The name must contain a dot, or lastIndexOf returns -1 and substring throws. For example,
    // "a.b.cls" gives "a.b".
    String filename = getFileName();

    // File name without its extension.
    return filename.substring(0, filename.lastIndexOf('.'));
  }

  @Override
  public Map<String, String> getCustomMetadata() {
    return Collections.unmodifiableMap(customMetadata);
  }

  @Override
  public void remove() {
    CrashlyticsLogger.instance.debug("Removing report at " + reportFile.getPath());
    reportFile.delete();
  }
}
