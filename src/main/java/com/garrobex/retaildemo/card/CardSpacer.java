/*
 * Empty marker class that carries no data or behaviour.
 */
package com.garrobex.retaildemo.card;

public class CardSpacer {
}
