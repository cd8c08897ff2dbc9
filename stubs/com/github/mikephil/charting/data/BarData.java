// Stand-in for MPAndroidChart's bar data: the data sets, the bar width and grouped bar placement.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    /** Bar width in x units. */
    public float barWidth = 0.8f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    /** One bar and its space per data set, plus the space between groups. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /** Entry i of every set goes into group i: groups follow each other from fromX, the sets' bars side by side, each centred in its slot. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Any set count is accepted; MPAndroidChart throws with fewer than two sets.
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        float slot = barWidth + barSpace;
        for (int k = 0; k < dataSets.size(); k++) {
            IBarDataSet set = dataSets.get(k);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2f + k * slot + slot / 2f);
            }
        }
    }
}
