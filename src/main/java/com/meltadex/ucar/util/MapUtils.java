/*
 * Map helpers: turning a search-service point into a map LatLng, turning a distance in meters into
 * a short rounded label with a Chinese unit or into a bare number, and mapping a driving action
 * code to its icon resource.
 */
package com.meltadex.ucar.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.meltadex.ucar.R;

import java.text.DecimalFormat;

public class MapUtils {

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Bands by meters: above 10000, whole kilometers by integer division, so 12345 gives 12公里.
     * Above 1000, one decimal place, so 2400 gives 2.4公里 and exactly 10000 gives 10.0公里. Above
     * 100, rounded down to a multiple of 50, so 175 gives 150米 and 1000 gives 1000米. Otherwise
     * rounded down to a multiple of 10, so 100 gives 100米.
     */
    public static String formatDistance(int distance) {
        String total = "";
        if (distance > 10 * 1000) {
            total = (distance / 1000) + "公里";
        } else if (distance > 1000) {
            DecimalFormat df = new DecimalFormat("##0.0");
            float rounded = distance / (float)1000;
            total = df.format(rounded) + "公里";
        } else if (distance > 100) {
            total = (distance / 50 * 50) + "米";
        } else {
            int dis = distance / 10 * 10;
            // Distances under 10, such as 7, would round down to 0, so they are shown as 10米.
            if (dis == 0) {
                dis = 10;
            }

            total = dis + "米";
        }
        return total;
    }

    /**
     * Returns the number with no unit. Above 1000 it is kilometers with one decimal, so 1500 gives
     * 1.5, and String.format uses the default locale's decimal separator. Otherwise it is meters
     * printed as a double, so 175 gives 150.0.
     */
    public static String formatDistanceSimple(int distance) {
        String total = "";
        if (distance > 1 * 1000) {
            total = String.format("%.1f", distance / (float)1000);
        } else if (distance > 100) {
            total += (double) (distance / 50 * 50);
        } else {
            // The rounding happens in int arithmetic before the value widens to double; for
            // example, 7 gives 0 and then becomes 10.0.
            double dis = distance / 10 * 10;
            if (dis == 0) {
                dis = 10;
            }

            total += dis;
        }
        return total;
    }

    /**
     * Codes with no case, such as 0, 10, 19, anything above 20 or negative values, keep the
     * default_action_drive_0 icon.
     */
    public static int getDrivingActionIcon(int type) {
        int id = R.drawable.default_action_drive_0;
        switch (type) {
            case 1:
                id = R.drawable.default_action_drive_1;
                break;
            case 2:
                id = R.drawable.default_action_drive_2;
                break;
            case 3:
                id = R.drawable.default_action_drive_3;
                break;
            case 4:
                id = R.drawable.default_action_drive_4;
                break;
            case 5:
                id = R.drawable.default_action_drive_5;
                break;
            case 6:
                id = R.drawable.default_action_drive_6;
                break;
            case 7:
                id = R.drawable.default_action_drive_7;
                break;
            case 8:
                id = R.drawable.default_action_drive_8;
                break;
            case 9:
                id = R.drawable.default_action_drive_9;
                break;
            case 11:
                id = R.drawable.default_action_drive_11;
                break;
            case 12:
                id = R.drawable.default_action_drive_12;
                break;
            case 13:
                id = R.drawable.default_action_drive_13;
                break;
            case 14:
                id = R.drawable.default_action_drive_14;
                break;
            case 15:
                id = R.drawable.default_action_drive_15;
                break;
            case 16:
                id = R.drawable.default_action_drive_16;
                break;
            case 17:
                id = R.drawable.default_action_drive_17;
                break;
            case 18:
                id = R.drawable.default_action_drive_18;
                break;
            case 20:
                id = R.drawable.default_action_drive_20;
                break;
        }
        return id;
    }

}
