/*
 * Copies route extras from the target activity's launching Intent into its annotated fields,
 * pairing each extra key with one field, with "id" filling entityId. A missing key leaves the
 * field as it was, because each read passes the current value as its default. String reads are
 * skipped entirely when the Intent has no extras bundle.
 */
package com.elvitia.diy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AntiqueDiyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AntiqueDiyActivity substitute = (AntiqueDiyActivity)target;
    substitute.aiScene = substitute.getIntent().getIntExtra("aiScene", substitute.aiScene);
    substitute.entityId = substitute.getIntent().getIntExtra("id", substitute.entityId);
    substitute.prompt = substitute.getIntent().getExtras() == null ? substitute.prompt : substitute.getIntent().getExtras().getString("prompt", substitute.prompt);
    substitute.promptStyle = substitute.getIntent().getExtras() == null ? substitute.promptStyle : substitute.getIntent().getExtras().getString("promptStyle", substitute.promptStyle);
    substitute.createChannel = substitute.getIntent().getIntExtra("createChannel", substitute.createChannel);
    substitute.businessId = substitute.getIntent().getExtras() == null ? substitute.businessId : substitute.getIntent().getExtras().getString("businessId", substitute.businessId);
  }
}
