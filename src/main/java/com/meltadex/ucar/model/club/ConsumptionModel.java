/*
 * Holds one consumption item: id, name, summary, and cost as a double.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ConsumptionModel implements Serializable{
    public String id;
    public String name;
    public double cost;
    public String summary;
}
