/*
 * Drives the loan home screen, switching its panels and buttons to match the application state
 * that arrives as a QueryInfoEvent. Startup asks the presenter for banners and an update check,
 * then requests permissions for logged-in users; a granted location request triggers the summary
 * query, while logged-out users get the default screen. Summary data reaches onQueryInfo, which
 * stores the state fields that the borrow click later reads, then shows the default, supplement,
 * certification or account panel. Supplement steps open one activity per node code, and the final
 * step asks for location before commit. The presenter's callbacks come back through the
 * MainContract.View methods.
 */
package com.quarotec.easyloan.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.accountkit.ui.LoginType;
import com.google.gson.Gson;
import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.app.configure.ApiSurroundType;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.configure.ConfigKeys;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.entry.bean.BannerBean;
import com.quarotec.easyloan.event.LoginSuccessEvent;
import com.quarotec.easyloan.event.LogoutSuccessEvent;
import com.quarotec.easyloan.event.QueryInfoEvent;
import com.quarotec.easyloan.event.RefreshEvent;
import com.quarotec.easyloan.event.Supplement;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.certified.CertifiedActivity;
import com.quarotec.easyloan.ui.contac.ContactInfoActivity;
import com.quarotec.easyloan.ui.dialog.LoadingDialog;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.ui.identity.IdentityActivity;
import com.quarotec.easyloan.ui.job.JobInfoActivity;
import com.quarotec.easyloan.ui.main.adapter.ImageNormalAdapter;
import com.quarotec.easyloan.ui.mine.MineActivity;
import com.quarotec.easyloan.ui.notify.NotifyActivity;
import com.quarotec.easyloan.ui.pay_day.PayDayActivity;
import com.quarotec.easyloan.ui.pay_day.PayDayDateActivity;
import com.quarotec.easyloan.ui.pay_day.PayDayProcessActivity;
import com.quarotec.easyloan.ui.personal.PersonalActivity;
import com.quarotec.easyloan.ui.signin.SignInActivity;
import com.quarotec.easyloan.ui.version.VersionActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DateUtils;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.DensityUtils;
import com.quarotec.easyloan.utils.format.TextFormatter;
import com.quarotec.easyloan.utils.helper.accountkit.AccountKitHelper;
import com.quarotec.easyloan.utils.helper.market.MarketHelper;
import com.quarotec.easyloan.utils.device.DeviceInfo;
import com.quarotec.easyloan.utils.prefs.ContextWrapperHelper;
import com.quarotec.easyloan.weight.banner.BannerView;
import com.quarotec.easyloan.weight.dialog.MessageDialog;
import com.quarotec.easyloan.weight.pull.BezierDropView;
import com.quarotec.easyloan.weight.pull.PullToRefreshLayout;
import com.quarotec.easyloan.weight.text.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Keeps the last summary's identifiers (contract, application, state) in fields, so click handlers
 * act on whatever onQueryInfo or showQueryStatus stored most recently.
 */
public class MainActivity extends BaseMvpActivity implements MainContract.View {

