/*
 * Shows an aging result in a dialog: the original and aged bitmaps, plus a seek bar that only
 * displays the aging level passed to the constructor. BaseDialog's constructor calls
 * createContentView and adjustWindow before this class's constructor body runs, so the view fields
 * are assigned first, and progress and context are set only afterwards. fillContent must be called
 * after construction to load the bitmaps and progress. Sharing hides the buttons, renders the
 * content layout to a bitmap, inserts it into MediaStore, opens a send chooser, and then dismisses
 * the dialog.
 */
package com.brimevik.face.filter.camera.ui.customize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimevik.face.filter.camera.R;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.ImageUtils;

public class AgingResultDialog extends BaseDialog {

    private Context context;
    private ImageView closeView;
    private Button shareButton;
    private SeekBar seekBar;

    private ImageView originalImage;
    private RoundedImageView resultImage;

    private ConstraintLayout contentLayout;

    private int progress;

    /**
     * The super call has already inflated the views and sized the window, so only the fields that
     * hooks don't need are stored here.
     */
    public AgingResultDialog(Context context, int progress) {
        super(context);
        this.progress = progress;
        this.context = context;
    }

    public void fillContent(Bitmap originBitmap, Bitmap resultBitmap) {
        if (originBitmap != null && originalImage != null) {
            originalImage.setImageBitmap(originBitmap);
        }
        if (resultBitmap != null) {
            resultImage.setImageBitmap(resultBitmap);
        }
        // The progress comes from the constructor. For example, a dialog built with 40 shows the
        // thumb at 40 of the bar's maximum.
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    @Override
    protected View createContentView(Context context) {
        // The context parameter is used here because the context field is still null while
        // BaseDialog's constructor runs this hook.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_result, null, true);
        closeView = dialogView.findViewById(R.id.iv_close);
        shareButton = dialogView.findViewById(R.id.btn_share);
        seekBar = dialogView.findViewById(R.id.seekbar);
        originalImage = dialogView.findViewById(R.id.iv_original);
        contentLayout = dialogView.findViewById(R.id.cl_content);
        resultImage = dialogView.findViewById(R.id.riv_result);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAgingResult();
                // Dismissal follows sharing, so the buttons hidden for the capture are never shown
                // again.
                dismiss();
            }
        });

        // The seek bar only displays the aging level and ignores touches.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the thumb stays at the value set
                // in fillContent.
                return true;
            }
        });

        // The decor view's drawing cache is enabled now so that it can serve as a fallback image
        // if rendering the content layout returns null.
        dialog.getWindow().getDecorView().setDrawingCacheEnabled(true);
        dialog.getWindow().getDecorView().buildDrawingCache();

        return dialogView;
    }

    private void shareAgingResult() {
        Bitmap bitmap;

        try {
            // The close and share buttons are hidden before the capture so they do not appear in
            // the shared picture.
            closeView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            bitmap = ImageUtils.view2Bitmap(contentLayout);
            if (bitmap == null) {
                bitmap = dialog.getWindow().getDecorView().getDrawingCache();
            }
            // The capture is saved to the shared image store, and the returned string is parsed
            // into the Uri that the share intent carries.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
            Uri imgUri = Uri.parse(path);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imgUri);
            intent.setType("image/*");
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.dialog_result_share_description)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.share_fail_toast), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void adjustWindow(Activity activity) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // This replaces the base full-screen sizing with 90% of the screen width, centered. For
        // example, a 1080 px wide display gives 972 px.
        attributes.width = (int) (dm.widthPixels * 0.9);
        attributes.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }
}
