/*
 * Callback the publish dialog invokes with the tapped view, either before or after it dismisses
 * itself.
 */
package app.forum;

import android.view.View;

public interface PublishClickListener {
    /**
     * 点击回调
     */
    void onClick(View v);
}
