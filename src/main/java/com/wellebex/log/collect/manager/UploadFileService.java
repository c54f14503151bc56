/*
 * Uploads one pending log file per intent: onHandleIntent reads the path from the filePath extra,
 * uploadPendingFile zips it with ZipCompressor.zipWithPassword, uploadFile opens the zip, and
 * postStream POSTs its bytes to the address from WellebexServerManager.getLogServerOrNull() with
 * headers from LogFileManager.INSTANCE.buildHeaders(). The source file is deleted only when the
 * server's JSON reply has result true, while a non-null zip is deleted after every attempt.
 * IntentService handles intents one at a time on a worker thread, so the blocking network calls
 * stay off the main thread.
 */
package com.wellebex.log.collect.manager;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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

@Deprecated
public class UploadFileService extends IntentService {
    /**
     * Android creates the service through this no-argument constructor, and the name passed up
     * labels the worker thread.
     */
    public UploadFileService() {
        this("UploadFileService");
    }

    public UploadFileService(String name) {
        super(name);
    }

    /**
     * Hands the opened stream to postStream, which closes it; a null or unreadable file makes the
     * FileInputStream constructor throw, which is printed and reported as false.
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

    /**
     * Returns true only if the reply body parses to a ResponseEntity whose result is true; every
     * failure along the way, from a bad address to an error status, is caught and yields false.
     */
    private boolean postStream(InputStream input, Map<String, String> headers) {
        boolean ret = false;
        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        try {
            String urlAddress = WellebexServerManager.getLogServerOrNull();
            URL url = new URL(urlAddress);
            conn = (HttpURLConnection) url.openConnection();
            // Headers must be added before getOutputStream connects, because request properties
            // cannot change once the connection is open.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.setReadTimeout(15 * 1000);
            conn.setConnectTimeout(15 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            outputStream = conn.getOutputStream();
            // Copies the body in 2048-byte chunks, so a 5000-byte zip goes out as 2048, 2048 and
            // 904 bytes.
            byte[] buffer = new byte[2048];
            int read = 0;
            while ((read = input.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();

            int responseCode = conn.getResponseCode();
            // For an HTTP error status getInputStream throws, so such replies end in the catch and
            // return false.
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
            // getResult is a Boolean, so the null check must come first to avoid unboxing null; a
            // missing or false result leaves ret false.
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
            // The source log is deleted only after a confirmed upload; on failure it stays on
            // disk.
            fileToUpload.delete();
        }
        if (zipFile != null) {
            zipFile.delete();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String pendingFilePath = intent.getStringExtra(LogConstants.filePath);
        uploadPendingFile(pendingFilePath);
    }
}
