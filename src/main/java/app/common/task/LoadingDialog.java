/*
 * A progress dialog that also serves as a ProgressView. ProgressDialog supplies the progress and
 * show methods, and this class adds a stored total weight.
 */
package app.common.task;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog implements ProgressView {

    public int totalWeight;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getTotalWeight() {
        return totalWeight;
    }

    @Override
    public void setTotalWeight(int totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * Dismisses instead of only hiding.
     */
    @Override
    public void hide() {
        this.dismiss();
    }

}
