/*
 * Holds the list row that offers adding a new card: the constructor binds the row's views, then
 * sends clicks on the explore button to an AddNewCardClickListener built from this holder and the
 * given listener.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

import app.lib.core.shared.common.support.AddNewCardClickListener;

public class AddNewCardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.nb_explore)
    public NeumorphButton tvExplore;
    public AddNewCardViewHolder(View itemView, AddNewCardListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvExplore.setOnClickListener(new AddNewCardClickListener(this, listener));
    }
    public interface AddNewCardListener {
    }
}
