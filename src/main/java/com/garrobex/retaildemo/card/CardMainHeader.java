/*
 * Wraps the list of HeaderCategory items given at construction, and getCategories returns that
 * same list object.
 */
package com.garrobex.retaildemo.card;

import java.util.ArrayList;

public class CardMainHeader {
    ArrayList<HeaderCategory> mCategories;

    public CardMainHeader(ArrayList<HeaderCategory> categories) {
        mCategories = categories;
    }

    public ArrayList<HeaderCategory> getCategories() {
        return mCategories;
    }
}
