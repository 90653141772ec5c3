/*
 * Drives EditMyInfoActivity through its field edits and its avatar path: gallery or camera, crop
 * with uCrop, upload to the test upload server, then save to the backend. Users are created
 * through TestServers and MineTest.update and set as logged in, and results are checked both in
 * LoginUserManager and by reading the user back with atBackend. Native graphics mode together with
 * the RealGetBitmap shadow gives bitmaps real pixels, so the uploaded file can be decoded and
 * measured. Images are written with writeImage into the URIs the app hands out, as another app
 * would, and FileProvider's cached roots are cleared before every test.
 */
package com.valrano.juzitime;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.activity.EditMyInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Job 15: edit my info — values shown, gender sheet, empty nickname, save; the avatar path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditMyInfoTest.RealGetBitmap.class)
public class EditMyInfoTest {
    /** Robolectric's MediaStore shadow hands out a blank 100×100 bitmap; the platform's own getBitmap decodes the image. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** FileProvider keeps the roots it read first; each test here has its own files folder. */
    @Before
    public void freshFileRoots() throws Exception {
        // sCache is a static field, read with get(null); clearing it makes getUriForFile resolve
        // roots against this test's files folder instead of one cached by an earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static UserModel.User loginAs(String phone, String nickname, int gender, String signature) throws Exception {
        // The backend user is updated first and then handed to LoginUserManager, so the screen
        // opens showing these values.
        UserModel.User user = MineTest.update(TestServers.login(phone), nickname, gender, signature);
        LoginUserManager.getInstance().setLoginUser(user);
        return user;
    }

    /** Taps the row of the latest bottom sheet, checking its label. */
    private static void choose(int id, String label) {
        // The latest dialog is the sheet opened by the last click; the label check guards against
        // tapping the wrong row.
        TextView row = ShadowDialog.getLatestDialog().findViewById(id);
        assertEquals(label, row.getText().toString());
        row.performClick();
    }

    private static void save(Activity a) {
        // Save is the right-hand text of the title bar.
        a.findViewById(R.id.id_universal_title_view_right_text).performClick();
    }

    private static UserModel.User atBackend(UserModel.User user) throws Exception {
        // Reads the user back from the backend, apart from what the app holds in memory.
        return LoginTest.api().getUserInfo(user.getUser_id()).execute().body().getData();
    }

    @Test
    public void showsValuesChecksNicknameAndSaves() throws Exception {
        UserModel.User user = loginAs("13830000401", "橘子", 2, "慢慢看");
        LoginTest.LoginEvents events = new LoginTest.LoginEvents();
        // No intent extras; the fields are filled from the logged-in user.
        EditMyInfoActivity a = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        EditText nickname = a.findViewById(R.id.id_user_info_nickname_value);
        TextView gender = a.findViewById(R.id.id_user_info_gender_value);
        EditText signature = a.findViewById(R.id.id_user_info_personalized_signature_value);
        assertEquals("橘子", nickname.getText().toString());
        // Gender 2 is shown as 女.
        assertEquals("女", gender.getText().toString());
        assertEquals("慢慢看", signature.getText().toString());

        // A nickname of only spaces counts as empty: a toast appears and the screen stays open.
        nickname.setText("  ");
        save(a);
        assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        nickname.setText("新橘子");
        gender.performClick();
        // The gender sheet reuses the camera row's id for its first option, labelled 男.
        choose(R.id.id_pic_choose_from_camera, "男");
        assertEquals("男", gender.getText().toString());
        signature.setText("");
        save(a);
        // The screen finishes once saving is done, so this waits for the save request.
        TestServers.await(a::isFinishing);
        UserModel.User saved = atBackend(user);
        assertEquals("新橘子", saved.getNickname());
        // 男 is stored as "1", and the emptied signature is stored as an empty string instead of
        // keeping 慢慢看.
        assertEquals("1", saved.getGender());
        assertEquals("", saved.getSignature());
        assertEquals("新橘子", LoginUserManager.getInstance().getLoginUser().getNickname());
        assertEquals("1", LoginUserManager.getInstance().getLoginUser().getGender());
        // Exactly one login event, with true, was posted while the screen saved.
        assertEquals(List.of(true), events.done());
    }

    @Test
    public void avatarFromGalleryOrCameraIsCroppedUploadedAndSaved() throws Exception {
        // A camera app and the permissions are installed so both sheet choices can start their
        // intents.
        Application app = withCamera();
        UserModel.User user = loginAs("13830000402", "橘子", 0, "");
        EditMyInfoActivity a = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        String oldAvatar = user.getAvatar_url();

        // Gallery: the picked image goes to the crop screen.
        File picked = new File(app.getExternalFilesDir(null), "picked.png");
        // The authority must match the provider the app declares; the file itself is written only
        // after the pick starts.
        Uri pickedUri = FileProvider.getUriForFile(app, "com.valrano.juzitime.fileprovider", picked);
        a.findViewById(R.id.id_user_avatar_parent).performClick();
        choose(R.id.id_pic_choose_from_gallery, "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The gallery choice starts ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The image exists before the result arrives, as a gallery app would provide it.
        writeImage(pickedUri, 300, 200);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pickedUri));
        // A picked image goes straight to the crop screen with its URI as input.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(pickedUri, crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));

