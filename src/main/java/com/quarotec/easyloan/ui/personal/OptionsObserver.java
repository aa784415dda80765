/*
 * Receives the answer to an options query started by PersonalInfoPresenter.loadOptions. It keeps
 * the key and field given there, so a non-empty body reaches handleOptions on the presenter's view
 * together with the field it fills.
 */
package com.quarotec.easyloan.ui.personal;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.SingleLineView;

class OptionsObserver extends FlagResponseObserver<String> {

    private final PersonalInfoPresenter presenter;
    private final String optionKey;
    private final SingleLineView optionView;

    OptionsObserver(PersonalInfoPresenter presenter, final LoadingView view, final String key, final SingleLineView textView) {
        super(view);
        this.presenter = presenter;
        optionKey = key;
        optionView = textView;
    }

    @Override public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            Logger.logObject("请求配置接口成功");
            ((PersonalContract.PersonalView) presenter.getView()).handleOptions(result, optionKey, optionView);
        }
    }

    /**
     * Only logs the message; isNet is ignored and the field is left as it was.
     */
    @Override public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
