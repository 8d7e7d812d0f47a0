/*
 * Shows a bottom dialog where the user edits which feed channels are theirs and in what order.
 * buildChannelList flattens both lists into one grid list, split by two headers, and stamps each
 * channel with an edit state. The adapter, the click handler and the drag callback all read that
 * state. Tapping moves a channel across the more header, and dragging reorders editable channels.
 * On dismiss, getChangedChannels compares the user's section with the original list, and only a
 * change is sent to the listener.
 */
package com.elvitia.channel;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ToastUtils;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import app.listener.FeedTabCallback;
import app.list.type.HeaderAware;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util.CollectionUtils;
import app.util.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentChannelEditBinding;

import channel.HeaderItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelEditFragment extends DialogFragment {
    public static final String KEY_MY_CHANNEL_LIST = "KEY_MY_CHANNEL_LIST";
    public static final String KEY_MORE_CHANNEL_LIST = "KEY_MORE_CHANNEL_LIST";
    public ArrayList<FeedTabDataBean> myChannelList;
    public ArrayList<FeedTabDataBean> moreChannelList;
    public FragmentChannelEditBinding binding;
    public ChannelEditAdapter adapter;

    public FeedTabCallback onChannelSelectListener;
    public TaskRequestBuilder channelRepository;
    public TaskManager presenter;
    /**
     * This is the same instance as the second header row. Its position marks the end of the user's
     * section, so it must stay in the data.
     */
    public HeaderAware moreHeader;
    /**
     * Only getChangedChannels sets this, and it is never reset; onDismiss reads it to decide
     * whether to notify.
     */
    public boolean dataChanged;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Supports dragging only, with swiping turned off.
     */
    public class TouchCallback extends ItemTouchHelper.Callback {

        public int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        public int swipeFlags = 0;

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (!(viewHolder instanceof BaseViewHolder)) {
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            int position = baseViewHolder.getLayoutPosition();
            // Layout position indexes the adapter data directly. Headers get no movement flags,
            // and neither do channels in any state other than 2, such as fixed (1) or more-section
            // (3) channels.
            HeaderAware item = adapter.getData().get(position);

            //不拖拽头部
            if (item instanceof HeaderItem) {
                return makeMovementFlags(0, 0);
            }

            //不是拖拽状态下不允许拖动
            if (item instanceof FeedTabDataBean && ((FeedTabDataBean) item).getEditState() != 2) {
                return makeMovementFlags(0, 0);
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            Log.i("devtag", "onMove: ");
            //得到拖动ViewHolder的position
            int fromPosition = viewHolder.getAdapterPosition();
            //得到目标ViewHolder的position
            int toPosition = target.getAdapterPosition();
            // A drop is refused when the target is a header or a non-draggable channel. The more
            // section holds only its header and state-3 channels, so a dragged channel cannot
            // leave the user's section.
            if (fromPosition < adapter.getData().size() && toPosition < adapter.getData().size()) {

                HeaderAware targetItem = adapter.getData().get(toPosition);
                if (targetItem instanceof HeaderItem) {
                    return true;
                }

                //不是拖拽状态下不允许拖动
                if (targetItem instanceof FeedTabDataBean && ((FeedTabDataBean) targetItem).getEditState() != 2) {
                    return true;
                }

                adapter.notifyItemMoved(fromPosition, toPosition);
                //交换两个Holder的数据(更改数据实体的位置)
                if (fromPosition < toPosition) {
                    // Adjacent swaps shift the dragged item one slot at a time, so the rows in
                    // between keep their order. Moving from 1 to 3 swaps (1,2) and then (2,3),
                    // which turns A,B,C into B,C,A.
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.getData(), i, i - 1);
                    }
                }
            }

            return true;
        }
    }

    /**
     * The lists travel as Serializable arguments and onCreate casts them back to ArrayList, so
     * callers must pass ArrayList instances. The listener goes only through the constructor.
     */
    public static void show(FragmentManager manager, List<FeedTabDataBean> myList, List<FeedTabDataBean> moreList, FeedTabCallback listener) {
        ChannelEditFragment fragment = new ChannelEditFragment(listener);
        Bundle args = new Bundle();
        args.putSerializable(KEY_MY_CHANNEL_LIST, (Serializable) myList);
        args.putSerializable(KEY_MORE_CHANNEL_LIST, (Serializable) moreList);
        fragment.setArguments(args);
        fragment.show(manager, "ChannelEditFragment");
    }

    /**
     * The framework uses this constructor when it recreates the fragment. Such an instance has no
     * listener, so onDismiss reports nothing.
     */
    public ChannelEditFragment() {
    }

    public ChannelEditFragment(FeedTabCallback listener) {
        onChannelSelectListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonBottomDialogStyle);
        if (getArguments() != null) {
            myChannelList = (ArrayList<FeedTabDataBean>) getArguments().getSerializable(KEY_MY_CHANNEL_LIST);
            moreChannelList = (ArrayList<FeedTabDataBean>) getArguments().getSerializable(KEY_MORE_CHANNEL_LIST);
        }
        // Missing arguments become empty lists, so later size reads need no null checks.
        if (myChannelList == null) {
            myChannelList = new ArrayList<>();
        }
        if (moreChannelList == null) {
            moreChannelList = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChannelEditBinding.inflate(inflater, container, false);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onChannelSelectListener != null) {
            // This runs first because it is what sets dataChanged; an unchanged edit sends
            // nothing.
            List<FeedTabDataBean> newListData = getChangedChannels();
            Logger.log("devtrace", "hasDataChanged:" + dataChanged);
            if (dataChanged) {
                onChannelSelectListener.onFeedTabsLoaded(newListData);
                Logger.log("devtrace", "newListData:" + newListData.size());
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Uses a fully transparent window background. The window sits at the bottom at full width
        // and content height, and it resizes for the soft keyboard.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    public final void attachItemTouchHelper(boolean attach) {
        // One helper is created lazily and reused; attaching to null detaches it.
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new TouchCallback());
        }
        if (attach) {
            itemTouchHelper.attachToRecyclerView(binding.rvChannelEdit);
        } else {
            itemTouchHelper.attachToRecyclerView(null);
        }
    }

    public final void initRecyclerView() {
        binding.rvChannelEdit.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<HeaderAware> list = buildChannelList();
        adapter = new ChannelEditAdapter(R.layout.item_channel_edit_head, R.layout.item_channel_edit_content, list);
        binding.rvChannelEdit.setAdapter(adapter);
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 消费长按事件
                return true;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Log.i("devtag", "onItemClick: " + Log.getStackTraceString(new Throwable()));
                Object object = adapter.getData().get(position);
                if (object instanceof FeedTabDataBean) {
                    FeedTabDataBean data = (FeedTabDataBean) object;
                    if (data.getEditState() == 3) {
                        // 点击 添加到我的标签
                        adapter.removeAt(position);
                        // The more header is looked up after the removal, so inserting at its
                        // position makes the channel the last item of the user's section. For
                        // example, tapping C in [我的, A, 更多, C] gives [我的, A, C, 更多].
                        int insertPositon = ChannelEditFragment.this.adapter.getItemPosition(moreHeader);
                        if (insertPositon > 0 && data instanceof FeedTabDataBean) {
                            data.setEditState(2);
                            ChannelEditFragment.this.adapter.addData(insertPositon, data);
                        }
                    } else if (data.getEditState() == 2) {
                        int insertPosition = ChannelEditFragment.this.adapter.getItemPosition(moreHeader);
                        // The first header sits at index 0, so a more header past index 2 means at
                        // least two channels precede it. For example, [我的, A, 更多] gives 2 and
                        // shows the toast. Fixed channels count toward that total.
                        if (insertPosition > 2) {
                            // 点击 从我的标签移除
                            adapter.removeAt(position);
                            data.setEditState(3);
                            // The channel goes to the end of the whole list, which is the end of
                            // the more section, with state 3 so it can be added back.
                            ChannelEditFragment.this.adapter.addData(data);
                        } else {
                            ToastUtils.show("至少需要保留一个标签");
                        }
                    }
                }

            }
        });
        attachItemTouchHelper(true);
    }

    public final List<HeaderAware> buildChannelList() {
        List<HeaderAware> rows = new ArrayList<>();
        HeaderItem head = new HeaderItem();
        head.title = "我的标签";
        rows.add(head);
        if (!CollectionUtils.isEmpty(myChannelList)) {
            for (FeedTabDataBean item : myChannelList) {
                // A channel with no extra data, or with fixed other than 1, becomes removable and
                // draggable (2). A fixed one gets 1, so it takes no click, drag or icon.
                if (item.getExtra() == null || item.getExtra().getFixed() != 1) {
                    item.setEditState(2);
                } else {
                    item.setEditState(1);
                }
                rows.add(item);
            }
        }
        HeaderItem moreHead = new HeaderItem();
        moreHead.title = "更多标签";
        rows.add(moreHead);
        // Kept so that click handling and getChangedChannels can find the section boundary by
        // identity.
        moreHeader = moreHead;
        if (!CollectionUtils.isEmpty(moreChannelList)) {
            for (FeedTabDataBean item : moreChannelList) {
                // These beans are the same objects held in the source lists, so the states are
                // written onto those objects too.
                item.setEditState(3);
                rows.add(item);
            }
        }

        return rows;
    }

    public final List<FeedTabDataBean> getChangedChannels() {
        List<FeedTabDataBean> list = new ArrayList<>();
        // The user's section runs from row 1 up to the more header, which is excluded. The size
        // check passes whenever the header is in the data, since the header is itself one element.
        int insertPosition = adapter.getItemPosition(moreHeader);
        if (adapter.getData().size() > insertPosition) {
            List<HeaderAware> myHeaderList = adapter.getData().subList(1, insertPosition);
            if (myChannelList.size() == myHeaderList.size()) {
                int size = myHeaderList.size();
                for (int i = 0; i < size; i++) {
                    FeedTabDataBean src = myChannelList.get(i);
                    HeaderAware dest = myHeaderList.get(i);

                    // 如果两个不一样
                    if (dest instanceof FeedTabDataBean && ((FeedTabDataBean) dest).getModuleId() != src.getModuleId()) {
                        // With equal sizes, the channels are compared pair by pair using
                        // getModuleId against the original order, so a reorder also counts as a
                        // change. For example, [A,B] edited to [B,A] differs at the first pair and
                        // returns [B,A].
                        dataChanged = true;
                        break;
                    }
                }
                if (dataChanged) {
                    extractFeedTabs(myHeaderList, list);
                }
            } else {
                // A different count means a channel was added or removed, so the new section is
                // returned without comparing each item.
                dataChanged = true;
                extractFeedTabs(myHeaderList, list);
            }
        }
        return list;
    }

    public static void extractFeedTabs(List<HeaderAware> myHeaderList, List<FeedTabDataBean> list) {
        // Appends only channel beans to list, so any header row in the range is skipped.
        for (HeaderAware data : myHeaderList) {
            if (data instanceof FeedTabDataBean) {
                list.add((FeedTabDataBean) data);
            }
        }
    }
}
