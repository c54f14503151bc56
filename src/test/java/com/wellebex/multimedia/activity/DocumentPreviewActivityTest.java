package com.wellebex.multimedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.wellebex.pay.PayJobs;

import hospital.server.HospitalServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A document card of the chat: the file is downloaded from the server's file store and handed to the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class DocumentPreviewActivityTest {
  private HospitalServer server;

  @After
  public void tearDown() {
    PayJobs.stop(server);
  }

  @Test
  public void documentIsDownloadedAndOpenedInThePdfViewer() throws Exception {
    server = PayJobs.start();
    Application app = RuntimeEnvironment.getApplication();
    // a fresh app's event bus: an earlier test's may hold a main-thread delivery that its looper reset dropped
    java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
    bus.setAccessible(true);
    bus.set(null, null);
    Intent card = new Intent(app, DocumentPreviewActivity.class).putExtra("fileUrl", server.host + "im/file/checkup-advice.pdf")
        .putExtra("fileName", "checkup-advice.pdf").putExtra("extension", "pdf");
    DocumentPreviewActivity preview = Robolectric.buildActivity(DocumentPreviewActivity.class, card).setup().get();
    assertTrue(PayJobs.until(preview::isFinishing));
    Intent viewer = shadowOf(preview).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, viewer.getAction());
    assertEquals("application/pdf", viewer.getType());
    File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "checkup-advice.pdf");
    String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
    assertTrue(text, text.startsWith("%PDF") && text.contains("come back in a week"));
  }
}
