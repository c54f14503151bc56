/*
 * Background thread that drains a shared queue of string pairs and appends each pair's second
 * value as a line to the cache file named by its first value, through the CacheManager's move. It
 * runs until shutdown sets the stop flag and interrupts the blocking take.
 */
package com.wellebex.analytics.dispatch;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import app.storage.CacheManager;
import model.StringPair;

/**
 * 队列集中发送模块
 *
 */
public class QueueDispatcher extends Thread {

	private static final String TAG = QueueDispatcher.class.getName();
	/**
	 * 日志队列
	 */
	private final BlockingQueue<StringPair> queue;
	/**
	 * 日志存储
	 */
	private final CacheManager sender;
	/**
	 * 是否结束运行
	 */
	private volatile boolean stopped = false;

	public QueueDispatcher(BlockingQueue<StringPair> queue, CacheManager sender) {
		this.queue = queue;
		this.sender = sender;
	}

	/**
	 * 结束运行
	 */
	public void shutdown() {
		// The flag must be set before interrupting, so the catch in run sees it and returns
		// instead of looping back to take.
		stopped = true;
		interrupt();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// 设置线程的优先级为后台
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		while (true) {
			try {
				// 获取一个日志
				StringPair stats = queue.take();
				boolean ln = false;
				try {
					// 尝试将日志写入本地缓存
					ln = sender.move(stats.getFirst(), stats.getSecond());
				} catch (Exception ex) {
				}
				// 写入失败
				if (!ln && stats != null) {
					new StringBuilder().append(stats.getFirst()).append("更新内容失败");
				}
			} catch (Exception e) {
				// 停止运行
				if (stopped) {
					return;
				}
			}
		}
	}

}
