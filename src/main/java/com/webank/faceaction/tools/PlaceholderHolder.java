package com.webank.faceaction.tools;

/**
 * Package-private class with no members or behavior.
 */
class PlaceholderHolder {
}
