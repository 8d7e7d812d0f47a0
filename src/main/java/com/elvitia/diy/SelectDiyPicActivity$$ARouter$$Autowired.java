/*
 * Fills the routed fields of a SelectDiyPicActivity from its launch intent, using the activity
 * passed to inject as the target. The extras keys "id", "img", "createChannel" and "businessId"
 * map to artifactId, imageUrl, createChannel and businessId. A missing key leaves the field's
 * current value in place.
 */
package com.elvitia.diy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectDiyPicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDiyPicActivity substitute = (SelectDiyPicActivity)target;
    // When the extras bundle is null, the field is left unchanged rather than read from it.
    substitute.artifactId = substitute.getIntent().getExtras() == null ? substitute.artifactId : substitute.getIntent().getExtras().getString("id", substitute.artifactId);
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("img", substitute.imageUrl);
    substitute.createChannel = substitute.getIntent().getIntExtra("createChannel", substitute.createChannel);
    substitute.businessId = substitute.getIntent().getExtras() == null ? substitute.businessId : substitute.getIntent().getExtras().getString("businessId", substitute.businessId);
  }
}
