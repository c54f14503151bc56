package com.wellebex.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.core.app.AppManager
import java.lang.ref.WeakReference

/**
 * Activity that requests runtime permissions and passes the result to the pending callback.
 */
class YtPermissionActivity : WellebexBaseActivity() {
    /**
     * The layout supplied here is what shows behind the system permission dialog.
     */
    override fun getLayoutId(): Int = R.layout.hs_activity_permission

    private val requestCallback = getPendingCallback()

    override fun initEvents() {
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)

        // With no permissions the activity closes without invoking the pending callback, so the
        // caller gets no result.
        if (permissions.isNullOrEmpty()) {
            finish()
            return
        }

        requestRuntimePermissions(permissions)
    }

    private fun requestRuntimePermissions(permissions: Array<String>) {
        val helper = com.wellebex.base.permission.PermissionHelper2.createRequest(this)
        permissions.forEach { permission ->
            helper.addPermission(permission)
        }
        // Only the latest callback set by start is read, so when two requests overlap, the first
        // caller's callback is never called.
        helper.startRequest(object : com.wellebex.base.permission.PermissionHelper.PermissionResultCallback {
            override fun onComplete(resultMap: HashMap<String, Int>, requestCode: Int) {
                // Get the callback
                val callbackRef = getPendingCallback()
                // The callback is kept reachable by pendingCallbackHolder until the activity is
                // destroyed.
                callbackRef?.get()?.invoke(resultMap)

                // Finish this activity
                finish()
            }
        }, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the pending callback
        if (pendingCallback === requestCallback) {
            pendingCallback?.clear()
            pendingCallback = null
            pendingCallbackHolder = null
        }
    }

    /**
     * Any press that no view consumes closes the activity before onComplete runs, so the callback
     * is not invoked.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            finish()
        }
        return super.onTouchEvent(event)
    }

    companion object {
        fun getPendingCallback(): WeakReference<(HashMap<String, Int>) -> Unit>? {
            return pendingCallback
        }

        fun setPendingCallback(callback: WeakReference<(HashMap<String, Int>) -> Unit>?) {
            pendingCallback = callback
        }

        private const val EXTRA_PERMISSIONS = "permissions"

        /**
         * Static slot for a single callback. It is weak so this field does not keep the caller
         * alive.
         */
        private var pendingCallback: WeakReference<(HashMap<String, Int>) -> Unit>? = null

        /**
         * Keeps the current callback reachable until its request activity is destroyed.
         */
        private var pendingCallbackHolder: ((HashMap<String, Int>) -> Unit)? = null

        /**
         * Starts the permission request activity.
         *
         * @param context The context (can be Activity, Service, or Application)
         * @param permissions The permissions to request
         * @param callback The callback to be invoked with the result
         */
        @JvmStatic
        fun start(
            context: Context,
            permissions: Array<String>,
            callback: (HashMap<String, Int>) -> Unit
        ) {
            // Clear the old callback and keep the new one as a weak reference
            getPendingCallback()?.clear()
            // This replaces any earlier callback, so only the most recent request is answered.
            setPendingCallback(WeakReference(callback))
            pendingCallbackHolder = callback

            val intent = Intent(context, YtPermissionActivity::class.java)
            intent.putExtra(EXTRA_PERMISSIONS, permissions)

            // If context is not an Activity, add FLAG_ACTIVITY_NEW_TASK
            if (context !is Activity) {
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // makes Android throw.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
        }

        /**
         * Starts the permission request activity from Application context.
         */
        @JvmStatic
        fun startWithAppContext(
            permissions: Array<String>,
            callback: (HashMap<String, Int>) -> Unit
        ) {
            // The application context is never an Activity, so start always adds
            // FLAG_ACTIVITY_NEW_TASK on this path.
            val appContext = AppManager.getInstance().application
            start(appContext, permissions, callback)
        }
    }
}
