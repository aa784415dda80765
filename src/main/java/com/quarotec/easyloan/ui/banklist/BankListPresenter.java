/*
 * Builds the card-list request from caller-supplied JSON, sends it through the model, and turns
 * the raw reply into BankListBean objects for the view. queryBankList starts the call, and
 * BankListObserver calls back into parseBankList on success. parseBankList then makes a single
 * showQueryBankList call. The presenter keeps one list and refills it on every reply.
 */
package com.quarotec.easyloan.ui.banklist;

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

public class BankListPresenter extends BasePresenter {
  /**
   * Reused across replies and emptied before each parse, so the view must copy its contents rather
   * than keep the reference.
   */
  private List<BankListBean> bankList;

  public BankListPresenter() {
    bankList = new ArrayList<>();
  }

  @Override protected HttpModel createModel() {
    return newModel();
  }

  protected BankListContract.BankListModel newModel() {
    return new BankListModelImpl();
  }

  public void queryBankList(JSONObject params) {
    // The whole params object becomes the JSON body; the observer holds this presenter, so a
    // success ends in parseBankList.
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());

    ((BankListContract.BankListModel) getModel()).requestBankList(body)
        .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
        .subscribe(new BankListObserver(this, getView()));
  }

  /**
   * Missing keys in a card become empty strings through optString. For example,
   * {"cardList":[{"bankName":"A"}]} yields one bean whose bankName is "A" and whose other eleven
   * fields are "".
   */
  void parseBankList(String result) {
    if (!bankList.isEmpty()) {
      bankList.clear();
    }
    try {
      JSONObject jsonObject = new JSONObject(result);
      JSONArray cardList = jsonObject.optJSONArray("cardList");
      int length = cardList.length();
      for (int i = 0; i < length; i++) {
        BankListBean listBean = new BankListBean();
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
        listBean.setBankCode(bankCode);
        listBean.setLoanFlag(loanFlag);
        listBean.setCardId(cardId);
        listBean.setRefundFlag(refundFlag);
        listBean.setMatainReason(matainReason);
        listBean.setBankName(bankName);
        listBean.setIsMatain(isMatain);
        listBean.setMaskCardNo(maskCardNo);
        listBean.setCustName(custName);
        listBean.setCardNo(cardNo);
        listBean.setMatainStartTime(matainStartTime);
        listBean.setMatainEndTime(matainEndTime);
        bankList.add(listBean);
      }
      ((BankListContract.BankListView) getView()).showQueryBankList(bankList);
    } catch (JSONException e) {
      // On a reply that is not a JSON object the view is never called, so the screen keeps the
      // rows it had.
      e.printStackTrace();
    }
  }
}
