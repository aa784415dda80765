/*
 * Inflates the keypad layout into itself, builds one single-entry map per key as its label, and
 * hands the list to a KeyboardAdapter for the grid. The host uses the getters for the close bar,
 * the grid and the label list, and turns clicked grid positions back into labels itself.
 */
package com.quarotec.easyloan.weight.keboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.keboard.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A digit keypad: a bar to close it and a 3 x 4 grid. Positions 0 to 8 hold "1" to "9", 9 holds
 * ".", 10 holds "0" and 11 is the delete key. Each key's label is under "name" in its map; the
 * host handles the grid's item clicks.
 */
public class KeyboardView extends LinearLayout {

    private RelativeLayout layoutBack;
    private GridView gridView;
    /**
     * Built once in the constructor; the list index equals the grid position.
     */
    private ArrayList<Map<String, String>> valueList;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_virtual_keyboard, this, true);
        layoutBack = findViewById(R.id.layoutBack);
        gridView = findViewById(R.id.gv_keybord);
        valueList = new ArrayList<>();
        // i runs from 1 to 12, so the list position is i - 1. i from 1 to 9 gives "1" to "9", 10
        // gives "." and 11 gives "0".
        for (int i = 1; i <= 12; i++) {
            Map<String, String> key = new HashMap<>();
            if (i < 10) {
                key.put("name", String.valueOf(i));
            } else if (i == 10) {
                key.put("name", ".");
            } else if (i == 11) {
                key.put("name", "0");
            } else {
                // i 12 gets an empty label, so the last key carries no text from this list.
                key.put("name", "");
            }
            valueList.add(key);
        }
        // The adapter gets this list; each grid cell is built from the map at its position.
        gridView.setAdapter(new KeyboardAdapter(context, valueList));
    }

    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Returns the list itself rather than a copy; index it with a clicked position to read that
     * key's "name".
     */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }
}
