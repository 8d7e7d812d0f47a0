/*
 * Copies the threadId string extra of the launching intent into AntiqueStoryActivity's storyId
 * when inject is called with that activity.
 */
package com.elvitia.main_forum.story;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AntiqueStoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AntiqueStoryActivity substitute = (AntiqueStoryActivity)target;
    // With no extras, or no threadId key, storyId keeps its current value.
    substitute.storyId = substitute.getIntent().getExtras() == null ? substitute.storyId : substitute.getIntent().getExtras().getString("threadId", substitute.storyId);
  }
}
