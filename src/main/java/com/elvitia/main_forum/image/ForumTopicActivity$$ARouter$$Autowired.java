/*
 * Copies the launching intent's "topicId" and "topicName" string extras into a
 * ForumTopicActivity's public fields when ARouter injects that activity.
 */
package com.elvitia.main_forum.image;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForumTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumTopicActivity substitute = (ForumTopicActivity)target;
    // When the intent carries no extras, or a key is missing, the field keeps the value it already
    // held rather than being set to null.
    substitute.topicId = substitute.getIntent().getExtras() == null ? substitute.topicId : substitute.getIntent().getExtras().getString("topicId", substitute.topicId);
    substitute.topicName = substitute.getIntent().getExtras() == null ? substitute.topicName : substitute.getIntent().getExtras().getString("topicName", substitute.topicName);
  }
}
