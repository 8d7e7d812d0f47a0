/*
 * Copies the route arguments from the launching intent into a HotListActivity: the "activityId"
 * string and the "isSingle" int. When an extra is absent, the field keeps the value it already
 * had.
 */
package com.elvitia.main_forum.activity.hot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotListActivity substitute = (HotListActivity)target;
    // The extras bundle is checked for null first because getString is called on it directly.
    // getIntExtra is not guarded the same way.
    substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("activityId", substitute.activityId);
    substitute.singleMode = substitute.getIntent().getIntExtra("isSingle", substitute.singleMode);
  }
}
