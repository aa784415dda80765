/*
 * Sends both loan-details requests through the single model method fetchLoanDetails, and tells
 * them apart by the observer each subscription uses. LoanDetailsObserver passes detail JSON to the
 * view, and OverdueInfoObserver extracts overdue data and calls showResult. Both requests use the
 * retry and lifecycle transformer with the presenter's lifecycle provider.
 */
package com.quarotec.easyloan.ui.loandetails;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetailsPresenter extends BasePresenter {
    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    /**
     * A subclass can override this to supply another LoanDetailsContract.Model; getModel results
     * are cast to that interface below.
     */
    protected LoanDetailsContract.Model newModel() {
        return new LoanDetailsModel();
    }

    /**
     * 提现详情的加载数据
     */
    public void loadLoanDetails(JSONObject jsonObject) {
        // The activity builds this JSON itself, and it is sent as is.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((LoanDetailsContract.Model) getModel()).fetchLoanDetails(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoanDetailsObserver(LoanDetailsPresenter.this, getView()));
    }


    /**
     * 按合同编号查询逾期信息
     */
    public void queryOverdueInfo(String contractNo) {
        JSONObject sendJson = new JSONObject();
        JSONObject bizContent = new JSONObject();
        try {
            // The query is keyed by contract number with control type CLFZ. The user number,
            // customer number and token come from the current UserSession user.
            bizContent.put("contractNo", contractNo);
            bizContent.put("controlType", "CLFZ");
            sendJson.put("pageName", "index.html");
            sendJson.put("userNo", UserSession.getInstance().getUser().getUserNo());
            sendJson.put("custNo", UserSession.getInstance().getUser().getCustNo());
            sendJson.put("token", UserSession.getInstance().getUser().getToken());
            sendJson.put("bizContent", bizContent.toString());
            sendJson.put("method", "qihoo.sdk.appl.overdueiou.query");
            DialogUtils.addCommonParams(sendJson);
        } catch (JSONException e) {
            // A JSON error is only printed, and the request is still sent with the fields set
            // before it.
            ThrowableExtension.printStackTrace(e);
        }
        // The same model call as the detail query is used here; this body's method field and
        // contents are what differ.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), sendJson.toString());
        ((LoanDetailsContract.Model) getModel()).fetchLoanDetails(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new OverdueInfoObserver(LoanDetailsPresenter.this, getView()));

    }
}
