/*
 * Checks the log upload path from both ends. Logging a 1 MiB entry through the log manager must
 * leave an UploadService job pending on the scheduler. Running that service by hand with the day's
 * log path must store one zipped upload of type logTypeBiz on the local server and delete the
 * file. A second case gives the service a file it does not upload, and expects nothing stored and
 * the file still on disk. Each test starts its own server, and the @After method closes it.
 */
package com.wellebex.log.collect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.wellebex.log.collect.contants.LogConstants;
import com.wellebex.log.collect.entity.LogCollectEntity;
import com.wellebex.log.collect.util.DateTimeUtil;
import com.google.gson.JsonObject;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    private HospitalServer server;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aFullDailyLogIsZippedAndPostedToTheLogServerThenDeleted() throws Exception {
        server = Hospital.start();

        // the log manager queues uploads on the application it was made with (an earlier test's, in a whole run)
        JobScheduler scheduler = (JobScheduler) ((Application) ReflectionHelpers.getStaticField(LogFileManager.class, "application")).getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Clearing every pending job means jobs.get(0) further down is the job this test's logging
        // queued, not one left by an earlier test on the same application.
        scheduler.cancelAll();
        // a day's log reaching 1 MiB queues its upload
        char[] remark = new char[1024 * 1024];
        // 1024 × 1024 = 1,048,576 'x' characters, so this single entry's remark alone is at least
        // that long.
        Arrays.fill(remark, 'x');
        LogFileManager.INSTANCE.logEntity(new LogCollectEntity("常规", DateTimeUtil.getCurrentDateTime(), "MainActivity", new String(remark)));
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Only the first pending job is inspected; its service component must name UploadService.
        assertEquals(UploadService.class.getName(), jobs.get(0).getService().getClassName());

        // the job as the scheduler runs it
        File log = new File(LogFileManager.INSTANCE.getLogDir() + DateTimeUtil.getCurrentDate() + ".log");
        assertTrue(log.exists());
        // Calling onHandleWork directly runs the job synchronously on the test thread, so the
        // assertions below see its effects without any waiting.
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        service.onHandleWork(new Intent().putExtra(LogConstants.filePath, log.getPath()));

        // The first stored upload must carry the business log type and the zip flag, and the local
        // file must be gone after the post.
        JsonObject upload = server.store.list("logUploads").get(0);
        assertEquals("logTypeBiz", upload.get("logType").getAsString());
        assertTrue(upload.get("zip").getAsBoolean());
        assertFalse(log.exists());
    }

    @Test
    public void aPendingLogThatGetsNoZipIsKeptForALaterUpload() throws Exception {
        server = Hospital.start();

        // a file without an extension: the zip helper makes no zip of it
        File pending = new File(Files.createTempDirectory("hsLog").toFile(), "pending");
        // One JSON line ending in CRLF, so the file is not empty when the service reads it.
        Files.write(pending.toPath(), "{}\r\n".getBytes("UTF-8"));
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        service.onHandleWork(new Intent().putExtra(LogConstants.filePath, pending.getPath()));

        // Nothing reached the server's upload store, and the file is left where it was for a later
        // attempt.
        assertTrue(server.store.list("logUploads").isEmpty());
        assertTrue(pending.exists());
    }
}
