/*
 * Stand-in for the device's keyboard, an input method of another program: it connects to a text
 * field as an input method does and sends the field the private commands of its gestures.
 */
package com.garrobex.inputmethod;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public class DeviceKeyboard {

    private final InputConnection mConnection;

    /** Connects to the focused field, as the system does when the keyboard comes up. */
    public DeviceKeyboard(TextView field) {
        mConnection = field.onCreateInputConnection(new EditorInfo());
    }

    /** Sends the field the keyboard's private command for a gesture. */
    public void sendCommand(String action) {
        mConnection.performPrivateCommand(action, new Bundle());
    }
}
