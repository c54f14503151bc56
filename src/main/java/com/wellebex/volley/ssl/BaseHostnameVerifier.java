package com.wellebex.volley.ssl;

import javax.net.ssl.HostnameVerifier;

/** Host name check used for the HTTPS connections of the queue. */
public abstract class BaseHostnameVerifier implements HostnameVerifier {
}
