/*
 * Copies the channelId int extra from the launching Intent into AntiqueTopicActivity.channelId;
 * when the extra is absent the field keeps its current value.
 */
package com.elvitia.mylibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AntiqueTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AntiqueTopicActivity substitute = (AntiqueTopicActivity)target;
    substitute.channelId = substitute.getIntent().getIntExtra("channelId", substitute.channelId);
  }
}
