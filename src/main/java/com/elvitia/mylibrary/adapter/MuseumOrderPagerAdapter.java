/*
 * Backs a tabbed pager of museum order pages, where the fragment and the address label at the same
 * position form one page. Both lists are copied at construction, so later changes to the caller's
 * lists don't reach the pager. Labels of type 1 get a small location icon drawn before their name
 * in the tab title.
 */
package com.elvitia.mylibrary.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elvitia.basecore.model.ChannelMuseumOrderBean;
import com.elvitia.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;

public class MuseumOrderPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<ChannelMuseumOrderBean.AddrLabelBean> labels;
    public ArrayList<Fragment> fragments;

    public MuseumOrderPagerAdapter(List<ChannelMuseumOrderBean.AddrLabelBean> labels, ArrayList<Fragment> fragments, FragmentManager fm) {
        // Only the visible page's fragment is moved to the resumed state; the other pages stay at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.labels = new ArrayList<>();
        this.labels.addAll(labels);
        this.fragments = new ArrayList<>();
        this.fragments.addAll(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ChannelMuseumOrderBean.AddrLabelBean bean = labels.get(position);
        if (bean.labelType == 1) {
            Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ic_museum_order_location);
            if (drawable != null) {
                // The icon is drawn at 80% of its natural size, truncated to whole pixels: a 40 by
                // 40 px drawable becomes 32 by 32.
                int w = (int) (drawable.getIntrinsicWidth() * 0.8);
                int h = (int) (drawable.getIntrinsicHeight() * 0.8);
                drawable.setBounds(0, 0, w,  h);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The space is a placeholder character, and the image span then covers it over the
                // range 0 to 1.
                spannableStringBuilder.append(" ");
                ImageSpan imageSpan;
                // Centre alignment for image spans exists only from API 29 (Q), so older versions
                // fall back to baseline alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
                } else {
                    imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                }
                spannableStringBuilder.setSpan(imageSpan,
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(bean.labelName);
                return spannableStringBuilder;
            }
        }
        // Reached for other label types, and also when the icon cannot be loaded.
        return bean.labelName;
    }

    @Override
    public int getCount() {
        // The page count follows the fragments, so labels needs at least as many entries for
        // getPageTitle to work.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Does not call super, so page fragments are never removed
    }
}
