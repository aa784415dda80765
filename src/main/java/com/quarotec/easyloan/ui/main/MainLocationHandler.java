/*
 * Handles location lookup events for the main screen. Start shows a location dialog; a found
 * address is stored on the presenter, sent to analytics and followed by stopLocation. Both found
 * and failed outcomes end with showLocationSuccess on the view.
 */
package com.quarotec.easyloan.ui.main;

import android.location.Address;

import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.utils.location.LocationCallback;

class MainLocationHandler implements LocationCallback {

    final MainPresenter presenter;

    MainLocationHandler(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocationStart() {
        ((MainContract.View) presenter.getView()).showLocationDialog();
    }

    @Override
    public void onLocationFound(Address address) {
        // Kept on the presenter's lastLocation field so later presenter code can read the found
        // address.
        presenter.lastLocation = address;
        // Sub-locality, country name and locality go to the user profile; the fourth argument is
        // always an empty string.
        AnalyticsLogger.logUserProfile(address.getSubLocality(), address.getCountryName(),address.getLocality(),"");
        // Location work stops as soon as one address has been found.
        presenter.stopLocation();
        ((MainContract.View) presenter.getView()).showLocationSuccess();
    }

    @Override
    public void onLocationFailed() {
        ((MainContract.View) presenter.getView()).showLocationSuccess();
        // On failure location work is also stopped, but after the view update rather than before
        // it.
        presenter.stopLocation();
    }
}
