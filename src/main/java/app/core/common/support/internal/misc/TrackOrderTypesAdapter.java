/*
 * Shows the steps of tracking an order, one row per string in dataSet. Each bound row shows the
 * string as its title, a step label formatted from string resources, and an icon chosen by
 * position.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.TrackOrderTypesViewHolder;
import com.ph.egypt.R;

import java.util.List;

public class TrackOrderTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<String> dataSet;

  public TrackOrderTypesAdapter(List<String> data) {
    this.dataSet = data;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Rows of any other holder type are left as they are; onCreateViewHolder only creates
    // TrackOrderTypesViewHolder.
    if (holder instanceof TrackOrderTypesViewHolder) {
      TrackOrderTypesViewHolder h = (TrackOrderTypesViewHolder) holder;
      String title = dataSet.get(position);
      h.tvServiceMode.setText(title);
      h.tvSteps.setText(String.format(h.tvSteps.getContext().getString(R.string.curb_side_formate_track_order),
        h.tvSteps.getContext().getString(R.string.step), position + 1));
      switch (position) {
        case 0:
          h.ivServiceMode.setImageResource(R.drawable.ic_way_track_order_way);
          break;
        case 1:
          h.ivServiceMode.setImageResource(R.drawable.ic_parking_track_order_way);
          break;
        case 2:
          h.ivServiceMode.setImageResource(R.drawable.ic_call_track_order_way);
          break;
        case 3:
          h.ivServiceMode.setImageResource(R.drawable.ic_talking);
          break;
        case 4:
          h.ivServiceMode.setImageResource(R.drawable.ic_curbside_new);
          break;
        default:
          // Positions 5 and above get resource 0, which clears the image so a recycled row does
          // not keep another row's icon.
          h.ivServiceMode.setImageResource(0);
          break;
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = ViewUtils.inflateView(parent, R.layout.adapter_track_order_way_of_order, parent, false);
    return new TrackOrderTypesViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return dataSet.size();
  }
}
