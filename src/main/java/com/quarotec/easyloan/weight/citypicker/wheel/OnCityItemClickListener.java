/*
 * Callback for a province, city and district picker: both hooks do nothing by default, so
 * subclasses override only the outcomes they need.
 */
package com.quarotec.easyloan.weight.citypicker.wheel;

import com.quarotec.easyloan.utils.helper.citypicker.bean.CityBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.DistrictBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /**
     * 完成数据选择
     */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /**
     * 取消数据选择
     */
    public void onCancel() {
    }

}
