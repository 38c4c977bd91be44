/* Stand-in for the app's native key library libviiiu (RSAEncryptUtil.getAESKey/getPublicKey): a random per-process AES key, and the stub server's public key read from the system property viiiu.publicKey. */
#include <jni.h>
#include <stdio.h>

static char aes_key[17];

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm; (void) reserved;
    static const char alnum[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    FILE *f = fopen("/dev/urandom", "rb");
    if (!f) return JNI_ERR;
    int n = 0;
    while (n < 16) {
        int c = fgetc(f);
        if (c == EOF) { fclose(f); return JNI_ERR; }
        if (c < 248) aes_key[n++] = alnum[c % 62]; /* 248 = 4 * 62: no bias */
    }
    fclose(f);
    aes_key[16] = '\0';
    return JNI_VERSION_1_6;
}

JNIEXPORT jstring JNICALL Java_com_mibetec_viiiu_utils_RSAEncryptUtil_getAESKey(JNIEnv *env, jclass cls) {
    (void) cls;
    return (*env)->NewStringUTF(env, aes_key);
}

JNIEXPORT jstring JNICALL Java_com_mibetec_viiiu_utils_RSAEncryptUtil_getPublicKey(JNIEnv *env, jclass cls) {
    (void) cls;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (!system) return NULL;
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (!get) return NULL;
    jstring name = (*env)->NewStringUTF(env, "viiiu.publicKey");
    if (!name) return NULL;
    jobject value = (*env)->CallStaticObjectMethod(env, system, get, name);
    if ((*env)->ExceptionCheck(env)) return NULL;
    return value ? (jstring) value : (*env)->NewStringUTF(env, "");
}
