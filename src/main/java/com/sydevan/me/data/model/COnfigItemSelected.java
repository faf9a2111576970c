/*
 * A mutable record of up to three chosen option ids and the item they resolve to. Every value is
 * set separately, and no setter checks or changes another.
 */
package com.sydevan.me.data.model;

/**
 * The option ids chosen so far on a configurable product (sel1Value to sel3Value) and the item
 * they lead to.
 */
public class COnfigItemSelected {

    /**
     * Each value starts at 0 until its setter is called.
     */
    private int sel1Value;
    private int sel2Value;
    private int sel3Value;
    private int selectedItem;

    public int getSel1Value() {
        return sel1Value;
    }

    public void setSel1Value(int sel1Value) {
        this.sel1Value = sel1Value;
    }

    public int getSel2Value() {
        return sel2Value;
    }

    public void setSel2Value(int sel2Value) {
        this.sel2Value = sel2Value;
    }

    public int getSel3Value() {
        return sel3Value;
    }

    public void setSel3Value(int sel3Value) {
        this.sel3Value = sel3Value;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }
}
