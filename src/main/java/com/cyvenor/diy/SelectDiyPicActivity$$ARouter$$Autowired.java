/*
 * Copies the "id" and "img" intent extras into the activity's artifactId and imageUrl fields
 * during ARouter injection, keeping each field's current value when the extras bundle is null or
 * the key is absent.
 */
package com.cyvenor.diy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectDiyPicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDiyPicActivity substitute = (SelectDiyPicActivity)target;
    substitute.artifactId = substitute.getIntent().getExtras() == null ? substitute.artifactId : substitute.getIntent().getExtras().getString("id", substitute.artifactId);
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("img", substitute.imageUrl);
  }
}
