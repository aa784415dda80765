/*
 * Screen where the user picks a bank from a server-supplied list, types a card number and submits
 * both. It runs in one of two modes chosen by the TYPE extra: COMMIT_CARD inside an application
 * flow, or ADD_BANK. Clicks go to BankAccountPresenter, whose observers call back into the View
 * methods here: goToSetPassWord moves the flow on, handleAddBankCardSuccess posts an event and
 * closes, bankCardWithWaiting opens a waiting screen for a result, and handleOptions fills the
 * bank picker. Analytics events are sent for page load and submit in COMMIT_CARD mode, for each
 * bank pick in either mode, and for card edits whenever the mode is not ADD_BANK. initViews,
 * initPresenterAndViews and the back and submit handlers all call pageType.equals, so the TYPE
 * extra has to be present and read by handleIntent first.
 */
package com.quarotec.easyloan.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.event.AddBankSuccessEvent;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.bindbank.BindAccountActivity;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.ui.password.SetTranPwdActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.rx.form.FormValidator;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.ContentWithSpaceEditText;
import com.mylhyl.circledialog.CircleDialog;
import com.warkiz.widget.IndicatorSeekBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class BankAccountActivity extends BaseMvpActivity
        implements BankAccountContract.View {
    /**
     * Request code for the BindAccountActivity launch. onActivityResult clears the form only when
     * a result with this code comes back OK.
     */
    public static final int REQUEST_CODE = 1009;

    /**
     * Values of the TYPE extra that select the page mode; CommitBankObserver and CardNumberWatcher
     * compare against these same constants.
     */
    public static final String COMMIT_CARD = "commit_card";
    public static final String ADD_BANK = "add_bank";
    /**
     * Intent extra key under which the mode string is passed.
     */
    public static final String TYPE = "type";

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.bank_name)
    SingleLineView mBankName;
    @BindView(R.id.edit_account)
    SingleLineView mEditAccount;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.tv_account_no)
    ContentWithSpaceEditText mEtAccountNum;
    @BindView(R.id.seekbar)
    IndicatorSeekBar mSeekBar;

    /**
     * Flow identifiers copied from the commit_bean extra. They go to the presenter on submit and
     * are forwarded to the password or waiting screen.
     */
    private String flowNo;
    private String custNo;
    private String nodeNo;
    private String nodeCode;
    /**
     * Progress text from the bean, such as "40%". handleIntent parses it into progress for the
     * seek bar, and the raw text is put into the exit dialog message.
     */
    private String applProgress;
    private String custName;
    private int progress;
    private String applNo;
    /**
     * Package-private so CardNumberWatcher can read the mode.
     */
    String pageType;
    /**
     * Value of the picked bank, taken from values at the same index as the chosen label. It stays
     * null until a bank is picked.
     */
    private String bankCode;

    /**
     * Subscription to the form validator, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Parallel lists filled by handleOptions: the entry at index i in labels is shown in the
     * picker, and the one at i in values becomes bankCode.
     */
    private List<String> labels = new ArrayList<>();
    private List<String> values = new ArrayList<>();
    /**
     * Time of the last tap on the bank row, used to work out how many seconds passed before a bank
     * was picked.
     */
    private long bankListClickTime = 0;
    /**
     * Counts picks across the life of the screen and is never reset.
     */
    private int bankListSelectCount = 0;//银行名称点击次数
    /**
     * Package-private so CardNumberWatcher can set it when typing starts.
     */
    long cardInputStartTime = 0;//卡号输入时间
    /**
     * Incremented by CardNumberWatcher at each input end outside ADD_BANK mode; never reset.
     */
    int cardInputCount = 0;//修改卡号的次数

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own presenter instance.
        return newPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the validator stream so it no longer touches the button after the screen is
        // destroyed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    protected BankAccountPresenter newPresenter() {
        return new BankAccountPresenter();
    }

    //接受页面参数
    @Override
    protected void handleIntent(Intent intent) {
        // Without extras nothing is set, so pageType stays null.
        Bundle extras = intent.getExtras();
        if(extras != null){
            // The bean's customer name is also written into the session user right away.
            if(extras.containsKey("commit_bean")){
                CommitBean bean = extras.getParcelable("commit_bean");
                if (bean != null) {
                    custNo = bean.getCustNo();
                    nodeNo = bean.getNodeNo();
                    nodeCode = bean.getNodeCode();
                    flowNo = bean.getFlowNo();
                    applProgress = bean.getApplProgress();
                    custName = bean.getCustName();
                    applNo = bean.getApplNo();
                    saveUserCustName(custName);
                }
            }

            if (extras.containsKey(TYPE)) {
                pageType = extras.getString(TYPE);
            }
            // For example "40%" becomes 40 once the percent sign is removed.
            if (!TextUtils.isEmpty(applProgress)){
                progress = Integer.valueOf(applProgress.replace("%", ""));
            }
        }

    }

    /**
     * Sets the name on the session user, serializes that user with Gson and passes both the user
     * object and the JSON to mergeJson.
     */
    private void saveUserCustName(String custName) {
        UserDTO dto = UserSession.getInstance().getUser();
        dto.setCustName(custName);
        String user = new Gson().toJson(dto);
        UserSession.getInstance().mergeJson(UserSession.getInstance().getUser(), user);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        // The bank row starts empty. Its right text is what the form validator watches and what
        // submitBankCard sends as bankName.
        mBankName.setupWithRightText(0, getString(R.string.Bank_Name), "", true).setRightTextColor(R.color.color_ff000000);
        mBankName.getEditTextView().setMaxLines(1);
        mBankName.getEditTextView().setMaxEms(12);
        mBankName.getEditTextView().setEllipsize(TextUtils.TruncateAt.END);
        mBankName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Number-only keyboard for the card field.
        mEtAccountNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        // In ADD_BANK mode the owner name comes from the session user rather than from the bean,
        // and the bottom divider is shown.
        if(pageType.equals(ADD_BANK)){
            custName = UserSession.getInstance().getUser().getCustName();
            mEditAccount.setupWithRightText(0, getString(R.string.account_owner_name), custName, false)
                    .setDividersVisible(false, true);
        }else{
            mEditAccount.setupWithRightText(0, getString(R.string.account_owner_name), custName, false)
                    .setDividersVisible(false, false);
        }
        mEditAccount.getRightTextView().setMaxEms(10);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.bank_accountn);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        // Records the tap time, then asks the server for the bank list. The picker opens only when
        // the reply reaches handleOptions.
        mBankName.setOnClickListener( v -> {
            bankListClickTime = System.currentTimeMillis();//记录银行列表点击的时间
            requestOptions("bank_list_TH", mBankName);
        });

        mBtnContinue.setOnClickListener(v -> submitBankCard());

        mTitleBar.setOnMenuListener(() -> WebActivity.launch(BankAccountActivity.this, UrlConfig.baseUrl + "listQuestion?name=BankAccount", getString(R.string.question)));
        // In the flow mode, back asks for confirmation with the progress text in the message, and
        // ExitConfirmListener finishes on confirm. In ADD_BANK mode the screen closes at once.
        mTitleBar.setOnBackListener(()-> {
           if(!pageType.equals(ADD_BANK)){
               CircleDialogHelper.showTwoButtonDialog(getSupportFragmentManager(), getResources().getString(R.string.on_back_tips_text,applProgress)
                       ,new ExitConfirmListener(BankAccountActivity.this));
           }else{

               finish();
           }
        });
        // Times each card edit and reports it through the presenter.
        mEtAccountNum.setListener(new CardNumberWatcher(BankAccountActivity.this));
        // The continue button is enabled only while combineValid emits true for the bank name text
        // and the card field, and its background is swapped to match.
        subscription = FormValidator.combineValid(mBankName.getRightTextView(), mEtAccountNum)
                .subscribe( result -> {
                    if (result) {
                        mBtnContinue.setEnabled(true);
                        mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
                    } else {
                        mBtnContinue.setEnabled(false);
                        mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
                    }
                });
    }

    /**
     * Builds an outer request whose bizContent is the inner card data serialized to a string, adds
     * the common params, and hands it to the presenter with the flow ids and mode.
     * CommitBankObserver later routes the reply by that mode.
     */
    private void submitBankCard() {

        JSONObject paramsObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("name", mEditAccount.getRightText());
            dataObject.put("bindType", "1");
            dataObject.put("mobileNo", UserSession.getInstance().getUser().getMobileNo());
            dataObject.put("bankName", mBankName.getRightText());
            dataObject.put("bankCode", bankCode);
            dataObject.put("cardNo", mEtAccountNum.getTextWithoutSpace());
            paramsObject.put("method", "qihoo.sdk.cust.card.submit");
            paramsObject.put("bizContent", dataObject.toString());
            paramsObject.put("pageName", "index.html");
            DialogUtils.addCommonParams(paramsObject);
            ((BankAccountPresenter) presenter).submitBankInfo(paramsObject, flowNo, nodeNo, nodeCode, custNo, pageType);
            //上报确定按钮
            if(pageType.equals(COMMIT_CARD)){
                // The submit event goes out right after the request is started, before its result
                // is known.
                JSONArray customAttributes = new JSONArray();
                customAttributes.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
                customAttributes.put(presenter.buildLogEntry("createTime", "加载成功时间", TimeUtils.millis2String(System.currentTimeMillis())));
                ((BankAccountPresenter) presenter).reportEvent("ZBZ4", "下一步", customAttributes);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Flow mode shows the seek bar at the parsed progress and reports a page-load event, while
        // ADD_BANK hides the bar. Any other mode leaves the bar as the layout sets it.
        if(pageType.equals(COMMIT_CARD)){
            mSeekBar.setVisibility(View.VISIBLE);
            mSeekBar.setProgress(progress);
            //上报页面加载成功
            JSONArray customAttributes = new JSONArray();
            customAttributes.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
            customAttributes.put(presenter.buildLogEntry("createTime", "加载成功时间", TimeUtils.millis2String(System.currentTimeMillis())));
            ((BankAccountPresenter) presenter).reportEvent("ZBZ1", "页面加载成功", customAttributes);
        }else if(pageType.equals(ADD_BANK)){
            mSeekBar.setVisibility(View.GONE);
        }

    }

    /* 提交成功，进入设置交易密码界面 */
    @Override
    public void goToSetPassWord(String response) {
        // Wraps the submit response as the only value of a CARD segment, giving {nodeCode, flowNo,
        // applNo, nodeNo, segmentInfoList:[{segmentCode:"CARD", segmentValue:[response]}]}. It
        // passes that JSON to SetTranPwdActivity with type set_pwd, then finishes, so back from
        // there does not land here.
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray valueJsonArray = new JSONArray();
            valueJsonArray.put(jsonObject);

            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("segmentName", "收款银行卡");
            dataJsonObject.put("segmentCode", "CARD");
            dataJsonObject.put("segmentValue", valueJsonArray);

            JSONArray dataJsonArray = new JSONArray();
            dataJsonArray.put(dataJsonObject);


            JSONObject paramsObject = new JSONObject();
            paramsObject.put("nodeCode", nodeCode);
            paramsObject.put("flowNo", flowNo);
            paramsObject.put("applNo", applNo);
            paramsObject.put("segmentInfoList", dataJsonArray);
            paramsObject.put("nodeNo", nodeNo);
            Bundle bundle = new Bundle();
            bundle.putString("paramsJson", paramsObject.toString());
            bundle.putString("type", "set_pwd");
            Navigator.getInstance().navigateWithBundle(BankAccountActivity.this, SetTranPwdActivity.class, bundle);
            BankAccountActivity.this.finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts AddBankSuccessEvent for any subscribers, then finishes after 500 ms on the shared
     * handler rather than at once.
     */
    @Override
    public void handleAddBankCardSuccess() {
        EventBus.getDefault().post(new AddBankSuccessEvent());
        ConfigFacade.getHandler().postDelayed(this::finish, 500);
    }

    /**
     * Opens BindAccountActivity with the original submit JSON, the mode, requestNo and the flow
     * ids, expecting a result under REQUEST_CODE. This screen stays open underneath.
     */
    @Override
    public void bankCardWithWaiting(JSONObject object, String type, String requestNo) {
        Bundle bundle = new Bundle();
        bundle.putString("paramsJson", object.toString());
        bundle.putString("type", type);
        bundle.putString("requestNo",requestNo);
        bundle.putString("nodeCode", nodeCode);
        bundle.putString("nodeNo", nodeNo);
        bundle.putString("flowNo", flowNo);
        Intent intent = new Intent(this,BindAccountActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,REQUEST_CODE);
    }



    /* 展示配置接口出来的数据 */
    private void showOptionsDialog(List<String> labels, List<String> values, String requestType, SingleLineView fieldView) {
        // Lists the labels in a picker; choosing one writes its label into the row that asked for
        // the list.
        new CircleDialog.Builder()
                .configDialog(params -> {
                    params.backgroundColorPress = Color.GRAY;
                    params.animStyle = R.style.dialogWindowAnim;
                })
                .setItems(labels, (parent, view, position, id) -> {
                    fieldView.setRightText(labels.get(position));
                    // Only the bank list type sets bankCode and reports a pick event; other types
                    // just fill the row.
                    if(requestType.equals("bank_list_TH")){
                        bankCode = values.get(position);


                        bankListSelectCount ++;//记录银行列表点击的次数
                        // Seconds are whole: a tap at 10000 ms and a pick at 13500 ms report "3",
                        // because the integer division drops the remainder.
                        long bankListClickTimeChange = System.currentTimeMillis();
                        ((BankAccountPresenter) presenter).reportCardEvent("ZBZ2","选择银行",String.valueOf((bankListClickTimeChange - bankListClickTime) / 1000),String.valueOf(bankListSelectCount));
                    }
                })
                .configItems(params ->
                    params.textColor = Color.parseColor("#007AFF")
                )
                .setNegative(getString(R.string.cancel),null)
                .configNegative(params ->
                        params.textSize = 50
                )
                .show(getSupportFragmentManager());
    }

    @Override
    public void handleOptions(String result, String requestType, SingleLineView fieldView) {
        // Clearing both lists makes each reply replace the earlier options rather than extend
        // them. If any optionList entry lacks label or value, getString throws, parsing stops and
        // no picker is shown.
        if(!labels.isEmpty()){
            labels.clear();
        }
        if (!values.isEmpty()) {
            values.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("optionList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject singleResult = jsonArray.getJSONObject(i);
                String label = singleResult.getString("label");
                String value = singleResult.getString("value");
                labels.add(label);
                values.add(value);
            }
            showOptionsDialog(labels, values, requestType, fieldView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 获取展示的数据 */
    private void requestOptions(String type, SingleLineView fieldView){
        // The type goes into bizContent and also travels with the request to OptionsObserver and
        // back into handleOptions, which uses it to recognise the bank list.
        JSONObject paramsObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("type", type);
            paramsObject.put("method", "qihoo.sdk.common.data.option");
            paramsObject.put("bizContent", dataObject.toString());
            paramsObject.put("pageName", "complement_contacts_info.html");
            DialogUtils.addCommonParams(paramsObject);
            ((BankAccountPresenter) presenter).fetchOptionList(paramsObject, type, fieldView);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logObject("Json Splicing failure ");
        }

    }
    /**
     * Shows the message as a toast; CommitBankObserver calls this for failures other than its
     * waiting code.
     */
    @Override
    public void showError(String err) {
        DialogUtils.showToast(this, err);
    }


        @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected String getAppName() {
        return "BankAccountVerification";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * System back only runs the default behaviour; the confirmation dialog is tied to the title
     * bar back button alone.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves the form as it was.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            //清空界面上的名和卡号
            mBankName.setRightText("");
            mEtAccountNum.setText("");
        }

    }
}
