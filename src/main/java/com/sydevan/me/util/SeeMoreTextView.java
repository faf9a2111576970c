/*
 * Keeps the full text apart from what is shown; every setter and each tap recomputes the shown
 * text through show.
 */
package com.sydevan.me.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows only its first characters with "... See more" until tapped; tapped again it
 * shows "See less" and folds back.
 */
public class SeeMoreTextView extends AppCompatTextView {

    private static final String SEE_MORE = "... See more";
    private static final String SEE_LESS = " See less";

    private String content = "";
    /**
     * Until this is set, nothing is folded and taps do nothing.
     */
    private int textMaxLength = Integer.MAX_VALUE;
    private boolean expanded;

    public SeeMoreTextView(Context context) {
        this(context, null);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // Text that fits within the limit ignores taps, so expanded cannot flip for it.
            if (content.length() > textMaxLength) {
                expanded = !expanded;
                show();
            }
        });
    }

    /** How many characters are shown while folded. */
    public void setTextMaxLength(int textMaxLength) {
        this.textMaxLength = textMaxLength;
        show();
    }

    public void setContent(String text, boolean expanded) {
        this.content = text == null ? "" : text;
        this.expanded = expanded;
        show();
    }

    /**
     * Same as setContent.
     */
    public void setSeeMoreText(String text, boolean expanded) {
        setContent(text, expanded);
    }

    private void show() {
        // Example: a limit of 10 and a 25-character text show the first 10 characters plus "...
        // See more" when folded, or all 25 plus " See less" when expanded; a limit of 25 or more
        // shows the text alone.
        if (content.length() <= textMaxLength) {
            setText(content);
        } else if (expanded) {
            setText(content + SEE_LESS);
        } else {
            setText(content.substring(0, textMaxLength) + SEE_MORE);
        }
    }
}
