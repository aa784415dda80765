/*
 * Carries only a district's name; there is no setter, so callers can only read it.
 */
package com.quarotec.easyloan.utils.helper.citypicker.bean;

/**
 * A district of a city, as read from the city data file.
 */
public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }
}
