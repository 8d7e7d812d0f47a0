/*
 * When inject is called with an AntiqueDetailActivity, it copies the "id" string extra into
 * antiqueId. It looks up SerializationService through ARouter, and if the intent has no extras or
 * no "id" key, the field keeps its current value.
 */
package com.cyvenor.detail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AntiqueDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AntiqueDetailActivity substitute = (AntiqueDetailActivity)target;
    substitute.antiqueId = substitute.getIntent().getExtras() == null ? substitute.antiqueId : substitute.getIntent().getExtras().getString("id", substitute.antiqueId);
  }
}
