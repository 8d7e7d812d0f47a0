/*
 * Copies intent extras into a ForumImgDetailActivity when inject is called on it. The two string
 * fields keep their current values when there are no extras or the key is missing, and
 * "forum_detail_info" is read as a Serializable ForumImgBean.
 */
package com.elvitia.main_forum.image;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.ui.feed.ForumImgBean;

public class ForumImgDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumImgDetailActivity substitute = (ForumImgDetailActivity)target;
    substitute.commentContent = substitute.getIntent().getExtras() == null ? substitute.commentContent : substitute.getIntent().getExtras().getString("comment", substitute.commentContent);
    substitute.threadId = substitute.getIntent().getExtras() == null ? substitute.threadId : substitute.getIntent().getExtras().getString("threadId", substitute.threadId);
    // This field has no fallback like the two strings above, so a missing "forum_detail_info"
    // extra leaves forumDetail null.
    substitute.forumDetail = (ForumImgBean) substitute.getIntent().getSerializableExtra("forum_detail_info");
  }
}
