/*
 * Subclass of FeedDataBean that keeps its own content and animationStart fields, so the overridden
 * getters and setters never touch the parent's private values. getType returns the parsed type
 * when it is positive and 9003 otherwise.
 */
package com.cyvenor.basecore.ui.feed;

public class FeedDiyDataBean extends FeedDataBean {

    private FeedDiyDetailDataBean content;

    private boolean animationStart;

    @Override
    public FeedDiyDetailDataBean getContent() {
        return content;
    }

    @Override
    public int getType() {
        if (type > 0) return type;
        // default type for DIY items
        return 9003;
    }

    @Override
    public boolean isAnimationStart() {
        return animationStart;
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
