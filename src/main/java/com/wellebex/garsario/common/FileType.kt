/*
 * Classifies a path as IMAGE or VIDEO through MediaUtils, checked in that order, with FILE for
 * null, blank or unrecognised paths.
 */
package com.wellebex.garsario.common

import com.wellebex.garsario.imagepicker.utils.MediaUtils

enum class FileType {
    IMAGE, VIDEO, FILE;
    companion object {
        fun fromPath(path: String?): FileType {
            return when {
                path == null || path.isBlank() -> FILE
                MediaUtils.isImage(path) -> IMAGE
                MediaUtils.isVideo(path) -> VIDEO
                else -> FILE
            }
        }
    }
}
