/*
 * Immutable value holder for one header entry: a label, a long category id, an int position and a
 * drawable name, all set once in the constructor and read back through getters.
 */
package com.garrobex.retaildemo.card;

public class HeaderCategory {
    private String mLabel;
    private long mCategoryId;
    private int mPosition;
    private String mDrawableName;

    public HeaderCategory(String label, long categoryId, int position, String drawableName) {
        mLabel = label;
        mCategoryId = categoryId;
        mPosition = position;
        mDrawableName = drawableName;
    }

    public String getLabel() {
        return mLabel;
    }

    public long getCategoryId() {
        return mCategoryId;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getDrawableName() {
        return mDrawableName;
    }
}
