// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): the error an utterance ends with.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
