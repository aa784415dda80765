package com.quarotec.easyloan.utils.location;

import android.location.Address;

/**
 * 定位结果回调
 */
public interface LocationCallback {

    /**
     * 开始定位
     */
    void onLocationStart();

    /**
     * 定位成功, address 为逆地理编码后的地址(无编码结果时只含经纬度)
     */
    void onLocationFound(Address address);

    /**
     * 定位失败(无权限、无可用定位源或超时)
     */
    void onLocationFailed();
}
