/*
 * View binding for the feed base layout: a ConstraintLayout root holding a close icon, a top
 * navigation row, a title, and a ViewPager2 inside a SmartRefreshLayout. inflate creates the view
 * tree and hands it to bind. bind looks up each required child by id in a fixed order and builds
 * the binding only when all of them are found.
 */
package com.elvitia.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.feedbase.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLayoutFeedBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout flContainer;
    @NonNull
    public final ImageView ivFeedClose;
    @NonNull
    public final LinearLayout llContainerTopNavigation;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SmartRefreshLayout srlPagerCornucopia;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager2 viewPagerCornucopia;

    private FragmentLayoutFeedBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout flContainer, @NonNull ImageView ivFeedClose, @NonNull LinearLayout llContainerTopNavigation, @NonNull SmartRefreshLayout srlPagerCornucopia, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPagerCornucopia) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivFeedClose = ivFeedClose;
        this.llContainerTopNavigation = llContainerTopNavigation;
        this.srlPagerCornucopia = srlPagerCornucopia;
        this.tvTitle = tvTitle;
        this.viewPagerCornucopia = viewPagerCornucopia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLayoutFeedBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLayoutFeedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches through the inflater; the root is added to parent by hand, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_layout_feed_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLayoutFeedBaseBinding bind(@NonNull View rootView) {
        // The root is cast directly, and only its children are looked up by id.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        String missingId;
        // i always holds the id being checked, so a failed lookup falls through with the id of the
        // first missing view. For example, if only the title is missing, i is R.id.tv_title and
        // the exception names that resource.
        int i = R.id.iv_feed_close;
        ImageView ivFeedClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivFeedClose != null) {
            i = R.id.ll_container_top_navigation;
            LinearLayout llContainerTopNavigation = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (llContainerTopNavigation != null) {
                i = R.id.srl_pager_cornucopia;
                SmartRefreshLayout srlPagerCornucopia = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                if (srlPagerCornucopia != null) {
                    i = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvTitle != null) {
                        i = R.id.view_pager_cornucopia;
                        ViewPager2 viewPagerCornucopia = (ViewPager2) ViewBindings.findChildViewById(rootView, i);
                        if (viewPagerCornucopia != null) {
                            // The root is passed twice, once as rootView and once as flContainer.
                            return new FragmentLayoutFeedBaseBinding(constraintLayout, constraintLayout, ivFeedClose, llContainerTopNavigation, srlPagerCornucopia, tvTitle, viewPagerCornucopia);
                        }
                    }
                }
            }
        }
        // Turns the missing id into its resource name for the exception message.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
