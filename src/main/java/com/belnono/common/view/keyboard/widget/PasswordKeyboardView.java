/*
 * Builds a six-digit PIN keypad on top of a VirtualKeyboardView. The constructor reads the
 * random-digit attribute, inflates the keyboard layout and builds a twelve-key list. It then swaps
 * the grid's adapter and registers a clipboard listener. Digit taps append to inputBuffer up to
 * six characters and the delete key removes the last one, each reporting the whole buffer to
 * passwordInputListener. Clipboard changes post a delayed message whose handler shows a six-digit
 * clipboard code in the auto-code views, and tapping that area passes the code straight to the
 * listener without touching inputBuffer. The clipboard listener is re-added on attach and removed
 * on detach.
 */
package com.belnono.common.view.keyboard.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.base.lib.utils.WeakHandler;
import com.belnono.common.OnRepeatClickListener;
import com.belnono.pay.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import listener.PasswordInputListener;
import ui.KeyboardAdapter;

/**
 * 自定义的键盘,处理点击键盘各种回调事件
 *
 */

public class PasswordKeyboardView extends RelativeLayout {
    //键盘的内容
    public ArrayList<LinkedHashMap<String, String>> keys;

    //密码键盘
    public VirtualKeyboardView virtualKeyboardView;

    /**
     * Grid of the inner VirtualKeyboardView; setUpListeners swaps its adapter for one built from
     * this class's keys.
     */
    public GridView gridView;

    //密码
    public StringBuffer inputBuffer;

    //密码键盘的监听接口
    public PasswordInputListener passwordInputListener;

    /**
     * Set from the mx_ps_random_digit attribute, default true; when true initKeys shuffles the ten
     * digits, so each construction gets a new digit layout.
     */
    public boolean randomDigit;

    public LinearLayout autoContentLayout;

    public TextView autoCodeView;
    public TextView autoCodeTipsView;

    /**
     * Swaps in an empty buffer without notifying passwordInputListener, so the next digit tap
     * starts from zero characters.
     */
    public void clearInputBuffer() {
        if (inputBuffer != null) {
            inputBuffer = new StringBuffer();
        }
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    /**
     * Builds twelve grid cells in order: positions 0–8 take digits[0..8], position 9 is blank,
     * position 10 takes digits[9], and position 11 is blank and acts as delete. Unshuffled this
     * gives 1–9, blank, 0, blank. It must run before setUpListeners, which hands keys to the
     * adapter.
     */
    public final void initKeys() {
        keys = new ArrayList<LinkedHashMap<String, String>>();

        List<String> digits = new ArrayList<>();

        // Produces 1..9 then 0, so the unshuffled digit in the bottom row is 0.
        for (int i = 0; i < 10 ; i++) {
            if (i < 9) {
                digits.add(String.valueOf(i + 1));
            } else {
                //最后一位新增补0 用作为随机
                digits.add(String.valueOf(0));
            }
        }

        if (randomDigit) {
            Collections.shuffle(digits);
        }

        for (int i = 1; i < 13; i++) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            if (i < 10) {
                map.put("name", digits.get(i - 1));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                // Here i is 11, so i - 2 picks digits[9], the tenth digit that the blank cell at i
                // == 10 skipped.
                map.put("name", digits.get(i - 2));
            } else if (i == 12) {
                map.put("name", "");
            }
            keys.add(map);
        }
        inputBuffer = new StringBuffer();

    }

    public ClipboardManager clipboardManager;
    public ClipboardManager.OnPrimaryClipChangedListener clipListener;
    public Context context;

    public PasswordKeyboardView(Context context) {
        this(context, null);
    }

