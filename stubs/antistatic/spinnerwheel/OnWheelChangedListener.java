/*
 * Stand-in for android-spinnerwheel's OnWheelChangedListener: told each time the wheel's current
 * item changes, with the item before and after.
 */
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
