/*
 * Stand-in of the native chat library lksjni (com.zennerio.frame.jni.Liblksjni), which can't be had.
 * lksudprequest/lksudprequestex send each request over UDP to the chat server named by command 30
 * ("host,port,") and return its ack id. One thread of the library reads the answers and pushes,
 * sends the keepalive while logged in, reports requests left unanswered (command 31) and hands
 * everything to the static Liblksjni.lksudpcallback(int, String).
 * Datagrams are "ackid|cmd|payload" both ways; pushes from the server carry ack id 0.
 * Command 32 ("path,") is answered by the library itself: it reads the MusicXML file of a
 * grand-pianist song and returns its notes as {"musictime":ms,"info":[{"stime":ms,"tones":midi}]}.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define SS_LOGIN 1
#define SS_EXIT 2
#define SS_KEEPALIVE 3
#define SS_GETOFFMSG 11
#define SS_ANDROID_INIT 30
#define SS_ANDROID_TIMEOUT 31
#define SS_ANDROID_GET_TONES 32
#define ANSWER_WAIT_MS 5000
#define KEEPALIVE_MS 20000
#define MAX_PENDING 64

static JavaVM *jvm;
static jclass lib_class;
static jmethodID callback;
static int sock = -1;
static struct sockaddr_in server;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int next_ack = 1;
static int logged_in;
static long long last_keepalive;
static struct { int ack, cmd; long long deadline; } pending[MAX_PENDING];

static long long now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

/* Calls Liblksjni.lksudpcallback(cmd, new String(bytes, "UTF-8")) on the library's thread. */
static void deliver(JNIEnv *env, int cmd, const char *text, int len) {
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) text);
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, string_class, "<init>", "([BLjava/lang/String;)V");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jobject str = (*env)->NewObject(env, string_class, ctor, bytes, charset);
    (*env)->CallStaticVoidMethod(env, lib_class, callback, cmd, str);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, str);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, string_class);
    (*env)->DeleteLocalRef(env, bytes);
}

static int send_request(int cmd, const char *param, int len) {
    char buf[65000];
    pthread_mutex_lock(&lock);
    int ack = next_ack++;
    if (cmd == SS_LOGIN || cmd == SS_KEEPALIVE || cmd == SS_GETOFFMSG) {
        for (int i = 0; i < MAX_PENDING; i++) {
            if (pending[i].ack == 0) {
                pending[i].ack = ack;
                pending[i].cmd = cmd;
                pending[i].deadline = now_ms() + ANSWER_WAIT_MS;
                break;
            }
        }
    }
    if (cmd == SS_EXIT) logged_in = 0;
    int head = snprintf(buf, sizeof buf, "%d|%d|", ack, cmd);
    if (len > (int) sizeof buf - head) len = sizeof buf - head;
    memcpy(buf + head, param, len);
    int s = sock;
    pthread_mutex_unlock(&lock);
    if (s < 0 || sendto(s, buf, head + len, 0, (struct sockaddr *) &server, sizeof server) < 0) return -1;
    return ack;
}

static void *reader(void *unused) {
    JNIEnv *env;
    char buf[65536];
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL);
    for (;;) {
        struct pollfd p = { sock, POLLIN, 0 };
        if (poll(&p, 1, 500) > 0) {
            int n = recv(sock, buf, sizeof buf - 1, 0);
            char *bar1 = n > 0 ? memchr(buf, '|', n) : NULL;
            char *bar2 = bar1 ? memchr(bar1 + 1, '|', n - (bar1 + 1 - buf)) : NULL;
            if (bar2) {
                int ack = atoi(buf), cmd = atoi(bar1 + 1);
                char *json = bar2 + 1;
                int len = n - (json - buf);
                pthread_mutex_lock(&lock);
                for (int i = 0; i < MAX_PENDING; i++)
                    if (ack != 0 && pending[i].ack == ack) pending[i].ack = 0;
                if (cmd == SS_LOGIN) {
                    json[len] = 0;
                    logged_in = strstr(json, "\"code\":0") != NULL;
                    last_keepalive = now_ms();
                }
                pthread_mutex_unlock(&lock);
                if (cmd != SS_KEEPALIVE) deliver(env, cmd, json, len);
            }
        }
        long long now = now_ms();
        int expired[MAX_PENDING], count = 0, keepalive = 0;
        pthread_mutex_lock(&lock);
        for (int i = 0; i < MAX_PENDING; i++) {
            if (pending[i].ack != 0 && pending[i].deadline < now) {
                expired[count++] = pending[i].ack * 100 + pending[i].cmd;
                if (pending[i].cmd == SS_KEEPALIVE) logged_in = 0;
                pending[i].ack = 0;
            }
        }
        if (logged_in && now - last_keepalive > KEEPALIVE_MS) {
            last_keepalive = now;
            keepalive = 1;
        }
        pthread_mutex_unlock(&lock);
        for (int i = 0; i < count; i++) {
            char text[64];
            int len = snprintf(text, sizeof text, "{\"ackid\":%d,\"cmd\":%d}", expired[i] / 100, expired[i] % 100);
            deliver(env, SS_ANDROID_TIMEOUT, text, len);
        }
        if (keepalive) send_request(SS_KEEPALIVE, "", 0);
    }
    return NULL;
}

