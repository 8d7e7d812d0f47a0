/*
 * Fills DMFlutterActivity.entryPoint from the launching intent's "entryPoint" extra. If the intent
 * has no extras or lacks that key, the field keeps whatever value it already held.
 */
package com.velrelor.shanhai.flutter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DMFlutterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DMFlutterActivity substitute = (DMFlutterActivity)target;
    substitute.entryPoint = substitute.getIntent().getExtras() == null ? substitute.entryPoint : substitute.getIntent().getExtras().getString("entryPoint", substitute.entryPoint);
  }
}
