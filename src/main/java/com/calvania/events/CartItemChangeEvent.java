/*
 * Immutable event that carries which kind of cart change happened, as one value of the CHANGE
 * enum.
 */
package com.calvania.events;

public class CartItemChangeEvent {
    public enum CHANGE{
        ADD,
        REMOVE,
        ADDED_TO_NEXT_PURCHASE_LIST,
        CHANGE_ITEM_COUNT,
        ADD_TO_CART_FROM_NEXT_PURCHASE
    }
    private CHANGE change;
    public CartItemChangeEvent(CHANGE change) {
        this.change = change;
    }

    public CHANGE getChange() {
        return change;
    }
}
