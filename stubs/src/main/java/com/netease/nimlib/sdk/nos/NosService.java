// Stand-in for the NetEase NIM SDK class NosService: uploads a file into the SDK folder and answers its file: url.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class NosService {
    public AbortableFuture<String> upload(File file, String mimeType) {
        String url = file != null && file.isFile() ? store(file) : null;
        return new AbortableFuture<>(url != null ? 200 : 404, url);
    }

    /** Copies the file into the upload folder; its url, or null when it can't be read. */
    public static String store(File file) {
        try {
            File to = new File(NIMClient.getStorageDir("nos"), UUID.randomUUID() + "-" + file.getName());
            Files.copy(file.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return to.toURI().toString();
        } catch (Exception e) {
            return null;
        }
    }
}
