package app.core.common.support.shared.util;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A fragment shown as a bottom sheet (the material library's, under the name the app uses).
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
}
