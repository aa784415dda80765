/*
 * Parses each emitted item's text as JSON and calls onSuccess with the results field when status
 * is OK, otherwise onFailure with a fixed message. It shows no loading, and every error, network
 * or not, reaches onFailure with the message from ServerException.handleException.
 */
package com.quarotec.easyloan.net;

import android.accounts.NetworkErrorException;

import com.quarotec.easyloan.net.exception.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地理位置解析结果回调
 */

public abstract class GeoResultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        try {
            JSONObject object = new JSONObject(t.toString());
            if ("OK".equals(object.optString("status"))) {
                // Example: {"status":"OK","results":[]} calls onSuccess("[]"); any other status,
                // including a missing one, calls onFailure.
                onSuccess(object.optString("results"));
            } else {
                onFailure("地理位置解析失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            onFailure(ServerException.handleException(e).getMessage());
        } else {
            onFailure(ServerException.handleException(e).getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(String json);

    public abstract void onFailure(String message);
}
