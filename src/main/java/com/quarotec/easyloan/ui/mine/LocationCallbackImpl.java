/*
 * Relays LocationHelper events from MinePresenter.startLocation to the view. Start shows the
 * progress dialog, and failure leads to the location-settings prompt. A found address is stored on
 * the presenter, and locating stops.
 */
package com.quarotec.easyloan.ui.mine;

import android.location.Address;

import com.quarotec.easyloan.utils.location.LocationCallback;

class LocationCallbackImpl implements LocationCallback {
    final MinePresenter presenter;

    LocationCallbackImpl(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocationStart() {
        ((MineContract.MineView) presenter.getView()).showLocationDialog();
    }

    @Override
    public void onLocationFound(Address address) {
        // The address is stored before the view moves on, because the login request built later
        // reads it for geoInfo.
        presenter.location = address;
        presenter.stopLocation();
        ((MineContract.MineView) presenter.getView()).showLocationSuccess();
    }

    @Override
    public void onLocationFailed() {
        ((MineContract.MineView) presenter.getView()).showLocationError();
    }
}
