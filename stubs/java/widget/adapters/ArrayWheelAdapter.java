// Replacement for the app's wheel module: the items of a WheelView from an array, each shown in the
// given item layout (its TextView gets the item's text).
package widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> {
    private final Context context;
    private final int itemResource;
    private final T[] items;

    public ArrayWheelAdapter(Context context, int itemResource, T[] items) {
        this.context = context;
        this.itemResource = itemResource;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /** The row for index; an index outside the items gives an empty row of the same layout. */
    public View getItem(int index, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = findText(view);
        if (text != null) text.setText(index >= 0 && index < items.length ? String.valueOf(items[index]) : "");
        return view;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
