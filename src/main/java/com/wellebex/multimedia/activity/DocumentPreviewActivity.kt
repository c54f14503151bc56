/*
 * Shows a document by handing it to an external PDF viewer, downloading it first when needed.
 * initEvents reads the extras, then loadDocument builds the local path in the app's external
 * Downloads directory and decides what to do. A supplied filePath that exists is opened first;
 * otherwise a matching failed download is retried, an existing local copy is opened, or a new
 * download starts. Download progress and results arrive as EventBus FileResultEntity events in
 * onEventMainThread, which opens the file when the download finishes. The activity finishes once
 * the viewer has been launched.
 */
package com.wellebex.multimedia.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.download.FileEntity
import com.wellebex.core.download.FileLoaderManager
import com.wellebex.core.download.FileResultEntity
import com.wellebex.multimedia.R
import de.greenrobot.event.EventBus
import java.io.File

/**
 * 默认使用系统pdf打开
*/
class DocumentPreviewActivity : WellebexBaseActivity() {
    @InjectView
    private var root: RelativeLayout? = null
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    private var downloadDir: String? = null

    @InjectView
    private var downloadTv: TextView? = null

    /**
     * Makes initDownloadPath run only once per activity, so the open-or-download decision is not
     * repeated.
     */
    private var pathResolved = false
    private var fileUrl: String? = null
    private var fileName: String? = null
    private var extension: String? = null
    private var localPath: String? = null
    private var filePath: String? = null
    private val REQUEST_CODE_FIRST = 110
    private val REQUEST_CODE_SECOND = 111
    private val REQUEST_CODE_THIRD = 112

    /**
     * Returns true only when the URL matches a failed download and a new download was started,
     * which tells openOrDownload to stop there.
     */
    private fun retryFailedDownload(downloadURL: String?): Boolean {
        var failed = false
        val entities: List<FileEntity>? = FileLoaderManager.getAllFailureDownload()
        if (entities != null && !entities.isEmpty()) {
            for (fileEntity in entities) {
                if (fileEntity.url == downloadURL) {
                    startDownload(downloadURL)
                    failed = true
                    break
                }
            }
        }
        return failed
    }

    /**
     * Keeps everything after the first dot, so "report.v2.pdf" gives "v2.pdf", a name with no dot
     * is returned whole, and null gives null.
     */
    private fun getFileExtension(fullName: String?):String?  = fullName?.substring(fullName.indexOf(".") + 1)

    private fun initDownloadPath(){
        if (!pathResolved) {
            pathResolved = true
            val downloadsDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            downloadDir = downloadsDir?.absolutePath
            // Depends on fileName, so readIntentExtras must run before loadDocument.
            localPath = "$downloadDir/$fileName"
            openOrDownload(fileUrl, extension)
        }

    }

    private fun loadDocument(){
        initDownloadPath()
    }

    /**
     * @param url 下载链接
     * @param palExtName 后缀名
     *
     */
    private fun openOrDownload(url: String?, palExtName: String?){
        // A caller-supplied path wins over the download path, and its extension is taken from its
        // own name.
        if(!filePath.isNullOrEmpty()){
            val file = File(filePath)
            if(file.exists()){
                openPdf(filePath, getFileExtension(filePath))
                return
            }
        }
        // Checking for a failed download comes before the local-file check.
        if(retryFailedDownload(url)) return
        if (File(localPath).exists()) {
            openPdf(localPath, palExtName)
        } else {
            // With no URL and no local file nothing happens, and the activity stays open.
            if (url.isNullOrEmpty()) return
            startDownload(url)
        }
    }

    /**
     * 通过系统打开pdf类文件
     */
    private fun openPdf(localPath: String?, filetype: String?) {
        val intent = Intent("android.intent.action.VIEW")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri: Uri = FileProvider.getUriForFile(this, "$packageName.provider", File(localPath!!))
            intent.setDataAndType(uri, "application/pdf")
        } else {
            intent.setDataAndType(Uri.fromFile(File(localPath!!)), "application/pdf")
        }
        startActivity(intent)
        // Closes the preview once the external viewer has the document.
        finish()
    }

    private fun startDownload(url: String?){
        // Off Wi-Fi this only warns. The download still starts.
        if (!isWifiConnected()) {
            ToastHelper.showToast(R.string.tips_not_wifi_notice)
        }
        downloadTv?.visibility = View.VISIBLE
        // Registering before the download starts means no result event for it can be missed.
        EventBus.getDefault().register(this)
        FileLoaderManager.download(url, localPath, 1)
    }

    override fun getLayoutId(): Int {
       return R.layout.hs_activity_document_preview
    }

    override fun initEvents() {
        readIntentExtras()
        loadDocument()
    }

    fun readIntentExtras(){
        setupToolbarBack(wellebexToolBar)
        setTitleText(resources.getString(R.string.hs_onlinechat_document_preview))
        if (intent != null) {
            fileUrl = intent.getStringExtra("fileUrl")
            fileName = intent.getStringExtra("fileName")
            extension = intent.getStringExtra("extension")
            filePath = intent.getStringExtra("filePath")
        }
    }

    /**
     * 是否是wifi
     *
     * @return true: 是</br>false:否
     */
    @SuppressLint("MissingPermission")
    fun isWifiConnected(): Boolean {
        val connectivityManager = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    open fun onPreviewReady(){

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops events from reaching a destroyed activity when a download is
        // still running.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the main thread because of its method name. Events for other URLs
     * are ignored, as are statuses other than 0 (progress), 2 (failed) and 3 (finished).
     */
    fun onEventMainThread(event: FileResultEntity) {
        if (event.url == fileUrl) {
            when (event.status) {
                // download in progress
                0 -> if (downloadTv != null) {
                    val downloadingLabel: String = resources.getString(R.string.hs_onlinechat_document_downloading)
                    // "%%" prints a literal percent sign. For example, 512 loaded of 2048 gives
                    // 25, shown as the label followed by "25 %".
                    val text = String.format("%s%s %%", downloadingLabel, 100 * event.loadedLength / event.length)
                    downloadTv?.text = text
                }
                // download failed
                2 -> {
                    EventBus.getDefault().unregister(this)
                    // A result without a file gets the insert-storage-card message, and any other
                    // failure gets the check-network message.
                    if (event.file == null) {
                        ToastHelper.showToast(this, "下载失败,请插入SD卡")
                    } else {
                        ToastHelper.showToast(this, "下载失败,请检查网络")
                    }
                }
                // download finished
                3 -> {
                    EventBus.getDefault().unregister(this)
                    // Opens localPath, the destination startDownload gave the loader.
                    openPdf(localPath, extension)
                }
            }
        }
    }
}
