/*
 * Holds the progress and outcome of a zip operation. The working thread sets the total, adds
 * finished amounts and marks success or failure. Another thread reads the percent, result and file
 * name, and can pause or cancel. addWorkDone derives the percentage and blocks while paused.
 */
package app.zip.progress;

import net.lingala.zip4j.exception.ZipException;

public class ZipProgressMonitor {

    /**
     * Monitor state: ready.
     */
    public static final int STATE_READY = 0;
    /**
     * Monitor state: busy.
     */
    public static final int STATE_BUSY = 1;

    /**
     * Values stored in result. markSuccess sets the first and failWithException sets the third.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_WORKING = 1;
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_CANCELLED = 3;
    public static final int PERCENT_UNKNOWN = -1;
    /**
     * Indicates that the ZipOutputStream is currently not in a write operation (add, remove, merge)
     */
    public static final int TASK_NONE = 0;
    /**
     * Indicates that the ZipOutputStream is currently in an 'add' operation
     */
    public static final int TASK_ADD = 1;
    /**
     * Indicates that the ZipOutputStream is currently in an 'extract' operation
     */
    public static final int TASK_EXTRACT = 2;
    /**
     * Indicates that the ZipOutputStream is currently in an 'remove' operation
     */
    public static final int TASK_REMOVE = 3;
    /**
     * Indicates that the ZipOutputStream is currently in an 'merge' operation
     */
    public static final int TASK_MERGE = 4;
    /**
     * Set by cancelAll, and not cleared by reset or by any other method here.
     */
    private boolean cancelAllTasks;
    /**
     * Volatile, so the wait loop in addWorkDone sees setPaused calls made from another thread.
     */
    private volatile boolean paused;
    private Throwable exception;
    private int result;
    private int percentDone;
    private int currentFile;
    private long workDone;
    private long totalWork;
    /**
     * Name of the file currently being processed.
     */
    private String fileName;
    /**
     * Index of the entry being processed; -1 after reset.
     */
    private int entryIndex;

    public ZipProgressMonitor() {
        reset();
        percentDone = 0;
    }

    public void cancelAll() {
        cancelAllTasks = true;
    }

    /**
     * Clears the counters, sets the error result and keeps the cause.
     */
    public void failWithException(Throwable exception) throws ZipException {
        reset();
        result = ZipProgressMonitor.RESULT_ERROR;
        this.exception = exception;
    }

    /**
     * Clears the counters but keeps any earlier exception; clearResult drops it.
     */
    public void markSuccess() throws ZipException {
        reset();
        result = ZipProgressMonitor.RESULT_SUCCESS;
    }

    public void clearResult() {
        reset();
        exception = null;
        result = ZipProgressMonitor.RESULT_SUCCESS;
    }

    //FIXME 名称不好
    public int getEntryIndex() {
        return entryIndex;
    }

    public Throwable getException() {
        return exception;
    }


    public String getFileName() {
        return fileName;
    }

    public int getPercentDone() {
        return percentDone;
    }

    public int getResult() {
        return result;
    }

    public int getCurrentFile() {
        return currentFile;
    }

    public long getTotalWork() {
        return totalWork;
    }

    public long getWorkDone() {
        return workDone;
    }

    public boolean isCancelAllTasks() {
        return cancelAllTasks;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Zeroes only the counters and file data. The result, exception, pause flag and cancel flag
     * are left as they are.
     */
    public void reset() {
        totalWork = 0;
        workDone = 0;
        fileName = null;
        entryIndex = -1;
        currentFile = 0;
        percentDone = 0;
    }

    public void setEntryIndex(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPercentDone(int percentDone) {
        this.percentDone = percentDone;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setCurrentFile(int currentFile) {
        this.currentFile = currentFile;
    }

    public void setTotalWork(long totalWork) {
        this.totalWork = totalWork;
    }

    /**
     * Adds to workDone. When totalWork is positive, it recomputes percentDone in long arithmetic,
     * capped at 100; for example, 150 done of 400 gives 15000 / 400 = 37.
     */
    public void addWorkDone(long workCompleted) {
        workDone += workCompleted;
        if (totalWork > 0) {
            percentDone = (int) (workDone * 100 / totalWork);
            if (percentDone > 100) {
                percentDone = 100;
            }
        }
        // block the worker while paused
        while (paused) {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                //ignore
            }
        }
    }
}
