/*
 * Stand-in for the Getui push SDK's command-result message (the SDK is not served by any
 * registry). The app reads nothing from it; no push is sent or received.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
