/*
 * Builds JSON requests for the job screen and sends them through the job model, each with the
 * retry and lifecycle transformer. Saving and committing are chained: submitJobInfo posts the
 * form, and on success its observer calls commitApplication, which sends a JOBINFO segment commit
 * whose result reaches the view through CommitResultObserver. loadOptions fetches the choices for
 * one field and subscribes SingleLineOptionsObserver with the node code and target view. The
 * tracking methods wrap attribute arrays into a group ZA log entry for uploadLog.
 */
package com.quarotec.easyloan.ui.job;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.SingleLineView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobPresenter extends BasePresenter {
    @Override
    protected HttpModel createModel() {
        // Creation goes through newModel so that a subclass can supply another JobContract.Model.
        // The getModel results below are cast to that interface.
        return newModel();
    }

    protected JobContract.Model newModel() {
        return new JobModel();
    }

    /**
     * 提交工作信息. type 5 is a supplement; its applNo then comes last, where a step's custNo does.
     */
    public void submitJobInfo(JSONObject jsonObject, String flowNo, String nodeNo, String nodeCode, String applNo, int type) {
        // The caller's JSON is sent as is. The flow identifiers and type are not put in this body;
        // the observer carries them to the commit step that runs after a successful post.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((JobContract.Model) getModel()).postJobInfo(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new SubmitJobInfoObserver(JobPresenter.this, getView(), flowNo, nodeNo, nodeCode, applNo, type));
    }

    /**
     * 提交流程
     */
    public void commitApplication(String submitResponse, String flowNo, String nodeNo, String nodeCode, String applNo, int type) {
        // submitResponse is never read, and the commit body is rebuilt from the flow identifiers
        // alone.
        JSONObject commitJson = new JSONObject();
        JSONObject bizContent = new JSONObject();
        JSONArray segmentInfoJson = new JSONArray();
        JSONObject segment = null;
        try {
            segment = new JSONObject();
            segment.put("segmentName", "工作信息认证"); //节点名称
            segment.put("segmentCode", "JOBINFO");//节点码  （ "JOBINFO"）
            segmentInfoJson.put(segment);
            // Type 5 sends the supplement commit, keyed by applNo, with commitApvFlag N, a fixed
            // JOBINFO node code and the segment list. Every other type sends the item commit,
            // keyed by flowNo, nodeNo and the caller's nodeCode, with an empty applNo and no
            // segment list.
            if (type == 5) {
                bizContent.put("applNo", applNo);
                bizContent.put("commitApvFlag", "N");
                bizContent.put("nodeCode", "JOBINFO");
                bizContent.put("segmentInfoMap", segmentInfoJson);
                commitJson.put("method", "qihoo.sdk.appl.supplement.commit");
            } else {
                bizContent.put("nodeCode", nodeCode); // 节点码
                bizContent.put("flowNo", flowNo); // 当前流程号
                bizContent.put("applNo", "");
                bizContent.put("nodeNo", nodeNo); // 串联流节点标识
                commitJson.put("method", "qihoo.sdk.appl.item.commit");
            }
            // bizContent is stored as a JSON string inside the outer object, not as a nested
            // object.
            commitJson.put("bizContent", bizContent.toString());
            commitJson.put("pageName", "job.html");
            DialogUtils.addCommonParams(commitJson);
        } catch (JSONException e) {
            // A JSON error is only printed. The request below still goes out with the fields set
            // before the error.
            ThrowableExtension.printStackTrace(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), commitJson.toString());
        ((JobContract.Model) getModel()).submitCommitFlow(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new CommitResultObserver(JobPresenter.this, getView()));
    }


    /**
     * 加载下拉项名称
     */
    public void loadOptions(JSONObject jsonObject, String nodeCode, SingleLineView view) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((JobContract.Model) getModel()).fetchOptions(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new SingleLineOptionsObserver(JobPresenter.this, getView(), nodeCode, view));
    }


    /**
     * 工作信息事件上报（附带手机号、持续时间和修改次数）
     */
    public void trackFieldEvent(String eventId, String eventDesc, String operationTime, String alterCount) {
        JSONArray attrArray = new JSONArray();
        // Three entries are added in a fixed order: the logged-in user's mobile number from
        // UserSession, then operationTime and alterCount as passed in.
        JSONObject mobileInfo = buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo());
        attrArray.put(mobileInfo);
        JSONObject timeInfo = buildLogEntry("operationTime", "选择持续时间", operationTime);
        attrArray.put(timeInfo);
        JSONObject countInfo = buildLogEntry("alterCount", "修改次数", alterCount);
        attrArray.put(countInfo);
        trackEvent(eventId, eventDesc, attrArray);
    }


    /**
     * 工作信息事件上报
     */
    public void trackEvent(String eventId, String eventDesc, JSONArray attrArray) {
        JSONObject logJson = new JSONObject();
        try {
            // Every event goes out under group ZA; only eventId, eventDesc and the attributes
            // change.
            logJson.put("groupId", "ZA");
            logJson.put("groupDesc", "职业信息");
            logJson.put("eventId", eventId);
            logJson.put("eventDesc", eventDesc);
            logJson.put("customAttributes", attrArray);
            // uploadLog sits inside the try, so a JSON error skips the upload.
            uploadLog(logJson);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}
