// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// position helpers for indicators.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {
    /**
     * The title's position at index; an index past either end gets a position imitated from the
     * nearest title, shifted by whole title widths (so an indicator can slide out of the strip).
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData ref = index < 0 ? positionDataList.get(0) : positionDataList.get(positionDataList.size() - 1);
        int shift = (index < 0 ? index : index - positionDataList.size() + 1) * ref.width();
        result.mLeft = ref.mLeft + shift;
        result.mTop = ref.mTop;
        result.mRight = ref.mRight + shift;
        result.mBottom = ref.mBottom;
        result.mContentLeft = ref.mContentLeft + shift;
        result.mContentTop = ref.mContentTop;
        result.mContentRight = ref.mContentRight + shift;
        result.mContentBottom = ref.mContentBottom;
        return result;
    }
}
