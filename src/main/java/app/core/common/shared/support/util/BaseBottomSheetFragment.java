package app.core.common.shared.support.util;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
