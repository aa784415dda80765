/*
 * Job-information step of an application flow. It reads flow identifiers and progress from the
 * launching intent. The user picks work type, industry, salary and working duration from
 * server-supplied option lists, types a company name and phone, and picks an address on a map;
 * everything is then committed as one JSON request through JobPresenter. The work-type choice
 * drives the form: the first two options mark the user as not working, clear and disable the other
 * fields and enable Continue at once, while any other option enables the fields and disables
 * Continue again. Most interactions are timed and counted into tracking events.
 */
package com.quarotec.easyloan.ui.job;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.ui.map.MapsActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.rx.form.FormValidator;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.TextWatcherEditText;
import com.mylhyl.circledialog.CircleDialog;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobInfoActivity extends BaseMvpActivity implements JobContract.View {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.type_of_work)
    SingleLineView mTypeOfWork;
    @BindView(R.id.industry)
    SingleLineView mIndustry;
    @BindView(R.id.salary)
    SingleLineView mSalary;
    @BindView(R.id.duration_of_working)
    SingleLineView mDurationOfWorking;
    @BindView(R.id.company_name)
    SingleLineView mCompanyName;
    @BindView(R.id.company_address)
    SingleLineView mCompanyAddress;
    @BindView(R.id.call_number)
    TextWatcherEditText mCallNumber;
    @BindView(R.id.call_area_code)
    TextWatcherEditText mCallAreaCode;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.phone_ll)
    LinearLayout mPhoneLl;
    @BindView(R.id.seekbar)
    IndicatorSeekBar mSeekBar;

    /**
     * Integer percentage parsed from applProgress, so "40%" gives 40; it is shown on the seek bar.
     */
    private int progressPercent;
    /**
     * Raw progress text, also inserted into the back-dialog message.
     */
    private String applProgress;
    private String nodeNo;
    private String nodeCode;
    private String flowNo;
    private String custNo;
    // 补充资料模式 (type 5): the application and the nodes left, from MainActivity or FlowRouter
    private int type = 0;
    /**
     * Used as the submit key in place of custNo only when type is 5.
     */
    private String applNo = "";
    /**
     * Remaining nodes handed to FlowRouter.routeSupplementRest after a supplement-mode commit.
     */
    private ArrayList<String> nodeCodes;
    /**
     * The right-hand text views show option labels; these fields hold the matching server values
     * that are sent on commit.
     */
    private String industryValue;
    private String salaryValue;
    private String durationValue;
    private String typeOfWorkValue;
    /**
     * Parallel lists from the most recent option reply, sharing indexes. Both are cleared and
     * refilled on each reply, so a dialog always reads the list that loaded last.
     */
    private List<String> optionLabels = new ArrayList<>();
    private List<String> optionValues = new ArrayList<>();
    private boolean isWorking = false;//是否有工作 无工作时禁用表单
    boolean callNumberValid = false;
    boolean fieldsFilled = false;

    /**
     * Start times for field timing. The package-visible ones are written by CompanyNameListener
     * and OfficeNumberListener.
     */
    long companyNameStartTime = 0;//公司名称 开始
    private long addressStartTime = 0;//公司地址 开始
    private long callStartTime = 0;
    private long industryStartTime = 0;//行业 开始
    private long salaryStartTime = 0;//薪水 开始
    private long durationStartTime = 0;//工作年限 开始
    long officeNumberStartTime = 0;//公司号码 开始

    int companyNameCount = 0;//公司名称 计数
    private int typeOfWorkCount = 0;
    private int addressCount = 0;
    private int pageLoadCount = 0;
    /**
     * Shared by the industry and salary selections, so it counts both together; working duration
     * keeps its own durationCount.
     */
    private int optionSelectCount = 0;//下拉选项 计数
    private int durationCount = 0;//工作年限 计数
    int officeNumberCount = 0;//公司号码 计数


    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so that a subclass can supply a different JobPresenter.
        return newPresenter();
    }

    protected JobPresenter newPresenter() {
        return new JobPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null) {
            // The flow identifiers come only from "commit_bean". Without it (a supplement) they
            // stay null and are passed to submitJobInfo as null.
            if (data.containsKey("commit_bean")) {
                CommitBean commitBean = data.getParcelable("commit_bean");
                if (commitBean != null) {
                    custNo = commitBean.getCustNo();
                    nodeNo = commitBean.getNodeNo();
                    nodeCode = commitBean.getNodeCode();
                    flowNo = commitBean.getFlowNo();
                    applProgress = commitBean.getApplProgress();
                }
            }
            // Only read in supplement mode, when showCommitData passes it to FlowRouter.
            if (data.containsKey("nodeCodes")) {
                nodeCodes = data.getStringArrayList("nodeCodes");
            }
            // The value 5 selects supplement mode in both the commit key and the routing after
            // commit.
            if (data.containsKey("type")) {
                type = data.getInt("type");
            }
            if (data.containsKey("applNo")) {
                applNo = data.getString("applNo");
            }
            // The percent sign is stripped before parsing, so "60%" becomes 60. Without
            // commit_bean, applProgress stays null and progressPercent stays 0.
            if (!TextUtils.isEmpty(applProgress)) {
                progressPercent = Integer.valueOf(applProgress.replace("%", ""));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_info;
    }

    @Override
    protected boolean logEventOnDestroy() {
        return true;
    }

    @Override
    protected void initViews() {
        setupTitleBar();
        // Every row starts with empty right text. setFormEnabled(false) below disables every row
        // except work type until a work type is chosen.
        mTypeOfWork.setupWithRightText(0, getString(R.string.type_of_work), "", true);
        mIndustry.setupWithRightText(0, getString(R.string.industry), "", true);
        mIndustry.getRightTextView().setMaxLines(1);
        mIndustry.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        mSalary.setupWithRightText(0, getString(R.string.salary), "", true);
        mDurationOfWorking.setupWithRightText(0, getString(R.string.duration_of_working), "", true).setDividersVisible(false, false);
        mCompanyName.setupWithEditText(0, getString(R.string.company_name), "", false).setDividersVisible(false, false).setRightIconVisible(false);
        mCompanyAddress.setupWithRightText(0, getString(R.string.company_address), "", true).setRightIconResource(R.mipmap.icon_location).setDividersVisible(false, false);
        mCompanyAddress.getRightTextView().setMaxEms(10);
        // Continue is disabled first, so a work type must be picked before anything can be
        // submitted.
        setFormEnabled(false, R.color.color_cccccc);//设置输入框是否可输入
        mBtnContinue.setEnabled(false);//按钮不可点击
    }

    private void setupTitleBar() {
        mTitleBar.setTitleText(R.string.job_information);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }


    @Override
    protected void initData() {
        // Every click fetches the option list from the server. The dialog opens only after the
        // response reaches handleOptions.
        mTypeOfWork.setOnClickListener(view -> {
            requestOptions("work_type_TH", mTypeOfWork);//工作类型
        });
        mIndustry.setOnClickListener(view -> {//行业
            // Each click stamps a start time; the elapsed seconds are reported when an option is
            // picked in showOptionsDialog.
            industryStartTime = System.currentTimeMillis();
            requestOptions("job_industry_TH", mIndustry);
        });
        mSalary.setOnClickListener(view -> {//薪水
            salaryStartTime = System.currentTimeMillis();
            requestOptions("job_salary_TH", mSalary);
        });
        mDurationOfWorking.setOnClickListener(view -> {//工作年限
            durationStartTime = System.currentTimeMillis();
            requestOptions("working_duration_TH", mDurationOfWorking);
        });
        mCompanyAddress.setOnClickListener(view -> {//公司地址
            addressStartTime = System.currentTimeMillis();
            Intent intent = new Intent(this, MapsActivity.class);
            intent.putExtra("type", "ที่อยู่ บริษัท");
            // Request code 4005 is matched in onActivityResult to take the picked address.
            startActivityForResult(intent, 4005);
        });
        mBtnContinue.setOnClickListener(view -> {//继续
            commitJobInfo();
        });
        mTitleBar.setOnMenuListener(() -> {//FAQ
            // The FAQ page is a web page under UrlConfig.baseUrl, opened in WebActivity.
            String url = UrlConfig.baseUrl + "listQuestion?name=JobInformation";
            WebActivity.launch(this, url, getString(R.string.question));
        });
        mTitleBar.setOnBackListener(() -> {//返回
            // The dialog text includes the current progress string; only the positive button
            // finishes the activity, through BackDialogListener.
            CircleDialogHelper.showTwoButtonDialog(
                    getSupportFragmentManager(),
                    getString(R.string.on_back_tips_text, applProgress),
                    new BackDialogListener(this));
        });

        // The office-number timing listener is attached to the area-code field, and the number
        // field gets a plain text watcher.
        mCallAreaCode.setListener(new OfficeNumberListener(this));
        mCompanyName.getEditTextView().setListener(new CompanyNameListener(this));
        mCallNumber.addTextChangedListener(new JobTextWatcher(this));
        bindInputObservables();
    }

    @SuppressLint("CheckResult")
    private void bindInputObservables() {
        // The seven inputs are combined through FormValidator and observed by AgreeConsumer, which
        // receives this activity; the work-type row is not among them.
        FormValidator.combineInputs(
                mIndustry.getRightTextView(), // 行业
                mSalary.getRightTextView(), // 工资
                mDurationOfWorking.getRightTextView(), // 工作时间
                mCompanyName.getEditTextView(), // 公司名称
                mCompanyAddress.getRightTextView(), // 公司地址
                mCallNumber, // 公司电话
                mCallAreaCode // 公司电话
        ).subscribe(new AgreeConsumer(this));
    }

    private void commitJobInfo() { //提交

        String workType = mTypeOfWork.getRightText();
        String salary = mSalary.getRightText();
        String industry = mIndustry.getRightText();
        String duration = mDurationOfWorking.getRightText();
        String companyName = mCompanyName.getEditContent();
        String companyAddress = mCompanyAddress.getRightText();
        String officeNo = mCallNumber.getText().toString() + mCallAreaCode.getText().toString();
        JSONObject param = new JSONObject();
        JSONObject bizContent = new JSONObject();
        try {
            // typeWork is always sent. Every other job field is blanked when isWorking is false,
            // so those selections never reach the server.
            bizContent.put("typeWork", typeOfWorkValue);
            bizContent.put("salary", isWorking ? salaryValue : "");//没有工作 则为 ""
            bizContent.put("industry", isWorking ? industryValue : "");//没有工作 则为 ""
            bizContent.put("durationWork", isWorking ? durationValue : "");//没有工作 则为 ""
            bizContent.put("companyName", !isWorking ? "" : companyName);//没有工作 则为 ""
            bizContent.put("companyAddress", !isWorking ? "" : companyAddress);//没有工作 则为 ""
            bizContent.put("officeNumber", !isWorking ? "" : officeNo);//没有工作 则为 ""
            bizContent.put("rank", isWorking ? "中级" : "");//没有工作 则为 ""
            // userNo comes from the logged-in session user.
            bizContent.put("userNo", UserSession.getInstance().getUser().getUserNo());
            param.put("method", "qihoo.sdk.cust.jobinfo.commit");
            // bizContent is embedded as a JSON string, not as a nested object.
            param.put("bizContent", bizContent.toString());
            param.put("pageName", "index.html");

            DialogUtils.addCommonParams(param);//公共参数
            ((JobPresenter) presenter).submitJobInfo(param, flowNo, nodeNo, nodeCode, type == 5 ? applNo : custNo, type);
            // 埋点
            long now = System.currentTimeMillis();
            // This tracking event is sent right after the submit call, before any reply, so it
            // records the tap whatever the outcome.
            JSONArray paramJsonArray = new JSONArray();
            paramJsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
            paramJsonArray.put(presenter.buildLogEntry("createTime", "加载成功时间", TimeUtils.millis2String(now)));

            ((JobPresenter) presenter).trackEvent("ZAZA", "下一步", paramJsonArray);

        } catch (JSONException e) {
            // A JSON error skips both the submit and the tracking, and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Shows the percentage parsed in handleIntent, or 0 when no progress came in.
        mSeekBar.setProgress(progressPercent);
        // 埋点
        long now = System.currentTimeMillis();
        // Page-load tracking with the user's mobile number and the load time.
        JSONArray paramJsonArray = new JSONArray();
        paramJsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        paramJsonArray.put(presenter.buildLogEntry("createTime", "加载成功时间", TimeUtils.millis2String(now)));
        ((JobPresenter) presenter).trackEvent("Z9Z1", "页面加载成功", paramJsonArray);

    }

    @Override
    protected String getAppName() {
        return "WorkInformation";
    }

    @Override
    public void showError(String string) {
        DialogUtils.showToast(this, string);
    }

    @Override
    public void handleOptions(String response, final String optionKey, final SingleLineView optionView) {
        if (!optionLabels.isEmpty()) {
            optionLabels.clear();
        }
        if (!optionValues.isEmpty()) {
            optionValues.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The expected reply is {"optionList":[{"label":..,"value":..}]}. A missing key throws
            // JSONException, which is only printed, so no dialog opens.
            JSONArray jsonArray = jsonObject.getJSONArray("optionList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectNew = jsonArray.getJSONObject(i);
                String label = jsonObjectNew.getString("label");
                String value = jsonObjectNew.getString("value");
                optionLabels.add(label);
                optionValues.add(value);
            }
            // Work type has its own dialog because its choice also toggles the whole form.
            if (optionKey.equals("work_type_TH")) {
                //工作类型
                new CircleDialog.Builder()
                        .configDialog(params -> {
                            params.backgroundColorPress = Color.GRAY;
                            params.animStyle = R.style.dialogWindowAnim;
                        })
                        .setItems(optionLabels, (parent, view, position, id) -> {
                            mTypeOfWork.setRightText(optionLabels.get(position));
                            typeOfWorkValue = optionValues.get(position);
                            // The first two entries of the server list count as not working, so
                            // the order of that list decides the form state.
                            if (position == 0 || position == 1) {
                                isWorking = false;
                                // Disabling also clears every other field, and Continue is enabled
                                // at once because nothing else is required.
                                setFormEnabled(false, R.color.color_cccccc);//设置输入框是否可输入
                                mBtnContinue.setEnabled(true);//按钮可点击
                                mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
                            } else {
                                isWorking = true;
                                setFormEnabled(true, R.color.color_ff333333);
                                // Continue is disabled and greyed again until the combined-input
                                // subscription changes it.
                                mBtnContinue.setEnabled(false);
                                mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
                            }
                        })
                        .configItems(params -> params.textColor = Color.parseColor("#007AFF"))
                        .setNegative(getString(R.string.cancel), null)
                        .configNegative(params -> params.textSize = 50)
                        .show(getSupportFragmentManager());
            } else {
                showOptionsDialog(optionLabels, optionValues, optionKey, optionView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showCommitData(String response) {
        // In supplement mode the reply and remaining nodes go to FlowRouter, and the method
        // returns without calling finish. Otherwise the reply is routed with type "commit_card"
        // and this activity finishes.
        if (type == 5) {
            new FlowRouter().routeSupplementRest(this, nodeCodes, response);
            return;
        }
        FlowRouter flowRouter = new FlowRouter();
        Bundle bundle = new Bundle();
        bundle.putString("type", "commit_card");
        flowRouter.routeCommitResponse(response, this, bundle);
        finish();
    }

    /**
     * The boolean here is unrelated to the type field. It toggles every row except work type and
     * sets their label colour.
     */
    private void setFormEnabled(boolean type, int color) {
        mIndustry.setEnabled(type);
        mIndustry.setFocusable(type);
        mIndustry.setCenterTextColor(color);
        mSalary.setEnabled(type);
        mSalary.setFocusable(type);
        mSalary.setCenterTextColor(color);
        mDurationOfWorking.setEnabled(type);
        mDurationOfWorking.setFocusable(type);
        mDurationOfWorking.setCenterTextColor(color);
        mCompanyName.getEditTextView().setFocusable(type);
        mCompanyName.getEditTextView().setEnabled(type);
        mCompanyName.getEditTextView().setFocusableInTouchMode(type);
        mCompanyName.setCenterTextColor(color);
        mCompanyAddress.setEnabled(type);
        mCompanyAddress.setFocusable(type);
        mCompanyAddress.setCenterTextColor(color);
        mCallAreaCode.setFocusable(type);
        mCallAreaCode.setFocusableInTouchMode(type);
        mCallNumber.setFocusable(type);
        mCallNumber.setFocusableInTouchMode(type);
        mIndustry.setRightIconVisible(type);
        mSalary.setRightIconVisible(type);
        mDurationOfWorking.setRightIconVisible(type);
        mCompanyAddress.setRightIconVisible(type);

        // The three requestFocus calls run in order, so the company-name field ends up focused.
        if (type) {
            mCallAreaCode.requestFocus();
            mCallNumber.requestFocus();
            mCompanyName.getEditTextView().requestFocus();
        } else {
            // Disabling wipes all entered text, so switching to a not-working type discards
            // earlier input.
            mIndustry.setRightText("");
            mSalary.setRightText("");
            mDurationOfWorking.setRightText("");
            mCompanyName.setEditText("");
            mCompanyAddress.setRightText("");
            mCallAreaCode.setText("");
            mCallNumber.setText("");
        }
    }

    /**
     * Receives the same field lists that handleOptions filled, so a tap reads the label and value
     * at the same index.
     */
    private void showOptionsDialog(List<String> optionLabels,
                                   List<String> optionValues,
                                   final String optionKey,
                                   final SingleLineView optionView) {
        //行业、薪水、工作年限
        new CircleDialog.Builder()
                .configDialog(params -> {
                    params.backgroundColorPress = Color.GRAY;
                    params.animStyle = R.style.dialogWindowAnim;
                })
                .setItems(optionLabels, (parent, view, position, id) -> {
                    // The label goes to whichever row made the request; only the three keys below
                    // also store a value and send an event.
                    optionView.setRightText(optionLabels.get(position));
                    if (optionKey.equals("job_industry_TH")) {
                        industryValue = optionValues.get(position);
                        //回调 数据持续时长
                        long curTimeBuried = System.currentTimeMillis();
                        // Elapsed seconds run from the row's click stamp to the selection, so a
                        // click at 10,000 ms and a pick at 14,900 ms reports 4.
                        optionSelectCount++;
                        ((JobPresenter) presenter).trackFieldEvent("ZAZ4", "行业", String.valueOf((curTimeBuried - industryStartTime) / 1000), String.valueOf(optionSelectCount));
                    } else if (optionKey.equals("job_salary_TH")) {
                        salaryValue = optionValues.get(position);
                        //回调 数据持续时长
                        long curTimeBuried = System.currentTimeMillis();
                        optionSelectCount++;
                        ((JobPresenter) presenter).trackFieldEvent("ZAZ7", "薪水", String.valueOf((curTimeBuried - salaryStartTime) / 1000), String.valueOf(optionSelectCount));
                    } else if (optionKey.equals("working_duration_TH")) {
                        //回调 数据持续时长
                        durationValue = optionValues.get(position);
                        // Working duration counts its own selections, separately from industry and
                        // salary.
                        durationCount++;
                        long curTimeBuried = System.currentTimeMillis();
                        ((JobPresenter) presenter).trackFieldEvent("ZAZ8", "工作年限", String.valueOf((curTimeBuried - durationStartTime) / 1000), String.valueOf(durationCount));
                    }
                })
                .configItems(params -> params.textColor = Color.parseColor("#007AFF"))
                .setNegative(getString(R.string.cancel), null)
                .configNegative(params -> params.textSize = 50)
                .show(getSupportFragmentManager());
    }

    private void requestOptions(final String optionKey, final SingleLineView optionView) {
        JSONObject param = new JSONObject();
        JSONObject bizContent = new JSONObject();
        try {
            // The field's option key is the only business parameter. The same key and view travel
            // with the request through loadOptions and come back to handleOptions.
            bizContent.put("type", optionKey);
            param.put("method", "qihoo.sdk.common.data.option");
            param.put("bizContent", bizContent.toString());
            param.put("pageName", "complement_contacts_info.html");

            DialogUtils.addCommonParams(param); //公共参数
            //请求配置接口
            ((JobPresenter) presenter).loadOptions(param, optionKey, optionView);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error no request is made, so no dialog opens for that click.
            Logger.logObject("Json 拼接失败 ");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4005://公司地址
                // Only an OK result updates the address; a cancelled map leaves the row as it was
                // and sends no event.
                if (resultCode == RESULT_OK) {
                    String address = data.getStringExtra("address");
                    mCompanyAddress.setRightText(address);
                    long curTimeBuried = System.currentTimeMillis();
                    // The count and the elapsed seconds since the address click are sent as the
                    // address field event.
                    addressCount++;
                    ((JobPresenter) presenter).trackFieldEvent("ZAZ3", "公司地址", String.valueOf((curTimeBuried - addressStartTime) / 1000), String.valueOf(addressCount));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context the presenter asks for.
        return this;
    }
}
