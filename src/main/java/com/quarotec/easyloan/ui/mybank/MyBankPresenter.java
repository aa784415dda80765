/*
 * Sends the bank-card query and turns the JSON reply into BankListBean objects for the view.
 * queryBankList posts the params through the model with the retry and lifecycle transformer, and
 * BankListCallback routes a successful body back to parseBankList. The parsed list is kept in a
 * field, cleared on each reply, and handed to the view, which copies its contents into its own
 * list.
 */
package com.quarotec.easyloan.ui.mybank;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.ui.mybank.bean.BankListBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankPresenter extends BasePresenter {

    /**
     * Rebuilt on every reply; the view copies from it rather than keeping it.
     */
    private List<BankListBean> bankList = new ArrayList<>();

    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    /**
     * createModel delegates here, so a subclass can swap the model by overriding this.
     */
    protected MyBankContract.Model newModel() {
        return new MyBankModel();
    }

    public void queryBankList(JSONObject params) {
        // The params are sent as a JSON body; a null params would fail at toString before any
        // request is made.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        ((MyBankContract.Model)getModel()).fetchBankList(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider())).subscribe(new BankListCallback(this,getView()));

    }

    /**
     * Called from BankListCallback.onSuccess with the raw reply text. optString gives empty text
     * for a missing key, so a card lacking a field still yields a bean rather than an error. A
     * reply that is not valid JSON throws JSONException, which is printed, and the view is not
     * updated.
     */
    void parseBankList(String result) {
        if(!bankList.isEmpty()) {
            bankList.clear();
        }

        try {
            JSONObject obj = new JSONObject(result);
            JSONArray cardList = obj.optJSONArray("cardList");
            // Without a cardList there are no cards.
            int size = cardList == null ? 0 : cardList.length();

            for(int i = 0;i<size;++i) {
                BankListBean bankListBean = new BankListBean();
                JSONObject item = cardList.optJSONObject(i);
                String bankCode = item.optString("bankCode");
                String loanFlag = item.optString("loanFlag");
                String cardId = item.optString("cardId");
                String refundFlag = item.optString("refundFlag");
                String matainReason = item.optString("matainReason");
                String bankName = item.optString("bankName");
                String isMatain = item.optString("isMatain");
                String maskCardNo = item.optString("maskCardNo");
                String custName = item.optString("custName");
                String cardNo = item.optString("cardNo");
                String matainStartTime = item.optString("matainStartTime");
                String matainEndTime = item.optString("matainEndTime");

                bankListBean.setBankCode(bankCode);
                bankListBean.setLoanFlag(loanFlag);
                bankListBean.setCardId(cardId);
                bankListBean.setRefundFlag(refundFlag);
                bankListBean.setMatainReason(matainReason);
                bankListBean.setBankName(bankName);
                bankListBean.setIsMatain(isMatain);
                bankListBean.setMaskCardNo(maskCardNo);
                bankListBean.setCustName(custName);
                bankListBean.setCardNo(cardNo);
                bankListBean.setMatainStartTime(matainStartTime);
                bankListBean.setMatainEndTime(matainEndTime);

                bankList.add(bankListBean);
            }
            ((MyBankContract.View) getView()).showQueryBankList(bankList);
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
}