/* Command 30: "host,port," names the chat server; the socket and the reader start once. */
static int init_socket(JNIEnv *env, jobject thiz, const char *param) {
    char host[256] = "";
    int port = 0;
    sscanf(param, "%255[^,],%d", host, &port);
    struct addrinfo hints = { 0 }, *res;
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_DGRAM;
    if (port <= 0 || getaddrinfo(host, NULL, &hints, &res) != 0) return -1;
    pthread_mutex_lock(&lock);
    server = *(struct sockaddr_in *) res->ai_addr;
    server.sin_port = htons(port);
    freeaddrinfo(res);
    int start = sock < 0;
    if (start) {
        (*env)->GetJavaVM(env, &jvm);
        jclass cls = (*env)->GetObjectClass(env, thiz);
        lib_class = (*env)->NewGlobalRef(env, cls);
        callback = (*env)->GetStaticMethodID(env, cls, "lksudpcallback", "(ILjava/lang/String;)V");
        sock = socket(AF_INET, SOCK_DGRAM, 0);
    }
    int ack = next_ack++;
    pthread_mutex_unlock(&lock);
    if (start) {
        pthread_t t;
        pthread_create(&t, NULL, reader, NULL);
        pthread_detach(t);
    }
    return ack;
}

/* The number in the text after the tag, or the fallback when the tag is absent before end. */
static double tag_value(const char *from, const char *end, const char *tag, double fallback) {
    const char *at = strstr(from, tag);
    return at && at < end ? atof(at + strlen(tag)) : fallback;
}

/* Command 32: "path," of a MusicXML file; the notes go back through the callback as JSON. */
static int music_json(JNIEnv *env, jobject thiz, const char *param, int len) {
    static const int steps[7] = { 9, 11, 0, 2, 4, 5, 7 }; /* A..G above C */
    char path[1024];
    snprintf(path, sizeof path, "%.*s", len, param);
    char *comma = strrchr(path, ',');
    if (comma) *comma = 0;
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *xml = malloc(size + 1), *json = malloc(size + 64);
    size = fread(xml, 1, size, f);
    xml[size] = 0;
    fclose(f);
    double divisions = tag_value(xml, xml + size, "<divisions>", 1);
    double tempo = 120, now = 0, last = 0;
    const char *tempo_at = strstr(xml, "tempo=\"");
    if (tempo_at) tempo = atof(tempo_at + 7);
    int out = sprintf(json, "{\"info\":[");
    for (const char *note = strstr(xml, "<note"); note; note = strstr(note + 1, "<note")) {
        const char *end = strstr(note, "</note>");
        if (!end) break;
        double ms = tag_value(note, end, "<duration>", 0) * 60000 / (tempo * divisions);
        const char *step = strstr(note, "<step>");
        int chord = strstr(note, "<chord") && strstr(note, "<chord") < end;
        if (step && step < end && step[6] >= 'A' && step[6] <= 'G') {
            int tones = 12 * ((int) tag_value(note, end, "<octave>", 4) + 1) + steps[step[6] - 'A'] + (int) tag_value(note, end, "<alter>", 0);
            out += sprintf(json + out, "%s{\"stime\":%lld,\"tones\":%d}", out > 9 ? "," : "", (long long) (chord ? last : now), tones);
        }
        if (!chord) {
            last = now;
            now += ms;
        }
    }
    sprintf(json + out, "],\"musictime\":%lld}", (long long) now);
    if (callback == NULL) {
        lib_class = (*env)->NewGlobalRef(env, (*env)->GetObjectClass(env, thiz));
        callback = (*env)->GetStaticMethodID(env, lib_class, "lksudpcallback", "(ILjava/lang/String;)V");
    }
    deliver(env, SS_ANDROID_GET_TONES, json, strlen(json));
    free(xml);
    free(json);
    return 0;
}

static int request(JNIEnv *env, jobject thiz, jint cmd, const char *param, int len) {
    if (cmd == SS_ANDROID_GET_TONES) return music_json(env, thiz, param, len);
    if (cmd == SS_ANDROID_INIT) {
        char copy[300];
        snprintf(copy, sizeof copy, "%.*s", len, param);
        return init_socket(env, thiz, copy);
    }
    return send_request(cmd, param, len);
}

JNIEXPORT jint JNICALL Java_com_zennerio_frame_jni_Liblksjni_lksudprequest(JNIEnv *env, jobject thiz, jint cmd, jstring param) {
    if (param == NULL) return request(env, thiz, cmd, "", 0);
    const char *text = (*env)->GetStringUTFChars(env, param, NULL);
    int ack = request(env, thiz, cmd, text, strlen(text));
    (*env)->ReleaseStringUTFChars(env, param, text);
    return ack;
}

JNIEXPORT jint JNICALL Java_com_zennerio_frame_jni_Liblksjni_lksudprequestex(JNIEnv *env, jobject thiz, jint cmd, jbyteArray param) {
    if (param == NULL) return request(env, thiz, cmd, "", 0);
    jsize len = (*env)->GetArrayLength(env, param);
    jbyte *bytes = (*env)->GetByteArrayElements(env, param, NULL);
    int ack = request(env, thiz, cmd, (const char *) bytes, len);
    (*env)->ReleaseByteArrayElements(env, param, bytes, JNI_ABORT);
    return ack;
}
