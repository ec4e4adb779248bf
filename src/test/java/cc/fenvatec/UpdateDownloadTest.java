/*
 * Checks that the update dialog downloads a newer package and hands it to the installer. The test
 * starts its own stub and stops it in finally, since it does not extend StubTestBase. It raises
 * the served version code, starts the app to its main screen, waits for UpdateDialog, records
 * every text the download button takes while the file loads, then compares the saved file with the
 * served one and inspects the installer intent.
 */
package cc.fenvatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.ApiStub;
import app.App;
import ll.dy.MainActivity;
import ll.dy.ui.dialog.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    @Test
    public void theDownloadButtonFetchesTheNewerPackageAndHandsItToTheInstaller() throws Exception {
        ApiStub stub = ApiStub.start(0);
        try {
            JsonObject update = stub.data().getAsJsonObject("update");
            // One above the served version, e.g. 5 becomes 6, so the app finds a newer package.
            update.addProperty("version_code", update.get("version_code").getAsInt() + 1);
            MainActivity main = Screens.startToMain(stub);
            Dialog[] dialog = {null};
            assertTrue(Screens.pumpUntil(() -> {
                // Keeps the last UpdateDialog among the shown dialogs, if any.
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    if (shown instanceof UpdateDialog) {
                        dialog[0] = shown;
                    }
                }
                return dialog[0] != null;
            }, 20000));

            TextView button = dialog[0].findViewById(R.id.tv_update);
            List<String> shown = new ArrayList<>();
            // The progress texts pass between main looper runs, so a watcher records each one
            // rather than reading the button at the end.
            button.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    shown.add(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            button.performClick();
            assertTrue(Screens.pumpUntil(() -> shown.contains("立即安装"), 20000));
            // The recorded list goes into the failure message to show which texts did appear.
            assertTrue(shown.toString(), shown.contains("下载中 100%"));

            File file = new File(main.getFilesDir(), "update/update.apk");
            // Fetches the same address from the home config and checks the saved file matches it
            // byte for byte.
            try (InputStream served = new URL(App.getHomeConfig().getUpdate().getDownload_url()).openStream()) {
                assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
            }
            Intent installer = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // The installer gets the file through the app's file provider, whose authority is the
            // package name plus .fileprovider.
            assertEquals(main.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        } finally {
            stub.stop();
        }
    }
}
