/*
 * Closes a countdown sheet when a view is clicked. The timer is cancelled first, so no tick or
 * finish can run after the sheet is dismissed. Then the static MethodSerializable.currentSheet is
 * dismissed, and s1(false) is called on the callback's owner only when that owner's list is
 * non-empty. The callback must be an im0, or the cast throws.
 */
package app.core.common.support.internal.misc;

import android.os.CountDownTimer;
import android.view.View;

import com.sydevan.me.data.model.MethodsData;

import java.util.List;

public class DismissClickListener implements View.OnClickListener {
    public final MethodSerializable.PickupMarker callback;
    public final CountDownTimer timer;

    public DismissClickListener(CountDownTimer countDownTimer, MethodSerializable.PickupMarker pickupMarker) {
        this.timer = countDownTimer;
        this.callback = pickupMarker;
    }

    @Override
    public void onClick(View view) {
        this.timer.cancel();
        MethodSerializable.currentSheet.dismiss();
        im0 listener = (im0) this.callback;
        List<MethodsData> list = listener.a.l;
        if (list != null && list.size() > 0) {
            listener.a.s1(false);
        }
    }
}
