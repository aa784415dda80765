/*
 * ListView adapter over a list owned by the caller. Each row shows a bank name with a masked card
 * number, plus the raw card number. Rows are recycled through a ViewHolder stored in the view's
 * tag. The mode chosen at construction decides whether the right icon is hidden.
 */
package com.quarotec.easyloan.ui.banklist.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.mybank.bean.BankListBean;
import com.quarotec.easyloan.utils.format.TextFormatter;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
  /**
   * Not copied; the caller's later changes show once it notifies this adapter.
   */
  private List<BankListBean> bankList;
  private LayoutInflater inflater;

  //mode == 1 时隐藏右侧图标
  private int mode = 0;

  public BankListAdapter(List<BankListBean> bankList, LayoutInflater inflater, int mode) {
    this.bankList = bankList;
    this.inflater = inflater;
    this.mode = mode;
  }

  @Override public int getCount() {
    return bankList.size();
  }

  @Override public Object getItem(int position) {
    return bankList.get(position);
  }

  @SuppressLint("SetTextI18n") @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row view is inflated only when there is none to reuse; otherwise its cached holder is
    // read back from the tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.my_bank_item, null);
      holder = new ViewHolder();
      holder.bankName = convertView.findViewById(R.id.bank_name);
      holder.bankNumber = convertView.findViewById(R.id.bank_number);
      holder.divider = convertView.findViewById(R.id.divider_bottom);
      holder.rightIcon = convertView.findViewById(R.id.iv_right_icon);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Hides the divider on the last row; set on every bind, as rows are recycled.
    holder.divider.setVisibility(position == bankList.size() - 1 ? View.GONE : View.VISIBLE);
    holder.bankName.setText(bankList.get(position).getBankName());
    String cardNo = bankList.get(position).getCardNo();
    // The title text reads the bank name followed by "(*", the masked card number and ")".
    holder.bankName.setText(
        bankList.get(position).getBankName() + "(*" + TextFormatter.maskAllButLastFour(cardNo) + ")");
    holder.bankNumber.setText(cardNo);
    // Only hides the icon; mode is fixed per adapter, so with mode 1 every row it binds stays
    // hidden.
    if (mode == 1) {
      holder.rightIcon.setVisibility(View.GONE);
    }
    return convertView;
  }

  @Override public long getItemId(int position) {
    // Position doubles as the id, so ids shift when the list changes.
    return position;
  }

  static class ViewHolder {
    TextView bankName;
    TextView bankNumber;
    View divider;
    ImageView rightIcon;
  }
}
