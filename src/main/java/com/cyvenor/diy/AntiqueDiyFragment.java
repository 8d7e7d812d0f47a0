/*
 * Drives a screen where the user builds an image-generation request from a preview material or an
 * uploaded picture, a style and a text description. onCreate reads the mode, collection id,
 * material source, preset image, style id and prompt from the arguments, then asks the view model
 * for recommendations and registers observers. The "key_recommend" result fills the preview and
 * style grids, "key_img_upload" swaps in the uploaded picture, and "key_create" routes to the
 * generating page. The click handlers pack the selected items into five-slot string arrays and
 * call createImage, while picking an image goes through a permission check, the image picker and
 * onActivityResult.
 */
package com.cyvenor.diy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.feed.FeedImageBean;
import com.cyvenor.diy.adapter.MaterialAdapter;
import com.cyvenor.diy.bean.DiyEditBean;
import com.cyvenor.diy.bean.MaterialDatabean;
import com.cyvenor.diy.viewmodel.AntiqueDiyFragmentViewModel;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.FragmentAntiqueDiyBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.MimeType;

import java.util.List;

import lib.app.base.dialog.LoadingDialogHelper;
import lib.app.base.report.ReportUtils;
import lib.app.base.utils.ClickUtils;
import lib.app.base.utils.DensityUtils;
import lib.app.base.utils.ImageLoader;
import lib.app.base.utils.JumpUrlParser;
import lib.app.base.utils.ToastUtils;
import lib.app.listener.OnItemClickListener;
import lib.app.mvvm.observer.LiveDataObserver;
import lib.app.permission.PermissionManager;
import lib.app.permission.handler.PermissionCallback;
import lib.app.permission.handler.PermissionHandler;
import lib.common.utils.collection.ListUtils;
import lib.picker.media.ImagePicker;
import lib.picker.media.ImagePickerResult;

public class AntiqueDiyFragment extends BaseFragment<FragmentAntiqueDiyBinding> implements OnItemClickListener {
    /**
     * Mode values arrive as the type argument and are forwarded to loadRecommend and createImage.
     * They also choose the input hint, the reporting page name and the views bindClickListeners
     * shows. Mode 3 hides the description box and allows creating with an empty description.
     */
    public static final int MODE_ENTITY = 1;
    public static final int MODE_LINE_DRAFT = 2;
    public static final int MODE_AI_FACE = 3;
    public static final int MODE_IMAGE_SOURCE = 4;

    /**
     * SOURCE_RECOMMEND is the default of materialSource before the arguments are read. onCreate
     * overwrites that field with the argument, which reads as 0 when the key is absent.
     */
    private static final int SOURCE_ARCHIVE = 1;
    private static final int SOURCE_RECOMMEND = 2;

    /**
     * Both factory methods and onCreate share these argument keys, so a value written under one
     * string must be read back under the same string.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_ANTIQUE_ID = "KEY_ANTIQUE_ID";
    private static final String KEY_MATERIAL_SOURCE = "key_material_source";
    private static final String KEY_ANTIQUE_IMAGE_INFO = "key_antique_image_ino";
    private static final String KEY_STYLE_ID = "key_style_id";
    private static final String KEY_PROMPT = "key_prompt";

    private AntiqueDiyFragmentViewModel viewModel;
    private int mode;
    /**
     * Sent with createImage. It is replaced by the collection id of the selected preview item and
     * cleared to an empty string before a new upload.
     */
    private String antiqueId;//当前藏品id
    private int materialSource = SOURCE_RECOMMEND;
    /**
     * Image handed in by the caller. When materialSource is 3 or 4 it is shown in the upload area,
     * and its id, size and URL become the material sent on create.
     */
    private FeedImageBean uploadedImage;

    private MaterialAdapter materialAdapter;
    /**
     * Preview items from the last recommendation. onItemClick and the source link index into this
     * list with selectedIndex, so it must be bound before those views are tapped.
     */
    private List<MaterialDatabean> materialList;
    private int selectedIndex;//选中素材index

