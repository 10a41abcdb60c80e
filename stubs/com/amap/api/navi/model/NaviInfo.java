// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi.model;

/**
 * Guidance during navigation: metres left on the route and to the next manoeuvre point, the
 * icon type of that manoeuvre (the SDK's IconType: 10 way point, 15 destination) and the next
 * road's name.
 */
public class NaviInfo {
    private final int pathRetainDistance;
    private final int curStepRetainDistance;
    private final int iconType;
    private final String nextRoadName;

    public NaviInfo(int pathRetainDistance, int curStepRetainDistance, int iconType, String nextRoadName) {
        this.pathRetainDistance = pathRetainDistance;
        this.curStepRetainDistance = curStepRetainDistance;
        this.iconType = iconType;
        this.nextRoadName = nextRoadName;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getIconType() {
        return iconType;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    @Override
    public String toString() {
        return "NaviInfo [pathRetainDistance=" + pathRetainDistance + ", curStepRetainDistance="
                + curStepRetainDistance + ", iconType=" + iconType + ", nextRoadName=" + nextRoadName + "]";
    }
}
