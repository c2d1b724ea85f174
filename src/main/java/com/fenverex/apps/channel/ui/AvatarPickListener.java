/*
 * Acts on the row picked in a DialogPlus menu for the avatar: row 0 opens the gallery, row 1 opens
 * the camera, and row 2 only closes the dialog. Gallery and camera are both started for a result,
 * with request codes 104 and 103, so the activity's result handling has to tell them apart by
 * those codes.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fenverex.apps.channel.util.ImageFileUtils;

import java.io.IOException;

class AvatarPickListener implements com.orhanobut.dialogplus.OnItemClickListener {

    final EditUserInfoActivity activity;

    AvatarPickListener(EditUserInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(com.orhanobut.dialogplus.DialogPlus dialog, Object item, View view, int position) {
        switch (position) {
            case 0://相册
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(pickIntent, 104);
                dialog.dismiss();
                break;
            case 1://拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                try {
                    // The new file is kept on the activity before launch, so it is still there
                    // when the camera returns.
                    activity.photoFile = ImageFileUtils.createImageFile();
                    // Continue only if the File was successfully created
                    if (activity.photoFile != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
                        // The camera starts only if some app can handle the capture intent;
                        // otherwise, or if creating the file throws, the dialog still closes and
                        // nothing else happens.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(intent, 103);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            case 2://取消
                dialog.dismiss();
                break;
        }
    }
}
