package com.igexin.sdk;

/**
 * Stand-in for the push SDK's debug-log hook.
 */
public interface IUserLoggerInterface {
    void log(String message);
}
