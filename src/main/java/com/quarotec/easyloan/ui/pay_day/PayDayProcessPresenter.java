/*
 * Sends the loan-state query for the process page and hands the raw response to LoanStateObserver.
 * The body has the same shape as in LoanApplyPresenter: method, bizContent as a JSON string,
 * pageName and the shared fields.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queries the state of a loan for PayDayProcessActivity (LoanModel.requestLoanState).
 */
public class PayDayProcessPresenter extends BasePresenter<LoanContract.LoanModel, PayDayProcessView> {

    @Override
    protected LoanContract.LoanModel createModel() {
        return new LoanModelImpl();
    }

    /**
     * 查询放款进度；loanReqNo 为空时按合同号查询最近一笔借款
     */
    public void queryLoanState(String contractNo, String loanReqNo) {
        JSONObject params = new JSONObject();
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("contractNo", contractNo);
            // An empty loanReqNo is sent as an empty string. A null loanReqNo removes the key,
            // because Android's JSONObject.put with a null value drops the mapping.
            bizContent.put("loanReqNo", loanReqNo);
            params.put("method", "qihoo.sdk.appl.loanstate.query");
            // Serialised to a string, so the server receives bizContent as a text field rather
            // than a nested object.
            params.put("bizContent", bizContent.toString());
            // This pageName differs from the "payday.html" that LoanApplyPresenter sends.
            params.put("pageName", "index.html");
            DialogUtils.addCommonParams(params);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out with whatever fields
            // were put before it.
            ThrowableExtension.printStackTrace(e);
        }
        RequestBody body = JsonBody.toRequestBody(params);
        getModel().requestLoanState(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoanStateObserver(this, getView()));
    }
}
