/*
 * Robolectric tests of the update check that MainActivity runs at start. Each test sets the latest
 * version the test backend offers through the static BackendServer.setLatestVersion, and the
 * @After method puts back the (0, null) offer. The first test follows the update dialog's button
 * to a started DownService. It runs that service by hand, then checks that the install intent
 * points at a downloaded apk that opens as a zip. The second drives the permission prompt through
 * a denial and then a grant. The third checks that no update dialog appears when no newer version
 * is offered.
 */
package top.evrilin.cjtong.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipFile;

import server.BackendServer;
import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.services.DownService;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.view.common.UpdateVersionDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private Application app;

    /** The start checks the version only when the permissions are already held. */
    private void startWithPermissions() {
        AppRun.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Granting these four on the application shadow before the start is what lets the version
        // check run without the permission prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppRun.start(MainActivity.class);
    }

    @After
    public void offerTheDataFilesVersionAgain() {
        // The offer lives in static backend state, so without this reset a version set by one test
        // would still be offered in the next, such as withNoNewerVersionNothingShows.
        BackendServer.setLatestVersion(0, null);
    }

    @Test
    public void aNewerVersionIsShownDownloadedAndHandedToTheInstaller() throws Exception {
        BackendServer.setLatestVersion(2, "1.1");
        startWithPermissions();
        // The update dialog is expected to be the latest dialog right after the start, with no tap
        // in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateVersionDialog && dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.iv_close).isShown());

        dialog.findViewById(R.id.tv_update).performClick();
        // The update button starts a service; getNextStartedService takes that intent from the
        // shadow application's queue of started services.
        Intent download = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(DownService.class.getName(), download.getComponent().getClassName());
        // Set before the service runs, so DownService sees mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric does not run a started service by itself, so the service is built from the
        // captured intent and given create and then startCommand with flags 0 and start id 1.
        Robolectric.buildService(DownService.class, download).create().startCommand(0, 1);
        AppRun.idle();

        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is named from the offered version name: "1.1" becomes V1.1.apk.
        File apk = new File(install.getData().getPath());
        assertEquals("V1.1.apk", apk.getName());
        // Opening it as a ZipFile checks that the download is a real archive and not just any
        // file; try-with-resources closes it again.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
    }

    /**
     * Without the permissions the start asks for them: a denial that Android will not ask again
     * brings no new request, and a grant runs the version check.
     */
    @Test
    public void grantingThePermissionsAtTheStartChecksTheVersion() {
        BackendServer.setLatestVersion(2, "1.1");
        AppRun.startBackend();
        app = RuntimeEnvironment.getApplication();
        // The denial runs first, then the grant, each on a newly started MainActivity.
        for (boolean grant : new boolean[]{false, true}) {
            MainActivity main = AppRun.start(MainActivity.class);
            MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Accepting the explanation dialog is what makes the activity request the permissions,
            // which the shadow records.
            ask.getActionButton(DialogAction.POSITIVE).performClick();
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
            if (grant) {
                // On a grant the shadow must also hold the permissions, because the results array
                // alone does not change what permission checks report.
                Shadows.shadowOf(app).grantPermissions(request.requestedPermissions);
            }
            // One result per requested permission, all the same value, as if the user answered the
            // whole request at once.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            AppRun.idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // After a denial the latest dialog is still the first prompt, so no new prompt was
            // shown. After a grant it is the update dialog.
            assertTrue(grant ? latest instanceof UpdateVersionDialog : latest == ask);
        }
    }

    @Test
    public void withNoNewerVersionNothingShows() {
        startWithPermissions();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
    }
}
