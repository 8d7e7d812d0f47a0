/*
 * Copies the launching Intent's "url" extra into videoUrl and its "data" serializable extra into
 * feedBean on the VideoPlayActivity passed as target.
 */
package com.elvitia.main_forum.video.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ForumFeedBean;

public class VideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayActivity substitute = (VideoPlayActivity) target;
    // With no extras bundle, or no "url" key in it, videoUrl keeps whatever value it already had
    // instead of becoming null.
    substitute.videoUrl = substitute.getIntent().getExtras() == null ? substitute.videoUrl : substitute.getIntent().getExtras().getString("url", substitute.videoUrl);
    substitute.feedBean = (ForumFeedBean) substitute.getIntent().getSerializableExtra("data");
  }
}
