// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// a title that tells where its content (e.g. the text) sits, so an indicator can fit it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
