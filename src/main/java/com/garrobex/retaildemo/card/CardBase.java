package com.garrobex.retaildemo.card;

/**
 * Base card which defines the basic pieces of a card.
 */
public abstract class CardBase {

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getAction();

    /**
     * The accent color is boxed, so subclasses may return null.
     */
    public abstract Integer getAccentColor();

    public abstract String getData();
}
