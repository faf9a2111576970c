/*
 * Inserts received content, such as a paste, into a TextView's editable text one clip item at a
 * time.
 */
package app.core.common.support.internal.misc;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ReceiveContentHandler implements ContentReceiver {
    @Override
    public ContentPayload onReceiveContent(View view, ContentPayload payload) {
        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        // A payload whose source is 2 is handed back unchanged to the caller.
        if (payload.content.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.content.getClip();
        int flags = payload.content.getFlags();
        // The view must be a TextView whose text is Editable; any other view makes these casts
        // throw.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            if ((flags & 1) != 0) {
                // Plain-text mode drops any styling spans.
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                // Without flag bit 1, items keep their styling spans.
                text = itemAt.coerceToStyledText(context);
            }
            if (text != null) {
                if (!inserted) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // The selection ends are ordered and clamped at 0. A backwards selection from
                    // 5 to 2 replaces the range 2 to 5, and a missing selection of -1 inserts at
                    // the start.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // The cursor is parked at the end of the selected range before the
                    // replacement, and later items are inserted at the selection end.
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, text);
                    inserted = true;
                } else {
                    // Each further item goes after a newline at the cursor.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        // Null is returned whether or not any item produced text.
        return null;
    }
}
