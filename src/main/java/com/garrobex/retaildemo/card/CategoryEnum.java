/*
 * Gives each category a negative Integer code from -101 to -108, and offers a reverse lookup from
 * a code back to the constant's name.
 */
package com.garrobex.retaildemo.card;

public enum CategoryEnum {
    CATEGORY_KEYBOARD(-101),
    CATEGORY_LIFE_SIMPLIFIED(-102),
    CATEGORY_SECURITY(-103),
    CATEGORY_CAMERA(-104),
    CATEGORY_ANDROID(-105),
    CATEGORY_SPECIFICATIONS(-106),
    CATEGORY_MORE(-107),
    CATEGORY_EFFORTLESS_PRODUCTIVITY(-108);

    public final Integer value;

    CategoryEnum(Integer value) {
        this.value = value;
    }

    /**
     * Scans all constants and compares codes with equals, so -104 gives CATEGORY_CAMERA, while an
     * unlisted code or null gives null.
     */
    public static String keyByValue(Integer value) {
        for (CategoryEnum category : CategoryEnum.values()) {
            if (category.value.equals(value))
                return category.toString();
        }
        return null;
    }
}
