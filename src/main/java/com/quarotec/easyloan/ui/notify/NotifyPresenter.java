/*
 * Sends message queries and update requests through NotifyModel and turns query replies into
 * NotifyBean lists for the view. queryNotifyList attaches a NotifyListCallback carrying the
 * request's flags, which calls back into parseNotifyList; removeMessagePoint uses the same model
 * call with a RemoveMessagePointCallback that hides the tapped dot. Both apply the retry and
 * lifecycle transformer before subscribing.
 */
package com.quarotec.easyloan.ui.notify;

import android.widget.ImageView;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.ui.notify.bean.NotifyBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询消息逻辑
 */

public class NotifyPresenter extends BasePresenter {

    /**
     * Reused across replies and cleared at the start of each parse, so it holds only the latest
     * page; the view appends or copies its contents.
     */
    private List<NotifyBean> notifyList = new ArrayList<>();

    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    protected NotifyContract.Model newModel() {
        return new NotifyModel();
    }

    /**
     * visibility, isRefresh and isLoadMore are not sent; they ride along in the callback to decide
     * how the reply is shown.
     */
    public void queryNotifyList(JSONObject params,boolean visibility,boolean isRefresh,boolean isLoadMore) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        ((NotifyContract.Model)getModel()).fetchNotifyList(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new NotifyListCallback(this,getView(),visibility,isRefresh,isLoadMore));

    }

    /**
     * Parses mcMsgList, giving missing fields empty text through optString. Example: with
     * visibility true and 0 items the view shows the empty state; with a refresh and 0 items the
     * view gets an empty page and clears its rows. Invalid JSON is printed and the view is left
     * unchanged.
     */
    void parseNotifyList(String result,boolean visibility,boolean isRefresh,boolean isLoadMore) {


        try {
            JSONObject obj = new JSONObject(result);
            obj.optString("mcMsgSum");
            JSONArray arr = obj.optJSONArray("mcMsgList");
            // A reply without a message list holds no messages.
            int size = arr == null ? 0 : arr.length();
            if (!this.notifyList.isEmpty() || this.notifyList.size()!=0){
                this.notifyList.clear();
            }
            for(int i = 0;i<size;++i) {
                JSONObject item = arr.optJSONObject(i);
                String msgLink = item.optString("mcMsgLink");
                String readState = item.optString("readState");
                String dateGen = item.optString("dateGen");
                String mcMsgNo = item.optString("mcMsgNo");
                String msgDetail = item.optString("mcMsgMsgDetail");
                String msgTitle = item.optString("mcMsgTitle");
                String msgContent = item.optString("mcMsgContent");
                String mcMsgType = item.optString("mcMsgType");

                NotifyBean notifyBean = new NotifyBean();

                notifyBean.setMcMsgLink(msgLink);
                notifyBean.setReadState(readState);
                notifyBean.setDateGen(dateGen);
                notifyBean.setMcMsgNo(mcMsgNo);
                notifyBean.setMcMsgMsgDetail(msgDetail);
                notifyBean.setMcMsgTitle(msgTitle);
                notifyBean.setMcMsgContent(msgContent);
                notifyBean.setMcMsgType(mcMsgType);

                notifyList.add(notifyBean);
            }
            if(visibility && size == 0) {
                ((NotifyContract.View) getView()).showEmpty();
            } else {
                ((NotifyContract.View) getView()).showQueryNotifyList(notifyList,visibility,isRefresh,isLoadMore);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Takes a fully built update request from the activity and posts it through the same
	 * fetchNotifyList call; the reply body is not parsed.
	 */
	public void removeMessagePoint(final JSONObject params, final ImageView messagePoint) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),params.toString());

        ((NotifyContract.Model)getModel()).fetchNotifyList(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new RemoveMessagePointCallback(this,getView(),messagePoint));
    }
}
