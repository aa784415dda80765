/*
 * Shows a waiting screen while a bank-account binding is confirmed, then moves on according to the
 * result the presenter reports. Intent extras supply the request JSON and the flow fields. The
 * JSON is rewritten into a result query carrying requestNo and handed to the presenter's polling.
 * Callbacks then show the failure panel, open password setup with a payload for the next flow
 * node, or post an AddBankSuccessEvent and close.
 */
package com.quarotec.easyloan.ui.bindbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.event.AddBankSuccessEvent;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.ui.password.SetTranPwdActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 绑定银行账户流程
 */
public class BindAccountActivity extends BaseMvpActivity
    implements BindAccountContract.BindAccountView {
  @BindView(R.id.title_bar) TitleBar titleBar;
  @BindView(R.id.loading_text) TextView loadingText;
  @BindView(R.id.loading_img) ImageView loadingImageView;
  @BindView(R.id.loading_view) LinearLayout loadingView;
  @BindView(R.id.back) Button back;
  @BindView(R.id.bind_fail) LinearLayout bindFail;
  @BindView(R.id.errorMsg) TextView bindErrorMsg;

  private Bundle intentExtras = null;
  /**
   * Each field here is filled only if its key is present in the extras; otherwise it stays null.
   */
  private String paramsJson;
  private String type;
  private String requestNo;
  private String nodeCode;
  private String flowNo;
  private String nodeNo;
  //绑定是否失败
  private boolean bindFailed = false;

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  protected BindAccountPresenter newPresenter() {
    return new BindAccountPresenter();
  }

  @Override protected void initData() {
    // This button closes the screen at once with RESULT_OK, with no confirmation dialog.
    back.setOnClickListener(v -> {
      setResult(RESULT_OK);
      finish();
    });
    // 处理返回事件
    titleBar.setOnBackListener(this::handleBack);
  }

  @Override protected void handleIntent(Intent intent) {
    if (intent != null) {
      intentExtras = intent.getExtras();
      // With no extras every field keeps its null or default value, and initPresenterAndViews then
      // starts no polling.
      if (intentExtras == null) return;
      if (intentExtras.containsKey("paramsJson")) {
        paramsJson = intentExtras.getString("paramsJson");
      }
      if (intentExtras.containsKey("type")) {
        type = intentExtras.getString("type");
      }
      if (intentExtras.containsKey("requestNo")) {
        requestNo = intentExtras.getString("requestNo");
      }
      if (intentExtras.containsKey("nodeCode")) {
        nodeCode = intentExtras.getString("nodeCode");
      }
      if (intentExtras.containsKey("flowNo")) {
        flowNo = intentExtras.getString("flowNo");
      }
      if (intentExtras.containsKey("nodeNo")) {
        nodeNo = intentExtras.getString("nodeNo");
      }
    }
  }

  @Override protected void initViews() {
    setupTitleBar();
    Glide.with(this).load(R.drawable.band_account_loading).into(loadingImageView);

    String waitTime = "<font color='#FB7732'>10 detik</font> hinxgga "
        + "<font color='#FB7732'>3 menit</font>";

    loadingText.setText(Html.fromHtml("Dibutuhkan waktu "
        + waitTime
        + " untuk menautkan akun, mohon sabar menunggu!"));
  }

  private void setupTitleBar() {
    titleBar.setTitleText(R.string.bind_account);
    titleBar.setCenterTitle(true);
    titleBar.setShowBorder(true);
    titleBar.setBackImageResource(R.mipmap.icon_back);
  }

  @Override protected void initPresenterAndViews(Bundle savedInstanceState) {
    // Nothing is polled when paramsJson is empty or lacks bizContent, and the loading panel stays
    // up.
    if (!TextUtils.isEmpty(paramsJson)) {
      try {
        JSONObject jsonObject = new JSONObject(paramsJson);
        if (jsonObject.has("bizContent")) {
          // bizContent is carried as a JSON string, so it is parsed, given requestNo and
          // serialised back. If requestNo is null, put removes the key. A bizContent that is not
          // valid JSON lands in the catch, so no polling starts.
          String bizContentText = jsonObject.optString("bizContent");
          JSONObject improvedBizContent = new JSONObject(bizContentText);
          improvedBizContent.put("requestNo", requestNo);
          jsonObject.put("bizContent", improvedBizContent.toString());
          jsonObject.put("method", "qihoo.sdk.cust.card.submit.result");
          ((BindAccountPresenter) presenter).pollBindResult(jsonObject, type);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void showError(String errorMsg) {
    DialogUtils.showToast(this, errorMsg);
  }

  @Override public void bindBankCardFail(String errorMsg) {
    // Swaps the loading panel for the failure panel; bindFailed then lets back presses close
    // without the confirm dialog.
    loadingView.setVisibility(View.GONE);
    bindFail.setVisibility(View.VISIBLE);
    bindErrorMsg.setText(errorMsg);
    bindFailed = true;
  }

  @Override public void addBankCardSuccess() {
    // MyBankListActivity subscribes to this event and re-queries its card list.
    EventBus.getDefault().post(new AddBankSuccessEvent());
    ConfigFacade.getHandler().postDelayed(() -> finish(), 500L);
  }

  @Override public void bindBankCardSuccess(String response) {
    try {
      // A missing certNo becomes "". The payload wraps one CARD segment holding certNo in the flow
      // fields, e.g.
      // {"nodeCode":n,"flowNo":f,"applNo":"","segmentInfoList":[{"segmentCode":"CARD","segmentValue":[{"certNo":c}],...}],"nodeNo":m}.
      // Null flow fields are left out.
      String certNo = new JSONObject(response).optString("certNo");
      JSONObject submit = new JSONObject();
      submit.put("certNo", certNo);
      JSONArray segmentValue = new JSONArray();
      segmentValue.put(submit);
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("segmentName", "收款银行卡");
      jsonObject.put("segmentCode", "CARD");
      jsonObject.put("segmentValue", segmentValue);

      JSONArray segmentInfoList = new JSONArray();
      segmentInfoList.put(jsonObject);

      JSONObject params = new JSONObject();
      params.put("nodeCode", nodeCode);
      params.put("flowNo", flowNo);
      params.put("applNo", "");
      params.put("segmentInfoList", segmentInfoList);
      params.put("nodeNo", nodeNo);
      // 跳转交易密码设置页面
      Bundle bundle = new Bundle();
      bundle.putString("paramsJson", params.toString());
      bundle.putString("type", "set_pwd");
      Navigator.getInstance().navigateWithBundle(this, SetTranPwdActivity.class, bundle);
      finish();
    } catch (JSONException e) {
      // A response that is not a JSON object is only logged, and the screen stays on the loading
      // panel.
      e.printStackTrace();
    }
  }

  @Override public void bindBankCardTimeOut() {
    // Reached when the presenter's polling timer reports an error; it shows a toast and closes
    // with RESULT_OK half a second later.
    DialogUtils.showToast(this, getString(R.string.card_ver_time_out));
    ConfigFacade.getHandler().postDelayed(() -> {
      setResult(RESULT_OK);
      finish();
    }, 500L);
  }

  /**
   * Stops the polling timer so its ticks no longer reach a finished activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    ((BindAccountPresenter) presenter).cancelPolling();
  }

  @Override public void onBackPressed() {
    handleBack();
  }

  /**
   * Before a failure, back asks whether to give up through a two-button dialog, and only the
   * confirm button closes the screen.
   */
  private void handleBack() {
    // 绑定失败，还是返回
    if (bindFailed) {
      setResult(RESULT_OK);
      finish();
    } else {
      CircleDialogHelper.showCustomTwoButtonDialog(getSupportFragmentManager(),
          getResources().getString(R.string.give_up_bind_account),
          getResources().getString(R.string.cancel),
          getResources().getString(R.string.confirmation),
          new ConfirmDialogListener(this));
    }
  }
  @Override protected int getLayoutId() {
    return R.layout.activity_bind_account;
  }
  @Override public Context getContext() {
    return this;
  }
}
