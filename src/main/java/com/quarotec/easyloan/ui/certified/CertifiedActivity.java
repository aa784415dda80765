/*
 * Runs the face-verification step: the user starts a liveness check, the captured images are
 * encoded and submitted, and the server reply is routed to the next flow page. handleIntent stores
 * the flow identifiers, node codes, type and applNo from the extras. The button asks the presenter
 * for camera permission, permissionSuccess starts LivenessActivity, onActivityResult passes its
 * result to handleFaceResult, and uploadFaceImages sends the payload through submitFaceData.
 * showCommitData and showCommitSupplementData hand the presenter's responses to FlowRouter, and
 * tracking events go out along the way through the presenter's reportEvent.
 */
package com.quarotec.easyloan.ui.certified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.ui.face.helper.FaceSessionHelper;
import com.quarotec.easyloan.ui.face.megvii.LivenessActivity;
import com.quarotec.easyloan.ui.face_error.FaceErrorActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertifiedActivity extends BaseMvpActivity implements CertifiedContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.create_face_id)
    AppCompatTextView mCreateFaceId;
    @BindView(R.id.certified_guide)
    AppCompatImageView mCertifiedGuide;
    @BindView(R.id.live_scan_line)
    AppCompatImageView mLiveScanLine;
    @BindView(R.id.btn_borrow)
    AppCompatButton mBtnBorrow;


    /**
     * Taken from the "commit_bean" extra and passed unchanged to submitFaceData; they stay null
     * when that extra is missing.
     */
    private String nodeNo;
    private String nodeCode;
    private String flowNo;

    /**
     * Value of the "type" extra, 0 when absent; forwarded to submitFaceData.
     */
    int faceType = 0;

    /**
     * Empty until an "applNo" extra supplies one.
     */
    private String applNo = "";

    /**
     * From the "nodeCodes" extra and passed to FlowRouter.routeSupplementRest; null if the extra
     * is absent.
     */
    private ArrayList<String> nodeCodes;

    private Animation scanAnimation;

    /**
     * livenessStartTime is set when the camera permission is granted, endTime when liveness
     * returns, recognitionTime from the result's "time" extra.
     */
    private long livenessStartTime, endTime, recognitionTime;

    /**
     * Request code used to launch LivenessActivity; onActivityResult only handles results that
     * carry it.
     */
    public static final int PAGE_INTO_LIVENESS = 100;

    /**
     * Upper bound for the stored "face_count": the start button works while the count is at most
     * this value.
     */
    public static final int FACE_COUNT = 10;

     @Override
    protected BasePresenter createPresenter() {
        return newPresenter();

    }

    /**
     * Overridable presenter factory; the rest of the class casts presenter to
     * FaceRecognitionPresenter, so any replacement must be that type or a subclass of it.
     */
    protected FaceRecognitionPresenter newPresenter() {
        return new FaceRecognitionPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // Each key is read only when present, so missing extras leave the fields at their
            // defaults.
            if(bundle.containsKey("commit_bean")){
                CommitBean commitBean = bundle.getParcelable("commit_bean");
                if(null != commitBean){
                    this.nodeNo = commitBean.getNodeNo();
                    this.nodeCode = commitBean.getNodeCode();
                    this.flowNo = commitBean.getFlowNo();
                    commitBean.getApplProgress();
                }
            }
            if(bundle.containsKey("nodeCodes")){
                nodeCodes = bundle.getStringArrayList("nodeCodes");
            }
            if (bundle.containsKey("type")) {
                this.faceType = bundle.getInt("type");
            }
            if (bundle.containsKey("applNo")) {
                this.applNo = bundle.getString("applNo");
            }
        }

    }

    @Override
    protected void initViews() {
        initTitleBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] location = new int[2];
        mCertifiedGuide.getLocationInWindow(location);
        int x = mCertifiedGuide.getLeft();
        int y = mCertifiedGuide.getTop();
        // TranslateAnimation takes offsets from the scan line's own position; with a guide top of
        // 100 and bottom of 700, the vertical offset runs from 100 to 500 over three seconds and
        // repeats without end.
        int y2 = mCertifiedGuide.getBottom() - 200;
        scanAnimation = new TranslateAnimation(x, x, y, y2);
        scanAnimation.setDuration(3000);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        mLiveScanLine.setAnimation(scanAnimation);
        // This runs on every focus change, gained or lost; clearing first drops the previous
        // animation before the new one starts.
        mLiveScanLine.clearAnimation();
        mLiveScanLine.startAnimation(scanAnimation);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.verification_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override
    protected boolean logEventOnDestroy() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certified;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void initData() {
        mBtnBorrow.setOnClickListener(v ->{
            // face_count is read from SharedPreferences with 0 as the default; counts 0 through 10
            // request camera permission, while 11 or more show the limit dialog, whose confirm
            // button closes this screen.
            if(SPUtils.getInstance().getInt("face_count", 0) <= FACE_COUNT){
                ((FaceRecognitionPresenter)presenter).requestCameraPermission();
            }else{
                CircleDialogHelper.showSingleButtonDialog(getSupportFragmentManager(), "การจดจำใบหน้าล้มเหลวมากเกินไป  โปรดลองอีกครั้งในวันพรุ่งนี้", "ตกลง",
                        new CertifiedDialogCallback(CertifiedActivity.this));
                reportClick("Z6Z6", "识别机会用完页面展示");
            }
        });

        mTitleBar.setOnBackListener(() -> {
            reportClick("Z6Z2", "开始刷脸页返回");
            reportClick("Z6Z7", "返回首页");
            finish();
        });
        mTitleBar.setOnMenuListener(() -> {
            // Opens the liveness-detection help page, built from UrlConfig.baseUrl.
            WebActivity.launch(CertifiedActivity.this, UrlConfig.baseUrl + "listQuestion?name=LiveDetection", getString(R.string.question));

        });
    }

    /**
     * Sends a tracking event whose only item is the user's mobile number.
     */
    private void reportClick(String id, String desc){
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(buildEventItem("mobile","用户手机号", UserSession.getInstance().getMobileNo()));
        ((FaceRecognitionPresenter)presenter).reportEvent(id, desc, jsonArray);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, so nothing is reported in that case.
        if (requestCode == PAGE_INTO_LIVENESS && resultCode == Activity.RESULT_OK) {
            // endTime is taken here so that faceTime in uploadFaceImages spans from launch to
            // return.
            endTime = System.currentTimeMillis();
            handleFaceResult(data);
        }
    }

    /**
     * 处理人脸识别返回数据
     *
     * @param data 返回数据
     */
    private void handleFaceResult(Intent data) {
        Bundle extras = data.getExtras();
        // A missing result_code defaults to RESULT_FAILED, and a pass with no images is also
        // treated as a failure, so only a pass with at least one image reaches the upload.
        final int result = extras.getInt("result_code", FaceSessionHelper.RESULT_FAILED);
        String deltaStr = extras.getString("delta");
        recognitionTime = extras.getLong("time");
        // The cast is unchecked, so an extra of another type fails only when the map is used.
        final Map<String, byte[]> images = (Map<String, byte[]>) extras.getSerializable("images");
        switch (result) {
            case FaceSessionHelper.RESULT_PASSED: //成功
                if (null == images || images.isEmpty()) {
                    onFaceFailed("识别图片数据为空");
                } else {
                    uploadFaceImages(images, deltaStr);
                }
                break;
            case FaceSessionHelper.RESULT_FAILED: //失败
                onFaceFailed("人脸识别失败");
                break;
            // Any result code other than the two known ones takes the failure path with the same
            // reason.
            default:
                onFaceFailed("人脸识别失败");
                break;
        }
    }

    /**
     * 上传人脸识别结果
     *
     * @param images   图片
     * @param deltaStr 必需参数
     */
    private void uploadFaceImages(Map<String, byte[]> images, String deltaStr) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject bizContent = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Base64.DEFAULT wraps its output with line breaks, so every CR and LF is stripped to
            // leave one continuous string; the map must hold both image_best and image_env.
            String fileBest = Base64.encodeToString(images.get("image_best"), Base64.DEFAULT).replaceAll("[\r\n]", "");
            jsonArray.put("image_best");
            bizContent.put("image_best", fileBest);
            // Removing the two named images leaves only the action images for the loop below.
            images.remove("image_best");
            String fileEnv = Base64.encodeToString(images.get("image_env"), Base64.DEFAULT).replaceAll("[\r\n]", "");
            jsonArray.put("image_env");
            bizContent.put("image_env", fileEnv);
            images.remove("image_env");
            int i = 0;
            // Keys are numbered by count rather than read from the map: with three remaining
            // entries the loop adds image_action1, image_action2 and image_action3, looking each
            // one up under that name.
            for (String key : images.keySet()) {
                i++;
                jsonArray.put("image_action" + i);
                String fileKey = Base64.encodeToString(images.get("image_action" + i), Base64.DEFAULT).replaceAll("[\r\n]", "");
                bizContent.put("image_action" + i, fileKey);
            }
            String fileDelta = Base64.encodeToString(deltaStr.getBytes(), Base64.DEFAULT).replaceAll("[\r\n]", "");
            jsonArray.put("delta");
            // fileKeys lists every uploaded entry in order: image_best, image_env, each action
            // image, then delta.
            bizContent.put("fileKeys", jsonArray);
            bizContent.put("delta", fileDelta);
            jsonObject.put("method", "qihoo.sdk.common.multifile.upload");
            // bizContent goes in as a JSON string, not as a nested object.
            jsonObject.put("bizContent", bizContent.toString());
            jsonObject.put("pageName", "face_recognition.html");
            DialogUtils.addCommonParams(jsonObject);


            // For example, a start of 1000 ms and an end of 9000 ms give a faceTime of 8000 ms.
            long faceTime = endTime - livenessStartTime;
            ((FaceRecognitionPresenter)presenter).submitFaceData(nodeNo,nodeCode, flowNo,jsonObject,faceTime,faceType,applNo);
            reportRecognitionResult("成功","", String.valueOf(livenessStartTime - recognitionTime / 1000));
        } catch (JSONException e) {
            Logger.logObject("JSON 拼接异常");
        }
    }

    /**
     * 识别失败的处理
     *
     * @param failReason 失败的原因
     */
    private void onFaceFailed(final String failReason) {
        // Reports the failure, then opens FaceErrorActivity without finishing, so this screen
        // remains underneath.
        reportRecognitionResult("失败",failReason, String.valueOf(livenessStartTime - recognitionTime / 1000));
        Navigator.getInstance().navigateTo(CertifiedActivity.this, FaceErrorActivity.class);
    }

    /**
     * Sends one "Z6Z3" event whose items hold the mobile number, the result, the failure reason
     * (empty on success), the duration string and a fixed page label.
     */
    private void reportRecognitionResult(String success, String failReason, String operationTime){
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(buildEventItem("mobile","用户手机号", UserSession.getInstance().getMobileNo()));
        jsonArray.put(buildEventItem("result","成功/失败",success));
        jsonArray.put(buildEventItem("failReason","失败原因",failReason));
        jsonArray.put(buildEventItem("operationTime","识别持续时间",operationTime));
        jsonArray.put(buildEventItem("page","识别失败/识别机会用完/身份信息","人脸识别"));
        ((FaceRecognitionPresenter)presenter).reportEvent("Z6Z3", "识别过程", jsonArray);
    }

    /**
     * Builds one item with id, desc and value; returns null if JSONObject.put throws.
     */
    private JSONObject buildEventItem(String id, String desc, String value){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("desc", desc);
            jsonObject.put("value", value);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void showError(String errorStr) {
        DialogUtils.showToast(this, errorStr);
    }

    @Override
    public Context getContext() {
        return CertifiedActivity.this;
    }

    /**
     * livenessStartTime is recorded before launching liveness so faceTime measures from this
     * point. The browse time is reported twice: as whole seconds by integer division (4500 ms
     * gives "4") and as the same seconds through ConvertUtils.
     */
    @Override
    public void permissionSuccess() {
        livenessStartTime = System.currentTimeMillis();
        // The request code links this launch to the check in onActivityResult.
        startActivityForResult(new Intent(CertifiedActivity.this, LivenessActivity.class),
                PAGE_INTO_LIVENESS);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject= new JSONObject();

        // If any put in this block throws, the Z6Z1 event is not sent, although the liveness
        // screen has already been launched by then.
        try {
            jsonObject.put("id","scanTime");
            jsonObject.put("desc","浏览持续时间");
            jsonObject.put("value",ConvertUtils.millis2TimeSpan(livenessStartTime - startTime ,1000));
            jsonArray.put(buildEventItem("mobile","用户手机号", UserSession.getInstance().getMobileNo()));
            jsonArray.put(buildEventItem("scanTime","浏览持续时间",String.valueOf((livenessStartTime - startTime)/1000)));
            jsonArray.put(jsonObject);
            ((FaceRecognitionPresenter)presenter).reportEvent("Z6Z1", "开始刷脸", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCommitData(String commitData) {
        FlowRouter flowRouter = new FlowRouter();
        // Routing gets an empty Bundle, and the activity then finishes so the user does not come
        // back to this screen.
        flowRouter.routeCommitResponse(commitData, CertifiedActivity.this, new Bundle());
        finish();
    }

    @Override
    public void showCommitSupplementData(String data) {
        // Unlike showCommitData, this leaves the activity open.
        new FlowRouter().routeSupplementRest(CertifiedActivity.this, nodeCodes, data);
    }

    @Override
    protected String getAppName() {
        return "Face";
    }

}
