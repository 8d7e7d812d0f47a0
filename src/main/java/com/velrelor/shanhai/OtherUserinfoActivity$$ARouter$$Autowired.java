/*
 * When ARouter injects the profile activity, copies route extras from its launching intent into
 * its autowired fields: targetUid as a string, and workId, favId and tab as ints. Each field keeps
 * its current value when its extra is absent, and targetUid is left untouched when the intent has
 * no extras bundle at all.
 */
package com.velrelor.shanhai;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OtherUserinfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OtherUserinfoActivity substitute = (OtherUserinfoActivity)target;
    substitute.targetUid = substitute.getIntent().getExtras() == null ? substitute.targetUid : substitute.getIntent().getExtras().getString("targetUid", substitute.targetUid);
    substitute.workId = substitute.getIntent().getIntExtra("workId", substitute.workId);
    substitute.favId = substitute.getIntent().getIntExtra("favId", substitute.favId);
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
