/*
 * Carries a city's name and its district list for the picker; the getter returns the stored list
 * itself, not a copy.
 */
package com.quarotec.easyloan.utils.helper.citypicker.bean;

import java.util.List;

/**
 * A city of a province and its districts, as read from the city data file.
 */
public class CityBean {

    private String name;
    private List<DistrictBean> districtList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
