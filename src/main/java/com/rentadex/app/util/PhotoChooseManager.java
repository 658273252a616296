package com.rentadex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class PhotoChooseManager {
    /**
     * Opens the album; the picked image comes back to the activity's onActivityResult.
     */
    public void startPhotoAlbum(Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
