package com.quarotec.easyloan.ui.mine;

import android.location.Address;

import com.quarotec.easyloan.utils.location.LocationCallback;

/**
 * Relays locating events to MineView.
 */
class LocationCallbackImpl implements LocationCallback {
    final MinePresenter outerPresenter;

    LocationCallbackImpl(MinePresenter outerPresenter) {
        this.outerPresenter = outerPresenter;
    }

    @Override
    public void onLocationStart() {
        ((MineContract.MineView) outerPresenter.getView()).showLocationDialog();
    }

    @Override
    public void onLocationFound(Address address) {
        // The address must be stored before showLocationSuccess, whose delayed step leads to
        // login() reading it.
        outerPresenter.location = address;
        outerPresenter.stopLocation();
        ((MineContract.MineView) outerPresenter.getView()).showLocationSuccess();
    }

    @Override
    public void onLocationFailed() {
        ((MineContract.MineView) outerPresenter.getView()).showLocationError();
    }
}
