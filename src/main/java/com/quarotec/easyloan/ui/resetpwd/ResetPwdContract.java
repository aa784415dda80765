/*
 * Declares the contracts for the transaction-password reset flow. The model exposes the card
 * submission and auth verification calls, and the view receives the verification result as a raw
 * string.
 */
package com.quarotec.easyloan.ui.resetpwd;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface ResetPwdContract {
    interface ResetPwdModel extends HttpModel {
        /*
        提交银行卡认证信息
         */
        Observable<String> requestCardSubmit(RequestBody requestBody);
        /*
        鉴权验证接口
         */
        Observable<String> requestAuthVerify(RequestBody requestBody);
    }

    interface ResetPwdView extends LoadingView {
        /*
        验证成功
         */
        void verifySuccess(String data);
    }
}
