// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// the mark drawn under (or around) the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where every title sits, given after each layout of the strip. */
    void onPositionDataProvide(List<PositionData> dataList);
}
