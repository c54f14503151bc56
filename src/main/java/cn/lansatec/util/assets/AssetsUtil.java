package cn.lansatec.util.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {

    /** Copies the asset file or folder (recursively) into destDir; files already there are kept. */
    public static void copyAsset(Context context, String assetPath, String destDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] children = assets.list(assetPath);
            File target = new File(destDir, assetPath);
            if (children != null && children.length > 0) {
                target.mkdirs();
                for (String child : children) {
                    copyAsset(context, assetPath + File.separator + child, destDir);
                }
            } else if (!target.exists()) {
                try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException ignore) {
            // a missing asset leaves nothing copied; the native init then reports the missing model
        }
    }
}
