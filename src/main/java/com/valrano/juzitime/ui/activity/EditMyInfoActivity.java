/*
 * Lets the logged-in user edit nickname, gender, signature and avatar, then sends all four in one
 * userUpdate request. initView fills the form from LoginUserManager's login user. Changing the
 * avatar runs a chain: a permission check, a bottom sheet offering camera or gallery, the chosen
 * image cropped by UCrop, then the cropped result shown, encoded as PNG and uploaded through
 * QiNiuPicManager, whose callback stores the new address in avatar_url. Saving reads the form back
 * and sends avatar_url. On a body with code 0 it stores the returned user, posts LoginEvent(true)
 * and closes the screen.
 */
package com.valrano.juzitime.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.yalantis.ucrop.UCrop;
import com.valrano.juzitime.R;
import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.managers.QiNiuPicManager;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.dialogs.LoadingDialog;
import com.valrano.juzitime.ui.views.UniversalTitle;
import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMyInfoActivity extends BaseActivity {

    private UniversalTitle mTitleLayout;
    private EditText mNicknameView;
    private TextView mGenderView;
    private EditText mPersonalizedSignatureView;
    private ImageView mAvatarView;

    // 跟编辑UCrop页面有关的
    private boolean lockAspectRatio = true; // 是否固定图片比例
    private boolean setBitmapMaxWidthHeight = true; // 是否固定图片大小

    /**
     * Crop settings handed to UCrop in cropImage: a locked 1:1 ratio, a result no larger than 1000
     * by 1000 pixels, and output quality 80. For example, a 3000x2000 photo cropped to a square
     * comes back at 1000x1000 at most.
     */
    private int ASPECT_RATIO_X = 1;
    private int ASPECT_RATIO_Y = 1;
    private int bitmapMaxWidth = 1000;
    private int bitmapMaxHeight = 1000;
    private int IMAGE_COMPRESSION = 80;
    /**
     * Starts as the current avatar address, so saving without choosing a new image keeps the old
     * avatar. Only a successful upload callback replaces it.
     */
    private String avatar_url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info);
        // photoURI is restored before anything else. If the activity is destroyed while the camera
        // runs, the capture result reaches the recreated instance, and cropImage needs the same
        // file address.
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
        }

        UiUtils.setSystemWindowTheme(this,
                Color.TRANSPARENT,
                true, true,
                Color.BLACK, true, false);

        // 处理statusbar padding
        mTitleLayout = findViewById(R.id.id_title_view);
        // Pushes the title below the status bar by setting its top margin to the bar height,
        // before the first layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams();
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        params.topMargin = statusBarHeight;

        initView();
    }

    private void initView() {
        mTitleLayout.setBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YLog.d(this, "onClick", "back");

                onBackPressed();
            }
        });
        mTitleLayout.setTitleText("编辑个人资料");
        mTitleLayout.setRightText("保存");
        mTitleLayout.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YLog.d(this, "onClick", "save");

                // save
                saveUserInfo();
            }
        });

        findViewById(R.id.id_user_avatar_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onProfileImageClick();
            }
        });
        mNicknameView = findViewById(R.id.id_user_info_nickname_value);
        mGenderView = findViewById(R.id.id_user_info_gender_value);
        mGenderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGenderDialog();
            }
        });
        mPersonalizedSignatureView = findViewById(R.id.id_user_info_personalized_signature_value);
        mAvatarView = findViewById(R.id.id_user_info_avatar);


        mNicknameView.setText(LoginUserManager.getInstance().getLoginUser().getNickname());
        // Maps the stored gender code to a label: "1" and "2" give the two gender labels, and any
        // other value, null included, gives the unset label. Objects.equals does not throw on a
        // null gender. saveUserInfo turns the label back into 1, 2 or 0.
        String gender = Objects.equals(LoginUserManager.getInstance().getLoginUser().getGender(), "1") ? "男" :
                Objects.equals(LoginUserManager.getInstance().getLoginUser().getGender(), "2") ? "女" : "未设置";
        mGenderView.setText(gender);
        mPersonalizedSignatureView.setText(LoginUserManager.getInstance().getLoginUser().getSignature());
        // From here on, avatar_url changes only in the upload callback in onActivityResult.
        avatar_url = LoginUserManager.getInstance().getAvatarUrl();
        // Both listener methods return false, so Glide goes on to set the loaded image or the
        // failure state on mAvatarView as it would without a listener.
        Glide.with(mAvatarView).load(avatar_url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(mAvatarView);
    }

    private void saveUserInfo() {
        YLog.d(this, "saveUserInfo");
        // The nickname is trimmed before the check, so a nickname of only spaces is refused as
        // empty.
        String nickname = mNicknameView.getText().toString().trim();
        if (nickname.isEmpty()) {
            Toast.makeText(this, "昵称不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String genderLabel = mGenderView.getText().toString().trim();
        // The label shown in mGenderView is turned back into a code: the first gender label gives
        // 1, the second gives 2, and the unset label or anything else gives 0.
        int gender = 0;
        if(genderLabel.equals("男")) {
            gender = 1;
        } else if(genderLabel.equals("女")) {
            gender = 2;
        }
        // The signature is trimmed but may be empty; it is sent as it is.
        String signature = mPersonalizedSignatureView.getText().toString().trim();

        // user_id and username are taken from the current login user, not from the form, so the
        // update is sent for whoever is logged in.
        String user_id = LoginUserManager.getInstance().getLoginUser().getUser_id();
        String username = LoginUserManager.getInstance().getLoginUser().getUsername();

        ApiService apiService = NetClientManager.getInstance().getService(ApiService.class);
        // The dialog is shown before the request is queued, and both callbacks dismiss it, so it
        // closes whatever the outcome.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        apiService.userUpdate(user_id, username, nickname, gender, signature, avatar_url).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                YLog.d(this, "onResponse", response.code());
                loadingDialog.dismiss();
                // Only HTTP 200 with a body whose code is 0 changes anything. Any other response
                // just closes the dialog and leaves the user on this screen with no message.
                if(response.code() == 200 && response.body() != null) {
                    if(response.body().getCode() == 0) {
                        UserModel.User data = response.body().getData();
                        // The local user is replaced before the event is posted, so a subscriber
                        // that reads LoginUserManager on LoginEvent sees the new profile.
                        LoginUserManager.getInstance().setLoginUser(data);
                        EventBus.getDefault().post(new LoginEvent(true));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                YLog.d(this, "onFailure");

                // On a network failure the form stays as the user typed it, so save can be tapped
                // again.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Reuses the picture-choice layout: the camera and gallery rows are relabelled as the two
     * gender options. Picking one only changes the label; nothing reaches the server until save.
     */
    private void showGenderDialog() {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pic_choose, null);
        bottomDialog.setContentView(view);
        TextView maleOption = view.findViewById(R.id.id_pic_choose_from_camera);
        maleOption.setText("男");
        maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();

                mGenderView.setText("男");
            }
        });
        TextView femaleOption = view.findViewById(R.id.id_pic_choose_from_gallery);
        femaleOption.setText("女");
        femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();

                mGenderView.setText("女");
            }
        });
        view.findViewById(R.id.id_pic_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    /**
     * Each option closes the sheet before starting its intent. Both intents return to
     * onActivityResult under their own request codes.
     */
    private void showChoosePicDialog() {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pic_choose, null);
        bottomDialog.setContentView(view);
        view.findViewById(R.id.id_pic_choose_from_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();

                takePicture();
            }
        });
        view.findViewById(R.id.id_pic_choose_from_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();

                pickImage();
            }
        });
        view.findViewById(R.id.id_pic_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    public static final int REQUEST_IMAGE = 100;
    /**
     * These codes and UCrop.REQUEST_CROP share one switch in onActivityResult, so they must stay
     * different from each other.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_PICK_IMAGE = 2;
    /**
     * Kept in a field, and in the saved state for a recreated screen, because the camera writes to
     * EXTRA_OUTPUT and returns no image URI; the capture result relies on this value.
     */
    private Uri photoURI;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoURI is null here until a capture has started; the null is saved and restored as it
        // is.
        outState.putParcelable("photoURI", photoURI);
    }

    /**
     * Nothing happens if no app can handle the capture intent, or if the temporary file can't be
     * created (the IOException is caught and photoFile stays null).
     */
    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".fileprovider";
                // FileProvider.getUriForFile needs a provider declared with that authority and a
                // path covering the pictures directory.
                photoURI = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider",
                        photoFile);

                YLog.d(this, "takePicture", "photoURI", photoURI);

                // The camera writes the photo to this address. With EXTRA_OUTPUT set, the result
                // intent carries no image, which is why the capture branch uses photoURI.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private void pickImage() {
        // ACTION_PICK on the external images collection returns the chosen item's content address
        // in the result's getData.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, REQUEST_PICK_IMAGE);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // File.createTempFile adds random characters between prefix and suffix, so two captures in
        // the same second still get different files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        YLog.d(this, "createImageFile", image.getAbsolutePath());

        return image;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        YLog.d(this, "onActivityResult", requestCode, resultCode, data, data == null ? "data=null" : data.getExtras());

        // Each branch acts only on RESULT_OK, so a cancelled camera, picker or crop leaves the
        // avatar and avatar_url as they were.
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE: {
                if (resultCode == RESULT_OK) {
                    // Image captured and saved to fileUri specified in the Intent
                    cropImage(photoURI);
                }
                break;
            }
            case REQUEST_PICK_IMAGE: {
                if (resultCode == RESULT_OK) {
                    // Gallery results carry the picked image address in data, unlike camera
                    // results.
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;
            }
            case UCrop.REQUEST_CROP: {
                if (resultCode == RESULT_OK) {
                    // UCrop.getOutput gives back the destination address chosen in cropImage,
                    // which is a file in the cache directory.
                    Uri resultUri = UCrop.getOutput(data);
                    try {
                        // The cropped file is decoded, shown right away, and then encoded again as
                        // PNG. PNG compression is lossless, so the quality 100 has no effect on
                        // it.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        mAvatarView.setImageBitmap(bitmap);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        byte[] uploadData = bos.toByteArray();

                        // The upload name is the current time in milliseconds plus ".png". The
                        // same name is used to build the stored address below, so the two must
                        // match.
                        String toSaveFileName = System.currentTimeMillis() + ".png";
                        QiNiuPicManager.getInstance().updateImg2QiNiu(uploadData, toSaveFileName, new QiNiuPicManager.UploadListener() {
                            @Override
                            public void onCallback(boolean success) {
                                YLog.d(this, "onCallback", success);
                                // The server copy of the avatar changes only when save is tapped.
                                // Tapping save before this callback runs sends the previous
                                // avatar_url, and so does save after a failed upload.
                                if (success) {
                                    // The new address is a fixed prefix followed by the upload
                                    // name; it reaches the server only in the next saveUserInfo
                                    // call.
                                    avatar_url = "http://files.app-vendor.example/" + toSaveFileName;
                                }
                            }
                        });
                    } catch (IOException e) {
                        // If decoding fails, the avatar view and avatar_url keep their previous
                        // values.
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    void onProfileImageClick() {
        // Asks for camera and storage access together. The picture dialog opens only when all
        // three are granted; if any one is refused, the tap does nothing.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showChoosePicDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    private void cropImage(Uri sourceUri){
        // The crop output goes to the cache directory under the source's display name, made into a
        // single file name by toLocalFileName. For example, a display name of "IMG_1.jpg" gives
        // cacheDir/IMG_1.jpg.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), toLocalFileName(queryName(getContentResolver(), sourceUri))));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(IMAGE_COMPRESSION);

        // Color palette
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Aspect ratio options
        if (lockAspectRatio)
            options.withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y);

        // Set Maximum bitmap width and height
        if (setBitmapMaxWidthHeight)
            options.withMaxResultSize(bitmapMaxWidth, bitmapMaxHeight);

        // start(this) opens the crop screen, and its result comes back to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(this);
    }

    private static String toLocalFileName(String name) {
        // File.getName keeps only the last path segment, so a name such as "a/b.jpg" becomes
        // "b.jpg" and the result always names one entry directly inside the cache directory.
        String fileName = new File(name).getName();
        // An empty name or "." or ".." would point at the directory itself or its parent, so these
        // get a leading underscore: "" becomes "_", and ".." becomes "_..".
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            fileName = "_" + fileName;
        }
        return fileName;
    }

    /**
     * Reads the DISPLAY_NAME column from the first row the resolver returns for uri, then closes
     * the cursor before returning.
     */
    private static String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }
}
