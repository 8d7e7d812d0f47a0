/*
 * Stand-in for the dolphin native library (libdolphin), which com.cyvenor.dolphin.utils.DolphinJniLoad
 * loads with System.loadLibrary("dolphin"). The device library derives the sign-in pass code and
 * does the socket key exchange; here the pass code is a six-digit number made from the caller's
 * seed, request id, app id and the 30-second window of the timestamp, and no key exchange is done
 * (changeDh gives null, which its caller treats as "no payload").
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_cyvenor_dolphin_utils_DolphinJniLoad_getPasscode(
        JNIEnv *env, jclass type, jstring routerInfo, jint requestId, jint appId, jlong timestamp) {
    unsigned long long hash = 1469598103934665603ULL;
    const char *seed = routerInfo == NULL ? NULL : (*env)->GetStringUTFChars(env, routerInfo, NULL);
    if (seed != NULL) {
        for (const char *c = seed; *c; c++) {
            hash = (hash ^ (unsigned char) *c) * 1099511628211ULL;
        }
        (*env)->ReleaseStringUTFChars(env, routerInfo, seed);
    }
    hash = (hash ^ (unsigned long long) (unsigned int) requestId) * 1099511628211ULL;
    hash = (hash ^ (unsigned long long) (unsigned int) appId) * 1099511628211ULL;
    hash = (hash ^ (unsigned long long) (timestamp / 30)) * 1099511628211ULL;
    char out[16];
    snprintf(out, sizeof out, "%06llu", hash % 1000000ULL);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jobject JNICALL Java_com_cyvenor_dolphin_utils_DolphinJniLoad_changeDh(
        JNIEnv *env, jclass type, jstring url, jstring dh, jstring tc) {
    return NULL;
}
