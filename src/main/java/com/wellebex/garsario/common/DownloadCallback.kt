/*
 * Callback for a download's result entity and its chosen local path.
 */
package com.wellebex.garsario.common

import com.wellebex.core.download.FileResultEntity

interface DownloadCallback {
    fun onResult(entity: FileResultEntity?, path: String?)
}
