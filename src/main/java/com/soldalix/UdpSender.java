/*
 * Sends one UDP datagram from its own thread and, when asked, waits for a single reply. Host
 * lookup, send and receive all happen in run, so their failures are printed there and never reach
 * the code that started the thread.
 */
package com.soldalix;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class UdpSender extends Thread {
    final IndoorLocationManager owner;
    private final byte[] data;
    private final String host;
    private final int port;
    private final boolean waitReply;
    private final int timeout;

    UdpSender(IndoorLocationManager indoorLocationManager,int timeout, byte[] data,String host,int port,boolean wait) {
        this.owner = indoorLocationManager;
        this.timeout = timeout;
        this.data = data;
        this.host = host;
        this.port = port;
        this.waitReply = wait;
    }

    @Override
    public void run() {
        try (DatagramSocket socket = new DatagramSocket()) {
            // The timeout bounds only the receive; send does not wait on it.
            socket.setSoTimeout(timeout);
            // The host name is resolved here, on the sender thread, not in the caller.
            DatagramPacket packet = new DatagramPacket(this.data, this.data.length, InetAddress.getByName(host), port);
            socket.send(packet);
            // When waiting, reads a single reply of at most 1024 bytes. A timeout or error is
            // printed, and the socket is still closed in that case.
            if (waitReply) {
                byte[] buffer = new byte[1024];
                DatagramPacket replyPacket = new DatagramPacket(buffer, buffer.length);
                socket.receive(replyPacket);
                String reply = new String(replyPacket.getData(), 0, replyPacket.getLength());
            }
            socket.close();
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
    }
}
