/*
 * Describes audio output capability as a sorted copy of supported encoding ids plus a maximum
 * channel count. Equality, hash code and text form all use just these two fields, so instances
 * built from the same encodings in any order are equal.
 */
package app.core.common.support.internal.misc;

import java.util.Arrays;

public final class AudioCapabilities {
    /**
     * Shared default built from the single encoding value 2 and a channel count of 2.
     */
    public static final AudioCapabilities DEFAULT_CAPABILITIES = new AudioCapabilities(new int[]{2}, 2);
    public final int maxChannelCount;
    public final int[] supportedEncodings;

    public AudioCapabilities(int[] encodings, int channelCount) {
        if (encodings != null) {
            // Copying before sorting leaves the caller's array untouched and makes input order
            // irrelevant: {5, 2} and {2, 5} both store {2, 5}.
            this.supportedEncodings = Arrays.copyOf(encodings, encodings.length);
            Arrays.sort(this.supportedEncodings);
        } else {
            // A null array becomes an empty one, so equals, hashCode and toString never see a null
            // array.
            this.supportedEncodings = new int[0];
        }
        this.maxChannelCount = channelCount;
    }

    public boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities other = (AudioCapabilities) obj;
        if (!Arrays.equals(this.supportedEncodings, other.supportedEncodings) || this.maxChannelCount != other.maxChannelCount) {
            equals = false;
        } else {
            equals = true;
        }
        return equals;
    }

    public int hashCode() {
        // Mixes the array hash with the channel count using multiplier 31, which stays consistent
        // with equals because both use the same two fields.
        return Arrays.hashCode(this.supportedEncodings) * 31 + this.maxChannelCount;
    }

    public String toString() {
        StringBuilder builder = ViewUtils.newStringBuilder("AudioCapabilities[maxChannelCount=");
        builder.append(this.maxChannelCount);
        builder.append(", supportedEncodings=");
        builder.append(Arrays.toString(this.supportedEncodings));
        builder.append("]");
        return builder.toString();
    }
}
