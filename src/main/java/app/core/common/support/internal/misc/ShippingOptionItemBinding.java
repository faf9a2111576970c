package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for a shipping option row, keeping references to its root layout, icon, radio
 * button, and title and subtitle text views.
 */
public abstract class ShippingOptionItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final AppCompatImageView iconView;
  public final AppCompatRadioButton radioButton;
  public final ConstraintLayout rootLayout;
  public final AppCompatTextView subtitleView;
  public final AppCompatTextView titleView;

  public ShippingOptionItemBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout, AppCompatRadioButton appCompatRadioButton, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
    // The first three arguments go to ViewDataBinding unchanged as binding component, root view
    // and local field count; the rest are the row's views.
    super(obj, view, i);
    this.rootLayout = constraintLayout;
    this.iconView = appCompatImageView;
    this.radioButton = appCompatRadioButton;
    this.titleView = appCompatTextView;
    this.subtitleView = appCompatTextView2;
  }
}
