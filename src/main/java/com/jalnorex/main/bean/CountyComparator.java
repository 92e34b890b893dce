package com.jalnorex.main.bean;

import java.util.Comparator;

/**
 * Orders countries by name, ignoring case, so the picker can group them by first letter.
 * Countries without a name come first.
 **/
public class CountyComparator implements Comparator<LoginCounty> {

    @Override
    public int compare(LoginCounty o1, LoginCounty o2) {
        String n1 = o1.getCountry_name() == null ? "" : o1.getCountry_name();
        String n2 = o2.getCountry_name() == null ? "" : o2.getCountry_name();
        return n1.compareToIgnoreCase(n2);
    }
}
