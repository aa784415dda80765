/*
 * Returns the reply of an option-list request to the job form. It carries the option key and the
 * SingleLineView that asked, so JobInfoActivity.handleOptions fills the right row. A non-empty
 * reply goes to handleOptions; an empty reply is ignored.
 */
package com.quarotec.easyloan.ui.job;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.SingleLineView;

/**
 * SingLineView类型 选项请求 观察者
 */
class SingleLineOptionsObserver extends FlagResponseObserver<String> {
    /**
     * Key and target row are fixed per request; one observer is made for each loadOptions call.
     */
    final JobPresenter presenter;
    final String optionKey;
    final SingleLineView optionView;

    SingleLineOptionsObserver(JobPresenter presenter, LoadingView loadingView,
                              String optionKey, SingleLineView optionView) {
        super(loadingView);
        this.presenter = presenter;
        this.optionKey = optionKey;
        this.optionView = optionView;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            Logger.logObject("请求配置接口成功");
            ((JobContract.View) presenter.getView()).handleOptions(response, optionKey, optionView);
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // A failure is only logged; nothing is shown on the view and no dialog opens.
        Logger.logObject("error" + message);

    }
}
