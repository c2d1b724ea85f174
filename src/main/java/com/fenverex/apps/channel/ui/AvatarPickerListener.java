/*
 * Acts on the row chosen in the avatar source dialog by starting the gallery picker or the camera
 * for a result on the given activity, then closing the dialog. On the camera path it first creates
 * an image file and stores it in the activity's cameraFile field, where the photo is to be
 * written.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fenverex.apps.channel.util.ImageFileUtils;

import java.io.IOException;

//选择图片内容
class AvatarPickerListener implements com.orhanobut.dialogplus.OnItemClickListener {
    final CreateUserInfoActivity activity;

    AvatarPickerListener(CreateUserInfoActivity createUserInfoActivity) {
        activity = createUserInfoActivity;
    }

    // 1. 从相册选取
    // 2. 拍照
    @Override
    public void onItemClick(com.orhanobut.dialogplus.DialogPlus dialog, Object item, View view, int position) {
        // 0 picks from the gallery, 1 takes a photo, 2 cancels. Any other
        // position does nothing.
        switch (position) {
            case 0: {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 104 marks a gallery pick, distinct from the 103 used for the camera
                // below.
                activity.startActivityForResult(pickIntent, 104);
                dialog.dismiss();
                break;
            }
            case 1: {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // The file is kept on the activity because, with EXTRA_OUTPUT, the camera
                    // writes the photo into this file instead of returning it; it is assigned
                    // before any launch.
                    activity.cameraFile = ImageFileUtils.createImageFile();
                    if (activity.cameraFile != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(activity.cameraFile));
                        // If no app can handle image capture, nothing is launched, cameraFile
                        // still holds the new file, and the dialog below still closes.
                        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                            // 跳转到相机Activity
                            activity.startActivityForResult(takePictureIntent,
                                    103);
                        }
                    }
                } catch (IOException e) {
                    // A failed file creation is only logged, and the dialog is still dismissed
                    // after it.
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            }
            case 2:
                // 取消
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
