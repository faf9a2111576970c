/*
 * Abstract data-binding class that keeps direct references to an order summary layout's buttons,
 * item list and text views. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding, then stores each view once. A concrete subclass supplies the actual
 * bindings.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderSummaryBinding extends ViewDataBinding {

  public static final int BINDING_VERSION = 0;

  public final AppCompatButton confirmButton;

  public final AppCompatButton cancelButton;

  public final RecyclerView itemsRecycler;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public OrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatButton cancelButton, RecyclerView itemsRecycler,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText) {
    // The base class must be built before the final view fields are assigned. After that, the
    // fields can never point to other views.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.itemsRecycler = itemsRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }
}
