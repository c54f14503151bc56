/*
 * Wraps zip4j and GZIP for log handling. One pair of methods builds or extracts a single-file zip
 * archive, optionally encrypted with the fixed PASSWORD. The other pair turns a string into
 * Base64-encoded GZIP text and back. Extraction always targets LogFileManager.getLogDir(). Most
 * failures are caught inside each method, so callers get null, a partial result or a silent no-op
 * instead of an exception.
 */
package com.wellebex.log.collect.util

import android.util.Base64
import android.util.Log
import com.wellebex.log.collect.manager.LogFileManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.model.ZipParameters

object ZipCompressor {
    private const val PASSWORD = "ZIP_PASSWORD_PLACEHOLDER"

    @JvmStatic
    fun unzipWithPassword(zipFilePath: String, needPassword: Boolean) {
        try {
            val unzipDir = LogFileManager.getLogDir()
            val zipFile = ZipFile(zipFilePath)
            // The password is set only when needPassword is true, and it must match the one
            // zipWithPassword used to build the archive.
            if (needPassword) zipFile.setPassword(PASSWORD)
            zipFile.extractAll(unzipDir)
        } catch (e: Exception) {
            "unzipFileWithPassword exception: ${e.message}"
        }
    }

    /**
     * 使用密码压缩文件
     *
     * @param rawFilePath 文件路径
     * @param needPassword 是否对zip加密
     * @return 处理后的zip文件
     */
    @JvmStatic
    fun zipWithPassword(rawFilePath: String, needPassword: Boolean): File? {
        var zipFile: File? = null
        try {
            // Takes the extension from the last dot to the end. For example, "/logs/app.txt" gives
            // ".txt" and a zipPath of "/logs/app.zip". A path with no dot makes lastIndexOf return
            // -1, so substring throws and the method returns null.
            val fileType =
                rawFilePath.substring(rawFilePath.lastIndexOf("."), rawFilePath.length)
            val zipPath = rawFilePath.replace(fileType, ".zip", false)
            val archive = ZipFile(zipPath)

            val fileList = ArrayList<File>().apply { add(File(rawFilePath)) }
            val parameters = ZipParameters().apply {
                // Compression and encryption settings are applied only when needPassword is set;
                // otherwise the archive uses the ZipParameters defaults.
                if (needPassword) {
                    setCompressionMethod(8)
                    setCompressionLevel(5)
                    setEncryptFiles(true)
                    setEncryptionMethod(0)
                    setAesKeyStrength(3)
                    setPassword(PASSWORD)
                }
            }
            archive.addFiles(fileList, parameters)
            // zipFile stays null if any step above threw, so callers must null-check the result.
            zipFile = archive.getFile()
        } catch (e: Exception) {
            Log.e("ZipCompressor", "zipFileWithPassword exception: ${e.message}", e)
        }
        return zipFile
    }

    fun gzipCompress(data: String): String? {
        val out = ByteArrayOutputStream()
        try {
            // use closes the GZIP stream before out is read, which writes the remaining compressed
            // data and the trailer; reading out inside the block would give an incomplete stream.
            GZIPOutputStream(out).use {
                it.write(data.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Base64.DEFAULT inserts line breaks into longer output, and gzipDecompress decodes with
        // the same flag. If write failed, whatever was written so far is still encoded and
        // returned.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    fun gzipDecompress(data: String?): String? {
        if (data == null) {
            return null
        }

        val out = ByteArrayOutputStream()
        var decompressed: String? = null
        try {
            // Expects output of gzipCompress. Text that is not GZIP data raises an IOException,
            // which leaves decompressed null. Invalid Base64 makes Base64.decode throw
            // IllegalArgumentException, which this catch does not handle.
            val bytes = data.toByteArray()
            val decodedBytes = Base64.decode(bytes, Base64.DEFAULT)
            val stream = ByteArrayInputStream(decodedBytes)
            GZIPInputStream(stream).use {
                val buffer = ByteArray(1024)
                var len: Int
                // Copies in 1024-byte chunks until read returns -1 at end of stream; len is the
                // count actually read, which can be smaller than the buffer.
                while (it.read(buffer).also { len = it } != -1) {
                    out.write(buffer, 0, len)
                }
            }
            // Converts the bytes to text with the platform default charset.
            decompressed = out.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        out.close()
        return decompressed
    }
}
