/*
 * Collects an applicant's personal details and submits them through PersonalInfoPresenter.
 * handleIntent reads the flow parameters and mode from the intent. The list-type rows call
 * requestOptions, the presenter answers through handleOptions, and showOptionDialog stores the
 * picked value code while showing its label. The continue button is enabled only while
 * FormValidator's combined check over eight inputs is true and EmailTextWatcher reports a valid
 * email. submitPersonalInfo then posts the stored codes, and showCommitData routes onward, through
 * routeSupplementRest when type is 4; each row keeps a tap count and last-tap time so that
 * selections are reported with the seconds taken.
 */
package com.quarotec.easyloan.ui.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.common.PhoneValidator;
import com.quarotec.easyloan.utils.helper.citypicker.citywheel.CityConfig;
import com.quarotec.easyloan.utils.rx.form.FormValidator;
import com.quarotec.easyloan.weight.citypicker.CityPickerView;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.mylhyl.circledialog.CircleDialog;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseMvpActivity implements PersonalContract.PersonalView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.city_of_residence)
    SingleLineView mCityOfResidence;
    @BindView(R.id.domicile_address)
    SingleLineView mDomicileAddress;
    @BindView(R.id.length_of_stay)
    SingleLineView mLengthOfStay;
    @BindView(R.id.status_of_residence)
    SingleLineView mStatusOfResidence;
    @BindView(R.id.num_families_member)
    SingleLineView mNumFamiliesMember;
    @BindView(R.id.number_of_children)
    SingleLineView mNumberOfChildren;
    @BindView(R.id.education)
    SingleLineView mEducation;
    @BindView(R.id.email_address)
    SingleLineView mEmailAddress;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.seekbar)
    IndicatorSeekBar mSeekBar;
    /**
     * Created in initPresenterAndViews and reused; showCityPicker sets a new config and listener
     * on it at every tap, and depends on that creation having run.
     */
    private CityPickerView cityPicker;//城市选择器
    public static final int MAPS_REQUEST_CODE = 4004;
    //跳转参数
    private String applProgress;
    /**
     * Copied from the commit_bean extra and passed unchanged to uploadPersonalInfo; they stay null
     * when that extra or its bean is missing.
     */
    private String flowNo;
    private String nodeCode;
    private String nodeNo;
    private String custNo;
    // 补充资料模式 (type 4): the application and the nodes left, from MainActivity or FlowRouter
    private int type = 0;
    /**
     * Sent in place of custNo by submitPersonalInfo when type is 4; nodeCodes then goes to
     * FlowRouter.routeSupplementRest after a successful submit.
     */
    private String applNo = "";
    private ArrayList<String> nodeCodes;

    /**
     * Seek bar value parsed from applProgress, e.g. "40%" -> 40. It stays 0 when the intent
     * carries no applProgress (a supplement).
     */
    private int progress;
    /**
     * Value codes from the option lists, not the labels shown on the rows. Each stays null until
     * its dialog item is picked, and submitPersonalInfo sends them as they are.
     */
    private String stayLength;  //居住时长
    private String residenceStatus; //居住状况
    private String familyNumber;  //家庭成员人数
    private String childrenNumber; //孩子人数:
    private String education;   //教育情况
    /**
     * Counters only grow during the activity's life, so each report carries the total taps on its
     * row, e.g. the third opening of the stay-length list reports 3.
     */
    int cityClickCount;
    private int familyClickCount;
    private int childrenClickCount;
    private int stayLengthClickCount;
    private int residenceStatusClickCount;
    private int educationClickCount;
    /**
     * Timestamps of the latest tap on each row; a selection is timed from the most recent tap, not
     * the first.
     */
    long cityClickTime;
    private long familyClickTime;
    private long childrenClickTime;
    private long stayLengthClickTime;
    private long educationClickTime;
    private long residenceStatusClickTime;
    /**
     * Package-private because listener classes in this package read and write them directly:
     * CityItemClickListener uses cityClickCount, cityClickTime and residenceAddressText, and the
     * email listeners use the email fields and flags.
     */
    int emailEditCount;
    long emailEditStartTime;
    /**
     * Both flags start false; fieldsValid is written by the FormValidator subscriber and
     * emailValid by EmailTextWatcher.
     */
    boolean fieldsValid;//都不为空的有效性
    boolean emailValid;//email的有效性
    /**
     * The same two list objects are cleared and refilled for every option response and handed to
     * the dialog; index i of optionLabels always pairs with index i of optionValues, since both
     * values are read before either is added.
     */
    private List<String> optionLabels = new ArrayList<>();
    private List<String> optionValues = new ArrayList<>();
    /**
     * Set by CityItemClickListener; it is empty until a city is picked, and on submit it is
     * appended after a space to the typed address.
     */
    String residenceAddressText = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showError(String error) {
        DialogUtils.showToast(this, error);
    }

    protected PersonalInfoPresenter newPresenter() {
        return new PersonalInfoPresenter();
    }

    /**
     * A commit_bean's applProgress must parse as an integer once "%" is removed. A supplement
     * brings type, applNo and nodeCodes instead.
     */
    @Override
    protected void handleIntent(Intent intent) {
        // With no extras, every field keeps its default: type 0, empty applNo, null flow
        // parameters and progress 0.
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            if (mBundle.containsKey("commit_bean")) {
                CommitBean commitBean = mBundle.getParcelable("commit_bean");
                if (null != commitBean) {
                    //获取下一步需要的参数
                    custNo = commitBean.getCustNo();
                    nodeNo = commitBean.getNodeNo();
                    nodeCode = commitBean.getNodeCode();
                    flowNo = commitBean.getFlowNo();
                    applProgress = commitBean.getApplProgress();
                }
            }
            // These three keys are read independently of commit_bean, so a supplement intent can
            // carry them without one.
            if (mBundle.containsKey("nodeCodes")) {
                nodeCodes = mBundle.getStringArrayList("nodeCodes");
            }
            if (mBundle.containsKey("type")) {
                type = mBundle.getInt("type");
            }
            if (mBundle.containsKey("applNo")) {
                applNo = mBundle.getString("applNo");
            }
            if (!TextUtils.isEmpty(applProgress)) {
                progress = Integer.valueOf(applProgress.replace("%", ""));
            }
        }
    }

    @Override
    protected void initViews() {
        initTitleBar();
        mCityOfResidence.setupWithRightText(0, getString(R.string.city_of_residence), "", true);
        // Long labels from CityItemClickListener, e.g. "Province City District ", stay on one line
        // and end in an ellipsis beyond 8 ems.
        mCityOfResidence.getRightTextView().setSingleLine();
        mCityOfResidence.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        mCityOfResidence.getRightTextView().setMaxEms(8);
        // Its clear icon is toggled by DomicileAddressWatcher from the text, and initData wires it
        // to empty the field.
        mDomicileAddress.setupWithEditText(0, getString(R.string.Domicile_address), "", false)
                .setRightIconResource(R.mipmap.tv_clear);
        mDomicileAddress.getCenterTextView().setMaxLines(2);
        mLengthOfStay.setupWithRightText(0, getString(R.string.Length_of_Stay), "", true);
        mStatusOfResidence.setupWithRightText(0, getString(R.string.status_of_residence), "", true)
                .setDividersVisible(false, false);
        mStatusOfResidence.getRightTextView().setMaxEms(10);
        mStatusOfResidence.getCenterTextView().setMaxLines(3);
        mStatusOfResidence.setLineHeight(80.0F);
        mNumFamiliesMember.setupWithRightText(0, getString(R.string.Number_of_Families_member), "", true);
        mNumberOfChildren.setupWithRightText(0, getString(R.string.Number_of_children), "", true)
                .setDividersVisible(false, false);
        mEducation.setupWithRightText(0, getString(R.string.Education), "", true)
                .setDividersVisible(false, false);

        // The email row takes typed text only; its right icon and right text are hidden.
        mEmailAddress.setupWithEditText(0, getString(R.string.Email_address), "", true)
                .setDividersVisible(false, false).setRightIconVisible(false);
        mEmailAddress.getRightTextView().setVisibility(View.GONE);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.personal_title1);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // The picker is shown before the count and time are updated; the selection arrives later
        // through CityItemClickListener, which times it from cityClickTime.
        mCityOfResidence.setOnClickListener(v -> {
            showCityPicker();
            cityClickCount++;
            cityClickTime = System.currentTimeMillis();
        });
        mDomicileAddress.getIvRightIcon().setOnClickListener(v -> {
            mDomicileAddress.getEditTextView().setText("");
        });
        mDomicileAddress.getEditTextView().addTextChangedListener(new DomicileAddressWatcher(this));
        mTitleBar.setOnMenuListener(() -> WebActivity.launch(PersonalActivity.this, UrlConfig.baseUrl + "listQuestion?name=PersonalInformation", getString(R.string.question)));
        // Reports an event with the user's mobile number and the current time, then finishes the
        // page.
        mTitleBar.setOnBackListener(() -> {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
            jsonArray.put(presenter.buildLogEntry("createTime", "加载成功时间", TimeUtils.millis2String(System.currentTimeMillis())));
            ((PersonalInfoPresenter) presenter).reportEvent("Z9ZA", "返回", jsonArray);
            finish();
        });
        //居住年限
        mLengthOfStay.setOnClickListener(v -> {
            // Each picker first fetches its options from the server. The dialog opens from
            // handleOptions when the response arrives, so the click count and time are recorded
            // before the dialog shows.
            requestOptions("stay_length_TH", mLengthOfStay);
            ++stayLengthClickCount;
            stayLengthClickTime = System.currentTimeMillis();

        });
        //居住状况
        mStatusOfResidence.setOnClickListener(v -> {
            requestOptions("residence_status_TH", mStatusOfResidence);
            ++residenceStatusClickCount;
            residenceStatusClickTime = System.currentTimeMillis();
        });
        //家庭成员人数
        mNumFamiliesMember.setOnClickListener(v -> {
            requestOptions("families_number_TH", mNumFamiliesMember);
            ++familyClickCount;
            familyClickTime = System.currentTimeMillis();
        });
        //孩子人数
        mNumberOfChildren.setOnClickListener(v -> {
            requestOptions("children_number_TH", mNumberOfChildren);
            ++childrenClickCount;
            childrenClickTime = System.currentTimeMillis();
        });
        //教育情况
        mEducation.setOnClickListener(v -> {
            requestOptions("education_status_TH", mEducation);
            ++educationClickCount;
            educationClickTime = System.currentTimeMillis();
        });
        mBtnContinue.setOnClickListener(v -> {
            //电子邮箱是否有问题
            if (!PhoneValidator.isValidEmail(mEmailAddress.getEditContent())) {
                DialogUtils.showToast(PersonalActivity.this, "ข้อผิดพลาดของกล่องจดหมาย");
            } else {
                // The next-step event is reported after submitPersonalInfo returns, including when
                // building the request hit a JSONException and nothing was uploaded.
                submitPersonalInfo();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
                jsonArray.put(presenter.buildLogEntry("createTime", "加载成功时间", TimeUtils.millis2String(System.currentTimeMillis())));
                ((PersonalInfoPresenter) presenter).reportEvent("Z9ZB", "下一步", jsonArray);
            }

        });
        //电子邮箱页面上报
        mEmailAddress.getEditTextView().setListener(new EmailInputListener(this));
        // Two listeners share one field: EmailInputListener times editing sessions, and
        // EmailTextWatcher updates emailValid and the button.
        mEmailAddress.getEditTextView().addTextChangedListener(new EmailTextWatcher(this));

        // The subscriber receives the combined check over these eight views, the email field
        // included, stores it in fieldsValid and recomputes the button with the latest emailValid.
        FormValidator.combineInputs(
                mCityOfResidence.getRightTextView(),
                mDomicileAddress.getEditTextView(),
                mLengthOfStay.getRightTextView(),
                mStatusOfResidence.getRightTextView(),
                mNumFamiliesMember.getRightTextView(),
                mEmailAddress.getEditTextView(),
                mEducation.getRightTextView(),
                mNumberOfChildren.getRightTextView()
        ).subscribe(valid -> {
            fieldsValid = valid;
            if (emailValid && fieldsValid) {
                mBtnContinue.setEnabled(true);
                mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
            } else {
                mBtnContinue.setEnabled(false);
                mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
            }
        });
    }

    /**
     * Builds the submit request. The fields go into bizContent, which is nested as a JSON string;
     * DialogUtils.addCommonParams then adds the common parameters, and the presenter uploads the
     * request with the flow parameters.
     */
    private void submitPersonalInfo() {
        //获取城市
        String cityName = mCityOfResidence.getRightText();
        //地址
        String homeAddress = mDomicileAddress.getEditContent();
        // E.g. a typed "12 Soi 4" and a city pick giving "C, B, A" send "12 Soi 4 C, B, A".
        homeAddress = homeAddress + " " + residenceAddressText;
        //居住时长
        mLengthOfStay.getRightText();
        //居住状况
        mStatusOfResidence.getRightText();
        //家庭人数
        mNumFamiliesMember.getRightText();
        //孩子人数
        mNumberOfChildren.getRightText();
        //教育情况
        mEducation.getRightText();
        //电子邮箱地址
        String emailAddress = mEmailAddress.getEditContent();

        JSONObject json = new JSONObject();
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("residenceCity", cityName);
            bizContent.put("address", homeAddress);
            // For these five fields the stored codes are sent, not the row text; the city is sent
            // as displayed.
            bizContent.put("stayLength", stayLength);
            bizContent.put("residenceStatus", residenceStatus);
            bizContent.put("familyNumber", familyNumber);
            bizContent.put("childrenNumber", childrenNumber);
            bizContent.put("education", education);
            bizContent.put("email", emailAddress);
            json.put("method", "qihoo.sdk.cust.personinfo.submit");
            json.put("bizContent", bizContent.toString());
            json.put("pageName", "personal.html");
            // The id passed to uploadPersonalInfo is applNo in supplement mode (type 4) and custNo
            // otherwise.
            DialogUtils.addCommonParams(json);
            ((PersonalInfoPresenter) presenter).uploadPersonalInfo(json, flowNo, nodeNo, nodeCode, type == 4 ? applNo : custNo, type);
        } catch (JSONException e) {
            // On failure nothing is uploaded and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * 弹出城市选择器
     */
    private void showCityPicker() {
        // A new config is built on every tap; none of the three wheels wraps around.
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getString(R.string.city_picker))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.use))
                .provinceCyclic(false)
                .confirmTextColor("#1F5EB7")
                .setShowGAT(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();

        cityPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityItemClickListener(this));
        //显示
        cityPicker.showCityPicker();
    }

    /**
     * labels and values are parallel lists, and the chosen position indexes both. optionKey
     * decides which field receives the value and which report is sent. Cancel has no listener, so
     * it leaves the field and the row unchanged.
     */
    private void showOptionDialog(List<String> labels, List<String> values, final String optionKey, SingleLineView singleLineView) {

        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.configDialog(params -> {
            params.backgroundColorPress = Color.GRAY;
            params.animStyle = R.style.dialogWindowAnim;
        }).setItems(labels, (parent, view, position, id) -> {
            // The row shows the label for any key; a key not matched below stores no value and
            // sends no report.
            singleLineView.setRightText(labels.get(position));
            if (optionKey.equals("stay_length_TH")) {
                stayLength = values.get(position);
                // E.g. a tap at 10,000 ms and a pick at 13,700 ms report "3"; every branch uses
                // the same arithmetic with its own tap time and count.
                long dialogCloseTime = System.currentTimeMillis();
                long useTime = (dialogCloseTime - stayLengthClickTime) / 1000;
                ((PersonalInfoPresenter) presenter).reportPersonalOperation("Z9Z4", "居住年限", String.valueOf(useTime), String.valueOf(stayLengthClickCount));
            } else if (optionKey.equals("residence_status_TH")) {
                residenceStatus = values.get(position);
                long dialogCloseTime = System.currentTimeMillis();
                long useTime = (dialogCloseTime - residenceStatusClickTime) / 1000;
                ((PersonalInfoPresenter) presenter).reportPersonalOperation("Z9Z5", "居住状况", String.valueOf(useTime), String.valueOf(residenceStatusClickCount));
            } else if (optionKey.equals("families_number_TH")) {
                familyNumber = values.get(position);
                long dialogCloseTime = System.currentTimeMillis();
                long useTime = (dialogCloseTime - familyClickTime) / 1000;
                ((PersonalInfoPresenter) presenter).reportPersonalOperation("Z9Z6", "家庭成员数", String.valueOf(useTime), String.valueOf(familyClickCount));
            } else if (optionKey.equals("education_status_TH")) {
                education = values.get(position);
                long dialogCloseTime = System.currentTimeMillis();
                long useTime = (dialogCloseTime - educationClickTime) / 1000;
                ((PersonalInfoPresenter) presenter).reportPersonalOperation("Z9Z8", "教育", String.valueOf(useTime), String.valueOf(educationClickCount));
            } else if (optionKey.equals("children_number_TH")) {
                childrenNumber = values.get(position);
                long dialogCloseTime = System.currentTimeMillis();
                long useTime = (dialogCloseTime - childrenClickTime) / 1000;
                ((PersonalInfoPresenter) presenter).reportPersonalOperation("Z9Z7", "子女数", String.valueOf(useTime), String.valueOf(childrenClickCount));
            }
        }).configItems(params -> params.textColor = Color.parseColor("#007AFF")).setNegative(getString(R.string.cancel), null).configNegative(params -> params.textSize = 50).show(getSupportFragmentManager());

    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Creates the picker that showCityPicker reuses on every city tap.
        cityPicker = new CityPickerView();
        cityPicker.init(this);
        // progress comes from handleIntent and is 0 when no applProgress was passed.
        mSeekBar.setProgress(progress);
        // Reports the page-load event with the user's mobile number and the current time, the same
        // two entries that the back and next-step events carry.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        jsonArray.put(presenter.buildLogEntry("createTime", "加载成功时间", TimeUtils.millis2String(System.currentTimeMillis())));
        ((PersonalInfoPresenter) presenter).reportEvent("ZAZ1", "页面加载成功", jsonArray);
    }

    @Override
    public void showCommitData(String response) {
        //个人信息提交成功
        if (type == 4) {
            new FlowRouter().routeSupplementRest(this, nodeCodes, response);
            return;
        }
        // Otherwise FlowRouter picks the next page from the response with an empty bundle, and
        // then this page finishes.
        Bundle bundle = new Bundle();
        FlowRouter flowRouter = new FlowRouter();
        flowRouter.routeCommitResponse(response, PersonalActivity.this, bundle);
        finish();
    }

    /**
     * The parameter type shadows the mode field of the same name; here it is the option key. It is
     * sent as bizContent.type and passed with the row to loadOptions, and handleOptions receives a
     * key and a row back.
     */
    private void requestOptions(String type, SingleLineView singleLineView) {
        JSONObject json = new JSONObject();
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("type", type);
            json.put("method", "qihoo.sdk.common.data.option");
            json.put("bizContent", bizContent.toString());
            json.put("pageName", "complement_contacts_info.html");
            DialogUtils.addCommonParams(json);
            ((PersonalInfoPresenter) presenter).loadOptions(json, type, singleLineView);
        } catch (JSONException e) {
            // On failure no request is sent and no dialog appears, but the click handler still
            // counts the tap and resets its time.
            e.printStackTrace();
            Logger.logObject("Json 拼接失败 ");
        }
    }

    @Override
    public void handleOptions(String response, String optionsKey, SingleLineView singleLineView) {
        // Both shared lists are emptied first so that a new response never adds to the previous
        // one.
        if (!optionLabels.isEmpty()) {
            optionLabels.clear();
        }
        if (!optionValues.isEmpty()) {
            optionValues.clear();
        }
        //返回代码得到JSON串
        try {
            // Expects {"optionList":[{"label":..,"value":..},...]}; e.g. two entries give a
            // two-item dialog whose labels at 0 and 1 match the values at 0 and 1.
            JSONObject obj = new JSONObject(response);
            JSONArray optionArray = obj.getJSONArray("optionList");
            for (int i = 0; i < optionArray.length(); i++) {
                JSONObject optionObj = optionArray.getJSONObject(i);
                String label = optionObj.getString("label");
                String value = optionObj.getString("value");
                optionLabels.add(label);
                optionValues.add(value);
            }
            // The dialog opens only after every entry has parsed; a missing key throws, skips the
            // dialog and leaves the entries read so far until the next response clears them.
            showOptionDialog(optionLabels, optionValues, optionsKey, singleLineView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean logEventOnDestroy() {
        return true;
    }

    @Override
    protected String getAppName() {
        return "PersonnelInformation";
    }
}
