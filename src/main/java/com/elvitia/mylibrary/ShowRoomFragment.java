/*
 * Renders a showroom of exactly MAX_SHOW_COUNT booths for the current user, or read-only for
 * another user when targetUid is set. The view model's "key_data" list goes through showAntiques,
 * which pads or trims it to six entries and lays them out in ShowRoomView. Tapping a booth in
 * one's own room records selectedPosition and opens SelectShowDialog. The chosen item comes back
 * through showAntiqueInfo, which asks the view model to place it, and the "key_put_antique"
 * observer then patches the local list at that slot and redraws. The first load runs once on the
 * first onResume, and reset or refreshAntiques reload later.
 */
package com.elvitia.mylibrary;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.callback.Resettable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.UserData;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.FragmentShowroomBinding;
import com.elvitia.mainme.databinding.ViewItemBinding;
import com.elvitia.mylibrary.dialog.SelectShowDialog;
import com.elvitia.mylibrary.model.AntiqueInfo;
import com.elvitia.mylibrary.model.UserAntiqueInfo;
import com.elvitia.mylibrary.view.ShowRoomView;
import com.elvitia.mylibrary.viewmodel.ShowRoomFragmentViewmodel;
import com.cyvenor.mgfp.beacon.BeaconMessage;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.event.TabActionEvents;
import app.listener.AntiqueInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the AntiqueInfoView passed to SelectShowDialog, so item picks and dismiss requests from
 * the dialog's list come back here.
 */
public class ShowRoomFragment extends BaseFragment<FragmentShowroomBinding> implements AntiqueInfoView, Resettable {

    /**
     * 当前可展示的文物数量，不是指收藏的所有物品的数量
     */
    public static final int MAX_SHOW_COUNT = 6;
    private ShowRoomFragmentViewmodel viewModel;
    private List<AntiqueInfo> antiqueList;
    private SelectShowDialog selectShowDialog;
    /**
     * 用户选中的待展示的收藏物品
     */
    private UserAntiqueInfo selectedAntique;
    /**
     * One-based sort of the last tapped booth, taken from its exhSort. The put observer writes to
     * index selectedPosition - 1, so sort 3 replaces list index 2.
     */
    private int selectedPosition;
    /**
     * Keeps the onResume load to once per fragment instance; later reloads go through
     * refreshAntiques.
     */
    private boolean hasRequested;
    /**
     * Empty or null means the user's own room. Any other value makes booths read-only, and empty
     * booths are hidden rather than prompting to add.
     */
    private String targetUid;

    /**
     * targetUid is also stored in the arguments so onCreate can restore it when the framework
     * recreates the fragment.
     */
    public static ShowRoomFragment newInstance(String targetUid, UserData userData) {
        ShowRoomFragment showRoomFragment = new ShowRoomFragment();
        showRoomFragment.targetUid = targetUid;
        Bundle args = new Bundle();
        args.putString("targetUid", targetUid);
        showRoomFragment.setArguments(args);
        return showRoomFragment;
    }

    @Override
    public FragmentShowroomBinding createBinding() {
        return FragmentShowroomBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
    }


    /**
     * 刷新拉取网络数据
     */
    public void refreshAntiques() {
        // viewModel is set in onCreate, so a refresh requested before then does nothing.
        if (viewModel == null) {
            return;
        }
        viewModel.loadAntiques(getTaskStarter(), targetUid);
    }

