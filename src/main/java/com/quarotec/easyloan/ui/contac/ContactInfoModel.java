/*
 * Sends the contact request body to the gateway and returns the raw response text as an
 * Observable, which the caller composes and subscribes to.
 */
package com.quarotec.easyloan.ui.contac;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 联系人界面的网络请求具体实现类
 */
public class ContactInfoModel extends HttpModelImpl implements ContactInfoContract.Model {

    @Override
    public Observable<String> commitContacts(RequestBody body) {
        // Both the item commit and the supplement commit go to the gateway; the method field in
        // the body tells them apart.
        return ApiClient.getGatewayApi().commitSegment(body);
    }
}
