/* Stand-in for the plug-in framework's native library (libndkfoo): the two natives that
 * org.zenlavia.app.FrameworkFactory calls, answering with the framework's version. */
#include <jni.h>
JNIEXPORT jstring JNICALL Java_org_zenlavia_app_FrameworkFactory_FromJNI(JNIEnv *env, jclass cls, jint type) {
    return (*env)->NewStringUTF(env, "2.5.2");
}
JNIEXPORT jstring JNICALL Java_org_zenlavia_app_FrameworkFactory_appFromJNI(JNIEnv *env, jclass cls, jint type) {
    return (*env)->NewStringUTF(env, "2.5.2");
}
