/*
 * Stand-in for the game's native library (libgame): receives the SDK results that
 * com.fenvotix.gamesdk.JniCallback passes to native code and logs each one through
 * android.util.Log (tag "JniCallback"), as there is no game here to act on them.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void log_i(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "JniCallback");
    jstring msg = (*env)->NewStringUTF(env, message);
    (*env)->CallStaticIntMethod(env, log, i, tag, msg);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

/* The string's UTF-8 chars, or "null" for a null reference; release with release_chars. */
static const char *get_chars(JNIEnv *env, jstring s) {
    return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

static void release_chars(JNIEnv *env, jstring s, const char *chars) {
    if (s != NULL) {
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
}

JNIEXPORT void JNICALL
Java_com_fenvotix_gamesdk_JniCallback_nativeLoginResultCallback(JNIEnv *env, jclass clazz,
        jboolean success, jstring uid, jstring token) {
    const char *u = get_chars(env, uid);
    const char *t = get_chars(env, token);
    size_t size = 64 + strlen(u) + strlen(t);
    char *message = malloc(size);
    snprintf(message, size, "login result %s uid=%s token=%s", success ? "true" : "false", u, t);
    log_i(env, message);
    free(message);
    release_chars(env, token, t);
    release_chars(env, uid, u);
}

JNIEXPORT void JNICALL
Java_com_fenvotix_gamesdk_JniCallback_nativeLogoutCallback(JNIEnv *env, jclass clazz,
        jboolean success) {
    log_i(env, success ? "logout true" : "logout false");
}

JNIEXPORT void JNICALL
Java_com_fenvotix_gamesdk_JniCallback_nativePayCallback(JNIEnv *env, jclass clazz,
        jboolean success, jstring result) {
    const char *r = get_chars(env, result);
    size_t size = 32 + strlen(r);
    char *message = malloc(size);
    snprintf(message, size, "pay %s %s", success ? "true" : "false", r);
    log_i(env, message);
    free(message);
    release_chars(env, result, r);
}
