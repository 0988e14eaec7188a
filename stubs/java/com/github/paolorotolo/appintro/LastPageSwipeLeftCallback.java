// Replacement for the app's AppIntro fork (not served): told when the user swipes left past the last slide.
package com.github.paolorotolo.appintro;

public interface LastPageSwipeLeftCallback {
    default void swipeLeftCallback() {
    }
}
