/*
 * Copies the launching intent's extras into the fields of a DiyDetailActivity when it is injected,
 * reading extras by their route names; a field keeps its current value when its extra is absent.
 */
package com.elvitia.diy.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiyDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiyDetailActivity substitute = (DiyDetailActivity) target;
    // The extras bundle is checked for null first so that a missing bundle leaves the string
    // fields unchanged.
    substitute.diyId =
        substitute.getIntent().getExtras() == null ? substitute.diyId : substitute.getIntent().getExtras().getString("id", substitute.diyId);
    // getIntExtra needs no null check because it returns the default when extras are missing.
    substitute.isMine = substitute.getIntent().getIntExtra("isMe", substitute.isMine);
    substitute.commentText =
        substitute.getIntent().getExtras() == null ? substitute.commentText : substitute.getIntent().getExtras().getString("comment", substitute.commentText);
  }
}
