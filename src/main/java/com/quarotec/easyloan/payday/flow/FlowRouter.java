/*
 * Turns server JSON about a loan application into navigation and events. routeCommitResponse reads
 * a commit reply, packs its fields into a CommitBean and opens the screen named by nodeCode.
 * routeByNodeCodes opens the screen for the head of a list of pending node codes, or posts a
 * Supplement event once the list is empty. routeSupplementRest drops the finished head and routes
 * the rest. handleQueryInfo parses a status reply into a QueryInfoEvent on the default EventBus
 * and keeps the last accountLocked and unlockTime on the instance.
 */
package com.quarotec.easyloan.payday.flow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.event.QueryInfoEvent;
import com.quarotec.easyloan.event.Supplement;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.ui.bank.BankAccountActivity;
import com.quarotec.easyloan.ui.certified.CertifiedActivity;
import com.quarotec.easyloan.ui.contac.ContactInfoActivity;
import com.quarotec.easyloan.ui.identity.IdentityActivity;
import com.quarotec.easyloan.ui.job.JobInfoActivity;
import com.quarotec.easyloan.ui.personal.PersonalActivity;
import com.quarotec.easyloan.utils.common.Logger;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

@SuppressWarnings("all")
public class FlowRouter {

    private List<String> nodeCodes;
    /**
     * Hold the last accountLocked and unlockTime read by handleQueryInfo; a later reply without
     * those keys keeps the earlier values here but leaves them off its event.
     */
    private String accountLocked = "";
    private String unlockTime = "";

    public FlowRouter() {
        this.nodeCodes = new ArrayList<>();
    }


