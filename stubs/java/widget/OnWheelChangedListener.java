// Replacement for the app's wheel module (not in the tree): told when a WheelView's current item changes.
package widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
