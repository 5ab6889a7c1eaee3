/*
 * Holds a single title set at construction; unlike the other cards, it does not extend CardBase.
 */
package com.garrobex.retaildemo.card;

public class CardCategoryHeader {
    private String mTitle;

    public CardCategoryHeader(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
