/*
 * Copies the "sid", "id" and "page" intent extras into sessionId, itemId and pageName. When the
 * intent has no extras or lacks a key, the matching field keeps its current value. This means a
 * later intent without that key does not clear a value that routeToPage has not yet consumed.
 */
package com.velrelor.shanhai.game;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GameMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameMainActivity substitute = (GameMainActivity)target;
    substitute.sessionId = substitute.getIntent().getExtras() == null ? substitute.sessionId : substitute.getIntent().getExtras().getString("sid", substitute.sessionId);
    substitute.itemId = substitute.getIntent().getExtras() == null ? substitute.itemId : substitute.getIntent().getExtras().getString("id", substitute.itemId);
    substitute.pageName = substitute.getIntent().getExtras() == null ? substitute.pageName : substitute.getIntent().getExtras().getString("page", substitute.pageName);
  }
}
