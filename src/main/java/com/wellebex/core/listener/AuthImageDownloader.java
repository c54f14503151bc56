/*
 * Feeds Universal Image Loader image bytes fetched over HTTP or HTTPS, reopening a connection to
 * each Location header for up to five redirects. Both schemes go through BaseImageDownloader's
 * createConnection; any other scheme fails with an IOException.
 */
package com.wellebex.core.listener;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Extend result of BaseImageDownloader with support for HTTPS
 */
public class AuthImageDownloader extends BaseImageDownloader {

	public AuthImageDownloader(Context context) {
		super(context);
	}

	private HttpURLConnection createConnectionForScheme(String url, Object extra) throws IOException {
		HttpURLConnection conn;
		Scheme scheme = Scheme.ofUri(url);
		switch (scheme) {
			case HTTP:
				conn = createConnection(url, extra);
				break;
			case HTTPS:
				conn = createConnection(url, extra);
				break;
			// Any scheme other than HTTP or HTTPS is rejected.
			default:
				throw new IOException("Unsupported scheme for image request: " + url);
		}
		return conn;
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		HttpURLConnection conn = createConnectionForScheme(imageUri, extra);

		int redirectCount = 0;
		// Any 3xx code divides to 3; after five hops a further redirect response is left for the
		// checks below.
		while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
			conn = createConnectionForScheme(conn.getHeaderField("Location"), extra);
			redirectCount++;
		}

		InputStream imageStream;
		try {
			imageStream = conn.getInputStream();
		} catch (IOException e) {
			// Read all data to allow reuse connection
			IoUtils.readAndCloseStream(conn.getErrorStream());
			throw e;
		}
		// The stream is closed before throwing so the connection is not held open.
		if (!shouldBeProcessed(conn)) {
			IoUtils.closeSilently(imageStream);
			throw new IOException(
					"Image request failed with response code " + conn.getResponseCode());
		}

		// Uses a 32768-byte buffer and wraps it with the reported content length, which is -1 when
		// the server sends none.
		return new ContentLengthInputStream(new BufferedInputStream(imageStream, 32768), conn.getContentLength());
	}
}
