package com.cyvenor.json;

import java.io.Serializable;

/**
 * Marker type for response models that the HTTP layer parses; declares no methods beyond
 * Serializable.
 */
public interface JsonInterface extends Serializable {
}
