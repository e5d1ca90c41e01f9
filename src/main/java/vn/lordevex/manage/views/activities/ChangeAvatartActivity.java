/*
 * The chosen image is read into a Base64 string, previewed, and sent with the session user's id
 * through DataManager. The reply comes as a SendImageSuccessEvent on the bus, which this screen
 * hears only between onStart and onStop. On success the returned URL becomes the session user's
 * photo and the screen closes. Code 710 clears preferences and the token and opens LoginActivity.
 * Other failures, and any ErrorEvent, close the loading dialog and show a message.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.SendImageSuccessEvent;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;

/**
 * Picks an image, shows it and sends it as Base64 to become the session user's avatar.
 */
public class ChangeAvatartActivity extends BaseActivity {
    /**
     * Ties the chooser's result back to this request in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private ImageView ivNewAvatar;
    private Button btnPickImage;
    private Button btnSaveAvatar;
    /**
     * Holds the last picked image as one Base64 line; a new pick replaces it.
     */
    private String base64Image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_avatar);
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        ivNewAvatar = findViewById(R.id.ivNewAvatar);
        btnPickImage = findViewById(R.id.btnPickImage);
        btnSaveAvatar = findViewById(R.id.btnSaveAvatar);
    }

    @Override
    void initEvent() {
        btnPickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picked content URI comes back in onActivityResult under PICK_IMAGE_REQUEST.
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });

        btnSaveAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until an image has been picked.
                if (base64Image != null) {
                    // The dialog stays up until the success or error handler calls hideLoading.
                    showLoading();
                    DataManager.changeAvatar(UserDataModel.getUserDataModel().getId(), base64Image);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored, and any earlier image is kept.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies the stream in 8192-byte chunks until read returns -1, so the whole file
                // is held in memory.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                byte[] bytes = out.toByteArray();
                // NO_WRAP yields a single line, with no line breaks inserted into the encoded
                // text.
                base64Image = Base64.encodeToString(bytes, Base64.NO_WRAP);
                // The preview is decoded from the same bytes that are sent.
                ivNewAvatar.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } catch (IOException e) {
                // A failed read shows the exception message; base64Image keeps its previous value.
                DialogUtil.showAlertDialog(this, null, e.getMessage());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replies that are posted while the screen is stopped are not delivered to this screen.
        event.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Subscribe
    public void onSendImageSuccess(SendImageSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            // Saved with the session, so the profile and the menu header read the new photo.
            UserModel user = UserDataModel.getUserDataModel();
            user.setPhoto(successEvent.getImageUrl());
            UserDataModel.setUserDataModel(user);
            finish();
        } else if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
            PreferenceUtils.clearAllPreferences(this);
            DataManager.setmToken("");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            DialogUtil.showAlertDialog(this, null, successEvent.getError().getMessage());
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        // Any ErrorEvent on the bus closes the loading dialog and shows its message.
        hideLoading();
        DialogUtil.showAlertDialog(this, null, errorEvent.getMessage());
    }
}
