/*
 * Process-wide singleton that sets up shared app services from an Application and hands out cached
 * SQLite helpers. initWithOptions stores the application, creates the logger and reads the
 * database name and version from resources, with fallbacks. It then configures the image loader,
 * registers helper class names and contexts, runs an optional extra initializer and finally loads
 * the debug flag. Database access, loadDebugFlag and setDebugMode use the stored application or
 * logger, so initWithOptions must run first.
 */
package com.wellebex.core.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.wellebex.abs.manager.AppContextHolder;
import com.wellebex.abs.manager.AppManagerHolder;
import com.wellebex.abs.manager.GlobalContextHolder;
import com.wellebex.abs.manager.ServiceBridge;
import com.wellebex.base.R;
import com.wellebex.core.db.sqlite.DbUtils;
import com.wellebex.core.listener.AppInitializer;
import com.wellebex.core.listener.AuthImageDownloader;
import com.wellebex.core.listener.FadeInImageLoadingListener;
import com.wellebex.core.log.AppLogger;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.util.HashMap;

public class AppManager {

    /**
     * The single instance; Kotlin callers read it as AppManager.instance.
     */
    public static final AppManager instance = new AppManager();

    /**
     * Created in initWithOptions; null before then.
     */
    private AppLogger logger = null;

    private Application application = null;

    private boolean debugMode = false;

    /**
     * Set in initWithOptions from a resource, or else the package name; dbVersion stays 1 if its
     * integer resource can't be read.
     */
    private String dbName = null;
    private int dbVersion = 1;

    /**
     * Keyed by name alone for default-location databases, and by path joined with name for
     * databases under a directory.
     */
    private HashMap<String, DbUtils> dbCache = new HashMap<String, DbUtils>();

    private void initImageLoader(Context context, int loadingResId, int emptyResId) {
        DisplayImageOptions displayImageOptions = null;
        // Custom display options are built only when both resource ids are non-zero; init passes 0
        // and 0, so the loader's default options are then null.
        if (loadingResId != 0 && emptyResId != 0) {
            displayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(loadingResId).showImageForEmptyUri(emptyResId).showImageOnFail(emptyResId).cacheInMemory(true)
                    .cacheOnDisk(true).build();
        }
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Download threads run slightly below normal priority.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        // Cached files are named by the MD5 hash of the image URI.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // LIFO order loads the most recently requested images first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        config.diskCacheFileCount(200);
        config.imageDownloader(new AuthImageDownloader(context));
        config.defaultDisplayImageOptions(displayImageOptions);
        L.writeLogs(false);
        ImageLoader.getInstance().setDefaultLoadingListener(new FadeInImageLoadingListener());
        ImageLoader.getInstance().init(config.build());
    }

