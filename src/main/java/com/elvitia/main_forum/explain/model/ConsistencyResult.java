/*
 * Pairs a long code with a text reason. The only constructor sets both together, and the setters
 * can replace either one on its own. Neither value is checked, so any long and a null reason are
 * kept as given.
 */
package com.elvitia.main_forum.explain.model;

import com.velrelor.json.JsonInterface;

public class ConsistencyResult implements JsonInterface {
    private long consistentCode;
    private String reason;

    public ConsistencyResult(long consistentCode, String reason) {
        super();
        this.consistentCode = consistentCode;
        this.reason = reason;
    }

    public long getConsistentCode() {
        return this.consistentCode;
    }

    public String getReason() {
        return this.reason;
    }

    public void setConsistentCode(long consistentCode) {
        this.consistentCode = consistentCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
