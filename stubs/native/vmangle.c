/*
 * Stand-in for libVmangle, the backup product's password obfuscation used
 * at sign-in, which can't be had. JNI for vrts.common.server.VMangle.mangle:
 * each byte of the text is XOR-ed with the bytes of random1 followed by
 * random2 (repeated) and written as two lower-case hex digits. The daemon
 * stand-in (vrts.stubs.BpjavaMsvc.unmangle) reverses it.
 *
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       -o libVmangle.so vmangle.c
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_vrts_common_server_VMangle_mangle(JNIEnv *env, jclass cls,
	jstring random1, jstring random2, jstring text)
{
	static const char hex[] = "0123456789abcdef";
	const char *a = random1 ? (*env)->GetStringUTFChars(env, random1, NULL) : "";
	const char *b = random2 ? (*env)->GetStringUTFChars(env, random2, NULL) : "";
	const char *t = text ? (*env)->GetStringUTFChars(env, text, NULL) : "";
	size_t la = strlen(a), lk = la + strlen(b), lt = strlen(t), i;
	char *out = malloc(2 * lt + 1);
	jstring result;

	for (i = 0; i < lt; i++) {
		unsigned char k = lk == 0 ? 0 : (unsigned char)(i % lk < la ? a[i % lk] : b[i % lk - la]);
		unsigned char c = (unsigned char)t[i] ^ k;
		out[2 * i] = hex[c >> 4];
		out[2 * i + 1] = hex[c & 15];
	}
	out[2 * lt] = '\0';
	result = (*env)->NewStringUTF(env, out);
	free(out);
	if (random1) (*env)->ReleaseStringUTFChars(env, random1, a);
	if (random2) (*env)->ReleaseStringUTFChars(env, random2, b);
	if (text) (*env)->ReleaseStringUTFChars(env, text, t);
	return result;
}
