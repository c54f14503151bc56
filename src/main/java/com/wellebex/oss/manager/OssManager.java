/*
 * Wraps one Alibaba Cloud OSS client for uploading local files with temporary STS credentials. A
 * lazily created single instance holds the client and the Application. One of the three init
 * methods must run first; each fills in defaults and delegates to initClient, which reads the
 * endpoint from a Base64-encoded string resource. updateCredentials later swaps credentials on
 * that same client. uploadFile starts an asynchronous put whose callback builds the file's URL
 * from another Base64-encoded resource and reports it to a StatusListener.
 */
package com.wellebex.oss.manager;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import app.status.listener.StatusListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.wellebex.oss.R;

/**
 * oss服务管理器
 */

public class OssManager {

    private static OssManager instance;
    private static final Object lock = new Object();

    /**
     * Null until initClient runs, so calling updateCredentials or uploadFile earlier throws
     * NullPointerException.
     */
    private OSS ossClient;
    /**
     * Kept so the upload success callback can read the URL template resource.
     */
    private Application application;

    private OssManager() {
    }

    /**
     * The outer null check avoids locking once the instance exists; the second check inside the
     * lock stops two first callers from each constructing one.
     */
    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new OssManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty input returns an empty string without decoding. Otherwise the bytes are
     * decoded with Base64.DEFAULT and turned back into a String with the platform default charset.
     * Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public String decodeBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
    }

    /**
     * 初始化
     *
     * @param application     context
     * @param accessKeyid     accessKeyid
     * @param accessKeySecret accessKeySecret
     * @param stsToken        stsToken
     */
    public void init(Application application, String accessKeyid, String accessKeySecret, String stsToken) {
        // Supplies a 15000 ms connect timeout; initWithTimeout fills in the remaining defaults.
        initWithTimeout(application, accessKeyid, accessKeySecret, stsToken, 15000);
    }

    /**
     * 初始化
     *
     * @param application     context
     * @param accessKeyid     accessKeyid
     * @param accessKeySecret accessKeySecret
     * @param stsToken        stsToken
     * @param connectTimeout  连接超时时间
     */
    public void initWithTimeout(Application application, String accessKeyid, String accessKeySecret,
                                String stsToken, int connectTimeout) {
        // Adds a 15000 ms socket timeout, at most 5 concurrent requests and 2 retries. So
        // init(app, id, secret, token) ends as initClient(app, id, secret, token, 15000, 15000, 5,
        // 2).
        initClient(application, accessKeyid, accessKeySecret, stsToken, connectTimeout, 15000, 5, 2);
    }

    /**
     * 初始化
     *
     * @param application            context
     * @param accessKeyid            accessKeyid
     * @param accessKeySecret        accessKeySecret
     * @param stsToken               stsToken
     * @param connectTimeout         连接超时时间
     * @param socketTimeout          读写超时时间
     * @param maxConcurrentRequest   最大并发请求数
     * @param maxRetryCount          失败后最大重试次数
     */
    public void initClient(Application application, String accessKeyid, String accessKeySecret, String stsToken,
                           int connectTimeout, int socketTimeout, int maxConcurrentRequest, int maxRetryCount) {
        // Stored before the client is built so uploadFile's callback can resolve resources through
        // it.
        this.application = application;
        String OSS_END_POINT = decodeBase64(application.getString(R.string.wellebex_oss_endpoint));
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyid, accessKeySecret, stsToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(connectTimeout);
        conf.setSocketTimeout(socketTimeout);
        conf.setMaxConcurrentRequest(maxConcurrentRequest);
        conf.setMaxErrorRetry(maxRetryCount);
        // 初始化OSS SDK
        OSSLog.enableLog();
        // Each call builds a new client and replaces the field, so the endpoint, settings and
        // credentials from an earlier init are dropped.
        ossClient = new OSSClient(application, OSS_END_POINT, credentialProvider, conf);
    }

    /**
     * 上传凭证更新
     *
     * @param accessKeyId     accessKeyId
     * @param accessKeySecret accessKeySecret
     * @param accessToken     accessToken
     */
    public void updateCredentials(String accessKeyId, String accessKeySecret, String accessToken) {
        // Replaces only the credential provider on the existing client, so the endpoint, timeouts,
        // concurrency and retries from initClient stay as they were.
        ossClient.updateCredentialProvider(new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, accessToken));
    }

    /**
     * 上传文件
     *
     * @param bucketName bucketName
     * @param path       path
     * @param filePath   filePath
     * @param listener   listener
     */
    public void uploadFile(String bucketName, String path, String filePath, final StatusListener listener) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, path, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // asyncPutObject returns at once; the outcome arrives only through this callback.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // String.format fills the decoded template with the bucket name first and the
                // object key second, so the template's placeholders must follow that order. The
                // listener receives the URL along with the local file path.
                String netWorkPath = String.format(decodeBase64(application.getString(R.string.wellebex_oss_url)), request.getBucketName(), request.getObjectKey());
                listener.onResult(netWorkPath, request.getUploadFilePath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client exception takes priority: its message is reported, otherwise the
                // service error code. If both are null, the listener receives an empty string.
                String msg = "";
                if (clientException != null) {
                    msg = clientException.getMessage();
                } else if (serviceException != null) {
                    msg = serviceException.getErrorCode();
                }
                listener.onFailure(msg);
            }
        });
    }

}
