/*
 * Immutable card whose title, description, action, accent colour and data are fixed by the
 * constructor and returned unchanged through the CardBase getters it overrides.
 */
package com.garrobex.retaildemo.card;

public class CardGeneric extends CardBase {
    private String mTitle;
    private String mDescription;
    private String mAction;
    /**
     * A boxed Integer, so it can hold null when the caller supplies no accent colour.
     */
    private Integer mAccentColor;
    private String mData;

    public CardGeneric(String title, String description, String action, Integer accentColor, String data) {
        mTitle = title;
        mDescription = description;
        mAction = action;
        mAccentColor = accentColor;
        mData = data;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public Integer getAccentColor() {
        return mAccentColor;
    }

    @Override
    public String getData() {
        return mData;
    }


}
