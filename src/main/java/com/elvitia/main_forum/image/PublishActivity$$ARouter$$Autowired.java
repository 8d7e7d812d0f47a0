/*
 * Copies intent extras into a PublishActivity's fields when ARouter injects it, using the keys
 * named in its @Autowired annotations. Each string and int field passes its current value as the
 * default, so it keeps that value when the extra is absent; the draft is read as a Serializable
 * extra and becomes null when missing.
 */
package com.elvitia.main_forum.image;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.ui.feed.ForumImgBean;

public class PublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishActivity substitute = (PublishActivity)target;
    // String extras are read only when an extras bundle exists; with no bundle the field is left
    // unchanged.
    substitute.topicTag = substitute.getIntent().getExtras() == null ? substitute.topicTag : substitute.getIntent().getExtras().getString("topicTag", substitute.topicTag);
    substitute.draftBean = (ForumImgBean) substitute.getIntent().getSerializableExtra("draftBean");
    // The intent key is publish_mode, not the field name.
    substitute.publishMode = substitute.getIntent().getIntExtra("publish_mode", substitute.publishMode);
    substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("activityId", substitute.activityId);
    substitute.activityTitle = substitute.getIntent().getExtras() == null ? substitute.activityTitle : substitute.getIntent().getExtras().getString("activityTitle", substitute.activityTitle);
    substitute.isTickUseAI = substitute.getIntent().getIntExtra("isTickUseAI", substitute.isTickUseAI);
    substitute.isSupplyText = substitute.getIntent().getIntExtra("isSupplyText", substitute.isSupplyText);
  }
}
