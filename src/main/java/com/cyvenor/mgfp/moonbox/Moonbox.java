package com.cyvenor.mgfp.moonbox;

/** A key/value store whose observers hear each value sent under their key. */
public interface Moonbox extends MoonBox {
    void send(String key, Object value);

    boolean getBoolean(String key, boolean defaultValue);

    void clear();
}
