/*
 * Runs the forum post editor: a title box of 5 to 30 characters, a content box capped at 500
 * characters with inline topic tags, and a grid of at most nine images that starts with a single
 * add item. Title and content edits, image inserts and image deletions call refreshButtonStates,
 * which dims the publish and save buttons; onCommit then reads the publish button's alpha as its
 * enabled flag. Topic suggestions, topic search results and the publish outcome all arrive through
 * view-model observers registered in onCreate. An optional draftBean fills the form at the end of
 * onInitData, is the baseline for hasUnsavedChanges on exit, and is created or refreshed by
 * saveDraftInternal.
 */
package com.cyvenor.main_forum.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.GridSpacingItemDecoration;
import com.cyvenor.main_forum.image.adapter.PublishImgAdapter;
import com.cyvenor.main_forum.image.adapter.TopicRecAdapter;
import com.cyvenor.main_forum.image.adapter.TopicSearchAdapter;
import com.cyvenor.main_forum.image.model.DraftsItemBean;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.model.TopicBean;
import com.cyvenor.main_forum.image.ui.PublishEditText;
import com.cyvenor.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.cyvenor.main_forum.image.viewmodel.PublishActivityViewmodel;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.ActivityPublishBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import l.c.a.b.a.q.b_2;
import lib.common.base.log.LogUtils;
import lib.app.base.util.ConfirmDialog;
import lib.app.base.util.DensityUtils;
import lib.app.base.util.JumpUrlParser;
import lib.app.base.util.StringUtils;
import lib.app.base.util.ToastUtils;
import lib.app.base.page.ActivityHelper;
import lib.app.base.report.ReportUtils;
import lib.app.base.keyboard.KeyboardHeightObserver;
import lib.app.base.image.ImageUtils;
import lib.app.forum.publish.item.AddImageItem;
import lib.app.forum.publish.item.ImageItem;
import lib.app.forum.publish.drafts.DraftsFactory;
import lib.app.data.observer.LiveDataObserver;
import lib.app.permission.PermissionManager;
import lib.app.permission.request.PermissionCallback;
import lib.app.permission.request.PermissionRequester;
import lib.picker.image.ImagePicker;
import lib.picker.image.ImagePickerResult;

/**
 * ClassName:PublishActivity
 * Description:发布页面
 */
@Route(path = "/forum/publish")
public class PublishActivity extends BaseActivity<ActivityPublishBinding> {
    /**
     * Free image slots are computed as MAX_IMAGE_COUNT - itemCount + 1 because one adapter item is
     * the add item; e.g. 3 images plus the add item is 4 items, which leaves 6.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    private static final int MAX_CONTENT_LENGTH = 500;
    /**
     * Search results scroll the page to the cursor only when getCursorLine reports this line or a
     * later one.
     */
    private static final int TOPIC_MIN_CURSOR_LINE = 3;

    private static final int GRID_SPAN_COUNT = 3;
    private static final int REQUEST_IMAGE_PICK = 2;
    /**
     * Used both as the requester code for PermissionManager and as the code checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 4;

    /**
     * onCommit compares the publish button's alpha with this exact value, so dimming must always
     * go through setEnabledAlpha to keep the check working.
     */
    private static final float DISABLED_ALPHA = 0.3f;
    /**
     * Minimum for publishing; the title's LengthFilter caps it at MAX_TITLE_LENGTH, so a valid
     * title has 5 to 30 characters.
     */
    private static final int MIN_TITLE_LENGTH = 5;
    private static final int MAX_TITLE_LENGTH = 30;

    private PublishImgAdapter imageAdapter;
    private TopicRecAdapter recTopicAdapter;
    private TopicSearchAdapter searchTopicAdapter;
    /**
     * A topic named here is inserted into the content box at start, unless a draft was also
     * passed.
     */
    @Autowired(name = "topicTag")
    public String topicTag;
    /**
     * Draft being edited, or null for a new post; saveDraftInternal also assigns it after the
     * first save, so later exits compare against the saved state.
     */
    @Autowired(name = "draftBean")
    public ForumImgBean draftBean;
    private ForumApplicationViewmodel appViewModel;
    private PublishActivityViewmodel viewModel;
    /**
     * Start of the visible period; onStop reports the time elapsed since this value.
     */
    private long resumeTime;
    /**
     * Set from each saved draft's id, but only passed to DraftsFactory while draftBean is null.
     */
    private String draftId;

