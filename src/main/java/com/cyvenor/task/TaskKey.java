/*
 * Carries no state; TaskManager uses each instance's identity as a map key.
 */
package com.cyvenor.task;

public class TaskKey {
}
