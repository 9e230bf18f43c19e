/*
 * Stand-in for the Baidu navigation SDK (com.baidu.navisdk.adapter), which no registry serves.
 * There is no navigation engine behind it: the text-to-speech callback type, unused.
 */
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
}
