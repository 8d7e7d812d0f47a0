/*
 * Copies intent extras into a DiySuccessActivity's createChannel, id, aiScene and isMe fields when
 * inject is called with that activity. Each field keeps its current value whenever its extra is
 * absent.
 */
package com.elvitia.diy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiySuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiySuccessActivity substitute = (DiySuccessActivity)target;
    substitute.createChannel = substitute.getIntent().getIntExtra("createChannel", substitute.createChannel);
    // getExtras can return null, so id is read only when a bundle exists; otherwise it keeps its
    // value.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.aiScene = substitute.getIntent().getIntExtra("aiScene", substitute.aiScene);
    substitute.isMe = substitute.getIntent().getIntExtra("isMe", substitute.isMe);
  }
}
