/*
 * Starts LoadingActivity under Robolectric and checks which activity it opens next. The choice
 * depends on the server's update answer, a saved login and the network. waitForActivity waits for
 * the next started activity because the check does not finish within setup, whereas with no
 * network the choice is made during setup itself. When a newer version is offered, it is
 * downloaded and an install intent is started instead.
 */
package com.my.mypedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.util.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** LoadingActivity's update check, its routing and the update download. */
public class RoutingTest extends AppTestSupport {

	@Test
	public void withNoUpdateAFreshInstallOpensLogin() throws Exception {
		// The server offers no newer version and there is no saved login, so MainActivity opens.
		startServer();
		Robolectric.buildActivity(LoadingActivity.class).setup();
		assertEquals(MainActivity.class.getName(), waitForActivity().getComponent().getClassName());
	}

	@Test
	public void whenTheServerFailsASavedUserOpensPedometer() throws Exception {
		// No server is started, so the update check fails, and the saved login still leads to
		// Pedometer.
		loggedIn();
		Robolectric.buildActivity(LoadingActivity.class).setup();
		assertEquals(Pedometer.class.getName(), waitForActivity().getComponent().getClassName());
	}

	@Test
	public void withNoNetworkItRoutesAtOnce() {
		loggedIn();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// Read at once without waiting, because the routing happens inside setup when no network
		// is active.
		assertEquals(Pedometer.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aNewerVersionIsDownloadedWithItsProgressAndInstalled() throws Exception {
		byte[] apk = new byte[300000];
		// A fixed seed makes the 300000 bytes the same on every run.
		new Random(7).nextBytes(apk);
		startServer().setLatestVersion("4.7", apk);
		Robolectric.buildActivity(LoadingActivity.class).setup();
		Intent install = waitForActivity();

		File file = new File(FileUtils.getStorageDirectory() + "healthlife.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Once the download is done, the progress dialog is dismissed and its last text reaches
		// 100 %.
		assertFalse(dialog.isShowing());
		assertEquals("晨光集团▪走向健康 正在更新: 100 %", ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());
	}

	@Test
	public void anUpdateOfferedOverPlainHttpIsNotDownloaded() throws Exception {
		startServer().setLatestVersion("4.7", new byte[] { 1, 2, 3 });
		// The server still answers over HTTPS and only the offered file URL uses http. The app
		// skips that file and routes as it does with no update.
		server.setUpdateScheme("http");
		Robolectric.buildActivity(LoadingActivity.class).setup();
		assertEquals(MainActivity.class.getName(), waitForActivity().getComponent().getClassName());
	}
}
