package com.garrobex.ddt.telemetry.exceptions;

/**
 * Thrown when an event fails validation; the code tells which rule it broke.
 */
public class EventValidationException extends Exception {
    private final int mCode;

    public EventValidationException(int code) {
        super("Event validation failed: " + code);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
