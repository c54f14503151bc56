package com.wellebex.garsario.camera

/**
 * Description:相机类型
 */
enum class CameraType {
    /**
     * Capture mode passed to GarsaRioCameraActivity. ALL is used when none is given.
     */
    PHOTO, VIDEO, ALL
}
