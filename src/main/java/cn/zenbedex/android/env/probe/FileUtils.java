package cn.zenbedex.android.env.probe;

import android.os.Build;
import android.system.Os;
import android.system.OsConstants;

import cn.zenbedex.android.bugly.codec.IoUtils2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileUtils {

	private static final List<String> cache = new CopyOnWriteArrayList<>();

	public static String readFileHead(File file) {
		FileInputStream fis = null;
		try {
			if (!file.exists() || !file.canRead()) {
				return null;
			}
			fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len = fis.read(buffer);
			fis.close();
			if (len != -1) {
				return new String(buffer, 0, len, decodeString("", 107));
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {

			}
		}
	}


	/**
	 * 读取文件内容
	 */
	public static String readFileText(String path) {
		FileInputStream fis = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		File file = new File(path);

		if (file.exists() && file.canRead()) {
			try {
				fis = new FileInputStream(file);
				byte[] buff = new byte[1024];
				int len;
				while ((len = fis.read(buff)) != -1) {
					baos.write(buff, 0, len);
				}
				byte[] data = baos.toByteArray();
				if (data == null || data.length == 0) {
					return "";
				}
				String content = new String(data, decodeString("", 25));

				String ret = content.replaceAll(decodeString("", 97), "")
						.replaceAll(decodeString("", 30), "");

				return ret;
			} catch (Exception ignored) {
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException ignored) {
					}
				}
				try {
					baos.close();
				} catch (IOException ignored) {
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * 解码混淆字符串
	 */
	private static String decodeString(String encoded, int key) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] decoded = new byte[length];

			String alphabet = "";
			for (int i = 0; i < length; i++) {
				int idx1 = alphabet.indexOf(chars[2 * i]) << 4;
				int idx2 = alphabet.indexOf(chars[2 * i + 1]);
				decoded[i] = (byte) (idx1 | idx2);
			}

			byte mask = (byte) (key ^ 0x11);
			decoded[0] = (byte) (decoded[0] ^ 0x75);
			byte prev = decoded[0];

			for (int i = 1; i < length; i++) {
				decoded[i] = (byte) (prev ^ decoded[i] ^ mask);
				prev = decoded[i];
			}

			return new String(decoded, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	
	/**
	 * 按当前进程号读取文件的所有行并缓存，最多读取10240行
	 */
	public static List<String> readProcessLines() {
		List<String> list = cache;
		if(list.size() > 0){
			return list;
		}
		BufferedReader br = null;
		int maxlineCount = 10 * 1024;
		try {
			int pid = android.os.Process.myPid();
			String filePath = String.format(Locale.US, decodeString("", 35), pid);
			int count = 0;
			br = new BufferedReader(new FileReader(filePath));
			for (String line; (line = br.readLine()) != null; ) {
				if(count < maxlineCount){
					list.add(line);
					count++;
				}else{
					break;
				}
			}
		} catch (Throwable ignored) {
		} finally {
			IoUtils2.closeQuietly(br);
		}
		return list;
	}

	/**
	 * 读取文件中包含关键字的行
	 * 
	 * @param filePath 文件路径
	 * @param patterns 关键字
	 * @param separator 分隔符
	 * @return 关键字与匹配内容的映射
	 */
	public static Map<String, String> readMatchingLines(String filePath, List<String> patterns, String separator) {
		BufferedReader bufferedReader = null;
		Map<String, String> resultMap = new HashMap<String, String>();
		File file;
		if (filePath == null || patterns == null || !((file = new File(filePath)).exists())) {
			return resultMap;
		}

		try {
			bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), decodeString("", 9)));
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				if (!StringUtils2.isBlank(separator)) {
					List<String> parts = StringUtils2.splitByDelimiter(line, separator);
					if (!parts.isEmpty()) {
						String key = parts.get(0).trim();
						if (key.length() != 0 && patterns.contains(key) && parts.size() > 1) {
							resultMap.put(key, parts.get(1).trim());
						}
					}
				} else {
					for (String pattern : patterns) {
						if (line.contains(pattern)) {
							resultMap.put(pattern, line);
						}
					}
				}
			}
		} catch (Exception e) {
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
				}
			}
		}
		return resultMap;
	}

	
	/**
	 * 写文件内容
	 * 
	 * @param file 文件
	 * @param content 文件内容
	 * @return 是否成功写入
	 */
	public static boolean writeFile(File file, String content) {
		FileOutputStream fos = null;
		try {
			File temp = new File(file.toString());
			if (!temp.exists()) {
				temp.createNewFile();
			}
			if (!file.canWrite()) {
				return false;
			}
			fos = new FileOutputStream(file);
			if (content == null) {
				return false;
			}
			fos.write(content.getBytes(decodeString("", 56)));
			int sdkInt = PermissionUtils2.isBelowSdk(9)?1:0;
			if (sdkInt != 0) {
				boolean canread = file.setReadable(true, false);
				if (canread == false && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Os.chmod(file.getAbsolutePath(), OsConstants.S_IRUSR | OsConstants.S_IRGRP | OsConstants.S_IROTH);
				}
			} else {
				Method method = file.getClass().getMethod(decodeString("", 35), Boolean.TYPE, Boolean.TYPE);
				method.invoke(file, true, false);
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static void clearCache(){
		if(cache != null){
			cache.clear();
		}
	}
	
	/**
	 * 读取文件字节
	 * 
	 * @param filePath 文件路径
	 * @return 字节数组
	 */
	public static byte[] readFileBytes(String filePath) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(filePath);
			byte[] buffer = new byte[4096];
			int bytesRead;
			while ((bytesRead = fileInputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, bytesRead);
			}
		} catch (Exception e) {
		} finally {
			IoUtils2.closeQuietly(fileInputStream);
			IoUtils2.closeQuietly(byteArrayOutputStream);
		}

		return byteArrayOutputStream.toByteArray();
	}

}
