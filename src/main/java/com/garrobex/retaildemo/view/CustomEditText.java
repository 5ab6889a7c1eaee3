package com.garrobex.retaildemo.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * This is a custom editText class to provide keypad callback support
 */
public class CustomEditText extends EditText {

  /**
   * Debug
   *
   */
  static final String LOG_TAG = CustomEditText.class.getSimpleName();

  /**
   * Declare once per class
   */
  public static Boolean wasKeyEvent = false;
  /**
   * These flags are static, so all instances share them and the last event in any field wins.
   */
  public static Boolean isShiftPressed = false;
  public static int lastKeyCodeDown = -1;
  public static int metaStateDown = 0;
  public static Boolean wasTextCut = false;
  public static Boolean wasTextCopied = false;
  public static Boolean wasTextCutOrCopied = false;
  public static Boolean wasTextPasted = false;

  // Listeners registered by users of this view
  private OnPrivateIMECommandListener mPrivateIMECommand;
  private OnKeyPreImeListener mKeyPreImeListener; 
  private OnSelectionChangedListener mSelectionChangedListener; 
  private OnWindowFocusChangeListener mWindowFocusChangeListener;
 
  /**
   * This is the listener for the private IME command event.
   */
  public interface OnPrivateIMECommandListener {
    /**
     *
     * @param action
     * @param data
     * @return
     */
    Boolean onPrivateIMECommand(String action, Bundle data);
  }

   // Routes key events through onKeyPreIme without consuming them
   View.OnKeyListener mKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The key listener routes events into the same tracking, so an event can pass through
            // onKeyPreIme twice: before the IME and again here. The tracked state ends the same,
            // but the registered listener is called each time.
            onKeyPreIme(keyCode, event);
            // Returning false leaves the event for the normal key handling.
            return false;
        }

    };
  /**
   * This is the listener for the key pre ime event.
   */  
  public interface OnKeyPreImeListener {
    boolean onKeyPreIme(View v, int keyCode, KeyEvent event);
  }  
  
  /**
   * This is the listener for the selection changed event.
   */  
  public interface OnSelectionChangedListener {
    /**
     *
     * @param selStart
     * @param selEnd
     */
    void onSelectionChanged(int selStart, int selEnd);
  }

  /*
   * This is the listener for the window focus change event.
   */
  public interface OnWindowFocusChangeListener {
    void onWindowFocusChanged(boolean hasFocus);
  }

  /**
   * The constructor for the custom editText
   */
  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOnKeyListener(mKeyListener);
            mKeyPreImeListener = null;
  }
  
  /**
   * Register a callback to be invoked when the custom IME command is selected
   */
  public void setOnPrivateIMECommandListener(OnPrivateIMECommandListener listener) {
      mPrivateIMECommand = listener;
  }
  
  /**
   * Invoked when private IME command action needs treatment
   */
  @Override
  public boolean onPrivateIMECommand(String action, Bundle data) {
      return mPrivateIMECommand != null ? 
                   mPrivateIMECommand.onPrivateIMECommand(action, data) :
                   super.onPrivateIMECommand(action, data);
  }

    /**
     * Register a callback to be invoked when the selection changes
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mSelectionChangedListener = listener;
    }

    /**
     * Register a callback to be invoked on key events before the IME handles them.
     *
     * @param listener the listener to attach to this view
     */
    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
            mKeyPreImeListener = listener;
    }

  /**
   * Register a callback to be invoked when the window focus changes
   */
  public void setOnWindowFocusChangeListener(OnWindowFocusChangeListener listener) {
      mWindowFocusChangeListener = listener;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
              lastKeyCodeDown = keyCode;
              metaStateDown = event.getMetaState();
              // Modifier presses alone do not mark a key event, so holding Shift does not set
              // wasKeyEvent.
              if (!KeyEvent.isModifierKey(keyCode)) {
                  wasKeyEvent = true;
              }
              // Shift is tracked only through its own down and up events, not through the meta
              // state.
              if ((keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) || (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT)) {
                  isShiftPressed = true;
              }
          } else if (event.getAction() == KeyEvent.ACTION_UP) {
              wasKeyEvent = false;
              if ((keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) || (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT)) {
                  isShiftPressed = false;
              }
          } else {
              wasKeyEvent = false;
          }

          // With no listener, false lets the IME and the view process the key as usual.
          return mKeyPreImeListener != null ? mKeyPreImeListener.onKeyPreIme(this, keyCode, event) :
              false;
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    // The listener is told before the base class handles the change.
    if (mSelectionChangedListener != null) {
      mSelectionChangedListener.onSelectionChanged(selStart, selEnd);
    }

    super.onSelectionChanged(selStart, selEnd);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // The base class runs first so the view's focus state is updated before the listener sees it.
    super.onWindowFocusChanged(hasFocus);

    if (mWindowFocusChangeListener != null) {
      mWindowFocusChangeListener.onWindowFocusChanged(hasFocus);
    }
  }

  /**
   * Track text cut, copy and paste actions
   */
  @Override
  public boolean onTextContextMenuItem(int id)
  {
      // The flags are set before the base class acts, so callbacks fired by the resulting text
      // change already see which action caused it. Any other item clears all four.
      switch (id) {
          case android.R.id.cut:
              wasTextCutOrCopied = true;
              wasTextCopied = false;
              wasTextCut = true;
              wasTextPasted = false;
              break;
          case android.R.id.copy:
              wasTextCutOrCopied = true;
              wasTextCopied = true;
              wasTextCut = false;
              wasTextPasted = false;
              break;
          case android.R.id.paste:
              wasTextCutOrCopied = false;
              wasTextCopied = false;
              wasTextCut = false;
              wasTextPasted = true;
              break;
          default:
              wasTextCutOrCopied = false;
              wasTextCopied = false;
              wasTextCut = false;
              wasTextPasted = false;
      }

      return super.onTextContextMenuItem(id);
  }
}
