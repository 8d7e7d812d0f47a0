/*
 * EditText that ignores direct calls to clearFocus. Its three constructors pass their arguments
 * straight to EditText, so it can be built in code or inflated from XML with attributes and a
 * style.
 */
package com.elvitia.main_forum.explain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PersistentFocusEditText extends EditText {

    public PersistentFocusEditText(Context context) {
        super(context);
    }

    public PersistentFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersistentFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void clearFocus() {
        // 重写clearFocus方法，阻止焦点被清除
    }
}
