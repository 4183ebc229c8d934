/*
 * Maps each SortMenuKind constant, by its ordinal, to a fixed case number from 1 to 14, so code
 * can branch on a plain int. The array is sized to the enum's constant count when the class loads,
 * and any kind not assigned here stays 0. For example, SORT_MENU_ORDER.ordinal() indexes the slot
 * that holds 3.
 */
package app.sort.popup;

import io.garvotix.exchange.widget.sort.SortMenuKind;

public abstract class MenuKindSwitchMap {
    public static final int[] SORT_MENU_KIND_CASES = new int[SortMenuKind.values().length];

    static {
        // Each assignment has its own try block, so a constant that cannot be found
        // (NoSuchFieldError) leaves only its own slot at 0 and does not stop the other
        // assignments.
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_BORROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_RECHARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_ORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_CARRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_TRANSFER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_ORDER_FUTURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_FINANCIAL_REWARD_RECORD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_FINANCIAL_RECORD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_CONVERSION_RECORD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_MINING_ELECTRICITY_BILL_RECORD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_MINING_PAYMENT_RECORD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_MINING_RECORDS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_CHECKOUT_ORDER_RECORDS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_CASES[SortMenuKind.SORT_MENU_FUTURES_FINANCIAL_RECORDS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
