/*
 * Receives the city picker's confirmed choice for PersonalActivity and writes it into shared
 * activity state. It puts a space-separated label on the city row and a reversed, comma-separated
 * string in residenceAddressText, which submitPersonalInfo appends to the typed address. It then
 * sends an operation report timed from the city row's last tap.
 */
package com.quarotec.easyloan.ui.personal;

import com.quarotec.easyloan.utils.helper.citypicker.bean.CityBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.DistrictBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.ProvinceBean;
import com.quarotec.easyloan.weight.citypicker.wheel.OnCityItemClickListener;

class CityItemClickListener extends OnCityItemClickListener {

    private final PersonalActivity activity;

    CityItemClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        // The same parts are built in two orders: the row label goes province, city, district,
        // each followed by a space, and the address goes district, city, province; e.g. A, B, C
        // gives "A B C " and "C, B, A". A null part is left out of both.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuffer addressTextBuilder = new StringBuffer();
        if (province != null) {
            stringBuilder.append(province.getName() + " ");
        }
        if (city != null) {
            stringBuilder.append(city.getName() + " ");
        }
        if (district != null) {
            stringBuilder.append(district.getName() + " ");
        }
        //将选择的城市显示在上方的TextView
        activity.mCityOfResidence.setRightText(stringBuilder.toString());

        //家庭地址追加的内容
        if (district != null) {
            addressTextBuilder.append(district.getName());
            addressTextBuilder.append(", ");
        }
        if (city != null) {
            addressTextBuilder.append(city.getName());
            addressTextBuilder.append(", ");
        }
        if (province != null) {
            addressTextBuilder.append(province.getName() + "");
        }
        activity.residenceAddressText = addressTextBuilder.toString();

        long residenceTime = System.currentTimeMillis();
        // Whole seconds since the city row was last tapped, e.g. 62,400 ms later reports "62"; the
        // count sent is the total number of taps on that row so far.
        long useTime = (residenceTime - activity.cityClickTime) / 1000;
        ((PersonalInfoPresenter) activity.presenter).reportPersonalOperation("Z9Z2", "居住城市", String.valueOf(useTime), String.valueOf(activity.cityClickCount));
    }

}
