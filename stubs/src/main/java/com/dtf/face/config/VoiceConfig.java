package com.dtf.face.config;

/** Stand-in for the DTF face SDK (not served): a settings type the app only passes along. */
public class VoiceConfig {
}
