/*
 * Plain result fields for an ID card read, filled in by the native recognizer and wrapped as
 * IdCardInfo. The portrait keeps raw BGR pixels with their size and position, and toJpeg turns
 * them into JPEG bytes.
 */
package cn.lansatec;

import android.graphics.Bitmap;

import cn.lansatec.util.ImgUtil;

/**
 * 身份证识别数据
 */
public class IdCardData extends BaseResult
{
	/**
	 * 姓名
	 */
	public String name;
	
	/**
	 * 性别
	 */
	public String gender;
	
	/**
	 * 民族
	 */
	public String ethnicity;
	
	/**
	 * 出生日期
	 */
	public String birthDate;
	
	/**
	 * 住址
	 */
	public String address;
	
	/**
	 * 身份证号
	 */
	public String idNumber;
	
	/**
	 * 发证机关
	 */
	public String issueAuthority;
	
	/**
	 * 有效期类型
	 */
	public int validity;
	
	/**
	 * 有效期开始日期
	 */
	public String validStart;
	
	/**
	 * 有效期结束日期
	 */
	public String validEnd;
	
	/**
	 * 国籍
	 */
	public String nation;
	
	public String extra;
	
	public String remark;
	/**
	 * 头像信息
	 */
	public PortraitImage portrait;
	
	/**
	 * 头像图片数据
	 */
	public byte[] portraitBytes;

	public static class PortraitImage {
		/**
		 * BGR 格式图像数据
		 */
		public byte[] bgrData;
		public Integer width;
		public Integer height;
		public Integer x;
		public Integer y;

		public byte[] toJpeg() {
			// Encodes bgrData of width by height pixels at JPEG quality 100 through
			// ImgUtil.bgrToBinary.
			return ImgUtil.bgrToBinary(bgrData, width, height, Bitmap.CompressFormat.JPEG, 100);
		}
	}
}
