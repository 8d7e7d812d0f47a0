/*
 * Gathers the inputs for a generation request and submits them through the view model: a source
 * image (picked from a recommended material grid, passed in as feedImage, or uploaded from the
 * gallery), a text prompt, and a style (picked from a recommended grid or typed as custom text).
 * onCreate unpacks the arguments, starts the recommendation fetch and registers observers, and
 * initView then wires the listeners; which views show depends on type and materialSource. Three
 * view-model keys feed back into the page: recommendations fill the grids, a successful create
 * routes to the generating screen, and an upload path swaps the grid for a preview. The current
 * choice lives in the MaterialDatabean select flags, selectedPosition and antiqueId, which the
 * create button reads back at submit time.
 */
package com.elvitia.diy;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import permission.PermissionCallback;
import permission.PermissionChecker2;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.common.ToastUtils;
import app.clicks.DoubleClickUtil;
import app.device5.ServiceFactory;
import app.dialog.success.OnItemClickListener;
import app.ui2.LoadingDialogs;
import app.util.CollectionUtils;

import analytics.EventTracker;
import analytics.HttpReporter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.FeedImageBean;
import com.elvitia.diy.adapter.MaterialAdapter;
import com.elvitia.diy.bean.DiyEditBean;
import com.elvitia.diy.bean.MaterialDatabean;
import com.elvitia.diy.viewmodel.AntiqueDiyFragmentViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentAntiqueDiyBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.PictureSelectUtil;

import java.util.List;

/**
 * Fragment for creating an AI artwork from a material or uploaded image, a prompt and a style.
 */
public class AntiqueDiyFragment extends BaseFragment<FragmentAntiqueDiyBinding> implements OnItemClickListener {
    /**
     * Bundle keys written by both factories and read back in onCreate; CREATE_CHANNEL_KEY and
     * TYPE_KEY are also reused as extra names when routing to the generating screen.
     */
    public static final String TYPE_KEY = "key_type";
    public static final String ANTIQUE_ID_KEY = "KEY_ANTIQUE_ID";
    public static final String MATERIAL_SOURCE_KEY = "key_material_source";
    public static final String ANTIQUE_IMAGE_KEY = "key_antique_image_ino";
    public static final String STYLE_ID_KEY = "key_style_id";
    public static final String PROMPT_KEY = "key_prompt";
    public static final String CREATE_CHANNEL_KEY = "createChannel";
    public static final String BUSINESS_ID_KEY = "businessId";
    public static final String NEED_REPORT_KEY = "isNeedReport";
    public static final String SUPPORT_CUSTOM_STYLE_KEY = "supportCustomStyle";
    public static final String CUSTOM_STYLE_TEXT_KEY = "customStyleText";

    /**
     * Values for materialSource. SOURCE_ANTIQUE_IMAGE and SOURCE_SELECT both make the page show
     * feedImage in place of the material grid and submit it as the pre-image; any other value uses
     * the recommended grid.
     */
    public static final int SOURCE_ENTITY = 1;
    public static final int SOURCE_LINE_DRAFT = 2;
    public static final int SOURCE_ANTIQUE_IMAGE = 3;
    public static final int SOURCE_SELECT = 4;

    /**
     * Values for type. TYPE_DRAW and TYPE_LINE show the recommended material grid and pick the
     * page name. The literal 3 used elsewhere selects an upload-only layout with the prompt
     * hidden, and any other value falls back to the style-only branch.
     */
    public static final int TYPE_DRAW = 1;
    public static final int TYPE_LINE = 2;

    /**
     * Copies of the arguments. antiqueId is later overwritten by material selection in
     * bindPreImages and onItemClick, and it is cleared before a gallery pick.
     */
    public int type;
    public String antiqueId;
    public FeedImageBean feedImage;
    /**
     * The SOURCE_LINE_DRAFT default survives only when there are no arguments; with arguments,
     * onCreate's getInt replaces it, giving 0 if the key is absent.
     */
    public int materialSource = SOURCE_LINE_DRAFT;
    public int styleId;
    public String prompt;
    public int createChannel;
    public String businessId;
    public boolean isNeedReport;
    public boolean supportCustomStyle;
    public String customStyleText;

