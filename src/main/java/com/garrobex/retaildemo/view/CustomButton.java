/*
 * Adds nothing to Button; its one constructor passes the layout attributes on unchanged.
 */
package com.garrobex.retaildemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The main header's category button.
 */
public class CustomButton extends Button {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
