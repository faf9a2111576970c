/*
 * Shows the available service modes as a horizontal row of items. Each item gets a width based on
 * the screen width, a localized label and an icon chosen from the mode's type string. A click
 * listener is attached to the label. The click listener interface is kept on the adapter and
 * handed to each view holder.
 */
package app.core.common.support.internal.misc;

import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.PickupDrawerViewHolder;
import com.ph.egypt.R;

import java.util.List;

public class PickupModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PickupModeClickListener listener;
    public List<AddressSubType> modes;

    /** Told the mode the user picked. */
    public interface PickupModeClickListener {
        void onModeSelected(AddressSubType addressSubType);
    }

    public PickupModeAdapter(List<AddressSubType> list, PickupModeClickListener listener) {
        this.modes = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.modes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof PickupDrawerViewHolder) {
            PickupDrawerViewHolder pickupDrawerViewHolder = (PickupDrawerViewHolder) holder;
            AddressSubType addressSubType = this.modes.get(i);
            int size = this.modes.size();
            ViewGroup.LayoutParams layoutParams = pickupDrawerViewHolder.view.getLayoutParams();
            // "window" is the WindowManager service name, and getSize returns the display size in
            // pixels.
            Display defaultDisplay = ((WindowManager) pickupDrawerViewHolder.view.getContext().getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // At most three items share the screen width, so more modes scroll. For example, 1080
            // px with 2 modes gives 540 each, and with 5 modes gives 360 each. Binding never runs
            // with zero items, so there is no division by zero.
            layoutParams.width = point.x / Math.min(size, 3);
            pickupDrawerViewHolder.rbServiceMode.setText(addressSubType.getLocalizedName());
            String type = addressSubType.getType();
            int mode;
            // A switch on a String throws NullPointerException if getType returns null.
            switch (type) {
                case "STORE":
                    mode = 0;
                    break;
                case "DRIVETHRU":
                    mode = 1;
                    break;
                case "DELIVERY":
                    mode = 2;
                    break;
                case "CARHOP":
                    mode = 3;
                    break;
                case "DINEIN":
                    mode = 4;
                    break;
                default:
                    mode = -1;
                    break;
            }
            int iconRes = 0;
            // STORE and DRIVETHRU share the pickup icon. An unrecognised type keeps iconRes 0.
            switch (mode) {
                case 0:
                case 1:
                    iconRes = R.drawable.ic_pickup_modes;
                    break;
                case 2:
                    iconRes = R.drawable.ic_delivery_modes;
                    break;
                case 3:
                    iconRes = R.drawable.ic_curbside_modes;
                    break;
                case 4:
                    iconRes = R.drawable.ic_dinein_modes;
                    break;
            }
            pickupDrawerViewHolder.ivServiceMode.setImageResource(iconRes);
            pickupDrawerViewHolder.rbServiceMode.setOnClickListener(new ServiceModeClickListener(pickupDrawerViewHolder, addressSubType));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The adapter itself is passed to the holder.
        return new PickupDrawerViewHolder(ViewUtils.inflateView(viewGroup, R.layout.adapter_deal_drawer_pickup_view, viewGroup, false), this);
    }
}
