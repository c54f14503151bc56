/*
 * Compresses bytes into a one-entry zip in memory, reads back the first entry of such a zip, and
 * extracts a zip file into a directory. Before anything is written, extraction resolves each
 * entry's path and checks its canonical form against the target directory, rejecting any that
 * escape it. Entry names are re-decoded from ISO-8859-1 bytes as GB2312 to build file names. The
 * in-memory helpers log failures through Logger2; zipBytes then returns partial bytes and
 * unzipBytes returns null. Extraction throws IOException after closing the archive.
 */
package com.velsanix.foundation.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	
	/**
	 * Wraps the input as a single entry named "X". Empty input still yields a valid archive with
	 * one empty entry.
	 */
	public static byte[] zipBytes(byte[] input) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(baos);
		ZipEntry zipEntry = new ZipEntry("X");
		try {
			zos.putNextEntry(zipEntry);
			zos.write(input);
			baos.flush();
			zos.closeEntry();
			zos.close();
		} catch (Throwable e) {
			Logger2.logException(e);
		}
		return baos.toByteArray();
	}
	/**
	 * Reads only the first entry; later entries are ignored. An archive with no entries gives an
	 * empty array, and a corrupt one gives null.
	 */
	public static byte[] unzipBytes(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ZipInputStream zis = new ZipInputStream(bais);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			ZipEntry zipEntry = zis.getNextEntry();
			if (zipEntry != null) {
				for (;;) {
					int bytesRead = zis.read(buffer);
					if (bytesRead <= 0)
						break;
					baos.write(buffer, 0, bytesRead);
				}
			}
			baos.flush();
		} catch (Throwable e) {
			Logger2.logException(e);
			return null;
		}
		return baos.toByteArray();
	}
  
	/**
	 * 解压function
	 */
	@SuppressWarnings({ "null", "unused" })
	public static int extractZip(String name,String pujectPath) throws IOException
	{

		//输入源
		File file=new File(name);

		// Walks every entry in order. Directories get a single-level mkdir. Files go through
		// resolveEntryFile, which creates their parent directories. The ZipFile is closed before
		// each throw and after the loop. It returns 0 on success.
		ZipFile zFile = new ZipFile(file);
		Enumeration zList = zFile.entries();
		ZipEntry ze = null;
		byte[] buf = new byte[1024];
		while (zList.hasMoreElements()) {
			ze = (ZipEntry) zList.nextElement();
			if (ze.isDirectory()) {
				String dirstr = pujectPath + "/" + ze.getName();
				// The re-decoded directory path is checked against pujectPath before mkdir, so a
				// "../" entry stops extraction with IOException.
				String str = new String(dirstr.getBytes("8859_1"), "GB2312");//新建获得到的文件夹
				File f = new File(str);
				if (!isInsideDir(new File(pujectPath), f)) {
					zFile.close();
					throw new IOException("Entry is outside of the target dir: " + ze.getName());
				}
				f.mkdir();
				continue;
			} 
				File outFile;
				try {
					outFile = resolveEntryFile(pujectPath, ze.getName());
				} catch (IllegalArgumentException e) {
					zFile.close();
					throw new IOException(e.getMessage());
				}
				OutputStream  os = null;
				InputStream is = null;
				try {
					os = new BufferedOutputStream(new FileOutputStream(outFile));
					is = new BufferedInputStream(zFile.getInputStream(ze));

					int readLen = 0;
					// 读进读出
					while ((readLen = is.read(buf, 0, 1024)) != -1) {
						os.write(buf, 0, readLen);
					}
					// 关流
					is.close();
					os.close();
				} catch (IOException e) {
					if (is != null) try { is.close(); } catch (IOException ignored) { }
					if (os != null) try { os.close(); } catch (IOException ignored) { }
					zFile.close();
					throw e;
				}
			
		}
		zFile.close();
		return 0;
	}
	/**
	 * 处理zip包文件
	 */
	public static File resolveEntryFile(String pumpSystem,String zipEntryName){
		String [] arr=zipEntryName.split("/");
		File base = new File(pumpSystem + "/");
		if(arr.length>1){
			File dir=new File(pumpSystem);
			for(int i=0;i<arr.length-1;i++){
				String substr=arr[i];
				try {
					substr =new String(substr.getBytes("8859_1"),"GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				dir=new File(dir,substr);
			}
			String substr1 = arr[arr.length-1];
			try {
				substr1 = new String(substr1.getBytes("8859_1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			File ret=new File(dir,substr1);
			if (!isInsideDir(base, ret))
				throw new IllegalArgumentException("Entry is outside of the target dir: " + zipEntryName);
			if (!dir.exists())
				dir.mkdirs();
			return ret;
		}
		
		File ret=new File(pumpSystem+"/"+zipEntryName);
		if (!isInsideDir(base, ret))
			throw new IllegalArgumentException("Entry is outside of the target dir: " + zipEntryName);
		if(!base.exists())
			base.mkdirs();
		
		return ret;
	}

	/**
	 * Appends a separator before the prefix test, so base "/data/map" rejects "/data/mapX/f" and
	 * also rejects base itself. An IOException while canonicalizing counts as outside.
	 */
	private static boolean isInsideDir(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator))
				basePath += File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
}
