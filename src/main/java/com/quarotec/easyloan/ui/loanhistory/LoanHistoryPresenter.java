/*
 * Runs the loan-history request and turns its response into beans. loadLoanHistory wraps the
 * activity's params as an application/json body and sends it through the model with the
 * retry/lifecycle transformer. It subscribes a LoanHistoryObserver, which calls parseLoanHistory
 * on success. Parsing fills the presenter's own reused list and passes that list to the view, so
 * the view must copy it rather than keep it.
 */
package com.quarotec.easyloan.ui.loanhistory;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.ui.loanhistory.bean.LoanHistoryBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanHistoryPresenter extends BasePresenter {

    /**
     * Reused across responses: it is cleared at the start of each parse and then handed to the
     * view.
     */
    private List<LoanHistoryBean> loanHistoryList = new ArrayList<>();

    public LoanHistoryPresenter() {
    }

    @Override
    protected HttpModel createModel() {
        return createLoanHistoryModel();
    }

    /**
     * 创建LoanHistoryModel
     */
    protected LoanHistoryContract.LoanHistoryModel createLoanHistoryModel() {
        // createModel goes through this overridable factory, so a subclass can swap the model.
        return new LoanHistoryModelImpl();
    }

    /**
     * 查询贷款历史列表
     *
     * @param params 包装参数
     */
    public void loadLoanHistory(JSONObject params) {
        // The body is the toString JSON text of the object the activity built, so params must not
        // be null here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        ((LoanHistoryContract.LoanHistoryModel) getModel()).queryLoanHistory(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoanHistoryObserver(this, getView()));
    }

    /**
     * 解析贷款历史列表
     */
    void parseLoanHistory(String result) {
        // Clearing first makes each response replace the previous rows instead of adding to them.
        if (!loanHistoryList.isEmpty()) {
            loanHistoryList.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Rows come from the top-level "loanList" array of the response; without one there
            // are none.
            JSONArray jsonArray = jsonObject.optJSONArray("loanList");
            // A missing or non-array loanList gives len 0, and an empty list still reaches the
            // view and shows the empty state. Both {"loanList":[]} and {} produce zero beans.
            int len = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < len; i++) {
                LoanHistoryBean bean = new LoanHistoryBean();
                // Each element is expected to be a JSON object. Its fields are read with
                // optString, which yields an empty string for a missing key.
                JSONObject obj = jsonArray.optJSONObject(i);
                //借款编号
                String loanNo = obj.optString("loanNo");
                //借款状态描述
                String loanStateDesc = obj.optString("loanStateDesc");
                //借款日期
                String loanDate = obj.optString("loanDate");
                //业务模式
                String busiMode = obj.optString("busiMode");
                //申请编号
                String loanReqNo = obj.optString("loanReqNo");
                //借款状态
                String loanState = obj.optString("loanState");
                //借款金额
                String loanAmt = obj.optString("loanAmt");

                bean.setLoanNo(loanNo);
                bean.setLoanStateDesc(loanStateDesc);
                bean.setLoanDate(loanDate);
                bean.setBusiMode(busiMode);
                bean.setLoanReqNo(loanReqNo);
                bean.setLoanState(loanState);
                bean.setLoanAmt(loanAmt);
                loanHistoryList.add(bean);
            }
            ((LoanHistoryContract.LoanHistoryView) getView()).showQueryLoanHistoryList(loanHistoryList);
        } catch (JSONException e) {
            // Invalid JSON ends here without calling the view, so the screen keeps showing its
            // previous rows.
            e.printStackTrace();
        }
    }
}
