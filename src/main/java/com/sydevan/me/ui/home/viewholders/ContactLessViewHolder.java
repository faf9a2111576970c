/*
 * Shows the contact-less widget as a titled, horizontally scrolling list, using one
 * ContactLessAdapter built in the constructor. The same listener is kept here and given to the
 * adapter, which is how item taps reach the home screen. Each bind sorts the widget's media,
 * replaces the adapter's items and redraws the whole list. The end label is always hidden, and the
 * title icon is shown only when its URL is not empty.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.ph.egypt.R;

import java.util.Collections;
import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.ContactLessAdapter;
import app.common.MediaOrderComparator;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

public class ContactLessViewHolder extends BaseViewHolder {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_end)
    public AppCompatTextView tvEnd;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_fire_icon)
    public AppCompatImageView ivTitleIcon;

    public final ContactLessListener listener;
    public ContactLessAdapter adapter;

    public ContactLessViewHolder(View itemView, ContactLessListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // The row and its list both use the create_profile_back theme color, so the list has no
        // visible edge against the row.
        itemView.setBackgroundColor(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.create_profile_back));
        rv.setBackgroundColor(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.create_profile_back));
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ContactLessAdapter(listener);
        rv.setAdapter(adapter);
        ViewGroup.MarginLayoutParams layoutParams;
        // The cast requires tvTitle to sit inside a ConstraintLayout. Margins are set once here
        // and are not reapplied on bind.
        layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        // setMargins zeroes left, right and bottom and puts 12dp on top; setMarginStart then adds
        // 12dp on the start side.
        layoutParams.setMargins(0, tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen._12dp), 0, 0);
        layoutParams.setMarginStart(tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen._12dp));
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        tvEnd.setVisibility(View.GONE);
        tvTitle.setText(widgets.jsonData.getTitle());
        ContactLessAdapter adapter = this.adapter;
        List media = widgets.jsonData.getMedia();
        // Clearing before adding replaces the old widget's items, so a recycled holder never shows
        // items from an earlier bind. Null media leaves the list empty.
        adapter.items.clear();
        if (media != null) {
            // The sort happens in place on the widget's own media list, so its order changes for
            // every other user of that list too.
            Collections.sort(media, MediaOrderComparator.INSTANCE);
            adapter.items.addAll(media);
        }
        // A full refresh is used because the whole item list may have changed.
        adapter.notifyDataSetChanged();
        if (!StringUtils.isEmpty(widgets.jsonData.getTitleIcon())) {
            ivTitleIcon.setVisibility(View.VISIBLE);
            AppHelper.loadImage(ivTitleIcon, widgets.jsonData.getTitleIcon());
        } else
            ivTitleIcon.setVisibility(View.GONE);
    }

    public interface ContactLessListener {
    }
}
