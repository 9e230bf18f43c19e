/*
 * Stand-in for the Getui push SDK's transmission message (the SDK is not served by any registry).
 * No push arrives, so only a test builds one, with the payload bytes it wants delivered.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
