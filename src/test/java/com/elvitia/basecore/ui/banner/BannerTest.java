package com.elvitia.basecore.ui.banner;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.elvitia.basecore.ui.banner.adapter.BannerImageAdapter;
import com.elvitia.basecore.ui.banner.holder.BannerImageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerTest {

    /**
     * A looping banner holds a copy of the last page before the first and of the first after the
     * last; it opens on the first real page, and a tap on a copy reports the real item and index.
     */
    @Test
    public void loopingBannerReportsDataIndexes() {
        Context context = ApplicationProvider.getApplicationContext();
        Banner<String, BannerImageAdapter<String>> banner = new Banner<>(context);
        BannerImageAdapter<String> adapter = new BannerImageAdapter<String>(Arrays.asList("a", "b", "c")) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
            }
        };
        List<String> taps = new ArrayList<>();
        banner.setAdapter(adapter).setOnBannerListener((data, position) -> taps.add(data + position));

        assertEquals(5, banner.getItemCount());
        assertEquals(1, banner.getCurrentItem());
        assertEquals(0, banner.getCurrentRealItem());

        BannerImageHolder copyOfLast = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(copyOfLast, 0);
        copyOfLast.itemView.performClick();
        BannerImageHolder copyOfFirst = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(copyOfFirst, 4);
        copyOfFirst.itemView.performClick();
        assertEquals(Arrays.asList("c2", "a0"), taps);
    }
}
