/*
 * Static, app-wide storage, so every screen that reads or writes the slot shares one value.
 */
package common;

/**
 * The advance-order slot picked in the date and time lists: the day (the date's value) and the
 * date-time built from it and the slot, which the order is placed for.
 */
public final class AdvanceOrderSelection {
    public static long selectedDate;
    public static String selectedDateTime;
}
