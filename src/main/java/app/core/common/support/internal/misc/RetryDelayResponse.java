/*
 * Reads the wait before the next request from a JSON object. It takes the first
 * nextRequestWaitMillis field and skips all other fields.
 */
package app.core.common.support.internal.misc;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class RetryDelayResponse {
    public abstract long getNextRequestWaitMillis();

    public static RetryDelayResponse parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // A quoted number is parsed with Long.parseLong, so a non-numeric string
                    // throws NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new WaitTimeLogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new WaitTimeLogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // Reaching the end of the object without the field is an error, not a default.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader on every path also closes the Reader that was passed in.
            jsonReader.close();
        }
    }
}
