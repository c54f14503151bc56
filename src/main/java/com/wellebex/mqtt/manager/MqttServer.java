/*
 * Runs an Android started service that keeps one MQTT connection open through the shared
 * MqttManager singleton, using the Eclipse Paho client. Each start checks that the Paho Android
 * client class is present, sets the connect options and callback, and connects on a new thread. A
 * successful connect subscribes the server and push topics. A failed one is retried after 10
 * seconds, and a lost connection starts a fresh connect. Incoming payloads become text for
 * MqttMessageDispatcher, and the client is disconnected when the service is destroyed.
 */
package com.wellebex.mqtt.manager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.wellebex.mqtt.controller.MqttMessageDispatcher;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttServer extends Service {

    private static String logTag = "mqttLog";

    /**
     * Applied as the connect credentials in configure.
     */
    private String username = "admin";
    private String password = "YOUR_MQTT_PASSWORD";
    private final int maxRetries = 3;      //设置最大重连次数
    /**
     * Shared by every attempt, including those after a lost connection, and reset only by a
     * successful connect; one failing connect plus three retries makes four attempts before giving
     * up.
     */
    private int retryCount = 0;            //设置当前重连次数

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /**
     * @description 创建连接
     */
    private void connect2(){
        try {
            MqttManager mqttManager = MqttManager.INSTANCE;

            // Connecting is asynchronous, so the result arrives in the listener; an MqttException
            // thrown while starting the connect is ignored and schedules no retry.
            mqttManager.getMqttClient().connect(mqttManager.getConnectOptions(), null, new IMqttActionListener() {   //设置监听事件
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    retryCount = 0;
                    try {
                        MqttManager mqttManager = MqttManager.INSTANCE;
                        mqttManager.subscribeServerTopic();
                        mqttManager.subscribePushTopic();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    if(retryCount >= maxRetries){   //如果重试次数达到3,结束重试；
                        return;
                    }
                    retryCount++;                   //如果重试次数没到3，那么次数加1
                    // The retry is posted with a 10000 ms delay through a Handler created on the
                    // thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            connect2();          //10秒后重连
                        }
                    }, 10000);
                }
            });
        }catch (MqttException e){
        }
    }

    private void connectInBackground(){
        // Keeps the connect call off the caller's thread, such as the main thread that runs
        // onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect2();
            }
        }).start();
    }


    private MqttCallback mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
        }

        @Override
        public void connectionLost(Throwable cause) {
            connectInBackground();   //连接断开，重连
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // The payload bytes are decoded with the platform default charset.
            String respoen_result = new String(message.getPayload());

            MqttMessageDispatcher.INSTANCE.dispatch(respoen_result);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        }
    };

    public void configure(){
        MqttManager mqttManager  = MqttManager.INSTANCE;
        mqttManager.getConnectOptions().setCleanSession(true);          //设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，
        // 这里设置为true表示每次连接到服务器都以新的身份连接
        mqttManager.getConnectOptions().setUserName(this.username);          //设置连接的用户名
        mqttManager.getConnectOptions().setPassword(this.password.toCharArray());    //设置连接的密码

        mqttManager.getConnectOptions().setConnectionTimeout(10);            //设置超时时间 单位为秒

        mqttManager.getConnectOptions().setKeepAliveInterval(20);            //设置会话心跳时间 单位为秒
        // The callback is set before connecting, so lost connections and arriving messages are
        // handled from the first session onward.
        mqttManager.getMqttClient().setCallback(mqttCallback);
        connectInBackground();        //连接服务器
    }

    /**
     * Each start follows a new client from MqttManager.initClient, also while the service runs,
     * so each start configures and connects it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If the Paho Android service class is not on the classpath this throws, the exception
            // is swallowed, and configure never runs.
            Class.forName("org.eclipse.paho.android.service.MqttAndroidClient");

            configure();
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //service销毁时断开mqtt连接
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors on disconnect, e.g. when the client never connected, are only printed.
            MqttManager.INSTANCE.getMqttClient().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
