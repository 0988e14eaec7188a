// Replacement for the app's MagicIndicator module: keeps a MagicIndicator in step with a ViewPager.
package magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // Also selects the current page at once; the library's bind only forwards pager events.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
