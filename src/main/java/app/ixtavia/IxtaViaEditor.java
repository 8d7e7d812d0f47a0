/*
 * Runs an AI rewrite or continuation flow inside a vertical list of plain EditTexts held in a
 * LinearLayout. extractText takes the focused editor's selection, or all text, and cuts that
 * editor at the selection end. When no loading block is showing, it inserts one after that editor
 * and moves the trailing text into a new editor, then disables every editor. showResult swaps the
 * loading block for a result card whose buttons close it, replace the highlighted range, or go
 * back to loading for a refresh. Close and replace end with mergeEditors folding every editor back
 * into the first. selectedEdit, selectStart, selectEnd, insertIndex and isAllSelected carry the
 * selection from extractText to those handlers, so extractText must run before showResult.
 */
package app.ixtavia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitia.main_forum.explain.model.TextInfo;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ViewAiBetterBinding;
import com.elvitia.mainforum.databinding.ViewIxtaViaResultBinding;

import java.util.ArrayList;

import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.util.ScreenUtil;

public class IxtaViaEditor {

    public static final String logTag = "IxtaViaEditor";
    public final Context context;
    /**
     * Holds the editors, the loading block and the result card as direct children;
     * findFocusedIndex counts only its EditText children.
     */
    public final LinearLayout container;
    //选中后添加的控件父布局
    public ViewGroup aiBlock;
    //AI生成的结果
    public ViewGroup resultView;
    //所有输入框
    public ArrayList<EditText> editors = new ArrayList<>();
    //选中的EditText
    public EditText selectedEdit;
    //选中后插入的位置
    public int insertIndex;
    /**
     * Together with selectEnd, the highlighted range in selectedEdit recorded by highlightRange;
     * the replace button swaps exactly this range, and selectEnd also places the cursor
     * afterwards.
     */
    public int selectStart;
    public int selectEnd;
    public TextSelectionListener listener;
    /**
     * Chooses the title of both the loading block and the result card; extractText sets it before
     * createAiBlock reads it.
     */
    public boolean isAiBetter;
    /**
     * Last image handed to startLoading; removeAiBlock stops its frame animation.
     */
    public ImageView animView;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the editor, and progress updates run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Self-reposting text ticker from startProgress, cancelled in removeAiBlock.
     */
    public Runnable progressRunnable;
    /**
     * When true, replace overwrites selectedEdit's whole text with the result instead of the
     * recorded range.
     */
    public boolean isAllSelected;

    /**
     * Starts with one empty editor, which addEditText also focuses; every editor's text watcher
     * calls the listener, so it must be non-null once text changes.
     */
    public IxtaViaEditor(Context context, LinearLayout content, TextSelectionListener listener) {
        this.context = context;
        this.container = content;
        this.listener = listener;
        addEditText("");
    }

