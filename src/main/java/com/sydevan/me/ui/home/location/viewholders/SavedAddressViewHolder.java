/*
 * Shows a saved address: maps the stored tag to a label and icon, builds the full address line,
 * and shows edit, delete and overflow controls based on flags set at construction. Four click
 * wrappers, one per control, each receive this holder and the same listener. bind records the
 * selected flag on the holder. It rewrites every view whose state depends on the address, except
 * the tag icon for an unrecognised tag.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.SavedAddressClickListener;
import app.core.common.support.internal.misc.SavedAddressDeleteClickListener;
import app.core.common.support.internal.misc.SavedAddressEditClickListener;
import app.core.common.support.internal.misc.SavedAddressMoreClickListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

public class SavedAddressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_tag_image)
    public AppCompatImageView ivTagImage;

    @BindView(R.id.iv_more)
    public AppCompatImageView ivMore;

    @BindView(R.id.tv_tag_name)
    public AppCompatTextView tvTagName;
    @BindView(R.id.tv_complete_address)
    public AppCompatTextView tvCompleteAddress;

    @BindView(R.id.cl_address_container)
    public ConstraintLayout clAddressContainer;

    @BindView(R.id.tv_block_no_heading)
    public AppCompatTextView tvBlockNoHeading;
    @BindView(R.id.tv_block_no_des)
    public AppCompatTextView tvBlockNoDes;

    @BindView(R.id.nib_edit)
    public NeumorphImageButton nibEdit;
    @BindView(R.id.nib_delete)
    public NeumorphImageButton nibDelete;

    /**
     * selected is rewritten on every bind. editable and hideMore are set in the constructor and
     * only read by bind, so changing these public fields later takes effect at the next bind.
     */
    public boolean selected;
    public boolean hideMore;
    public boolean editable;

    public SavedAddressViewHolder(View itemView, SavedAddressListener savedAddressListener, boolean editable, boolean hideMore) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.editable = editable;
        this.hideMore = hideMore;
        // Each wrapper is given this holder together with the shared listener.
        clAddressContainer.setOnClickListener(new SavedAddressClickListener(this, savedAddressListener));
        ivMore.setOnClickListener(new SavedAddressMoreClickListener(this, savedAddressListener));
        nibEdit.setOnClickListener(new SavedAddressEditClickListener(this, savedAddressListener));
        nibDelete.setOnClickListener(new SavedAddressDeleteClickListener(this, savedAddressListener));
    }

    public void bind(Address address, boolean selected) {
        this.selected = selected;
        // Each tag kind is matched against two literal spellings, ignoring case. For example
        // "HOME" or "home" gives the home string, while an unmatched tag such as "Gym" falls
        // through to the other string. Labels are read through ThemeColors with App.context, not
        // the view's context. address.tag must be non-null, or equalsIgnoreCase throws.
        tvTagName.setText(address.tag.equalsIgnoreCase("المنزل") || address.tag.equalsIgnoreCase("home") ? ThemeColors.Companion.getInstance(App.context).getString(R.string.home) :
                address.tag.equalsIgnoreCase("المكتب") || address.tag.equalsIgnoreCase("Office") ? ThemeColors.Companion.getInstance(App.context).getString(R.string.office) :
                        address.tag.equalsIgnoreCase("آخر") || address.tag.equalsIgnoreCase("Other") ? ThemeColors.Companion.getInstance(App.context).getString(R.string.other) :
                                address.tag.equalsIgnoreCase("الفندق") || address.tag.equalsIgnoreCase("Hotel") ? ThemeColors.Companion.getInstance(App.context).getString(R.string.hotel) :
                                        ThemeColors.Companion.getInstance(App.context).getString(R.string.other));

        // An unknown tag leaves the current image unchanged.
        if (address.tag.equalsIgnoreCase("المنزل") || address.tag.equalsIgnoreCase("home")) {
            ivTagImage.setImageResource(R.drawable.ic_home);
        } else if (address.tag.equalsIgnoreCase("المكتب") || address.tag.equalsIgnoreCase("Office")) {
            ivTagImage.setImageResource(R.drawable.ic_office);
        } else if (address.tag.equalsIgnoreCase("آخر") || address.tag.equalsIgnoreCase("Other")) {
            // The "other" kind reuses the search pin drawable rather than a dedicated icon.
            ivTagImage.setImageResource(R.drawable.ic_search_address_pin);
        } else if (address.tag.equalsIgnoreCase("الفندق") || address.tag.equalsIgnoreCase("Hotel")) {
            ivTagImage.setImageResource(R.drawable.ic_hotel);
        }

        // The composed format needs flat number, building name and description all non-empty. For
        // example "12", "A" and " Main St " fill address_format with 12, A and "Main St". If any
        // of the three is missing, the untrimmed description is shown alone.
        if (!StringUtils.isNullOrEmpty(address.flatNum) && !StringUtils.isNullOrEmpty(address.bldgName)
                && !StringUtils.isNullOrEmpty(address.description)) {
            tvCompleteAddress.setText(String.format(ThemeColors.Companion.getInstance(App.context).getString(R.string.address_format),
                    address.flatNum, address.bldgName, address.description.trim()));
        } else {
            tvCompleteAddress.setText(address.description);
        }

        // Both branches set the heading and text visibility, so a recycled row never keeps the
        // previous address's how-to-reach note.
        if (!StringUtils.isNullOrEmpty(address.howToReach)) {
            tvBlockNoHeading.setVisibility(View.VISIBLE);
            tvBlockNoDes.setVisibility(View.VISIBLE);
            tvBlockNoDes.setText(address.howToReach);
        } else {
            tvBlockNoHeading.setVisibility(View.GONE);
            tvBlockNoDes.setVisibility(View.GONE);
        }

        // Edit and delete both follow the editable flag, so they always appear or disappear
        // together.
        nibEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
        nibDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // When hideMore is true the overflow icon is GONE and takes no layout space. It stays
        // hidden on every bind unless the field is changed.
        if (!hideMore) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
    }

    public interface SavedAddressListener {
    }
}
