/*
 * Step-style progress: a count, a ratio, a label and a "done/total" text.
 */
package progress;

public class PlayProgress {
    public int count;
    public float ratio;
    public String progressText;
    public String label;

    public void update(int count, float oddsRatio, long time, long duration) {
        this.count = count;
        // Example: time 30, duration 120 and count 8 give 0.25 × 8 = 2, so "2/8". Duration 0 makes
        // the quotient infinite or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
        this.progressText = Math.round((float) time / duration * count) + "/" + count;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getProgressText() {
        return this.progressText;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return this.label;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
