/*
 * Adapts a list of BankListBean to ListView rows showing the bank name and masked card number. It
 * reads the list it was given directly, so the owner changes that list and then notifies the
 * adapter.
 */
package com.quarotec.easyloan.ui.mybank.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.mybank.bean.BankListBean;
import com.quarotec.easyloan.utils.format.TextFormatter;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    private List<BankListBean> bankList;
    private LayoutInflater inflater;

    public BankListAdapter(List<BankListBean> bankList, LayoutInflater inflater) {
        this.bankList = bankList;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // New rows are inflated once and their views cached in a ViewHolder tag; recycled rows
        // reuse that holder instead of looking the views up again.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.my_bank_item,null);

            holder = new ViewHolder();
            holder.bankName = convertView.findViewById(R.id.bank_name);
            holder.bankNumber = convertView.findViewById(R.id.bank_number);
            holder.divider = convertView.findViewById(R.id.divider_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides the bottom divider on the last position; set on every bind, as rows are recycled.
        holder.divider.setVisibility(position == bankList.size()-1 ? View.GONE : View.VISIBLE);

        String number = bankList.get(position).getCardNo();

        // Row text is the bank name followed by the card number passed through
        // TextFormatter.maskAllButLastFour, wrapped in "(*" and ")".
        holder.bankName.setText(bankList.get(position).getBankName()+"(*"+ TextFormatter.maskAllButLastFour(number) + ")");

        return convertView;
    }

    static class ViewHolder {
        TextView bankName;
        TextView bankNumber;
        View divider;
    }
}
