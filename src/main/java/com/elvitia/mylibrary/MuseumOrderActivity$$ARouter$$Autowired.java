/*
 * Copies the pageCode and channelId string extras from the activity's intent into its fields,
 * keeping each field's current value when the intent has no extras or lacks that key; the
 * serialization service is looked up on every inject call.
 */
package com.elvitia.mylibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MuseumOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MuseumOrderActivity substitute = (MuseumOrderActivity)target;
    substitute.pageCode = substitute.getIntent().getExtras() == null ? substitute.pageCode : substitute.getIntent().getExtras().getString("pageCode", substitute.pageCode);
    substitute.channelId = substitute.getIntent().getExtras() == null ? substitute.channelId : substitute.getIntent().getExtras().getString("channelId", substitute.channelId);
  }
}