    public MaterialAdapter styleAdapter;
    public MaterialAdapter preImageAdapter;
    /**
     * The lists from the latest recommendation response. Each item's select flag marks the current
     * choice, and selectedPosition indexes preImages for the source-label tap.
     */
    public List<MaterialDatabean> preImages;
    public List<MaterialDatabean> styleImages;
    public int selectedPosition; // currently-selected material index

    public AntiqueDiyFragmentViewModel viewModel;
    /**
     * Shown while an upload runs; dismissed by the upload observer or, as a fallback, 30 seconds
     * later.
     */
    public Dialog loadingDialog;

    /**
     * Packs all eleven parameters into the arguments Bundle so they survive fragment recreation.
     * feedImage goes in through putSerializable, so FeedImageBean has to be Serializable.
     */
    public static AntiqueDiyFragment newInstance(int type, String antiqueId, int materialSource,
                                                 FeedImageBean feedImage, int styleId, String prompt,
                                                 int createChannel, String businessId,
                                                 boolean isNeedReport, boolean supportCustomStyle,
                                                 String customStyleText) {
        AntiqueDiyFragment fragment = new AntiqueDiyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(ANTIQUE_ID_KEY, antiqueId);
        bundle.putInt(STYLE_ID_KEY, styleId);
        bundle.putString(PROMPT_KEY, prompt);
        bundle.putInt(MATERIAL_SOURCE_KEY, materialSource);
        bundle.putSerializable(ANTIQUE_IMAGE_KEY, feedImage);
        bundle.putInt(CREATE_CHANNEL_KEY, createChannel);
        bundle.putString(BUSINESS_ID_KEY, businessId);
        bundle.putBoolean(NEED_REPORT_KEY, isNeedReport);
        bundle.putBoolean(SUPPORT_CUSTOM_STYLE_KEY, supportCustomStyle);
        bundle.putString(CUSTOM_STYLE_TEXT_KEY, customStyleText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Same as newInstance, without style id, prompt and custom style text. */
    public static AntiqueDiyFragment newInstanceNoStyle(int type, String antiqueId, int materialSource,
                                                        FeedImageBean feedImage, int createChannel,
                                                        String businessId, boolean isNeedReport,
                                                        boolean supportCustomStyle) {
        // Keys left out here read back in onCreate as 0 for styleId and null for prompt and
        // customStyleText. As a result, bindStyleImages preselects index 0 unless some style id is
        // "0", and the prompt field starts empty.
        AntiqueDiyFragment fragment = new AntiqueDiyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(ANTIQUE_ID_KEY, antiqueId);
        bundle.putInt(MATERIAL_SOURCE_KEY, materialSource);
        bundle.putSerializable(ANTIQUE_IMAGE_KEY, feedImage);
        bundle.putInt(CREATE_CHANNEL_KEY, createChannel);
        bundle.putString(BUSINESS_ID_KEY, businessId);
        bundle.putBoolean(NEED_REPORT_KEY, isNeedReport);
        bundle.putBoolean(SUPPORT_CUSTOM_STYLE_KEY, supportCustomStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be read before fetchRecommendations, because the request is keyed on
        // type; with no arguments, type stays 0.
        viewModel = getViewModel(AntiqueDiyFragmentViewModel.class);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE_KEY);
            antiqueId = getArguments().getString(ANTIQUE_ID_KEY);
            materialSource = getArguments().getInt(MATERIAL_SOURCE_KEY);
            feedImage = (FeedImageBean) getArguments().getSerializable(ANTIQUE_IMAGE_KEY);
            styleId = getArguments().getInt(STYLE_ID_KEY);
            prompt = getArguments().getString(PROMPT_KEY);
            createChannel = getArguments().getInt(CREATE_CHANNEL_KEY);
            businessId = getArguments().getString(BUSINESS_ID_KEY);
            isNeedReport = getArguments().getBoolean(NEED_REPORT_KEY);
            supportCustomStyle = getArguments().getBoolean(SUPPORT_CUSTOM_STYLE_KEY);
            customStyleText = getArguments().getString(CUSTOM_STYLE_TEXT_KEY);
        }
        viewModel.fetchRecommendations(getTaskStarter(), type);
        // The observers are registered right after the fetch starts, in the same onCreate call, so
        // the recommendation result has a listener when it is posted.
        observeData();
    }

    /**
     * Each observer listens on a string key the view model posts to, with this fragment passed as
     * the owner; the keys are key_recommend, key_create and key_img_upload.
     */
    public final void observeData() {
        // material + style recommendations from one response
        viewModel.observeKey(this, "key_recommend", false,
                new LiveDataObserver<DiyEditBean>() {
                    @Override
                    public void onChanged(@Nullable DiyEditBean diyEditParams) {
                        // A null result leaves the grids as they are.
                        if (diyEditParams == null) {
                            return;
                        }
                        // materialSource is tested before type, so a passed-in image overrides the
                        // grid even for TYPE_DRAW or TYPE_LINE. Hiding reUpload, ivClose and
                        // tvChange keeps that image from being replaced, cleared or refetched
                        // away.
                        if (materialSource == SOURCE_ANTIQUE_IMAGE || materialSource == SOURCE_SELECT) {
                            // a passed-in antique image is shown instead of the material list
                            showUploadImage();
                            binding.reUpload.setVisibility(View.GONE);
                            binding.ivClose.setVisibility(View.GONE);
                            binding.tvChange.setVisibility(View.GONE);
                            binding.tvSelectTitle.setText(getString(R.string.diy_pic));
                            if (feedImage != null) {
                                ImageLoader2.loadUrlDefault(getContext(), feedImage.getUrl(), binding.ivUploadImg);
                            }
                            // Only the style grid is bound here; preImages stays null, so the
                            // create handler's grid branch is skipped and the feedImage array is
                            // sent instead.
                            bindStyleImages(diyEditParams);
                        } else if (type == TYPE_DRAW || type == TYPE_LINE) {
                            // materials + style
                            bindPreImages(diyEditParams);
                            bindStyleImages(diyEditParams);
                        } else {
                            // other types: style only
                            bindStyleImages(diyEditParams);
                        }
                    }
                });

        // create success -> navigate to generating view
        viewModel.observeKey(this, "key_create", false,
                new LiveDataObserver<FeedImageBean>() {
                    @Override
                    public void onChanged(@Nullable FeedImageBean bean) {
                        // The generating screen gets the new item's id and url from the returned
                        // bean, plus the channel and type this page was opened with.
                        ARouter.getInstance().build("/collection/diy_generating")
                                .withString("key_id", bean.getId())
                                .withString("key_url", bean.getUrl())
                                .withInt(CREATE_CHANNEL_KEY, createChannel)
                                .withInt(TYPE_KEY, type)
                                .navigation();
                    }
                });

        viewModel.observeKey(this, "key_img_upload", false,
                new LiveDataObserver<String>() {
                    @Override
                    public void onChanged(@Nullable String path) {
                        // path is the value the view model posts once uploadImage finishes; the
                        // preview replaces the material grid.
                        showUploadImage();
                        ImageLoader2.loadUrlDefault(getContext(), path, binding.ivUploadImg);
                        // The label's visibility is saved in its tag before it is hidden, so
                        // ivClose can restore it. For example, if the label was visible, the tag
                        // is true, and closing the preview shows the label again.
                        binding.tvFromSource.setTag(binding.tvFromSource.getVisibility() == View.VISIBLE);
                        binding.tvFromSource.setVisibility(View.GONE);
                        // This dismiss normally ends the loading dialog; dismissLoadingDelayed
                        // only covers uploads that never report back.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Forwards the view model's recorded HTTP trace and response under this page's name. It does
     * nothing if called before onCreate has set viewModel.
     */
    public final void reportPageExpose() {
        if (viewModel == null) {
            return;
        }
        HttpReporter.reportHttpError(getPageName(), "", viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    /** Shows the uploaded image area and hides the material list. */
    public final void showUploadImage() {
        // Switches to the preview layout: the upload container becomes visible, the empty upload
        // prompt (llUpload) and the material grid with its upload entry are hidden, and the image
        // frame is shown.
        binding.flUpload.setVisibility(View.VISIBLE);
        binding.llUpload.setVisibility(View.GONE);
        binding.rlUploadImg.setVisibility(View.VISIBLE);
        binding.rvMaterial.setVisibility(View.GONE);
        binding.llTvUpload.setVisibility(View.GONE);
    }

    @Override
    public FragmentAntiqueDiyBinding createBinding() {
        return FragmentAntiqueDiyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // TYPE_DRAW gets its own example hint; every other type gets the second one.
        if (type == TYPE_DRAW) {
            binding.etDraw.setHint("请输入与图片匹配的描述。示例：花瓶， 深蓝色，瓶身上绘有金色的飞鸟，深灰色背景。");
        } else {
            binding.etDraw.setHint("请输入与图片匹配的描述。示例：鸟，钻石般的眼睛，彩虹般的羽毛。");
        }
        // The counter is set by hand because the etDraw TextWatcher is added further down, after
        // this setText, so it does not fire for the prefilled prompt.
        if (!TextUtils.isEmpty(prompt)) {
            binding.etDraw.setText(prompt);
            binding.tvDrawTextLimit.setText(String.format(getString(R.string.kaca_edit_name_length), prompt.length(), 200));
        }
        // initListeners runs first because it sets the grid and upload visibility for the current
        // type; initStyleList then sets up the style row.
        initListeners();
        initStyleList();

        // protocol agreement toggle
        binding.ivCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The agreement state is kept only as ivCb's selected flag, which the create
                // handler checks before anything else.
                binding.ivCb.setSelected(!v.isSelected());
            }
        });

        // validate input, then submit the generation request
        binding.tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Checks run in order: agreement first, then a non-empty prompt (skipped for type
                // 3, whose prompt field is hidden), then non-empty custom style text when the
                // custom tab is active. The first failing check shows its toast and stops.
                if (!binding.ivCb.isSelected()) {
                    Toast.makeText(getContext(), getString(R.string.please_agree_protocol), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (binding.etDraw.getText().length() <= 0 && type != 3) {
                    Toast.makeText(getContext(), getString(R.string.please_write_draw_desc), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (supportCustomStyle && binding.tvStyleCustom.isSelected() && binding.etStyle.getText().length() <= 0) {
                    Toast.makeText(getContext(), getString(R.string.please_write_style_desc), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The pre-image is taken from the grid only while the grid is visible. After an
                // upload preview replaces the grid, preImage stays null.
                String[] preImage = null;
                if (binding.rvMaterial.getVisibility() == View.VISIBLE && preImages != null && !preImages.isEmpty()) {
                    preImage = getSelectedMaterialInfo(preImages);
                }
                // a passed-in antique image replaces the selected material
                if ((materialSource == SOURCE_ANTIQUE_IMAGE || materialSource == SOURCE_SELECT) && feedImage != null) {
                    preImage = new String[]{"", feedImage.getId(), String.valueOf(feedImage.getW()),
                            String.valueOf(feedImage.getH()), feedImage.getUrl()};
                }
                String[] style = null; // style; null = no style
                // With custom styles supported, a style array is sent only when the hot tab is
                // selected; the custom tab sends a null style and relies on the etStyle text.
                // Without support, the grid choice is always sent. The etStyle text is passed in
                // both cases.
                if (supportCustomStyle) {
                    if (binding.tvStyleHot.isSelected() && styleImages != null && !styleImages.isEmpty()) {
                        style = getSelectedMaterialInfo(styleImages);
                    }
                } else if (styleImages != null && !styleImages.isEmpty()) {
                    style = getSelectedMaterialInfo(styleImages);
                }
                // The button is disabled before submitting to block repeat taps, and tvCreate
                // itself is handed to submitGeneration.
                binding.tvCreate.setEnabled(false);
                viewModel.submitGeneration(getContext(), getTaskStarter(), type, antiqueId, materialSource, preImage, style,
                        binding.etDraw.getText().toString(), binding.tvCreate, createChannel, businessId, binding.etStyle.getText().toString());
            }
        });

        // Characters 2 to 14 of protocol_diy get the color, bold and click spans. These fixed
        // offsets must fit every localized version of the string, because setSpan throws if 14 is
        // past the end.
        SpannableStringBuilder span = new SpannableStringBuilder(getString(R.string.protocol_diy));
        span.setSpan(new ForegroundColorSpan(getColorCompat(com.elvitia.basecore.R.color.color_80000000)), 2, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 2, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Tapping the linked phrase routes through ARouter to the in-app web page with the
                // rules document's address.
                ARouter.getInstance().build("/app/web").withString("web_url", "https://docs.example/protocol/sh_AISEC_userules").navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColorCompat(com.elvitia.basecore.R.color.color_ff04cbcd));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);
            }
        }, 2, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvProtocol.setText(span);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        // live char-count counters
        binding.etDraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvDrawTextLimit.setText(String.format(getString(R.string.kaca_edit_name_length), s.length(), 200));
            }
        });

        binding.etStyle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvStyleTextLimit.setText(String.format(getString(R.string.kaca_edit_name_length), s.length(), 20));
            }
        });

