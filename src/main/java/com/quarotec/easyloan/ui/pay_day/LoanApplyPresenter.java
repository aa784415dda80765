/*
 * Builds the gateway requests for the loan application page and sends each response to its own
 * observer. queryProduct, trialLoan, verifyLoan and commitLoan all wrap their business fields with
 * buildBody and pass the body to the LoanModel from createModel. Each then composes
 * RxTransformers.applyRetryLifecycle bound to this presenter's lifecycle provider and subscribes
 * an observer that calls back the view. The calls share no state, and the page decides their
 * order: product query first, then trials, then verify and commit.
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
 * Loan apply steps of PayDayActivity: product query, fee trial, loan verify and loan commit. Each
 * request carries {method, bizContent (a JSON string), pageName} plus the shared fields.
 */
public class LoanApplyPresenter extends BasePresenter<LoanContract.LoanModel, LoanContract.LoanApplyView> {

    @Override
    protected LoanContract.LoanModel createModel() {
        return new LoanModelImpl();
    }

    /**
     * 查询借款产品（子产品、放款卡、借款用途），结果交给 PayDayParser
     */
    public void queryProduct(String contractNo, String applNo) {
        // Both values go in exactly as the page received them; the page sends empty strings when
        // its extras lacked them.
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("contractNo", contractNo);
            bizContent.put("applNo", applNo);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // No LoanApplyView method carries the product data, so this result goes to
        // ProductQueryObserver rather than to a view callback.
        getModel().requestProduct(buildBody("qihoo.sdk.appl.product.query", bizContent))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new ProductQueryObserver(this, getView()));
    }

    /**
     * 借款费用试算
     */
    public void trialLoan(String contractNo, String subProductCode, String subProductVer, String rpyType, String loanAmt, String days) {
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("contractNo", contractNo);
            bizContent.put("subProductCode", subProductCode);
            bizContent.put("subProductVer", subProductVer);
            bizContent.put("rpyType", rpyType);
            bizContent.put("loanAmt", loanAmt);
            // Amount and days stay strings, exactly as typed or chosen; no numeric conversion or
            // range check happens here.
            bizContent.put("days", days);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        getModel().requestTrial(buildBody("qihoo.sdk.appl.loan.trial", bizContent))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoanTrialObserver(this, getView(), rpyType, loanAmt, days));
    }

    /**
     * 借款前校验（额度、期限、放款卡）
     */
    public void verifyLoan(JSONObject loanInfo) {
        // The caller's loanInfo becomes bizContent unchanged; PayDayActivity.buildLoanInfo builds
        // it.
        getModel().requestVerify(buildBody("qihoo.sdk.appl.loan.verify", loanInfo))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoanVerifyObserver(this, getView()));
    }

    /**
     * 提交借款，loanInfo 已带加密后的交易密码
     */
    public void commitLoan(JSONObject loanInfo) {
        // The body has the same shape as in verifyLoan. Only the caller's fields differ:
        // PayDayActivity adds password and pwdType to the same loan fields.
        getModel().requestCommit(buildBody("qihoo.sdk.appl.loan.commit", loanInfo))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoanCommitObserver(this, getView()));
    }

    private RequestBody buildBody(String method, JSONObject bizContent) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method);
            // bizContent travels as a JSON string inside params, not as a nested object. For
            // example, a bizContent of {applNo: A1} is sent as the string value "{"applNo":"A1"}".
            params.put("bizContent", bizContent.toString());
            params.put("pageName", "payday.html");
            // The shared fields are added last, so any key they reuse overwrites method,
            // bizContent or pageName.
            DialogUtils.addCommonParams(params);
        } catch (JSONException e) {
            // A JSONException is only logged, and the body is still built from whatever fields
            // were put before it.
            ThrowableExtension.printStackTrace(e);
        }
        return JsonBody.toRequestBody(params);
    }
}
