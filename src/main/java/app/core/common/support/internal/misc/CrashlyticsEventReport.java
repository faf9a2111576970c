/*
 * Value holder for a Crashlytics report event: a timestamp, a type, and app, device and optional
 * log parts, returned through the a to e accessors of the parent type. Equality reads the other
 * object through those accessors rather than its fields, so any implementation of the parent type
 * with equal values compares equal.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class CrashlyticsEventReport extends CrashlyticsReport.d.d_2 {
  public final long timestamp;
  public final String type;
  public final CrashlyticsReport.d.d_2.a app;
  public final CrashlyticsReport.d.d_2.b device;
  public final CrashlyticsReport.d.d_2.c log;

  public CrashlyticsEventReport(
      long timestamp,
      String type,
      CrashlyticsReport.d.d_2.a app,
      CrashlyticsReport.d.d_2.b device,
      CrashlyticsReport.d.d_2.c log) {
    this.timestamp = timestamp;
    this.type = type;
    this.app = app;
    this.device = device;
    this.log = log;
  }

  @Override
  public CrashlyticsReport.d.d_2.a a() {
    return app;
  }

  @Override
  public CrashlyticsReport.d.d_2.b b() {
    return device;
  }

  @Override
  public CrashlyticsReport.d.d_2.c c() {
    return log;
  }

  @Override
  public long d() {
    return timestamp;
  }

  @Override
  public String e() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CrashlyticsReport.d.d_2) {
      CrashlyticsReport.d.d_2 that = (CrashlyticsReport.d.d_2) o;
      // Only log may be null; a null type, app or device here throws NullPointerException.
      return (this.timestamp == that.d())
          && (this.type.equals(that.e()))
          && (this.app.equals(that.a()))
          && (this.device.equals(that.b()))
          && ((this.log == null) ? (that.c() == null) : this.log.equals(that.c()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and then XORing; the long timestamp
    // becomes an int by XORing its high 32 bits into its low bits.
    h *= 1000003;
    h ^= (int) ((timestamp >>> 32) ^ timestamp);
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= app.hashCode();
    h *= 1000003;
    h ^= device.hashCode();
    h *= 1000003;
    // A null log adds 0, which keeps hashing consistent with equals treating two null logs as
    // equal.
    h ^= (log == null) ? 0 : log.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Event{"
        + "timestamp=" + timestamp + ", "
        + "type=" + type + ", "
        + "app=" + app + ", "
        + "device=" + device + ", "
        + "log=" + log
        + "}";
  }
}
