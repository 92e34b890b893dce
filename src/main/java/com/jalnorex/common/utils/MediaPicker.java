/*
 * Lets a screen get an image file from the camera or the gallery, optionally passing it through a
 * square UCrop crop first, and hands the resulting File to an ImagePickCallback. The public entry
 * points set cropEnabled and ask the base helper for permissions, with openCamera or openGallery
 * queued as the task to run afterwards. Each launched activity reports back through one of the
 * ResultCallback fields: camera and gallery results go either to cropImage or straight to the
 * callback, and the crop result delivers cropFile. photoFile and cropFile are created before
 * launching and read only when the result returns, so starting a second pick before the first
 * returns overwrites them.
 */
package com.jalnorex.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.common.callback2.ImagePickCallback;
import com.jalnorex.common.callback2.ResultCallback;
import com.jalnorex.common.interfaces.VideoUtil;

import java.io.File;

public class MediaPicker extends ProcessResultHelper {
    /**
     * Used to build FileProvider Uris, resolve gallery Uris to paths and build the UCrop intent.
     */
    private Context context;

    private ResultCallback cameraResult;
    private ResultCallback galleryResult;
    private ResultCallback cropResult;
    private ResultCallback recordResult;

    private File photoFile;
    private File cropFile;//截取图片保存的File
    private File recordFile;

    private String[] cameraPermissions;
    private String[] storagePermissions;

    private Runnable openCameraTask;
    private Runnable openGalleryTask;

    /**
     * Written by every public entry point before permissions are requested, and read only later,
     * when the camera or gallery result arrives.
     */
    private boolean cropEnabled;

    private ImagePickCallback callback;
    private VideoUtil recordCallback;

    public MediaPicker(FragmentActivity activity) {
        super(activity);
        context = activity;

        // The camera needs storage access too, because the photo is written to a file under the
        // app's camera directory rather than returned in the result.
        cameraPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        storagePermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Created once, so the same Runnable instances are passed to requestPermissions on every
        // call.
        openCameraTask = new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        };

        openGalleryTask = new Runnable() {
            @Override
            public void run() {
                openGallery();
            }
        };

        cameraResult = new ResultCallback() {
            @Override
            public void onCancel() {
                ToastUtils.showToastFromRes(R.string.img_camera_cancel);
            }

            @Override
            public void onSuccess(Intent data) {
                if (cropEnabled) {
                    Uri uri = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, StringResources.getString(R.string.FILE_PROVIDER), photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }

                    if(uri != null) {
                        cropImage(uri);
                    }
                } else {
                    // Without cropping, the file the camera app wrote to via EXTRA_OUTPUT is
                    // delivered as it is; the returned Intent is not read.
                    if (callback != null) {
                        callback.onSuccess(photoFile);
                    }
                }
            }
        };

        galleryResult = new ResultCallback() {
            @Override
            public void onCancel() {
                ToastUtils.showToastFromRes(R.string.cancel);
            }

            @Override
            public void onSuccess(Intent data) {
                if (cropEnabled) {
                    // The gallery's content Uri is passed straight to UCrop as the source, with no
                    // path lookup.
                    cropImage(data.getData());
                } else {
                    // Without cropping, the content Uri is turned into a filesystem path; if that
                    // gives null or an empty string, no callback fires and the pick ends silently.
                    String filePath = FileUtils.getPath(context, data.getData());

                    if (!TextUtils.isEmpty(filePath) && callback != null) {
                        callback.onSuccess(new File(filePath));
                    }
                }
            }
        };

        cropResult = new ResultCallback() {
            @Override
            public void onCancel() {
                ToastUtils.showToastFromRes(R.string.img_crop_cancel);
            }

            @Override
            public void onSuccess(Intent data) {
                if (callback != null) {
                    // UCrop writes into the destination chosen in cropImage, so cropFile is
                    // delivered and the returned Intent is ignored.
                    callback.onSuccess(cropFile);
                }
            }
        };

        recordResult = new ResultCallback() {

            @Override
            public void onCancel() {
                ToastUtils.showToastFromRes(R.string.record_cancel);
            }

            @Override
            public void onSuccess(Intent data) {
                if (recordCallback != null && recordFile != null && recordFile.exists() && recordFile.length() > 0) {
                    VideoLoader.insertVideoRecord(context, recordFile.getAbsolutePath(), 150000);
                    recordCallback.onSuccess(recordFile);
                }
            }
        };
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // ACTION_OPEN_DOCUMENT only exists from KitKat (API 19), so older devices fall back to
        // ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        startForResult(intent, galleryResult);
    }

    /**
     * Only builds a path, named from the current timestamp with a .png suffix, creating the camera
     * directory if needed; the file itself is left for the camera or UCrop to write.
     */
    private File createImageFile() {
        File imgDir = new File(CommonAppConfig.cameraDir);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        return new File(imgDir, DateUtil.currentTimestamp() + ".png");
    }

    private void openCamera() {
        if (callback != null) {
            // Runs after permissions are granted and before the intent is built, giving the caller
            // a hook just before the camera opens.
            callback.onBeforeCamera();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stored in a field because cameraResult needs this same file when the result comes back.
        photoFile = createImageFile();
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, StringResources.getString(R.string.FILE_PROVIDER), photoFile);
            // The grant flags let the camera app write through the content Uri, which it could not
            // do otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startForResult(intent, cameraResult);
    }

    @Override
    public void release() {
        // Clears the helper's pending work first, then drops the callback so any result that still
        // arrives is not delivered.
        super.release();
        callback = null;
    }

    public void cropImage(Uri source) {
        // Each crop gets a fresh output file. The size from DensityUtils caps both width and
        // height, and with the 1:1 ratio the result is a square of at most size by size pixels.
        cropFile = createImageFile();

        int size = DensityUtils.getMaxResultSize(context);

        // startForResult catches its own exceptions, so the catch below is reached only when
        // building the destination Uri or the UCrop intent throws. If the retry fails too, only a
        // stack trace is printed and no callback fires.
        try {
            Uri result = Uri.fromFile(cropFile);

            // Bails out without launching if the helper fragment or context is gone, leaving
            // cropFile assigned but unused.
            if (result == null || fragment == null || context == null)
                return;

            UCrop uCrop = UCrop.of(source, result)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(size, size);
            Intent uCropIntent = uCrop.getIntent(context);
            uCropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startForResult(uCropIntent, cropResult);

        } catch (Exception e) {

            // Retry with a content uri from the FileProvider
            try {
                Uri result = FileProvider.getUriForFile(context, StringResources.getString(R.string.FILE_PROVIDER), cropFile);

                if (result == null || fragment == null || context == null)
                    return;

                UCrop uCrop = UCrop.of(source, result)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(size, size);
                Intent uCropIntent = uCrop.getIntent(context);
                uCropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startForResult(uCropIntent, cropResult);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    public void chooseFromGallery() {
        chooseFromGallery(true);
    }

    /**
     * The no-argument overloads pass true, so cropping is on unless the caller asks otherwise.
     */
    public void chooseFromGallery(boolean crop) {
        cropEnabled = crop;
        requestPermissions(storagePermissions, openGalleryTask);
    }

    public void takePhoto() {
        takePhoto(true);
    }

    public void takePhoto(boolean crop) {
        cropEnabled = crop;
        requestPermissions(cameraPermissions, openCameraTask);
    }

    /**
     * Set this before takePhoto or chooseFromGallery. Each delivery checks for null, so with no
     * callback, results are dropped while cancel toasts still show.
     */
    public void setCallback(ImagePickCallback callback) {
        this.callback = callback;
    }
}
