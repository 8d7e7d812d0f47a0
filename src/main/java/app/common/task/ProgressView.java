package app.common.task;

public interface ProgressView {

    // Sum of the weights of the chained requests.
    int getTotalWeight();

    void hide();

    void setTotalWeight(int totalWeight);

    int getProgress();

    /**
     * executeChain resets the progress to 0 before calling show().
     */
    void setProgress(int progress);

    void show();

}
