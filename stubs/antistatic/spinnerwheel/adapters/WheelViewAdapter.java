/*
 * Stand-in for android-spinnerwheel's WheelViewAdapter: the items a wheel shows, as views, and
 * the observers told when they change.
 */
package antistatic.spinnerwheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    /** The view of the item at the index, reusing convertView when given; null out of range. */
    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
