/*
 * A dialog pinned to the bottom of the screen where the user edits channel tabs. Both lists arrive
 * as Serializable arguments, and onCreate reads them back. onViewCreated flattens them into one
 * list for a three-column grid: the first header, the user's tabs, the second header, then the
 * more tabs. The second header, kept in moreHeader, marks where the two sections meet. Edit states
 * drive the icons, what a tap does and what can be dragged. On dismiss, the slice between the
 * headers is compared with the original list, and the listener is told only when order or size
 * differs.
 */
package com.cyvenor.channel;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.basecore.model.FeedTabDataBean;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.FragmentChannelEditBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.base.util.ListUtils;
import app.common.base.util.LogUtils;
import app.core.base.ui.ToastUtils;
import app.core.channel.ChannelSection;
import app.core.feed.listener.OnChannelEditListener;
import l.c.a.b.a.q.d_2;
import l.c.a.b.a.r.f_2;

public class ChannelEditFragment extends DialogFragment {
    /**
     * Bundle keys for the two channel lists written by showChannelEditDialog and read in onCreate.
     */
    private static final String MY_CHANNEL_LIST_KEY = "KEY_MY_CHANNEL_LIST";
    private static final String MORE_CHANNEL_LIST_KEY = "KEY_MORE_CHANNEL_LIST";
    private FragmentChannelEditBinding binding;
    private ChannelEditAdapter adapter;
    private OnChannelEditListener listener;
    /**
     * The second header, set in buildChannelItems. The value adapter.h0(moreHeader) returns is
     * used as the section boundary in getChangedTabs and in the tap handler.
     */
    private d_2 moreHeader;

    /**
     * Filled from the arguments in onCreate and replaced with empty lists there when absent, so
     * they are never null afterwards.
     */
    private ArrayList<FeedTabDataBean> myChannels;
    private ArrayList<FeedTabDataBean> moreChannels;

    /**
     * A no-arg instance leaves listener null, so onDismiss reports nothing for it.
     */
    public ChannelEditFragment() {
    }

    public ChannelEditFragment(OnChannelEditListener listener) {
        this.listener = listener;
    }

    /**
     * Set to true only inside getChangedTabs and never reset to false.
     */
    private boolean dataChanged;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Keeps only FeedTabDataBean items, so section headers never reach the listener.
     */
    private static void collectFeedTabs(List<d_2> items, List<FeedTabDataBean> result) {
        for (d_2 item : items) {
            if (item instanceof FeedTabDataBean) {
                result.add((FeedTabDataBean) item);
            }
        }
    }

