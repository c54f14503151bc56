/*
 * Keeps one shared paho MQTT Android client and the app's per-user push subscription. initClient
 * builds a fresh client for the configured server, using the device brand as client id, creates
 * new connect options and starts the MqttServer service. refreshConnection swaps the push
 * subscription when the client is connected and otherwise rebuilds the client. The last subscribed
 * push topic is stored encrypted under pushKey so it can be unsubscribed later. Calls that
 * subscribe or publish need initClient to have assigned mqttClient first.
 */
package com.wellebex.mqtt.manager

import android.app.Application
import android.content.Intent
import android.os.Build
import com.wellebex.base.util.AppUtil
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.core.app.AppManager
import com.wellebex.mqtt.R
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.util.PreferencesUtils
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException

object MqttManager {

    const val pushKey = "push"
    const val serverTopic    = "logtopic/server"
    const val androidTopic   = "logtopic/android"
    const val logTopic   = "logtopic"

    private const val logTag = "hsyuntaiLog"

    val application: Application = AppManager.getInstance().application
    lateinit var mqttClient: MqttAndroidClient
    lateinit var connectOptions: MqttConnectOptions

    /**
     * Reading isConnected on an unassigned lateinit throws, and so can the client itself; both
     * become false, which sends refreshConnection to initClient.
     */
    private fun isClientConnected()=try {
        mqttClient.isConnected
    }catch (e:Exception){
        false
    }

    /**
     * The order matters: subscribePushTopic overwrites the stored topic, so unsubscribing
     * afterwards would drop the new subscription instead of the old one.
     */
    private fun resubscribe(){
        unsubscribePush()
        subscribePushTopic()
    }

    /**
     * Uses the stored topic rather than rebuilding it, because after login or logout the user id,
     * and so the topic, has already changed.
     */
    private fun unsubscribePush() {
        val preStr = PreferencesUtils.getEncryptedString(
            application,
            pushKey,
            null
        )
        if (preStr != null) {
            mqttClient.unsubscribe(preStr)
            PreferencesUtils.removePreference(application, pushKey)
        }
    }
    /**
     * A missing paho library shows up at runtime as ClassNotFoundException, which this turns into
     * false.
     */
    fun isMqttAvailable():Boolean = try {
        Class.forName("org.eclipse.paho.client.mqttv3.MqttConnectOptions")
        true
    }catch (e:Exception){
        false
    }

    fun initClient(){
        // Proceeds only when the boolean preference keyed by the current version name is true and
        // paho classes load.
        if(!PreferenceUtils.getBoolean(AppUtil.getVersionName())
            || !isMqttAvailable()){
            return
        }
        // The old client is not closed: paho's service keeps one connection per server and client
        // id, which the new client takes over, and closing it would refuse the new client's connect.
        if (::mqttClient.isInitialized) {
            mqttClient.unregisterResources()
        }
        mqttClient = MqttAndroidClient(AppManager.getInstance().application, WellebexServerManager.getMqttServerOrNull(), Build.BRAND)
        connectOptions = MqttConnectOptions()
        application.startService(
            Intent(
                application,
                MqttServer::class.java
            )
        )
    }


    fun publishLog(logText: String) {
        try {
            // QoS 1 is at-least-once delivery, and false means the broker does not retain the
            // message.
            mqttClient.publish(androidTopic, logText.toByteArray(), 1, false)
        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }

    fun refreshConnection(){
        if(!isMqttAvailable())return
        if (isClientConnected()) {
            resubscribe()
        } else {
            initClient()
        }
    }

    fun subscribeServerTopic(){
        mqttClient.subscribe(serverTopic, 1)
    }


    /**
     * 订阅推送消息
     */
    fun subscribePushTopic() {
        // push/{userId}/{clientId}
        val topic = "push/${ if (WellebexUserManager.getInstance().userId.isNullOrEmpty()) {"-1"} else {
            WellebexUserManager.getInstance().userId}}" +
                "/${AppManager.getInstance().application.getString(R.string.wellebex_app_udb_auth_client_id)}"
        // With an empty user id the topic is "push/-1/<client id>", so signed-out devices share
        // one topic per client id.
        mqttClient.subscribe(topic, 1)
        PreferencesUtils.putEncryptedString(
            application,
            pushKey,
            topic
        )
    }

    fun unsubscribeServerTopic(){
        mqttClient.unsubscribe(serverTopic)
    }
}
