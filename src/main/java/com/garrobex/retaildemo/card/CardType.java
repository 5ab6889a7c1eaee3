/*
 * Integer codes that tag each kind of card: the kinds are numbered 0 to 5, and -1 is kept for the
 * error case.
 */
package com.garrobex.retaildemo.card;

public class CardType {
    public static final int CARD_TYPE_GENERIC = 0; // Uses card class = CardGeneric
    public static final int CARD_TYPE_APP_ICON = 1;
    public static final int CARD_TYPE_BANNER_IMAGE = 2;
    public static final int CARD_TYPE_CATEGORY_HEADER = 3;
    public static final int CARD_TYPE_MAIN_HEADER = 4;
    public static final int CARD_TYPE_SPACER = 5;
    public static final int CARD_TYPE_UNKNOWN = -1; // Error
}
