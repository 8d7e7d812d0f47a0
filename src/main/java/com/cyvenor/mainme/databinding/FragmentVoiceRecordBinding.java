/*
 * Binds the views of the fragment_voice_record layout to typed final fields so callers can reach
 * them without repeated lookups. The static inflate methods build the layout's view tree and hand
 * its root to bind. bind finds each of the fifteen child views by ID and passes them, with the
 * root, to the private constructor. bind stops at the first child it cannot find and throws an
 * exception naming that ID, so a binding object exists only when every field is filled. The fields
 * are final and set once, so a binding keeps the same views for its whole life.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.fameanimation.LoadingAnimationView;
import com.cyvenor.mainme.R;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot; the root is the same
 * ConstraintLayout view that bind received.
 */
public final class FragmentVoiceRecordBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group changes the visibility of the views it references all at once, so
     * setting the visibility of these two fields switches whole sets of views together.
     */
    @NonNull
    public final Group groupVoiceContent;
    @NonNull
    public final Group groupVoicePermission;
    @NonNull
    public final ImageView ivVoiceDialogClose;
    /**
     * Typed as LoadingAnimationView rather than ImageView, so bind casts the found view to that
     * class; a plain ImageView at this ID would throw ClassCastException in bind.
     */
    @NonNull
    public final LoadingAnimationView ivVoiceRecordIcon;
    @NonNull
    public final ImageView ivVoiceRecordStop;
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvPermissionVoice;
    @NonNull
    public final TextView tvPermissionVoiceButton;
    @NonNull
    public final TextView tvPermissionVoiceTip;
    @NonNull
    public final TextView tvVoiceRecordAuditing;
    @NonNull
    public final TextView tvVoiceRecordCancel;
    @NonNull
    public final TextView tvVoiceRecordPublish;
    @NonNull
    public final TextView tvVoiceRecordReaction;
    @NonNull
    public final TextView tvVoiceRecordTimer;
    @NonNull
    public final TextView tvVoiceRecordTimerTip;
    @NonNull
    public final TextView tvVoiceRecordTip;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * arguments are matched by position, and the ten TextView slots share one type, so swapping
     * two of them in the call would still compile but bind the wrong views.
     */
    private FragmentVoiceRecordBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group group, @NonNull Group group2, @NonNull ImageView imageView, @NonNull LoadingAnimationView loadingAnimationView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10) {
        this.rootView = constraintLayout;
        this.groupVoiceContent = group;
        this.groupVoicePermission = group2;
        this.ivVoiceDialogClose = imageView;
        this.ivVoiceRecordIcon = loadingAnimationView;
        this.ivVoiceRecordStop = imageView2;
        this.tvPermissionVoice = textView;
        this.tvPermissionVoiceButton = textView2;
        this.tvPermissionVoiceTip = textView3;
        this.tvVoiceRecordAuditing = textView4;
        this.tvVoiceRecordCancel = textView5;
        this.tvVoiceRecordPublish = textView6;
        this.tvVoiceRecordReaction = textView7;
        this.tvVoiceRecordTimer = textView8;
        this.tvVoiceRecordTimerTip = textView9;
        this.tvVoiceRecordTip = textView10;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and no attaching; with no parent, LayoutInflater ignores the
     * root's layout_ attributes, so the caller must attach the view with suitable params.
     */
    @NonNull
    public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater, so viewGroup only supplies layout params, and z alone
     * decides whether this method adds the view; when z is true viewGroup must be non-null, or
     * addView throws NullPointerException.
     */
    @NonNull
    public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_voice_record, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each child in a fixed order with nested null checks, so it returns only when all
     * fifteen are found. i is set to each ID just before its lookup, so on failure it still holds
     * the missing ID; e.g. if group_voice_content is found but group_voice_permission is not, i
     * ends as R.id.group_voice_permission and the message names it.
     */
    @NonNull
    public static FragmentVoiceRecordBinding bind(@NonNull View view) {
        int i = R.id.group_voice_content;
        Group group = (Group) view.findViewById(R.id.group_voice_content);
        if (group != null) {
            i = R.id.group_voice_permission;
            Group group2 = (Group) view.findViewById(R.id.group_voice_permission);
            if (group2 != null) {
                i = R.id.iv_voice_dialog_close;
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_voice_dialog_close);
                if (imageView != null) {
                    i = R.id.iv_voice_record_icon;
                    LoadingAnimationView loadingAnimationView = (LoadingAnimationView) view.findViewById(R.id.iv_voice_record_icon);
                    if (loadingAnimationView != null) {
                        i = R.id.iv_voice_record_stop;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_voice_record_stop);
                        if (imageView2 != null) {
                            i = R.id.tv_permission_voice;
                            TextView textView = (TextView) view.findViewById(R.id.tv_permission_voice);
                            if (textView != null) {
                                i = R.id.tv_permission_voice_button;
                                TextView textView2 = (TextView) view.findViewById(R.id.tv_permission_voice_button);
                                if (textView2 != null) {
                                    i = R.id.tv_permission_voice_tip;
                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_permission_voice_tip);
                                    if (textView3 != null) {
                                        i = R.id.tv_voice_record_auditing;
                                        TextView textView4 = (TextView) view.findViewById(R.id.tv_voice_record_auditing);
                                        if (textView4 != null) {
                                            i = R.id.tv_voice_record_cancel;
                                            TextView textView5 = (TextView) view.findViewById(R.id.tv_voice_record_cancel);
                                            if (textView5 != null) {
                                                i = R.id.tv_voice_record_publish;
                                                TextView textView6 = (TextView) view.findViewById(R.id.tv_voice_record_publish);
                                                if (textView6 != null) {
                                                    i = R.id.tv_voice_record_reaction;
                                                    TextView textView7 = (TextView) view.findViewById(R.id.tv_voice_record_reaction);
                                                    if (textView7 != null) {
                                                        i = R.id.tv_voice_record_timer;
                                                        TextView textView8 = (TextView) view.findViewById(R.id.tv_voice_record_timer);
                                                        if (textView8 != null) {
                                                            i = R.id.tv_voice_record_timer_tip;
                                                            TextView textView9 = (TextView) view.findViewById(R.id.tv_voice_record_timer_tip);
                                                            if (textView9 != null) {
                                                                i = R.id.tv_voice_record_tip;
                                                                TextView textView10 = (TextView) view.findViewById(R.id.tv_voice_record_tip);
                                                                if (textView10 != null) {
                                                                    // The root itself is cast to ConstraintLayout only
                                                                    // after all lookups succeed; a root of another type
                                                                    // throws ClassCastException here.
                                                                    return new FragmentVoiceRecordBinding((ConstraintLayout) view, group, group2, imageView, loadingAnimationView, imageView2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives i in package:type/entry
        // form, and only the first missing ID is reported even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
