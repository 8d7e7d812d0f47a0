package com.zallarix.data.aphone.core.bean;

/** The base of the event beans that a play event builds. */
public class EventBean {
}
