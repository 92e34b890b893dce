/*
 * Sorts a list with CountyComparator and checks the resulting order of country names: case
 * ignored, a null name first.
 */
package com.jalnorex.main.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Phone login country picker: countries are listed by name, case ignored, unnamed first.
 */
public class CountyComparatorTest {

    private static LoginCounty county(String name) {
        LoginCounty county = new LoginCounty();
        county.setCountry_name(name);
        return county;
    }

    @Test
    public void sortsByNameIgnoringCase() {
        List<LoginCounty> list = new ArrayList<>(Arrays.asList(county("vietnam"), county("Brazil"), county(null), county("angola")));
        Collections.sort(list, new CountyComparator());
        List<String> names = new ArrayList<>();
        for (LoginCounty c : list) {
            names.add(c.getCountry_name());
        }
        // A case-sensitive order would put "Brazil" first, since uppercase letters sort before
        // lowercase; here it falls between "angola" and "vietnam".
        assertEquals(Arrays.asList(null, "angola", "Brazil", "vietnam"), names);
    }
}