    private MaterialAdapter styleAdapter;
    private List<MaterialDatabean> styleList;

    /**
     * Shown while an upload runs. It is dismissed by the upload observer or, failing that, by the
     * 30-second timer in scheduleDismissDialog.
     */
    private Dialog loadingDialog;

    /**
     * styleId picks the pre-selected style in bindStyleImages. Arguments built by newInstance do
     * not carry it, so it reads as 0 there.
     */
    private int styleId;
    /**
     * Pre-fills the description box in initViews. It stays null when the fragment comes from
     * newInstance.
     */
    private String prompt;

    /**
     * Builds a fragment without a preset style or prompt, so onCreate reads styleId as 0 and
     * prompt as null.
     */
    public static AntiqueDiyFragment newInstance(int type, String antiqueId, int materialSource, FeedImageBean feedImageBean) {
        AntiqueDiyFragment fragment = new AntiqueDiyFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_ANTIQUE_ID, antiqueId);
        args.putInt(KEY_MATERIAL_SOURCE, materialSource);
        args.putSerializable(KEY_ANTIQUE_IMAGE_INFO, feedImageBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but it also stores a style id to pre-select and a prompt to pre-fill
     * the description field.
     */
    public static AntiqueDiyFragment newInstanceWithStyle(int type, String antiqueId, int materialSource, FeedImageBean feedImageBean, int styleId, String prompt) {
        AntiqueDiyFragment fragment = new AntiqueDiyFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_ANTIQUE_ID, antiqueId);
        args.putInt(KEY_STYLE_ID, styleId);
        args.putString(KEY_PROMPT, prompt);
        args.putInt(KEY_MATERIAL_SOURCE, materialSource);
        args.putSerializable(KEY_ANTIQUE_IMAGE_INFO, feedImageBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public FragmentAntiqueDiyBinding createBinding() {
        return FragmentAntiqueDiyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getFragmentViewModel(AntiqueDiyFragmentViewModel.class);
        // Without arguments every field keeps its default: mode 0, materialSource
        // SOURCE_RECOMMEND, and a null id, image and prompt.
        if (getArguments() != null) {
            mode = getArguments().getInt(KEY_TYPE);
            antiqueId = getArguments().getString(KEY_ANTIQUE_ID);
            materialSource = getArguments().getInt(KEY_MATERIAL_SOURCE);
            uploadedImage = (FeedImageBean) getArguments().getSerializable(KEY_ANTIQUE_IMAGE_INFO);
            styleId = getArguments().getInt(KEY_STYLE_ID);
            prompt = getArguments().getString(KEY_PROMPT);
        }
        // Uses the mode parsed above, so this call must stay after the argument block.
        viewModel.loadRecommend(getRequestHelper(), mode);
        observeViewModel();
    }

    private void observeViewModel() {
        // Handles each recommendation result, including the reload triggered by the change button.
        viewModel.observe(this, "key_recommend", false, new LiveDataObserver<DiyEditBean>() {
            @Override
            public void onChanged(@Nullable DiyEditBean bean) {
                if (bean == null) return;
                // For source 3 or 4, the caller's image replaces the preview grid. The re-upload,
                // close and change controls are hidden so that image cannot be swapped out, and
                // only styles are bound.
                if (materialSource == MODE_AI_FACE || materialSource == MODE_IMAGE_SOURCE) {
                    //如果是上传图片 处理
                    resetUploadView();
                    binding.reUpload.setVisibility(View.GONE);
                    binding.ivClose.setVisibility(View.GONE);
                    binding.tvChange.setVisibility(View.GONE);
                    binding.tvSelectTitle.setText(AntiqueDiyFragment.this.getString(R.string.diy_pic));
                    if (uploadedImage != null) {
                        ImageLoader.loadImage(AntiqueDiyFragment.this.getContext(), uploadedImage.getUrl(), binding.ivUploadImg);
                    }
                    bindStyleImages(bean);
                    return;
                }

                //只绑定风格
                if (mode != MODE_ENTITY && mode != MODE_LINE_DRAFT) {
                    bindStyleImages(bean);
                    return;
                }

                //预览图和风格
                bindPreImages(bean);
                bindStyleImages(bean);
            }
        });
        //生成图片
        viewModel.observe(this, "key_create", false, new LiveDataObserver<FeedImageBean>() {
            @Override
            public void onChanged(@Nullable FeedImageBean bean) {
                ARouter.getInstance()
                        .build("/collection/diy_generating")
                        .withString("key_id", bean.getId())
                        .withString("key_url", bean.getUrl())
                        .withInt("key_type", mode)
                        .navigation();
            }
        });
        //上传图片
        viewModel.observe(this, "key_img_upload", false, new LiveDataObserver<String>() {
            @Override
            public void onChanged(@Nullable String imgUrl) {
                resetUploadView();
                ImageLoader.loadImage(AntiqueDiyFragment.this.getContext(), imgUrl, binding.ivUploadImg);
                // The source link's visibility before hiding is saved as a Boolean tag, so the
                // close button can restore it later.
                binding.tvFromSource.setTag(binding.tvFromSource.getVisibility() == View.VISIBLE);
                binding.tvFromSource.setVisibility(View.GONE);
                // The dialog may already be gone if the 30-second timer fired first.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fallback for the upload dialog: after 30000 ms it dismisses the dialog if it is still
     * showing, so the dialog closes even when no upload result is observed. Any exception from
     * dismiss is caught and ignored.
     */
    private void scheduleDismissDialog() {
        // The no-argument Handler binds to the calling thread's looper. This method is reached
        // from onActivityResult, which runs on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        }, 30000);
    }

    /**
     * Switches the upload area to show a picked image. The upload frame and image holder become
     * visible, while the upload prompt, preview grid and upload entry are hidden.
     */
    private void resetUploadView() {
        binding.flUpload.setVisibility(View.VISIBLE);
        binding.llUpload.setVisibility(View.GONE);
        binding.rlUploadImg.setVisibility(View.VISIBLE);
        binding.rvMaterial.setVisibility(View.GONE); //支持上传文件时，就不显示预览图列表
        binding.llTvUpload.setVisibility(View.GONE);//支持上传文件时，就不显示"上传文件添加"
    }

    private void bindPreImages(@NonNull DiyEditBean bean) {
        materialList = bean.getPreImage();
        // Previews are shown only when there are more than five. A list of 5 hides the grid, the
        // change button and the source link, while a list of 6 shows them.
        if (materialList == null || materialList.isEmpty() || materialList.size() <= 5) {
            binding.rvMaterial.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.GONE);
            binding.tvFromSource.setVisibility(View.GONE);
            return;
        }
        //预览图
        binding.rvMaterial.setVisibility(View.VISIBLE);
        binding.tvChange.setVisibility(View.VISIBLE);
        // The first item is marked selected so a create without a tap still sends a material.
        // selectedIndex is reset to 0 below to match.
        materialList.get(0).setSelect(true);
        if (materialAdapter == null) {
            materialAdapter = new MaterialAdapter(false, materialList, this);
            binding.rvMaterial.setAdapter(materialAdapter);
        } else {
            materialAdapter.updateItems(materialList);
        }
        //来源出处
        if (!ListUtils.isEmpty(materialList) && materialList.get(0).getCollection() != null) {
            binding.tvFromSource.setText(String.format(getString(R.string.diy_from_source), materialList.get(0).getCollection().getTitle()));
            antiqueId = materialList.get(0).getCollection().getCollectionId();
            binding.tvFromSource.setVisibility(View.VISIBLE);
        } else {
            binding.tvFromSource.setVisibility(View.GONE);
        }
        selectedIndex = 0;
    }

    /**
     * Configures the style grid with three columns and 15 dp below each cell. Only initViews calls
     * it, and each extra call would stack another decoration on the grid.
     */
    private void setupStyleList() {
        //风格
        binding.rvStyle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvStyle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildAdapterPosition(view);
                outRect.bottom = DensityUtils.dp2px(15.0f);
            }
        });
        binding.rvStyle.setNestedScrollingEnabled(false);
        binding.rvStyle.setHasFixedSize(true);
    }

    /**
     * Marks the style whose id equals styleId as selected, falling back to the first. Ids are
     * compared as strings, so styleId 7 against ids "3", "7", "9" selects index 1. With no match,
     * or styleId 0 from newInstance, index 0 is selected. If several ids match, the last one wins.
     */
    private void bindStyleImages(@NonNull DiyEditBean bean) {
        styleList = bean.getStyleImage();
        // A missing or empty list leaves the adapter untouched, and the create handler then sends
        // a null style.
        if (styleList == null || styleList.isEmpty())
            return;
        int index = 0;
        for (int i = 0; i < styleList.size(); i++) {
            if (TextUtils.equals(styleList.get(i).getId(), String.valueOf(styleId))) {
                index = i;
            }
        }
        styleList.get(index).setSelect(true);
        if (styleAdapter == null) {
            // Style items get no item listener; null is passed in its place.
            styleAdapter = new MaterialAdapter(true, styleList, null);
            binding.rvStyle.setAdapter(styleAdapter);
        } else {
            styleAdapter.updateItems(styleList);
        }
    }

    @Override
    public void initViews() {
        // 输入框提示
        if (mode == MODE_ENTITY) {
            // The entity mode gets its own example; every other mode shares the second hint.
            binding.etDraw.setHint("请输入与图片匹配的描述。示例：花瓶， 深蓝色，瓶身上绘有金色的飞鸟，深灰色背景。");
        } else {
            binding.etDraw.setHint("请输入与图片匹配的描述。示例：鸟，钻石般的眼睛，彩虹般的羽毛。");
        }

        //prompt描述
        if(!TextUtils.isEmpty(prompt)) {
            binding.etDraw.setText(prompt);
        }

        bindClickListeners();
        //风格
        setupStyleList();

        //协议勾选
        binding.ivCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                binding.ivCb.setSelected(!v.isSelected());
            }
        });
        ///生成按钮
        binding.tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the agreement box first, then the description text. Mode 3
                // skips the text check because its input is hidden.
                if (ClickUtils.isFastClick()) return;
                if (!binding.ivCb.isSelected()) {
                    Toast.makeText(AntiqueDiyFragment.this.getContext(), getString(R.string.please_agree_protocol), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (binding.etDraw.getText().length() <= 0 && mode != MODE_AI_FACE) {
                    Toast.makeText(AntiqueDiyFragment.this.getContext(), getString(R.string.please_write_draw_desc), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The material stays null when the preview grid is hidden, for example after an
                // upload replaced it.
                String[] material = null;
                if (binding.rvMaterial.getVisibility() == View.VISIBLE && materialList != null && !materialList.isEmpty()) {
                    material = collectSelectedMaterials(materialList);
                }
                //素材来源为3或4时使用传入的图片
                if ((materialSource == MODE_AI_FACE || materialSource == MODE_IMAGE_SOURCE) && uploadedImage != null) {
                    material = new String[]{"", uploadedImage.getId(), String.valueOf(uploadedImage.getW()), String.valueOf(uploadedImage.getH()), uploadedImage.getUrl()};
                }
                String[] style = null;
                if (styleList != null && !styleList.isEmpty()) {
                    style = collectSelectedMaterials(styleList);
                }
                // The button is disabled before the request to block a second submit, and it is
                // handed to createImage together with the collected data.
                binding.tvCreate.setEnabled(false);
                viewModel.createImage(getContext(), getRequestHelper(), mode, antiqueId, materialSource, material, style, binding.etDraw.getText().toString(), binding.tvCreate);
            }
        });

        //协议
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.protocol_diy));
        // Characters 2 to 13 of the protocol text are coloured, bolded and made clickable. These
        // indexes must match that string resource.
        spannableString.setSpan(new ForegroundColorSpan(getColorCompat(com.cyvenor.basecore.R.color.color_80000000)), 2, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan flowerProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick()) return;
                ARouter.getInstance().build("/app/web").withString("web_url", "https://app.example/protocol/sh_AISEC_userules").navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColorCompat(com.cyvenor.basecore.R.color.color_000000));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(flowerProtocolSpan, 2, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvProtocol.setText(spannableString);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onItemClick(int position) {
        selectedIndex = position;
        MaterialDatabean databean = materialList.get(position);
        // An item with no collection hides the link but leaves antiqueId as it was.
        if (databean.getCollection() == null) {
            binding.tvFromSource.setVisibility(View.GONE);
        } else {
            binding.tvFromSource.setVisibility(View.VISIBLE);
            binding.tvFromSource.setText(String.format(getString(R.string.diy_from_source), databean.getCollection().getTitle()));
            antiqueId = databean.getCollection().getCollectionId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportUtils.onPageResume(new ReportParams().add("page", getPageName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // sptime is the time since lastResumeTime in milliseconds. For example, resuming at 1000
        // and pausing at 4500 reports "3500".
        ReportUtils.onPagePause(new ReportParams().add("page", getPageName()).add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
    }

    /**
     * Modes 1 and 2 have their own names. Every other mode, including 0 and 4, reports as the AI
     * face page.
     */
    private String getPageName() {
        if (mode == MODE_ENTITY) {
            return "shubo_artifactEntity";
        } else if (mode == MODE_LINE_DRAFT) {
            return "shubo_artifactLineDraft";
        }
        return "shubo_artifactAiFace";
    }

    /**
     * Wires the re-upload and close controls for every mode, then returns early for mode 3, which
     * uses only the upload area. The preview grid, upload entry, change button and source link are
     * set up for the other modes.
     */
    private void bindClickListeners() {
        //重新上传
        binding.reUpload.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            requestPickPermission();
        });
        //关闭，取消上传 cancel
        binding.ivClose.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            // In mode 3, closing returns to the empty upload prompt. Elsewhere it restores the
            // preview grid and, if it was visible before the upload, the source link.
            if (mode == MODE_AI_FACE) {
                //AI人脸匹
                binding.rlUploadImg.setVisibility(View.GONE);
                binding.llUpload.setVisibility(View.VISIBLE);
            } else {
                //风格
                binding.flUpload.setVisibility(View.GONE);
                binding.rvMaterial.setVisibility(View.VISIBLE);
                binding.llTvUpload.setVisibility(View.VISIBLE);
                // Reads back the Boolean tag that the upload observer stored.
                boolean isFromVisible = (boolean) binding.tvFromSource.getTag();
                if (isFromVisible) {
                    binding.tvFromSource.setVisibility(View.VISIBLE);
                }
            }
            // Clears the uploaded image id held by the view model.
            viewModel.resetImageId();//重置imageId
        });

        if (mode == MODE_AI_FACE) {
            binding.rvMaterial.setVisibility(View.GONE);//支持上传文件时，就不显示预览图列表
            binding.llTvUpload.setVisibility(View.GONE);//支持上传文件时，就不显示"点击上传文件添加"
            binding.flUpload.setVisibility(View.VISIBLE);//初始状态显示上传文件区域
            binding.llUpload.setVisibility(View.VISIBLE);//上传文件区域
            binding.tvChange.setVisibility(View.GONE);//更换
            binding.tvDrawTitle.setVisibility(View.GONE);
            binding.etDraw.setVisibility(View.GONE);
            binding.llUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    requestPickPermission();
                }
            });
            return;
        }

        binding.rvMaterial.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvMaterial.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dp2px(10.0f);
            }
        });
        binding.rvMaterial.setNestedScrollingEnabled(false);
        binding.rvMaterial.setHasFixedSize(true);

        //点击上传文件
        binding.llTvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // Clearing antiqueId means an uploaded picture is sent without a collection id.
                antiqueId = "";//antiqueId要清空
                requestPickPermission();
            }
        });

        //更换
        binding.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // Reloads recommendations. The result comes back through the key_recommend
                // observer, which rebinds both lists.
                viewModel.loadRecommend(getRequestHelper(), mode);
            }
        });
        //来源跳转
        binding.tvFromSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                try {
                    // Builds a route from the selected preview item's jump URL. Any failure here,
                    // such as an item with no collection, is caught and nothing happens.
                    String go = JumpUrlParser.parse(materialList.get(selectedIndex).getCollection().getJumpUrl());
                    ARouter.getInstance().build(go).navigation();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Packs the selected item as item id, image id, width, height and image URL. If several items
     * are selected the last one wins; if none is, all five slots are null.
     */
    private String[] collectSelectedMaterials(List<MaterialDatabean> materialList) {
        String[] material = new String[5];
        for (int i = 0; i < materialList.size(); i++) {
            if (materialList.get(i).isSelect()) {
                //选中
                material[0] = String.valueOf(materialList.get(i).getId());
                material[1] = materialList.get(i).getImage().getId();
                material[2] = String.valueOf(materialList.get(i).getImage().getW());
                material[3] = String.valueOf(materialList.get(i).getImage().getH());
                material[4] = materialList.get(i).getImage().getUrl();
            }
        }
        return material;
    }

    private void requestPickPermission() {
        // API 33 and above use READ_MEDIA_IMAGES with the media strings; older versions use
        // READ_EXTERNAL_STORAGE with the storage strings.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        String title = Build.VERSION.SDK_INT >= 33 ? getString(R.string.permission_media_title) : getString(R.string.permission_storage_title);
        String content = Build.VERSION.SDK_INT >= 33 ? getString(R.string.permission_media_content) : getString(R.string.permission_storage_content);
        String tips = Build.VERSION.SDK_INT >= 33 ? getString(R.string.permission_media_guide) : getString(R.string.permission_storage_guide);
        PermissionHandler permissionHandler = (PermissionHandler) PermissionManager.get(getActivity(), 4);
        // Opens the picker directly when the permission is already held. Otherwise it asks with
        // the tip dialog and opens the picker only on grant.
        if (permissionHandler.hasPermission(getActivity(), permission)) {
            launchImagePicker();
        } else {
            permissionHandler.requestPermission(getActivity(), permission, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean always) {
                    launchImagePicker();
                }

                @Override
                public void onDenied(String permission, boolean reminded, boolean showConfirm) {
                    // The guide toast appears only when the callback reports reminded.
                    if (reminded)
                        ToastUtils.show(tips);
                }
            }, new PermissionTipModel(title, content));
        }
    }

    private void launchImagePicker() {
        // The last argument is the request code that onActivityResult checks for.
        ImagePicker.start(getActivity(), MimeType.ofImage(), 1, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled, and a pick that returns null data does nothing.
        if (requestCode == 2) {
            if(data==null){
                return;
            }
            List<String> list;
            list = ImagePickerResult.obtainResult(data);
            // Only the first picked path is used. The dialog is shown before the upload starts,
            // and the 30-second fallback dismiss is scheduled after it.
            String file = list.get(0);
            if (file != null) {
                loadingDialog = LoadingDialogHelper.show(getContext());
                viewModel.uploadImage(getRequestHelper(), file);
                scheduleDismissDialog();
            }
        }
    }
}
