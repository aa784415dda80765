/*
 * Connects location lookup to login. Loading is shown when locating starts. Whether an address is
 * found or not, the pending login is dispatched with the type, mobile and password captured at
 * construction, and locating is then stopped.
 */
package com.quarotec.easyloan.ui.signin;

import android.location.Address;

import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.ui.signin.enump.SignInType;
import com.quarotec.easyloan.utils.location.LocationCallback;

class LocationResultCallback implements LocationCallback {
    final SignInPresenter presenter;
    final SignInType signInType;
    final String mobile;
    final String password;

    LocationResultCallback(SignInPresenter presenter, SignInType signInType, String mobile,String password) {
        this.presenter = presenter;
        this.signInType = signInType;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onLocationStart() {
        presenter.getView().showLoading();
    }

    @Override
    public void onLocationFound(Address address) {
        // This must come before dispatchLogin, because submitLogin builds geoInfo from
        // presenter.lastAddress. A failed lookup leaves any earlier address (null at first) in
        // place.
        presenter.lastAddress = address;
        AnalyticsLogger.logUserProfile(address.getSubLocality(),
                address.getCountryName(),
                address.getLocality(),
                "");
        presenter.dispatchLogin(signInType,mobile,password);
        presenter.stopLocation();
    }

    @Override
    public void onLocationFailed() {
        presenter.dispatchLogin(signInType,mobile,password);
        presenter.stopLocation();
    }
}