    /**
     * Returns the position of the focused editor among the container's EditText children only, so
     * the loading block and result card don't shift the count. This matches the editors index
     * because addEditText appends to both in the same order. Returns -1 when no editor has focus.
     */
    public final int findFocusedIndex() {
        int editIndex = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                if (child.hasFocus()) {
                    return editIndex;
                } else {
                    editIndex++;
                }
            }
        }
        return -1;
    }

    /**
     * 设置背景颜色
     */
    public final void highlightRange(EditText editText, int start) {
        // Copies the text with its spans before clearHighlight resets the editor, then marks from
        // start to the end of the current text; extractText has already cut the editor at the
        // selection end, so the span covers just the selection.
        SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());
        clearHighlight(editText);
        int end = ssb.length();
        ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#2904CBCD")), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(ssb);
        // Selects the same range and records it for the replace button.
        editText.setSelection(start, end);
        selectedEdit = editText;
        selectStart = start;
        selectEnd = end;
    }

    /**
     * Returns the after, before and selected pieces of the focused editor's text. With
     * isAllTextSelect set, or when nothing is focused, it returns the joined text of all editors
     * with empty before and after. Example: "abcdef" with selection 2..4 gives selected "cd",
     * before "ab" and after "ef". The editor keeps "abcd" with "cd" highlighted, and a new editor
     * holding "ef" follows the loading block.
     */
    public TextInfo extractText(boolean isAllTextSelect, boolean isAiBetter) {
        this.isAiBetter = isAiBetter;
        this.isAllSelected = isAllTextSelect;
        int position = findFocusedIndex();
        String tempText, afterText, beforeText;
        afterText = beforeText = "";
        if (position != -1 && !isAllTextSelect) {
            //单选
            EditText edittext = editors.get(position);
            String currentText = edittext.getText().toString();
            int selectionEnd = edittext.getSelectionEnd();
            int selectionStart = edittext.getSelectionStart();
            // tempAfterText and afterText hold the same tail; the first is what moves into the new
            // editor.
            String tempAfterText = currentText.substring(selectionEnd);
            String newAfterText = currentText.substring(0, selectionEnd);
            tempText = currentText.substring(selectionStart, selectionEnd);
            afterText = currentText.substring(selectionEnd);
            beforeText = currentText.substring(0, selectionStart);
            // Cutting must come before highlightRange, which highlights up to the end of the
            // current text.
            edittext.setText(newAfterText);
            highlightRange(edittext, selectionStart);
            if (aiBlock == null) {
                aiBlock = createAiBlock();
                // The block goes right after the selected editor; addEditText appends the new
                // editor at the container's end, which is after the block.
                insertIndex = container.indexOfChild(edittext) + 1;
                container.addView(aiBlock, insertIndex);
                // 创建新的EditText并将剩余内容移动到新的EditText中
                addEditText(tempAfterText);
            }
            // addEditText focused the new editor, so focus goes back to the selected one.
            edittext.requestFocus();
        } else {
            //全选
            selectedEdit = editors.get(0);
            // Whole-text mode puts a new block at child index 1, after the first editor, and
            // targets editors[0] for replacement.
            if (aiBlock == null) {
                aiBlock = createAiBlock();
                insertIndex = 1;
                container.addView(aiBlock, insertIndex);
                addEditText("");
            }
            // Joined after the empty editor is added, which contributes nothing to the result.
            tempText = joinText();
        }
        // Editors stay disabled until removeAiBlock re-enables them.
        setEditorsClickable(false);
        // Argument order is after, before, selected.
        return new TextInfo(afterText, beforeText, tempText);

    }

    /**
     * Relies on insertIndex, isAiBetter and the selection recorded by extractText; the card takes
     * the child slot the loading block held.
     */
    public void showResult(final String resultText) {
        //推荐的AI内容
        ViewIxtaViaResultBinding binding = ViewIxtaViaResultBinding.inflate(LayoutInflater.from(container.getContext()), null, false);
        binding.tvContent.setText(resultText);
        binding.tvTitle.setText(isAiBetter ?
                context.getString(R.string.ai_better) :
                context.getString(R.string.ai_continue));
        resultView = binding.getRoot();
        // Closing drops the card and its highlight and folds the editors back together without
        // changing any text.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                removeResult();
                mergeEditors();
            }
        });
        binding.tvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                removeResult();
                if (selectedEdit != null) {
                    // In whole-text mode selectedEdit is editors[0]; its text becomes the result,
                    // and mergeEditors then appends the other editors after it.
                    if (isAllSelected) {
                        selectedEdit.setText(resultText);
                    } else {
                        Editable editable = selectedEdit.getText();
                        // Edits the live Editable in place; selectStart and selectEnd still refer
                        // to the text as it was at extractText.
                        editable.replace(selectStart, selectEnd, resultText);
                        selectedEdit.setText(editable);
                    }
                }
                mergeEditors();
                //光标移动到选中结束位置，不超过文本长度
                editors.get(0).requestFocus();
                // Cursor goes to the old selection end clamped to the merged length; e.g.
                // selection 2..4 in "abcdef" replaced by "XYZ" yields "abXYZef" with the cursor at
                // offset 4.
                editors.get(0).setSelection(Math.min(selectEnd, editors.get(0).length()));
                listener.onReplace();
            }
        });
        binding.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Refresh returns to the loading state in the same slot; the highlight stays
                // because removeResult is not called.
                listener.onEditableChanged(true);
                container.removeView(resultView);
                resultView = null;
                if (aiBlock == null) {
                    aiBlock = createAiBlock();
                    container.addView(aiBlock, insertIndex);
                }
                listener.onRefresh();
            }
        });
        // Removes the loading block but keeps the highlight so the selection stays marked while
        // the card is shown; this also re-enables the editors.
        removeAiBlock(false);
        // insertIndex is still the slot the removed block occupied.
        container.addView(resultView, insertIndex);
        int textH = measureTextHeight(binding.tvContent, resultText);
        Log.i("zkw", "textH --" + textH);
        // Read only after addView, because the root is inflated without a parent and gets default
        // LayoutParams from the container there.
        ViewGroup.LayoutParams lp2 = binding.getRoot().getLayoutParams();
        // Height is 163dp plus the text height clamped to 137..285dp; e.g. text measuring 50dp
        // gives 300dp, and text measuring 400dp gives 448dp.
        lp2.height = DensityUtils.dpToPx(163) + Math.max(Math.min(DensityUtils.dpToPx(285), textH), DensityUtils.dpToPx(137));
        binding.getRoot().setLayoutParams(lp2);
    }

    /**
     * Replaces the image with the frame animation and starts it; the cast requires that drawable
     * resource to be an AnimationDrawable.
     */
    public final void startLoading(ImageView ivAnim, TextView tvProgress) {
        animView = ivAnim;
        animView.setImageDrawable(ivAnim.getResources().getDrawable(R.drawable.anim_ai_gen));
        AnimationDrawable animationDrawable = (AnimationDrawable) ivAnim.getDrawable();
        animationDrawable.start();
        startProgress(tvProgress);
    }

    public final void startProgress(TextView progressText) {
        String[] progresses = {"AI创作中.", "AI创作中..", "AI创作中..."};
        // A one-element array lets the anonymous Runnable advance a counter it captures as final.
        final int[] index = {0};
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                progressText.setText(progresses[index[0]]);
                // Cycles 0, 1, 2, 0 … so the dots grow and restart, one step every 500 ms until
                // the callbacks are removed.
                index[0] = (index[0] + 1) % progresses.length;
                handler.postDelayed(this, 500);
            }
        };
        handler.post(progressRunnable);
    }

    /**
     * The close button in createAiBlock passes true so the highlight is removed; showResult passes
     * false to keep it. An exception in any step is logged, and the steps after it are skipped.
     */
    public final void removeAiBlock(boolean needClearHg) {
        try {
            if (selectedEdit != null && needClearHg) {
                clearHighlight(selectedEdit);
            }
            container.removeView(aiBlock);
            if (animView != null) {
                ((AnimationDrawable) animView.getDrawable()).stop();
            }
            if (progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
            // Nulled so extractText and refresh build a fresh block next time.
            aiBlock = null;
            setEditorsClickable(true);
        } catch (Exception e) {
            Log.i(logTag, e.getMessage());
        }
    }

    public final void removeResult() {
        if (selectedEdit != null) {
            clearHighlight(selectedEdit);
        }
        container.removeView(resultView);
        resultView = null;
    }

    /**
     * Swaps the loading layout for the failure layout; with no block showing, the
     * NullPointerException is swallowed and nothing changes.
     */
    public void showLoadFailed() {
        try {
            aiBlock.findViewById(R.id.layout_fail).setVisibility(View.VISIBLE);
            aiBlock.findViewById(R.id.layout_load).setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Appends a styled editor to the end of both the container and editors, which keeps
     * findFocusedIndex's count aligned with the list, and gives it focus.
     */
    public final void addEditText(String text) {
        EditText editText = new EditText(context);
        // Text is set before the watcher is attached, so the initial text does not fire
        // onLengthChanged.
        editText.setText(text);
        editText.setTextSize(15);
        editText.setTextColor(context.getResources().getColor(R.color.color_000000));
        editText.setBackground(null);
        editText.setHighlightColor(Color.parseColor("#2904CBCD"));
        editText.setLineSpacing(DensityUtils.dpToPx(8), 1);
        // Reports when the selection action mode opens and closes; onCreateActionMode returns true
        // so the mode shows, and the other two return false and handle nothing here.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                listener.onActionModeChanged(true);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                listener.onActionModeChanged(false);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports this one editor's length, not the total across editors.
                listener.onLengthChanged(s.length());
            }
        });
        editText.requestFocus();
        // setTextCursorDrawable(int) exists only from API 29, so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(R.drawable.text_cursor);
        }
        container.addView(editText);
        editors.add(editText);
    }

    /**
     * Predicts the pixel height the text needs at the screen width minus 70dp, using the view's
     * text size, no extra line spacing and no font padding.
     */
    public int measureTextHeight(TextView textView, String text) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float textSize = textView.getTextSize();
        textPaint.setTextSize(textSize);
        int currentTextColor = textView.getCurrentTextColor();
        textPaint.setColor(currentTextColor);
        int textViewWidth = ScreenUtil.getScreenWidth(context) - DensityUtils.dpToPx(70);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, textViewWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return staticLayout.getHeight();
    }

    /**
     * Removes every background-color span, not just this class's highlight; setText also fires the
     * text watcher and so onLengthChanged.
     */
    public final void clearHighlight(EditText editText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(editText.getText());
        BackgroundColorSpan[] spans = builder.getSpans(0, builder.length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan span : spans) {
            builder.removeSpan(span);
        }
        editText.setText(builder);
    }

    /**
     * Appends editors 1..n into editors[0] in order; e.g. "ab", "cd", "ef" become "abcdef" in one
     * editor.
     */
    public final void mergeEditors() {
        if (editors.size() > 1) {
            for (int i = 1; i < editors.size(); i++) {
                editors.get(0).append(editors.get(i).getText());
            }
            // Removes from the end so each remaining index stays valid while the list shrinks.
            for (int i = editors.size() - 1; i > 0; i--) {
                container.removeView(editors.get(i));
                editors.remove(i);
            }
        }
    }

    /**
     * Toggles enabled along with clickable, so disabled editors also reject typing.
     */
    public final void setEditorsClickable(boolean clickable) {
        for (int i = 0; i < editors.size(); i++) {
            editors.get(i).setClickable(clickable);
            editors.get(i).setEnabled(clickable);
        }
    }

    /**
     * Removes any existing block first, so at most one block is in the container; the new block
     * starts its loading animation at once and is returned unattached for the caller to insert.
     */
    public final ViewGroup createAiBlock() {
        if (aiBlock != null) {
            container.removeView(aiBlock);
        }
        ViewAiBetterBinding binding = ViewAiBetterBinding.inflate(LayoutInflater.from(container.getContext()), null, false);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Cancelling clears the highlight, merges the split editors back and reports
                // onEditableChanged(false).
                removeAiBlock(true);
                mergeEditors();
                listener.onEditableChanged(false);
            }
        });
        binding.tvTitle.setText(isAiBetter ?
                context.getString(R.string.ai_better)
                : context.getString(R.string.ai_continue));
        startLoading(binding.ivAnim, binding.tvProgress);
        return binding.getRoot();
    }

    /**
     * Concatenates every editor's text in list order with no separator.
     */
    public String joinText() {
        StringBuilder result = new StringBuilder();
        for (EditText editText : getEditors()) {
            result.append(editText.getText());
        }
        return result.toString();
    }

    /**
     * Returns null when no editor is focused, because get(-1) throws and the exception is caught.
     */
    public EditText getFocusedEdit() {
        try {
            return editors.get(findFocusedIndex());
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<EditText> getEditors() {
        return editors;
    }
}
