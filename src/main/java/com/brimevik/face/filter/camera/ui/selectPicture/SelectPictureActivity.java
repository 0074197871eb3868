/*
 * Shows a picked image so the user can place a face frame over it, then hands the frame's position
 * and size to the view model. initData loads the bitmap from the launching intent twice.
 * setSelectPicture chooses a view-model loader by the "requestCode" extra, and getSelectImage then
 * reads the MediaStore file path. Whichever of the two sets mBitmap last is shown and given to the
 * view model. The view model's events drive the rest: rotated bitmaps replace the shown image, a
 * missing network shows a toast, and confirm reads frameView's bounds into a RectViewInfo passed
 * to setFrame.
 */
package com.brimevik.face.filter.camera.ui.selectPicture;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.entitiy.RectViewInfo;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseApplication;

import unnamed.DebugLogger;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.SelectPictureBindingBase;
import unnamed.ToastUtils;

/**
 * Function: 选择图片
 */
public class SelectPictureActivity extends BaseActivity<SelectPictureBindingBase, SelectPictureViewModel> {

    private static final String TAG = "SelectPictureActivity";

    /**
     * Holds the latest loaded and rotated image. It is written by setSelectPicture and
     * getSelectImage, and it stays unchanged when a load returns null.
     */
    public Bitmap mBitmap;

    /**
     * A null intent does nothing. requestCode 2 uses the pick loader, 3 uses the get loader, and
     * any other value, including the default -1, leaves mBitmap unchanged.
     */
    private void setSelectPicture(Intent data) {
        if(data == null){

        }else{
            Uri selectUri = data.getData();
            Logger.d(TAG, "SelectPictureActivity_jdoe selectUri=" + selectUri+", uri Path="+ ImageUtils.getRealPathFromUri(this, selectUri));
            int requestCode = data.getIntExtra("requestCode", -1);
            if(requestCode == 2){
                mBitmap = viewModel.getSelectImage(selectUri);
            }else if(requestCode == 3){
                mBitmap = viewModel.getSelectImageByGet(selectUri);
            }

            if(mBitmap != null) {
                // The rotation comes from the file behind the URI, so the stored bitmap is already
                // upright before rotateCommand adds its own steps.
                int degree = ImageUtils.getPictureDegree(ImageUtils.getRealPathFromUri(this, selectUri));
                Log.d(TAG, "jdoe degree="+degree);
                mBitmap = ImageUtils.getRotatedBitmap(mBitmap, degree);
                viewModel.setSelectBitmap(mBitmap);
                binding.pictureView.setImageBitmap(mBitmap);
            }
        }
    }

    /**
     * This reads the file path from MediaStore's DATA column and decodes it. As a side effect it
     * sets mBitmap, which initData() relies on. A null or empty cursor, or one without that column,
     * returns null and leaves mBitmap as it was.
     */
    public Bitmap getSelectImage(Uri uri){
        String[] filePathColumns= { MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        Cursor c = contentResolver.query(uri, filePathColumns, null, null, null);
        if(c != null) {
            Bitmap bmp = null;
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            // An empty cursor fails moveToFirst and a missing DATA column gives index -1; the
            // cursor is closed on both this path and the success path.
            if (!c.moveToFirst() || columnIndex < 0) {
                c.close();
                return null;
            }
            String imagePath = c.getString(columnIndex);
            c.close();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4, so a 4000 x 3000 photo takes about 24
            // MB rather than 48 MB.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            bmp = BitmapFactory.decodeFile(imagePath, opts);
            int degree = ImageUtils.getPictureDegree(ImageUtils.getRealPathFromUri(AppManager.getAppManager().currentActivity(), uri));
            DebugLogger.d("jdoe degree="+degree);
            mBitmap = ImageUtils.getRotatedBitmap(bmp, degree);
            return mBitmap;
        }else{
            return null;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_select_picture;
    }

    @Override
    public void initData() {
        super.initData();
        setSelectPicture(getIntent());
        Intent data = getIntent();
        if(data == null){
        }else {
            Uri selectUri = data.getData();
            DebugLogger.d("_jdoe selectUri=" + selectUri);
            // The return value is ignored; the code relies on the side effect on mBitmap, so a
            // failed load here keeps the bitmap from setSelectPicture.
            getSelectImage(selectUri);
            if(mBitmap != null) {
                viewModel.setSelectBitmap(mBitmap);
                binding.pictureView.setImageBitmap(mBitmap);
            }
        }

        // The line image is handed to faceBgView only when the resource decodes.
        Bitmap linebitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.line_bg);
        if(linebitmap != null){
            binding.faceBgView.setLineBitmap(linebitmap);
        }
    }

    @Override
    public void initViewObservable(){
        super.initViewObservable();
        viewModel.events.bitmapEvent.observe(this, bitmap -> {
            Log.d(TAG, "initViewObservable: bitmap="+bitmap);
            binding.pictureView.setImageBitmap(bitmap);
        });
        viewModel.events.noNetworkEvent.observe(this, o -> ToastUtils.showShort(getString(R.string.no_net_work)));

        viewModel.events.confirmEvent.observe(this,bitmap -> {
            // getLeft and getTop are relative to frameView's parent, and the values are passed in
            // pixels to the view model for cropping.
            RectViewInfo info  = new RectViewInfo();
            info.setX(binding.frameView.getLeft());
            info.setY(binding.frameView.getTop());
            info.setWidth(binding.frameView.getWidth());
            info.setHeight(binding.frameView.getHeight());
            // Both views go GONE and back to VISIBLE within this same call, before the capture
            // that setFrame schedules 10 ms later.
            binding.faceBgView.setVisibility(View.GONE);
            binding.frameView.setVisibility(View.GONE);
            viewModel.setFrame(info);
            binding.faceBgView.setVisibility(View.VISIBLE);
            binding.frameView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
