/*
 * Draws a shelf of exactly six exhibit booths from the list that ShowRoomFragmentViewmodel
 * delivers under "key_data", and lets the viewer fill or empty a booth. Tapping a booth, allowed
 * only when userId is empty, records its sort in sortIndex and opens SelectShowDialog. The choice
 * returns through onCollectionSelected, which stores it and passes it with sortIndex to the view
 * model's putAntique. When "key_put_antique" fires, the observer patches the cached antiques list
 * at sortIndex - 1 and redraws the shelf. sortIndex, selectedCollection and antiques carry the
 * state between these steps.
 */
package com.cyvenor.mylibrary;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.login.UserData;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.FragmentShowroomBinding;
import com.cyvenor.mainme.databinding.ViewItemBinding;
import com.cyvenor.mylibrary.dialog.SelectShowDialog;
import com.cyvenor.mylibrary.model.AntiqueInfo;
import com.cyvenor.mylibrary.model.UserAntiqueInfo;
import com.cyvenor.mylibrary.view.ShowRoomView;
import com.cyvenor.mylibrary.viewmodel.ShowRoomFragmentViewmodel;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.intercept.ActionInterceptor;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.DensityUtils;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.JumpUrlParser;
import lib.core.museum.listener.ShowActionListener;
import lib.core.observer.livedata.LiveDataObserver;

public class ShowRoomFragment extends BaseFragment<FragmentShowroomBinding> implements ShowActionListener {
    /**
     * Booth count. renderShelf trims longer lists to this size and pads shorter ones up to it.
     */
    private static final int MAX_COUNT = 6;
    private ShowRoomFragmentViewmodel viewModel;
    private UserAntiqueInfo selectedCollection; //用户选中的收藏
    private SelectShowDialog selectDialog;
    /**
     * 1-based sort of the last tapped booth. The put observer writes to index sortIndex - 1 of
     * antiques.
     */
    private int sortIndex; //排序 选择哪一个
    /**
     * A non-empty userId makes the shelf read-only: booth taps are ignored, and empty booths hide
     * their image and name.
     */
    private String userId;
    private List<AntiqueInfo> antiques;

    public static ShowRoomFragment newInstance(String userId, UserData data) {
        ShowRoomFragment fragment = new ShowRoomFragment();
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the shelf from scratch and normalises the list to MAX_COUNT entries, so index 1,
     * used for the default highlight and focus, always exists. Padding adds to the list passed in,
     * so the cached antiques list itself grows to six entries; the put observer's set at sortIndex
     * - 1 relies on that length. Example: 4 items get 2 padding entries, each entry gets position
     * i + 1, and an empty exhId becomes the index string.
     */
    private void renderShelf(List<AntiqueInfo> infos) {
        binding.viewShowRoom.clear();
        if (infos == null) {
            infos = new ArrayList<>(MAX_COUNT);
        }
        int itemCount = infos.size();
        if (itemCount > MAX_COUNT) {
            infos = infos.subList(0, MAX_COUNT);
        } else if (itemCount < MAX_COUNT) { //数量不够填充为count个可选择的位置
            for (int i = 0; i < MAX_COUNT - itemCount; i++) {
                infos.add(new AntiqueInfo(String.valueOf(i)));
            }
        }
        Pair<Float, Float> sizePair = ShowRoomView.getContentSize(infos.size());
        // Left offset that centres a 139dp booth within the content width that getContentSize
        // returns. getSlotPosition derives each slot's position from it.
        float startX = sizePair.first / 2 - DensityUtils.dp2px(139) / 2.0f;
        for (int i = 0; i < infos.size(); i++) {
            if (TextUtils.isEmpty(infos.get(i).getExhId())) {
                infos.get(i).setExhId(String.valueOf(i));
            }
            ViewItemBinding itemBinding = ViewItemBinding.inflate(getLayoutInflater(), binding.viewShowRoom, false);
            AntiqueInfo info = infos.get(i);
            info.setPosition(i + 1);
            // A placeholder has no sort yet; slot i is booth i + 1.
            if (info.getExhSort() <= 0) info.setExhSort(i + 1);
            initExhibit(itemBinding, infos.get(i));
            if (i == 1) { //默认选中第二个
                itemBinding.ivShowAntique.setAlpha(1.0f);
                itemBinding.ivLook.setAlpha(1.0f);
                itemBinding.ivPlatform.setAlpha(1.0f);
                itemBinding.tvName.setAlpha(1.0f);
            }
            binding.viewShowRoom.addAntique(infos.get(i), ShowRoomView.getSlotPosition(infos.get(i).getPosition() - 1, startX, 0), itemBinding.getRoot(), i);
        }
        // The view is sized to the content size so that every slot fits.
        binding.viewShowRoom.getLayoutParams().width = sizePair.first.intValue();
        binding.viewShowRoom.getLayoutParams().height = sizePair.second.intValue();
        binding.viewShowRoom.setOnAntiqueClickListener(new ShowRoomView.OnAntiqueClickListener() {
            @Override
            public void onAntiqueClicked(AntiqueInfo info) {
                // Booth taps do nothing when userId is non-empty.
                if (!TextUtils.isEmpty(userId)) {
                    return;
                }
                if (ActionInterceptor.getInstance().intercept("1")) { //被拦截时不弹出选择框
                    return;
                }
                // The booth's sort is kept for onCollectionSelected and the put observer, and the
                // booth's exhId is passed to the dialog.
                sortIndex = info.getExhSort();
                selectDialog = SelectShowDialog.showDialog(getChildFragmentManager(), ShowRoomFragment.this, info.getExhId());
            }
        });
        binding.viewShowRoom.setOnAntiqueSelectedListener(new ShowRoomView.OnAntiqueSelectedListener() {
            @Override
            public void onAntiqueSelected(View view) {

            }
        });
        // Focus goes to the picked collection's id if there is one, otherwise to the second
        // booth's exhId.
        binding.viewShowRoom.focusOn(selectedCollection != null ? selectedCollection.getCollectionId() : infos.get(1).getExhId());
    }

    /**
     * Configures one booth. An entry with no image becomes an add prompt with no look button, made
     * invisible when userId is set. Otherwise the booth gets a look button, a name and an image
     * loaded asynchronously.
     */
    private void initExhibit(ViewItemBinding binding, AntiqueInfo info) {
        if (TextUtils.isEmpty(info.getExhImg())) {
            if (!TextUtils.isEmpty(userId)) {
                binding.ivShowAntique.setVisibility(View.INVISIBLE);
                binding.tvName.setVisibility(View.GONE);
            }
            binding.ivShowAntique.setImageResource(R.drawable.ic_no_show);
            binding.tvName.setText(R.string.add_antique);
            binding.ivLook.setVisibility(View.GONE);
        } else {
            binding.ivLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build(JumpUrlParser.parse(info.getJumpUrl())).navigation();
                }
            });
            // MATRIX scale type lets the matrix built in onSuccess control placement.
            binding.ivShowAntique.setScaleType(ImageView.ScaleType.MATRIX);
            ImageLoader.loadBitmap(getContext(), info.getExhImg(), new ImageLoader.ImageLoadCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap obj) {
                    if (obj == null) {
                        return;
                    }
                    int vw = DensityUtils.dp2px(139); //图片显示区域的宽度
                    int vh = DensityUtils.dp2px(181); //图片显示区域的高度
                    int bw = obj.getWidth(); //原图宽度
                    int bh = obj.getHeight(); //原图高度

                    float ratioX = 1.0f;
                    float ratioY = 1.0f;

                    Matrix matrix = new Matrix();

                    // Only an image larger than the 139x181dp area in either dimension is shrunk.
                    // It is scaled by the smaller ratio, so its aspect is kept. Smaller images
                    // stay at scale 1.
                    if (!(bw <= vw && bh <= vh)) {
                        ratioX = vw / (float) bw;
                        ratioY = vh / (float) bh;

                        ratioX = ratioY = Math.min(ratioX, ratioY);  //等比缩小到显示区域内
                    }

                    // dx centres the image horizontally. The translation uses dy twice, moving the
                    // image down by the whole free height, so it rests on the bottom edge. Example
                    // with vw 278 and vh 362: a 556x362 bitmap scales by 0.5 to 278x181, giving dx
                    // 0 and dy 91; it moves down 182, so its bottom sits at 363.
                    float dx = Math.round((vw - ratioX * bw) * 0.5f);
                    float dy = Math.round((vh - ratioY * bh) * 0.5f);

                    matrix.setScale(ratioX, ratioY);
                    matrix.postTranslate(dx, dy * 2);

                    binding.ivShowAntique.setImageMatrix(matrix);
                    binding.ivShowAntique.setImageBitmap(obj);
                }

