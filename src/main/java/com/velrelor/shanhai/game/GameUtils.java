/*
 * Declares GameUtils, a final class with no fields, methods or constructors of its own.
 */
package com.velrelor.shanhai.game;

public final class GameUtils {
}
