/*
 * Copies the "pageCode" and "channelId" intent extras into the activity's fields when the activity
 * is injected.
 */
package com.elvitia.mylibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HistoryTopicsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HistoryTopicsActivity substitute = (HistoryTopicsActivity)target;
    // The current field value is kept when the extras are absent or the key is missing.
    substitute.pageCode = substitute.getIntent().getExtras() == null ? substitute.pageCode : substitute.getIntent().getExtras().getString("pageCode", substitute.pageCode);
    substitute.channelId = substitute.getIntent().getExtras() == null ? substitute.channelId : substitute.getIntent().getExtras().getString("channelId", substitute.channelId);
  }
}
