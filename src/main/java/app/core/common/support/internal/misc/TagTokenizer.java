/*
 * Splits WebVTT tag text held in a byte buffer into tokens. readNextToken skips whitespace and
 * block comments, then reads a run of letters, digits and '#', '-', '.', '_'. If that run is
 * empty, it consumes one byte as a single-character token. Every read advances the buffer's
 * position, so successive calls share that cursor.
 */
package app.core.common.support.internal.misc;

import java.util.regex.Pattern;

/** Tokenizer for web vtt tags. */
public final class TagTokenizer {
    public final ParsableBytes buffer;
    public final StringBuilder tokenBuilder;

    public TagTokenizer() {
        buffer = new ParsableBytes();
        tokenBuilder = new StringBuilder();
    }

    /**
     * Reads from the current position up to the first byte outside the token set and leaves the
     * position there, e.g. "c.red>" yields "c.red" and stops at '>'. It returns an empty string
     * when the first byte is not a token character.
     */
    public static String readToken(ParsableBytes webvttData, StringBuilder tokenBuilder) {
        tokenBuilder.setLength(0);
        int position = webvttData.position;
        boolean done = false;
        int limit = webvttData.limit;
        while (position < limit && !done) {
            char c = (char) webvttData.data[position];
            if ((c >= 'A' && c <= 'Z') || ((c >= 'a' && c <= 'z') || ((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                position++;
                tokenBuilder.append(c);
            } else {
                done = true;
            }
        }
        webvttData.skipBytes(position - webvttData.position);
        return tokenBuilder.toString();
    }

    /** Returns the next token, skipping any leading whitespace or webvtt comments. */
    public static String readNextToken(ParsableBytes webvttData, StringBuilder tokenBuilder) {
        skipWhitespace(webvttData);
        // Null only when skipping whitespace and comments used up every byte.
        if (webvttData.bytesLeft() == 0) {
            return null;
        }
        String readToken = readToken(webvttData, tokenBuilder);
        // An empty token means the next byte is punctuation such as '<' or '/'; it is returned
        // alone so each call advances by at least one byte.
        return !"".equals(readToken) ? readToken : "" + ((char) webvttData.readUnsignedByte());
    }

    public static void skipWhitespace(ParsableBytes parsableBytes) {
        boolean skipped = true;
        while (parsableBytes.bytesLeft() > 0 && skipped) {
            skipped = skipWhitespaceAndComments(parsableBytes);
        }
    }

    /**
     * Always moves the position past leading whitespace; returns true only when it also skipped a
     * comment.
     */
    private static boolean skipWhitespaceAndComments(ParsableBytes parsableBytes) {
        int position = parsableBytes.position;
        int limit = parsableBytes.limit;
        byte[] data = parsableBytes.data;
        int index = position;
        while (true) {
            if (index < limit) {
                char c = (char) data[index];
                if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                    index++;
                } else {
                    parsableBytes.skipBytes(index - parsableBytes.position);
                    if (index + 2 > limit || data[index] != 47) {
                        return false;
                    }
                    int commentStart = index + 1;
                    if (data[commentStart] != 42) {
                        return false;
                    }
                    // An unterminated comment runs to the end of the data.
                    int commentEnd = limit;
                    int scan = commentStart + 1;
                    while (true) {
                        int next = scan + 1;
                        if (next >= limit) {
                            break;
                        } else if (((char) data[scan]) != '*' || ((char) data[next]) != '/') {
                            scan = next;
                        } else {
                            commentEnd = next + 1;
                            break;
                        }
                    }
                    parsableBytes.skipBytes(commentEnd - parsableBytes.position);
                    return true;
                }
            } else {
                parsableBytes.skipBytes(index - parsableBytes.position);
                return false;
            }
        }
    }

    /**
     * Group 1 captures the quoted name, e.g. [voice="narrator"] yields narrator.
     */
    public static final Pattern VOICE_TAG_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
}
