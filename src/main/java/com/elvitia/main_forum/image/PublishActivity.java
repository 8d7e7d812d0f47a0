/*
 * Screen for composing a forum post: either an image post (title, text, up to nine images) or a
 * video post (title, text, one video, optional cropped cover, AI flag and an activity supplement).
 * onCreate injects the routing extras and subscribes to keyed LiveData on the activity-scoped and
 * app-scoped view models. onLoadData builds the layout for the chosen mode, wires the listeners
 * and restores any draft. Text watchers, image changes and video state all call setButtonGray, and
 * the publish button's alpha doubles as the enabled flag that submitPublish checks. Image posts
 * publish through PublishActivityViewmodel and report back under key_publish_content, while video
 * posts are handed to ForumMainFragmentViewModel and the screen finishes at once.
 */
package com.elvitia.main_forum.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.GridSpacingItemDecoration;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.basecore.ui.recyclerview.CommonRecyclerAdapter;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.main_forum.ForumMainFragmentViewModel;
import com.elvitia.main_forum.activity.hot.SinglePickerDialog;
import com.elvitia.main_forum.image.adapter.PublishImgAdapter;
import com.elvitia.main_forum.image.adapter.TopicRecAdapter;
import com.elvitia.main_forum.image.adapter.TopicSearchAdapter;
import com.elvitia.main_forum.image.model.DraftsItemBean;
import com.elvitia.main_forum.image.model.PublishActivityListBean;
import com.elvitia.main_forum.image.ui.PublishEditText;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.main_forum.image.viewmodel.PublishActivityViewmodel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityPublishBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.PictureSelectUtil;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import analytics.EventTracker;

import app.activity.CommonLogic;
import app.click.DebouncedClickListener;
import app.device5.ServiceFactory;
import app.image3.ImageItem;
import app.image3.PlaceholderItem;
import app.list.type.TypedItem;
import app.ui2.SoftInputHeightObserver;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.PrefsStore;
import app.view.holder.ItemViewHelper;

import app.common.CommonDialog;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.util2.StringUtils;
import app.common.ToastUtils;

import drafts.DraftsUtils;

import app.clicks.DoubleClickUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

@Route(path = "/forum/publish")
public class PublishActivity extends BaseActivity<ActivityPublishBinding> {
    public static final String SP_KEY_SHOW_ANTIQUE_BUBBLE = "publish:sp_show_antique_select_bubble";
    public static final int MSG_SHOW_ANTIQUE_BUBBLE = 1;
    public static final int MSG_HIDE_ANTIQUE_BUBBLE = 2;
    public static final String EXTRA_VIDEO_URI = "key_video_uri";
    public static final String EXTRA_VIDEO_URI_URI = "key_video_uri_uri";
    public static final String TEMP_CROP_IMAGE_NAME = "temp_crop_image_for_forum_video.jpg";
    public static final String EXTRA_ANTIQUE_RELATE = "KEY_ANTIQUE_RELATE";
    /**
     * submitPublish compares the publish button's alpha against this exact value to decide whether
     * the button is disabled, so any other dimmed alpha would count as enabled.
     */
    public static final float DISABLED_ALPHA = 0.3F;
    public static final int MAX_RELATE_ANTIQUE_COUNT = 5;
    public static final int MAX_TITLE_LENGTH = 30;
    public static final int MAX_CONTENT_LENGTH = 500;
    public static final int MAX_VIDEO_CONTENT_LENGTH = 500;
    /**
     * Counts images only; the adapter also holds a trailing placeholder while fewer than nine
     * images exist, so its item count reaches ten before scrollToImageEnd removes the placeholder.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    public static final int IMAGE_SPAN_COUNT = 3;
    /**
     * Matched in onActivityResult; the video picker uses the literal request code 6.
     */
    public static final int REQUEST_CODE_IMAGE_PICK = 2;
    public static final int REQUEST_CODE_CROP_IMAGE = 3;
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 4;
    public static final int REQUEST_CODE_COVER_IMAGE = 5;
    public static final int REQUEST_CODE_ANTIQUE_SEARCH = 7;

    private ForumApplicationViewmodel forumViewModel;
    private PublishActivityViewmodel publishViewModel;
    @Autowired(name = "topicTag")
    String topicTag;
    @Autowired(name = "draftBean")
    ForumImgBean draftBean;
    @Autowired(name = "publish_mode")
    int publishMode;
    @Autowired(name = "activityId")
    String activityId;
    @Autowired(name = "activityTitle")
    String activityTitle;
    @Autowired(name = "isTickUseAI")
    int isTickUseAI;
    /**
     * Injected from the isSupplyText extra and copied onto the activity that showRelateActivity
     * preselects.
     */
    @Autowired
    int isSupplyText;
    /**
     * Id returned by saveDraft, kept so that a later save reuses it when no draft was passed in.
     */
    private String draftId;
    private boolean isVideoMode;
    private PublishImgAdapter imageAdapter;
    private TopicRecAdapter topicRecAdapter;
    private TopicSearchAdapter topicSearchAdapter;
    private MainActivityViewModel mainViewModel;
    private SinglePickerDialog activityPickerDialog;
    /**
     * Set by cropImage before the crop intent starts, and read back when REQUEST_CODE_CROP_IMAGE
     * returns as the place the cropped cover was written.
     */
    private Uri cropOutputUri;
    /**
     * Adapter over publishViewModel.activityList, the single selected activity; it is created only
     * once showRelateActivity runs, hence the null checks before notifying it.
     */
    private CommonRecyclerAdapter<PublishActivityListBean.DataBean> relateActivityAdapter;
    /**
     * Adapter over publishViewModel.selectedActivities, which holds the related antique entries
     * added through antique search.
     */
    private CommonRecyclerAdapter<PublishActivityListBean.DataBean> relateAntiqueAdapter;
    /**
     * Local path of the chosen video; a non-empty value means a video is present, and
     * refreshVideoView and the publish checks read it.
     */
    private String videoPath;
    /**
     * Last keyboard height, clamped to zero or more; a positive value stops the antique bubble
     * from showing.
     */
    private int keyboardHeight;
    private long lastResumeTime;
    public Uri videoUri;
    /**
     * 1 when the AI checkbox is ticked, otherwise 0; passed to startPublish for video posts.
     */
    public int videoAiFlag;
    /**
     * True once the supplement text stored under key_video_additional is non-empty; publishing
     * needs it whenever llVideoAdditional is visible.
     */
    private boolean isVideoAdditionalFilled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        // A draft brings its own content, so the topic tag is dropped and setupTextWatchers does
        // not insert it.
        if (draftBean != null) {
            topicTag = null;
        }
        enableImmersiveStatusBar();
        statusBarHelper.setLightStatusBar(this, false);

        forumViewModel = getAppViewModel(ForumApplicationViewmodel.class);

        publishViewModel = getActivityViewModel(PublishActivityViewmodel.class);
        mainViewModel = getAppViewModel(MainActivityViewModel.class);
        publishViewModel.observeKey(this, "key_publish_content", false, this::onPublishResult);

        publishViewModel.observeKey(this, "key_publish_rec_topic", false, new LiveDataObserver<List<TopicBean>>() {
            @Override
            public void onChanged(@Nullable List<TopicBean> value) {
                if (value == null) {
                    return;
                }
                // Replaces the single default entry from createDefaultTopics with the loaded
                // topics.
                topicRecAdapter.setList(value);
            }
        });

