/*
 * Copies route extras from a ForumPlayerActivity's launching Intent into its fields, one extra key
 * per field. Each read passes the field's current value as the default, so a missing extra leaves
 * that field as it was. Long and int extras are read straight from the Intent. String extras go
 * through getExtras(), which is checked for null first because an Intent without extras has no
 * Bundle.
 */
package com.elvitia.main_forum.video.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForumPlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ForumPlayerActivity, or this cast throws ClassCastException.
    ForumPlayerActivity substitute = (ForumPlayerActivity)target;
    substitute.targetUid = substitute.getIntent().getLongExtra("targetUid", substitute.targetUid);
    substitute.feedId = substitute.getIntent().getLongExtra("feedId", substitute.feedId);
    substitute.targetFeedId = substitute.getIntent().getLongExtra("targetFeedId", substitute.targetFeedId);
    substitute.activityId = substitute.getIntent().getLongExtra("activityId", substitute.activityId);
    substitute.termId = substitute.getIntent().getLongExtra("termId", substitute.termId);
    // Bundle.getString returns the default both when the key is absent and when it maps to null,
    // so comment keeps its prior value in either case; the other string fields behave the same.
    substitute.comment = substitute.getIntent().getExtras() == null ? substitute.comment : substitute.getIntent().getExtras().getString("comment", substitute.comment);
    substitute.collectionId = substitute.getIntent().getExtras() == null ? substitute.collectionId : substitute.getIntent().getExtras().getString("collectionId", substitute.collectionId);
    substitute.postId = substitute.getIntent().getExtras() == null ? substitute.postId : substitute.getIntent().getExtras().getString("postId", substitute.postId);
    substitute.startPos = substitute.getIntent().getIntExtra("startPos", substitute.startPos);
    substitute.playlistId = substitute.getIntent().getExtras() == null ? substitute.playlistId : substitute.getIntent().getExtras().getString("playlistId", substitute.playlistId);
    substitute.workId = substitute.getIntent().getExtras() == null ? substitute.workId : substitute.getIntent().getExtras().getString("workId", substitute.workId);
  }
}
