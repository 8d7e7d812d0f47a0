/*
 * An EditText whose keyboard enter key keeps showing the editor action even in multi-line mode,
 * because one flag is cleared from the editor info the framework builds.
 */
package com.velrelor.shanhai.interact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ActionEditText extends EditText {
    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The superclass fills outAttrs first, so the flag must be cleared after this call. When
        // no connection is made, the info is left as built.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection != null) {
            // 清除 IME_FLAG_NO_ENTER_ACTION，多行输入时键盘回车键也显示 action
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }
}
