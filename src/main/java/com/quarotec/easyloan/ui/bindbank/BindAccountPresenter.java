package com.quarotec.easyloan.ui.bindbank;

import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.rx.RxExecutor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountPresenter extends BasePresenter {
  private Disposable timerDisposable;
  /**
   * Created in newModel together with the model.
   */
  CompositeDisposable compositeDisposable;

  @Override protected HttpModel createModel() {
    return newModel();
  }

  protected BindAccountContract.BindAccountModel newModel() {
    compositeDisposable = new CompositeDisposable();
    return new BindAccountModelImpl();
  }

  /**
   * Queries go out only at ticks 2, 10, 30, 60, 90, 130 and 180, seven in
   * all; other ticks only log. At tick 195 or later the timer is disposed and the view shows the
   * failure panel, so the last query has 15 ticks to answer. A timer error goes to
   * bindBankCardTimeOut instead.
   */
  public void pollBindResult(JSONObject jsonObject, String type) {
    timerDisposable = RxExecutor.interval(0, 1, TimeUnit.SECONDS, tick -> {
      Logger.logDebug("pullBindAccount", tick.toString());
      if (tick == 2 || tick == 10 || tick == 30 || tick == 60 || tick == 90 || tick == 130
          || tick == 180) {
        queryBindResult(jsonObject, type);
        Logger.logDebug("pullBindAccount=============", tick.toString());
      } else if (tick >= 195) {
        cancelPolling();
        ((BindAccountContract.BindAccountView) getView())
            .bindBankCardFail("Waktu tunggu telat lewat, silahkan ajukan kembali!");
      }
    }, throwable -> ((BindAccountContract.BindAccountView) getView()).bindBankCardTimeOut());
  }

  /**
   * 绑定结果查询
   */
  private void queryBindResult(JSONObject jsonObject, String type) {
    if (compositeDisposable != null && compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
    ((BindAccountContract.BindAccountModel) getModel())
        .requestBindAccount(JsonBody.toRequestBody(jsonObject))
        .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
        .subscribe(new BindBankObserver(this, getView(), false, type));
  }

  /**
   * 开始认证
   */
  void requestCertification(String response) {
    // response must not be null and is read as a JSON object. Only the certNo, cdKey and smsChannel
    // keys present in it are copied into bizContent. If response is empty, the request body is an
    // empty JSON object.
    JSONObject jsonObject = new JSONObject();
    JSONObject bizContent = new JSONObject();
    if (!response.isEmpty()) {
      try {
        JSONObject responseObj = new JSONObject(response);
        if (responseObj.has("certNo")) bizContent.put("certNo", responseObj.optString("certNo"));
        if (responseObj.has("cdKey")) bizContent.put("cdKey", responseObj.optString("cdKey"));
        if (responseObj.has("smsChannel"))
          bizContent.put("smsChannel", responseObj.optString("smsChannel"));
        bizContent.put("authType", "CARD");
        bizContent.put("mobileNo", UserSession.getInstance().getMobileNo());
        jsonObject.put("method", "qihoo.sdk.cust.card.cert");
        jsonObject.put("bizContent", bizContent.toString());
        jsonObject.put("pageName", "index.html");
        DialogUtils.addCommonParams(jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    ((BindAccountContract.BindAccountModel) getModel())
        .requestBindAccount(JsonBody.toRequestBody(jsonObject))
        .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
        .subscribe(new AddBankObserver(this, getView()));
  }

  /**
   * 取消轮询
   */
  public void cancelPolling() {
    // Does nothing if polling never started or was already cancelled, so repeated calls are
    // harmless.
    if (timerDisposable != null && !timerDisposable.isDisposed()) {
      timerDisposable.dispose();
    }
  }
}
