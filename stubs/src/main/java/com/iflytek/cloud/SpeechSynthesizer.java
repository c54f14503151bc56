// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): a speech device; the app only holds one.
package com.iflytek.cloud;

public class SpeechSynthesizer {
}
