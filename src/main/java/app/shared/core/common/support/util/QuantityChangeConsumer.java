/*
 * Keeps a bundle's saved selection in step with one stepper's quantity events. A regular bundle
 * with limits nudges each sibling stepper toward them and copies every stepper's quantity into its
 * link. Without limits, only this stepper's link changes. An add-on bundle updates this link's
 * selected flag and quantity.
 */
package app.shared.core.common.support.util;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;

import app.core.common.support.internal.misc.ErrorConsumer;

/**
 * Handles a quantity change from one bundle stepper. It writes the resulting selection quantities
 * into stepperGroup.previousOptions, then republishes them.
 */
public final class QuantityChangeConsumer implements ErrorConsumer {
    /**
     * The group whose child rows hold the steppers. Its previousOptions link list is written by
     * child index, so its order and length must match the children.
     */
    public final CustomStepperGroup stepperGroup;
    /**
     * Supplies only isAddon and the limits; every value written goes to
     * stepperGroup.previousOptions instead.
     */
    public final BundleProductOptions bundleOptions;
    /**
     * The stepper that fired; its parent row is how the loop tells which row to leave alone.
     */
    public final AddOnsStepperView stepperView;
    /**
     * Index of this stepper's link, used only when there are no limits and for add-ons.
     */
    public final int position;

    @Override
    public final void accept(Object value) {
        // The value must be an Event holding a QuantityChange, or the casts throw
        // ClassCastException.
        Event event = (Event) value;
        // Events already handled are skipped, so a replayed event is not applied twice.
        if (event != null && !event.isAlreadyHandled()) {
            QuantityChange change = (QuantityChange) event.getData();
            // Any isAddon value other than 1 takes the regular-bundle path.
            if (bundleOptions.getIsAddon() != 1) {
                int maximumQty = bundleOptions.getMaximumQty();
                int minimumQty = bundleOptions.getMinimumQty();
                // This quantity is unboxed in the sums below, so it must not be null when limits
                // apply.
                Integer quantity = change.getQuantity();
                // Both limits at zero mean no limits, so sibling steppers are left alone.
                if (minimumQty != 0 || maximumQty != 0) {
                    // The changed stepper's row, compared by identity with each group child.
                    ConstraintLayout parent = (ConstraintLayout) stepperView.getParent();

                    // Keep the other steppers within the bundle's quantity limits
                    for (int index = 0; index < this.stepperGroup.getChildCount(); index++) {
                        AddOnsStepperView childStepper;
                        // Each row keeps its stepper at child index 2. The changed stepper's own
                        // row is not adjusted.
                        if (this.stepperGroup.getChildAt(index) != parent) {
                            ConstraintLayout child = (ConstraintLayout) this.stepperGroup.getChildAt(index);
                            childStepper = (AddOnsStepperView) child.getChildAt(2);
                            int childQuantity = childStepper.getQuantity();
                            int total = quantity + childQuantity;
                            // Example: min 2, max 4, this stepper at 3 and a sibling at 2 gives 5,
                            // so the sibling drops by one to 1. A total equal to a limit changes
                            // nothing.
                            if (total <= minimumQty || total >= maximumQty) {
                                // Example: min 4, max 6, this stepper at 1 and a sibling at 2 give
                                // 3, so the sibling is raised to 4 − 1 = 3. A sibling drops by at
                                // most one per change, so a total far above the maximum can stay
                                // above it.
                                if (total > maximumQty) {
                                    childStepper.setQuantity(childStepper.getQuantity() - 1);
                                } else if (total < minimumQty) {
                                    childStepper.setQuantity(minimumQty - quantity);
                                }
                            }
                        } else {
                            // The changed row is not adjusted, but its stepper is still read, so
                            // its link gets the new quantity.
                            childStepper = (AddOnsStepperView) ((ConstraintLayout) this.stepperGroup.getChildAt(index)).getChildAt(2);
                        }

                        ((ProductLinks) this.stepperGroup.previousOptions.getProductLinksList().get(index)).setSelectionQty(childStepper.getQuantity());
                    }
                } else {
                    ((ProductLinks) this.stepperGroup.previousOptions.getProductLinksList().get(position)).setSelectionQty(quantity);
                }
            } else {
                // For add-ons only the link at position changes, and it counts as selected when
                // the quantity is positive.
                if (change.getQuantity() > 0) {
                    ((ProductLinks) this.stepperGroup.previousOptions.getProductLinksList().get(position)).setSelected(1);
                } else {
                    ((ProductLinks) this.stepperGroup.previousOptions.getProductLinksList().get(position)).setSelected(0);
                }

                ((ProductLinks) this.stepperGroup.previousOptions.getProductLinksList().get(position)).setSelectionQty(change.getQuantity());
                BundleProductOptions options = this.stepperGroup.previousOptions;
                options.setProductLinksList(options.getProductLinksList());
            }

            // Published in both branches so observers see the updated options.
            this.stepperGroup.stepperGroupLiveData.setValue(this.stepperGroup.previousOptions);
        }

    }

    /**
     * All four values are kept as given. position is not range-checked, so an index outside the
     * link list fails on the first event that uses it.
     */
    public QuantityChangeConsumer(CustomStepperGroup stepperGroup, BundleProductOptions bundleOptions,
                                  AddOnsStepperView stepperView, int position) {
        this.stepperGroup = stepperGroup;
        this.bundleOptions = bundleOptions;
        this.stepperView = stepperView;
        this.position = position;
    }
}
