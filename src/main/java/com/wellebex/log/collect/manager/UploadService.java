/*
 * Runs queued work that uploads one pending log file: onHandleWork takes the path from the
 * filePath extra, uploadPendingFile zips it with ZipCompressor.zipWithPassword, and uploadFile and
 * postStream send the zip's bytes as an HTTP POST to the log server with headers from
 * LogFileManager.INSTANCE.buildHeaders(). Only when the JSON reply's result is true is the source
 * file deleted, and a non-null zip is removed after the attempt whatever its outcome.
 * JobIntentService calls onHandleWork on a background thread, so blocking I/O is allowed there.
 */
package com.wellebex.log.collect.manager;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.alibaba.fastjson.JSON;
import com.wellebex.log.collect.contants.LogConstants;
import com.wellebex.log.collect.entity.ResponseEntity;
import com.wellebex.log.collect.util.ZipCompressor;
import com.wellebex.udb.manager.WellebexServerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class UploadService extends JobIntentService {

    /**
     * Any exception, including one from a null zip, is printed and turned into false; postStream
     * closes the stream it is given.
     */
    private boolean uploadFile(File logFile) {
        boolean ret = false;
        try {
            FileInputStream fis = new FileInputStream(logFile);
            Map<String, String> headers = LogFileManager.INSTANCE.buildHeaders();
            ret = postStream(fis, headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private boolean postStream(InputStream input, Map<String, String> headers) {
        boolean ret = false;
        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        try {
            // A null address makes the URL constructor throw, which the catch below turns into a
            // false result.
            String urlAddress = WellebexServerManager.getLogServerOrNull();
            URL url = new URL(urlAddress);
            conn = (HttpURLConnection) url.openConnection();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }
            // 15 * 1000 ms gives 15 seconds for connecting and 15 seconds for each read.
            conn.setReadTimeout(15 * 1000);
            conn.setConnectTimeout(15 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            //开始写文件内容
            outputStream = conn.getOutputStream();
            // Sends the zip in 2048-byte chunks; a 3000-byte zip goes out as 2048 and then 952
            // bytes.
            byte[] buffer = new byte[2048];
            int read = 0;
            while ((read = input.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            int responseCode = conn.getResponseCode();
            // An HTTP error status makes getInputStream throw, so such replies end in the catch
            // with false.
            InputStream responseIS = conn.getInputStream();
            ResponseEntity responseEntity = new ResponseEntity();
            if (responseIS != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(responseIS, "utf-8"));
                String temp;
                StringBuffer responseBuffer = new StringBuffer();
                while ((temp = br.readLine()) != null) {
                    responseBuffer.append(temp);
                }
                responseEntity = JSON.parseObject(responseBuffer.toString(), ResponseEntity.class);
            }
            // The null check comes first so that a missing result in the JSON does not unbox null
            // and throw.
            if (responseEntity.getResult() != null && responseEntity.getResult() == true) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The caller's input stream is closed here whether or not the upload worked.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return ret;
    }

    /**
     * Returns without doing anything for a null or empty path or a file that does not exist.
     */
    private void uploadPendingFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File fileToUpload = new File(filePath);
        if (!fileToUpload.exists()) {
            return;
        }
        File zipFile = ZipCompressor.zipWithPassword(filePath, true);
        boolean uploadResult = uploadFile(zipFile);
        if (uploadResult) {
            fileToUpload.delete();
        }
        // The temporary zip is removed whether the upload succeeded or not.
        if (zipFile != null) {
            zipFile.delete();
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A missing filePath extra gives null here, which uploadPendingFile ignores.
        String pendingFilePath = intent.getStringExtra(LogConstants.filePath);
        uploadPendingFile(pendingFilePath);
    }
}