    @BindView(R.id.head_view)
    RelativeLayout mHeadView;
    @BindView(R.id.toolbar_mine)
    ImageView mToolbarMine;
    @BindView(R.id.notifi)
    ImageView mNotifi;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.banner)
    BannerView mBannerView;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.pull_refresh)
    PullToRefreshLayout mPullRefresh;
    @BindView(R.id.refreshing_icon)
    ImageView mRefreshingIcon;
    @BindView(R.id.view_bz)
    BezierDropView mViewBz;
    //手机号码
    @BindView(R.id.ll_pone_number)
    LinearLayout mLlPhoneNumber;
    @BindView(R.id.edit_phone_number)
    AppCompatEditText mEditPhoneNumber;
    //立即借款
    @BindView(R.id.ll_borrow_now)
    LinearLayout mLlBorrowNow;
    @BindView(R.id.main_raise)
    AppCompatTextView mMainRaise;
    @BindView(R.id.main_money)
    AppCompatTextView mMainMoney;
    @BindView(R.id.tips_text)
    AppCompatTextView mTipsText;
    @BindView(R.id.vertice_text)
    AppCompatTextView mVerticeText;
    @BindView(R.id.marquee)
    LinearLayout mMarquee;
    @BindView(R.id.marquee_text)
    MarqueeTextView mMarqueeTextView;
    @BindView(R.id.repay_now)
    Button mRepayNow;
    @BindView(R.id.btn_borrow)
    Button mBtnBorrow;
    //认证中view
    @BindView(R.id.ll_certified)
    LinearLayout mLlCertified;
    @BindView(R.id.img_certified)
    ImageView mImgCertified;
    @BindView(R.id.text_title)
    AppCompatTextView mTextTitle;
    @BindView(R.id.text_info)
    AppCompatTextView mTextInfo;

    /**
     * Last event received by onQueryInfo; handleBorrowClick reads its lock fields only in the
     * "APS" branch, which can be reached only after this field has been set in the same call that
     * set applState.
     */
    private QueryInfoEvent queryInfo;
    private String applState;
    private String supplementEnable;
    public static final int FRAMEWORK_REQUEST_CODE = 1002;
    public static final int PERMISSION_LOCATION_TYPE = 17;
    public static final int PERMISSION_LOGIN_TYPE = 18;
    public static final int PERMISSION_FACE_BOOK_LOGIN_TYPE = 19;

    /**
     * Used for both the location request code (17), which leads to the summary query, and the
     * login request code (18), which leads to presenter.initLocation.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.RECEIVE_SMS
    };
    /**
     * Counts resumes while logged in; onResume re-queries only when it is above zero, so the first
     * resume after login or creation skips the refresh that initPresenterAndViews or
     * onLoginSuccess already made.
     */
    private int loginCheckCount = 0;
    private String contractNo = "";
    private String applNo = "";
    private String informMsg = "";
    private String availableAmt;
    private String isOnPassage = "";
    /**
     * Rolling window of the last five title-tap times from SystemClock.uptimeMillis; slot 0 is the
     * oldest and slot 4 the newest.
     */
    long[] tapTimestamps = new long[5];

    MessageDialog dialog;

    private Intent intent;

    //banner
    private List<BannerBean> bannerList;
    private ImageNormalAdapter bannerAdapter;

    /**
     * Pull state handed to ContextWrapperHelper; initViews writes 0 each time this screen is set
     * up.
     */
    private int pullState = 0;
    private boolean canImprove = false;

    /**
     * Stays null when the user has already agreed to the privacy policy, because showPrivacyDialog
     * returns before creating it.
     */
    DialogFragment privacyDialog = null;
    //补件view
    @BindView(R.id.ll_supplement)
    LinearLayout llSupplement;
    @BindView(R.id.btn_borrow_supplement)
    Button btnBorrowSupplement;

    //补件类型
    private int supplementStep = 0;
    /**
     * Created in initPresenterAndViews after the permission request, so it is null until then;
     * show and hide both check for null.
     */
    private LoadingDialog locationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

        // Kept for later use; the activity reads no extras from it here.
        this.intent = intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every new instance starts the resume counter at zero, so the first onResume does not
        // repeat the initial queries.
        loginCheckCount = 0;
    }

    @Override
    protected void initViews() {
        showPrivacyDialog();
        initBanner();

        // Pull-to-refresh is enabled only for logged-out users; logged-in users get their
        // refreshes from onResume and events instead.
        if (UserSession.getInstance().isLoggedIn()) {
            mPullRefresh.setCanPull(false);
        } else {
            mPullRefresh.setCanPull(true);
        }

        //进入该页面，状态重置为初始
        pullState = 0;
        ContextWrapperHelper.getInstance().setPullState(pullState);
    }

    /**
     * 显示隐私弹窗
     */
    private void showPrivacyDialog() {
        // The stored flag defaults to false, so a fresh install always sees the dialog; the
        // PrivacyDialogListener decides what happens on agree or decline.
        boolean privacyAgreed = SPUtils.getInstance().getBoolean("sp_key_user_privice", false);
        if (privacyAgreed) return;
        privacyDialog = CircleDialogHelper.createDialog(getSupportFragmentManager(),
                getString(R.string.privacy_policy_title), "",
                getString(R.string.privacy_policy_left),
                getString(R.string.privacy_policy_right),
                new PrivacyDialogListener(this));
        // The isAdded guard prevents showing the same fragment twice, which would make the
        // FragmentManager throw.
        if (privacyDialog != null && !privacyDialog.isAdded()) {
            privacyDialog.show(getSupportFragmentManager(), "");
        }
    }


    @Override
    protected void initData() {

        mTitle.setOnClickListener(v -> {
            // The hidden version screen works only when the configured API environment is not
            // RELEASE.
            if (!ConfigFacade.get(ConfigKeys.API_SOUND).equals(ApiSurroundType.RELEASE.name())) {
                // Shifts every timestamp one slot left and writes the new tap into the last slot.
                // For taps at uptime 10000, 10300, 10600, 10900 and 11200 ms, slot 0 holds 10000,
                // which is at least 11200 − 2000 = 9200, so five taps within two seconds open
                // VersionActivity.
                System.arraycopy(tapTimestamps, 1, tapTimestamps, 0,
                        tapTimestamps.length - 1);
                tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();
                if (tapTimestamps[0] >= (SystemClock.uptimeMillis() - 2000)) {
                    // Clearing the window means another five fresh taps are needed before the
                    // screen opens again.
                    tapTimestamps = new long[5];
                    Navigator.getInstance().navigateTo(this, VersionActivity.class);
                }
            }
        });

        mToolbarMine.setOnClickListener(v -> {
            Navigator.getInstance().navigateTo(this, MineActivity.class);
            AnalyticsLogger.logEventWithTimestamp(this, "Mine", DeviceInfo.getCurrentTime());
        });

        mNotifi.setOnClickListener(v -> {
            if (UserSession.getInstance().isLoggedIn()) {
                Navigator.getInstance().navigateTo(this, NotifyActivity.class);
                AnalyticsLogger.logEventWithTimestamp(this, "MessageCenter", DeviceInfo.getCurrentTime());
            } else {
                goToSignIn();
            }
        });


        // Logged-out users are always sent to sign-in; only logged-in users reach the state-based
        // borrow logic.
        mBtnBorrow.setOnClickListener(v -> {
            if (UserSession.getInstance().isLoggedIn()) {
                handleBorrowClick();
            } else {
                goToSignIn();
            }
        });

        mRepayNow.setOnClickListener(v -> {
            //还款
            if (UserSession.getInstance().isLoggedIn()) {
                ((MainPresenter) presenter).queryOverdue(contractNo);
                AnalyticsLogger.logEventWithTimestamp(this, "Repay", DeviceInfo.getCurrentTime());
            }
        });

        mPullRefresh.setOnRefreshListener(new MainRefreshListener(this));

        //提额
        mMainRaise.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("canImprove", canImprove);
        });


        // With no application number from the last summary, the click does nothing; otherwise the
        // node list comes back through showQuerySupplement.
        btnBorrowSupplement.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(applNo)) {
                ((MainPresenter) presenter).querySupplementList(applNo);
            }
        });
    }

    private void goToSignIn() {
        Navigator.getInstance().navigateTo(this, SignInActivity.class);
    }

    private void handleBorrowClick() {
        // An empty-string state stops here. A null state passes this check but matches none of the
        // constant comparisons below, so it also does nothing.
        if (applState != null && applState.isEmpty()) return;

        // "NON" and "APL" both start a new application through the presenter; its response is
        // routed by showCommitData.
        if ("NON".equals(applState)) {
            ((MainPresenter) presenter).commitItem();
        } else if ("APL".equals(applState)) {
            ((MainPresenter) presenter).commitItem();
        } else if ("APR".equals(applState)) {

        } else if ("APS".equals(applState)) {

            // "N" means no disbursement is in progress, so the user may borrow unless the account
            // is locked.
            if ("N".equals(isOnPassage)) {
                // Locked is recognised only by the exact string "true"; any other value, including
                // empty, falls through to the borrow screen.
                if (!TextUtils.isEmpty(queryInfo.getAccountLocked()) && queryInfo.getAccountLocked().equals("true")) {
                    // Non-cancelable HTML dialog with a single button; the unlock time is turned
                    // into a countdown text by DateUtils and coloured inline.
                    dialog = new MessageDialog.Builder(this)
                            .setNegativeVisible(false)
                            .setHtmlEnabled(true)
                            .setCancelable(false)
                            // 设置提示框的内容
                            .setMessage("you account has been locaked ," +
                                    "please try <font color='#1F5EB7'>" + DateUtils.formatCountdown(this, "", queryInfo.getUnlockTime()) + "</font> later")
                            // 设置确定按钮文本
                            .setPositiveButton("got it", new DismissClickListener(this))
                            .create();
                    dialog.show();
                } else {
                    // Passes contract, application, available amount and the summary's inform
                    // message to the borrow screen.
                    Bundle bundle = buildArgs(contractNo, applNo, availableAmt);
                    bundle.putString("infoMsg", informMsg);
                    Navigator.getInstance().navigateWithBundle(this, PayDayActivity.class, bundle);
                    AnalyticsLogger.logEventWithTimestamp(this, "BorrowNow", DeviceInfo.getCurrentTime());
                    AnalyticsLogger.logEventWithTimestamp(this, "Loan", DeviceInfo.getCurrentTime());
                }
            } else if ("APS".equals(applState) && "Y".equals(isOnPassage)) {
                // A loan already in disbursement opens the progress screen in mode 2 for the
                // stored contract instead of the borrow screen.
                Bundle bundle = new Bundle();
                bundle.putString("contractNo", contractNo);
                bundle.putInt("type", 2);
                //放款中
                Navigator.getInstance().navigateWithBundle(this, PayDayProcessActivity.class, bundle);
            } else if ("ARJ".equals(applState)) {

            } else if ("CAN".equals(applState)) {

            } else if ("ALR".equals(applState)) {

            } else if ("AVP".equals(applState)) {

            } else if ("ASP".equals(applState)) {

            }
        } else if ("ARJ".equals(applState)) {

        } else if ("CAN".equals(applState)) {

        } else if ("ALR".equals(applState)) {

        } else if ("AVP".equals(applState)) {

        }
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

        ((MainPresenter) presenter).queryBanners();
        ((MainPresenter) presenter).checkUpdate();
        // The permission check comes before the loading dialog is created. A granted request can
        // reach showLocationDialog, which skips the dialog while it is still null.
        checkLoginPermissions();

        // Loading dialog shown by showLocationDialog while location is being fetched.
        locationDialog = createMessageDialog("กำลังโหลด ...");

        // Runtime permissions exist only from Android 6.0, so the load event is reported only
        // there and only when phone-state access is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否拥有权限
            int checkCallPhonePermission = getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                //有权限，上报首页加载事件
                reportEvent("Z1", "贷前首页", "Z2Z1", "贷前首页加载成功", "mobile", "用户手机号", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUser().getMobileNo() : "");
            }
        }
    }

    //获取权限
    private void checkLoginPermissions() {
        // Logged-in users go through the permission request, whose success leads to the summary
        // query; logged-out users skip it and get the default screen directly.
        if (UserSession.getInstance().isLoggedIn()) {
            requestPermissionsWithCode(requiredPermissions, PERMISSION_LOCATION_TYPE);
        } else {
            resetToDefault();
        }
    }

    @Override
    public void onRequestPermissionSuccess(int requestCode) {
        // Each request code picks the follow-up action: 17 loads the summary with its second flag
        // set, 18 starts location lookup, 19 starts phone login through Account Kit.
        switch (requestCode) {
            case PERMISSION_LOCATION_TYPE:
                (((MainPresenter) presenter)).querySummary(false, true);
                break;
            case PERMISSION_LOGIN_TYPE:
                ((MainPresenter) presenter).initLocation();
                break;
            case PERMISSION_FACE_BOOK_LOGIN_TYPE:
                AccountKitHelper.getInstance().startLogin(LoginType.PHONE, "", "", this, FRAMEWORK_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPermissionDenied(int requestCode) {
        // Only the Facebook login code reacts to a denial, by starting the same phone login
        // anyway; denials for location or login codes do nothing.
        switch (requestCode) {
            case PERMISSION_FACE_BOOK_LOGIN_TYPE:
                AccountKitHelper.getInstance().startLogin(LoginType.PHONE, "", "", this, FRAMEWORK_REQUEST_CODE);
                break;
        }
    }

    private void initBanner() {
        // Reassigns the view that view binding already filled.
        mBannerView = findViewById(R.id.banner);
        mBannerView.setHintGravity(Gravity.CENTER_HORIZONTAL);
        // The second gravity call overrides the first, so the hint ends up centred both ways.
        mBannerView.setHintGravity(Gravity.CENTER);
        mBannerView.setAnimationDuration(1000);
        mBannerView.setHintPadding(0, DensityUtils.dp2px(this, 10.0F), 0, DensityUtils.dp2px(this, 10.0F));
        mBannerView.setPlayDelay(4000);

        // This list is shared with the adapter; showBannerData mutates it in place so the adapter
        // keeps seeing the current data.
        bannerList = new ArrayList<>();
        bannerAdapter = new ImageNormalAdapter(mBannerView, bannerList, this);
        mBannerView.setAdapter(bannerAdapter);
        mBannerView.setOnBannerClickListener(pos -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bannerData", bannerList.get(pos));
            // A banner with an empty notice link is not clickable.
            if (!bannerList.get(pos).getNoticeLink().isEmpty()) {
                WebActivity.launch(MainActivity.this, bundle);
            }
        });
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    @Override
    public void showLocationDialog() {
        if (locationDialog != null && !locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    public void hideLocationDialog() {
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }

    @Override
    public void handleLogin(String data) {

        UserDTO userDTO = UserSession.getInstance().getUser();
        UserSession.getInstance().mergeJson(userDTO, data);
        UserSession.getInstance().setLoginStatus(true);

        DialogUtils.showToast(this, "Login sukses !");
        mLlPhoneNumber.setVisibility(View.GONE);
        (((MainPresenter) presenter)).querySummary(false, false);
        AnalyticsLogger.logUserProfile("", "", "", "");
    }

    @Override
    public void showCommitData(String json) {
        new FlowRouter().routeCommitResponse(json, MainActivity.this, new Bundle());
    }

    @Override
    public void handleUserQuery(boolean isRefreshing, String data) {
        // The success text is set only for pull-to-refresh queries; FlowRouter handles the data
        // itself in every case.
        if (isRefreshing) {
            mPullRefresh.setResultText(0, getString(R.string.refresh_success));
        }
        new FlowRouter().handleQueryInfo(data);
    }

    @Override
    public void handleMsgNum(String json) {
        try {
            // A missing "newMsgAmt" key leaves the icon unchanged. For "3" the unread icon is
            // shown; for "0" the plain icon is shown.
            final JSONObject object = new JSONObject(json);
            if (object.has("newMsgAmt")) {
                // A non-numeric value would throw NumberFormatException, which this catch block
                // does not handle.
                if (Integer.valueOf(object.optString("newMsgAmt")) > 0) {
                    mNotifi.setImageResource(R.mipmap.icon_has_msg);
                } else {
                    mNotifi.setImageResource(R.mipmap.icon_notify);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshFail() {
        // Null-checked because the callback can arrive after the views are gone.
        if (mPullRefresh != null) {
            mPullRefresh.setResultText(1, getString(R.string.refresh_failed));
        }
    }

    @Override
    public void showBannerData(List<BannerBean> datas) {
        // An empty result keeps the banners already shown rather than blanking the carousel.
        if (datas.isEmpty()) return;
        if (!bannerList.isEmpty()) {
            bannerList.clear();
        }
        bannerList.addAll(datas);
        // Without this notification the adapter would keep drawing the old pages.
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * @param overdueDays    逾期天数
     * @param dateEnd        截至日期
     * @param totalSettleAmt 剩余金额
     * @param loanNo         合同号
     */
    @Override
    public void showResult(String overdueDays, String dateEnd, String totalSettleAmt, String loanNo) {
        Bundle bundle = new Bundle();
        bundle.putString("overdueDays", overdueDays);
        bundle.putString("dateEnd", dateEnd);
        bundle.putString("totalSettleAmt", totalSettleAmt);
        bundle.putString("loanNo", loanNo);
        Navigator.getInstance().navigateWithBundle(MainActivity.this, PayDayDateActivity.class, bundle);//跳转还款
    }


    @Override
    public void showLocationSuccess() {

        // Waits one second on the shared handler before hiding the loading dialog and moving on.
        ConfigFacade.getHandler().postDelayed(() -> {

            hideLocationDialog();
            // Step 6 means location was fetched for the final supplement step, so the application
            // is committed; the reset stops a later location success from committing again.
            if (supplementStep == 6) {
                supplementStep = 0;
                ((MainPresenter) presenter).commitSupplement(applNo);
            } else {
                goToSignIn();
            }
        }, 1000);
    }

    @Override
    public void showQuerySupplement(List<String> lists, String applno) {

        // Saved so that showLocationSuccess commits the supplement against this application
        // number.
        applNo = applno;
        Bundle bundle = new Bundle();
        // An empty node list means every supplement item has been provided, so only the location
        // step and the commit remain.
        if (lists.isEmpty()) {
            //补件最后一步
            supplementStep = 6;
            requestPermissionsWithCode(requiredPermissions, PERMISSION_LOGIN_TYPE);
            return;
        }
        // Only the first node is opened here, and the whole list travels in the bundle. An unknown
        // first code opens nothing.
        String appl = lists.get(0);
        // The cast succeeds only if the presenter passed an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList("nodeCodes", (ArrayList<String>) lists);
        if (appl.equals("FACE")) {
            //补件人脸
            bundle.putInt("type", 1);
            bundle.putString("applNo", applno);
            Navigator.getInstance().navigateWithBundle(MainActivity.this, CertifiedActivity.class, bundle);
        } else if (appl.equals("IDENTITY")) {
            //补件证件
            bundle.putInt("type", 2);
            bundle.putString("applNo", applno);
            Navigator.getInstance().navigateWithBundle(MainActivity.this, IdentityActivity.class, bundle);
        } else if (appl.equals("CONTACT")) {
            //补件联系人
            bundle.putInt("type", 3);
            bundle.putString("applNo", applno);
            Navigator.getInstance().navigateWithBundle(MainActivity.this, ContactInfoActivity.class, bundle);
        } else if (appl.equals("PERSONINFO")) {
            //补件个人信息
            bundle.putInt("type", 4);
            bundle.putString("applNo", applno);
            Navigator.getInstance().navigateWithBundle(MainActivity.this, PersonalActivity.class, bundle);
        } else if (appl.equals("JOBINFO")) {
            //补件工作信息
            bundle.putInt("type", 5);
            bundle.putString("applNo", applno);
            Navigator.getInstance().navigateWithBundle(MainActivity.this, JobInfoActivity.class, bundle);
        }

    }

    private Bundle buildArgs(String contractNo, String applno, String availableAmt) {
        Bundle bundle = new Bundle();
        bundle.putString("contractNo", contractNo);
        bundle.putString("applNo", applno);
        bundle.putString("availableAmt", availableAmt);
        return bundle;
    }

    /**
     * 默认首页
     */
    private void resetToDefault() {
        // Shows only the borrow panel with the standard button and fixed display amount, hides the
        // supplement, certification, repay, marquee and raise views, and enables the borrow
        // button.
        llSupplement.setVisibility(View.GONE);

        mLlBorrowNow.setVisibility(View.VISIBLE);
        mLlCertified.setVisibility(View.GONE);
        mRepayNow.setVisibility(View.GONE);
        mBtnBorrow.setVisibility(View.VISIBLE);
        mBtnBorrow.setText(getText(R.string.main_btn_text));
        mMarquee.setVisibility(View.GONE);
        mMainRaise.setVisibility(View.GONE);

        mBtnBorrow.setBackgroundResource(R.mipmap.main_button_bg);

        // Fixed amount shown before the user has any account summary.
        mMainMoney.setText("2.000.000");
        mMainMoney.setTextColor(Color.parseColor("#333333"));

        {
            mTipsText.setTextColor(Color.parseColor("#333333"));
            mTipsText.setText(getText(R.string.main_phone_text_2));
        }
        //设置按钮可用状态
        mBtnBorrow.setEnabled(true);
        mBtnBorrow.setClickable(true);


        mNotifi.setImageResource(R.mipmap.icon_notify);
        // Every branch of this check hides the phone-number row, whatever the market flag or login
        // state.
        if (MarketHelper.isEnabled()) {
            mLlPhoneNumber.setVisibility(View.GONE);
        } else {

            if (UserSession.getInstance().isLoggedIn()) {
                mLlPhoneNumber.setVisibility(View.GONE);
            } else {
                mLlPhoneNumber.setVisibility(View.GONE);
            }
        }
    }

    //展示认证状态
    private void showCertifiedStatus(boolean isVerifying) {
        // Replaces the borrow panel with the certification panel. true shows the under-review
        // image and texts, and false shows the failure ones.
        mLlBorrowNow.setVisibility(View.GONE);
        mBtnBorrow.setText(getText(R.string.main_btn_text));
        mLlCertified.setVisibility(View.VISIBLE);
        llSupplement.setVisibility(View.GONE);
        mMainRaise.setVisibility(View.GONE);
        if (isVerifying) {
            mImgCertified.setImageResource(R.mipmap.under_review_img);
            mTextTitle.setText(R.string.ver_ing_title);
            mTextInfo.setText(R.string.ver_ing_text);
            //认证中的状态
        } else {
            mImgCertified.setImageResource(R.mipmap.img_certified);
            mTextTitle.setText(R.string.ver_fail_title);
            mTextInfo.setText(R.string.ver_fail_text);
            //认证失败的状态
        }
    }

    //展示查询状态
    @SuppressLint("SetTextI18n")
    private void showQueryStatus(QueryInfoEvent queryInfo) {
        // Kept in fields because the borrow click passes them to PayDayActivity later.
        availableAmt = queryInfo.getAvailableAmt();
        informMsg = queryInfo.getInformMsg();

        canImprove = queryInfo.getCanImprove();
        // Pushes customer and contract numbers into the session as JSON; saveUserInfo then writes
        // the same two values through the user object.
        JSONObject object = new JSONObject();
        try {
            object.put("custNo", queryInfo.getCustNo());
            object.put("contractNo", queryInfo.getContractNo());
            UserSession.getInstance().applyJson(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        saveUserInfo(queryInfo);
        llSupplement.setVisibility(View.GONE);
        mLlBorrowNow.setVisibility(View.VISIBLE);
        mLlCertified.setVisibility(View.GONE);
        mBtnBorrow.setVisibility(View.VISIBLE);
        mBtnBorrow.setText(getText(R.string.main_btn_text));
        mRepayNow.setVisibility(View.VISIBLE);

        // The marquee appears and scrolls only when the summary carries an inform message.
        if (!TextUtils.isEmpty(queryInfo.getInformMsg())) {
            mMarquee.setVisibility(View.VISIBLE);
            mMarqueeTextView.setText(queryInfo.getInformMsg());
            mMarqueeTextView.startScroll();
        } else {
            mMarquee.setVisibility(View.GONE);
        }

        // Branch order matters here: overdue wins over disbursement, disbursement over repayment,
        // and repayment over borrowing. Only one of the two main buttons stays usable in each
        // case.
        if (queryInfo.getIsOverdue().equals("Y")) {
            updateButtons(true, false);
            mBtnBorrow.setVisibility(View.GONE);
            mMainRaise.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(queryInfo.getOverdueAmt())) {
                // Overdue amount in red, formatted by TextFormatter; the days are appended to the
                // tip text.
                String amount = TextFormatter.formatAmount(Double.valueOf(queryInfo.getOverdueAmt()));
                mMainMoney.setText(amount);
                mMainMoney.setTextColor(Color.parseColor("#FF503E"));
            }
            if (!TextUtils.isEmpty(queryInfo.getOverdueDay())) {
                mTipsText.setText(getString(R.string.main_phone_text_overdo) + " " + queryInfo.getOverdueDay());
                mTipsText.setTextColor(Color.parseColor("#FF503E"));
            }
            mVerticeText.setText(R.string.only_repay_text_tips);
        } else {
            if (!TextUtils.isEmpty(queryInfo.getIsOnPassage()) && "Y".equals(queryInfo.getIsOnPassage())) {
                //放款中
                updateButtons(false, true);
                mRepayNow.setVisibility(View.GONE);
                mBtnBorrow.setVisibility(View.VISIBLE);
                //提额
                if (!TextUtils.isEmpty(queryInfo.getCreditAmt()) && Double.valueOf(queryInfo.getCreditAmt()) < 2000000) {
                    mMainRaise.setVisibility(View.VISIBLE);
                } else {
                    mMainRaise.setVisibility(View.GONE);
                }
                mBtnBorrow.setText(getText(R.string.application_process));
                if (!TextUtils.isEmpty(queryInfo.getAvailableAmt())) {
                    String amount = TextFormatter.formatAmount(Double.valueOf(queryInfo.getAvailableAmt()));
                    mMainMoney.setText(amount);
                    mMainMoney.setTextColor(Color.parseColor("#333333"));
                    mTipsText.setText(getText(R.string.main_phone_text_2));
                }
                // Sets the same tip again, so the tip is correct even when no available amount was
                // given.
                mTipsText.setText(getText(R.string.main_phone_text_2));
                mTipsText.setTextColor(Color.parseColor("#333333"));
                mVerticeText.setText(R.string.only_repay_text_tips);
            } else {

                //提额
                if (!TextUtils.isEmpty(queryInfo.getCreditAmt()) && Double.valueOf(queryInfo.getCreditAmt()) < 2000000) {
                    mMainRaise.setVisibility(View.VISIBLE);
                } else {
                    mMainRaise.setVisibility(View.GONE);
                }

                // An active repayment hides the borrow button and enables only repay.
                if (!TextUtils.isEmpty(queryInfo.getIsRepayment()) && "Y".equals(queryInfo.getIsRepayment())) {
                    //立即还款
                    updateButtons(true, false);
                    mBtnBorrow.setVisibility(View.GONE);
                    //额度
                    if (!TextUtils.isEmpty(queryInfo.getAvailableAmt())) {
                        String amount = TextFormatter.formatAmount(Double.valueOf(queryInfo.getAvailableAmt()));
                        mMainMoney.setText(amount);
                        mMainMoney.setTextColor(Color.parseColor("#333333"));
                    }
                    mVerticeText.setText(R.string.only_repay_text_tips);
                    mTipsText.setTextColor(Color.parseColor("#333333"));
                    mTipsText.setText(getText(R.string.main_phone_text_2));
                } else {
                    //立即借款
                    updateButtons(false, true);
                    // The repay button is hidden only when an available amount is present;
                    // otherwise it stays visible but disabled.
                    if (!TextUtils.isEmpty(queryInfo.getAvailableAmt())) {
                        mRepayNow.setVisibility(View.GONE);
                        String amount = TextFormatter.formatAmount(Double.valueOf(queryInfo.getAvailableAmt()));
                        mMainMoney.setText(amount);
                        mMainMoney.setTextColor(Color.parseColor("#333333"));
                    }
                    mVerticeText.setText(R.string.only_borrow_text_tips);
                    mTipsText.setTextColor(Color.parseColor("#333333"));
                    mTipsText.setText(getText(R.string.main_phone_text_2));
                }
            }
        }
        // Written last so the repay and supplement clicks use the identifiers of the summary just
        // shown.
        contractNo = queryInfo.getContractNo();
        applNo = queryInfo.getApplNo();
    }

    //存储用户合同信息
    private void saveUserInfo(QueryInfoEvent queryInfo) {
        // Updates the session's user object in place and then merges its own JSON form back into
        // it, so the two fields are applied through the session's merge path.
        UserDTO userDTO = UserSession.getInstance().getUser();
        userDTO.setCustNo(queryInfo.getCustNo());
        userDTO.setContractNo(queryInfo.getContractNo());
        final Gson gson = new Gson();
        String json = gson.toJson(userDTO);
        UserSession.getInstance().mergeJson(UserSession.getInstance().getUser(), json);
    }

    //设置按钮可用状态
    private void updateButtons(boolean isRepayment, boolean isBorrowMoney) {
        // Enabled, clickable and background always change together, so a disabled button also
        // looks disabled.
        if (isRepayment) {
            mRepayNow.setEnabled(true);
            mRepayNow.setClickable(true);
            mRepayNow.setBackgroundResource(R.mipmap.main_button_bg);
        } else {
            mRepayNow.setEnabled(false);
            mRepayNow.setClickable(false);
            mRepayNow.setBackgroundResource(R.drawable.button_unfocused);
        }
        if (isBorrowMoney) {
            mBtnBorrow.setEnabled(true);
            mBtnBorrow.setClickable(true);
            mBtnBorrow.setBackgroundResource(R.mipmap.main_button_bg);
        } else {
            mBtnBorrow.setEnabled(false);
            mBtnBorrow.setClickable(false);
            mBtnBorrow.setBackgroundResource(R.drawable.button_unfocused);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startAutoPlay in onResume so the carousel only advances while visible.
        mBannerView.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerView.startAutoPlay();
        if (UserSession.getInstance().isLoggedIn()) {
            // Resumes after the first re-query banners and summary in refresh mode, for example
            // when coming back from a borrow or repayment screen.
            if (loginCheckCount > 0) {
                ((MainPresenter) presenter).queryBanners();
                ((MainPresenter) presenter).querySummary(true, false);
            }
            loginCheckCount++;
        } else {
            // Logging out resets the counter, so the first resume after the next login skips the
            // duplicate query.
            loginCheckCount = 0;
        }
    }

    //完成信息补件
    @Subscriber
    public void finishSupplement(Supplement supplement) {
        // Same path as an empty supplement list: mark the final step, then request permissions,
        // whose success starts location lookup.
        supplementStep = 6;
        requestPermissionsWithCode(requiredPermissions, PERMISSION_LOGIN_TYPE);
    }

    @Override
    protected void onDestroy() {

        ((MainPresenter) presenter).stopLocation();
        super.onDestroy();
    }

    @Subscriber
    public void onLoginSuccess(LoginSuccessEvent event) {
        //重新查询summary
        (((MainPresenter) presenter)).querySummary(false, false);
        mLlPhoneNumber.setVisibility(View.GONE);

        // The load event is logged with the user's mobile number and the current time as
        // attributes.
        final JSONArray jsonArray = new JSONArray();
        jsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        jsonArray.put(presenter.buildLogEntry("createTime", "加载成功时间", DeviceInfo.getCurrentTime()));
        (((MainPresenter) presenter)).trackEvent("Z4Z1", "手机号验证(注册登录页面加载成功)", jsonArray);
    }

    @Subscriber
    public void onLogoutSuccess(LogoutSuccessEvent event) {
        resetToDefault();
    }

    @Subscriber
    private void refreshUI(RefreshEvent event) {
        (((MainPresenter) presenter)).querySummary(false, true);
    }

    @Subscriber
    public void onQueryInfo(QueryInfoEvent queryInfo) {

        // Stores every field before dispatching so handleBorrowClick and the repay and supplement
        // clicks see this summary's values.
        this.queryInfo = queryInfo;
        applState = queryInfo.getApplState();
        isOnPassage = queryInfo.getIsOnPassage();
        supplementEnable = queryInfo.getSupplementEnable();
        contractNo = queryInfo.getContractNo();
        applNo = queryInfo.getApplNo();

        // State dispatch: "NON", "APL" and "CAN" show the default screen, "APR" shows supplement
        // or under-review, "APS" shows account details, and "ARJ" shows certification failure.
        // "ALR", "AVP" and unknown states leave the current screen unchanged.
        if ("NON".equals(applState)) {

            resetToDefault();
        } else if ("APL".equals(applState)) {

            resetToDefault();
        } else if ("APR".equals(applState)) {

            // Supplement is offered only when the summary explicitly enables it with "Y".
            if ("Y".equals(queryInfo.getSupplementEnable())) {

                //补件
                showSupplementView();
            } else {

                //认证中
                showCertifiedStatus(true);
            }
        } else if ("APS".equals(applState)) {

            showQueryStatus(queryInfo);
        } else if ("ARJ".equals(applState)) {

            showCertifiedStatus(false);
        } else if ("CAN".equals(applState)) {

            resetToDefault();
        } else if ("ALR".equals(applState)) {

        } else if ("AVP".equals(applState)) {

        }

    }

    private void showSupplementView() {
        // The supplement panel replaces both the borrow and the certification panels.
        llSupplement.setVisibility(View.VISIBLE);
        mLlBorrowNow.setVisibility(View.GONE);
        mLlCertified.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ((MainPresenter) presenter).onActivityResult(requestCode, resultCode, data);
    }

    //app信息上报
    private void reportEvent(String groupId, String groupDesc, String eventId, String eventDesc, String id, String desc, String value) {
        // Builds {groupId, groupDesc, eventId, eventDesc, customAttributes:[{id, desc, value}]}
        // with a single attribute. If any put throws JSONException, nothing is uploaded.
        final JSONObject params = new JSONObject();
        final JSONArray array = new JSONArray();
        final JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("desc", desc);
            object.put("value", value);
            array.put(object);
            params.put("groupId", groupId);
            params.put("groupDesc", groupDesc);
            params.put("eventId", eventId);
            params.put("eventDesc", eventDesc);
            params.put("customAttributes", array);
            (((MainPresenter) presenter)).uploadLog(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
