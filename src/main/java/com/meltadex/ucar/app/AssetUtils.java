package com.meltadex.ucar.app;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltadex.ucar.model.route.LocationPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetUtils {

    /**
     * Lines are joined with no separator, so line breaks are lost. The result is trimmed. On
     * IOException, any partial text is cleared and an empty string is returned.
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            text.delete(0, text.length());
        }
        return text.toString().trim();
    }

    /**
     * Each line reads lon,lat,speed,accuracy,bearing,time, with longitude first. For example,
     * "116.3,39.9,5.0,10.0,90.0,1500000000000" gives lat 39.9 and lon 116.3. A line with fewer
     * than six fields or a non-numeric field throws an unchecked exception. On IOException, the
     * points parsed so far are returned.
     */
    public static List<LocationPoint> loadTestLocations(Context context, int index) {
        List<LocationPoint> locations =  new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        BufferedReader reader = null;
        InputStream inputStream = null;
        InputStreamReader streamReader = null;
        try {
            inputStream = assetManager.open("location_test.txt");
            streamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(streamReader);
            String text = null;
            while ((text = reader.readLine()) != null) {
                String[] params = text.split(",");
                LocationPoint point = new LocationPoint();
                point.lat = Double.parseDouble(params[1]);
                point.lon = Double.parseDouble(params[0]);
                point.speed = Float.parseFloat(params[2]);
                point.accuracy = Float.parseFloat(params[3]);
                point.bearing = Float.parseFloat(params[4]);
                point.time = Long.parseLong(params[5]);
                locations.add(point);
            }
            reader.close();
            streamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
                if (streamReader != null)
                    streamReader.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return locations;
    }
}
