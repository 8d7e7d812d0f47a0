/*
 * Fills a PublishActivity's routed fields from its launching Intent, and must run before either
 * field is read.
 */
package com.cyvenor.main_forum.image;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.main_forum.image.model.ForumImgBean;

public class PublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishActivity substitute = (PublishActivity)target;
    // topicTag keeps its current value when there are no extras or the key is missing.
    substitute.topicTag = substitute.getIntent().getExtras() == null ? substitute.topicTag : substitute.getIntent().getExtras().getString("topicTag", substitute.topicTag);
    // draftBean is null when no Serializable extra named draftBean was sent.
    substitute.draftBean = (ForumImgBean) substitute.getIntent().getSerializableExtra("draftBean");

  }
}
