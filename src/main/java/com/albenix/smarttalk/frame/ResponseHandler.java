/*
 * Callback interface that receives each decoded Reply together with the raw byte array it was read
 * from.
 */
package com.albenix.smarttalk.frame;

import com.albenix.smarttalk.b.Reply;

/**
 * Receives each reply read from the device together with the frame it came in.
 */
public interface ResponseHandler {

    void onResponse(Reply reply, byte[] payload);
}
