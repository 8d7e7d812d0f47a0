/*
 * Fills AntiqueDiyActivity's aiScene, id and prompt fields from its launching intent's extras of
 * the same names, keeping each field's current value when the extra is absent; prompt is left
 * untouched when the intent carries no extras bundle at all.
 */
package com.cyvenor.diy;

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
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.prompt = substitute.getIntent().getExtras() == null ? substitute.prompt : substitute.getIntent().getExtras().getString("prompt", substitute.prompt);
  }
}
