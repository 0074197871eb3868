/*
 * Shows the outcome of a portrait scan: it decodes the saved base image into the portrait view,
 * reads the score from the launching intent and picks the halo, emotion and heart pictures by
 * score band. It then captures the laid-out content area as a PNG on external storage. initView
 * sets the image and score before the capture is posted, so the snapshot includes them. After the
 * PNG is written, the save time and score go into the "protrait_sp_name" preferences.
 */
package com.melrario.module_protrait.ui.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.melrario.module_protrait.BR;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.BaseImmersionBarActivity;

import java.io.File;

import unnamed.ImagePaths;
import unnamed.ImageUtils;
import unnamed.ProtraitActivityProtraitResultBinding;
import unnamed.SpUtils;

public class ProtraitResultActivity extends BaseImmersionBarActivity<ProtraitActivityProtraitResultBinding, ProtraitResultViewModel> {

    /**
     * Kept in a field so that saveProtrait, which runs later from a posted task, can store it.
     */
    private int mScore;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.protrait_activity_protrait_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView() {
        super.initView();
        initProtraitBitmap();
        initScore();
        // Posted so that the capture runs after layoutContent has been laid out. Before layout its
        // width and height are 0, and Bitmap.createBitmap would throw into the catch in
        // saveProtrait.
        binding.layoutContent.post(new Runnable() {
            @Override
            public void run() {
                saveProtrait();
            }
        });
        initClick();

        binding.layoutContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFinishing();
            }
        },1000);
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        try{
            if(binding.layoutContainer!=null){
                binding.layoutContainer.removeAllViews();
            }
        }catch (Throwable throwable){

        }
        super.onDestroy();
    }

    private void initProtraitBitmap() {
        Bitmap bitmap = BitmapFactory.decodeFile(ImagePaths.BASE_IMAGE_PATH);
        if (bitmap != null) {
            binding.ivProtrait.setImageBitmap(bitmap);
        }
    }

    private void initScore(){
        // Falls back to 81 when no "score" extra is present, which lands in the 70 to 84 band
        // below.
        mScore = getIntent().getIntExtra("score",81);
        binding.tvScore.setText(""+mScore);
        binding.scoreView.setScore(mScore);

        // The bands are 85 and up, 70 to 84, and below 70. For example, 84 fails the first test
        // and passes the second, so it gets the calm set.
        if (mScore >= 85) {
            binding.viewHalo.setBackgroundResource(R.drawable.protrait_im_halo_y);
            binding.ivEmotion.setImageResource(R.drawable.protrait_ic_happy);
            binding.ivHeart.setImageResource(R.drawable.protrait_ic_love);
        } else if (mScore >= 70) {
            binding.viewHalo.setBackgroundResource(R.drawable.protrait_im_halo_p);
            binding.ivEmotion.setImageResource(R.drawable.protrait_ic_calm);
            binding.ivHeart.setImageResource(R.drawable.protrait_ic_calmheart);
        } else {
            binding.viewHalo.setBackgroundResource(R.drawable.protrait_im_halo_b);
            binding.ivEmotion.setImageResource(R.drawable.protrait_ic_sad);
            binding.ivHeart.setImageResource(R.drawable.protrait_ic_broken_heart);
        }
    }


    public void saveProtrait() {
        String basePath = Environment.getExternalStorageDirectory()+"/Protrait/Base/";
        String savePath = basePath+"scap.png";
        try {
            if(binding.layoutContent==null){
                return;
            }
            // Renders the whole view tree of layoutContent into an off-screen bitmap of the same
            // size, including the score and portrait set earlier.
            Bitmap bitmap = Bitmap.createBitmap(binding.layoutContent.getWidth(), binding.layoutContent.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);

            binding.layoutContent.draw(canvas);

            File baseDir = new File(basePath);
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            ImageUtils.saveBitmapPng(bitmap, savePath);
            SpUtils.getInstance("protrait_sp_name").put("protrait_last_save_time",System.currentTimeMillis());
            SpUtils.getInstance("protrait_sp_name").put("protrait_last_save_score",mScore);
        } catch (Exception e) {
            File saveFile = new File(savePath);
            if (saveFile.exists()) {
                saveFile.delete();
            }
            return;
        }
    }
}
