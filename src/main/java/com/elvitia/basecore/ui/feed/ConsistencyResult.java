/*
 * Carries a long consistency code and a text reason, as a JsonInterface value that AudioInfo
 * holds. The constructor sets both fields, and the setters can replace them.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.json.JsonInterface;

public class ConsistencyResult implements JsonInterface {

    private long consistentCode;
    private String reason;

    public ConsistencyResult(long consistentCode, String reason) {
        this.consistentCode = consistentCode;
        this.reason = reason;
    }

    public long getConsistentCode() {
        return consistentCode;
    }

    public String getReason() {
        return reason;
    }

    public void setConsistentCode(long consistentCode) {
        this.consistentCode = consistentCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
