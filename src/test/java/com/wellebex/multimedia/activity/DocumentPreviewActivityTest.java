package com.wellebex.multimedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.wellebex.pay.PayJobs;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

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
    // FileProvider keeps each authority's folders for the process: an earlier test's (Robolectric gives each test new ones) would refuse this one's file
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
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
