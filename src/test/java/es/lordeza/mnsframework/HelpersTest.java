/*
 * Exercises the mnsframework helpers inside an app started by AppHost. StorageHelper saves and
 * reads objects, images and audio in internal and external storage, and ResourceHelper resolves
 * drawables, raw audio and stored files. XmlUtil serialises Settings in strict and lenient modes,
 * and SettingsManager applies its defaults. DownloaderThread runs against a local HTTP server, and
 * MyApp tracks the current activity. Files written by one helper are read back by another, so the
 * tests also check the path rules these helpers share.
 */
package es.lordeza.mnsframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import es.lordeza.hcsc01.AppHost;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Rule
	public AppHost host = new AppHost();

	/**
	 * Gives the downloader test a fresh base directory, which is removed after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * An 8x8 bitmap filled with one colour, so any pixel, such as (4,4) or (1,1), must read back
	 * as that colour after a save and load.
	 */
	private static Bitmap square(int colour) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	@Test
	public void storageKeepsObjectsImagesAndAudioFiles() {
		HashMap<String, String> visits = new HashMap<String, String>();
		visits.put("main", "main");
		StorageHelper.saveObject(visits, "data/visits.dat");
		assertTrue(StorageHelper.existFile("data/visits.dat"));
		assertEquals(visits, StorageHelper.readObject("data/visits.dat"));
		assertTrue(StorageHelper.deleteFile("data/visits.dat"));
		assertFalse(StorageHelper.existFile("data/visits.dat"));
		assertNull(StorageHelper.readObject("data/visits.dat"));
		// java.lang.Object is not Serializable, so saveObject reports false instead of succeeding.
		assertFalse(StorageHelper.saveObject(new Object(), "data/object.dat"));

		StorageHelper.saveImageToInternalStorage(square(Color.RED), "pictures/in.png");
		StorageHelper.saveImageToExternalStorage(square(Color.BLUE), "pictures/out.png");
		assertEquals(Color.RED, StorageHelper.readImageFromInternalStorage("pictures/in.png").getPixel(4, 4));
		assertEquals(Color.BLUE, StorageHelper.readImageFromExternalStorage("pictures/out.png").getPixel(4, 4));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "pictures/out.png").exists());
		// Internal and external storage are kept apart: a name saved only externally reads as null
		// from internal storage.
		assertNull(StorageHelper.readImageFromInternalStorage("pictures/out.png"));
		// After the earlier save, "pictures" is a folder, not a file, so writing an image to that
		// path fails and returns false.
		assertFalse(StorageHelper.saveImageToInternalStorage(square(Color.RED), "pictures"));

		// Saving audio with null data still creates files that the reads below find, while a name
		// that was never saved reads as null.
		StorageHelper.saveAudioToInternalStorage(null, "sounds/in.wav");
		StorageHelper.saveAudioToExternalStorage(null, "sounds/out.wav");
		assertNotNull(StorageHelper.readAudioFromInternalStorage("sounds/in.wav"));
		assertNotNull(StorageHelper.readAudioFromExternalStorage("sounds/out.wav"));
		assertNull(StorageHelper.readAudioFromInternalStorage("sounds/none.wav"));
	}

	@Test
	public void resourceHelperFindsDrawablesRawAudioAndStoredFiles() {
		// A bare name is resolved against the app's drawables. The pixel at (4,32) of shape_red
		// must equal the ARGB value given here.
		assertEquals(0xFFE53935, ResourceHelper.loadImage("shape_red.png").getPixel(4, 32));
		StorageHelper.saveImageToInternalStorage(square(Color.GREEN), "stored.png");
		StorageHelper.saveImageToExternalStorage(square(Color.BLUE), "card.png");
		assertEquals(Color.GREEN, ResourceHelper.loadImage("stored.png").getPixel(1, 1));
		// The true flag lets loadImage find card.png, which was saved only to external storage.
		assertEquals(Color.BLUE, ResourceHelper.loadImage("card.png", true).getPixel(1, 1));
		assertNull(ResourceHelper.loadImage("nowhere.png"));
		// An unknown name and an empty name both yield null rather than an exception.
		assertNull(ResourceHelper.loadImage(""));

		assertNotNull(ResourceHelper.loadAudio("intro.wav"));
		StorageHelper.saveAudioToInternalStorage(null, "recorded.wav");
		// With true, loadAudio finds a file saved to internal storage, while intro.wav without the
		// flag comes from the app's resources.
		assertNotNull(ResourceHelper.loadAudio("recorded.wav", true));
		assertNull(ResourceHelper.loadAudio(null));
	}

	@Test
	public void xmlRoundTripsStrictAndNotAndReadsRawResources() throws Exception {
		Settings settings = new Settings();
		// The text holds a non-ASCII letter and angle brackets, so the round trip also checks
		// escaping and character encoding.
		settings.setString("title", "Año <nuevo>");
		settings.setBooleanString("on", true);
		settings.setInteger("count", 3);

		String xml = XmlUtil.serialize(settings);
		Settings back = (Settings) XmlUtil.deserialize(Settings.class, xml, true);
		assertEquals("Año <nuevo>", back.getString("title"));
		assertTrue(back.getBooleanString("on"));
		assertEquals(3, (int) back.getInteger("count"));

		// Adds an element that Settings has no field for. The two-argument call ignores it and
		// still reads count, but the strict call with true throws.
		String extra = xml.replace("</settings>", "<colour>red</colour></settings>");
		assertEquals(3, (int) ((Settings) XmlUtil.deserialize(Settings.class, extra)).getInteger("count"));
		assertThrows(Exception.class, () -> XmlUtil.deserialize(Settings.class, extra, true));

		// Reads the raw resource named "settings", where mainSection is "main". A resource that
		// does not exist gives null.
		assertEquals("main", XmlUtil.deserializeXMLResource(Settings.class, "settings").getString("mainSection"));
		assertNull(XmlUtil.deserializeXMLResource(Settings.class, "nowhere"));
	}

	@Test
	public void settingsReadSettingsXmlWithAndWithoutDefaults() {
		SettingsManager settings = SettingsManager.getInstance();
		assertEquals("main", settings.getSetting("mainSection"));
		// Absent keys read as "", false or 0, unless a default is passed.
		assertEquals("", settings.getSetting("absent"));
		assertEquals("fallback", settings.getSetting("absent", "fallback"));
		assertTrue(settings.getBSetting("useSplash"));
		assertFalse(settings.getBSetting("absent"));
		assertTrue(settings.getBSetting("absent", true));
		assertEquals(2000, (int) settings.getIntegerSetting("splashDuration"));
		assertEquals(0, (int) settings.getIntegerSetting("absent"));
		assertEquals(7, (int) settings.getIntegerSetting("absent", 7));
		assertTrue(settings.existSetting("useSplash"));
		assertFalse(settings.existSetting("absent"));

		// Setting a key, even to null, makes it present, so the defaults passed below go unused. A
		// null string reads as "" and a null integer reads as 0.
		settings.setSetting("name", null);
		settings.setBSetting("useSplash", false);
		settings.setIntegerSetting("count", null);
		assertEquals("", settings.getSetting("name", "fallback"));
		assertFalse(settings.getBSetting("useSplash", true));
		assertEquals(0, (int) settings.getIntegerSetting("count", 7));
	}

	@Test
	public void downloaderSavesUnderTheFilePathOnceAndReportsFailures() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress when the
		// URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/files/", exchange -> {
			byte[] body = "contenido".getBytes(StandardCharsets.UTF_8);
			// For cut.txt the server sends a 200 with no fixed length, writes the body and then
			// throws, ending the connection before the response is complete.
			if (exchange.getRequestURI().getPath().endsWith("cut.txt")) {
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(body);
				exchange.getResponseBody().flush();
				throw new IOException("connection lost");
			}
			boolean found = exchange.getRequestURI().getPath().endsWith("a file.txt");
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			File base = folder.newFolder();
			// DownloaderThread builds its target from the filePath preference, so the downloads
			// land under the temporary folder.
			MyApp.getAppContext().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit()
					.putString("filePath", base.getAbsolutePath()).commit();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/a file.txt";

			// The result lists the file name from the URL's last segment, then "OK" on success or
			// "" on failure.
			ArrayList<String> result = new DownloaderThread().execute(url, "/downloads/").get();
			assertEquals("a file.txt", result.get(0));
			assertEquals("OK", result.get(1));
			assertArrayEquals("contenido".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(base, "downloads/a file.txt").toPath()));
			// Replacing the content locally lets the next call show that an existing file is left
			// alone: its content stays "local", while the status is still "OK".
			Files.write(new File(base, "downloads/a file.txt").toPath(), "local".getBytes(StandardCharsets.UTF_8));

			assertEquals("OK", new DownloaderThread().execute(url, "/downloads/").get().get(1));
			assertEquals("local", new String(Files.readAllBytes(new File(base, "downloads/a file.txt").toPath()), StandardCharsets.UTF_8));

			ArrayList<String> failed = new DownloaderThread().execute(url.replace("a file", "missing"), "/downloads/").get();
			assertEquals("missing.txt", failed.get(0));
			assertEquals("", failed.get(1));
			assertFalse(new File(base, "downloads/missing.txt").exists());

			// A connection lost partway through the body also reports "", and no partial file may
			// remain.
			assertEquals("", new DownloaderThread().execute(url.replace("a file", "cut"), "/downloads/").get().get(1));
			assertFalse(new File(base, "downloads/cut.txt").exists());
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void currentActivityIsTheResumedOneUntilItPauses() {
		Activity main = host.start();
		assertSame(main, MyApp.getCurrentActivity());

		// Pausing the resumed activity clears the current activity to null rather than keeping the
		// last one.
		host.controller().pause();

		assertNull(MyApp.getCurrentActivity());
	}
}
