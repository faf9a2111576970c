/*
 * Click handler that stops the countdown, closes the current sheet, flags the checkout fragment's
 * order as not placed and shows a non-cancelable notice dialog. The listener has to be a
 * CheckoutMarker, because its fragment supplies the activity and the three strings. The new dialog
 * is kept in the static DialogFactory.noStoreDialog field, which the later steps read back.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

public final class NoStoreDialogClickListener implements View.OnClickListener {

    public final CountDownTimer timer;
    public final DialogFactory.PickupMarker listener;

    public NoStoreDialogClickListener(CountDownTimer timer, DialogFactory.PickupMarker listener) {
        this.timer = timer;
        this.listener = listener;
    }

    public final void onClick(View view) {
        CountDownTimer timer = this.timer;
        DialogFactory.PickupMarker listener = this.listener;
        // Cancelling first stops the timer from ticking or finishing while the sheet is being
        // replaced.
        timer.cancel();
        DialogFactory.currentSheet.dismiss();
        // Any other PickupMarker implementation makes this cast throw ClassCastException.
        CheckoutMarker marker = (CheckoutMarker) listener;
        CheckOutFragment fragment = marker.fragment;
        fragment.orderNotPlaced = true;
        FragmentActivityCompat activity = fragment.getActivity();
        String header = marker.fragment.getString(R.string.uh_oh);
        String message = marker.fragment.getString(R.string.your_order_has_not_been_placed);
        String buttonText = marker.fragment.getString(R.string.ok_got_it);
        (DialogFactory.noStoreDialog = new Dialog(activity)).setContentView(R.layout.dialog_view_no_store);
        Window window = DialogFactory.noStoreDialog.getWindow();
        WindowManager.LayoutParams params = ViewUtils.getWindowParams(0, window);
        // 17 is Gravity.CENTER, so the dialog sits in the middle of the screen.
        params.gravity = 17;
        // Width is 90% of screen width, e.g. 1080 px gives 972; height -2 is WRAP_CONTENT.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        params.height = -2;
        window.setAttributes(params);
        TextView messageView = (AppCompatTextView) DialogFactory.noStoreDialog.findViewById(R.id.tv_dialog_msg);
        Button positiveButton = (NeumorphButton) DialogFactory.noStoreDialog.findViewById(R.id.btn_positive);
        TextView negativeButton = (AppCompatTextView) DialogFactory.noStoreDialog.findViewById(R.id.btn_negative);
        ((AppCompatTextView) DialogFactory.noStoreDialog.findViewById(R.id.tv_dialog_header)).setText(header);
        messageView.setText(message);
        // 4 is View.INVISIBLE, so the negative button is hidden but keeps its place in the layout.
        negativeButton.setVisibility(4);
        positiveButton.setText(buttonText);
        positiveButton.setOnClickListener(GotItClickListener.INSTANCE);
        // Back presses and touches outside the dialog cannot close it.
        DialogFactory.noStoreDialog.setCancelable(false);
        DialogFactory.noStoreDialog.setCanceledOnTouchOutside(false);
        DialogFactory.noStoreDialog.show();
    }
}
