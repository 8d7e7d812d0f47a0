/*
 * Copies the intent extras named "collectionDate" and "preview" into the matching String fields of
 * the DailyAntiqueInfoV2Activity passed to inject.
 */
package com.elvitia.mylibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DailyAntiqueInfoV2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DailyAntiqueInfoV2Activity substitute = (DailyAntiqueInfoV2Activity)target;
    // If the intent has no extras, or a key is absent, the field keeps its current value, so a
    // value already set on the activity survives.
    substitute.collectionDate = substitute.getIntent().getExtras() == null ? substitute.collectionDate : substitute.getIntent().getExtras().getString("collectionDate", substitute.collectionDate);
    substitute.preview = substitute.getIntent().getExtras() == null ? substitute.preview : substitute.getIntent().getExtras().getString("preview", substitute.preview);
  }
}