                // A failed load leaves the booth's image as it was.
                @Override
                public void onError() {
                }
            });
            binding.tvName.setText(info.getExhName());
        }
    }


    /**
     * Stores the pick for the put observer and passes its collectionId, which may be empty, with
     * sortIndex to putAntique, then closes the dialog.
     */
    @Override
    public void onCollectionSelected(UserAntiqueInfo choice) {
        selectedCollection = choice;
        viewModel.putAntique(getRequestHelper(), choice.getCollectionId(), sortIndex);
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }

    /**
     * renderShelf runs from the key_data observer registered in onCreate, not from here.
     */
    @Override
    public void initViews() {
        viewModel.loadShowRoom(getRequestHelper(), userId);
    }

    @Override
    public FragmentShowroomBinding createBinding() {
        return FragmentShowroomBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        viewModel = getFragmentViewModel(ShowRoomFragmentViewmodel.class);
        viewModel.observe(this, "key_data", false, new LiveDataObserver<List<AntiqueInfo>>() {
            @Override
            public void onChanged(@Nullable List<AntiqueInfo> infos) {
                antiques = infos;
                renderShelf(infos);
            }
        });

        viewModel.observe(this, "key_put_antique", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // With no selection or no cached list there is nothing to patch.
                if (selectedCollection == null) {
                    return;
                }
                if (antiques == null || antiques.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(selectedCollection.getCollectionId())) { //选择取消展示
                    // Example: a removal at sortIndex 3 replaces antiques[2] with a new entry
                    // whose sort is 3 and whose image is not set here, so renderShelf draws an
                    // empty booth.
                    AntiqueInfo info = new AntiqueInfo(String.valueOf(sortIndex - 1));
                    info.setExhSort(sortIndex);
                    antiques.set(sortIndex - 1, info);
                } else {
                    // The entry is built locally from the selection, so the booth updates without
                    // reloading the whole room.
                    AntiqueInfo info = new AntiqueInfo(selectedCollection.getCollectionId());
                    info.setExhName(selectedCollection.getCollectionName());
                    info.setExhImg(selectedCollection.getCollectionImg());
                    info.setExhSort(sortIndex);
                    info.setJumpUrl(selectedCollection.getJumpUrl());
                    antiques.set(sortIndex - 1, info);
                }
                renderShelf(antiques);
            }
        });
    }

    /**
     * Reloads with an empty userId rather than the stored one. It does nothing until onCreate has
     * created the view model.
     */
    public void resetShowRoom() {
        if (viewModel == null) {
            return;
        }
        viewModel.loadShowRoom(getRequestHelper(), "");
    }

    /**
     * Closes the selection dialog if one was opened; the fragment itself stays.
     */
    @Override
    public void dismiss() {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }
}
