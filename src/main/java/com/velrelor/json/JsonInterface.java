/*
 * Empty marker interface; through it every implementer is also Serializable.
 */
package com.velrelor.json;

import java.io.Serializable;

public interface JsonInterface extends Serializable {
}
