package com.rallerel.imgo;

/** Marks a class whose names the shrinker must keep, because a web page or a host reaches it by name. */
public interface NoProguard {
}
