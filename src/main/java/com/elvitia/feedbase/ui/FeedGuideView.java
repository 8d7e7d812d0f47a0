/*
 * Shows an overlay with a finger image that moves on an endless loop and disappears on the first
 * touch, recording that the guide for a tag has been seen. Every constructor inflates the layout
 * and starts the animation at once, and setShowTag supplies the tag afterwards. The tag must
 * therefore be set before the user touches the view, or nothing is recorded. A touch hides the
 * view, cancels the animation and stores true under the tag in PrefsStore. The static
 * isShowTagValid reads that same flag, so it turns true once the guide for that tag has been
 * dismissed.
 */
package com.elvitia.feedbase.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvitia.feedbase.R;
import com.elvitia.feedbase.databinding.LayoutFeedGuideViewBinding;

import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ScreenUtil;

import app.util.PrefsStore;

public class FeedGuideView extends ConstraintLayout {
    /**
     * Public tag constants. Each string used as a tag is its own PrefsStore key, so guides with
     * different tags are tracked separately.
     */
    public static final String KEY_FEED_TAG_PLAYER = "KEY_FEED_TAG_PLAYER";
    public static final String KEY_FEED_TAG_ANTIQUE = "KEY_FEED_TAG_ANTIQUE";

    public LayoutFeedGuideViewBinding binding;
    /**
     * Held so the touch handler can cancel the infinite loop that startFingerAnimation starts.
     */
    public TranslateAnimation fingerAnimation;
    /**
     * Null until setShowTag is called. While it is null or empty, a dismissal records nothing.
     */
    public String showTag;

    public FeedGuideView(@NonNull Context context) {
        this(context, null);
    }

    public FeedGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains to this one, so the animation is already running before a tag
        // can be set.
        initView(context);
    }

    // Empty tag is always valid; otherwise the stored flag for the tag decides
    public static boolean isShowTagValid(String showTag) {
        if (!TextUtils.isEmpty(showTag)) {
            // reportShowTag writes true under this same key, so this returns true once that write
            // has happened. When nothing is stored, the default false comes back.
            return PrefsStore.getBoolean("", showTag, false);
        }
        return true;
    }

    public final void initView(Context context) {
        // The two-argument binding inflate adds the layout's views into this view as their parent.
        binding = LayoutFeedGuideViewBinding.inflate(LayoutInflater.from(context), this);
        setBackgroundColor(getResources().getColor(R.color.color_000000_30));
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on the down event and again on any later event of the same gesture.
                // Repeating these steps changes nothing further.
                setVisibility(View.GONE);
                if (fingerAnimation != null) {
                    fingerAnimation.cancel();
                }
                reportShowTag();
                // Returning true consumes the touch, so the event does not go on to be handled
                // behind the overlay.
                return true;
            }
        });
        startFingerAnimation();
    }

    public final void reportShowTag() {
        if (!TextUtils.isEmpty(showTag)) {
            PrefsStore.put("", showTag, Boolean.TRUE);
        }
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public final void startFingerAnimation() {
        // Only the fourth value is nonzero: 75 dp converted to pixels and negated. On a screen
        // where 1 dp is 3 px, that gives -225.
        fingerAnimation = AnimationHelper.createTranslateAnimation(0f, 0f, 0f, -ScreenUtil.dp2px(getContext(), 75f));
        fingerAnimation.setDuration(1500);
        // INFINITE keeps the image moving until the touch handler cancels it.
        fingerAnimation.setRepeatCount(Animation.INFINITE);
        binding.ivFeedGuideFinger.startAnimation(fingerAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only logs the detach, under a fixed log tag.
        Logger.log("testwxy", "onDetachedFromWindow");
    }
}
