/*
 * Fills a key grid: each cell shows the "name" value of its map, except that position 9 is drawn
 * grey and position 11 hides the label and shows the delete layout instead. Cells are inflated
 * once and reused through a ViewHolder kept in the view's tag.
 */
package com.quarotec.easyloan.weight.keboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {
    /**
     * One map per key; only the "name" entry is read, and never for position 11.
     */
    private ArrayList<Map<String, String>> items;
    private Context context;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new cell looks up its label and delete layout once and stores them in the tag, so
        // reused cells skip findViewById.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.grid_item_virtual_keyboard, null);
            holder = new ViewHolder();
            holder.keyText = convertView.findViewById(R.id.btn_keys);
            holder.deleteLayout = convertView.findViewById(R.id.imgDelete);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Because cells are recycled, every branch sets the visibility of both the label and the
        // delete layout, and the label's background.
        if (position == 9)
        {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(items.get(position).get("name"));
            holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
        else if (position == 11)
        {
            // The label gets the delete image as its background but is hidden; the visible delete
            // layout is what the user sees.
            holder.keyText.setBackgroundResource(R.mipmap.keyboard_delete_img);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(items.get(position).get("name"));
            // The layout's white key, in case this cell last showed position 9 or 11.
            holder.keyText.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    /**
     * Holds the two views of one cell, stored in that cell's tag.
     */
    public final class ViewHolder {
        public TextView keyText;
        public RelativeLayout deleteLayout;
    }
}
