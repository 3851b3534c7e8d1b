/*
 * Single-method source of Codec instances, implemented by the schema-loading factories.
 */
package com.albenix.smarttalk.a;

public interface CodecSource {
    Codec createCodec();
}
