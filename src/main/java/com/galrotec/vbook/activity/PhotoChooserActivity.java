/*
 * Lets the user take a photo or pick one from the gallery, optionally crops it with the system
 * crop activity and optionally recompresses it. It returns the Uri under the "data" extra with
 * result code 1. Options come from the launching intent in onQueryArguments and are saved with the
 * instance state, together with the camera and crop file Uris. Request codes chain the steps: 1
 * (camera) and 2 (album) lead to crop (3) or straight to compression or return, and 3 leads to
 * compression or return. Compression shows a modal dialog and starts a PhotoUriResolver on a new
 * thread.
 */
package com.galrotec.vbook.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrotec.vbook.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CacheUtils;
import unnamed.ImageUtils;
import unnamed.PhotoResultHandler;
import unnamed.PhotoUriResolver;
import unnamed.ScreenInfo;

/**
 * 调用系统Camera以及裁切库
 */
public class PhotoChooserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Creates the "pic" folder under the CacheUtils root on first use. The returned path ends in a
     * separator.
     */
    private static String getPicDir(){
        String picdir = CacheUtils.getRootPath() + File.separator + "pic" + File.separator;
        File f = new File(picdir);
        if(!f.exists()) f.mkdirs();
        return picdir;
    }

    /**
     * Reads the Uri this activity puts under "data". A missing extra gives null, and so does a
     * non-Uri value or a null intent, because the exception is caught.
     */
    public static Uri getDataUri(Intent data){
        try {
            Uri dataUri = (Uri)data.getParcelableExtra("data");
            if(dataUri != null) return dataUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Taken from the "action" extra: 1 opens the album and 2 the camera as soon as data is
     * applied, while 0 shows the buttons.
     */
    protected int action;

    protected boolean crop;
    /**
     * Sent as outputX and outputY, 200 by default; aspect values of 0 or less are left out of the
     * crop intent.
     */
    protected int cropWidth = 200;
    protected int cropHeight = 200;
    protected int aspectX = 1;
    protected int aspectY = 1;

    protected boolean compress;
    /**
     * Bounds for ImageUtils.loadBitmap, defaulting to 1.5 times the screen size, for example 1620
     * on a 1080-pixel-wide screen.
     */
    protected int compressWidth;
    protected int compressHeight;
    protected int compressFileSize = 500 * 1024; //500KB

    /**
     * Files written by the camera and crop activities and read back in onActivityResult, so they
     * are kept across instance state.
     */
    protected Uri cropUri;
    protected Uri cameraUri;

    protected View rootView;
    protected Button btnCamera;
    protected Button btnAlbum;
    protected Button btnCancel;

    public Dialog compressDialog;
    public Handler mHandler = new PhotoResultHandler(this);

    /**
     * The dialog is built once and reused, and it cannot be cancelled; each call starts a new
     * thread running PhotoUriResolver for the given Uri.
     */
    private void showCompressDialog(Uri imageuri){
        if(compressDialog == null){
            View view = LayoutInflater.from(this).inflate(R.layout.view_compress, null);
            compressDialog = new Dialog(this, R.style.MDialogStyle);
            compressDialog.setCancelable(false);
            compressDialog.setCanceledOnTouchOutside(false);
            compressDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        compressDialog.show();
        Thread thread = new Thread(new PhotoUriResolver(this, imageuri));
        thread.start();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        if (resultCode == RESULT_OK) {
            // 2: album, 1: camera
            if (requestCode == 2 || requestCode == 1) {
                if (requestCode == 2) {
                    uri = data != null && data.getData() != null ? data.getData() : null;
                } else if (requestCode == 1) {
                    uri = cameraUri;
                }
                if (uri != null) {
                    if (crop) {//需要裁剪
                        // 启动系统裁剪调用
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("noFaceDetection", true);
                        // The crop result is asked for as a file at cropUri rather than in the
                        // result intent, and request code 3 reads cropUri back.
                        intent.putExtra("return-data", false);
                        intent.putExtra("scale", true);
                        intent.putExtra("crop", "true");
                        intent.setDataAndType(uri, "image/*");
                        if(aspectX>0)
                            intent.putExtra("aspectX", aspectX);
                        if(aspectY>0)
                            intent.putExtra("aspectY", aspectY);
                        intent.putExtra("outputX", cropWidth);
                        intent.putExtra("outputY", cropHeight);
                        String picdir = getPicDir();
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssssss");
                        String temp = "crop" + format.format(new Date()) + ".jpg";
                        cropUri = Uri.fromFile(new File(picdir, temp));
                        intent.putExtra("output", cropUri);
                        startActivityForResult(intent, 3);
                    }else {
                        if(compress){
                            showCompressDialog(uri);
                        }else {
                            Intent rdata = new Intent();
                            rdata.putExtra("data", uri);
                            // Success uses result code 1, not RESULT_OK, with the Uri in the extra
                            // that getDataUri reads.
                            setResult(1, rdata);
                            finish();
                        }
                    }
                }
            } else if (requestCode == 3) {
                if(compress){
                    showCompressDialog(cropUri);
                }else {
                    Intent rdata = new Intent();
                    rdata.putExtra("data", cropUri);
                    setResult(1, rdata);
                    finish();
                }
            }
        } else {
            // On cancel, the activity finishes only in direct mode, where rootView is hidden; with
            // action 0 the buttons stay for another try.
            if(action != 0) {
                finish();
            }
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // Mode 1 clicks the album button and mode 2 the camera button, the reverse of request
        // codes 1 (camera) and 2 (album).
        if(action == 1) {
            btnAlbum.performClick();
            rootView.setVisibility(View.GONE);
        }else if(action == 2){
            btnCamera.performClick();
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        if(btnCamera != null) btnCamera.setOnClickListener(this);
        if(btnAlbum != null) btnAlbum.setOnClickListener(this);
        if(btnCancel != null) btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btncamera:{
                // The file Uri is made and stored before launch because the result intent does not
                // carry it. Exceptions, such as no camera app, are only printed, and the chooser
                // stays open.
                try{
                    String picdir = getPicDir();
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssssss");
                    String temp = "picture" + format.format(new Date()) + ".jpg";
                    cameraUri = Uri.fromFile(new File(picdir,temp));
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btnalbum:{
                try {
                    // 启动systemalbum调用
                    Intent i = new Intent(Intent.ACTION_PICK, null);
                    i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(i, 2);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case R.id.btncancel:{
                finish();
                break;
            }
            // Like cancel, this finishes without setting a result, so the caller gets the default
            // cancelled result.
            case R.id.root:{
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photochooser);
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        rootView = findViewById(R.id.root);
        btnCamera = (Button)findViewById(R.id.btncamera);
        btnAlbum = (Button)findViewById(R.id.btnalbum);
        btnCancel = (Button)findViewById(R.id.btncancel);
    }

    /**
     * Reads the EXIF rotation from the Uri's path and loads a bitmap bounded by compressWidth and
     * compressHeight. When the angle is positive it redraws the bitmap upright, then writes it as
     * compress<timestamp>.jpg under the pic folder, limited to compressFileSize. It returns null
     * when no bitmap loads, and recycles every bitmap it creates.
     */
    public final Uri compressPhoto(Context context, Uri imageUri){
        //判断旋转角度
        int angle = ImageUtils.readExifRotation(imageUri.getPath());
        //获取bitmap
        Bitmap bitmap = ImageUtils.loadBitmap(context, imageUri, compressWidth, compressHeight);
        //旋转校正
        if (angle > 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(angle,
                    (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            float targetX, targetY;
            // After rotating about the centre, the image is translated so it lands inside the target
            // canvas. For 90 degrees the top-left moves to (height, 0); for 270 to (0, width); for
            // 180 to (width, height).
            if (angle == 90) {
                targetX = bitmap.getHeight();
                targetY = 0;
            } else if (angle == 270) {
                targetX = 0;
                targetY = bitmap.getWidth();
            } else {
                targetX = bitmap.getWidth();
                targetY = bitmap.getHeight();
            }
            // Trace for 90 degrees on a 400x300 bitmap: rotating about (200,150) gives a
            // translation of (350,-50), and postTranslate(-50,50) moves it to (300,0), so the
            // image fills the new 300x400 bitmap. Any angle other than 90 or 270 uses the 180
            // offsets.
            final float[] values = new float[9];
            matrix.getValues(values);
            float x1 = values[Matrix.MTRANS_X];
            float y1 = values[Matrix.MTRANS_Y];
            matrix.postTranslate(targetX - x1, targetY - y1);
            // Width and height are swapped for the target at 90 and 270 degrees; a 180 degree image
            // keeps its size.
            Bitmap tmp = angle == 180
                    ? Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
                    : Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(tmp);
            canvas.drawBitmap(bitmap, matrix, paint);

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = tmp;
        }
        //压缩位图
        Uri outUri = null;
        if (bitmap != null) {
            long maxFileSize = compressFileSize;
            String pathstr = getPicDir();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssssss");
            String tempstr = "compress" + format.format(new Date()) + ".jpg";
            outUri = ImageUtils.compressToUri(bitmap, maxFileSize, pathstr, tempstr);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return outUri;
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        action = intent.getIntExtra("action", 0);
        crop = intent.getBooleanExtra("crop", false);
        cropWidth = intent.getIntExtra("cropwidth", cropWidth);
        cropHeight = intent.getIntExtra("cropheight", cropHeight);
        aspectX = intent.getIntExtra("aspectx", aspectX);
        aspectY = intent.getIntExtra("aspecty", aspectY);

        // Compression is on unless the caller passes false, while crop is off by default.
        compress = intent.getBooleanExtra("compress", true);
        compressWidth = intent.getIntExtra("compresswidth", (int)(ScreenInfo.getInstance().screenWidth * 1.5));
        compressHeight = intent.getIntExtra("compressheight", (int)(ScreenInfo.getInstance().screenHeight * 1.5));
        compressFileSize = intent.getIntExtra("compressfilesize", compressFileSize);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String uristr = savedInstanceState.getString("uricrop");
        if(!TextUtils.isEmpty(uristr)) cropUri = Uri.parse(uristr);
        uristr = savedInstanceState.getString("uricamera");
        if(!TextUtils.isEmpty(uristr)) cameraUri = Uri.parse(uristr);
        crop = savedInstanceState.getBoolean("crop",crop);
        cropWidth = savedInstanceState.getInt("cropwidth",cropWidth);
        cropHeight = savedInstanceState.getInt("cropheight",cropHeight);
        aspectX = savedInstanceState.getInt("aspectx",aspectX);
        aspectY = savedInstanceState.getInt("aspecty",aspectY);

        compress = savedInstanceState.getBoolean("compress",compress);
        compressWidth = savedInstanceState.getInt("compresswidth",compressWidth);
        compressHeight = savedInstanceState.getInt("compressheight",compressHeight);
        compressFileSize = savedInstanceState.getInt("compressfilesize",compressFileSize);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(cropUri != null) outState.putString("uricrop", cropUri.toString());
        if(cameraUri != null) outState.putString("uricamera", cameraUri.toString());
        outState.putBoolean("crop", crop);
        outState.putInt("cropwidth", cropWidth);
        outState.putInt("cropheight", cropHeight);
        outState.putInt("aspectx", aspectX);
        outState.putInt("aspecty", aspectY);

        outState.putBoolean("compress", compress);
        outState.putInt("compresswidth", compressWidth);
        outState.putInt("compressheight", compressHeight);
        outState.putInt("compressfilesize", compressFileSize);
    }

    /**
     * Any touch that reaches the activity instead of a button cancels with RESULT_CANCELED and
     * closes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
