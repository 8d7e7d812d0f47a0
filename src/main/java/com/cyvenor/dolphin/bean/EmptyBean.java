package com.cyvenor.dolphin.bean;

/** The answer of the log upload, whose body carries nothing the client reads. */
public class EmptyBean {
}
