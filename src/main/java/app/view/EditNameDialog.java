/*
 * Shows a centered, full-width dialog for editing a name. The field is prefilled and a counter
 * line is kept in step with the text. The caller supplies the cancel and confirm listeners and
 * reads the edited value through getInputText.
 */
package app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvitia.mylibrary.R;

public class EditNameDialog extends Dialog {
    /**
     * name must be non-null because its length is read for the first counter text. clickLeft goes
     * to the cancel text and clickRight to the edit text; neither click closes the dialog here.
     */
    public EditNameDialog(@NonNull Context context, String name, View.OnClickListener clickLeft, View.OnClickListener clickRight) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView( R.layout.dialog_kaca_edit_name);
        // Used only as the second value in the counter text.
        final int maxLength = 20;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.tv_cancel).setOnClickListener(clickLeft);
        findViewById(R.id.tv_edit).setOnClickListener(clickRight);

        TextView tvLength = findViewById(R.id.tv_length);
        EditText et = findViewById(R.id.et);
        et.setText(name);
        // The format string receives two integers, current length then maximum; a name "Tom" gives
        // 3 and 20.
        tvLength.setText(String.format(getContext().getString(R.string.kaca_edit_name_length),name.length(),maxLength));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing or deleting refreshes the count; s.length()
                // counts UTF-16 chars, not visible characters.
                tvLength.setText(String.format(getContext().getString(R.string.kaca_edit_name_length),s.length(),maxLength));
            }
        });

    }


    /**
     * Any exception, such as the field not being found, gives an empty string, so callers never
     * get null.
     */
    public String getInputText(){
        try {
            return ((EditText)findViewById(R.id.et)).getText().toString();
        }catch (Exception e){
            return "";
        }
    }
}
