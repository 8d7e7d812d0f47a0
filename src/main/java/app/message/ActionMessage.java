/*
 * General event that reports no action or type name. The one-argument constructor and
 * getDefaultType use the same default type code.
 */
package app.message;

import androidx.annotation.Nullable;

import app.event.BaseEvent;

public class ActionMessage extends BaseEvent {

    public ActionMessage(int type, int actionType) {
        super(type, actionType);
    }

    public ActionMessage(int actionType) {
        // Same code that getDefaultType returns, so the two must change together.
        super(1114112, actionType);
    }

    public static int getDefaultType () {
        return 1114112;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Nullable
    @Override
    public String getActionName() {
        return null;
    }

    @Nullable
    @Override
    public String getTypeName() {
        return null;
    }


}
