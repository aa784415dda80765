/*
 * Collects identity details: a cropped ID card photo, name, citizen ID number, marital status and
 * religion. A tap on click_to_identify asks the presenter for permission, and permissionSuccess
 * opens CropActivity. onActivityResult then passes the image to uploadImage, and results return
 * through view callbacks such as upLoadSuccess, OCRFail and handleOptions, while handleOcrResult
 * fills the fields. The marital and religion rows load option lists through the presenter and
 * store the picked code. The continue button is enabled only after an upload succeeds and three
 * fields are filled, and a tap checks the ID format before opening a verification dialog.
 */
package com.quarotec.easyloan.ui.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.VerificationDialog;
import com.quarotec.easyloan.ui.face.helper.FaceSessionHelper;
import com.quarotec.easyloan.ui.face.camer.CropActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.base64.ImageBase64Utils;
import com.quarotec.easyloan.utils.bitmap.BitmapUtils;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.common.PhoneValidator;
import com.quarotec.easyloan.utils.rx.TextChangeObservable;
import com.quarotec.easyloan.utils.rx.manager.RxManager;
import com.quarotec.easyloan.utils.rx.error.RxErrorHandler;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.TextWatcherEditText;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.warkiz.widget.IndicatorSeekBar;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityActivity extends BaseMvpActivity implements IdentityContract.IdentityView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.et_name)
    TextWatcherEditText mEtName;
    @BindView(R.id.et_nik)
    TextWatcherEditText mEtNik;
    @BindView(R.id.click_to_identify)
    Button mClickToIdentify;
    @BindView(R.id.id_card_image)
    AppCompatImageView mIdCardImage;
    @BindView(R.id.marital_status)
    RelativeLayout mMaritalStatus;
    @BindView(R.id.marital_status_text)
    AppCompatTextView mMaritalStatusText;
    @BindView(R.id.right_icon1)
    ImageView mRightIcon1;
    @BindView(R.id.religion)
    RelativeLayout mReligion;
    @BindView(R.id.religion_text)
    AppCompatTextView mReligionText;
    @BindView(R.id.right_icon2)
    ImageView mRightIcon2;
    @BindView(R.id.name_clear)
    ImageView mNameClear;
    @BindView(R.id.nik_clear)
    ImageView mNikClear;
    @BindView(R.id.seekbar)
    IndicatorSeekBar mSeekBar;
    @BindView(R.id.dividing_line)
    View mDividingLine;
    @BindView(R.id.name_tips)
    TextView mNameTips;

    /**
     * Parallel lists: the dialog shows optionLabels, and the entry at the same index in
     * optionValues is stored as the code when that row is picked.
     */
    private List<String> optionLabels = new ArrayList<>();
    private List<String> optionValues = new ArrayList<>();

    private String sessionToken;
    private Bitmap idCardBitmap;

    /**
     * Passed on to FlowRouter.routeSupplementRest; null when the launch intent has no nodeCodes
     * extra.
     */
    private  ArrayList<String> nodeCodes;

    String nodeNo;
    String nodeCode;
    String flowNo;

    private String applProgress;


    private long operationStartTime;// 操作开始时间
    private long captureStartTime;  // 拍照开始时间


    /**
     * Starts as an empty object and is replaced each time handleOcrResult receives a non-empty
     * response.
     */
    JSONObject ocrResult = new JSONObject();
    private int retryCount = 0; // 点击拍照次数，>1 时按重拍上报




    /**
     * Set only in upLoadSuccess and never cleared here, so after one successful upload the
     * continue button depends on the filled fields alone.
     */
    private boolean uploadSuccess = false;



    @Override
    protected boolean logEventOnDestroy() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * Each cast of presenter to IdentityPresenter in this class relies on this returning an
     * IdentityPresenter.
     */
    protected IdentityPresenter createPresenterFactory() {
        return new IdentityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Each extra is read only when its key is present, so a missing one leaves nodeCodes null,
        // type 0 and applNo empty. A commit_bean that unparcels to null leaves all four flow
        // fields null, and flowNo is later sent with the upload.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("commit_bean")) {
                CommitBean bean = bundle.getParcelable("commit_bean");
                if (bean != null) {
                    nodeNo = bean.getNodeNo();
                    nodeCode = bean.getNodeCode();
                    flowNo = bean.getFlowNo();
                    applProgress = bean.getApplProgress();
                }
            }
            if (bundle.containsKey("nodeCodes")) {
                nodeCodes =  bundle.getStringArrayList("nodeCodes");
            }
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            if (bundle.containsKey("applNo")) {
                applNo = bundle.getString("applNo");
            }

        }
    }

    @Override
    protected void initViews() {
        initTitleBar();
    }

    int type = 0;

    private void initTitleBar() {
        sessionToken = FaceSessionHelper.getSessionToken(this);
        mTitleBar.setTitleText(R.string.id_card_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        mClickToIdentify.setOnClickListener(view -> {
            // Counted before the permission request, so the first tap makes it 1 and any later tap
            // makes it more than 1. handleOcrResult and OCRFail use that to log Z7Z4 rather than
            // Z7Z2.
            retryCount = retryCount + 1;
            ((IdentityPresenter) presenter).requestPermission();
        });

        mTitleBar.setOnMenuListener(() -> {
            // Opens this screen's help page in WebActivity, built on the configured base URL.
            final String url = UrlConfig.baseUrl + "listQuestion?name=IDCard";
            WebActivity.launch(IdentityActivity.this, url, getString(R.string.question));
        });

        // 婚姻状况下拉选择
        mMaritalStatus.setOnClickListener(view -> {
            // Each row asks for its own option type and passes its own text view, so the chosen
            // label lands in the row that was tapped.
            queryOptions("marriage_type_TH", mMaritalStatusText);

        });
        // 宗教情况下拉选择
        mReligion.setOnClickListener(view -> {
            queryOptions("religion_type_TH", mReligionText);
        });

        mBtnContinue.setOnClickListener(view -> {
            // The four inputs are copied into fields at click time. Only the citizen ID format is
            // checked before the dialog opens, so an invalid ID shows a toast and sends no event.
            maritalStatusInput = mMaritalStatusText.getText().toString();
            religionInput = mReligionText.getText().toString();
            nameInput = mEtName.getText().toString();
            nikInput = mEtNik.getText().toString();

            if (!PhoneValidator.isValidCitizenId(nikInput)) {
                DialogUtils.showToast(getContext(), getResources().getString(R.string.id_card_num_eeror));
            } else {
                showVerificationDialog(nameInput, nikInput);
                // Tracking payloads are JSONArrays of buildLogEntry objects, here the user's
                // mobile number and the click time, sent as event Z7Z7.
                JSONArray eventArray = new JSONArray();
                JSONObject event1 = presenter.buildLogEntry("mobile", "\u7528\u6237\u624b\u673a\u53f7", UserSession.getInstance().getMobileNo());
                JSONObject event2 = presenter.buildLogEntry("createTime", "\u70b9\u51fb\u65f6\u95f4", TimeUtils.millis2String(System.currentTimeMillis()));
                eventArray.put(event1);
                eventArray.put(event2);
                ((IdentityPresenter) presenter).sendTrackEvent("Z7Z7", "\u4e0b\u4e00\u6b65", eventArray);
            }
        });
        mEtName.setListener(new NameEditTracker(this));
        mEtName.addTextChangedListener(new NameTextWatcher(this));
        mEtNik.addTextChangedListener(new NikTextWatcher(this));
        mNameClear.setOnClickListener(view -> mEtName.setText(""));
        mNikClear.setOnClickListener(view -> mEtNik.setText(""));

        // combineLatest emits only once each of the three texts has emitted, then on every change,
        // and the combiner rereads the views rather than using the emitted values. Religion is not
        // part of the check. Because uploadSuccess is read only inside this subscriber, a
        // successful upload takes effect at the next text change. The key combineLatest is what
        // onDestroy uses to remove the subscription.
        RxManager.getInstance().add(
                Observable.combineLatest(
                        TextChangeObservable.textChanges(mMaritalStatusText),
                        TextChangeObservable.textChanges(mEtName),
                        TextChangeObservable.textChanges(mEtNik),
                        (maritalStatusChars, nameChars, nikChars) -> !TextUtils.isEmpty(mMaritalStatusText.getText()) &&
                                !TextUtils.isEmpty(mEtName.getText()) && !TextUtils.isEmpty(mEtNik.getText()))
                        .subscribe(allFilled -> {
                            if (uploadSuccess && allFilled) {
                                mBtnContinue.setEnabled(true);
                                mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
                            } else {
                                mBtnContinue.setEnabled(false);
                                mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
                            }
                        }, new RxErrorHandler("IdCardActivity")), "combineLatest");
    }

    /**
     * 查询选项
     *
     * @param type
     */
    private void queryOptions(String type, TextView textView) {
        //查询选项
        JSONObject jsonParam = new JSONObject();
        // bizContent is stored as a JSON string inside jsonParam rather than as a nested object.
        // type and textView go to loadOptions with the request, and handleOptions takes the same
        // pair to fill the row that asked.
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("type", type);
            jsonParam.put("method", "qihoo.sdk.common.data.option");
            jsonParam.put("bizContent", bizContent.toString());
            jsonParam.put("pageName", "complement_contacts_info.html");

            DialogUtils.addCommonParams(jsonParam);
            ((IdentityPresenter) presenter).loadOptions(jsonParam, type, textView);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logObject("Json 拼接失败 ");
        }
    }

    /**
     * 显示身份信息核验对话框
     */
    private void showVerificationDialog(String name, String nik) {
        // The listener keeps the dialog and the name and ID the dialog was opened with; the dialog
        // is shown under the tag coutondown.
        VerificationDialog verificationDialog = VerificationDialog.newInstance(name, nik, 10);
        verificationDialog.setListener(new VerificationResultListener(this, verificationDialog, name, nik));
        verificationDialog.showDialog(IdentityActivity.this, "coutondown");
    }


    private void showOptionsDialog(List<String> optionLabels, List<String> optionValues, String type, TextView text) {

        new CircleDialog.Builder()
                .configDialog((DialogParams params) -> {
                    params.backgroundColorPress = Color.GRAY;
                    params.animStyle = R.style.dialogWindowAnim;
                })
                .setItems(optionLabels, (parent, view, position, id) -> {
                    text.setText(optionLabels.get(position));
                    // The label goes into the row's text and the code into religionCode or
                    // maritalStatusCode. A type other than these two only sets the text and logs
                    // nothing.
                    if (type.equals("religion_type_TH")) {
                        religionCode = optionValues.get(position);

                        JSONArray array = new JSONArray();
                        JSONObject event1 = presenter.buildLogEntry("mobile", "\u7528\u6237\u624b\u673a\u53f7", UserSession.getInstance().getMobileNo());
                        // Logs whole seconds since the options loaded: a pick 4700 ms after
                        // handleOptions set operationStartTime gives 4700 / 1000 = 4, because
                        // integer division drops the remainder.
                        JSONObject event2 = presenter.buildLogEntry("operationTime", "\u8bc6\u522b\u6301\u7eed\u65f6\u95f4", String.valueOf((System.currentTimeMillis() - operationStartTime) / 1000));
                        array.put(event1);
                        array.put(event2);
                        ((IdentityPresenter) presenter).sendTrackEvent("Z7Z5", "\u5b97\u6559\u4fee\u6539", array);

                    } else if (type.equals("marriage_type_TH")) {
                        maritalStatusCode = optionValues.get(position);

                        JSONArray array = new JSONArray();
                        JSONObject event1 = presenter.buildLogEntry("mobile", "\u7528\u6237\u624b\u673a\u53f7", UserSession.getInstance().getMobileNo());
                        JSONObject event2 = presenter.buildLogEntry("operationTime", "\u8bc6\u522b\u6301\u7eed\u65f6\u95f4", String.valueOf((System.currentTimeMillis() - operationStartTime) / 1000));
                        array.put(event1);
                        array.put(event2);
                        ((IdentityPresenter) presenter).sendTrackEvent("Z7Z6", "\u5a5a\u59fb\u72b6\u51b5\u4fee\u6539", array);
                    }

                })
                .configItems((ItemsParams params) -> params.textColor = Color.parseColor("#007AFF"))
                .setNegative(getString(R.string.cancel), null)
                .configNegative((ButtonParams params) -> params.textSize = 50)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

        // A missing progress hides the seek bar; otherwise a value such as "40%" loses its percent
        // sign and sets progress 40. Text that is still not an integer after that makes
        // Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(applProgress)) {
            mSeekBar.setVisibility(View.GONE);
        } else {
            applProgress = applProgress.replace("%", "");
            mSeekBar.setProgress(Integer.valueOf(applProgress));
        }


        // Logs the page-load event Z7Z1 with the mobile number and load time.
        JSONArray array = new JSONArray();
        JSONObject event1 = presenter.buildLogEntry("mobile", "\u7528\u6237\u624b\u673a\u53f7", UserSession.getInstance().getMobileNo());
        JSONObject event2 = presenter.buildLogEntry("createTime", "\u52a0\u8f7d\u6210\u529f\u65f6\u95f4", TimeUtils.millis2String(System.currentTimeMillis()));
        array.put(event1);
        array.put(event2);
        ((IdentityPresenter) presenter).sendTrackEvent("Z7Z1", "\u8eab\u4efd\u4fe1\u606f\u9875\u9762\u52a0\u8f7d\u6210\u529f", array);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled capture changes nothing. takePhoto in
        // this class asks only for 1002; 1001 is also accepted and reads byte-array extras instead
        // of a file path.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            uploadImage(1001, data);
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            uploadImage(1002, data);
        }
    }

    String applNo = "";

    /**
     * 上传身份证照片
     *
     * @param requestCode
     * @param data
     */
    private void uploadImage(int requestCode, Intent data) {
        // For 1002 the crop screen's file is decoded into a sampled bitmap, deleted and encoded as
        // Base64, which goes into bizContent with fileKeys naming the image keys. The request is
        // sent to the presenter together with flowNo.
        JSONObject jsonParam = new JSONObject();
        JSONObject bizContent = new JSONObject();
        String idCardImg = "";
        try {
            if (requestCode == 1001) {
                byte[] idCardData = data.getByteArrayExtra("idcardImg");
                byte[] portraitData = data.getByteArrayExtra("portraitImg");
                BitmapFactory.decodeByteArray(idCardData, 0, idCardData.length);
                Base64.encodeToString(idCardData, Base64.DEFAULT).replaceAll("\r|\n", "");
                Base64.encodeToString(portraitData, Base64.DEFAULT).replaceAll("\r|\n", "");

            } else if (requestCode == 1002) {
                String path = data.getStringExtra("IMAGE_PATH");
                // The decoded bitmap is kept to show once upload succeeds and is recycled in
                // onDestroy; the photo file is deleted once read.
                idCardBitmap = BitmapUtils.decodeSampledBitmap(path);
                new File(path).delete();
                idCardImg = ImageBase64Utils.bitmapToBase64(idCardBitmap);
            }

            JSONArray array = new JSONArray();
            array.put("idCardImg");
            array.put("portraitImg");
            bizContent.put("bizType", "OCR");
            bizContent.put("fileSuffix", "jpg");
            bizContent.put("fileKeys", array);
            bizContent.put("idCardImg", idCardImg);
            bizContent.put("portraitImg", idCardImg);

            jsonParam.put("method", "qihoo.sdk.common.multifile.upload");
            jsonParam.put("bizContent", bizContent.toString());
            jsonParam.put("pageName", "complement_user_info.html");

            DialogUtils.addCommonParams(jsonParam);
            // The upload runs 500 ms later on ConfigFacade's handler rather than inside this
            // result callback.
            ConfigFacade.getHandler().postDelayed(() -> ((IdentityPresenter) presenter).uploadImages(jsonParam, flowNo), 500L);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logObject("Json 拼接异常");
        }
    }

    @Override
    public void permissionSuccess() {
        // The capture timer starts when permission is granted and is passed to trackOperation when
        // the OCR result or failure comes in.
        captureStartTime = System.currentTimeMillis();
        launchCamera();
    }

    private void launchCamera() {
        takePhoto();
    }

    @Override
    public void showCommitData(String dataJson) {
        // Hands the commit response and an empty Bundle to FlowRouter, then finishes this screen.
        FlowRouter router = new FlowRouter();
        router.routeCommitResponse(dataJson, this, new Bundle());
        finish();
    }
    @Override
    public void showCommitSupplementData(String dataJson) {
        // Unlike showCommitData, this keeps the screen open and passes the nodeCodes from the
        // launch intent, which may be null.
        new FlowRouter().routeSupplementRest(this, nodeCodes, dataJson);
    }


    /**
     *  宗教/婚姻情况
     * @param responseData
     */
    @Override
    public void handleOptions(String responseData, String type, TextView textView) {
        // Both lists are cleared and refilled from optionList in one pass, so a label and its
        // value share an index. A missing label or value throws JSONException partway, leaving the
        // lists partly filled and no dialog shown; the error is only printed. operationStartTime
        // is set just before the dialog opens and is the start of the duration logged on a pick.
        if (!optionLabels.isEmpty()) {
            optionLabels.clear();
        }
        if (!optionValues.isEmpty()) {
            optionValues.clear();
        }
        String label;
        String value;
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            JSONArray resultArray = jsonObject.getJSONArray("optionList");
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject object = resultArray.getJSONObject(i);
                 label = object.getString("label");
                 value = object.getString("value");
                optionLabels.add(label);
                optionValues.add(value);
            }
            operationStartTime = System.currentTimeMillis();
            showOptionsDialog(optionLabels, optionValues, type, textView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Values from the last OCR response; optString gives an empty string for any missing key.
     */
    String ocrName;
    String ocrIdNumber;
    String ocrMaritalStatus;
    String ocrReligion;

    // 宗教、婚姻选项
    String maritalStatusInput;
    String religionInput;

    // 手动输入 姓名、nik
    private String nameInput;
    private String nikInput;
    /**
     * Hold the option value picked in the dialog and stay null until a pick; text filled in by OCR
     * does not set them.
     */
    String religionCode;
    String maritalStatusCode;

    public void handleOcrResult(String dataJson, int failCode) {
        // An empty response only hides the loading view; it changes no field and logs nothing. A
        // non-empty one overwrites all four fields, empty values included, so a retake replaces
        // earlier manual edits.
        hideLoading();
        try {
            if (!TextUtils.isEmpty(dataJson)) {
                ocrResult = new JSONObject(dataJson);
                ocrName = ocrResult.optString("name");
                ocrIdNumber = ocrResult.optString("idNumber");
                ocrMaritalStatus = ocrResult.optString("maritalStatus");
                ocrReligion = ocrResult.optString("religion");
                String province = ocrResult.optString("province");
                String city = ocrResult.optString("city");
                String gender = ocrResult.optString("gender");

                mEtName.setText(ocrName);
                mEtNik.setText(ocrIdNumber);
                mMaritalStatusText.setText(ocrMaritalStatus);
                mReligionText.setText(ocrReligion);

                // A non-empty OCR name shows the clear icon and tip and hides the dividing line;
                // an empty one does the reverse.
                if (TextUtils.isEmpty(ocrName)) {
                    mNameClear.setVisibility(View.GONE);
                    mNameTips.setVisibility(View.GONE);
                    mDividingLine.setVisibility(View.VISIBLE);
                } else {
                    mNameClear.setVisibility(View.VISIBLE);
                    mNameTips.setVisibility(View.VISIBLE);
                    mDividingLine.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(ocrIdNumber)) {
                    mNikClear.setVisibility(View.GONE);
                } else {
                    mNikClear.setVisibility(View.VISIBLE);
                }

                // The event follows retryCount: Z7Z4 after more than one tap, Z7Z2 for the first.
                // Both carry captureStartTime and failCode as text.
                if (retryCount > 1) {

                    ((IdentityPresenter) presenter).trackOperation("Z7Z4", "\u8eab\u4efd\u8bc1\u53f7\u91cd\u62cd", "\u5141\u8bb8", captureStartTime, "\u6210\u529f", "", String.valueOf(failCode));
                } else {
                    ((IdentityPresenter) presenter).trackOperation("Z7Z2", "\u70b9\u51fb\u62cd\u7167", "\u5141\u8bb8", captureStartTime, "\u6210\u529f", "", String.valueOf(failCode));
                }
                // 用户性别跟踪
                AnalyticsLogger.logUserProfile("", "", "", gender);
            }
        } catch (JSONException e) {
            // Malformed JSON fails at parsing, before any field is set, and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void OCRFail(String msg, int failCode) {
        hideLoading();
        // Logs the same event choice as a successful OCR, with msg as the reason; the fields keep
        // their earlier contents.
        if (retryCount > 1) {
            ((IdentityPresenter) presenter).trackOperation("Z7Z4", "\u8eab\u4efd\u8bc1\u53f7\u91cd\u62cd", "\u5141\u8bb8", captureStartTime, "\u5931\u8d25", msg, String.valueOf(failCode));
        } else {
            ((IdentityPresenter) presenter).trackOperation("Z7Z2", "\u70b9\u51fb\u62cd\u7167", "\u5141\u8bb8", captureStartTime, "\u5931\u8d25", msg, String.valueOf(failCode));
        }
    }

    @Override
    public void upLoadSuccess() {
        // Sets the flag the continue-button stream reads and shows the bitmap decoded in
        // uploadImage, if there is one.
        uploadSuccess = true;
        if (null != idCardBitmap) {
            mIdCardImage.setImageBitmap(idCardBitmap);
        }
    }

    public void authState(String idcardNo, boolean faceAuth) {


    }

    public void takePhoto() {
        // Same crop request as IdCardActivity.takePhoto; the result comes back to onActivityResult
        // as 1002 and goes to uploadImage.
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("ratio_width", 856);
        intent.putExtra("ratio_height", 540);
        intent.putExtra("percent_width", 0.6f);
        intent.putExtra("mask_color", 0x2f000000);
        intent.putExtra("rect_corner_color", 0xff00ff00);
        intent.putExtra("text_color", 0xffffffff);
        intent.putExtra("hint_text", "โปรดวางบัตรประชาชนของคุณในกรอบการตรวจสอบ");
        intent.putExtra("IMAGE_PATH", getCacheDir().getAbsolutePath() + "/CameraCardCrop/" + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent, 1002);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription from initData by its key, then recycles the bitmap. The
        // isRecycled check and nulling the field keep it from being recycled twice.
        RxManager.getInstance().remove("combineLatest");
        if (idCardBitmap != null && !idCardBitmap.isRecycled()) {
            idCardBitmap.recycle();
            idCardBitmap = null;
        }
    }

    @Override
    protected String getAppName() {
        return "Id";
    }

}
