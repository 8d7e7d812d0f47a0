package banner;

import android.content.res.Resources;

/**
 * The state and look of a banner's page indicator: how many pages and which one is shown, the
 * dot sizes, spacing, colours, corner radius, where it sits (LEFT, CENTER, RIGHT at the bottom)
 * and its margins. Sizes are pixels; the defaults are the dp values below on this screen.
 */
public class BannerConfig {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private int count;
    private int currentIndex;
    private int gravity = CENTER;
    private int indicatorSpace = dp(5);
    private int normalWidth = dp(5);
    private int selectedWidth = dp(7);
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0x88000000;
    private int radius = dp(3);
    private int height = dp(3);
    private boolean attachToBanner = true;
    private BannerParams margins = new BannerParams();

    private static int dp(float value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getIndicatorSpace() {
        return indicatorSpace;
    }

    public void setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public void setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isAttachToBanner() {
        return attachToBanner;
    }

    public void setAttachToBanner(boolean attachToBanner) {
        this.attachToBanner = attachToBanner;
    }

    public BannerParams getMargins() {
        return margins;
    }

    /** Takes the margins; one with a uniform margin set (0 or more) gets it on all four sides. */
    public void setMargins(BannerParams margins) {
        if (margins == null) {
            margins = new BannerParams();
        }
        if (margins.margin >= 0) {
            margins.leftMargin = margins.topMargin = margins.rightMargin = margins.bottomMargin = margins.margin;
        }
        this.margins = margins;
    }

    /**
     * The indicator's margins in pixels; 5 dp on every side unless given. margin, when set to 0
     * or more, is a uniform margin for all four sides.
     */
    public static class BannerParams {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int margin = -1;

        public BannerParams() {
            this(dp(5));
        }

        public BannerParams(int marginSize) {
            this(marginSize, marginSize, marginSize, marginSize);
        }

        public BannerParams(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }
}
