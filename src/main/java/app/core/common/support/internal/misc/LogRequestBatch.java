/*
 * Value class holding a required list of log request entries, with equality, hashing and a string
 * form based on that list.
 */
package app.core.common.support.internal.misc;

import java.util.List;

public final class LogRequestBatch extends AbstractLogRequestBatch {
   public final List<LogRequestEntry> logRequests;

   public LogRequestBatch(List<LogRequestEntry> logRequests) {
      // A null list is rejected at once with the message "Null logRequests".
      if (logRequests == null) {
         throw new NullPointerException("Null logRequests");
      } else {
         this.logRequests = logRequests;
      }
   }

   public List<LogRequestEntry> getLogRequests() {
      return this.logRequests;
   }

   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof AbstractLogRequestBatch) {
         AbstractLogRequestBatch other = (AbstractLogRequestBatch)o;
         return this.logRequests.equals(other.getLogRequests());
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Example: an empty list has hash 1, giving 1 ^ 1000003 = 1000002.
      return this.logRequests.hashCode() ^ 1000003;
   }

   public String toString() {
      StringBuilder builder = ViewUtils.newBuilder("BatchedLogRequest{logRequests=");
      builder.append(this.logRequests);
      builder.append("}");
      return builder.toString();
   }
}