    /**
     * Opens the screen named by nodeCode: FACE to CertifiedActivity, IDENTITY to IdentityActivity,
     * PERSONINFO to PersonalActivity, JOBINFO to JobInfoActivity, CARD to BankAccountActivity and
     * CONTACT to ContactInfoActivity; any other or missing code opens nothing. The caller's bundle
     * is changed in place, getting the bean under commit_bean and, for CARD, a type string. A
     * malformed response is caught as JSONException and only logged, so no screen opens.
     */
    public void routeCommitResponse(String response, @NonNull Activity activity, @NonNull Bundle bundle) {
        CommitBean commitBean = new CommitBean();

        try {
            // An empty or null response ends here without parsing or navigation.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            JSONObject root = new JSONObject(response);

            //默认参数
            if (root.has("custNo")) {
                commitBean.setCustNo(root.optString("custNo"));
            }
            if (root.has("nodeCode")) {
                commitBean.setNodeCode(root.optString("nodeCode"));
            }
            if (root.has("nodeNo")) {
                commitBean.setNodeNo(root.optString("nodeNo"));
            }
            if (root.has("flowNo")) {
                commitBean.setFlowNo(root.optString("flowNo"));
            }
            if (root.has("applProgress")) {
                commitBean.setApplProgress(root.optString("applProgress"));
            }
            if (root.has("applNo")) {
                commitBean.setApplNo(root.optString("applNo"));
            }

            // optString gives an empty string for a missing key, so this test cannot throw; a
            // progress of exactly 100% means nothing opens.
            if (root.optString("applProgress").equals("100%")) {
                return;
            }

            //跳转下一环节
            if (commitBean.getNodeCode() != null && !TextUtils.isEmpty(commitBean.getNodeCode()) && commitBean.getNodeCode().equals("FACE")) {
                //人脸识别

                startActivityWithBean(activity, CertifiedActivity.class, commitBean, bundle);
            } else if (commitBean.getNodeCode() != null && !TextUtils.isEmpty(commitBean.getNodeCode()) && commitBean.getNodeCode().equals("IDENTITY")) {
                //实名认证

                startActivityWithBean(activity, IdentityActivity.class, commitBean, bundle);
            } else if (commitBean.getNodeCode() != null && !TextUtils.isEmpty(commitBean.getNodeCode()) && commitBean.getNodeCode().equals("PERSONINFO")) {
                //个人信息

                startActivityWithBean(activity, PersonalActivity.class, commitBean, bundle);
            } else if (commitBean.getNodeCode() != null && !TextUtils.isEmpty(commitBean.getNodeCode()) && commitBean.getNodeCode().equals("JOBINFO")) {
                //工作信息

                startActivityWithBean(activity, JobInfoActivity.class, commitBean, bundle);
            } else if (commitBean.getNodeCode() != null && !TextUtils.isEmpty(commitBean.getNodeCode()) && commitBean.getNodeCode().equals("CARD")) {
                //银行卡

                if (root.has("segmentInfoList")) {
                    // For CARD only the first segment and the first entry of its segmentValue
                    // array are read. Here segmentValue is an array, while the CONTACT branch
                    // reads it as an object. getJSONArray throws JSONException if segmentValue is
                    // missing, which ends the method through the catch without navigating.
                    JSONArray segmentInfoList = root.getJSONArray("segmentInfoList");
                    if (segmentInfoList != null && segmentInfoList.length() > 0) {
                        JSONObject jsonObject = segmentInfoList.getJSONObject(0);
                        JSONArray segmentValue = jsonObject.getJSONArray("segmentValue");
                        if (segmentValue.length() > 0) {
                            JSONObject value = segmentValue.getJSONObject(0);

                            if (value.has("custName")) {
                                commitBean.setCustName(value.optString("custName"));
                            }
                            if (value.has("segmentCode")) {
                                commitBean.setSegmentCode(value.optString("segmentCode"));
                            }
                            if (value.has("segmentName")) {
                                commitBean.setSegmentName(value.optString("segmentName"));
                            }
                        }
                    }
                }

                // Marks the bank screen as reached from the commit flow; this type is a String,
                // unlike the int type that routeByNodeCodes puts.
                bundle.putString("type", "commit_card");
                startActivityWithBean(activity, BankAccountActivity.class, commitBean, bundle);
            } else if (commitBean.getNodeCode() != null && !TextUtils.isEmpty(commitBean.getNodeCode()) && commitBean.getNodeCode().equals("CONTACT")) {
                //联系人

                if (root.has("segmentInfoList")) {
                    JSONArray segmentInfoList = root.getJSONArray("segmentInfoList");
                    if (segmentInfoList != null && segmentInfoList.length() > 0) {
                        JSONObject jsonObject = segmentInfoList.getJSONObject(0);
                        if (jsonObject.has("segmentValue")) {
                            // The CONTACT reply keeps the limits inside segmentValue, but
                            // segmentCode and segmentName sit on the segment object itself.
                            JSONObject value = jsonObject.optJSONObject("segmentValue");

                            if (value.has("callRecordsLimitNum")) {
                                commitBean.setCallRecordsLimitNum(value.optString("callRecordsLimitNum"));
                            }

                            if (value.has("contactLimitNum")) {
                                commitBean.setContactLimitNum(value.optString("contactLimitNum"));
                            }
                            if (jsonObject.has("segmentCode")) {
                                commitBean.setSegmentCode(jsonObject.optString("segmentCode"));
                            }
                            if (jsonObject.has("segmentName")) {
                                commitBean.setSegmentName(jsonObject.optString("segmentName"));
                            }
                        }
                    }
                }

                startActivityWithBean(activity, ContactInfoActivity.class, commitBean, bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logObject("Commit Json 解析失败");
        }
    }

    /**
     * Stores the bean in the shared bundle and navigates; Navigator throws if activity or clazz is
     * null.
     */
    private void startActivityWithBean(Activity activity, Class<?> clazz, CommitBean commitBean, Bundle bundle) {
        bundle.putParcelable("commit_bean", commitBean);
        Navigator.getInstance().navigateWithBundle(activity, clazz, bundle);
    }


    //依据执行过程中当前执行到哪个环节，动态跳转
    public void routeByNodeCodes(Activity activity, List<String> nodeCodes, String applNo) {
        // A fresh bundle per call, so keys from an earlier routing don't carry over.
        Bundle bundle = new Bundle();

        // An empty list means every pending node is done, so the Supplement event replaces
        // navigation.
        if (nodeCodes.isEmpty()) {
            EventBus.getDefault().post(new Supplement());
            return;
        }

        //返回待执行环节的第一个
        String cmpNode = nodeCodes.get(0);
        //需要执行流程的所有信息
        bundle.putStringArrayList("nodeCodes", (ArrayList<String>) nodeCodes);

        // Only the head is routed, and the whole list travels along under nodeCodes, which the
        // cast requires to be an ArrayList. Codes map to type 1 FACE, 2 IDENTITY, 3 CONTACT, 4
        // PERSONINFO and 5 JOBINFO; any other head, CARD included, opens nothing. Example:
        // [IDENTITY, JOBINFO] opens IdentityActivity with type 2 and the two-item list.
        if (cmpNode.equals("FACE")) { //人脸识别
            bundle.putInt("type", 1);
            bundle.putString("applNo", applNo);
            Navigator.getInstance().navigateWithBundle(activity, CertifiedActivity.class, bundle);
        } else if (cmpNode.equals("IDENTITY")) { //实名认证
            bundle.putInt("type", 2);
            bundle.putString("applNo", applNo);
            Navigator.getInstance().navigateWithBundle(activity, IdentityActivity.class, bundle);
        } else if (cmpNode.equals("CONTACT")) { //联系人
            bundle.putInt("type", 3);
            bundle.putString("applNo", applNo);
            Navigator.getInstance().navigateWithBundle(activity, ContactInfoActivity.class, bundle);
        } else if (cmpNode.equals("PERSONINFO")) { //个人信息
            bundle.putInt("type", 4);
            bundle.putString("applNo", applNo);
            Navigator.getInstance().navigateWithBundle(activity, PersonalActivity.class, bundle);
        } else if (cmpNode.equals("JOBINFO")) { //工作信息
            bundle.putInt("type", 5);
            bundle.putString("applNo", applNo);
            Navigator.getInstance().navigateWithBundle(activity, JobInfoActivity.class, bundle);
        }
    }

    /**
     * A supplement node is done: drops it, routes the rest with the applNo of the commit's response
     * and closes the activity. Any exception (non-JSON response, empty list) leaves it open.
     */
    public void routeSupplementRest(Activity activity, List<String> nodeCodes, String response) {
        // The list is the caller's own and is shortened in place. Example: [FACE, CONTACT] becomes
        // [CONTACT], ContactInfoActivity opens with type 3 and this activity finishes. From [FACE]
        // the list empties, a Supplement event is posted, and the activity still finishes.
        try {
            nodeCodes.remove(0);
            routeByNodeCodes(activity, nodeCodes, new JSONObject(response).optString("applNo"));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //处理接口返回
    public void handleQueryInfo(String response) {
        // 发射queryInfoEvent
        QueryInfoEvent queryInfoEvent = new QueryInfoEvent();

        // A malformed reply is caught as JSONException and only logged, and no event is posted
        // then.
        try {
            JSONObject jsonObject = new JSONObject(response);

            // As in the commit parser, each field is set only if its key exists, so the event
            // keeps its defaults for the rest.
            if (jsonObject.has("applState")) {
                queryInfoEvent.setApplState(jsonObject.optString("applState"));
            }
            if (jsonObject.has("quotaState")) {
                queryInfoEvent.setQuotaState(jsonObject.optString("quotaState"));
            }
            if (jsonObject.has("dayRate")) {
                queryInfoEvent.setDayRate(jsonObject.optString("dayRate"));
            }
            if (jsonObject.has("minLoanAmt")) {
                queryInfoEvent.setMinLoanAmt(jsonObject.optString("minLoanAmt"));
            }
            if (jsonObject.has("informMsg")) {
                queryInfoEvent.setInformMsg(jsonObject.optString("informMsg"));
            }
            if (jsonObject.has("availableAmt")) {
                queryInfoEvent.setAvailableAmt(jsonObject.optString("availableAmt"));
            }

            if (jsonObject.has("creditAmt")) {
                queryInfoEvent.setCreditAmt(jsonObject.optString("creditAmt"));
            }

            if (jsonObject.has("usedAmt")) {
                queryInfoEvent.setUsedAmt(jsonObject.optString("usedAmt"));
            }

            if (jsonObject.has("contractNo")) {
                queryInfoEvent.setContractNo(jsonObject.optString("contractNo"));
            }

            if (jsonObject.has("applNo")) {
                queryInfoEvent.setApplNo(jsonObject.optString("applNo"));
            }

            if (jsonObject.has("isRepayment")) {
                queryInfoEvent.setIsRepayment(jsonObject.optString("isRepayment"));
            }

            if (jsonObject.has("isOnPassage")) {
                queryInfoEvent.setIsOnPassage(jsonObject.optString("isOnPassage"));
            }
            if (jsonObject.has("isOverdue")) {
                queryInfoEvent.setIsOverdue(jsonObject.optString("isOverdue"));
            }

            if (jsonObject.has("custNo")) {
                queryInfoEvent.setCustNo(jsonObject.optString("custNo"));
            }

            if (jsonObject.has("overdueAmt")) {
                queryInfoEvent.setOverdueAmt(jsonObject.optString("overdueAmt"));
            }

            if (jsonObject.has("overdueDay")) {
                queryInfoEvent.setOverdueDay(jsonObject.optString("overdueDay"));
            }

            if (jsonObject.has("canImprove")) {
                // optBoolean gives false for a value it can't read as a boolean.
                queryInfoEvent.setCanImprove(jsonObject.optBoolean("canImprove"));
            }

            if (jsonObject.has("supplementEnable")) {
                queryInfoEvent.setSupplementEnable(jsonObject.optString("supplementEnable"));
            }

            if (jsonObject.has("accountLocked")) {
                // Saved on the instance as well as on the event, so the value outlives this call.
                accountLocked = jsonObject.getString("accountLocked");
                queryInfoEvent.setAccountLocked(accountLocked);
            }

            if (jsonObject.has("unlockTime")) {
                unlockTime = jsonObject.getString("unlockTime");
                queryInfoEvent.setUnlockTime(unlockTime);
            }

            // applState is the gate: a reply lacking it posts no event, even after other fields
            // were read and accountLocked or unlockTime were already stored.
            if (TextUtils.isEmpty(queryInfoEvent.getApplState())) {
                return;
            }

            // Subscribers get the event on the default bus; this method returns nothing to its
            // caller.
            EventBus.getDefault().post(queryInfoEvent);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logObject("Json 解析失败");
        }
    }

}
