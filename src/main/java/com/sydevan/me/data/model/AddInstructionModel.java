/*
 * Holds the state of the cart row for adding instructions. It keeps two instruction lists, one
 * fetched and one entered by the user, along with two flags and the placeholder and note strings.
 * The constructor fills every field, and each setter replaces one field, so the object changes in
 * place. Lists are stored as passed in, not copied. As a CartListItem it reports view type 7,
 * which lets a cart list choose how to draw this row.
 */
package com.sydevan.me.data.model;

import java.util.List;

import app.core.common.support.internal.misc.CartListItem;

public class AddInstructionModel implements CartListItem{

    /**
     * Both lists start null and stay null unless the constructor or a setter supplies a list, so
     * readers of the getters must handle null.
     */
    private List<Instructions> preFetchedInstructions = null;
    private List<Instructions> userAddedInstructions = null;
    private boolean initialView,saveForFuture;
    private String instructionPlaceholder,instructionNote;



    /**
     * The placeholder parameter comes before the note parameter, but the body assigns the note
     * first. The order of assignment does not matter because the two fields are independent.
     */
    public AddInstructionModel(List<Instructions> preFetchedInstructions,
                               List<Instructions> userAddedInstructions, boolean initialView, boolean saveForFuture,String instructionPlaceholder,String instructionNote) {
        this.preFetchedInstructions = preFetchedInstructions;
        this.userAddedInstructions = userAddedInstructions;
        this.initialView = initialView;
        this.saveForFuture = saveForFuture;
        this.instructionNote = instructionNote;
        this.instructionPlaceholder = instructionPlaceholder;
    }

    public String getInstructionNote() {
        return instructionNote;
    }

    public String getInstructionPlaceholder() {
        return instructionPlaceholder;
    }

    public List<Instructions> getPreFetchedInstructions() {
        return preFetchedInstructions;
    }

    public List<Instructions> getUserAddedInstructions() {
        return userAddedInstructions;
    }

    public boolean isInitialView() {
        return initialView;
    }

    public boolean isSaveForFuture() {
        return saveForFuture;
    }




    /**
     * Each CartListItem returns its own fixed row type; this one differs from ApplyCoupon's 3.
     */
    @Override
    public int getItemViewType() {
        return 7;
    }


    public void setInitialView(boolean initialView) {
        this.initialView = initialView;
    }

    public void setInstructionNote(String instructionNote) {
        this.instructionNote = instructionNote;
    }

    public void setInstructionPlaceholder(String instructionPlaceholder) {
        this.instructionPlaceholder = instructionPlaceholder;
    }

    public void setPreFetchedInstructions(List<Instructions> preFetchedInstructions) {
        this.preFetchedInstructions = preFetchedInstructions;
    }

    public void setSaveForFuture(boolean saveForFuture) {
        this.saveForFuture = saveForFuture;
    }

    public void setUserAddedInstructions(List<Instructions> userAddedInstructions) {
        this.userAddedInstructions = userAddedInstructions;
    }
}
