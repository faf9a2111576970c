/*
 * Empty holder that satisfies the slider listener type and passes a null item view to its
 * superclass.
 */
package com.sydevan.me.ui.home.viewholders;

import app.core.common.support.internal.misc.BaseViewHolder;
import lib.app.core.shared.common.util.ImageSliderListener;

public class ExclusiveViewHolder extends BaseViewHolder implements ImageSliderListener {

  protected ExclusiveViewHolder() {
    super(null);
  }

}
