/*
 * Formats the current time or a given epoch-millisecond timestamp as a "yyyy-MM-dd" date or a
 * "yyyy-MM-dd HH:mm:ss" date-time string, using two shared formatters.
 */
package com.wellebex.log.collect.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具类
 */
public class DateTimeUtil {

  /**
   * Built with the default locale and time zone, so output follows the device zone; in UTC,
   * formatDate(0) gives "1970-01-01".
   */
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  private static final SimpleDateFormat dateTimeFormat =
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * 获取当前日期
   */
  public static String getCurrentDate() {
    return dateFormat.format(new Date(System.currentTimeMillis()));
  }

  /**
   * 获取当前日期时间
   */
  public static String getCurrentDateTime() {
    return dateTimeFormat.format(new Date(System.currentTimeMillis()));
  }

  /**
   * 格式化时间戳为日期格式
   */
  public static String formatDate(long timestamp) {
    return dateFormat.format(new Date(timestamp));
  }

  /**
   * 格式化时间戳为日期时间格式
   */
  public static String formatDateTime(long timestamp) {
    return dateTimeFormat.format(new Date(timestamp));
  }
}
