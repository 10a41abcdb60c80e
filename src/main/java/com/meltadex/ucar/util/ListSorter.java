package com.meltadex.ucar.util;

import com.meltadex.ucar.model.chat.CustomMessageBean;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.model.karting.MyRate;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts lists in place (and returns the same list, so calls can be chained into addAll).
 */
public class ListSorter {

    private static int compare(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /** Chat log, oldest first. */
    public static List<CustomMessageBean> sortMessagesByTime(List<CustomMessageBean> list) {
        Collections.sort(list, new Comparator<CustomMessageBean>() {
            @Override
            public int compare(CustomMessageBean a, CustomMessageBean b) {
                return ListSorter.compare(a.createtime, b.createtime);
            }
        });
        return list;
    }

    /** Insurance companies, most chosen first. */
    public static List<CarInsurance> sortInsuranceByTotalCount(List<CarInsurance> list) {
        Collections.sort(list, new Comparator<CarInsurance>() {
            @Override
            public int compare(CarInsurance a, CarInsurance b) {
                return ListSorter.compare(b.count, a.count);
            }
        });
        return list;
    }

    public static List<CarInsurance> sortInsuranceById(List<CarInsurance> list) {
        Collections.sort(list, new Comparator<CarInsurance>() {
            @Override
            public int compare(CarInsurance a, CarInsurance b) {
                return ListSorter.compare(a.id, b.id);
            }
        });
        return list;
    }

    public static List<CarInsurance> sortInsuranceByIdDesc(List<CarInsurance> list) {
        Collections.sort(list, new Comparator<CarInsurance>() {
            @Override
            public int compare(CarInsurance a, CarInsurance b) {
                return ListSorter.compare(b.id, a.id);
            }
        });
        return list;
    }

    /** Quotes, cheapest first. */
    public static List<MyInsPriceModel> sortInsurancePrices(List<MyInsPriceModel> list) {
        Collections.sort(list, new Comparator<MyInsPriceModel>() {
            @Override
            public int compare(MyInsPriceModel a, MyInsPriceModel b) {
                return Double.compare(a.price, b.price);
            }
        });
        return list;
    }

    /** Activity places, nearest first (distance must be filled in before). */
    public static List<ActivityStep> sortActivitySteps(List<ActivityStep> list) {
        Collections.sort(list, new Comparator<ActivityStep>() {
            @Override
            public int compare(ActivityStep a, ActivityStep b) {
                return Float.compare(a.distance, b.distance);
            }
        });
        return list;
    }

    /** Best laps: the shortest lap time (score) first. */
    public static List<MyRate> sortRatesByScore(List<MyRate> list) {
        Collections.sort(list, new Comparator<MyRate>() {
            @Override
            public int compare(MyRate a, MyRate b) {
                return Double.compare(a.score, b.score);
            }
        });
        return list;
    }
}
