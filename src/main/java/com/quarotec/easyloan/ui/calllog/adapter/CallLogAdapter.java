/*
 * Renders each CallInfoLog's name, number and time into layout_call_log_item, reports taps through
 * a single listener, and hides the bottom divider on the last row.
 */
package com.quarotec.easyloan.ui.calllog.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.call.bean.CallInfoLog;
import com.quarotec.easyloan.weight.recycleview.adapter.BaseRecyclerAdapter;
import com.quarotec.easyloan.weight.recycleview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 通话记录适配器
 */

public class CallLogAdapter extends BaseRecyclerAdapter<CallInfoLog> {

    public interface OnItemClickListener {
        void onItemClick(CallInfoLog callInfoLog);
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener itemClickListener;

    public CallLogAdapter(Context context, List<CallInfoLog> data) {
        super(context, R.layout.layout_call_log_item, data);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, CallInfoLog callInfoLog) {
        View itemView = holder.itemView;
        AppCompatTextView callNumber = itemView.findViewById(R.id.call_number);
        AppCompatTextView callName = itemView.findViewById(R.id.call_name);
        AppCompatTextView callTime = itemView.findViewById(R.id.call_time);
        View dividerBottom = itemView.findViewById(R.id.divider_bottom);
        callName.setText(callInfoLog.getName());
        callNumber.setText(callInfoLog.getNumber());
        callTime.setText(callInfoLog.getTime());
        // With three entries, positions 0 and 1 show the divider and position 2 hides it; the else
        // branch is needed because recycled views keep the visibility from their previous row.
        if (holder.getAdapterPosition() == this.data.size() - 1) {
            dividerBottom.setVisibility(View.GONE);
        } else {
            dividerBottom.setVisibility(View.VISIBLE);
        }
        // The listener is rebound on every bind, so a recycled row reports the entry it currently
        // shows.
        itemView.setOnClickListener(v -> itemClickListener.onItemClick(callInfoLog));
    }
}