    /**
     * 获取剪切板的六位字符
     */
    public String getClipboardDigits() {
        // Returns the first clip item's text only when StringUtils.isSixDigitNumeric accepts it.
        // It returns an empty string when there is no clipboard, no clip, no items, empty text or
        // any other content, and callers test the result with TextUtils.isEmpty.
        if (clipboardManager != null
                && clipboardManager.hasPrimaryClip()) {

            ClipData clipData = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;

            if (clipData != null) {
                if (clipData.getItemCount() > 0) {
                    String content = String.valueOf(clipData.getItemAt(0).getText());
                    if (!TextUtils.isEmpty(content)) {
                        if (StringUtils.isSixDigitNumeric(content)) {
                            return content;
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Needs context to be set, so it runs from the constructor via setUpListeners. The listener
     * does no UI work itself: it queues MSG_TEXT_CHANGED after 200 ms, and the handler reads the
     * clipboard and updates the views.
     */
    public final void registerClipListener() {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {

            @Override
            public void onPrimaryClipChanged() {
                LogEx.logError("TAG", "onPrimaryClipChanged" + getClipboardDigits());
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_TEXT_CHANGED, 200);
                }
            }
        };
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }


    /**
     * This is the only message code the handler acts on; other codes get only super.handleMessage.
     */
    private static final int MSG_TEXT_CHANGED = 4;


    public WeakHandler handler;

    /**
     * Order matters here. Context is stored before setUpListeners uses it for the adapter and the
     * clipboard service. The auto-code views and handler exist before registerClipListener can
     * queue a message. initKeys fills keys before setUpListeners passes them to the adapter.
     */
    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MXPasswordKeyboardView);
        randomDigit = typedArray.getBoolean(R.styleable.MXPasswordKeyboardView_mx_ps_random_digit, true);
        typedArray.recycle();

        View view = View.inflate(context, R.layout.mangli_layout_popup_bottom, null);
        virtualKeyboardView = view.findViewById(R.id.virtualKeyboardView);

        gridView = virtualKeyboardView.getGridView();
        autoContentLayout = virtualKeyboardView.findViewById(R.id.ll_auto_content);
        autoCodeView = virtualKeyboardView.findViewById(R.id.tv_auto_code);
        autoCodeTipsView = virtualKeyboardView.findViewById(R.id.tv_auto_code_tips);
        handler = new WeakHandler<PasswordKeyboardView>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PasswordKeyboardView view = reference.get();
                // The null check drops the message when reference no longer yields this view.
                if (msg.what == MSG_TEXT_CHANGED && view != null) {
                    String clipContent = view.getClipboardDigits();
                    if (!TextUtils.isEmpty(clipContent)) {
                        view.autoCodeView.setVisibility(VISIBLE);
                        view.autoCodeTipsView.setVisibility(VISIBLE);
                        view.autoCodeView.setText(view.getClipboardDigits());
                    } else {
                        // INVISIBLE rather than GONE keeps the space of the auto-code views, so
                        // the layout does not shift when a code appears or disappears.
                        view.autoCodeView.setVisibility(INVISIBLE);
                        view.autoCodeTipsView.setVisibility(INVISIBLE);
                    }
                }
            }
        };
        initKeys();
        setUpListeners();
        addView(view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration, because the constructor already
        // registered the listener and a view can be attached more than once.
        if (clipboardManager != null && clipListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removal is wrapped so that an exception from the clipboard service is only printed and
        // detaching goes on.
        try {
            if (clipboardManager != null) {
                if (clipListener != null) {
                    clipboardManager.removePrimaryClipChangedListener(clipListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据，事件
     */
    public final void setUpListeners() {
        // Replaces the adapter that VirtualKeyboardView installed with its own keys, so the grid
        // shows this class's digit layout.
        KeyboardAdapter adapter = new KeyboardAdapter(context, keys);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 数字按键的监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0–8 and 10 are digits; position 9 is the blank cell and is ignored.
                // When the buffer already holds six characters nothing is appended, but the
                // listener still receives the unchanged string, so a seventh tap reports the same
                // six digits again.
                if (position < 11 && position != 9) {
                    if (inputBuffer != null && inputBuffer.length() < 6) {
                        inputBuffer.append(keys.get(position).get("name"));
                    }
                    if (passwordInputListener != null) {
                        if (inputBuffer != null) {

                            passwordInputListener.onPasswordInput(inputBuffer.toString());
                        }
                    }
                } else if (position == 11) {// 点击的是回删不算点击
                    // Deleting from an empty buffer changes nothing, yet onPasswordDelete still
                    // fires with an empty string.
                    if (inputBuffer != null && inputBuffer.length() > 0) {
                        inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                    }

                    if (passwordInputListener != null) {
                        if (inputBuffer != null) {

                            passwordInputListener.onPasswordDelete(inputBuffer.toString());
                        }
                    }
                }
            }
        });


        // Taps that isFastDoubleClick flags are skipped. The clipboard code goes straight to
        // onPasswordInput and inputBuffer is not updated, so later digit taps build on whatever
        // was typed before.
        autoContentLayout.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastDoubleClick()) {
                    if (passwordInputListener != null) {
                        if (autoCodeView != null && !TextUtils.isEmpty(autoCodeView.getText())) {
                            passwordInputListener.onPasswordInput(autoCodeView.getText().toString());
                        }
                    }
                }
            }
        });
        // Registration happens here inside the constructor, so clipboardManager and clipListener
        // are set before the first onAttachedToWindow.
        registerClipListener();
    }

    public void setPasswordInputListener(PasswordInputListener passwordInputListener) {
        this.passwordInputListener = passwordInputListener;
    }
}
