/*
 * Values captured for one view during a transition, plus the transitions involved. Two states are
 * equal when they share the same view instance and have equal value maps.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionState {

  /**
   * Leaves view null, and hashCode and toString dereference it, so a view must be assigned before
   * either is called.
   */
  @Deprecated
  public TransitionState() {

  }


  /**
   * The view whose values are captured.
   */
  public View view;

  /**
   * The captured values, keyed by name.
   */
  public final Map<String, Object> values = new HashMap<String, Object>();

  /**
   * Not part of equals or hashCode.
   */
  public final ArrayList<Transition> transitions = new ArrayList<>();

  public TransitionState(View view) {
    this.view = view;
  }
  @Override
  public boolean equals(Object other) {
    if (other instanceof TransitionState) {
      TransitionState that = (TransitionState) other;
      // The view is compared by identity, not with equals.
      return this.view == that.view && values.equals(that.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 31 * view.hashCode() + values.hashCode();
    return result;
  }

  @Override
  public String toString() {
    String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
    returnValue += "    view = " + view + "\n";
    returnValue += "    values:";
    for (String s : values.keySet()) {
      returnValue += "    " + s + ": " + values.get(s) + "\n";
    }
    return returnValue;
  }
}
