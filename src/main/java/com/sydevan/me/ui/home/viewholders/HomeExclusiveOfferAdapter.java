/*
 * Home-screen holder, despite its name, that shows a header and a horizontal slider of media. Each
 * bind replaces the slider adapter and layout manager with new ones and submits the widget's
 * media. The item decoration and snap helper are added on the first bind only. Taps on a slide
 * come back through onAction and reach the HomeFragment view model through the listener, which
 * must be a HomeFragmentCallbacks holding a HomeFragment.
 */
package com.sydevan.me.ui.home.viewholders;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.adapter.HomeImageSliderAdapter;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.ExclusiveOfferScrollReset;
import app.core.common.support.internal.misc.ImageLoader;
import lib.app.core.shared.common.util.HomeFragmentCallbacks;
import lib.app.core.shared.common.util.ImageRequestManager;
import lib.app.core.shared.common.util.ImageSliderListener;
import lib.app.core.shared.common.util.SliderItemDecoration;
import lib.app.core.shared.common.util.SliderSnapHelper;

public class HomeExclusiveOfferAdapter extends BaseViewHolder implements ImageSliderListener {


  @BindView(R.id.tv_header)
  public AppCompatTextView tvHeader;
  @BindView(R.id.rv)
  public RecyclerView rv;

  public SliderSnapHelper snapHelper;
  public HomeImageSliderAdapter imageAdapter;
  public LinearLayoutManager layoutManager;


  /**
   * Also used to reach the home fragment; onAction casts it.
   */
  public OfferListener listener;

  public HomeExclusiveOfferAdapter(View itemView, OfferListener listener) {
    super(itemView);
    this.listener = listener;

    // bind relies on tvHeader and rv, which this call fills.
    ButterKnife.bind(this, itemView);

  }

  @Override
  public void bind(HomeWidgets widgets, List<Object> list) {

    // widgets and its jsonData must be non-null, because nothing here guards them.
    tvHeader.setText(widgets.jsonData.getTitle());

    List<Medium> mediums = widgets.jsonData.getMedia();
    boolean rtl = AppPreferences.getInstance().isRtl();

    // The old adapter receives an empty list before it is dropped, and a new one is built below.
    if (imageAdapter != null) {
      imageAdapter.submitList(new ArrayList<>());
      imageAdapter = null;
    }
    ImageRequestManager requestManager;
    // A fresh request manager tied to rv is made on every bind.
    requestManager = new ImageRequestManager(ImageLoader.with(rv));


    imageAdapter = new HomeImageSliderAdapter(this, requestManager);


    // A new horizontal, non-reversed layout manager is set on each bind.
    layoutManager = new LinearLayoutManager(
        itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
    rv.setLayoutManager(layoutManager);
    // The decoration and snap helper are attached only once per holder.
    if (snapHelper == null) {
      // addItemDecoration appends, so adding it on every bind would stack the spacing. The rtl
      // value kept by the decoration is the one read on the first bind.
      rv.addItemDecoration(new SliderItemDecoration(false, rtl));
      snapHelper = new SliderSnapHelper();
      snapHelper.attachToRecyclerView(rv);

    }


    imageAdapter.submitList(mediums);
    rv.setAdapter(imageAdapter);
    // In right-to-left mode, an ExclusiveOfferScrollReset for this holder is posted to run 500 ms
    // later through a Handler on the current thread, after the adapter is set.
    if (rtl)
      new Handler().postDelayed(new ExclusiveOfferScrollReset(this), 500);

  }

  /**
   * A tapped slide runs its medium's action on the home screen.
   */
  @Override
  public void onAction(Medium medium) {
    ((HomeFragment) ((HomeFragmentCallbacks) listener).fragment).viewModel.onMediumClicked(medium);
  }

  /**
   * Marker type with no methods; onAction casts the stored listener to HomeFragmentCallbacks.
   */
  public interface OfferListener {
  }

}
