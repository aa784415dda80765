/*
 * Renders each loan bean as a row: a labelled, formatted amount, the loan date, and state text
 * whose wording and colour depend on the loanState code. It reads directly from the caller's list,
 * so changes the owner makes in place appear after notifyDataSetChanged. Rows are recycled through
 * a ViewHolder kept in each row view's tag.
 */
package com.quarotec.easyloan.ui.loanhistory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.loanhistory.bean.LoanHistoryBean;
import com.quarotec.easyloan.utils.format.TextFormatter;

import java.util.List;

public class LoanHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list itself, not a copy; getCount and getView read it live.
     */
    private    List<LoanHistoryBean> items;
    private    LayoutInflater inflater;

    public LoanHistoryAdapter(Context ctx,List<LoanHistoryBean> items, LayoutInflater inflate) {
        this.context = ctx;
        this.items = items;
        this.inflater = inflate;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular loan, across
        // reloads.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loan_history_item, null);
            holder = new ViewHolder();
            // Views are looked up once per new row and cached in the holder, so recycled rows skip
            // findViewById.
            holder.moneyText = convertView.findViewById(R.id.tack_money);
            holder.timeText = convertView.findViewById(R.id.tack_time);
            holder.stateText = convertView.findViewById(R.id.tack_state);
            holder.divider = convertView.findViewById(R.id.divider_bottom);
            convertView.setTag(holder);

        } else {
            // A recycled row brings back the holder set above. Every field below is rewritten so
            // nothing from the previous row remains.
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled row keeps the last row's state.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // loanAmt is a String parsed with Double.valueOf, so it must hold a decimal number. An
        // empty or non-numeric value throws NumberFormatException.
        String amount = TextFormatter.formatAmount(Double.valueOf(items.get(position).getLoanAmt()));

        // For loanAmt "1500" the text is the localized loan label, a space, then
        // TextFormatter.formatAmount(1500.0).
        String label = convertView.getContext().getString(R.string.loan);
        holder.moneyText.setText(label + " " + amount);
        holder.timeText.setText(items.get(position).getLoanDate());


        String loanState = items.get(position).getLoanState();
        // Uses the same code groups in the same order as the activity's click routing, so the two
        // must change together. color_1f5eb7 marks unpaid and applying rows, and color_ff503e
        // marks overdue and rejected ones.
        if ("FP".equals(loanState)) {// 已结清
            holder.stateText.setText(R.string.settled);
            // Copying timeText's colours resets any colour a recycled row still carries from
            // another state.
            holder.stateText.setTextColor(holder.timeText.getTextColors());
        } else if ("RP".equals(loanState)) {// 未还款
            holder.stateText.setText(R.string.unsettled);
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_1f5eb7));
        } else if ("OD".equals(loanState) || "BD".equals(loanState) || "WO".equals(loanState)) {// 逾期/坏件/坏账
            holder.stateText.setText(R.string.Overdue);
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_ff503e));
        } else if ("APR".equals(loanState) || "AP".equals(loanState) || "APS".equals(loanState)) {// 申请中
            holder.stateText.setText(R.string.applying);
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_1f5eb7));
        } else {//拒绝
            holder.stateText.setText(R.string.rejcet);
            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_ff503e));
        }


        return convertView;
    }

    /**
     * Caches a row's three text views and its bottom divider; one instance lives in each inflated
     * row's tag.
     */
    static class ViewHolder {
        TextView moneyText, timeText, stateText;
        View divider;
    }
}
