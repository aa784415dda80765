/*
 * Supplies a wheel's item views by index, reusing convertView, plus an item count, an empty-item
 * view and data-change observers.
 */
package com.quarotec.easyloan.weight.citypicker.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    View getItem(int index, View convertView, ViewGroup parent);

    int getItemsCount();

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