        publishViewModel.observeKey(this, "key_publish_search_topic", false, new LiveDataObserver<List<TopicBean>>() {
            @Override
            public void onChanged(@Nullable List<TopicBean> value) {
                if (value == null) {
                    // A null result hides the search list, for example after the search is
                    // cancelled.
                    viewBinding.rvTopicSearch.setVisibility(View.GONE);
                    return;
                }
                int line = viewBinding.etPublishContent.getCursorLine();
                int scrollY = viewBinding.etPublishContent.getCursorBottom();
                topicSearchAdapter.setList(value);
                viewBinding.rvTopicSearch.setVisibility(View.VISIBLE);
                // Scrolls the page down to the cursor's bottom only when the offset is positive
                // and the cursor is on the third line or lower.
                if (scrollY > 0 && line >= 3) {
                    viewBinding.scrollViewPublish.scrollTo(0, scrollY);
                }
            }
        });
        publishViewModel.observeKey(this, "KEY_PUBLISH_ACTIVITY_LIST", false, new LiveDataObserver<PublishActivityListBean>() {
            @Override
            public void onChanged(@Nullable PublishActivityListBean value) {
                // A null or empty list opens no picker.
                if (value == null || value.data == null || value.data.isEmpty()) {
                    return;
                }
                showActivityPicker(value.data);
            }
        });
        publishViewModel.observeKey(this, "KEY_SHOW_ACTIVITY_SELECT", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (Boolean.TRUE.equals(value)) {
                    showRelateActivity();
                }
            }
        });
        forumViewModel.observeKey(this, "key_video_additional", false, new LiveDataObserver<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                // Any non-empty supplement counts as filled; an empty string or null, such as the
                // ones written by removeActivity, selectActivity or submitPublish, clears the
                // flag.
                isVideoAdditionalFilled = !TextUtils.isEmpty(value);
                viewBinding.tvGoAdditional.setText(R.string.go_edit);
                if (!TextUtils.isEmpty(videoPath)) {
                    // Greys the button when the supplement row is showing but empty, or when the
                    // text is over 500 characters; for example, 510 characters greys it even when
                    // the supplement is filled.
                    setButtonGray((viewBinding.llVideoAdditional.getVisibility() != View.GONE && !isVideoAdditionalFilled)
                                    || viewBinding.etPublishContent.getText().toString().length() > MAX_VIDEO_CONTENT_LENGTH,
                            viewBinding.tvPublishCommit);
                }
            }
        });
        publishViewModel.loadRecTopics(taskStarter);
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_URI);
        // Reads publish_mode directly again when injection left it at zero or below; mode 1
        // selects video.
        if (publishMode <= 0) {
            publishMode = getIntent().getIntExtra("publish_mode", 0);
        }
        // Video mode is chosen when a video path arrived or the mode is 1; setupVideoOrImageMode,
        // updateConstraints and the validation checks all read this flag.
        setVideoMode(videoPath != null || publishMode == 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        // Drops a pending antique-bubble message so the bubble does not appear while the screen is
        // paused.
        removeHandlerMessages(MSG_SHOW_ANTIQUE_BUBBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Only the first grant result is checked, because a single permission is requested
            // with this code.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予，开始选择图片
                pickImages();
            } else {
                Toast.makeText(this, "请授予文件读取权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE_PICK && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<String> result = Matisse.obtainPathResult(data);
            if (result == null || result.isEmpty()) {
                return;
            }

            List<ImageInfo> localImgInfoList = new ArrayList<>();
            // Each picked path is measured so that its width and height travel with the image;
            // addImages later drops any picks beyond the remaining slots.
            for (int i = 0; i < result.size(); i++) {
                String path = result.get(i);
                int[] size = ImageUploadUtils.getImageSize(path, new BitmapFactory.Options());

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrl(result.get(i));
                imageInfo.setW(size[0]);
                imageInfo.setH(size[1]);
                localImgInfoList.add(imageInfo);
            }
            addImages(localImgInfoList);
        } else if (requestCode == 6) { // 如果是选择视频

            if (data == null) {
                return;
            }
            List<String> result = Matisse.obtainPathResult(data);
            List<Uri> uris = Matisse.obtainResult(data);
            String realPath = result.get(0);
            videoUri = uris.get(0);
            if (!TextUtils.isEmpty(realPath)) {
                videoPath = realPath;
                refreshVideoView();
            }
        } else if (requestCode == REQUEST_CODE_COVER_IMAGE && resultCode == RESULT_OK) {
            // The chosen cover is sent to the system crop; if the crop cannot be started, a
            // failure toast is shown instead.
            List<Uri> uris = Matisse.obtainResult(data);
            Uri uri = uris.get(0);
            if (uri != null) {
                try {
                    cropImage(uri);
                } catch (Exception e) {
                    ToastUtils.showToastText("封面设置失败");
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == RESULT_OK) {
            // Maps the crop output URI back to a file through MediaStore; when no path is found,
            // the cover stays unchanged.
            File cropImageFile = resolveFilePath(this, cropOutputUri);

            if (cropImageFile == null) {
                return;
            }

            int[] size = ImageUploadUtils.getImageSize(cropImageFile.getAbsolutePath(), new BitmapFactory.Options());

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setW(size[0]);
            imageInfo.setH(size[1]);
            imageInfo.setUrl(cropImageFile.getAbsolutePath());
            viewBinding.ivVideo.setImageURI(cropOutputUri);
            // The cropped cover is kept on the view model, and submitPublish passes it as the
            // video cover.
            publishViewModel.imageInfo = imageInfo;
        } else if (requestCode == REQUEST_CODE_ANTIQUE_SEARCH && resultCode == RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The selected antique is turned into a DataBean from its id and title;
            // addRelateAntique then drops it if the id is empty or already present.
            FeedDataBean feedDataBean = (FeedDataBean) data.getExtras().get(EXTRA_ANTIQUE_RELATE);
            if (feedDataBean == null || feedDataBean.getFeedCollectDataBean() == null) {
                return;
            }
            PublishActivityListBean.DataBean item = new PublishActivityListBean.DataBean();
            item.id = feedDataBean.getFeedCollectDataBean().getId();
            item.name = feedDataBean.getFeedCollectDataBean().getTitle();
            addRelateAntique(item);
        }
    }

    private void pickImages() {
        // The item count includes the trailing placeholder, hence the + 1: with 3 images (4 items)
        // the picker allows 9 - 4 + 1 = 6 more.
        PictureSelectUtil.a(this, MimeType.ofImage(), MAX_IMAGE_COUNT - imageAdapter.getItemCount() + 1,
                REQUEST_CODE_IMAGE_PICK);
    }

    /**
     * Besides removing the activity, this hides the supplement row, empties key_video_additional
     * (whose observer resets the filled flag), restores the add label and rechecks the publish
     * button through refreshVideoView.
     */
    private void removeActivity(PublishActivityListBean.DataBean select) {
        if (publishViewModel.activityList.contains(select)) {
            publishViewModel.activityList.remove(select);
            if (relateActivityAdapter != null) {
                relateActivityAdapter.notifyDataSetChanged();
            }
            viewBinding.llVideoAdditional.setVisibility(View.GONE);
            forumViewModel.putValue("key_video_additional", "");
            viewBinding.tvGoAdditional.setText(R.string.go_add);
            refreshVideoView();
        }
    }

    /**
     * Keeps at most one activity, since a new pick replaces the list's contents. Returns false and
     * changes nothing when an equal item is already selected. The supplement row is shown only
     * when the activity needs supplement text; otherwise the stored supplement is cleared. Callers
     * use the true result to report the choice and apply the AI tick.
     */
    private boolean selectActivity(PublishActivityListBean.DataBean select) {
        if (!publishViewModel.activityList.contains(select)) {
            publishViewModel.activityList.clear();
            publishViewModel.activityList.add(select);
            if (relateActivityAdapter != null) {
                relateActivityAdapter.notifyDataSetChanged();
            }
            if (select.needSupplyText()) {
                viewBinding.llVideoAdditional.setVisibility(View.VISIBLE);
            } else {
                viewBinding.llVideoAdditional.setVisibility(View.GONE);
                forumViewModel.putValue("key_video_additional", "");
                viewBinding.tvGoAdditional.setText(R.string.go_add);
            }
            refreshVideoView();
            return true;
        }
        return false;
    }

    private void removeRelateAntique(PublishActivityListBean.DataBean select) {
        // Matches by equals, the same items the adapter shows, so the close button on a row
        // removes exactly that row.
        if (publishViewModel.selectedActivities.contains(select)) {
            publishViewModel.selectedActivities.remove(select);
            if (relateAntiqueAdapter != null) {
                relateAntiqueAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Ignores entries with an empty id or with an id already present. New entries go to the front
     * of the list, and each addition is reported. The limit of five entries is enforced earlier,
     * in openAntiqueSearch.
     */
    private void addRelateAntique(PublishActivityListBean.DataBean select) {
        if (TextUtils.isEmpty(select.id)) {
            return;
        }

        for (PublishActivityListBean.DataBean bean : publishViewModel.selectedActivities) {
            if (TextUtils.equals(bean.id, select.id)) {
                return;
            }
        }
        publishViewModel.selectedActivities.add(0, select);
        if (relateAntiqueAdapter != null) {
            relateAntiqueAdapter.notifyDataSetChanged();
        }
        publishViewModel.reportSelectArtifact(select.id);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onLoadData() {

        // Runs first because it sets the visibility of the mode-specific views that the later
        // button and layout checks read.
        setupVideoOrImageMode();
        //返回按钮
        viewBinding.ivBack.setOnClickListener(this::onBackClick);
        //去草稿箱
        viewBinding.viewPublishToDraft.setOnClickListener(this::openDrafts);
        // Both counters start at 0 and the text watchers update them from then on.
        updateTitleCount(0);
        updateContentCount(0);

        setupTextWatchers();

        setupImageList();

        setupTopicRecList();

        setupTopicSearchList();
        //发布按钮
        viewBinding.tvPublishCommit.setOnClickListener(this::onPublishClicked);
        //保存草稿
        viewBinding.tvPublishSave.setOnClickListener(this::onSaveDraftClick);
        // The scroll view takes no clicks; taps on empty space reach spaceBottom, which hides the
        // keyboard.
        viewBinding.scrollViewPublish.setClickable(false);
        viewBinding.scrollViewPublish.setOnClickListener(null);
        viewBinding.spaceBottom.setOnClickListener(this::onSpaceBottomClick);
        // Runs after setupTextWatchers and setupImageList: its setText calls fire the watchers
        // that update the counters and buttons, and addImages needs imageAdapter.
        fillDraftContent();
        if (isVideoMode() && !TextUtils.isEmpty(videoPath)) {
            // When a video path is already present, the publish button starts enabled, overriding
            // the state refreshVideoView set earlier.
            setButtonGray(false, viewBinding.tvPublishCommit);
        }

        updateConstraints();
    }

    public void setVideoMode(boolean videoMode) {
        this.isVideoMode = videoMode;
    }

    private void setupTextWatchers() {
        // Hard cap of 30 characters; isTitleValid separately requires at least 5.
        viewBinding.etPublishTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});

        viewBinding.etPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTitleCount(s.length());
                updateButtonStates();
            }
        });

        viewBinding.etPublishContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateContentCount(s.length());
                updateButtonStates();
            }
        });

        // Keyboard height changes are passed on to onKeyboardHeightChanged, which resizes the
        // bottom spacer.
        new SoftInputHeightObserver(viewBinding.getRoot(),
                this::onKeyboardHeightCallback);
        // A topic query starts a search whose results arrive under key_publish_search_topic; a
        // reset cancels that search and hides the list.
        viewBinding.etPublishContent.setTopicEnterListener(new PublishEditText.TopicListener() {
            @Override
            public void onTopicQuery(String query, int position) {
                publishViewModel.searchTopic(taskStarter, query);
                showSoftInputOnContent();
            }

            @Override
            public void onTopicReset() {
                publishViewModel.cancelSearch(taskStarter);
                viewBinding.rvTopicSearch.setVisibility(View.GONE);
            }
        });

        if (!StringUtils.isEmpty(topicTag)) {
            TopicBean topicBean = new TopicBean();
            topicBean.setTopicName(topicTag);
            viewBinding.etPublishContent.insertTopic(topicBean);

            // The keyboard opens on the content field 200 ms after the tag is inserted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInputOnContent();
                }
            }, 200);
        }
    }

    private void setupImageList() {
        // The adapter starts with only the placeholder item, which opens the image picker when
        // tapped.
        imageAdapter = new PublishImgAdapter(createImageAdapterData());
        imageAdapter.setAnimationEnable(false);
        // Vertical scrolling is turned off in the grid, so the outer scroll view handles
        // scrolling.
        viewBinding.rvPublishImage.setLayoutManager(new GridLayoutManager(this, IMAGE_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewBinding.rvPublishImage.setAdapter(imageAdapter);
        viewBinding.rvPublishImage.addItemDecoration(new GridSpacingItemDecoration(IMAGE_SPAN_COUNT,
                DensityUtils.dp2px(10), DensityUtils.dp2px(10), false, true));
        imageAdapter.addChildClickViewIds(R.id.iv_publish_delete);
        imageAdapter.setOnItemClickListener(this::onImageItemClick);
        imageAdapter.setOnItemChildClickListener(this::onImageChildClick);
        // Touches on the grid hide the keyboard through onImageListTouch.
        viewBinding.rvPublishImage.setOnTouchListener(this::onImageListTouch);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTopicRecList() {
        topicRecAdapter = new TopicRecAdapter(createDefaultTopics());
        viewBinding.rvPublishTopic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        viewBinding.rvPublishTopic.setAdapter(topicRecAdapter);
        topicRecAdapter.setOnItemClickListener(this::onTopicRecClick);
        viewBinding.rvPublishTopic.setOnTouchListener(this::onTopicListTouch);
    }

    private void setupTopicSearchList() {
        topicSearchAdapter = new TopicSearchAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        viewBinding.rvTopicSearch.setLayoutManager(llm);
        // New results fill from the bottom of the search list.
        llm.setStackFromEnd(true);
        viewBinding.rvTopicSearch.setAdapter(topicSearchAdapter);
        topicSearchAdapter.setOnItemClickListener(this::onTopicSearchClick);
    }

    /**
     * Image mode only sets the title and hides the AI row. Video mode swaps the hints, hides the
     * draft entry and image grid, shows the video box, wires its buttons and asks the view model
     * whether activity selection applies; the answer arrives under KEY_SHOW_ACTIVITY_SELECT. Both
     * modes end by showing the related-antique section.
     */
    private void setupVideoOrImageMode() {
        if (!isVideoMode()) {
            viewBinding.tvTitle.setText(getString(R.string.forum_publish_square));
            viewBinding.llVideoAi.setVisibility(View.GONE);
        } else {
            viewBinding.etPublishTitle.setHint("视频标题");
            viewBinding.etPublishContent.setHint("精美的封面图和生动的描述能吸引更多人观看提升视频热度");
            viewBinding.llVideoAi.setVisibility(View.VISIBLE);
            // Uses the typed getParcelableExtra on API 33 and above, and the untyped overload
            // below that.
            if (Build.VERSION.SDK_INT >= 33) {
                videoUri = getIntent().getParcelableExtra(EXTRA_VIDEO_URI_URI, Uri.class);
            } else {
                videoUri = getIntent().getParcelableExtra(EXTRA_VIDEO_URI_URI);
            }
            viewBinding.tvTitle.setText("发布视频");
            viewBinding.tvPublishSave.setVisibility(View.GONE);
            viewBinding.rvPublishImage.setVisibility(View.GONE);
            viewBinding.spaceBottom.setVisibility(View.GONE);
            viewBinding.flVideo.setVisibility(View.VISIBLE);
            viewBinding.viewPublishToDraft.setVisibility(View.GONE);
            refreshVideoView();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    openVideoPicker();
                }
            };
            viewBinding.flVideoEmpty.setOnClickListener(listener);
            viewBinding.ivVideoChange.setOnClickListener(listener);
            viewBinding.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    playVideo();
                }
            });
            viewBinding.flVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    playVideo();
                }
            });
            viewBinding.tvChangeVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    checkCoverPermissionAndPick();
                }
            });
            viewBinding.ivCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Toggles the checkbox and keeps videoAiFlag in step with it.
                    boolean isSelected = !v.isSelected();
                    viewBinding.ivCb.setSelected(isSelected);
                    videoAiFlag = isSelected ? 1 : 0;
                }
            });
            viewBinding.tvGoAdditional.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/forum/video_additional").navigation(v.getContext());
                }
            });
            publishViewModel.loadActivitySelectStatus(taskStarter);
            // The checkbox and flag start from the injected isTickUseAI; only the value 1 ticks
            // it.
            viewBinding.ivCb.setSelected(isTickUseAI == 1);
            videoAiFlag = isTickUseAI == 1 ? 1 : 0;
        }
        showRelateAntique();
    }

    private boolean isTitleValid() {
        // Requires at least 5 characters; the input filter caps the title at 30.
        return !isTextEmpty(viewBinding.etPublishTitle) && viewBinding.etPublishTitle.length() >= 5;
    }

    private boolean isContentValid() {
        boolean valid;
        try {
            // Each mode checks its own limit constant, both 500; any exception while reading the
            // text counts as within the limit.
            valid = isVideoMode() ? viewBinding.etPublishContent.getText().toString().length() <= MAX_VIDEO_CONTENT_LENGTH
                    : viewBinding.etPublishContent.getText().toString().length() <= MAX_CONTENT_LENGTH;
        } catch (Exception e) {
            valid = true;
        }
        // The text may be empty if at least one image exists: an item count above 1 means more
        // than the placeholder, and with nine images the placeholder is gone but 9 > 1 still
        // holds.
        return (!isTextEmpty(viewBinding.etPublishContent) || imageAdapter.getItemCount() > 1) && valid;
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    private void openDrafts(View view) {
        // Finishes any open ForumDraftsActivity before opening the drafts route again.
        CommonLogic.finishActivityByClassName(ForumDraftsActivity.class.getName());
        ARouter.getInstance().build("/forum/publish_drafts").navigation(this);
    }

    private void onPublishClicked(View view) {
        // The click is reported whether or not submitPublish goes ahead.
        this.submitPublish();
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("发布帖子点击");
        reportShowData.setElement_id("send_posts");
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_postsEdit")
                .add("contents", EventTracker.toJsonFiltered(reportShowData)));
    }

    private void onSaveDraftClick(View view) {
        showSaveDraftPrompt();
    }

    private void onSpaceBottomClick(View view) {
        hideKeyboard();
    }

    private void onKeyboardHeightCallback(int height) {
        onKeyboardHeightChanged(height);
    }

    private void submitPublish() {
        // A grey button only explains why by toast and then returns. For image posts the title
        // check comes first, so a short title together with empty content shows only the title
        // tip. In video mode a toast appears only for a missing supplement.
        if (viewBinding.tvPublishCommit.getAlpha() == DISABLED_ALPHA) {
            // 按钮置灰时只提示原因，不发布
            if (isVideoMode) {
                if (viewBinding.llVideoAdditional.getVisibility() == View.VISIBLE && !isVideoAdditionalFilled) {
                    ToastUtils.showToast(R.string.forum_publish_video_wrongful_tips);
                }
            } else {
                if (!isTitleValid()) {
                    ToastUtils.showToast(R.string.forum_publish_title_wrongful_tips);
                } else if (!isContentValid()) {
                    ToastUtils.showToast(R.string.forum_publish_content_wrongful_tips);
                }
            }
            return;
        }
        // Greys the button before sending, so a second tap takes the branch above; onPublishResult
        // restores it for image posts.
        setButtonGray(true, viewBinding.tvPublishCommit);

        if (isVideoMode()) {
            // Video posts are handed to the app-scoped ForumMainFragmentViewModel, the app
            // navigates to the community page, and this screen finishes without waiting for a
            // result.
            mainViewModel.clearSelectForumPage();
            ForumMainFragmentViewModel vm = getAppViewModel(ForumMainFragmentViewModel.class);
            ArrayList<File> file = new ArrayList<>();
            file.add(new File(videoPath));
            ARouter.getInstance().build(DeepLinkRouter.resolve("dm://community")).navigation();
            // An empty id is sent when no activity is selected.
            String activityId = CollectionUtils.isEmpty(publishViewModel.activityList) ? ""
                    : publishViewModel.activityList.get(0).id;
            List<String> relates = new ArrayList<>();
            if (!CollectionUtils.isEmpty(publishViewModel.selectedActivities)) {
                for (PublishActivityListBean.DataBean item : publishViewModel.selectedActivities) {
                    if (!TextUtils.isEmpty(item.id)) {
                        relates.add(item.id);
                    }
                }
            }
            TaskManager taskManager = new TaskManager(true);
            vm.startPublish(new TaskRequestBuilder(this, taskManager, null),
                    taskStarter, viewBinding.etPublishTitle.getText().toString(),
                    trimContent(viewBinding.etPublishContent.getText().toString()), file, publishViewModel.imageInfo,
                    activityId, relates, videoAiFlag, forumViewModel.getValue("key_video_additional"));
            // Clears the supplement after passing it on, so the next video post starts without
            // one.
            forumViewModel.putValue("key_video_additional", null);
            finish();
        } else {
            List<String> relates = new ArrayList<>();
            // Related antique ids are collected in list order, skipping entries with an empty id.
            if (!CollectionUtils.isEmpty(publishViewModel.selectedActivities)) {
                for (PublishActivityListBean.DataBean item : publishViewModel.selectedActivities) {
                    if (!TextUtils.isEmpty(item.id)) {
                        relates.add(item.id);
                    }
                }
            }
            // The outcome comes back through key_publish_content to onPublishResult.
            publishViewModel.publish(taskStarter, viewBinding.etPublishTitle.getText().toString(),
                    trimContent(viewBinding.etPublishContent.getText().toString()), collectImageInfos(), relates);
        }

    }

    /**
     * Video mode, or nothing changed since the last save, closes the screen directly. Otherwise a
     * dialog offers exit (left, no save) or save (right, saveDraft and then exit).
     */
    private void confirmExit() {
        if (hasUnsavedChanges() && !isVideoMode()) {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setTitleText(getString(R.string.forum_publish_exit_tips))
                    .setTitleTextSize(1, 15)
                    .setLeftText(getString(R.string.forum_publish_exit))
                    .setRightText(getString(R.string.forum_publish_save))
                    .setTouchOutsideCancelable(true)
                    .setListener(new CommonDialog.DismissListener(commonDialog) {
                        @Override
                        public void onLeftClick() {
                            super.onLeftClick();
                            finish();
                        }

                        @Override
                        public void onRightClick() {
                            super.onRightClick();
                            if (!isVideoMode()) {
                                saveDraft();
                            }
                            finish();
                        }
                    }).showIfActive();
            // The keyboard is hidden behind the dialog, and dismissing it resets the bottom spacer
            // to zero.
            hideKeyboard();
            commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onKeyboardHeightChanged(0);
                }
            });
        } else {
            finish();
        }
    }

    private void showRelateActivity() {
        viewBinding.llActivitySelect.setVisibility(View.VISIBLE);
        // Tapping the row loads the activity list, which opens the picker when the list is
        // non-empty.
        viewBinding.llActivitySelect.setOnClickListener(new DebouncedClickListener(this::openActivitySelect));
        viewBinding.rvRelateActivity.setVisibility(View.VISIBLE);
        viewBinding.rvRelateActivity.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false));
        relateActivityAdapter = new CommonRecyclerAdapter<PublishActivityListBean.DataBean>(this, publishViewModel.activityList) {
            @Override
            public void bindItem(ItemViewHelper holder, int position, PublishActivityListBean.DataBean item, @NonNull List<Object> payLoads) {
                holder.setText(R.id.tv_title, item.name);
                holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) return;
                        removeActivity(item);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_publish_activity_select;
            }
        };
        viewBinding.rvRelateActivity.setAdapter(relateActivityAdapter);
        // The activity_id and activity_name extras, when non-empty, override the injected
        // activityId and activityTitle. An activity is preselected only when both the id and the
        // title are non-empty.
        String activityId = getIntent().getStringExtra("activity_id");
        String activityName = getIntent().getStringExtra("activity_name");
        if (!TextUtils.isEmpty(activityId)) {
            this.activityId = activityId;
        }
        if (!TextUtils.isEmpty(activityName)) {
            this.activityTitle = activityName;
        }
        if (!TextUtils.isEmpty(this.activityId) && !TextUtils.isEmpty(this.activityTitle)) {
            PublishActivityListBean.DataBean select = new PublishActivityListBean.DataBean();
            select.id = this.activityId;
            select.name = this.activityTitle;
            select.isSupplyText = isSupplyText;
            selectActivity(select);
        }
    }

    /**
     * Shows the antique row with an adapter over selectedActivities, then schedules the first
     * antique-bubble check for 5 s later.
     */
    private void showRelateAntique() {
        viewBinding.llAntiqueSelect.setVisibility(View.VISIBLE);
        viewBinding.llAntiqueSelect.setOnClickListener(new DebouncedClickListener(this::openAntiqueSearch));
        viewBinding.rvRelateAntique.setVisibility(View.VISIBLE);
        viewBinding.rvRelateAntique.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false));
        relateAntiqueAdapter = new CommonRecyclerAdapter<PublishActivityListBean.DataBean>(this, publishViewModel.selectedActivities) {
            @Override
            public void bindItem(ItemViewHelper holder, int position, PublishActivityListBean.DataBean item, @NonNull List<Object> payLoads) {
                holder.setText(R.id.tv_title, item.name);
                holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) return;
                        removeRelateAntique(item);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_publish_activity_select;
            }
        };
        viewBinding.rvRelateAntique.setAdapter(relateAntiqueAdapter);

        sendEmptyHandlerMessageDelayed(MSG_SHOW_ANTIQUE_BUBBLE, 5000L);
    }

    private void openAntiqueSearch(View view) {
        // Opening the search cancels the pending bubble. With five entries already present, the
        // screen only shows a toast; otherwise the pick returns under REQUEST_CODE_ANTIQUE_SEARCH.
        removeHandlerMessages(MSG_SHOW_ANTIQUE_BUBBLE);
        if (publishViewModel.selectedActivities.size() >= MAX_RELATE_ANTIQUE_COUNT) {
            ToastUtils.showToast(R.string.forum_publish_antique_relate_most);
            return;
        }
        ARouter.getInstance().build("/forum/publish/antique_search").navigation(this, REQUEST_CODE_ANTIQUE_SEARCH);
    }

    private void updateTitleCount(int count) {
        viewBinding.tvPublishTitleCount.setText(getString(R.string.forum_publish_title_count, count));
    }

    private void updateContentCount(int count) {
        // Over the limit, the count becomes the negative overflow in red; for example, 520
        // characters shows -20, while 480 shows 480 in the normal colour.
        boolean beyondMax = isVideoMode() ? count > MAX_VIDEO_CONTENT_LENGTH : count > MAX_CONTENT_LENGTH;
        if (beyondMax) {
            // 超出时显示超出的字数（负数）
            count = MAX_VIDEO_CONTENT_LENGTH - count;
            viewBinding.tvPublishContentCount.setTextColor(Color.RED);
        } else {
            viewBinding.tvPublishContentCount.setTextColor(getResources().getColor(R.color.color_000000_50));
        }

        viewBinding.tvPublishContentCount.setText(String.valueOf(count));
    }

    private void updateButtonStates() {
        // The save button is enabled whenever any title, text or image exists.
        if (hasDraftContent()) {
            setButtonGray(false, viewBinding.tvPublishSave);
        } else {
            setButtonGray(true, viewBinding.tvPublishSave);
        }
        // In video mode within the length limit, this branch can only enable the publish button:
        // it does so when a video exists and the supplement row is hidden or filled, and otherwise
        // leaves it unchanged. All other cases, including video text over 500 characters, fall to
        // the title and content checks, and over-length content fails isContentValid and greys the
        // button.
        if (isVideoMode() && viewBinding.etPublishContent.getText().toString().length() <= MAX_VIDEO_CONTENT_LENGTH) {
            if (!TextUtils.isEmpty(videoPath)
                    && (viewBinding.llVideoAdditional.getVisibility() == View.GONE
                    || (viewBinding.llVideoAdditional.getVisibility() == View.VISIBLE && isVideoAdditionalFilled))) {
                setButtonGray(false, viewBinding.tvPublishCommit);
            }
        } else {
            if (isTitleValid() && isContentValid()) {
                setButtonGray(false, viewBinding.tvPublishCommit);
            } else {
                setButtonGray(true, viewBinding.tvPublishCommit);
            }
        }
    }

    private void addImages(List<ImageInfo> localListPaths) {
        // Capacity is computed once from the count before adding: 7 images plus the placeholder
        // give 9 - 8 + 1 = 2 slots, so a list of 5 adds only the first two.
        int max = MAX_IMAGE_COUNT - imageAdapter.getItemCount() + 1;
        for (int i = 0; i < max; i++) {
            if (i < localListPaths.size()) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImageInfo(localListPaths.size() > i ? localListPaths.get(i) : null);
                // Inserts before the last item, the placeholder; once ten items exist,
                // scrollToImageEnd removes the placeholder.
                imageAdapter.addData(imageAdapter.getItemCount() - 1, imageItem);
                scrollToImageEnd();
                updateButtonStates();
            }
        }
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        int itemViewType = adapter.getItemViewType(position);
        // 类型2为添加图片的占位项
        if (itemViewType == 2) {
            // Only the placeholder opens the picker; taps on images do nothing.
            checkImagePermissionAndPick();
        }
    }

    private void onImageChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_publish_delete) {
            // After a delete, scrollToImageEnd puts the placeholder back if a full grid has just
            // dropped below nine images.
            adapter.removeAt(position);
            scrollToImageEnd();
            updateButtonStates();
        }
    }

    /**
     * Reads MediaStore's DATA column for the URI. Returns null when the query gives no cursor or
     * the column value is null.
     */
    private File resolveFilePath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String filePath = null;

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);
            cursor.close();
        }
        if (filePath != null) {
            return new File(filePath);
        }
        return null;
    }

    private boolean onImageListTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Simulates a tap on spaceBottom, which hides the keyboard; returning false leaves the
            // touch to the list so it still scrolls and clicks.
            viewBinding.spaceBottom.performClick();
        }

        return false;
    }

    private void onTopicRecClick(BaseQuickAdapter adapter, View view, int position) {
        TopicBean item = topicRecAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // The first position inserts a bare hashtag instead of a named topic.
        if (position == 0) {
            viewBinding.etPublishContent.insertHashtag();
        } else {
            viewBinding.etPublishContent.insertTopic(item);
        }
    }

    private boolean onTopicListTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            viewBinding.spaceBottom.performClick();
        }

        return false;
    }

    private void onTopicSearchClick(BaseQuickAdapter adapter, View view, int position) {
        TopicBean item = topicSearchAdapter.getItem(position);
        if (item == null) {
            return;
        }
        viewBinding.etPublishContent.insertTopic(item);
    }

    private void checkImagePermissionAndPick() {
        String permission;
        String tipTitleRes;
        String tipContentRes;
        String guideText;
        // Uses READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE below that, with matching
        // tip texts passed along with the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
            tipTitleRes = getString(com.elvitia.mainme.R.string.permission_media_title);
            tipContentRes = getString(com.elvitia.mainme.R.string.permission_media_content);
            guideText = getString(com.elvitia.mainme.R.string.permission_media_guide);
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            tipTitleRes = getString(com.elvitia.mainme.R.string.permission_storage_title);
            tipContentRes = getString(com.elvitia.mainme.R.string.permission_storage_content);
            guideText = getString(com.elvitia.mainme.R.string.permission_storage_guide);
        }

        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, 4);
        // If the permission is already held, the picker opens at once; otherwise it opens on
        // grant, and a denial with checkAgain set only shows the guide text.
        if (checker.hasPermission(this, permission)) {
            pickImages();
        } else {
            checker.requestPermission(this, permission, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean delayed) {
                    pickImages();
                }

                @Override
                public void onDenied(String permission, boolean checkAgain, boolean delayed) {
                    if (checkAgain) {
                        ToastUtils.showToastText(guideText);
                    }
                }
            }, new PermissionTipModel(tipTitleRes, tipContentRes));
        }
    }

    private void openVideoPicker() {
        String permission;
        String tipTitleRes;
        String tipContentRes;
        String guideText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
            tipTitleRes = getString(R.string.permission_media_title);
            tipContentRes = getString(R.string.permission_media_content);
            guideText = getString(R.string.permission_media_guide);
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            tipTitleRes = getString(R.string.permission_storage_title);
            tipContentRes = getString(R.string.permission_storage_content);
            guideText = getString(R.string.permission_storage_guide);
        }

        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, 4);
        if (checker.hasPermission(this, permission)) {
            // Allows a single video and uses request code 6, which onActivityResult treats as the
            // video result.
            PictureSelectUtil.b(this, MimeType.ofVideo(), 1, 6);
        } else {
            checker.requestPermission(this, permission, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean delayed) {
                    PictureSelectUtil.b(PublishActivity.this, MimeType.ofVideo(), 1, 6);
                }

                @Override
                public void onDenied(String permission, boolean checkAgain, boolean delayed) {
                    if (checkAgain) {
                        ToastUtils.showToastText(guideText);
                    }
                }
            }, new PermissionTipModel(tipTitleRes, tipContentRes));
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewBinding.etPublishContent.getWindowToken(), 0);
        // Moving focus to the title view takes it away from the content field, so
        // onKeyboardHeightChanged's focus check fails afterwards.
        viewBinding.tvTitle.requestFocus();
    }

    @NonNull
    private ArrayList<ImageInfo> collectImageInfos() {
        ArrayList<ImageInfo> result = new ArrayList<>();
        List<TypedItem> data = imageAdapter.getData();
        if (data.isEmpty()) {
            return result;
        }

        // Skips the placeholder and any image without info; the result is empty rather than null
        // when there are no images.
        for (TypedItem item : data) {
            if (item instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) item;
                if (imageItem.getImageInfo() != null) {
                    result.add(imageItem.getImageInfo());
                }
            }
        }
        return result;
    }

    private void setButtonGray(boolean doGray, View view) {
        if (view == null) {
            return;
        }
        // Alpha is the only change made here; the view stays clickable, which is why submitPublish
        // checks the alpha.
        view.setAlpha(doGray ? DISABLED_ALPHA : 1f);
    }

    private void onPublishResult(Pair<Boolean, String> pair) {
        if (pair == null) {
            return;
        }
        TextView publishButton = viewBinding.tvPublishCommit;
        // The button is restored whatever the outcome, undoing the grey set in submitPublish.
        setButtonGray(false, publishButton);

        if (pair.first) {
            Toast.makeText(this, getString(R.string.forum_publish_success), Toast.LENGTH_SHORT).show();
            // A post published from a draft removes that draft from the drafts list.
            if (draftBean != null) {
                List<ForumImgBean> drafts = new ArrayList<>();
                drafts.add(draftBean);
                forumViewModel.postDraftsDeleted(drafts);
            }
            finish();
            ARouter.getInstance().build(DeepLinkRouter.resolve("dm://user_center"))
                    .withInt("tab", 0)
                    .withBoolean("need_refresh", true)
                    .navigation();
        } else {
            // A failure shows the message the server sent, or a default tip when the message is
            // empty.
            Toast.makeText(this, StringUtils.isEmpty(pair.second) ? getString(R.string.forum_publish_violation_tips)
                    : pair.second, Toast.LENGTH_SHORT).show();

            // After a failure, an image post with unsaved changes gets the save-or-exit dialog;
            // otherwise the screen closes.
            confirmExit();
        }
    }

    private boolean isTextEmpty(@NonNull TextView textView) {
        return textView.getText() == null || StringUtils.isEmpty(textView.getText().toString());
    }

    private boolean hasUnsavedChanges() {
        // Without a draft, any content counts as unsaved. With a draft, empty fields count as
        // saved; otherwise a different title or text, or an image list that is not equal, counts
        // as unsaved. An empty image list matches a draft with null or no images.
        if (draftBean == null) {
            return hasDraftContent();
        } else {
            if (!hasDraftContent()) {
                return false;
            }
            if (!TextUtils.equals(viewBinding.etPublishTitle.getText(), draftBean.getTitle())) {
                return true;
            }
            if (!TextUtils.equals(viewBinding.etPublishContent.getText(), draftBean.getContent())) {
                return true;
            }
            List<ImageInfo> curImageList = collectImageInfos();
            List<ImageInfo> draftImageList = draftBean.getImages();
            if (curImageList.isEmpty() && (draftImageList == null || draftImageList.isEmpty())) {
                return false;
            }
            return !curImageList.equals(draftImageList);
        }
    }

    private void onKeyboardHeightChanged(int height) {
        // Negative heights are clamped to 0, and the value is mirrored into spaceBottom2's bottom
        // margin so the layout gains space equal to the keyboard.
        keyboardHeight = Math.max(0, height);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                viewBinding.spaceBottom2.getLayoutParams();
        int curMargin = layoutParams.bottomMargin;
        // Returns early only when both the margin and the height are 0.
        if (curMargin == 0 && curMargin == keyboardHeight) {
            return;
        }
        // An equal height counts as increasing, so a repeated report does not hide the search
        // list.
        boolean increasing = curMargin <= keyboardHeight;
        layoutParams.bottomMargin = keyboardHeight;
        viewBinding.spaceBottom2.setLayoutParams(layoutParams);
        // A shrinking height is treated as the keyboard closing: topic results are hidden and, if
        // the content field still has focus, hideKeyboard also moves focus away from it.
        if (!increasing) {
            viewBinding.rvTopicSearch.setVisibility(View.GONE);
            if (viewBinding.etPublishContent.hasFocus()) {
                hideKeyboard();
            }
        }

        Logger.debug(tag, "keyboardHeight changed:" + keyboardHeight);
    }

    private void showSoftInputOnContent() {
        viewBinding.etPublishContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(viewBinding.etPublishContent, InputMethodManager.SHOW_IMPLICIT);
    }

    private String trimContent(String srcStr) {
        if (StringUtils.isEmpty(srcStr)) {
            return srcStr;
        }
        // Collapses each run of newlines into one and then strips leading and trailing newlines;
        // for example, "\n\na\n\n\nb\n" becomes "a\nb".
        srcStr = srcStr.replaceAll("\\n+", "\n");
        srcStr = srcStr.replaceAll("^\\n+", "");
        srcStr = srcStr.replaceAll("\\n+$", "");
        return srcStr;
    }

    private List<TypedItem> createImageAdapterData() {
        List<TypedItem> list = new ArrayList<>();
        // The grid starts with only the placeholder, the item of type 2 that opens the picker.
        list.add(new PlaceholderItem());
        return list;
    }

    private List<TopicBean> createDefaultTopics() {
        List<TopicBean> list = new ArrayList<>();
        TopicBean item = new TopicBean();
        // This single default entry sits at position 0, which onTopicRecClick handles as a bare
        // hashtag.
        item.setTopicName("话题");
        list.add(item);
        return list;
    }

    private boolean hasDraftContent() {
        // An item count above 1 means at least one image beyond the placeholder.
        return !isTextEmpty(viewBinding.etPublishTitle) || !isTextEmpty(viewBinding.etPublishContent) || imageAdapter.getItemCount() > 1;
    }

    public boolean isVideoMode() {
        return this.isVideoMode;
    }

    private void fillDraftContent() {
        if (draftBean == null) {
            // 草稿为空，不需要恢复
            return;
        }

        if (!StringUtils.isEmpty(draftBean.getTitle())) {
            viewBinding.etPublishTitle.setText(draftBean.getTitle());
            // Places the cursor at the end of the restored text; the setText calls also fire the
            // watchers.
            viewBinding.etPublishTitle.setSelection(draftBean.getTitle().length());
        }

        if (!StringUtils.isEmpty(draftBean.getContent())) {
            viewBinding.etPublishContent.setText(draftBean.getContent());
            viewBinding.etPublishContent.setSelection(draftBean.getContent().length());
        }

        if (draftBean.getImages() != null && !draftBean.getImages().isEmpty()) {
            // Draft images go through addImages, so the nine-image cap and the placeholder rules
            // apply to them too.
            addImages(draftBean.getImages());
        }

    }

    private void saveDraft() {
        if (!hasDraftContent()) {
            return;
        }

        // Reuses the passed-in draft's id, or the id of an earlier save from this screen, so
        // repeated saves target the same draft.
        DraftsItemBean item = DraftsUtils.create(draftBean == null ? draftId : draftBean.getId(),
                viewBinding.etPublishTitle.getText(),
                viewBinding.etPublishContent.getText(), collectImageInfos());
        if (draftBean == null) {
            draftBean = new ForumImgBean();
        }
        // Refreshes draftBean from the saved item so that hasUnsavedChanges compares against what
        // was just saved; a new draftBean is created on the first save.
        ForumApplicationViewmodel.fillFromDraft(draftBean, item);
        draftId = item.getId();
        forumViewModel.postSavedDrafts(item);
        ToastUtils.showToast(R.string.forum_publish_save_success);
    }

    // 发布页面保存草稿的提示
    private void showSaveDraftPrompt() {
        // Does nothing when there is no title, text or image.
        if (!hasDraftContent()) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitleText(getString(R.string.forum_publish_save_drafts_tips))
                .setTitleTextSize(1, 15)
                .setLeftText(getString(R.string.forum_publish_save))
                .setRightText(getString(R.string.forum_publish_continue))
                .setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(commonDialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        // The left button saves and the screen stays open; the right button closes
                        // the dialog without saving.
                        saveDraft();
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        commonDialog.cancel();
                    }
                }).showIfActive();
        hideKeyboard();
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onKeyboardHeightChanged(0);
            }
        });

    }

    @Override
    public ActivityPublishBinding createViewBinding() {
        return ActivityPublishBinding.inflate(LayoutInflater.from(this));
    }

    private void openActivitySelect(View view) {
        loadActivityList();
    }

    private void loadActivityList() {
        publishViewModel.loadActivityList(taskStarter);
    }

    private void showActivityPicker(List<? extends OptionDataSet> options) {
        // Only one picker is kept; an older one is dismissed before the new one is built.
        if (activityPickerDialog != null) {
            activityPickerDialog.dismiss();
        }
        activityPickerDialog = new SinglePickerDialog();
        activityPickerDialog.setCallback(new SinglePickerDialog.PickerCallback() {
            @Override
            public void onValueSelected(String value) {
                if (activityPickerDialog != null) {
                    activityPickerDialog.dismiss();
                }
                // The picked value is matched by id against the latest list stored under
                // KEY_PUBLISH_ACTIVITY_LIST; an empty value matches nothing.
                PublishActivityListBean data = (PublishActivityListBean) publishViewModel.getValue("KEY_PUBLISH_ACTIVITY_LIST");
                if (data == null || data.data == null) {
                    return;
                }
                for (PublishActivityListBean.DataBean dataBean : data.data) {
                    if (!TextUtils.isEmpty(value) && TextUtils.equals(dataBean.id, value)) {
                        if (selectActivity(dataBean)) {
                            // Only a newly selected activity is reported, and its AI tip flag can
                            // tick the checkbox; picking the current activity again changes
                            // nothing.
                            if (dataBean.needSelectAiTips()) {
                                viewBinding.ivCb.setSelected(true);
                                videoAiFlag = 1;
                            }
                            publishViewModel.reportSelectActivity(dataBean.id);
                        }
                        break;
                    }
                }
            }

            @Override
            public void close() {
                if (activityPickerDialog != null) {
                    activityPickerDialog.dismiss();
                }
            }
        });
        activityPickerDialog.setDialogTitle(getString(R.string.forum_publish_select_activity));
        // The current selection, if any, is passed in as the preselected option.
        PublishActivityListBean.DataBean selected = CollectionUtils.isEmpty(publishViewModel.activityList) ? null
                : publishViewModel.activityList.get(0);
        activityPickerDialog.setOptions(options, selected);
        activityPickerDialog.show(getSupportFragmentManager(), "select_activity");
    }

    @SuppressLint("QueryPermissionsNeeded")
    private void playVideo() {
        // Does nothing until a video URI is known, either from the intent extra or from the picker
        // result.
        if (videoUri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri, "video/*");
        // Grants the viewer read access to the URI; if no app can play video, the failure is only
        // logged.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("dev", e.getMessage().toString());
        }
    }

    private boolean showAntiqueBubble() {
        // 气泡最多展示3次，键盘弹出或活动选择框显示时不展示
        int bubbleCount = PrefsStore.getInt(SP_KEY_SHOW_ANTIQUE_BUBBLE, 0);
        // The display count is stored in preferences and each display adds one, so after three
        // displays the bubble no longer appears on this device.
        if (bubbleCount >= 3) {
            return false;
        }
        if (keyboardHeight > 0) {
            return false;
        }
        if (activityPickerDialog != null && activityPickerDialog.isVisible()) {
            return false;
        }
        viewBinding.llAntiqueBubble.setVisibility(View.VISIBLE);
        viewBinding.llAntiqueBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (viewBinding != null) {
                    viewBinding.llAntiqueBubble.setVisibility(View.GONE);
                }
            }
        });
        PrefsStore.putInt(SP_KEY_SHOW_ANTIQUE_BUBBLE, bubbleCount + 1);
        // Returns true only when the bubble was shown, which is when onHandleMessage schedules the
        // hide.
        return true;
    }

    private void checkCoverPermissionAndPick() {
        String permission;
        String tipTitleRes;
        String tipContentRes;
        String guideText;
        // Same permission choice as checkImagePermissionAndPick, but on grant it opens the
        // single-image cover picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
            tipTitleRes = getString(com.elvitia.mainme.R.string.permission_media_title);
            tipContentRes = getString(com.elvitia.mainme.R.string.permission_media_content);
            guideText = getString(com.elvitia.mainme.R.string.permission_media_guide);
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            tipTitleRes = getString(com.elvitia.mainme.R.string.permission_storage_title);
            tipContentRes = getString(com.elvitia.mainme.R.string.permission_storage_content);
            guideText = getString(com.elvitia.mainme.R.string.permission_storage_guide);
        }

        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, 4);
        if (checker.hasPermission(this, permission)) {
            pickCoverImage();
        } else {
            checker.requestPermission(this, permission, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean delayed) {
                    pickCoverImage();
                }

                @Override
                public void onDenied(String permission, boolean checkAgain, boolean delayed) {
                    if (checkAgain) {
                        ToastUtils.showToastText(guideText);
                    }
                }
            }, new PermissionTipModel(tipTitleRes, tipContentRes));
        }
    }

    private void pickCoverImage() {
        // One image only; its result is cropped under REQUEST_CODE_COVER_IMAGE.
        PictureSelectUtil.a(this, MimeType.ofImage(), 1,
                REQUEST_CODE_COVER_IMAGE);
    }

    @Override
    public void onBackPressed() {
        // The system back action goes through the same exit check as the back icon.
        confirmExit();
    }

    private void cropImage(Uri sourceUri) {
        // Prefixing the current time in milliseconds gives each crop its own file name in DCIM.
        String fileName = System.currentTimeMillis() + TEMP_CROP_IMAGE_NAME;
        File cropImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
        // From API 24 the output is a MediaStore row whose DATA column points at the file, and its
        // content URI is handed to the crop app; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cropImageFile.getAbsolutePath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cropOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            cropOutputUri = Uri.fromFile(cropImageFile);
        }
        // 创建系统裁剪图片的Intent
        Intent corpPhotoIntent = new Intent("com.android.camera.action.CROP");
        // 添加这一句表示对目标应用临时授权该Uri所代表的文件
        corpPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        corpPhotoIntent.setDataAndType(sourceUri, "image/*");
        // 裁剪功能
        corpPhotoIntent.putExtra("crop", "true");
        // 设置裁剪图片的输出路径
        corpPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        //设置截取图片的宽高及比例
        corpPhotoIntent.putExtra("outputX", 342);
        corpPhotoIntent.putExtra("outputY", 478);
        corpPhotoIntent.putExtra("aspectX", 342);
        corpPhotoIntent.putExtra("aspectY", 478);
        //是否保留比例
        corpPhotoIntent.putExtra("scale", true);
        //不通过Intent返回Bitmap数据
        corpPhotoIntent.putExtra("return-data", false);
        // 启动系统裁剪
        startActivityForResult(corpPhotoIntent, REQUEST_CODE_CROP_IMAGE);
    }

    // 更新功能视图的位置
    private void updateConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(viewBinding.cslPublishContent);

        if (isVideoMode()) {
            // In video mode the antique row sits 10dp below the activity row; in image mode it
            // sits directly under the topic list.
            set.connect(R.id.ll_antique_select, ConstraintSet.TOP, R.id.ll_activity_select, ConstraintSet.BOTTOM, DensityUtils.dp2px(10));
        } else {
            set.connect(R.id.ll_antique_select, ConstraintSet.TOP, R.id.rv_publish_topic, ConstraintSet.BOTTOM, 0);
        }

        set.applyTo(viewBinding.cslPublishContent);
    }

    private void scrollToImageEnd() {
        int count = imageAdapter.getItemCount();
        // 图片满9张时移除占位项，少于9张且无占位项时补回
        if (count == 10) {
            imageAdapter.removeAt(count - 1);
        } else if (count == 8
                && imageAdapter.getItemViewType(count - 1) == 1) {
            imageAdapter.addData(new PlaceholderItem());
        }

        // Posting delays the scroll until the grid has laid out, so getBottom reflects the new
        // rows.
        viewBinding.rvPublishImage.post(new Runnable() {
            @Override
            public void run() {
                viewBinding.scrollViewPublish.scrollTo(0, viewBinding.rvPublishImage.getBottom());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isVideoMode()) {
            // The stay is reported under the page name for the current mode.
            EventTracker.reportStay(new ReportParams()
                    .add("page", "shubo_sendVideo"));
        } else {
            EventTracker.reportStay(new ReportParams()
                    .add("page", "shubo_postsEdit"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
        // Resets the bottom spacer on every resume, clearing any margin left from a keyboard shown
        // before the pause.
        onKeyboardHeightChanged(0);
        if (isVideoMode()) {
            EventTracker.reportPageView(new ReportParams()
                    .add("page", "shubo_sendVideo"));

        } else {
            EventTracker.reportPageView(new ReportParams()
                    .add("page", "shubo_postsEdit"));
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_ANTIQUE_BUBBLE:
                // The hide is scheduled 5 s later only when the bubble actually appeared.
                if (showAntiqueBubble()) {
                    sendEmptyHandlerMessageDelayed(MSG_HIDE_ANTIQUE_BUBBLE, 5000L);
                }
                break;
            case MSG_HIDE_ANTIQUE_BUBBLE:
                viewBinding.llAntiqueBubble.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void refreshVideoView() {
        // With a video present, the empty box is swapped for a thumbnail loaded by Glide from the
        // path. The publish button is enabled when the supplement row is hidden, or visible and
        // filled, and greyed otherwise; without a video it is greyed.
        if (!TextUtils.isEmpty(videoPath)) {
            viewBinding.flVideoEmpty.setVisibility(View.GONE);
            viewBinding.flVideoInfo.setVisibility(View.VISIBLE);
            Glide.with(viewBinding.ivVideo).load(videoPath).into(viewBinding.ivVideo);
            if (isVideoAdditionalFilled && viewBinding.llVideoAdditional.getVisibility() == View.VISIBLE) {
                setButtonGray(false, viewBinding.tvPublishCommit);
            } else {
                setButtonGray(viewBinding.llVideoAdditional.getVisibility() != View.GONE, viewBinding.tvPublishCommit);
            }
        } else {
            viewBinding.flVideoEmpty.setVisibility(View.VISIBLE);
            viewBinding.flVideoInfo.setVisibility(View.GONE);
            setButtonGray(true, viewBinding.tvPublishCommit);
        }
    }
}
