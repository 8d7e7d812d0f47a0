package com.cyvenor.mgfp.moonbox;

/** Observes one key of a Moonbox. */
public interface MoonboxObserver<T> extends LiveDataObserver<T> {
}
