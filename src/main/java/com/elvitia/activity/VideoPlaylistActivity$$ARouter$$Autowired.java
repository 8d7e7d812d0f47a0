package com.elvitia.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter locates this class by the target class name plus "$$ARouter$$Autowired". It copies the
 * "activityId" extra into the activity; without it the field keeps its current value.
 */
public class VideoPlaylistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlaylistActivity substitute = (VideoPlaylistActivity)target;
    substitute.activityId = substitute.getIntent().getLongExtra("activityId", substitute.activityId);
  }
}
