/*
 * Three string keys for device form factors, each value being its constant name in lower case.
 */
package com.garrobex.retaildemo.constant;

public class DeviceVariant {
    public static final String VARIANT_GLASS_SLAB = "variant_glass_slab";
    public static final String VARIANT_FIXED_KEYBOARD = "variant_fixed_keyboard";
    public static final String VARIANT_SLIDER = "variant_slider";
}
