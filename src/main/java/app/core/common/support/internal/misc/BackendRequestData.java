/*
 * Value holder pairing an iterable of event records with a byte array, giving field-based
 * equality, hashing and a readable string form.
 */
package app.core.common.support.internal.misc;

import java.util.Arrays;

public final class BackendRequestData extends AbstractBackendRequest {
   public final Iterable<EventRecord> events;
   public final byte[] extras;

   public BackendRequestData(Iterable events, byte[] extras, BackendRequestBuilder builder) {
      this.events = events;
      this.extras = extras;
   }

   public Iterable<EventRecord> getEvents() {
      return this.events;
   }

   public byte[] getExtras() {
      return this.extras;
   }

   /**
    * Equal to any AbstractBackendRequest with equal events and byte-equal extras; a same-class
    * peer's field is read directly, others go through getExtras. Arrays.equals treats two null
    * extras as equal.
    */
   public boolean equals(Object o) {
      boolean result = true;
      if (o == this) {
         return true;
      } else if (o instanceof AbstractBackendRequest) {
         AbstractBackendRequest other = (AbstractBackendRequest)o;
         if (this.events.equals(other.getEvents())) {
            if (other instanceof BackendRequestData) {
               BackendRequestData data = (BackendRequestData)other;
               if (Arrays.equals(this.extras, data.extras)) {
                  return result;
               }
            } else if (Arrays.equals(this.extras, other.getExtras())) {
               return result;
            }
         }

         result = false;
         return result;
      } else {
         return false;
      }
   }

   /**
    * Example: with events hash h and null extras, Arrays.hashCode gives 0, so the result is (h ^
    * 1000003) * 1000003. Null events would throw here.
    */
   public int hashCode() {
      return (this.events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras);
   }

   /**
    * Arrays.toString renders the bytes as, for example, "[1, 2]", or "null" when there are none.
    */
   public String toString() {
      StringBuilder builder = ViewUtils.newBuilder("BackendRequest{events=");
      builder.append(this.events);
      builder.append(", extras=");
      builder.append(Arrays.toString(this.extras));
      builder.append("}");
      return builder.toString();
   }
}
