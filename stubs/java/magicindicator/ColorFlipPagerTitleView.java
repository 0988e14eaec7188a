// Replacement for the app's MagicIndicator module: a title whose colour flips once a swipe passes half way
// (the navigator selects the nearer page while scrolling).
package magicindicator;

import android.content.Context;

import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }
}
