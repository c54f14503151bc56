/*
 * Pairs a pending download's file type with the callback awaiting it.
 */
package com.wellebex.garsario.common

class DownloadRequest(
        /**
         * 类型，根据这个可以确定文件类型，比如视频类型的，需要提取视频缩略图
         */
        var fileType: FileType,
        /**
         * 回调函数
         */
        var callback: DownloadCallback?)
