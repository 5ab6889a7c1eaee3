package com.garrobex.retaildemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrobex.retaildemo.util.Util;

/**
 * A TextView that shows HTML text with inline mipmap images and reads them out by name.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomText(String text) {
        setText(Util.setCustomText(getContext(), text));
        setContentDescription(Util.getCustomContentDescription(getContext(), text));
    }
}
