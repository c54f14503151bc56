/*
 * Static HTTP and file helpers that fetch text, download files and read or write files under
 * directory paths. Each start* method returns at once after launching a worker thread. The
 * blocking methods here report back only through the caller's Handler: MSG_RESULT with a "result"
 * string, MSG_ERROR, or STATUS_DONE with a percent. Every GET here sends the same headers, skips
 * caches and follows redirects, with 10 s timeouts (1 s in fetchRemoteVersion). File paths are
 * built by plain concatenation of directory and name, so directory arguments must end with a
 * separator, as getMapDataDir's result does.
 */
package com.velsanix.foundation.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HttpUtils2 {

	/**
	 * Formats the current time in the default locale. An invalid pattern throws
	 * IllegalArgumentException from SimpleDateFormat.
	 */
	public static String formatDate(String patten) {
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(patten);
		return dateFormat.format(date);
	}

	/**
	 * Instance method, unlike the rest. If length exceeds the array, the extra tail stays zero
	 * (see copyRange).
	 */
	public byte[] firstBytes(byte[] bytes, int length) {
		return copyRange(bytes, 0, length);
	}

	/**
	 * The result always has toIndex - fromIndex bytes, but copying stops at bytes.length. For
	 * example, with a 4-byte array, fromIndex 1 and toIndex 6, it returns 5 bytes: indices 1..3
	 * are copied and the last two are 0. A fromIndex past the array end makes the copy length
	 * negative, and arraycopy throws.
	 */
	public byte[] copyRange(byte[] bytes, int fromIndex, int toIndex) {
		byte[] ret = new byte[toIndex - fromIndex];
		System.arraycopy(bytes, fromIndex, ret, 0,
				Math.min(toIndex, bytes.length) - fromIndex);
		return ret;
	}

	public static void startFetchText(final String url, final Handler uihandler) {
		new FetchTextThread(uihandler, url).start();
	}

	/**
	 * Outcomes: on HTTP 200 it returns the body and sends no message. On any other status it
	 * returns "" with no message. If the URL, connection or read fails, it sends MSG_ERROR and
	 * returns "". Callers such as FetchTextThread add the MSG_RESULT themselves.
	 */
	protected static String fetchUrlText(Handler uihandler, String url) {
		HttpURLConnection connection = null;
		String result = "";
		boolean isError=false;
		try {
			URL url_ = new URL(url);
			try {
				connection = (HttpURLConnection) url_.openConnection();
			} catch (Throwable e) {
				// A failed openConnection leaves connection null and skips straight to the
				// MSG_ERROR report below.
				isError=true;
			}
			if (!isError) {
				connection.setReadTimeout(10000);
				connection.setConnectTimeout(10000);
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				connection.setUseCaches(false);
				connection.setInstanceFollowRedirects(true);
				connection.setRequestProperty("Accept-Language", "zh-CN");
				connection.setRequestProperty("Charset", "UTF-8");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Accept-Encoding", "identity");
				connection.connect();
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					connection.disconnect();
					return "";
				}
				int contentLength = connection.getContentLength();
				byte[] contentBytes = new byte[Math.max(contentLength, 0)];
				InputStream inputStream = connection.getInputStream();
				int bytesRead;
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// read returns -1 at end of stream, so the loop stops there; a 0 return also ends
				// it.
				for (;;) {
					bytesRead = inputStream.read(buffer);
					if (bytesRead <= 0)
						break;
					baos.write(buffer, 0, bytesRead);
				}
				// Decodes with the platform default charset, whereas readConnectionText forces
				// UTF-8.
				result = new String(baos.toByteArray());
				baos.close();
				inputStream.close();
				connection.disconnect();
				return result;
			}
		} catch (Throwable e) {
			// reported below
		}
		// Reached only on failure, because the success and non-200 paths return early.
		if (connection != null)
			connection.disconnect();
		uihandler.sendEmptyMessage(FileConstants.MSG_ERROR);
		return result;
	}
	public static void startFetchJson(final String url,
			final Handler uihandler) {
		new AppConfigDownloadThread(uihandler, url).start();
	}
	/**
	 * URL-encodes params with HttpUtils.buildQuery using encode, then hands the query string to
	 * startFileFetch, so the request runs on a StringRequestThread.
	 */
	public static void postWithParams(Handler handler, String url,
			Map<String, String> params, String encode) {
		StringBuilder stringBuilder = HttpUtils.buildQuery(params, encode);
		HttpUtils2.startFileFetch(handler, url, stringBuilder.toString(),
				encode);
	}

	/**
	 * Passes the raw params map to the thread instead of a pre-built query string.
	 */
	public static void startPostAsync(Handler handler, final String url,
			Map<String, String> params, String encode) {
		new MapRequestThread(handler, url, params, encode).start();
	}

	public static void startMapDataFetch(String targetDir, Handler uiHandler) {
		new AppConfigUpdateThread(targetDir, uiHandler).start();
	}

	public static void startStatusFetch(Handler uihandler, String url,
			String parameters) {
		new MapDataDownloadThread(url, uihandler).start();
	}

	public static void startFetchAndNotify(String url, Handler uihandler) {
		new FetchMessageThread(uihandler, url).start();
	}

	/**
	 * Streams the body in 1 KB chunks to targetDir + targetFileName. At most once per second it
	 * posts STATUS_DONE with a percent, and at end of stream it posts STATUS_DONE with 100 and
	 * returns true. A non-200 status returns false without a message. A failure after connecting
	 * closes the file, disconnects and sends MSG_ERROR. A bad URL or openConnection failure throws
	 * IOException to the caller.
	 */
	protected static Boolean downloadFile(Handler handler, String url,
			String targetDir, String targetFileName) throws IOException {
		URL url_ = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) url_
				.openConnection();
		FileOutputStream fos = null;
		try {
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Accept-Encoding", "identity");
			connection.connect();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return false;
			}
			int contentLength = connection.getContentLength();
			int oldBytesRead = 0;
			InputStream inputStream = connection.getInputStream();
			byte[] buffer = new byte[1024];
			fos = new FileOutputStream(targetDir
					+ targetFileName);
			// Starts the one-second throttle clock, so the first progress message comes after at
			// least a second of reading.
			long lastDownloadProgressUpdated = System.currentTimeMillis();
			for (;;) {
				int bytesRead = inputStream.read(buffer);
				if (bytesRead <= 0) {
					handler.obtainMessage(FileConstants.STATUS_DONE, Integer.valueOf(100)).sendToTarget();
					fos.close();
					inputStream.close();
					connection.disconnect();
					return Boolean.valueOf(true);
				}
				fos.write(buffer, 0, bytesRead);
				oldBytesRead += bytesRead;
				long now = System.currentTimeMillis();
				if (now - lastDownloadProgressUpdated > 1000L) {
					int percent = 0;
					// An unknown length (-1) keeps reporting 0 until the final 100. Multiplying by
					// 100.0D in double avoids int overflow: 30,000,000 bytes × 100 would exceed
					// 2^31.
					if (contentLength > 0)
						percent = (int) (oldBytesRead * 100.0D / contentLength);
					handler.obtainMessage(FileConstants.STATUS_DONE,
							Integer.valueOf(percent)).sendToTarget();
					lastDownloadProgressUpdated = now;
				}
			}
		} catch (Throwable e) {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
			connection.disconnect();
			handler.sendEmptyMessage(FileConstants.MSG_ERROR);
		}
		return false;
	}

	/**
	 * Same transfer as downloadFile but with no intermediate progress. Completion is reported as
	 * RESULT_ERROR or MSG_RESULT, each carrying 100, depending on the byte count.
	 */
	protected static Boolean downloadWithProgress(Handler handler, String url,
			String targetDir, String targetFileName) throws IOException {
		URL url_ = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) url_
				.openConnection();
		FileOutputStream fos = null;
		try {
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Accept-Encoding", "identity");
			connection.connect();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return false;
			}
			connection.getContentLength();
			int oldBytesRead = 0;
			InputStream inputStream = connection.getInputStream();
			byte[] buffer = new byte[1024];
			fos = new FileOutputStream(targetDir
					+ targetFileName);
			long lastDownloadProgressUpdated = System.currentTimeMillis();
			for (;;) {
				int bytesRead = inputStream.read(buffer);
				if (bytesRead <= 0) {
					fos.close();
					inputStream.close();
					connection.disconnect();
					// a body of under 50 bytes counts as a failed download
					if (oldBytesRead < 50) {
						handler.obtainMessage(FileConstants.RESULT_ERROR,
								Integer.valueOf(100)).sendToTarget();
						return false;
					} else {
						handler.obtainMessage(FileConstants.MSG_RESULT,
								Integer.valueOf(100)).sendToTarget();
						return true;
					}

				}
				fos.write(buffer, 0, bytesRead);
				oldBytesRead += bytesRead;
				long now = System.currentTimeMillis();
				if (now - lastDownloadProgressUpdated > 1000L) {
					lastDownloadProgressUpdated = now;
				}
			}
		} catch (Throwable e) {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
			connection.disconnect();
			handler.sendEmptyMessage(FileConstants.MSG_ERROR);
		}
		return false;
	}

	/**
	 * Note the argument order the thread takes: filepath, filename, url, handler.
	 */
	public static void startFileDownload(Handler handler, String url,
			String filepath, String filename) {
		new SignedGetThread(filepath, filename, url, handler).start();
	}

	/**
	 * Creates the directory and an empty target file first, then signs the URL with ApiSigner for
	 * a GET with an empty body before downloading. Any exception, including a malformed URL
	 * rethrown by downloadFile, prints the trace, sends MSG_ERROR and returns false.
	 */
	public static Boolean downloadUrlToFile(Handler uihandler, String url,
			String filepath, String filename) {
		boolean result = false;
		try {
			ensureFile(filepath, filename);
			url = ApiSigner.signRequest(url, "get", "");
			result = downloadFile(uihandler, url, filepath, filename);
		} catch (Throwable e) {
			e.printStackTrace();
			uihandler.sendEmptyMessage(FileConstants.MSG_ERROR);
		}
		return result;
	}

	/**
	 * Both returns the text and posts it. On HTTP 200 it sends MSG_RESULT with the UTF-8 body
	 * under "result". On any other status or any failure it sends MSG_ERROR and returns "".
	 * FetchMessageThread relies on these messages.
	 */
	public static String fetchStringAndNotify(Handler uihandler, String url) {
		String result = "";
		try {
			URL url_ = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) url_
					.openConnection();
			// The inner catch can still disconnect the opened connection. The outer catch covers
			// URL parsing and openConnection, where no connection exists yet.
			try {
				connection.setReadTimeout(10000);
				connection.setConnectTimeout(10000);
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				connection.setUseCaches(false);
				connection.setInstanceFollowRedirects(true);
				connection.setRequestProperty("Accept-Language", "zh-CN");
				connection.setRequestProperty("Charset", "UTF-8");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Accept-Encoding", "identity");
				connection.connect();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					result = readConnectionText(connection);
					connection.disconnect();
					Message msg_ = new Message();
					msg_.what = FileConstants.MSG_RESULT;
					Bundle data = new Bundle();
					data.putString("result", result);
					msg_.setData(data);
					uihandler.sendMessage(msg_);
					return result;
				} else {
					connection.disconnect();
					uihandler.sendEmptyMessage(FileConstants.MSG_ERROR);
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				connection.disconnect();
				uihandler.sendEmptyMessage(FileConstants.MSG_ERROR);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			uihandler.sendEmptyMessage(FileConstants.MSG_ERROR);
		}
		return result;
	}

	/**
	 * Reads the whole stream in 512-byte chunks and decodes it as UTF-8. It does not disconnect;
	 * each caller does that afterward.
	 */
	static String readConnectionText(HttpURLConnection connection)
			throws IOException {
		String result;
		InputStream inputStream = connection.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		for (;;) {
			int bytesRead = inputStream.read(buffer);
			if (bytesRead <= 0)
				break;
			baos.write(buffer, 0, bytesRead);
		}
		result = new String(baos.toByteArray(), "UTF-8");
		baos.close();
		inputStream.close();
		return result;
	}

	public static void startFileFetch(Handler handler, String url,
			String parameters, String encode) {
		new StringRequestThread(handler, url, parameters, encode).start();
	}

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory. A null listFiles
	 * (not a directory, or an I/O error) skips straight to deleting dir itself. Every delete
	 * result is ignored.
	 */
	public static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					files[i].delete();
				} else if (files[i].isDirectory()) {
					deleteDir(files[i]);
				}
			}
		}
		dir.getAbsoluteFile().delete();
	}

	/**
	 * Creates filepath with mkdirs, then the file at filepath + filename. With "a/b" and "c.txt"
	 * the file becomes "a/bc.txt", so filepath needs a trailing separator. It returns false only
	 * on IOException; other mkdirs or createNewFile failures go unreported.
	 */
	static boolean ensureFile(String filepath, String filename) {
		try {
			File path = new File(filepath);
			if (!path.exists())
				path.mkdirs();
			File file = new File(filepath + filename);
			if (!file.exists())
				file.createNewFile();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Truncates any existing content and writes it in the platform default charset. It returns
	 * true or throws.
	 */
	public static boolean writeFile(String filepath, String filename,
			String content) throws IOException {
		ensureFile(filepath, filename);
		FileOutputStream fos = new FileOutputStream(filepath + filename);
		try {
			fos.write(content.getBytes());
		} finally {
			fos.close();
		}
		return true;
	}

	/**
	 * Appends only when FileConstants.enabled is set, swallows IOException, and returns false in
	 * every case.
	 */
	public static boolean appendFileIfDebug(String filepath, String filename,
			String content) {
		try {
			if (FileConstants.enabled) {
				ensureFile(filepath, filename);
				FileOutputStream fos = new FileOutputStream(filepath + filename,
						true);
				try {
					fos.write(content.getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Line breaks are dropped while joining, so "a\nb" reads back as "ab". It uses the default
	 * charset, and on any exception returns whatever was read so far, possibly "".
	 */
	public static String readFileText(String path) {
		String result = "";
		try {
			FileInputStream fis = new FileInputStream(path);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			for (;;) {

				String str = br.readLine();
				if (str == null)
					break;

				result += str;
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A missing file yields "". Otherwise the raw bytes are decoded as UTF-8 with line breaks
	 * kept; read errors propagate as IOException.
	 */
	public static String readFileUtf8(String filepath) throws IOException {
		String result = "";
		File file = new File(filepath);
		if (!file.exists())
			return result;
		FileInputStream fis = new FileInputStream(file);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		for (;;) {
			int bytesRead = fis.read(buffer);
			if (bytesRead <= 0)
				break;
			baos.write(buffer, 0, bytesRead);
		}
		result = new String(baos.toByteArray(), "UTF-8");
		baos.close();
		fis.close();
		return result;
	}

	public static void doNothing(Handler handler, String url) {
	}
	/**
	 * The trailing separator lets the result be concatenated directly with file names by
	 * ensureFile, writeFile and the download methods.
	 */
	public static String getMapDataDir() {
		final String FILE_SEPARATOR = FileConstants.FILE_SEPARATOR;
		return Environment.getExternalStorageDirectory()
                .toString() + FILE_SEPARATOR + "indoor_navi"
                + FILE_SEPARATOR + "map_data"+FILE_SEPARATOR;

	}
	/**
	 * The URL is SdkConfig's version base with type appended. On HTTP 200 it returns the trimmed
	 * body. On other statuses it returns "" silently. On an exception it sends MSG_ERROR and
	 * returns "", or whatever was set before the failure.
	 */
	public static String fetchRemoteVersion(Handler handler, String type) {
		String versionCode = "";
		String uri = SdkConfig.getInstance().getSdkVersion()
				+ type;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(uri);
			connection = (HttpURLConnection) url.openConnection();
			// 设置连接超时时间和读取超时时间
			connection.setReadTimeout(1000);
			connection.setConnectTimeout(1000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Accept-Encoding", "identity");
			connection.connect();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 获取连接输入流
				// 把字节数组转换为字符串
				versionCode = readConnectionText(connection);
				versionCode = versionCode.trim();
				connection.disconnect();
			} else {
				connection.disconnect();
				return "";
			}
		} catch (Throwable e) {
			e.printStackTrace();
			if (connection != null)
				connection.disconnect();
			handler.sendEmptyMessage(FileConstants.MSG_ERROR);
		}
		return versionCode;
	}
	
	/**
	 * Signs a GET to SdkConfig's client-version base plus "bdid=" + bdid and fetches it through
	 * fetchStringAndNotify, so the handler also receives MSG_RESULT or MSG_ERROR. info is an
	 * out-parameter: info[0] receives a different URL, built from the device-id base. Any
	 * throwable, including an empty info array, is swallowed, and the result read so far is
	 * returned.
	 */
	public static String loadDeviceConfig(Handler handler, String bdid,
			String versionCode, String fromApp, String[] info) {
		String result = "";
		try {
			String url = ApiSigner.signRequest(SdkConfig.getInstance().getClientVersion()
					+ "bdid=" + bdid, "get", "");
			result = fetchStringAndNotify(handler, url);
			// Set only after the fetch returns, so info[0] stays untouched if signing throws.
			info[0] = SdkConfig.getInstance().getDeviceId() + "bdid=" + bdid;
		} catch (Throwable e) {
		}
		return result;
	}
	/**
	 * Fetches "<mapDataUrl><baseinfo>/appConfig/appConfig.json" signed for GET, reporting through
	 * the handler, then stores appConfigUrl + baseinfo in info[0]. Throwables are swallowed as in
	 * loadDeviceConfig.
	 */
	public static String loadAppConfig(Handler handler, String baseinfo,
			String versionCode, String sdkversion,String[] info) {
		String result = "";
		try {
			String url = ApiSigner.signRequest(FileConstants.getInstance().getMapDataUrl()+baseinfo+"/appConfig/appConfig.json", "get", "");
			result = fetchStringAndNotify(handler, url);
			info[0] = FileConstants.getInstance().getAppConfigUrl()+baseinfo;
		} catch (Throwable e) {
		}
		return result;
	}

}
