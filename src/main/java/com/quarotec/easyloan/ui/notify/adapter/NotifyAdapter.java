/*
 * Binds each NotifyBean in the list to a row of layout_notify_item. The unread dot, title, date
 * text and content come from the bean, and the bottom divider is hidden when the holder's adapter
 * position equals the list size. Tapping a row passes that row's dot view and its bean to the
 * listener registered through setOnNotifyClickListener.
 */
package com.quarotec.easyloan.ui.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.notify.bean.NotifyBean;
import com.quarotec.easyloan.weight.recycleview.base.BaseRecyclerAdapter;
import com.quarotec.easyloan.weight.recycleview.base.BaseViewHolder;

import java.util.List;

public class NotifyAdapter extends BaseRecyclerAdapter<NotifyBean> {

    public NotifyAdapter(Context context, List<NotifyBean> mDatas) {
        super(context, R.layout.layout_notify_item, mDatas);
    }

    /**
     * This is set only through setOnNotifyClickListener, and every row click calls it directly, so
     * it has to be set before any row is tapped.
     */
    private OnNotifyClickListener listener;

    public interface OnNotifyClickListener{
        void onItemClick(ImageView imgStatus, NotifyBean notifyBean);
    }

    public void setOnNotifyClickListener(OnNotifyClickListener listener){
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, NotifyBean bean) {
        View view = holder.itemView;
        ImageView imgStatus = view.findViewById(R.id.notify_doit);
        TextView tvTitle = view.findViewById(R.id.notify_title);
        TextView tvTime = view.findViewById(R.id.notify_time);
        TextView tvContent = view.findViewById(R.id.notify_content);
        View divider = view.findViewById(R.id.divider_bottom);

        // Only the exact state string UNREAD shows the dot. Any other state sets it to GONE, which
        // also removes the space it would take in the row.
        if(bean.getReadState().equals("UNREAD")){
            imgStatus.setVisibility(View.VISIBLE);
        }else{
            imgStatus.setVisibility(View.GONE);
        }



        tvTitle.setText(bean.getMcMsgTitle());
        tvTime.setText(bean.getDateGen());
        tvContent.setText(bean.getMcMsgContent());

        if(holder.getAdapterPosition() == mDatas.size()){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(v -> listener.onItemClick(imgStatus,bean));
    }
}
