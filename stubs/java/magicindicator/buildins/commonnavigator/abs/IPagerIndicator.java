// Replacement for the app's MagicIndicator module: the mark under the titles, told where the pager is.
package magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The pager shows page position, moved on by positionOffset (0..1) towards the next; titles holds the title views in order. */
    void onPageScrolled(int position, float positionOffset, ViewGroup titles);
}
