package app.core.common.support.internal.misc;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses an item from a {@link JSONObject}. */
public interface JsonItemParser {
  /**
   * Throws JSONException when the object cannot be read as an item.
   */
  ParsedItem parse(JsonContext context, JSONObject serialized) throws JSONException;
}
