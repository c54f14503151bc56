/*
 * Writes log records as JSON lines into one file per day and queues those files for upload through
 * a JobIntentService. logPage and logEntity both reach writeLog, which creates the log directory
 * on first use, appends the line, and queues the day's file once it holds at least 1 MiB. The
 * upload helpers share one queueing method, and buildHeaders gathers device, app and user details
 * into a header map.
 */
package com.wellebex.log.collect.manager

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebSettings

import androidx.core.app.JobIntentService

import com.wellebex.core.app.AppManager
import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.core.util.ScreenMetrics
import com.wellebex.log.collect.contants.LogBizType
import com.wellebex.log.collect.entity.LogCollectEntity
import com.wellebex.log.collect.util.DateTimeUtil
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.request.base.BaseRequest

import java.io.File
import java.util.HashMap

object LogFileManager {
    private val application: Application = AppManager.getInstance().application

    /**
     * External app storage is tried first, with internal storage as the fallback. The trailing
     * slash lets a file name be appended directly, as logDir plus the current date plus ".log".
     */
    private val logDir =
        (application.getExternalFilesDir("hsLog")?.absolutePath
            ?: ("${application.filesDir.absolutePath}/hsLog")) + "/"

    //初始化
    private var initialized = false

    /**
     * Queues every regular file except today's, which may still be receiving writes, and does
     * nothing if the path is not a directory.
     */
    private fun uploadOldLogs(curDirPath: File) {
        val currentDate = DateTimeUtil.getCurrentDate() + ".log"
        if (!curDirPath.isDirectory) {//不是文件路径
            return
        } else {
            curDirPath.listFiles()
                .filter { file -> file.isFile && file.name != currentDate }.forEach { file ->
                    uploadFile(file.path)
                }
        }
    }

    /**
     * Passes the path in the "filePath" extra; JobIntentService expects one job id per service
     * class, here 8.
     */
    private fun uploadFile(filePath: String) {
        val intent = Intent()
        intent.putExtra("filePath", filePath)
        JobIntentService.enqueueWork(application, UploadService::class.java, 8, intent)
    }

    fun listLogFiles() {
        val curDirPath = File(logDir)
        if (!curDirPath.exists()) {//路径不存在
            return
        } else {
            curDirPath.listFiles().forEach { file ->
                "file name = ${file.name}, size = ${file.length()}"
            }

        }
    }

    /**
     * The headers are rebuilt on each call, so timestamp is the time of the call; terminalType "1"
     * is paired with the name android.
     */
    fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "binary/octet-stream"
        headers["logType"] = "logTypeBiz"
        headers["logTopic"] = "andorid端日志"
        headers["unicode"] = WellebexUserManager.getUniCode()
        headers["clientId"] = BaseRequest.getClientId()
        headers["prdCode"] = BaseRequest.getProductCode()
        headers["osVersion"] = Build.VERSION.RELEASE
        headers["appVersion"] = AppDeviceUtils.getVersionName()
        headers["appName"] = AppDeviceUtils.getAppName()
        headers["deviceName"] = AppDeviceUtils.getManufacturer()
        headers["monitorIP"] = AppDeviceUtils.getMacAddress2()
        headers["userAgent"] = WebSettings.getDefaultUserAgent(application)
        headers["timestamp"] = System.currentTimeMillis().toString()
        headers["userId"] = WellebexUserManager.getInstance().userId
        headers["terminalType"] = "1"
        headers["terminalTypeName"] = "android"
        return headers
    }

    fun getLogDir(): String {
        return logDir
    }

    fun ensureLogDir() {
        "logFileDirPath = $logDir"
        val logFileDir = File(logDir);
        if (!logFileDir.exists()) {
            logFileDir.mkdirs()
        }
    }

    /**
     * The page name is the runtime class's simple name, so a context of class MainActivity logs
     * "MainActivity" with the default business type.
     */
    fun logPage(context: Context) {
        val entity = LogCollectEntity()
        entity.pageName = context.javaClass.simpleName
        entity.logTime = DateTimeUtil.getCurrentDateTime()
        entity.bizType = LogBizType.DEFAULT.codeName
        entity.remark = "默认埋点"
        logEntity(entity)
    }

    fun logEntity(entity: LogCollectEntity) {
        writeLog(entity, true)
    }

    fun writeLog(entity: LogCollectEntity, append: Boolean) {
        if (!initialized) {
            ensureLogDir()
            initialized = true
        }
        // Each record is one JSON line ended by CRLF, so a day's file can be split into records
        // line by line.
        val log = "${entity.toString()}\r\n"
        "save log = $log"
        val path = "$logDir${DateTimeUtil.getCurrentDate()}.log"
        "save path = $logDir${DateTimeUtil.getCurrentDate()}"
        try {
            ScreenMetrics.writeString(path, log, append)
            // The limit is 1 * 1024 * 1024 = 1,048,576 bytes; the file is not moved here, so each
            // later write while it is over the limit queues it again.
            if (ScreenMetrics.getFileSize(path) >= 1 * 1024 * 1024L) {
                uploadCurrentLog()
            }
        } catch (e: Exception) {
            ensureLogDir()
        }
    }

    fun uploadAllLogs() {
        val logFileDir = File(logDir);
        if (!logFileDir.exists()) {//没有文件
            return
        }
        // Unlike uploadOldLogs, this also queues today's file.
        if (logFileDir.isDirectory) {
            logFileDir.listFiles().forEach { file ->
                if (file.isFile) {
                    uploadFile(file.path)
                }
            }
        }
    }

    fun uploadCurrentLog() {
        val filePath = "$logDir${DateTimeUtil.getCurrentDate()}.log"
        uploadFile(filePath)
    }
}
