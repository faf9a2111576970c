/*
 * Turns runs of bytes, digits and text into PDF417 codewords, each appended to a StringBuilder as
 * one char holding the codeword's value. Byte and numeric compaction convert fixed-size groups to
 * base 900. Text compaction walks the input through four sub-modes, emits latch and shift values
 * as it goes, then packs pairs of those values into single codewords. The static initializer
 * builds the reverse tables mixedIndex and punctIndex from the two alphabets, and the character
 * tests and text encoder read those tables. The caller carries the text sub-mode from one call to
 * the next through the value encodeTextCompaction returns.
 */
package app.core.common.support.internal.misc;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Compaction {
    public static final byte[] mixedAlphabet = {};
    public static final byte[] punctAlphabet = {};
    /**
     * Reverse lookup indexed by character code, giving that character's position in its alphabet
     * or -1 when absent; codes 128 and above fall outside the array and throw.
     */
    public static final byte[] mixedIndex = new byte[128];
    public static final byte[] punctIndex = new byte[128];
    public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

    static {
        // Filling with -1 first makes every unmapped code read as absent; only positive bytes are
        // mapped, so a zero entry never sets a slot.
        Arrays.fill(mixedIndex, (byte) -1);
        for (int index = 0; index < mixedAlphabet.length; index++) {
            final byte b = mixedAlphabet[index];
            if (b > 0) {
                mixedIndex[b] = (byte) index;
            }
        }
        Arrays.fill(punctIndex, (byte) -1);
        for (int index = 0; index < punctAlphabet.length; index++) {
            final byte b = punctAlphabet[index];
            if (b > 0) {
                punctIndex[b] = (byte) index;
            }
        }
    }

    // Byte compaction: every six bytes become five base-900 codewords, the rest is written one byte per codeword
    public static void appendByteCompaction(byte[] input, int startIndex, int length, int codeWordCount, StringBuilder builder) {
        // A lone byte with no codewords before it is prefixed with 913; otherwise 924 goes first
        // when the length is a multiple of six and 901 when it is not.
        if (length == 1 && codeWordCount == 0) {
            builder.append('\u0391');
        } else {
            if (length % 6 == 0) {
                builder.append('\u039c');
            } else {
                builder.append('\u0385');
            }
        }

        int index = startIndex;
        if (length >= 6) {
            // Six bytes are 48 bits, which is below 900^5, so five base-900 digits always hold a
            // group and a long carries it without overflow.
            char[] codeArray = new char[5];
            while (startIndex + length - index >= 6) {
                long value = 0;
                for (int i = 0; i < 6; i++) {
                    value = (value << 8) + (input[index + i] & 0xff);
                }

                // Digits come out least significant first and are appended in reverse; for
                // example, length 8 gives one group of five codewords, then two raw bytes, after
                // prefix 901.
                for (int j = 0; j < 5; j++) {
                    codeArray[j] = (char) (value % 900);
                    value /= 900;
                }

                for (int k = 4; k >= 0; k--) {
                    builder.append(codeArray[k]);
                }
                index += 6;
            }
        }

        // The leftover bytes, fewer than six, go out unchanged as one codeword each, valued 0 to
        // 255.
        for (int i = index; i < startIndex + length; i++) {
            builder.append((char) (input[i] & 0xff));
        }
    }

    // Numeric compaction: groups of up to 44 digits, prefixed with "1", converted to base 900
    public static void appendNumericCompaction(String input, int startIndex, int length, StringBuilder builder) {
        StringBuilder tmp = new StringBuilder(length / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger num0 = BigInteger.valueOf(0);
        int index = 0;
        while (index < length) {
            tmp.setLength(0);
            int len = Math.min(44, length - index);

            // The leading 1 keeps leading zeros, so "007" becomes 1007 = 1*900+107 and yields
            // codewords 1 and 107; the substring must be digits only or BigInteger throws
            // NumberFormatException, and 90 digits split into groups of 44, 44 and 2.
            String part = '1' + input.substring(startIndex + index, startIndex + index + len);
            BigInteger bigint = new BigInteger(part);
            do {
                tmp.append((char) bigint.mod(num900).intValue());
                bigint = bigint.divide(num900);
            } while (!bigint.equals(num0));

            // tmp was filled least significant first, so it is copied out backwards.
            for (int i = tmp.length() - 1; i >= 0; i--) {
                builder.append(tmp.charAt(i));
            }
            index += len;
        }
    }

    /**
     * Reads at least one character before checking count, so count must be 1 or more, and each
     * character must be below 128 because it indexes the lookup tables; returns the sub-mode in
     * force at the end.
     */
    public static int encodeTextCompaction(final CharSequence input, final int startPos, final int count, final StringBuilder output, int initialSubmode) {
        final byte[] textSubModesChar = punctIndex;
        // 0 - Alpha (upper case), 1 - Lower, 2 - Mixed, 3 - Punctuation
        int submode = initialSubmode;
        final StringBuilder tmp = new StringBuilder(count);
        int i = 0;
        while (true) {
            // A continue re-examines the same character in the new sub-mode without advancing i;
            // only a break reaches the increment.
            final int fullChar = input.charAt(startPos + i);
            switch (submode) {
                case 0:
                    if (isUpperChar((char) fullChar)) {
                        // isUpperChar and isLowerChar both accept space, which takes value 26 in
                        // either mode.
                        if (fullChar == ' ') {
                            tmp.append('\u001a');
                        } else {
                            // A to Z become 0 to 25.
                            tmp.append((char) (fullChar - 65));
                        }
                    } else if (isLowerChar((char) fullChar)) {
                        tmp.append('\u001b'); // switch to SUBMODE_LOWER
                        submode = 1;
                        continue;
                    } else if (isMixedChar((char) fullChar)) {
                        tmp.append('\u001c'); // switch to SUBMODE_MIXED
                        submode = 2;
                        continue;
                    } else {
                        tmp.append('\u001d'); // Shift_1 Punctuation
                        tmp.append((char) textSubModesChar[fullChar]);
                    }
                    break;
                case 1:
                    if (isLowerChar((char) fullChar)) {
                        if (fullChar == ' ') {
                            tmp.append('\u001a');
                        } else {
                            tmp.append((char) (fullChar - 97));
                        }
                    } else if (isUpperChar((char) fullChar)) {
                        // A one-character shift: the upper-case letter is written and the mode
                        // stays lower.
                        tmp.append('\u001b'); // shift to SUBMODE_ALPHA
                        tmp.append((char) (fullChar - 65));
                        break;
                    } else if (isMixedChar((char) fullChar)) {
                        tmp.append('\u001c'); // switch to SUBMODE_MIXED
                        submode = 2;
                        continue;
                    } else {
                        tmp.append('\u001d'); // Shift_1 Punctuation
                        tmp.append((char) textSubModesChar[fullChar]);
                    }
                    break;
                case 2:
                    if (isMixedChar((char) fullChar)) {
                        tmp.append((char) mixedIndex[fullChar]);
                    } else if (isUpperChar((char) fullChar)) {
                        tmp.append('\u001c'); // switch to SUBMODE_ALPHA
                        submode = 0;
                        continue;
                    } else if (isLowerChar((char) fullChar)) {
                        tmp.append('\u001b'); // switch to SUBMODE_LOWER
                        submode = 1;
                        continue;
                    } else if (startPos + i + 1 < count && textSubModesChar[input.charAt(startPos + i + 1)] != -1) {
                        submode = 3; // switch to SUBMODE_PUNCTUATION
                        tmp.append('\u0019');
                        continue;
                    } else {
                        tmp.append('\u001d'); // Shift_1 Punctuation
                        tmp.append((char) textSubModesChar[fullChar]);
                    }
                    break;
                default: // 3.
                    // A character missing from the punctuation table ends the latch: 29 is
                    // written, the mode returns to alpha and the character is re-examined.
                    if (textSubModesChar[fullChar] != -1) {
                        tmp.append((char) textSubModesChar[fullChar]);
                        break;
                    }
                    tmp.append('\u001d'); // return to SUBMODE_ALPHA
                    submode = 0;
                    continue;
            }

            i++;
            if (i >= count) {
                break;
            }
        }
        // Pack two sub-mode values into one codeword
        char h = 0;
        final int len = tmp.length();
        int k;
        // Even positions hold a value and odd positions combine it as h*30+value; values 1 and 27
        // give codeword 57.
        for (k = 0; k < len; k++) {
            boolean odd = (k % 2) != 0;
            if (odd) {
                h = (char) ((h * 30) + tmp.charAt(k));
                output.append(h);
            } else {
                h = tmp.charAt(k);
            }
        }
        // An odd count leaves one value unpaired, padded with 29, so a single value 1 gives 59.
        if ((len % 2) != 0) {
            output.append((char) ((h * 30) + 29)); // Shift_1
        }
        return submode;
    }

    public static boolean isMixedChar(char c) {
        return mixedIndex[c] != -1;
    }

    public static boolean isLowerChar(char c) {
        // Space counts as both lower and upper, so neither mode has to switch for it.
        return c == ' ' || c >= 'a' && c <= 'z';
    }

    public static boolean isUpperChar(char c) {
        return c == ' ' || c >= 'A' && c <= 'Z';
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
