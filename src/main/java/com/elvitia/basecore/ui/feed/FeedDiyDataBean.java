/*
 * A DIY work item in the feed that keeps its own content and animation flag, shadowing the
 * parent's fields, and reports type 9003 unless a positive type is set.
 */
package com.elvitia.basecore.ui.feed;

/**
 * feed流DIY作品item
 */
public class FeedDiyDataBean extends FeedDataBean {

    /**
     * This field is separate from FeedDataBean's content; the overridden accessors touch only this
     * one.
     */
    private FeedDiyDetailDataBean content;

    private boolean animationStart;/// 动画启动

    @Override
    public FeedDiyDetailDataBean getContent() {
        return content;
    }

    @Override
    public boolean isAnimationStart() {
        return animationStart;
    }

    @Override
    public int getType() {
        // falls back to 9003 when no positive type is set
        return type > 0 ? type : 9003;
    }

    @Override
    public void setAnimationStart(boolean animationStart) {
        this.animationStart = animationStart;
    }

    @Override
    public void setContent(FeedDiyDetailDataBean content) {
        this.content = content;
    }
}