    /**
     * 从选择的收藏物品中获取文物的基本信息，并通知服务端上架展厅
     */
    @Override
    public void showAntiqueInfo(UserAntiqueInfo fromOtherInfo) {
        // 对应显示在展厅的某一个文物，选中之后点击放置按钮，通知服务器更新展厅资源
        selectedAntique = fromOtherInfo;
        // Depends on viewModel from onCreate and on selectedPosition from the last booth tap. The
        // collection id is null when ShowCollectFragment cleared it to take an item down.
        viewModel.putAntiqueToCollection(getTaskStarter(), selectedAntique.getCollectionId(), selectedPosition);
        if (selectShowDialog != null) {
            selectShowDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (selectShowDialog != null) {
            selectShowDialog.dismiss();
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        if (isVisible) {
            // 可见时发送切换 tab 资源的事件
            BeaconMessage message = BeaconMessage.obtain(TabActionEvents.class, "ACTION_CHANGE_TAB_RESOURCE");
            message.sticky = true;
            getActivityMessenger(TabActionEvents.class).send(message);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            targetUid = getArguments().getString("targetUid");
        }
        viewModel = getViewModel(ShowRoomFragmentViewmodel.class);
        // The list is kept so the put observer can patch it. showAntiques pads this same list when
        // it has fewer than six entries. If it is null, antiqueList stays null and later put
        // results are ignored.
        viewModel.observeKey(this, "key_data", false, new LiveDataObserver<List<AntiqueInfo>>() {
            @Override
            public void onChanged(@Nullable List<AntiqueInfo> antiqueInfoList) {
                antiqueList = antiqueInfoList;
                showAntiques(antiqueInfoList);
            }
        });

        // 将选择的收藏物品放置到展厅回调
        viewModel.observeKey(this, "key_put_antique", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (selectedAntique == null) {
                    return;
                }
                if (antiqueList == null || antiqueList.isEmpty()) {
                    return;
                }
                // 此回调代表，选中的收藏物品，被放置到了哪个位置，更新到本地的展厅中
                AntiqueInfo antiqueInfo ;
                // An empty id means the slot was emptied. The new placeholder's id is the
                // zero-based index: sort 3 gives id "2" written at index 2.
                if (TextUtils.isEmpty(selectedAntique.getCollectionId())) {
                    antiqueInfo = new AntiqueInfo("" + (selectedPosition - 1));
                    antiqueInfo.setExhSort(selectedPosition);
                    antiqueList.set(selectedPosition - 1, antiqueInfo);
                } else {
                    // Otherwise the slot at index selectedPosition - 1 becomes a new entry copied
                    // from the selected item, with the same sort.
                    antiqueInfo = new AntiqueInfo(selectedAntique.getCollectionId());
                    antiqueInfo.setExhName(selectedAntique.getCollectionName());
                    antiqueInfo.setExhImg(selectedAntique.getCollectionImg());
                    antiqueInfo.setExhSort(selectedPosition);
                    antiqueInfo.setJumpUrl(selectedAntique.getJumpUrl());

                    antiqueList.set(selectedPosition - 1, antiqueInfo);
                }

                // Redraws from the patched list. showAntiques then jumps to selectedAntique's
                // collection id, which is null after an item is taken down.
                showAntiques(antiqueList);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the request, so a second resume never repeats the load even if
        // the first request fails.
        if (!hasRequested) {
            hasRequested = true;
            viewModel.loadAntiques(getTaskStarter(), targetUid);
        }
    }

    private void fillAntiqueItem(ViewItemBinding viewItem, AntiqueInfo antique) {
        // Each call gets a freshly inflated item, so visibility changes here never need to be
        // undone for a later entry.
        if (TextUtils.isEmpty(antique.getExhImg())) {
            if (!TextUtils.isEmpty(targetUid)) {
                // 他人展厅
                viewItem.ivShowAntique.setVisibility(View.INVISIBLE);
                viewItem.tvName.setVisibility(View.GONE);
            }

            viewItem.ivShowAntique.setImageResource(R.drawable.ic_no_show);
            viewItem.tvName.setText(R.string.add_antique);
            viewItem.ivLook.setVisibility(View.GONE);
        } else {
            viewItem.ivLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(antique.getJumpUrl())).navigation();
                }
            });
            viewItem.ivShowAntique.setScaleType(ImageView.ScaleType.MATRIX);
            ImageLoader2.loadBitmap(getContext(), antique.getExhImg(), new ImageLoader2.ResultCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap result) {
                    if (result == null) {
                        return;
                    }

                    // Fits the bitmap in a 139x181 dp card. It only shrinks and never enlarges.
                    // Example at density 3: card 417x543 px, image 834x543 px, scale = min(0.5,
                    // 1.0) = 0.5, giving 417x271.5. Then dx = round(0) = 0 and dy = round(135.75)
                    // = 136, so the y shift is 272.
                    int cardWidth = DensityUtils.dp2px(139f);
                    int cardHeight = DensityUtils.dp2px(181f);
                    int imageWidth = result.getWidth();
                    int imageHeight = result.getHeight();
                    Matrix matrix = new Matrix();

                    float scale;
                    if (imageWidth <= cardWidth && imageHeight <= cardHeight) {
                        scale = 1f;
                    } else {
                        scale = Math.min((float) cardWidth / imageWidth, (float) cardHeight / imageHeight);
                    }

                    // Math.round of a float returns an int, so the centring offsets are whole
                    // pixels before being stored as floats.
                    float dx = Math.round((cardWidth - imageWidth * scale) * 0.5f);
                    float dy = Math.round((cardHeight - imageHeight * scale) * 0.5f);

                    // 为与展厅背景图对齐，设置图片位置的偏移量的时候，dy 需要*2
                    matrix.setScale(scale, scale);
                    // postTranslate after setScale keeps the offsets in view pixels instead of
                    // scaling them with the bitmap.
                    matrix.postTranslate(dx, dy * 2f);
                    viewItem.ivShowAntique.setImageMatrix(matrix);
                    viewItem.ivShowAntique.setImageBitmap(result);
                }

                @Override
                public void onError() {

                }
            });
            viewItem.tvName.setText(antique.getExhName());
        }
    }

    /**
     * Clears and rebuilds every booth view each call, so it is safe to call again after any list
     * change.
     */
    private void showAntiques(List<AntiqueInfo> antiques) {
        binding.viewShowRoom.clearAntiques();

        List<AntiqueInfo> generatedAntiques = antiques;
        if (generatedAntiques == null) {
            // A null list becomes six fresh placeholders with ids "0" through "5".
            generatedAntiques = new ArrayList<>(MAX_SHOW_COUNT);
        }
        final int showCount = generatedAntiques.size();
        if (showCount > MAX_SHOW_COUNT) {
            // subList is a view of the first six entries; any entries beyond them are not
            // displayed.
            generatedAntiques = generatedAntiques.subList(0, MAX_SHOW_COUNT);
        } else if (showCount < MAX_SHOW_COUNT) {
            // 不足 MAX_SHOW_COUNT 个时，需要填补空数据初始化占位
            for (int i = 0; i < MAX_SHOW_COUNT - showCount; i++) {
                generatedAntiques.add(new AntiqueInfo("" + i));
            }
        }
        // The box size comes from the padded count, which is always six here. offsetX is half the
        // box width minus half the 139 dp card width, and it goes with offsetY 0 to gridOffset for
        // every slot.
        Pair<Float, Float> boxSize = ShowRoomView.gridPosition(generatedAntiques.size());
        float offsetX = boxSize.first / 2f - DensityUtils.dp2px(139f) / 2f;
        float offsetY = 0;

        for (int i = 0; i < generatedAntiques.size(); ++i) {
            // Entries without an id take their index, so every booth has an id for the dialog and
            // for jumpTo.
            if (TextUtils.isEmpty(generatedAntiques.get(i).getExhId())) {
                generatedAntiques.get(i).setExhId((i + ""));
            }

            ViewItemBinding viewItem = ViewItemBinding.inflate(getLayoutInflater(), binding.viewShowRoom, false);
            // position is one-based, and gridOffset receives position - 1, which equals i.
            generatedAntiques.get(i).setPosition(i + 1);
            // A placeholder has no sort yet; slot i is booth i + 1.
            if (generatedAntiques.get(i).getExhSort() <= 0) generatedAntiques.get(i).setExhSort(i + 1);
            fillAntiqueItem(viewItem, generatedAntiques.get(i));

            // 第二个展品设为完全不透明
            if (i == 1) {
                viewItem.ivShowAntique.setAlpha(1f);
                viewItem.ivLook.setAlpha(1f);
                viewItem.ivPlatform.setAlpha(1f);
                viewItem.tvName.setAlpha(1f);
            }
            binding.viewShowRoom.addAntique(generatedAntiques.get(i), ShowRoomView.gridOffset(generatedAntiques.get(i).getPosition() - 1, offsetX, offsetY), viewItem.getRoot(), i);
        }

        // The float box size is truncated to whole pixels for the layout params.
        binding.viewShowRoom.getLayoutParams().width = (int) ((float) boxSize.first);
        binding.viewShowRoom.getLayoutParams().height = (int) ((float) boxSize.second);

        binding.viewShowRoom.setOnAntiqueClickListener(new ShowRoomView.OnAntiqueClickListener() {
            @Override
            public void onAntiqueClick(AntiqueInfo antique) {
                // In another user's room taps are ignored, and when requireLogin returns true the
                // dialog is not opened.
                if (!TextUtils.isEmpty(targetUid)) {
                    // 他人展厅不允许如此操作
                    return;
                }

                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }

                // exhSort is set for every slot above, so selectedPosition is at least 1 here. The
                // dialog receives the booth's exhId.
                selectedPosition = antique.getExhSort();
                // 点击某一个文物位置，填充可放置的收藏物品并展示
                selectShowDialog = SelectShowDialog.show(getChildFragmentManager(), ShowRoomFragment.this, antique.getExhId());
            }
        });

        binding.viewShowRoom.setOnAntiqueSelectedListener(new ShowRoomView.OnAntiqueSelectedListener() {
            @Override
            public void onAntiqueSelected(View front) {

            }
        });

        // Jumps to the last selected item's collection id. Before any selection it jumps to the
        // second slot, which always exists because the list was padded to six.
        binding.viewShowRoom.jumpTo(selectedAntique != null ? selectedAntique.getCollectionId() : generatedAntiques.get(1).getExhId());
    }

    @Override
    public void reset() {
        // Reload through the view model; before onCreate this does nothing.
        refreshAntiques();
    }
}
