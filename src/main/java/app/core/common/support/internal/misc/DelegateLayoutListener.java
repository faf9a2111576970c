/*
 * Implements ContentFrameLayout.a and holds the AppCompatDelegateImpl passed at construction; it
 * declares no further behaviour.
 */
package app.core.common.support.internal.misc;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ContentFrameLayout;

public class DelegateLayoutListener implements ContentFrameLayout.a {

  public final AppCompatDelegateImpl delegate;

  public DelegateLayoutListener(AppCompatDelegateImpl delegate) {
    this.delegate = delegate;
  }
}