        // style hot / custom toggle
        binding.tvStyleHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                binding.rvStyle.setVisibility(View.VISIBLE);
                binding.etStyle.setVisibility(View.GONE);
                binding.tvStyleTextLimit.setVisibility(View.GONE);
                binding.tvStyleCustom.setSelected(false);
                binding.tvStyleHot.setSelected(true);
            }
        });
        binding.tvStyleCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                binding.rvStyle.setVisibility(View.GONE);
                binding.etStyle.setVisibility(View.VISIBLE);
                binding.tvStyleTextLimit.setVisibility(View.VISIBLE);
                binding.tvStyleCustom.setSelected(true);
                binding.tvStyleHot.setSelected(false);
            }
        });
    }

    /**
     * Lays out styles in three columns with a 15dp bottom gap per item. It also opens the custom
     * tab when customStyleText was supplied.
     */
    public final void initStyleList() {
        binding.rvStyle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvStyle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildAdapterPosition(view);
                outRect.bottom = DensityUtils.dp2px(15.0F);
            }
        });
        binding.rvStyle.setNestedScrollingEnabled(false);
        binding.rvStyle.setHasFixedSize(true);
        // The hot/custom tab row appears only when custom styles are supported. Without support,
        // neither tab is selected and the grid stays in use.
        binding.llStyleCustom.setVisibility(supportCustomStyle ? View.VISIBLE : View.GONE);

        if (supportCustomStyle) {
            if (!TextUtils.isEmpty(customStyleText)) {
                binding.tvStyleHot.setSelected(false);
                binding.tvStyleCustom.setSelected(true);
                binding.rvStyle.setVisibility(View.GONE);
                binding.etStyle.setVisibility(View.VISIBLE);
                binding.tvStyleTextLimit.setVisibility(View.VISIBLE);
                // The counter is set explicitly because the etStyle TextWatcher is added later in
                // initView, after this setText.
                binding.etStyle.setText(customStyleText);
                binding.tvStyleTextLimit.setText(String.format(getString(R.string.kaca_edit_name_length), customStyleText.length(), 20));
            } else {
                binding.tvStyleHot.setSelected(true);
                binding.tvStyleCustom.setSelected(false);
            }
        }
    }

    /**
     * Stores the style list and marks one item selected. The loop has no break, so the last item
     * whose id equals styleId as text wins, and index 0 is used when none match. For example, with
     * styleId 7 and ids "3", "7", "9", index 1 is selected. An empty or null list returns early,
     * and then no style is sent.
     */
    public final void bindStyleImages(@NonNull DiyEditBean diyEditParams) {
        styleImages = diyEditParams.getStyleImage();
        if (styleImages == null || styleImages.isEmpty()) {
            return;
        }
        int preSelect = 0;
        for (int i = 0; i < styleImages.size(); i++) {
            if (TextUtils.equals(styleImages.get(i).getId(), String.valueOf(styleId))) {
                preSelect = i;
            }
        }
        styleImages.get(preSelect).setSelect(true);
        // The adapter is created once; later responses only swap its data.
        if (styleAdapter == null) {
            styleAdapter = new MaterialAdapter(true, styleImages, null);
            binding.rvStyle.setAdapter(styleAdapter);
        } else {
            styleAdapter.setData(styleImages);
        }
    }

    /**
     * The grid is shown only with more than five materials. For example, six items show the grid
     * with the first one selected, while five or fewer hide the grid, the change button and the
     * source label.
     */
    public final void bindPreImages(@NonNull DiyEditBean diyEditParams) {
        preImages = diyEditParams.getPreImage();
        if (preImages == null || preImages.isEmpty() || preImages.size() <= 5) {
            binding.rvMaterial.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.GONE);
            binding.tvFromSource.setVisibility(View.GONE);
            return;
        }
        binding.rvMaterial.setVisibility(View.VISIBLE);
        binding.tvChange.setVisibility(View.VISIBLE);

        preImages.get(0).setSelect(true); // first item is selected by default
        if (preImageAdapter == null) {
            preImageAdapter = new MaterialAdapter(false, preImages, this);
            binding.rvMaterial.setAdapter(preImageAdapter);
        } else {
            preImageAdapter.setData(preImages);
        }

        // The label text and antiqueId come from the first item's collection, to match the default
        // selection. selectedPosition is reset to 0 so a label tap uses that same item.
        if (!CollectionUtils.isEmpty(preImages) && preImages.get(0).getCollection() != null) {
            binding.tvFromSource.setText(String.format(getString(R.string.diy_from_source), preImages.get(0).getCollection().getTitle()));
            antiqueId = preImages.get(0).getCollection().getCollectionId();
            binding.tvFromSource.setVisibility(View.VISIBLE);
        } else {
            binding.tvFromSource.setVisibility(View.GONE);
        }
        selectedPosition = 0;
    }

    /**
     * reUpload and ivClose are wired for every type. After that, type 3 gets an upload-only
     * layout, and all other types get the material grid with its upload, change and source
     * controls.
     */
    public final void initListeners() {
        binding.reUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                checkPermissionAndPick();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // For type 3, closing the preview returns to the empty upload prompt. For other
                // types, it brings back the grid and upload entry, and the source label if the tag
                // saved by the upload observer is true. In both cases, the view model's pre-image
                // id is then cleared.
                if (type == 3) {
                    binding.rlUploadImg.setVisibility(View.GONE);
                    binding.llUpload.setVisibility(View.VISIBLE);
                } else {
                    binding.flUpload.setVisibility(View.GONE);
                    binding.rvMaterial.setVisibility(View.VISIBLE);
                    binding.llTvUpload.setVisibility(View.VISIBLE);
                    // restore the source label if it was visible before the upload.
                    if ((boolean) binding.tvFromSource.getTag()) {
                        binding.tvFromSource.setVisibility(View.VISIBLE);
                    }
                }
                viewModel.clearPreImageId();
            }
        });

        if (type == 3) {
            binding.rvMaterial.setVisibility(View.GONE);
            binding.llTvUpload.setVisibility(View.GONE);
            binding.flUpload.setVisibility(View.VISIBLE);
            binding.llUpload.setVisibility(View.VISIBLE);
            binding.tvChange.setVisibility(View.GONE);
            binding.tvDrawTitle.setVisibility(View.GONE);
            binding.etDraw.setVisibility(View.GONE);

            binding.llUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    checkPermissionAndPick();
                }
            });
        } else {
            // Same setup as the style grid, with three columns and a 10dp bottom gap.
            binding.rvMaterial.setLayoutManager(new GridLayoutManager(getContext(), 3));
            binding.rvMaterial.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = DensityUtils.dp2px(10.0F);
                }
            });
            binding.rvMaterial.setNestedScrollingEnabled(false);
            binding.rvMaterial.setHasFixedSize(true);

            binding.llTvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // antiqueId is cleared before picking, so an upload is not tied to the
                    // collection of the previously selected material.
                    antiqueId = "";
                    checkPermissionAndPick();
                }
            });

            binding.tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Refetches recommendations. The key_recommend observer then rebinds both
                    // grids, and bindPreImages resets the selection to the first item.
                    viewModel.fetchRecommendations(getTaskStarter(), type);
                }
            });

            binding.tvFromSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    try {
                        // Opens the selected material's collection link through DeepLinkRouter.
                        // Any failure, such as a material with no collection, is swallowed, so the
                        // tap does nothing.
                        ARouter.getInstance().build(DeepLinkRouter.resolve(preImages.get(selectedPosition).getCollection().getJumpUrl())).navigation();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        selectedPosition = position;
        MaterialDatabean bean = preImages.get(position);
        if (bean.getCollection() == null) {
            binding.tvFromSource.setVisibility(View.GONE);
            antiqueId = null;
        } else {
            binding.tvFromSource.setVisibility(View.VISIBLE);
            binding.tvFromSource.setText(String.format(getString(R.string.diy_from_source), bean.getCollection().getTitle()));
            antiqueId = bean.getCollection().getCollectionId();
        }
    }

    /** Opens the gallery to pick a single image. */
    public final void openImagePicker() {
        PictureSelectUtil.a(getActivity(), MimeType.ofImage(), 1, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2 with data are handled. The first returned path is
        // uploaded.
        if (requestCode != 2) {
            return;
        }
        if (data == null) {
            return;
        }
        List<?> images = com.zhihu.matisse.Matisse.obtainPathResult(data);
        String url = (String) images.get(0);
        if (url != null) {
            // The loading dialog is shown before the upload starts, and the fallback dismissal is
            // scheduled right after.
            loadingDialog = LoadingDialogs.showLoadingDialog(getContext());
            viewModel.uploadImage(getTaskStarter(), url);
            dismissLoadingDelayed();
        }
    }

    /**
     * Dismisses the dialog 30 seconds (30 * 1000 ms) later if it is still showing. Exceptions from
     * dismissing, for example after the window is gone, are swallowed. The Handler is bound to the
     * looper of the calling thread.
     */
    public final void dismissLoadingDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }, 30 * 1000L);
    }

    /** Material id, image id, width, height and url of the selected material. */
    public final String[] getSelectedMaterialInfo(List<MaterialDatabean> beanList) {
        String[] res = new String[5];
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                res[0] = String.valueOf(beanList.get(i).getId());
                res[1] = beanList.get(i).getImage().getId();
                res[2] = String.valueOf(beanList.get(i).getImage().getW());
                res[3] = String.valueOf(beanList.get(i).getImage().getH());
                res[4] = beanList.get(i).getImage().getUrl();
            }
        }
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is reported only when isNeedReport is true.
        if (!isNeedReport) {
            return;
        }
        EventTracker.reportPageView(new ReportParams().add("page", getPageName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // When isNeedReport starts false, the first pause only flips it to true and reports
        // nothing. After that, each resume reports a view and each pause reports the stay time,
        // measured from the base-class field resumeTimeMillis. For example, opened with false:
        // resume (nothing), pause (flip), resume (view), pause (stay).
        if (!isNeedReport) {
            isNeedReport = true;
            return;
        }
        EventTracker.reportStay(new ReportParams().add("page", getPageName())
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    /**
     * Picks the reporting page name from type; type 3 and any other value share the third name.
     */
    public final String getPageName() {
        if (type == TYPE_DRAW) {
            return "shubo_artifactEntity";
        } else if (type == TYPE_LINE) {
            return "shubo_artifactLineDraft";
        }
        return "shubo_artifactAiFace";
    }

    /**
     * Requests READ_MEDIA_IMAGES on API 33 and above and READ_EXTERNAL_STORAGE below, each with
     * its own rationale and denial texts. The checker comes from ServiceFactory. If the permission
     * is already held, the picker opens at once; otherwise the request shows the rationale tip. On
     * grant the picker opens, and on denial the toast appears only when denied is true.
     */
    public final void checkPermissionAndPick() {
        String permission;
        String rationaleTitle;
        String rationaleContent;
        String rejectedToast;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
            rationaleTitle = getString(R.string.permission_media_title);
            rationaleContent = getString(R.string.permission_media_content);
            rejectedToast = getString(R.string.permission_media_guide);
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            rationaleTitle = getString(R.string.permission_storage_title);
            rationaleContent = getString(R.string.permission_storage_content);
            rejectedToast = getString(R.string.permission_storage_guide);
        }

        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(getActivity(), ServiceFactory.ENVIRONMENT_CHECKS);
        if (checker.hasPermission(getActivity(), permission)) {
            openImagePicker();
            return;
        }

        checker.requestPermission(getActivity(), permission, new PermissionCallback() {
            @Override
            public void onGranted(String permissionName, boolean allGranted) {
                openImagePicker();
            }

            @Override
            public void onDenied(String permissionName, boolean denied, boolean allNeverAskAgain) {
                if (denied) {
                    ToastUtils.show(rejectedToast);
                }
            }
        }, new PermissionTipModel(rationaleTitle, rationaleContent));
    }
}
