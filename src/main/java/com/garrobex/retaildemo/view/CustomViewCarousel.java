/*
 * Adds nothing to ViewCarousel; it gives the layout a class of its own to name.
 */
package com.garrobex.retaildemo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garrobex.widget.viewCarousel.ViewCarousel;

/**
 * The main screen's banner carousel.
 */
public class CustomViewCarousel extends ViewCarousel {

    /**
     * The two-argument constructor is the one that layout inflation calls.
     */
    public CustomViewCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
