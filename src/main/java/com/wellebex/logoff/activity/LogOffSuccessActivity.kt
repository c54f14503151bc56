/*
 * Shows the confirmation screen after an account log-off and runs a ten-second countdown.
 * initEvents registers for user-status events, wires the register button and starts the timer.
 * When the timer finishes, it logs out, opens login and closes the screen. Pressing register
 * cancels the timer first, logs out and launches the register screen by action. A login event
 * closes the screen, and onDestroy cancels the timer and unregisters the listener added in
 * initEvents.
 */
package com.wellebex.logoff.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.logoff.R
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

class LogOffSuccessActivity : WellebexBaseActivity(), IUserStatusListener {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @InjectView
    private var tipTV: TextView? = null

    @InjectView
    private var registerBtn: TextView? = null

    @InjectView
    private var countTimeTV: TextView? = null

    private var countDownTimer: LogOffCountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_logoff_activity_success
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)
        setRegisterClickListener()
        startCountDown()
    }

    private fun startCountDown() {
        val appName = getString(R.string.wellebex_app_name)
        val phoneNo = WellebexUserManager.getInstance().phoneNo
        // The format string takes four arguments in this order: app name, phone number, app name,
        // app name.
        tipTV?.text = getString(R.string.hs_logoff_success_tip_hint, appName, phoneNo, appName, appName)
        // Runs for 10000 ms in total with a tick every 1000 ms, and each tick rewrites the
        // remaining-seconds label.
        countDownTimer = LogOffCountDownTimer(10000, 1000)
        countDownTimer?.start()
    }

    private fun setRegisterClickListener() {
        registerBtn?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                jumpToRegister()
            }
        })
    }

    private fun jumpToRegister() {
        // Cancelled first so onFinish cannot also log out and open the login screen once the
        // register screen is launched.
        countDownTimer?.cancel()
        WellebexUserManager.logout()
        try {
            // The action is the package name followed by the resource suffix; any exception from
            // the launch is logged instead of being thrown.
            startActivityByAction("${packageName}${getString(R.string.hs_app_register_activity_action)}")
        } catch (e: Exception) {
            AppManager.getInstance().logger.error(e.message)
        }
    }

    // Counts down to the automatic logout and switch to the login screen
    private inner class LogOffCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // Clears the timer before the logout and screen switch.
            countDownTimer?.cancel()
            WellebexUserManager.logout()
            startLoginActivity()
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 9990 ms remaining shows as 9.
            countTimeTV?.text = resources.getString(R.string.hs_logoff_time_count_hint, (millisUntilFinished.toInt() / 1000).toString())
        }
    }

    override fun onLogout() {
    }

    override fun onLogin() {
        finish()
    }

    override fun onDestroy() {
        // Stops the timer so onFinish cannot log out or start login after this screen is gone.
        countDownTimer?.cancel()
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }
}
