/* Stand-in for libgame.so, the cocos2d-x engine with the game's Lua scripts.
 * It runs no Lua: it logs each call from Java through android.util.Log, tag "game",
 * as "name arg", which is what the engine's scripts would receive. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_com_selsalin_tank_perfectfight_Perfectfight_nativeExecuteGlobalFunctionWithString(
		JNIEnv *env, jclass cls, jstring name, jstring arg) {
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *a = (*env)->GetStringUTFChars(env, arg, NULL);
	char *line = malloc(strlen(n) + strlen(a) + 2);
	sprintf(line, "%s %s", n, a);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
	free(line);
	(*env)->ReleaseStringUTFChars(env, name, n);
	(*env)->ReleaseStringUTFChars(env, arg, a);
}
