// Replacement for the app's MagicIndicator module (not in the tree): a tab title, told when its page is selected.
package magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
