/*
 * Resets the autocomplete popup when it closes. It sets the current query to the text "null" and
 * tells an optional visibility listener that the popup is hidden. It reads the input text with
 * isUpdatingText raised, then clears the suggestion adapter.
 */
package app.core.common.support.internal.misc;

import android.widget.PopupWindow;

import java.util.Objects;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  public final AutoCompletePopup popup;

  public PopupDismissListener(AutoCompletePopup autoCompletePopup) {
    this.popup = autoCompletePopup;
  }

  @Override
  public final void onDismiss() {
    AutoCompletePopup popup = this.popup;
    popup.currentQuery = "null";
    PopupVisibilityListener visibilityListener = popup.visibilityListener;
    // A present listener is cast to PopupVisibilityHandler, so it must be of that type.
    if (visibilityListener != null) {
      ((PopupVisibilityHandler) visibilityListener).onVisibilityChanged(false);
    }
    // the flag is raised while the text is read and then restored to its previous value
    boolean wasUpdatingText = popup.isUpdatingText;
    popup.isUpdatingText = true;
    TextFilter textFilter = popup.textFilter;
    popup.inputView.getText();
    Objects.requireNonNull((AutoCompletePopup.DefaultTextFilter) textFilter);
    popup.isUpdatingText = wasUpdatingText;
    PopupAdapter popupAdapter = popup.adapter;
    Objects.requireNonNull(popupAdapter);
    SuggestionAdapter suggestionAdapter = (SuggestionAdapter) popupAdapter;
    // Dropping both the items and the selection leaves no suggestion from the previous query in
    // the adapter.
    suggestionAdapter.items = null;
    suggestionAdapter.selection = null;
  }
}
