/*
 * Decimal number pad. The constructor inflates the keyboard layout, fills twelve key maps (1–9,
 * ".", 0, blank) and binds them to the grid through KeyboardAdapter. PasswordKeyboardView reuses
 * this view and its grid but replaces the adapter with its own keys.
 */
package com.belnono.common.view.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.belnono.pay.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ui.KeyboardAdapter;

/**
 * 自定义的键盘
 *
 */

public class VirtualKeyboardView extends RelativeLayout {
    //键盘的内容
    public ArrayList<LinkedHashMap<String, String>> keys;

    public GridView gridView;
    public Context context;

    public VirtualKeyboardView(Context context){
        this(context,null);
    }
    public VirtualKeyboardView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.mangli_layout_virtual_keyboard, null);
        keys = new ArrayList<LinkedHashMap<String, String>>();
        gridView = (GridView)view.findViewById(R.id.gv_keybord);
        initKeys();
        setUpAdapter();
        addView(view);
    }

    /**
     * Each cell is a map with a single "name" entry, the label handed to the adapter; the twelfth
     * cell is left blank.
     */
    public final void initKeys() {
        for (int i = 1; i <13 ; i++) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keys.add(map);
        }

    }

    public final void setUpAdapter() {
        KeyboardAdapter adapter = new KeyboardAdapter(context, keys);
        gridView.setAdapter(adapter);
    }

    public GridView getGridView() {
        return gridView;
    }
    /**
     * Returns the same list object passed to the adapter, not a copy.
     */
    public ArrayList<LinkedHashMap<String, String>> getValueList(){
        return keys;
    }
}
