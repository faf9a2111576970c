/*
 * Holds a display title with two flags that mark a slot as the current day's or the next day's,
 * set through the constructor or the setters.
 */
package com.sydevan.me.data.model.promotions;

public class PromotionDaySlotModel {

    private boolean isCurrentDaySlot;
    private boolean isNextDaySlot;
    private String title;



    /**
     * Each flag is stored as given; the constructor does not check one flag against the other.
     */
    public PromotionDaySlotModel(boolean isCurrentDaySlot, boolean isNextDaySlot, String title) {
        this.isCurrentDaySlot = isCurrentDaySlot;
        this.isNextDaySlot = isNextDaySlot;
        this.title = title;
    }

    public boolean isCurrentDaySlot() {
        return isCurrentDaySlot;
    }

    public void setCurrentDaySlot(boolean currentDaySlot) {
        isCurrentDaySlot = currentDaySlot;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNextDaySlot() {
        return isNextDaySlot;
    }

    public void setNextDaySlot(boolean nextDaySlot) {
        isNextDaySlot = nextDaySlot;
    }
}