    // ---------- 生命周期 ----------

    @Override
    public ActivityPublishBinding createBinding() {
        return ActivityPublishBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before draftBean and topicTag are read; an opened draft clears
        // topicTag so no topic is inserted on top of the draft's own content.
        ARouter.getInstance().inject(this);
        if (draftBean != null) {
            topicTag = null;
        }
        initView();
        statusBarHelper.setTheme(this, false);
        appViewModel = getCachedViewModel(ForumApplicationViewmodel.class);
        viewModel = getViewModel(PublishActivityViewmodel.class);
        // Publish outcomes arrive as (success, message) pairs and are handled in onPublishResult.
        viewModel.observe(this, "key_publish_content", false, this::onPublishResult);
        viewModel.observe(this, "key_publish_rec_topic", false, new LiveDataObserver<List<TopicBean>>() {
            @Override
            public void onChanged(@Nullable List<TopicBean> topics) {
                // A null suggestion list is ignored and the current items stay.
                if (topics == null) {
                    return;
                }
                recTopicAdapter.o(topics);
            }
        });

        viewModel.observe(this, "key_publish_search_topic", false, new LiveDataObserver<List<TopicBean>>() {
            @Override
            public void onChanged(@Nullable List<TopicBean> topics) {
                // 计算当前的光标位移
                if (topics == null) {
                    // A null result hides the search list instead of emptying it.
                    binding.rvTopicSearch.setVisibility(View.GONE);
                    return;
                }

                // The cursor position is read before the list is shown; the page scrolls to the
                // cursor bottom only when that value is positive and the cursor sits on line
                // TOPIC_MIN_CURSOR_LINE or later.
                int cursorLine = binding.etPublishContent.getCursorLine();
                int cursorBottom = binding.etPublishContent.getCursorBottom();
                searchTopicAdapter.t1(topics);
                binding.rvTopicSearch.setVisibility(View.VISIBLE);
                if (cursorBottom > 0 && cursorLine >= TOPIC_MIN_CURSOR_LINE) {
                    binding.scrollViewPublish.scrollTo(0, cursorBottom);
                }
            }
        });

        // Requests the suggested topics; they come back through the key_publish_rec_topic observer
        // above.
        viewModel.loadRecTopics(presenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the page leaves the foreground.
        hideKeyboard();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same code is used by the requester in checkPermissionThenPick; a grant here opens
        // the picker, and a denial only shows a toast.
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                Toast.makeText(this, "请授予文件读取权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Each picked path is measured with ImageUtils.getSize, whose first two entries become
            // width and height, and addImages then trims the batch to the free slots.
            List<String> imgPaths = ImagePickerResult.obtainPaths(data);
            if (imgPaths == null || imgPaths.isEmpty()) {
                return;
            }

            List<ImageInfo> listInfo = new ArrayList<>();

            for (String path : imgPaths) {
                int[] size = ImageUtils.getSize(path, new BitmapFactory.Options());
                ImageInfo info = new ImageInfo();
                info.setUrl(path);
                info.setW(size[0]);
                info.setH(size[1]);
                listInfo.add(info);
            }

            addImages(listInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // Resets the keyboard spacer; adjustBottomMargin does nothing if the margin is already 0.
        adjustBottomMargin(0);
        ReportUtils.enter(new ReportParams().add("page", "shubo_postsEdit"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // sptime is the number of milliseconds since the latest onResume, so every pause and
        // resume cycle restarts the count.
        ReportUtils.exit(new ReportParams().add("page", "shubo_postsEdit")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onInitData() {
        // Counters start at 0 and the inputs and lists are built before fillDraft runs last,
        // because fillDraft writes through the text watchers and needs imageAdapter to already
        // exist.
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.viewPublishToDraft.setOnClickListener(this::onDraftClick);
        // 标题
        setTitleCountText(0);
        // 内容
        setContentCountText(0);
        initTextInputs();
        // 图片
        initImageList();
        // 话题
        initTopicList();
        initTopicSearch();

        // 发布
        binding.tvPublishCommit.setOnClickListener(this::onCommitClick);
        // 保存草稿
        binding.tvPublishSave.setOnClickListener(this::onSaveClick);
        // 防止点击穿透
        binding.scrollViewPublish.setClickable(false);
        binding.scrollViewPublish.setOnClickListener(null);
        // 隐藏键盘
        binding.spaceBottom.setOnClickListener(this::onSpaceClick);

        fillDraft();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same unsaved-changes check as the back arrow.
        onBackExit();
    }

    // ---------- 文本输入 ----------

    private void initTextInputs() {
        // 标题
        binding.etPublishTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        // After every change the title counter is updated and both buttons are re-evaluated; the
        // content watcher below does the same for the content box.
        binding.etPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setTitleCountText(editable.length());
                refreshButtonStates();
            }
        });

        // 内容
        binding.etPublishContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        binding.etPublishContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setContentCountText(editable.length());
                refreshButtonStates();
            }
        });

        // 检测键盘弹出和收起
        new KeyboardHeightObserver(binding.getRoot(), this::onKeyboardHeight);

        // 话题
        binding.etPublishContent.setTopicEnterListener(new PublishEditText.TopicEnterListener() {
            @Override
            public void onTopicTyped(String keyWord, int hashtagPosition) {
                // Typing after a hashtag starts a view-model search for the keyword, and the
                // results come back through the key_publish_search_topic observer; onTopicReset
                // cancels that search and hides the list.
                viewModel.startSearch(presenter, keyWord);
                openKeyboard();
            }

            @Override
            public void onTopicReset() {
                viewModel.cancelSearch(presenter);
                binding.rvTopicSearch.setVisibility(View.GONE);
            }
        });

        // Inserted as a full topic, not as typed text.
        if (!StringUtils.isEmpty(topicTag)) {
            TopicBean bean = new TopicBean();
            bean.setTopicName(topicTag);
            binding.etPublishContent.insertTopic(bean);
        }
    }

    // ---------- 图片 ----------

    private void initImageList() {
        // The grid starts with only the add item; images are later inserted ahead of it.
        imageAdapter = new PublishImgAdapter(createImageItems());
        imageAdapter.S0(false);
        // The grid never scrolls itself; the outer scroll view scrolls, and updateImageListLayout
        // moves it to the grid's bottom.
        binding.rvPublishImage.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        binding.rvPublishImage.setAdapter(imageAdapter);
        binding.rvPublishImage.addItemDecoration(new GridSpacingItemDecoration(GRID_SPAN_COUNT, DensityUtils.dp2px(10.0F),
                DensityUtils.dp2px(10.0F), false, true));

        imageAdapter.j(R.id.iv_publish_delete);
        imageAdapter.C1(this::onImageItemClick);
        imageAdapter.y1(this::onImageItemChild);
        binding.rvPublishImage.setOnTouchListener(this::onImageTouch);
    }

    private List<b_2> createImageItems() {
        List<b_2> entities = new ArrayList<>();
        entities.add(new AddImageItem());
        return entities;
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items of view type 2 start the permission check; tapping any other item does
        // nothing.
        int type = adapter.getItemViewType(position);
        if (type == 2) {
            // 检查权限
            checkPermissionThenPick();
        }
    }

    private void onImageItemChild(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the delete icon are handled here.
        if (view.getId() != R.id.iv_publish_delete) {
            return;
        }
        // After M0 is called on the tapped position, updateImageListLayout runs its count checks
        // and the buttons are re-evaluated.
        adapter.M0(position);
        updateImageListLayout();
        refreshButtonStates();
    }

    private boolean onImageTouch(View v, MotionEvent event) {
        // When the finger lifts, the spacer's click handler runs and hides the keyboard; returning
        // false leaves the event to the list, so its item clicks still work.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            binding.spaceBottom.performClick();
        }
        return false;
    }

