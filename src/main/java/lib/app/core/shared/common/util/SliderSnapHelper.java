package lib.app.core.shared.common.util;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Stops the home image slider on one whole slide at a time.
 */
public final class SliderSnapHelper extends PagerSnapHelper {
}
