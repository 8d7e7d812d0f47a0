/*
 * Supplies a share dialog for interactive videos that lays the share targets out as a two-column
 * grid. onCreateView inflates the layout, refills the inherited item list and wraps it in a
 * ShareItemAdapter whose item taps go to the inherited share handler. The close and dismiss views
 * only notify the inherited listener. showShareDialog builds a fixed ShareInfo and gives MGShare a
 * delegate that creates this dialog.
 */
package com.velrelor.shanhai.interactvideo;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DensityUtils;
import app.share4.ShareDelegate;
import app.text.TextRange;

import com.velrelor.shanhai.R;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;
import com.elvitia.share.view.ShareItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class InteractVideoShareDialog extends BaseShareDialog {

    public View dismissView;
    public View closeView;

    public RecyclerView shareList;
    public GridLayoutManager gridLayoutManager;
    public ImageView shareImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_interact_video_share, null);
        shareList = rootView.findViewById(R.id.rvShareList);
        shareImage = rootView.findViewById(R.id.iv_share_image);
        closeView = rootView.findViewById(R.id.view_close);
        dismissView = rootView.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(this::onDismissClicked);
        closeView.setOnClickListener(this::onCloseClicked);
        // The list is cleared before refilling, so a view recreated on the same instance does not
        // show each target twice.
        topItems.clear();
        fillShareItems();
        // The adapter has to be assigned before bindItemClick runs, because that method attaches
        // the click listener to it.
        topAdapter = new ShareItemAdapter(getActivity(), topItems);
        bindItemClick();
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        shareList.setLayoutManager(gridLayoutManager);

        shareList.setAdapter(topAdapter);
        // The negative bottom offset of 8 dp pulls each following row up, so grid rows sit closer
        // together than the item layout alone would place them.
        int bottomOffset = DensityUtils.dp2px(-8f);
        shareList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = bottomOffset;
            }
        });

        return rootView;
    }


    /**
     * Each tapped item's TextRange is passed unchanged to the inherited onShareItemClicked.
     */
    public final void bindItemClick() {
        topAdapter.setOnItemClickListener(new ShareItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextRange textRange) {
                onShareItemClicked(textRange);
            }
        });
    }

    /**
     * Both the dismiss and close views act only when a listener is set, and closing the dialog is
     * left to that listener.
     */
    private void onDismissClicked(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call builds a new ShareInfo with a fixed list of share type codes, a link, a title and
     * isVertical cleared, and the delegate returns a fresh dialog instance for MGShare to show.
     */
    public static void showShareDialog(Activity tx) {

        ShareInfo shareInfo = MGShare.createShareInfo(null);

        List<Integer> types = new ArrayList<>();
        types.add(0);
        types.add(1);
        types.add(2);
        types.add(3);
        types.add(4);
        types.add(14);
        shareInfo.setTypeList(types);
        shareInfo.url = "https:baidu.com";
        shareInfo.title = "互动剧分享测试";
        shareInfo.isVertical = false;
        MGShare.showShareDialog(tx, shareInfo, 12, new ShareDelegate() {
            @Override
            public BaseShareDialog getDialog() {
                return new InteractVideoShareDialog();
            }
        });
    }
}
