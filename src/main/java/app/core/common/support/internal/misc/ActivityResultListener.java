/*
 * Declares a callback for activity results and a value class that bundles one result's request
 * code, result code and Intent, so results can be compared and hashed by all three fields.
 */
package app.core.common.support.internal.misc;

import android.content.Intent;

public interface ActivityResultListener {

    /**
     * Equality checks both codes plus EqualityUtils.areEqual on the Intent, and hashCode mixes the
     * same three fields, so equal instances hash alike.
     */
    final class ActivityResultParameters {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResultParameters(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActivityResultParameters)) {
                return false;
            }
            ActivityResultParameters other = (ActivityResultParameters) obj;
            return this.requestCode == other.requestCode && this.resultCode == other.resultCode && EqualityUtils.areEqual(this.data, other.data);
        }

        public int hashCode() {
            int requestCodeHash = Integer.hashCode(this.requestCode);
            int resultCodeHash = Integer.hashCode(this.resultCode);
            // For example, requestCode 1 and resultCode 2 give (1*31+2)*31 = 1023; a null Intent
            // adds nothing, otherwise its hashCode is added.
            int result = ((requestCodeHash * 31) + resultCodeHash) * 31;
            Intent intent = this.data;
            if (intent != null) {
                int dataHash = intent.hashCode();
                return result + dataHash;
            }
            return result;
        }

        public String toString() {
            return "ActivityResultParameters(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ')';
        }
    }

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