        // Camera: the photo is cropped, shown, uploaded; save sends its address.
        a.findViewById(R.id.id_user_avatar_parent).performClick();
        choose(R.id.id_pic_choose_from_camera, "拍照");
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The photo goes to the URI the app put in EXTRA_OUTPUT; the result carries no data
        // because the app reads that URI itself.
        writeImage(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 200, 300);
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropping = shadowOf(a).getNextStartedActivityForResult();
        // Only create is run; by then the crop screen has set RESULT_OK, as the next line checks,
        // and its result intent is fed back to the app.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, cropping.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(a).receiveResult(cropping.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // avatar_url is read by reflection because, before saving, the upload's outcome shows only
        // there.
        Field avatar = EditMyInfoActivity.class.getDeclaredField("avatar_url");
        avatar.setAccessible(true);
        // The field changes only once the upload answers, so the test waits until it differs from
        // the old value.
        TestServers.await(() -> {
            try {
                return !oldAvatar.equals(avatar.get(a));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        save(a);
        TestServers.await(a::isFinishing);

        String url = atBackend(user).getAvatar_url();
        assertEquals(url, LoginUserManager.getInstance().getLoginUser().getAvatar_url());
        // The saved address must be a numbered .png on the upload host.
        assertTrue(url, url.matches("http://files\\.app-vendor\\.example/\\d+\\.png"));
        // The stored bytes are looked up by the file name at the end of the URL.
        byte[] stored = TestServers.qiniu.get(url.substring(url.lastIndexOf('/') + 1));
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The 200×300 photo comes back 200×200 after the crop.
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
        int pixel = uploaded.getPixel(100, 100); // red, through the crop's JPEG
        // Loose bounds, because a JPEG round trip may shift the channels slightly.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        assertSecretNotLogged();
    }

    /** The camera's photo still reaches the crop after the screen was recreated; a failed upload keeps the old avatar. */
    @Test
    public void photoAfterRecreationIsCroppedAndAFailedUploadKeepsTheOldAvatar() throws Exception {
        withCamera();
        UserModel.User user = loginAs("13830000403", "橘子", 0, "");
        ActivityController<EditMyInfoActivity> screen = Robolectric.buildActivity(EditMyInfoActivity.class).setup();
        screen.get().findViewById(R.id.id_user_avatar_parent).performClick();
        choose(R.id.id_pic_choose_from_camera, "拍照");
        ShadowActivity.IntentForResult shot = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The output URI is kept to check that it survives recreation.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(photo, 200, 300);

        // Recreation replaces the activity instance; the result is delivered to the new one with
        // the request code of the first start.
        EditMyInfoActivity a = screen.recreate().get();
        shadowOf(a).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropping = shadowOf(a).getNextStartedActivityForResult();
        // The crop's input is still the photo URI, so the app kept it across recreation.
        assertEquals(photo, cropping.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, cropping.intent).create().get();

        // The port is kept so the server can be restarted where the app expects it.
        int port = TestServers.qiniu.getPort();
        // With the upload server stopped, the upload fails.
        TestServers.qiniu.stop();
        try {
            shadowOf(a).receiveResult(cropping.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
            // The failure shows only as this log line, so the test waits for it.
            TestServers.await(() -> ShadowLog.getLogs().stream().anyMatch(log -> "onCallback false".equals(log.msg)));
        } finally {
            // Restarted in finally so later tests still have the upload server.
            TestServers.qiniu.start(port);
        }
        save(a);
        TestServers.await(a::isFinishing);
        // The backend keeps the avatar the user had at login.
        assertEquals(user.getAvatar_url(), atBackend(user).getAvatar_url());
        assertSecretNotLogged();
    }

    /** The three permissions granted and a camera app installed. */
    private static Application withCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // All three are granted so no permission check stops the camera choice.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // CATEGORY_DEFAULT is needed for an implicit startActivity to resolve to this activity.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a camera activity so the capture intent has somewhere to go.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        return app;
    }

    /** The Qiniu secret key, handed to the app for uploads, is never written to the log. */
    private static void assertSecretNotLogged() {
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // Every log line recorded during the test is scanned, and the key is fetched from the
            // server each time.
            assertFalse(log.msg, log.msg.contains(TestServers.qiniu.getSecretKey()));
        }
    }

    /** A red image, w×h, written through the content resolver as a camera or gallery app would. */
    private static void writeImage(Uri uri, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Solid red, so the centre pixel can be checked after crop and compression.
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality value is ignored and the pixels are written exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
