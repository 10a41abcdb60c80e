/*
 * Colour option for a car, pairing a display name with a colour value as strings. Its int checkBox
 * selection state starts at 0.
 */
package com.meltadex.ucar.model.club;

public class CarColor {
    private String colorName;

    private String colorValue;

    private int checkBox = 0;

    public int getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }
}
