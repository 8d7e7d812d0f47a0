/*
 * Copies route extras into a ForumImgDetailActivity's fields during ARouter injection. comment and
 * threadId keep their current values when the intent has no extras or lacks the key.
 */
package com.cyvenor.main_forum.image;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.main_forum.image.model.ForumImgBean;

public class ForumImgDetailActivity$$ARouter$$Autowired implements ISyringe {
  

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumImgDetailActivity substitute = (ForumImgDetailActivity)target;
    substitute.comment = substitute.getIntent().getExtras() == null ? substitute.comment : substitute.getIntent().getExtras().getString("comment", substitute.comment);
    substitute.threadId = substitute.getIntent().getExtras() == null ? substitute.threadId : substitute.getIntent().getExtras().getString("threadId", substitute.threadId);
    
    // This read has no fallback, so a missing extra sets forumDetailInfo to null.
    substitute.forumDetailInfo =  (ForumImgBean) substitute.getIntent().getSerializableExtra("forum_detail_info");
  }
}
