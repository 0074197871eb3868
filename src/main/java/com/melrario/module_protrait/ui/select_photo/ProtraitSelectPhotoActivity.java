/*
 * Displays a picked photo and, once the user confirms, saves a cropped screenshot of it and moves
 * to the scan screen. initView wires the two buttons and loads the image named by the launching
 * intent into freeImageView, turned upright by the file's stored rotation. A confirm tap first
 * checks the network, then reads the crop frame's bounds from faceBgView and captures the screen
 * with the frame hidden. It crops that capture, writes it to external storage and replaces this
 * screen with the scan activity. mBitmap holds the image currently shown.
 */
package com.melrario.module_protrait.ui.select_photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melrario.module_protrait.BR;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.BaseImmersionBarActivity;
import com.melrario.module_protrait.ui.scan.ProtraitScanActivity;

import java.io.File;

import unnamed.CropRect;
import unnamed.ImageUtils;
import unnamed.NetworkUtil;
import unnamed.ProtraitSelectPhotoBinding;

public class ProtraitSelectPhotoActivity extends BaseImmersionBarActivity<ProtraitSelectPhotoBinding, ProtraitSelectPhotoViewModel> implements View.OnClickListener {
    /**
     * Set by setSelectPicture from the intent's URI, and replaced by its rotated copy before it is
     * shown.
     */
    private Bitmap mBitmap;
    /**
     * Built on first use and reused for every later network error.
     */
    private AlertDialog mNoNetDialog;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.iv_edit_confirm) {
            // Returns before any capture or save, so an offline tap writes no file and leaves the
            // screen open.
            if (!NetworkUtil.isConnect(this)) {
                //没有联网
                showNoNetworkDialog();
                return;
            }
            confirmPicture();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.protrait_activity_protrait_select_photo;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView() {
        super.initView();
        initClick();
        // Loading uses the intent that started the activity, so the photo must arrive through its
        // data URI and the "requestCode" extra.
        setSelectPicture(getIntent());
    }

    // Hides the crop frame while the screen is captured, then shows it again
    private void confirmPicture() {
        // Copies faceBgView's destination rectangle into integer screen coordinates, truncating
        // fractions; confirmFacePhoto crops the captured screen with these values.
        CropRect cropRect = new CropRect();
        cropRect.setX((int) binding.faceBgView.getDstRect().left);
        cropRect.setY((int) binding.faceBgView.getDstRect().top);
        cropRect.setWidth((int) binding.faceBgView.getDstRect().width());
        cropRect.setHeight((int) binding.faceBgView.getDstRect().height());

        binding.faceBgView.setVisibility(View.GONE);
        confirmFacePhoto(cropRect);
        binding.faceBgView.setVisibility(View.VISIBLE);
    }

    private void initClick() {
        binding.imgBack.setOnClickListener(this);
        binding.ivEditConfirm.setOnClickListener(this);
    }

    private void setSelectPicture(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // Request code 2 loads through getSelectImage and 3 through getSelectImageByGet; any
            // other value leaves mBitmap as it was, so on first load nothing is shown.
            int requestCode = data.getIntExtra("requestCode", -1);
            if (requestCode == 2) {
                mBitmap = viewModel.getSelectImage(uri);
            } else if (requestCode == 3) {
                mBitmap = viewModel.getSelectImageByGet(uri);
            }
            if (mBitmap != null) {
                if (binding.freeImageView != null) {
                    String imagePath = ImageUtils.getRealPathFromUri(this, uri);
                    int degree = ImageUtils.getPictureDegree(imagePath);
                    Log.d(TAG, "zhengjh degree=" + degree);
                    // The file's stored rotation in degrees is applied, and the rotated bitmap
                    // replaces mBitmap and is what the view shows.
                    mBitmap = ImageUtils.getRotatedBitmap(mBitmap, degree);
                    binding.freeImageView.setImageBitmap(mBitmap);
                }
            }
        }
    }

    private void showNoNetworkDialog() {
        if (mNoNetDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.dialog_network_error_title));
            builder.setMessage(getString(R.string.dialog_network_error));
            // The listener is empty, so tapping OK only closes the dialog.
            builder.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            mNoNetDialog = builder.create();
        }
        mNoNetDialog.show();
    }

    /**
     * Crops the current screen to rect and writes it to Protrait/Base/base.jpg, replacing any
     * earlier file. On any exception a toast says so, and the scan screen is not opened.
     */
    public void confirmFacePhoto(CropRect rect) {
        try {
            if (rect == null) {
                return;
            }
            Bitmap sourceBitmap = ImageUtils.shotScreen(this);
            int realHeight = rect.getHeight();
            final int cropBottom = rect.getY() + rect.getHeight();
            // Only the height is clamped to the captured bitmap, e.g. y=100, height=900 on a
            // 960-pixel capture gives cropBottom 1000, so realHeight becomes 860; width and x are
            // passed as they are.
            if (cropBottom > sourceBitmap.getHeight()) {
                realHeight = sourceBitmap.getHeight() - rect.getY();
            }
            Bitmap cropBitmap = Bitmap.createBitmap(sourceBitmap, rect.getX(), rect.getY(), rect.getWidth(), realHeight);

            // The directory is created if absent, and the same file name is written on each
            // confirm.
            String savePath = Environment.getExternalStorageDirectory() + "/Protrait/Base/";
            String photoName = "base.jpg";

            File path = new File(savePath);
            //文件
            String filepath = savePath + photoName;
            if (!path.exists()) {
                path.mkdirs();
            }
            ImageUtils.saveBitmap(cropBitmap, filepath);
            // Runs only after saveBitmap returns without throwing, since any exception jumps to
            // the toast.
            startScanPicture();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.protrait_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void startScanPicture() {
        Intent intent = new Intent(this, ProtraitScanActivity.class);
        // The scan screen is told the picture type with the value 4, and finish removes this
        // screen from the back stack.
        intent.putExtra("PICTURE_TYPE", 4);
        startActivity(intent);
        finish();
    }
}
