/*
 * Reports whether the keyboard is shown, along with a visibility height to use when resizing.
 */
package com.renvovel.student.interfaces;

/**
 * Softkeyboard State Listener
 */
public interface OnSoftKeyboardStateChangedListener {
    void OnSoftKeyboardStateChanged(boolean isKeyboardShown, int visibilityHeightForResize);
}
