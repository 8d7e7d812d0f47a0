package com.velrelor.shanhai;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter 参数注入实现类
 *
 * @see MainActivity 注入目标
 */
public class MainActivity$$ARouter$$Autowired implements ISyringe {

    /**
     * Looked up again on every inject call.
     */
    private SerializationService serializationService;

    /**
     * Reads getIntent() at injection time. Each field keeps its current value when its extra is
     * absent, so the defaults of 0 or null survive. Ints use getIntExtra, which handles a missing
     * extras bundle itself. Strings go through getExtras(), which is null when the intent carries
     * no extras, so that case is checked first and leaves the field unchanged.
     */
    @Override
    public void inject(Object target) {
        // 1. 获取序列化服务（复杂类型用）
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // 2. 类型转换
        MainActivity substitute = (MainActivity) target;

        // 3. 注入字段

        // @Autowired(name = "jump_tab") public int jumpTab;
        substitute.jumpTab = substitute.getIntent().getIntExtra("jump_tab", substitute.jumpTab);

        // @Autowired(name = "tab") public int tabIndex;
        substitute.tabIndex = substitute.getIntent().getIntExtra("tab", substitute.tabIndex);

        // @Autowired(name = "videoId") public String videoId;
        substitute.videoId = substitute.getIntent().getExtras() == null ? substitute.videoId : substitute.getIntent().getExtras().getString("videoId", substitute.videoId);

        // @Autowired(name = "channel_id") public int channelId;
        substitute.channelId = substitute.getIntent().getIntExtra("channel_id", substitute.channelId);

        // @Autowired public int workId;
        substitute.workId = substitute.getIntent().getIntExtra("workId", substitute.workId);

        // @Autowired public int favId;
        substitute.favId = substitute.getIntent().getIntExtra("favId", substitute.favId);

        // @Autowired(name = "materialMergeTag") public String materialMergeTag;
        substitute.materialMergeTag = substitute.getIntent().getExtras() == null ? substitute.materialMergeTag : substitute.getIntent().getExtras().getString("materialMergeTag", substitute.materialMergeTag);

        // @Autowired(name = "periodMergeTag") public String periodMergeTag;
        substitute.periodMergeTag = substitute.getIntent().getExtras() == null ? substitute.periodMergeTag : substitute.getIntent().getExtras().getString("periodMergeTag", substitute.periodMergeTag);

        // @Autowired(name = "is3D") public String is3D;
        substitute.is3D = substitute.getIntent().getExtras() == null ? substitute.is3D : substitute.getIntent().getExtras().getString("is3D", substitute.is3D);

        // @Autowired(name = "museumId") public String museumId;
        substitute.museumId = substitute.getIntent().getExtras() == null ? substitute.museumId : substitute.getIntent().getExtras().getString("museumId", substitute.museumId);

        // @Autowired(name = "museumTitle") public String museumTitle;
        substitute.museumTitle = substitute.getIntent().getExtras() == null ? substitute.museumTitle : substitute.getIntent().getExtras().getString("museumTitle", substitute.museumTitle);

        // @Autowired(name = "listId") public String listId;
        substitute.listId = substitute.getIntent().getExtras() == null ? substitute.listId : substitute.getIntent().getExtras().getString("listId", substitute.listId);
    }
}
