/*
 * Shows up to two game entries in a panel, and through playEntranceAnimation() shrinks them toward
 * the panel's center while a small icon slides in. updateGames() returns at once while the panel
 * is visible. It hides the panel when there is no view model, no list or no matching game, and
 * otherwise binds the first two games. When PrefKeys.enabled is set, only the small icon is shown
 * and the animation is skipped. The three image views are looked up in onFinishInflate, which must
 * therefore run before the other methods.
 */
package com.velrelor.shanhai.interact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.request.RequestOptions;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.FallowGameBean;
import com.velrelor.shanhai.interact.viewmodel.InteractViewmodel;

import java.util.List;

import app.core2.PrefKeys;

import app.common.ImageLoader2;

public class TalkGameLayout extends ConstraintLayout {
    public TalkGameLayout(@NonNull Context context) {
        super(context);
    }

    public TalkGameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkGameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView smallGameView;
    public ImageView firstGameView;
    public ImageView secondGameView;

    public static final int ANIMATION_DURATION = 600;
    /**
     * Delay in ms before the small icon slides in, which is 100 ms after the two large views
     * finish shrinking (700 − 600).
     */
    public static final int ANIMATION_DELAY = 700;

    public final void bindGameView(@NonNull InteractViewmodel viewmodel, @NonNull ImageView imageView, @NonNull FallowGameBean gameBean) {
        imageView.setVisibility(VISIBLE);
        final int placeHolderResId;
        // Game ids 1 and 2 get their own placeholder, also used on load error; any other id gets
        // the generic one.
        if (1 == gameBean.getId()) {
            placeHolderResId = R.drawable.ic_talk_game_cww;
        } else if (2 == gameBean.getId()) {
            placeHolderResId = R.drawable.ic_talk_game_ppl;
        } else {
            placeHolderResId = R.drawable.ic_placeholder;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderResId)
                .error(placeHolderResId);
        ImageLoader2.loadUrlStrict(getContext(), gameBean.getImage(), imageView, options);
        imageView.setOnClickListener(v -> onGameClicked(viewmodel, gameBean, v));
    }

    public void updateGames(InteractViewmodel viewmodel, List<FallowGameBean> games) {
        // A visible panel keeps its current games, and later lists are ignored.
        if (this.getVisibility() == View.VISIBLE) return;
        if (viewmodel == null || games == null) {
            setVisibility(GONE);
            return;
        }
        if (!viewmodel.hasMatchingGames(games)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // All three views start invisible, and each bound game view is made visible again in
        // bindGameView.
        hideGameViews();

        if (PrefKeys.enabled) {
            // 直接显示小图标，不播放入场动画
            smallGameView.setVisibility(VISIBLE);
            return;
        }
        // Games past the second are not bound. With one game, the second view stays invisible.
        for(int i=0; i<games.size(); i++) {
            if(i == 0) {
                bindGameView(viewmodel, firstGameView, games.get(i));
            } else if(i == 1) {
                bindGameView(viewmodel, secondGameView, games.get(i));
            }
        }
    }

    public final void hideGameViews() {
        smallGameView.setVisibility(INVISIBLE);
        firstGameView.setVisibility(INVISIBLE);
        secondGameView.setVisibility(INVISIBLE);
    }

    public static void onGameClicked(InteractViewmodel viewmodel, FallowGameBean gameBean, View view) {
        viewmodel.saveSelectedGame(gameBean);
    }

    /**
     * Runs only when the panel is shown, the small icon is not yet visible and the views have been
     * measured. It therefore plays once after each updateGames() call that shows the panel.
     */
    public void playEntranceAnimation() {
        if (PrefKeys.enabled) return;
        if (getVisibility() != VISIBLE) return;
        if(smallGameView.getVisibility() == VISIBLE) return;
        if(firstGameView.getMeasuredWidth() <= 0) return;
        // The first view scales about its bottom center and the second about its top center.
        firstGameView.setPivotX((float) firstGameView.getMeasuredWidth() / 2);
        firstGameView.setPivotY((float) firstGameView.getMeasuredHeight());
        secondGameView.setPivotX((float) secondGameView.getMeasuredWidth() / 2);
        secondGameView.setPivotY(0f);
        // Each large view moves right by its own width and down or up to the panel's vertical
        // center. For example, panel height 400 and a view spanning 100–180 give 200 − 140 = 60 px
        // down.
        float center = (float)getMeasuredHeight() / 2;
        float firstGameViewCenterY = ((float) firstGameView.getBottom() + (float) firstGameView.getTop()) / 2;
        float secondGameViewCenterY = ((float) secondGameView.getBottom() + (float) secondGameView.getTop()) / 2;
        ViewCompat.animate(firstGameView)
                .translationX(firstGameView.getMeasuredWidth())
                .translationY(center - firstGameViewCenterY)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(0.8f)
                .setDuration(ANIMATION_DURATION)
                .start();
        ViewCompat.animate(secondGameView)
                .translationX(secondGameView.getMeasuredWidth())
                .translationY(center - secondGameViewCenterY)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(0.8f)
                .setDuration(ANIMATION_DURATION)
                .start();
        // The small icon starts one width to the right at half opacity, then slides back to its
        // laid-out place at full opacity.
        smallGameView.setTranslationX(smallGameView.getMeasuredWidth());
        smallGameView.setAlpha(0.5f);
        smallGameView.setVisibility(VISIBLE);
        ViewCompat.animate(smallGameView)
                .setStartDelay(ANIMATION_DELAY)
                .setDuration(ANIMATION_DURATION)
                .alpha(1.0f)
                .translationX(0)
                .start();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        smallGameView = findViewById(R.id.iv_game_small);
        firstGameView = findViewById(R.id.iv_game1);
        secondGameView = findViewById(R.id.iv_game2);
    }
}
