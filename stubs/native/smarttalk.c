/*
 * Stand-in for the device maker's native library "smarttalk" (not available): the JNI side of
 * com.albenix.smarttalk.FpxmlCodec and SmartTalk.calculateAccessCode.
 *
 * Frame encoding (what encode writes, what decode and com.albenix.smarttalk.frame.FrameReader read):
 *   STX 0x02 | payload length, 4 bytes big-endian | payload (UTF-8 XML) |
 *   CRC-16/CCITT (poly 0x1021, initial 0xFFFF) over the length and payload bytes, 2 bytes big-endian.
 * Schemas are counted, not interpreted: the stand-in carries the XML text itself.
 * A frame that fails to decode gives the text "Invalid frame", which the app checks for.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    int schemas;
} codec_state;

static const char INVALID[] = "Invalid frame";

static uint16_t crc16(const uint8_t *data, size_t count) {
    uint16_t crc = 0xFFFF;
    for (size_t i = 0; i < count; i++) {
        crc ^= (uint16_t) (data[i] << 8);
        for (int bit = 0; bit < 8; bit++) {
            crc = (crc & 0x8000) ? (uint16_t) ((crc << 1) ^ 0x1021) : (uint16_t) (crc << 1);
        }
    }
    return crc;
}

static jfieldID handle_field(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (*env)->GetFieldID(env, cls, "nativeHandle", "J");
}

static codec_state *state_of(JNIEnv *env, jobject self) {
    return (codec_state *) (intptr_t) (*env)->GetLongField(env, self, handle_field(env, self));
}

static jbyteArray to_array(JNIEnv *env, const uint8_t *bytes, jsize count) {
    jbyteArray result = (*env)->NewByteArray(env, count);
    if (result != NULL) {
        (*env)->SetByteArrayRegion(env, result, 0, count, (const jbyte *) bytes);
    }
    return result;
}

JNIEXPORT void JNICALL Java_com_albenix_smarttalk_FpxmlCodec_init(JNIEnv *env, jobject self) {
    codec_state *state = calloc(1, sizeof(codec_state));
    (*env)->SetLongField(env, self, handle_field(env, self), (jlong) (intptr_t) state);
}

JNIEXPORT void JNICALL Java_com_albenix_smarttalk_FpxmlCodec_dispose(JNIEnv *env, jobject self) {
    free(state_of(env, self));
    (*env)->SetLongField(env, self, handle_field(env, self), (jlong) 0);
}

JNIEXPORT void JNICALL Java_com_albenix_smarttalk_FpxmlCodec_loadSchema(JNIEnv *env, jobject self, jbyteArray data) {
    codec_state *state = state_of(env, self);
    if (state != NULL && data != NULL && (*env)->GetArrayLength(env, data) > 0) {
        state->schemas++;
    }
}

JNIEXPORT jbyteArray JNICALL Java_com_albenix_smarttalk_FpxmlCodec_encode(JNIEnv *env, jobject self, jbyteArray data) {
    jsize count = (*env)->GetArrayLength(env, data);
    uint8_t *frame = malloc((size_t) count + 7);
    frame[0] = 0x02;
    frame[1] = (uint8_t) ((uint32_t) count >> 24);
    frame[2] = (uint8_t) ((uint32_t) count >> 16);
    frame[3] = (uint8_t) ((uint32_t) count >> 8);
    frame[4] = (uint8_t) count;
    (*env)->GetByteArrayRegion(env, data, 0, count, (jbyte *) frame + 5);
    uint16_t crc = crc16(frame + 1, (size_t) count + 4);
    frame[count + 5] = (uint8_t) (crc >> 8);
    frame[count + 6] = (uint8_t) crc;
    jbyteArray result = to_array(env, frame, count + 7);
    free(frame);
    return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_albenix_smarttalk_FpxmlCodec_decodeNative(JNIEnv *env, jobject self, jbyteArray data) {
    jsize count = (*env)->GetArrayLength(env, data);
    uint8_t *frame = malloc(count > 0 ? (size_t) count : 1);
    (*env)->GetByteArrayRegion(env, data, 0, count, (jbyte *) frame);
    jbyteArray result;
    uint32_t size = count >= 7
            ? ((uint32_t) frame[1] << 24) | ((uint32_t) frame[2] << 16) | ((uint32_t) frame[3] << 8) | frame[4]
            : 0;
    if (count < 7 || frame[0] != 0x02 || size != (uint32_t) count - 7
            || crc16(frame + 1, size + 4) != (uint16_t) ((frame[count - 2] << 8) | frame[count - 1])) {
        result = to_array(env, (const uint8_t *) INVALID, (jsize) strlen(INVALID));
    } else {
        result = to_array(env, frame + 5, (jsize) size);
    }
    free(frame);
    return result;
}

/* Access code from the device's code version: rotated left by 5 bits, then XOR 0x5AC3. */
JNIEXPORT jshort JNICALL Java_com_albenix_smarttalk_SmartTalk_calculateAccessCode(JNIEnv *env, jclass cls, jshort passcode) {
    uint16_t x = (uint16_t) passcode;
    x = (uint16_t) ((x << 5) | (x >> 11));
    return (jshort) (x ^ 0x5AC3);
}
