/*
 * Runs after each edit of the watched text. It shows the fragment's clear button only while the
 * trimmed text is non-empty, and it asks locationHelper for predictions only when searchMode is 1,
 * the text has at least three characters and a helper exists.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches places as the user types in the delivery screen's search box: the clear button shows
 * while there is text, and from three letters on the place suggestions are asked for.
 */
public class SearchTextWatcher implements TextWatcher {
    public final LocationFragment fragment;

    public SearchTextWatcher(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so "ab " (two letters) starts nothing, while " abc" becomes
        // "abc" and is searched.
        String text = s.toString().trim();
        fragment.ivCross.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        // Text put there by the code (a picked suggestion, a cleared box) starts no search.
        if (fragment.searchMode == 1 && text.length() >= 3 && fragment.locationHelper != null) {
            fragment.locationHelper.findPredictions(text);
        }
    }
}