    private DbUtils getDbUtils(String path, String name) {
        DbUtils db;
        String key;
        // Path and name are joined with no separator, for example "dir/" and "a.db" give
        // "dir/a.db".
        if (path == null) {
            key = name;
        } else {
            key = path + name;
        }
        if (dbCache.containsKey(key)) {
            return dbCache.get(key);
        } else {
            if (path == null) {
                // Only this branch passes dbVersion and the upgrade listener; the path branch
                // passes neither.
                db = DbUtils.create(application, name, dbVersion, new DbUtils.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        // Runs each step in order, e.g. from 2 to 4 it reads arrays
                        // wellebex_app_db_upgrade_record_v3 then _v4.
                        if (newVersion > oldVersion) {
                            // Number of single-version steps to apply.
                            int version = newVersion - oldVersion;
                            String[] queries;
                            Resources res = getApplication().getResources();
                            String pkgName = getApplication().getPackageName();
                            for (int vIdx = 0; vIdx < version; vIdx++) {
                                queries = null;
                                try {
                                    // A missing array makes getIdentifier return 0 and
                                    // getStringArray throw; that is swallowed, so the step is
                                    // skipped.
                                    queries = res.getStringArray(res.getIdentifier("wellebex_app_db_upgrade_record_v" + (oldVersion + vIdx + 1),
                                            "array", pkgName));
                                } catch (Exception e) {
                                }
                                if (queries != null && queries.length > 0) {
                                    for (String query : queries) {
                                        try {
                                            // Each statement runs on its own, so a failing one is
                                            // skipped and the rest still run.
                                            db.execSQL(query);
                                        } catch (Exception ignore) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                dbCache.put(name, db);
            } else {
                File f = new File(path);
                // Creates the directory tree before the database is created in it.
                if (!f.exists()) {
                    f.mkdirs();
                }
                db = DbUtils.create(application, path, name);
                dbCache.put(path + name, db);
            }
        }
        // Applied on every call, whether the helper was cached or new.
        db.configAllowTransaction(true);
        return db;
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void loadDebugFlag(Context context) {
        try {
            // Read from private preferences; if reading fails, debugMode keeps its previous value.
            SharedPreferences pref = context.getSharedPreferences("wellebexServer", Context.MODE_PRIVATE);
            debugMode = pref.getBoolean("wellebexServerDebug", false);
        } catch (Exception ignore) {
        }
        logger.setDebug(debugMode);
        // The static holder flag mirrors debugMode.
        AppContextHolder.enabled = debugMode;
    }

    public Application getApplication() {
        return application;
    }

    public DbUtils getDefaultDb() {
        return getDbUtils(null, this.dbName);
    }

    public DbUtils getDb(String name) {
        return getDbUtils(null, name);
    }

    public AppLogger getLogger() {
        return logger;
    }

    public void init(Application applicationContext) {
        initWithOptions(applicationContext, 0, 0);
    }

    public void initWithOptions(Application applicationContext, int loadingImage, int emptyImage) {
        application = applicationContext;
        logger = new AppLogger();
        try {
            // A missing name resource is logged, and the package name is used below instead.
            dbName = application.getResources().getString(R.string.wellebex_app_db_name);
        } catch (Exception ignore) {
            getLogger().logError(ignore);
        }
        try {
            dbVersion = application.getResources().getInteger(R.integer.wellebex_app_db_version);
        } catch (Exception ignore) {
        }
        if (dbName == null) {
            dbName = application.getPackageName();
        }
        initImageLoader(applicationContext.getApplicationContext(), loadingImage, emptyImage);
        // 设置HttpManager
        AppManagerHolder.className = application.getResources().getString(R.string.wellebex_app_http_manager);
        // 设置ServiceBridge
        ServiceBridge.className = application.getResources().getString(R.string.wellebex_app_server_manager);
        ServiceBridge.getInstance().attach(applicationContext.getApplicationContext());
        // 设置全局上下文
        GlobalContextHolder.context = applicationContext.getApplicationContext();
        // 设置应用上下文
        AppContextHolder.context = applicationContext.getApplicationContext();
        try {
            // Loaded by a class name from a resource and built with its no-arg constructor. Only
            // AppInitializer instances are run, and any failure, including a missing class, is
            // ignored.
            Class<?> clazz = Class.forName(application.getString(R.string.wellebex_app_extra_application));
            Object appInitializer = clazz.newInstance();
            if (appInitializer instanceof AppInitializer) {
                ((AppInitializer) appInitializer).init(application);
            }
        } catch (Throwable ignore) {
        }
        // Runs last, when the logger already exists.
        loadDebugFlag(applicationContext.getApplicationContext());
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isRooted() {
        boolean rootFlag = false;
        try {
            // Reports rooted when an su binary exists at either of two system paths; a check that
            // throws counts as not rooted.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                rootFlag = false;
            } else {
                rootFlag = true;
            }
        } catch (Exception ignore) {
        }
        return rootFlag;
    }

    public void setDebugMode(boolean debugModeFlag) {
        // Unlike loadDebugFlag, this only sets the value in memory and writes nothing to
        // preferences.
        debugMode = debugModeFlag;
        logger.setDebug(debugMode);
        AppContextHolder.enabled = debugMode;
    }
}
