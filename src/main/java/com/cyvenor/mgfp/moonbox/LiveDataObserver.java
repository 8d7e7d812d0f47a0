package com.cyvenor.mgfp.moonbox;

import androidx.lifecycle.Observer;

/** Observes one key of a store. */
public interface LiveDataObserver<T> extends Observer<T> {
}
