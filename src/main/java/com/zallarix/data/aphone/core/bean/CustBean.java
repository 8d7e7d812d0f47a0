/*
 * Plain holder of six public string fields; it implements JsonInterface and adds no behaviour of
 * its own.
 */
package com.zallarix.data.aphone.core.bean;

import com.velrelor.json.JsonInterface;

public class CustBean implements JsonInterface {

    public String lob;
    public String etype;
    public String cout;
    public String event;
    public String paid;
    public String ntime;

}
