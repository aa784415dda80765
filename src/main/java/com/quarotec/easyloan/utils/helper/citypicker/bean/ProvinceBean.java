/*
 * Carries a province's name and its cities, the top of the province, city and district tree that
 * CityBean and DistrictBean continue.
 */
package com.quarotec.easyloan.utils.helper.citypicker.bean;

import java.util.List;

/**
 * A province and its cities, as read from the city data file.
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
