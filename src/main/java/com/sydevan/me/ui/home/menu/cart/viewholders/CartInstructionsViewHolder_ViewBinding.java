/*
 * Connects each annotated view field of CartInstructionsViewHolder to its view in the item layout,
 * and disconnects them again. The constructor looks up each id in the source view and stores the
 * result, raising an error when a view is missing or of the wrong type. unbind nulls the same
 * fields and can run only once per binding. ButterKnife.bind in the holder finds this class by its
 * name, which is the holder's name plus _ViewBinding.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

/**
 * Holds the target until unbind. A null target marks the binding as already cleared.
 */
public class CartInstructionsViewHolder_ViewBinding implements Unbinder {
    public CartInstructionsViewHolder target;

    /**
     * Fills all fifteen annotated view fields of the target. The listener and the plain state
     * fields are not touched.
     */
    public CartInstructionsViewHolder_ViewBinding(CartInstructionsViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class fails here at bind time, instead of later when
        // the holder uses the field.
        target.tvAddInstructions = Utils.findRequiredViewAsType(source, R.id.tv_add_instructions, "field 'tvAddInstructions'", AppCompatTextView.class);
        target.ivAddInstruction = Utils.findRequiredViewAsType(source, R.id.iv_add_instruction, "field 'ivAddInstruction'", AppCompatImageView.class);
        target.chipContainer = Utils.findRequiredViewAsType(source, R.id.chip_container, "field 'chipContainer'", ChipGroup.class);
        // vDotted and vDivider are plain View fields, so they are looked up without a type check.
        target.vDotted = Utils.findRequiredView(source, R.id.v_dotted, "field 'vDotted'");
        target.tvFollowInstructions = Utils.findRequiredViewAsType(source, R.id.tv_follow_instructions, "field 'tvFollowInstructions'", AppCompatTextView.class);
        target.prefetchedChipContainer = Utils.findRequiredViewAsType(source, R.id.prefetched_chip_container, "field 'prefetchedChipContainer'", ChipGroup.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.tvInstructionsDone = Utils.findRequiredViewAsType(source, R.id.nb_instructions_done, "field 'tvInstructionsDone'", NeumorphButton.class);
        target.cbSaveInstructions = Utils.findRequiredViewAsType(source, R.id.cb_save_instructions, "field 'cbSaveInstructions'", AppCompatCheckBox.class);
        target.etInstruction = Utils.findRequiredViewAsType(source, R.id.et_instruction, "field 'etInstruction'", AppCompatEditText.class);
        target.clInstructionConatiner = Utils.findRequiredViewAsType(source, R.id.cl_instruction_container, "field 'clInstructionConatiner'", ConstraintLayout.class);
        target.tvEditInstructions = Utils.findRequiredViewAsType(source, R.id.tv_edit_instructions, "field 'tvEditInstructions'", AppCompatTextView.class);
        target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", AppCompatTextView.class);
        target.itInstruction = Utils.findRequiredViewAsType(source, R.id.it_instruction, "field 'itInstruction'", LinearLayout.class);
        target.instructionNew = Utils.findRequiredViewAsType(source, R.id.instructionNewGroup, "field 'instructionNew'", Group.class);
    }

    @Override
    public void unbind() {
        CartInstructionsViewHolder target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are nulled, so this binding no longer
        // keeps the holder reachable.
        this.target = null;

        target.tvAddInstructions = null;
        target.ivAddInstruction = null;
        target.chipContainer = null;
        target.vDotted = null;
        target.tvFollowInstructions = null;
        target.prefetchedChipContainer = null;
        target.vDivider = null;
        target.tvInstructionsDone = null;
        target.cbSaveInstructions = null;
        target.etInstruction = null;
        target.clInstructionConatiner = null;
        target.tvEditInstructions = null;
        target.tvCounter = null;
        target.itInstruction = null;
        target.instructionNew = null;
    }
}