    /**
     * The helper is created once and reused. Attaching it to null detaches it from the grid.
     */
    private void setDragEnabled(boolean enabled) {
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new DragCallback());
        }
        if (enabled) {
            itemTouchHelper.attachToRecyclerView(binding.rvChannelEdit);
        } else {
            itemTouchHelper.attachToRecyclerView(null);
        }
    }

    /**
     * Example: myChannels [A fixed, B] and moreChannels [C] give [head 我的标签, A(1), B(2), head
     * 更多标签, C(3)], with moreHeader at index 3. The edit states are written onto the passed-in
     * beans themselves.
     */
    private List<d_2> buildChannelItems() {
        List<d_2> result = new ArrayList<>();

        ChannelSection header1 = new ChannelSection();
        header1.title = "我的标签";
        result.add(header1);

        if (!ListUtils.isEmpty(myChannels)) {
            for (FeedTabDataBean iter : myChannels) {
                //设置删除待编辑的频道数据
                if (iter.getExtra() != null && iter.getExtra().getFixed() == 1) {
                    iter.setEditState(1);
                } else {
                    iter.setEditState(2);
                }
                result.add(iter);
            }
        }

        ChannelSection header2 = new ChannelSection();
        header2.title = "更多标签";
        result.add(header2);
        moreHeader = header2;

        if (!ListUtils.isEmpty(moreChannels)) {
            for (FeedTabDataBean iter : moreChannels) {
                //设置新增待编辑的频道数据
                iter.setEditState(3);
                result.add(iter);
            }
        }
        return result;
    }

    /**
     * Besides returning the new list, this sets dataChanged. Example: original [A, B] and slice
     * [B, A] differ at i = 0, so the result is [B, A]. Slice [A, B, C] differs in size and is
     * returned straight away. Identical order leaves the result empty.
     */
    private List<FeedTabDataBean> getChangedTabs() {
        List<FeedTabDataBean> result = new ArrayList<>();

        int insert = adapter.h0(moreHeader);
        List<d_2> items = null;
        // When the item count does not exceed the value h0 returned, nothing is compared, the
        // result stays empty and dataChanged is left as it was.
        if (adapter.O().size() > insert) {
            // The slice starts at 1 to skip the first header, and the value for moreHeader is its
            // exclusive end.
            items = adapter.O().subList(1, insert);
            if (myChannels.size() == items.size()) {
                for (int i = 0, size = items.size(); i < size; i++) {
                    FeedTabDataBean smallId = myChannels.get(i);
                    d_2 bigId = items.get(i);
                    // Only FeedTabDataBean entries in the slice are compared by module id. Any
                    // other entry at that index is skipped.
                    boolean bigChanged = bigId instanceof FeedTabDataBean;
                    if (bigChanged) {
                        if (((FeedTabDataBean) bigId).getModuleId() != smallId.getModuleId()) {
                            dataChanged = true;
                            break;
                        }
                    }
                }
                if (dataChanged) {
                    collectFeedTabs(items, result);
                }
            } else {
                dataChanged = true;
                collectFeedTabs(items, result);
            }
        }
        return result;
    }

    private void setupRecyclerView() {
        // Three tabs per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        binding.rvChannelEdit.setLayoutManager(gridLayoutManager);
        List<d_2> items = buildChannelItems();

        adapter = new ChannelEditAdapter(R.layout.item_channel_edit_head,
                R.layout.item_channel_edit_content, items);
        binding.rvChannelEdit.setAdapter(adapter);
        adapter.C1(new f_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on a header does nothing. Only states 3 and 2 react; a fixed tab in state
                // 1 ignores taps.
                Object o = adapter.O().get(position);
                boolean isFeedTab = o instanceof FeedTabDataBean;
                if (isFeedTab) {
                    FeedTabDataBean bean = (FeedTabDataBean) o;
                    // A tab in state 3 is passed to M0 by position, set to state 2, and handed to
                    // l together with the index found for moreHeader. That only happens when the
                    // index is positive.
                    if (bean.getEditState() == 3) {
                        adapter.M0(position);
                        int i = ChannelEditFragment.this.adapter.h0(moreHeader);
                        if (i > 0 && isFeedTab) {
                            bean.setEditState(2);
                            ChannelEditFragment.this.adapter.l(i, bean);
                        }
                    } else if (bean.getEditState() == 2) {
                        // A tab in state 2 is passed to M0, set to state 3 and handed to n only
                        // when h0(moreHeader) is greater than 2. Otherwise a toast is shown and
                        // nothing changes.
                        if (ChannelEditFragment.this.adapter.h0(moreHeader) > 2) {
                            adapter.M0(position);
                            bean.setEditState(3);
                            ChannelEditFragment.this.adapter.n(bean);
                        } else {
                            ToastUtils.show("至少需要保留一个标签");
                        }
                    }
                }
            }
        });
        // Attached after the adapter is set, because DragCallback reads the adapter's list.
        setDragEnabled(true);
    }

    public static void showChannelEditDialog(FragmentManager fragmentManager, List<FeedTabDataBean> myChannelList,
                                             List<FeedTabDataBean> moreChannelList,
                                             OnChannelEditListener listener) {
        ChannelEditFragment dialogFragment = new ChannelEditFragment(listener);
        Bundle bundle = new Bundle();
        // The casts require both lists to be Serializable, and onCreate reads them back as
        // ArrayList.
        bundle.putSerializable(MY_CHANNEL_LIST_KEY, (Serializable) myChannelList);
        bundle.putSerializable(MORE_CHANNEL_LIST_KEY, (Serializable) moreChannelList);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "ChannelEditFragment");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            myChannels = (ArrayList<FeedTabDataBean>) getArguments().getSerializable(MY_CHANNEL_LIST_KEY);
            moreChannels = (ArrayList<FeedTabDataBean>) getArguments().getSerializable(MORE_CHANNEL_LIST_KEY);
        }
        // Missing arguments leave both lists empty, so buildChannelItems and getChangedTabs can
        // use them without null checks.
        if (myChannels == null) {
            myChannels = new ArrayList<>();
        }
        if (moreChannels == null) {
            moreChannels = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChannelEditBinding.inflate(inflater, container, false);
        // DialogFragment has already created its dialog when onCreateView runs, so getDialog() is
        // available here.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without a listener the changes are not even computed.
        if (listener != null) {
            List<FeedTabDataBean> list = getChangedTabs();
            LogUtils.log("testwxy", "hasDataChanged:" + dataChanged);
            // An unchanged order sends no callback.
            if (dataChanged) {
                listener.onChannelsChanged(list);
                LogUtils.log("testwxy", "newListData:" + list.size());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽、位置为靠近屏幕底部
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    //拖拽排序
    public class DragCallback extends ItemTouchHelper.Callback {
        //设置你所需要拖拽的方向
        private int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //设置你所需要滑动的方向
        private int swipeFlags = 0;

        /**
         * 即时判断是否给予不同方向的拖拽
         * 标题和不可删除的频道不能拖拽
         *
         * @param recyclerView 关联的RecyclerView
         * @param viewHolder   指定给予拖拽的ViewHolder
         * @return UP, DOWN, LEFT, RIGHT或者其中的组合
         */
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Headers, fixed tabs and state-3 tabs get no movement flags. Any other item,
            // including one whose holder is not a BaseViewHolder, may be dragged in all four
            // directions.
            if (viewHolder instanceof BaseViewHolder) {
                int layoutPosition = viewHolder.getLayoutPosition();
                d_2 bean = adapter.O().get(layoutPosition);
                if (bean instanceof ChannelSection) {
                    return makeMovementFlags(0, 0);
                } else if (bean instanceof FeedTabDataBean) {
                    if (((FeedTabDataBean) bean).getEditState() != 2) {
                        return makeMovementFlags(0, 0);
                    }
                }

            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * 拖拽切换时会调用此方法
         *
         * @param recyclerView option
         * @param source       拖拽的 item 持有者
         * @param target       目标位置的 item 持有者
         * @return 是否处理
         */
        @Override
        public boolean onMove(@androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RecyclerView.ViewHolder source,
                              @androidx.annotation.NonNull RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = source.getAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = target.getAdapterPosition();
            // If the target is a header or a tab not in state 2, this returns true without moving
            // anything, so a drag cannot cross a header or enter the more section.
            if (fromPosition < adapter.O().size() && toPosition < adapter.O().size()) {
                d_2 bean1 = adapter.O().get(toPosition);
                if (bean1 instanceof ChannelSection) {
                    return true;
                } else if (bean1 instanceof FeedTabDataBean) {
                    int editState = ((FeedTabDataBean) bean1).getEditState();
                    if (editState != 2) {
                        return true;
                    }
                }
                // 将当前位置的item和目标位置的item交换
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Adjacent swaps shift the items in between. Example: from 2 to 4 swaps (2, 3) and
                // then (3, 4), so the dragged tab lands at 4 and the two tabs after it move up one
                // place.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.O(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.O(), i, i - 1);
                    }
                }
            }
            return true;
        }

        /**
         * 滑动时会调用此方法
         *
         * @param viewHolder 侧滑的item viewHolder
         * @param i          滑动的方向
         */
        @Override
        public void onSwiped(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }
    }
}
