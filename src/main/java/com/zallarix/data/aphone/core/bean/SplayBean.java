/*
 * Extends EventBean with a single public splayid string field.
 */
package com.zallarix.data.aphone.core.bean;

public class SplayBean extends EventBean {

    public String splayid;
}
