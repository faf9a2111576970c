/*
 * Turns a value into an OkHttp request body. A Gson JsonWriter writes the value through the type
 * adapter into an in-memory buffer as UTF-8, and the buffered bytes become a body tagged as UTF-8
 * JSON.
 */
package app.core.common.support.internal.misc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GsonRequestBodyConverter<T> implements BodyConverter {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        DataBuffer buffer = new DataBuffer();
        JsonWriter newJsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(new BufferOutputStream(buffer), UTF_8));
        this.adapter.write(newJsonWriter, (T) value);
        // Closing the writer flushes the OutputStreamWriter's pending characters into the buffer,
        // so the byte string read next holds the complete JSON.
        newJsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
