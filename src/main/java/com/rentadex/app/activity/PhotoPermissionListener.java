/*
 * Permission callback for the head-image flow. Once the permission is granted, it prepares an
 * empty jpg named by time under pictures/head on external storage, stores it in
 * HomeActivity.currentImageFile, and opens the album; HomeActivity then copies the picked image
 * into that file.
 */
package com.rentadex.app.activity;

import android.os.Environment;

import com.rentadex.app.app.PermissionManager;
import com.rentadex.app.util.ToastUtil;

import java.io.File;
import java.io.IOException;

//监听相册的权限申请
public class PhotoPermissionListener implements PermissionManager.PermissionResultListener {
    private final HomeActivity homeActivity;

    public PhotoPermissionListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onGranted() {
        //内存卡缓存文件夹
        File headImageDir = new File(Environment.getExternalStorageDirectory(), "pictures/head");//要保存的地址
        if (!headImageDir.exists()) {
            headImageDir.mkdirs();
        }
        // The file name is the current time in milliseconds plus .jpg.
        homeActivity.currentImageFile = new File(headImageDir, System.currentTimeMillis() + ".jpg");
        if (!homeActivity.currentImageFile.exists()) {
            try {
                // A failure to create the file is only printed, and the album still opens.
                homeActivity.currentImageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        homeActivity.photoChooseManager.startPhotoAlbum(homeActivity.mContext, homeActivity.ALBUM_REQUEST_CODE);
    }

    @Override
    public void onReject() {
        ToastUtil.showLong(homeActivity.mContext, "无存储权限，该功能无法使用");
    }
}