    private void checkPermissionThenPick() {
        String permission;
        String title, content, guide;
        // On API 33 and above the image-media permission and its texts are used; below that,
        // external storage read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            permission = Manifest.permission.READ_MEDIA_IMAGES;
            title = getString(com.cyvenor.mainme.R.string.permission_media_title);
            content = getString(com.cyvenor.mainme.R.string.permission_media_content);
            guide = getString(com.cyvenor.mainme.R.string.permission_media_guide);
        } else {
            // Android 12 及以下
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            title = getString(com.cyvenor.mainme.R.string.permission_storage_title);
            content = getString(com.cyvenor.mainme.R.string.permission_storage_content);
            guide = getString(com.cyvenor.mainme.R.string.permission_storage_guide);
        }
        // Built with REQUEST_PERMISSION_STORAGE, so a system result can also arrive in
        // onRequestPermissionsResult.
        PermissionRequester requester = (PermissionRequester) PermissionManager.requester(this, REQUEST_PERMISSION_STORAGE);
        if (requester.hasPermission(this, permission)) {
            openImagePicker();
        } else {
            requester.requestPermission(this, permission, new PermissionCallback() {
                @Override
                public void onGranted(String p, boolean isSpecial) {
                    openImagePicker();
                }

                @Override
                public void onDenied(String p, boolean isCheckedNeverRemind, boolean isLive) {
                    // Only a never-ask-again denial shows the guide text; a plain denial is
                    // silent.
                    if (isCheckedNeverRemind) {
                        ToastUtils.showText(guide);
                    }
                }
            }, new PermissionTipModel(title, content));
        }
    }

    private void openImagePicker() {
        // The picker limit equals the free slots, e.g. 9 - 1 + 1 = 9 on an empty grid.
        ImagePicker.pickImages(PublishActivity.this, MimeType.ofImage(),
                MAX_IMAGE_COUNT - imageAdapter.getItemCount() + 1, REQUEST_IMAGE_PICK);
    }

    private void addImages(List<ImageInfo> images) {
        // adapter数量最大是10个，因为包含了最后一个添加按钮
        int count = MAX_IMAGE_COUNT - imageAdapter.getItemCount() + 1;
        for (int i = 0; i < count && i < images.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.setImageInfo(images.size() > i ? images.get(i) : null);
            imageAdapter.l(imageAdapter.getItemCount() - 1, imageItem);
            updateImageListLayout();
            refreshButtonStates();
        }
    }

    /**
     * 设置控件的可用透明度
     */
    private void setEnabledAlpha(boolean disabled, View view) {
        // A missing view is ignored.
        if (view == null) {
            return;
        }
        view.setAlpha(disabled ? DISABLED_ALPHA : 1.0f);
    }

    /**
     * 区分草稿数据
     */
    private boolean hasUnsavedChanges() {
        // A new post counts as changed if anything is filled in; an emptied draft never prompts.
        // Otherwise title, content and images are compared with the draft, e.g. an untouched draft
        // with no images returns false.
        if (draftBean == null) {
            return hasDraftContent();
        }

        if (!hasDraftContent()) {
            return false;
        }

        if (!TextUtils.equals(binding.etPublishTitle.getText(), draftBean.getTitle())) {
            return true;
        }

        if (!TextUtils.equals(binding.etPublishContent.getText(), draftBean.getContent())) {
            return true;
        }

        List<ImageInfo> images = getImages();
        List<ImageInfo> draftImages = draftBean.getImages();

        // 全都为空返回false
        if (images.isEmpty() && (draftImages == null || draftImages.isEmpty())) {
            return false;
        }

        // List.equals decides, so image order and ImageInfo equality both matter.
        return !images.equals(draftImages);
    }

    /**
     * 有文字或有图片
     */
    private boolean hasContent() {
        // The title is not counted here; more than one adapter item means there are images,
        // because the grid starts with just the add item.
        return !isEmpty(binding.etPublishContent) || imageAdapter.getItemCount() > 1;
    }

    /**
     * 有标题、文字或图片
     */
    private boolean hasDraftContent() {
        return !isEmpty(binding.etPublishTitle) || !isEmpty(binding.etPublishContent) || imageAdapter.getItemCount() > 1;
    }

    /**
     * 判断标题是否有效
     */
    private boolean isTitleValid() {
        // Length counts every character, including spaces.
        return !isEmpty(binding.etPublishTitle) && binding.etPublishTitle.length() >= MIN_TITLE_LENGTH;
    }

    /**
     * 设置按键状态
     */
    private void refreshButtonStates() {
        // Save stays dimmed until any of title, content or images exists; publish stays dimmed
        // until the title is valid and there is content or an image.
        if (hasDraftContent()) {
            setEnabledAlpha(false, binding.tvPublishSave);
        } else {
            setEnabledAlpha(true, binding.tvPublishSave);
        }
        if (!isTitleValid() || !hasContent()) {
            setEnabledAlpha(true, binding.tvPublishCommit);
        } else {
            setEnabledAlpha(false, binding.tvPublishCommit);
        }
    }

    /**
     * @return 图像的列表
     */
    @NonNull
    private ArrayList<ImageInfo> getImages() {
        ArrayList<ImageInfo> imageList = new ArrayList<>();
        // Collects ImageInfo from ImageItem entries in adapter order, skipping the add item and
        // any item without info.
        List<b_2> itemList = imageAdapter.O();
        if (itemList.isEmpty()) {
            return imageList;
        }
        for (b_2 item : itemList) {
            if (item instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) item;
                if (imageItem.getImageInfo() != null) {
                    imageList.add(imageItem.getImageInfo());
                }
            }
        }
        return imageList;
    }

    private void onCommitClick(View view) {
        onCommit();
    }

    private void onCommit() {
        // A dimmed button explains the first failing rule; if both rules pass while dimmed, as
        // during a publish in flight, the tap is ignored silently, which blocks double submits.
        if (binding.tvPublishCommit.getAlpha() == DISABLED_ALPHA) {
            // 标题判断
            if (!isTitleValid()) {
                ToastUtils.showResource(R.string.forum_publish_title_wrongful_tips);
                return;
            }
            // 文本判断
            if (!hasContent()) {
                ToastUtils.showResource(R.string.forum_publish_content_wrongful_tips);
                return;
            }
            return;
        }
        // Dimmed until onPublishResult restores it.
        setEnabledAlpha(true, binding.tvPublishCommit);
        // The title is sent as typed; only the content is cleaned.
        viewModel.publish(presenter, binding.etPublishTitle.getText().toString(),
                cleanContent(binding.etPublishContent.getText().toString()),
                getImages());
    }

    /**
     * 合并连续换行并去掉首尾换行
     */
    private String cleanContent(String value) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }

        // Runs of newlines collapse to one, then the leading and trailing ones are stripped, e.g.
        // "\n\na\n\n\nb\n" becomes "a\nb".
        return value.replaceAll("\\n+", "\n")
                .replaceAll("^\\n+", "")
                .replaceAll("\\n+$", "");
    }

    private void onPublishResult(Pair<Boolean, String> result) {
        if (result == null) {
            return;
        }
        // Re-enables publish for both outcomes.
        setEnabledAlpha(false, binding.tvPublishCommit);
        if (result.first) {
            // 删除草稿箱中的草稿
            Toast.makeText(this, getString(R.string.forum_publish_success), Toast.LENGTH_SHORT).show();
            // A published draft is removed from the saved drafts.
            if (null != draftBean) {
                List<ForumImgBean> drafts = new ArrayList<>();
                drafts.add(draftBean);
                appViewModel.deleteDrafts(drafts);
            }
            finish();
            // Routed after finish with tab 2 and a refresh flag.
            ARouter.getInstance().build(JumpUrlParser.parse("dm://user_center"))
                    .withInt("tab", 2)
                    .withBoolean("need_refresh", true)
                    .navigation();
        } else {
            String message = result.second;
            // Falls back to the violation tip when the server sends no message, then goes through
            // the normal exit check, which may offer to save.
            Toast.makeText(this, StringUtils.isEmpty(message) ? getString(R.string.forum_publish_violation_tips) : message, Toast.LENGTH_SHORT).show();
            onBackExit();
        }
    }

    private void fillDraft() {
        if (draftBean == null) {
            return;
        }

        // setText fires the watchers, so counters and buttons follow; the selection puts the
        // cursor at the end.
        if (!StringUtils.isEmpty(draftBean.getTitle())) {
            binding.etPublishTitle.setText(draftBean.getTitle());
            binding.etPublishTitle.setSelection(draftBean.getTitle().length());
        }

        if (!StringUtils.isEmpty(draftBean.getContent())) {
            binding.etPublishContent.setText(draftBean.getContent());
            binding.etPublishContent.setSelection(draftBean.getContent().length());
        }

        if (draftBean.getImages() != null && !draftBean.getImages().isEmpty()) {
            addImages(draftBean.getImages());
        }
    }

    // ---------- 话题 ----------

    @SuppressLint("ClickableViewAccessibility")
    private void initTopicList() {
        // Starts with a single placeholder named "话题"; onTopicItemClick treats position 0
        // specially.
        recTopicAdapter = new TopicRecAdapter(createTopicList());
        binding.rvPublishTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPublishTopic.setAdapter(recTopicAdapter);

        recTopicAdapter.C1(this::onTopicItemClick);
        binding.rvPublishTopic.setOnTouchListener(this::onTopicTouch);
    }

    private void initTopicSearch() {
        searchTopicAdapter = new TopicSearchAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvTopicSearch.setLayoutManager(linearLayoutManager);
        // Items are laid out from the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        binding.rvTopicSearch.setAdapter(searchTopicAdapter);

        searchTopicAdapter.C1(this::onSearchItemClick);
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicBean topic = searchTopicAdapter.getItem(position);
        if (topic == null) {
            return;
        }
        binding.etPublishContent.insertTopic(topic);
    }

    private List<TopicBean> createTopicList() {
        List<TopicBean> topicList = new ArrayList<>();
        TopicBean bean = new TopicBean();
        bean.setTopicName("话题");
        topicList.add(bean);
        return topicList;
    }

    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicBean item = recTopicAdapter.getItem(position);

        if (item == null) {
            return;
        }

        // 如果是点击了第一个
        if (position == 0) {
            // Position 0 inserts a bare hashtag, while every other position inserts the tapped
            // topic.
            binding.etPublishContent.insertHashtag();
        } else {
            binding.etPublishContent.insertTopic(item);
        }
    }

    private boolean onTopicTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            binding.spaceBottom.performClick();
        }
        return false;
    }

    // ---------- 键盘 ----------

    private void onKeyboardHeight(int height) {
        // Receives keyboard height changes from the KeyboardHeightObserver created in
        // initTextInputs.
        adjustBottomMargin(height);
    }

    private void openKeyboard() {
        // The content box takes focus first so the soft input attaches to it.
        binding.etPublishContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etPublishContent, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etPublishContent.getWindowToken(), 0);
        // Moving focus to the title label takes it away from both edit boxes.
        binding.tvTitle.requestFocus();
    }

    private void onSpaceClick(View v) {
        hideKeyboard();
    }


    // ---------- 其他 ----------

    private void onBackClick(View v) {
        onBackExit();
    }

    private void onDraftClick(View view) {
        // The drafts page is recorded with ActivityHelper before it is routed to.
        ActivityHelper.record(ForumDraftsActivity.class.getName());
        ARouter.getInstance().build("/forum/publish_drafts").navigation(this);
    }

    private void updateImageListLayout() {
        int count = imageAdapter.getItemCount();
        // Counts include the add item; e.g. deleting one image from a full grid leaves 8 items,
        // and if the last of them has view type 1 a new AddImageItem is passed to n.
        if (count == 10) {
            // 图片已满，移除最后的添加按钮
            imageAdapter.M0(count - 1);
        } else if (count == 8 && imageAdapter.getItemViewType(count - 1) == 1) {
            imageAdapter.n(new AddImageItem());
        }

        // 滚动到图片列表
        binding.rvPublishImage.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollViewPublish.scrollTo(0, binding.rvPublishImage.getBottom());
            }
        });
    }

    private void setTitleCountText(int count) {
        binding.tvPublishTitleCount.setText(getString(R.string.forum_publish_title_count, count));
    }

    private void setContentCountText(int count) {
        binding.tvPublishContentCount.setText(getString(R.string.forum_publish_content_count, count));
    }

    private boolean isEmpty(@NonNull TextView textView) {
        return textView.getText() == null || StringUtils.isEmpty(textView.getText().toString());
    }

    private void adjustBottomMargin(int keyboard) {
        // Negative heights clamp to 0.
        int height = Math.max(0, keyboard);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.spaceBottom2.getLayoutParams();
        int bottomMargin = layoutParams.bottomMargin;
        // 边距和键盘高度都为0时不处理
        if (bottomMargin != 0 || bottomMargin != height) {
            boolean increase = bottomMargin <= height;
            layoutParams.bottomMargin = height;
            binding.spaceBottom2.setLayoutParams(layoutParams);

            // 键盘收起时，自动关闭话题选择框
            if (!increase) {
                // On a decrease the topic search list is hidden, and the keyboard is hidden too if
                // the content box still has focus.
                binding.rvTopicSearch.setVisibility(View.GONE);
                if (binding.etPublishContent.hasFocus()) {
                    hideKeyboard();
                }
            }
            LogUtils.d(className, "keyboardHeight changed:" + height);
        }
    }

    private void onBackExit() {
        // With nothing unsaved the page closes at once, without a dialog.
        if (!hasUnsavedChanges()) {
            finish();
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        // Left exits without saving; right saves, then exits.
        dialog.setContentText(getString(R.string.forum_publish_exit_tips))
                .setContentTextSize(1, 15.0F)
                .setLeftText(getString(R.string.forum_publish_exit))
                .setRightText(getString(R.string.forum_publish_save))
                .setOutsideCancel(true)
                .setButtonListener(new ConfirmDialog.ButtonListener(dialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        saveDraftInternal();
                        finish();
                    }
                }).showDialog();
        // The keyboard is hidden after the dialog shows, and the dismiss listener resets the
        // spacer margin.
        hideKeyboard();
        dialog.setOnDismissListener(this::onExitDismiss);
    }

    private void onSaveClick(View view) {
        onSaveDraftClick();
    }

    private void saveDraftInternal() {
        // With no title, content or images, nothing is saved and no toast is shown.
        if (!hasDraftContent()) {
            return;
        }

        // The id comes from the draft being edited; while there is none, draftId is used.
        DraftsItemBean bean = DraftsFactory.createDraft(draftBean == null ? draftId : draftBean.getId(),
                binding.etPublishTitle.getText(),
                binding.etPublishContent.getText(),
                getImages());

        if (draftBean == null) {
            // Creating draftBean here switches hasUnsavedChanges to comparing against the saved
            // draft.
            draftBean = new ForumImgBean();
        }

        ForumApplicationViewmodel.copyDraftInfo(draftBean, bean);

        draftId = bean.getId();

        // The draft is handed to the application-level view model, which outlives this page.
        appViewModel.saveDrafts(bean);

        ToastUtils.showResource(R.string.forum_publish_save_success);
    }

    private void onSaveDraftClick() {
        //没有数据时不弹窗
        if (!hasDraftContent()) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        // Left saves and stays on the page; right only closes the dialog.
        dialog.setContentText(getString(R.string.forum_publish_save_drafts_tips))
                .setContentTextSize(1, 15.0F)
                .setLeftText(getString(R.string.forum_publish_save))
                .setRightText(getString(R.string.forum_publish_continue))
                .setOutsideCancel(true)
                .setButtonListener(new ConfirmDialog.ButtonListener(dialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        saveDraftInternal();
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        dialog.cancel();
                    }
                }).showDialog();
        hideKeyboard();
        dialog.setOnDismissListener(this::onSaveDismiss);
    }

    private void onExitDismiss(DialogInterface i) {
        // Called when the dialog closes; hideKeyboard ran when it opened, so the spacer margin is
        // cleared.
        adjustBottomMargin(0);
    }

    private void onSaveDismiss(DialogInterface i) {
        adjustBottomMargin(0);
    }
}
