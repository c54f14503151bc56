package com.wellebex.log.collect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.log.collect.contants.LogConstants;
import com.wellebex.log.collect.entity.LogCollectEntity;
import com.wellebex.log.collect.util.DateTimeUtil;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    private HttpServer server;
    private String method, logType;
    private byte[] body;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aFullDailyLogIsZippedAndPostedToTheLogServerThenDeleted() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            logType = ex.getRequestHeaders().getFirst("logType");
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            for (int b; (b = is.read()) != -1; ) in.write(b);
            body = in.toByteArray();
            byte[] out = "{\"result\":true}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        for (String key : Arrays.asList(DebugConfig.KEY_SERVER_REST, DebugConfig.KEY_SERVER_UDB, DebugConfig.KEY_SERVER_AUTH_UDB, DebugConfig.KEY_SERVER_LOG)) {
            DebugConfig.putString2(app, key, host);
        }
        DebugConfig.putString2(app, "wellebexServerHosId", "2002");
        DebugConfig.setDebugEnabled(app, true);
        new WellebexServerManager().attach(app);

        // a day's log reaching 1 MiB queues its upload
        char[] remark = new char[1024 * 1024];
        Arrays.fill(remark, 'x');
        LogFileManager.INSTANCE.logEntity(new LogCollectEntity("常规", DateTimeUtil.getCurrentDateTime(), "MainActivity", new String(remark)));
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(UploadService.class.getName(), jobs.get(0).getService().getClassName());

        // the job as the scheduler runs it
        File log = new File(LogFileManager.INSTANCE.getLogDir() + DateTimeUtil.getCurrentDate() + ".log");
        assertTrue(log.exists());
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        service.onHandleWork(new Intent().putExtra(LogConstants.filePath, log.getPath()));

        assertEquals("POST", method);
        assertEquals("logTypeBiz", logType);
        assertEquals("PK", new String(body, 0, 2, "ISO-8859-1"));
        assertFalse(log.exists());
    }
}
