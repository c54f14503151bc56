package com.velsanix.foundation.utils;

/** The file and message constants under the name the download code uses: those of NaviConfig. */
public class FileConstants extends NaviConfig {
}
