/*
 * One leg of a route between two CTBaseLocation points, with a traffic status using the
 * eStepTraffic values, its jams and a packed path string. calculateQuality folds a list of
 * track-quality samples and the endpoints' accu values into the quality field. It may write back
 * into from or to when only one accu is positive. pathList turns from, each path point and to into
 * GCJ-02 LatLng values for drawing a line.
 */
package com.meltadex.ucar.model.route;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.CTBaseLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CTStep {
    public static final int eStepTrafficOk = 0;
    public static final int eStepTrafficSlow = 1;
    public static final int eStepTrafficVerySlow = 2;

    public double quality;

    public String intro;

    //0,正常，1，拥堵，2，很堵
    public int status;
    public CTBaseLocation from;
    public CTBaseLocation to;

    public double duration;
    public double distance;

    public List<CTJam> jams;
    public String path;

    //合并起止点的 accu 和轨迹质量，最终得出 quality 的数值
    public void calculateQuality(ArrayList<Double> listQuality) {
        double quaMl = 0;
        for (double temp : listQuality) {
            quaMl += temp;
        }
        // An empty sample list gives -1, which marks the samples as absent in the weighting below.
        if (listQuality.size() > 0)
            quaMl /= listQuality.size();
        else
            quaMl = -1;

        double quaRet = quaMl;
        // Worked example: from.accu 10, to.accu 0, samples [20, 40] give an average of 30; to.accu
        // is set to 10, so quality = 3 + 3 + 12 = 18.
        if (from.accu > 0 || to.accu > 0) {
            if (to.accu <= 0)
                to.accu = from.accu;
            else if (from.accu <= 0)
                from.accu = to.accu;

            if (quaMl >= 0)
                quaRet = from.accu * 0.3 + to.accu * 0.3 + quaMl * 0.4;
            else
                quaRet = from.accu * 0.5 + to.accu * 0.5;
        }

        // Any negative result, such as no samples and no positive accu, is stored as -1.
        if (quaRet >= 0) {
            quality = quaRet;
        } else {
            quality = -1;
        }
    }

    /**
     * 获取可以划线的列表
     */
    public List<LatLng> pathList() {
        ArrayList<LatLng> posList = new ArrayList<>(64);
        // from and to must be non-null; they bracket the path points so the line always starts and
        // ends on the step's endpoints.
        posList.add(GeoUtils.toGcj02(from.getLatLng()));
        if (path != null) {
            // path is pairs joined by ";" with each pair written "lon,lat"; a pair lacking a comma
            // or a number makes this loop throw.
            List<String> strPosList = Arrays.asList(path.split(";"));
            if (strPosList != null && strPosList.size() > 0) {
                for (String strPos : strPosList) {
                    String[] posNums = strPos.split(",");
                    double lon = Double.valueOf(posNums[0]);
                    double lat = Double.valueOf(posNums[1]);
                    posList.add(GeoUtils.toGcj02(new LatLng(lat, lon)));
                }
            }
        }
        posList.add(GeoUtils.toGcj02(to.getLatLng()));
        return posList;
    }


}
