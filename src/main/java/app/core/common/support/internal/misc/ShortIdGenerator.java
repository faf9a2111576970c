/*
 * Makes a 22-character URL-safe Base64 id from a random UUID. The 16 UUID bytes plus a copy of the
 * first byte are encoded, with the first byte's high four bits replaced by the fixed pattern 0111.
 */
package app.core.common.support.internal.misc;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class ShortIdGenerator {

    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    public String generateId() {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = new byte[17];
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());

        byte[] uuidBytesPlusOne = bb.array();
        uuidBytesPlusOne[16] = uuidBytesPlusOne[0];                 //keep the original first byte at the end
        uuidBytesPlusOne[0] = (byte) ((VERSION_MASK & uuidBytesPlusOne[0]) | VERSION_BITS);    //inject version bits with masking first 4 bits
        // 17 bytes encode to 23 characters; keeping 22 keeps 132 bits, so the copied byte's high
        // four bits survive and its low four stay in the first byte.
        String shortId = new String(Base64.encode(uuidBytesPlusOne, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset());
        return shortId.substring(0, 22);    //return first 22 characters
    }
}
