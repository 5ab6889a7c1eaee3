/*
 * Holds one app icon card's values, set only in the constructor and read back through getters. The
 * first five getters fulfil CardBase; the image id and package name are available only through
 * this type.
 */
package com.garrobex.retaildemo.card;

/**
 * A card showing an app icon image.
 */
public class CardAppIcon extends CardBase {
    private String mTitle;
    private String mDescription;
    private String mAction;
    /**
     * Boxed Integer, so the accent color and image id can hold null.
     */
    private Integer mAccentColor;
    private String mData;
    private Integer mImageId;
    private String mPackageName;

    /**
     * Each argument is stored as given with no checks, so any getter may return null.
     */
    public CardAppIcon(String title, String description, String action, Integer accent, String data, Integer image,
            String packageName) {
        mTitle = title;
        mDescription = description;
        mAction = action;
        mAccentColor = accent;
        mData = data;
        mImageId = image;
        mPackageName = packageName;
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

    /**
     * Not declared in CardBase, so callers need a CardAppIcon reference to read it.
     */
    public Integer getImageId() {
        return mImageId;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
