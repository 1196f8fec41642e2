package com.galrotec.vbook.activity;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;

import java.io.File;

import unnamed.VideoPlaybackLoopListener;
import unnamed.VideoRecordClickListener;
import unnamed.VideoRecordHandler;
import unnamed.VideoRecorderBackListener;
import unnamed.VideoRecorderCancelListener;
import unnamed.VideoRecorderCloseListener;
import unnamed.VideoRecorderConfirmListener;
import unnamed.VideoRecorderResetListener;
import unnamed.VideoRecorderStartListener;

/**
 * Records a clip of up to 29 s from the camera preview, plays it back in a loop and returns the
 * file's Uri on confirm.
 */
public class VideoRecorderActivity extends BaseActivity implements SurfaceHolder.Callback {
    @ViewInject
    private SurfaceView surfaceview;
    @ViewInject
    private ProgressBar pbtime;
    @ViewInject
    private View tvrecordtip;
    @ViewInject
    private View btnrecord;
    @ViewInject
    private View btnswitch;
    @ViewInject
    private View btnok;
    @ViewInject
    private View btnretry;
    @ViewInject
    private View btnback;
    @ViewInject
    private View btncancel;
    @ViewInject
    private View imgback;

    private final Handler mHandler = new VideoRecordHandler(this);
    private Camera camera;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private int cameraId;
    private long recordStartTime;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videorecorder);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        surfaceview.getHolder().addCallback(this);
        btnrecord.setOnClickListener(new VideoRecordClickListener(this));
        btnswitch.setOnClickListener(new VideoRecorderStartListener(this));
        btnok.setOnClickListener(new VideoRecorderConfirmListener(this));
        btnretry.setOnClickListener(new VideoRecorderResetListener(this));
        btnback.setOnClickListener(new VideoRecorderBackListener(this));
        btncancel.setOnClickListener(new VideoRecorderCancelListener(this));
        imgback.setOnClickListener(new VideoRecorderCloseListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        pbtime.setMax(29000);
        resetControls(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player == null) {
            restartPreview(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recorder != null) {
            triggerRecordingEnd(this);
        }
        releasePlayer(this);
        releaseCamera();
    }

    /** Starts recording if idle, else ends it. */
    public static void toggleRecording(VideoRecorderActivity a) {
        a.mHandler.sendEmptyMessage(a.recorder == null ? 1 : 2);
    }

    public static void beginRecording(VideoRecorderActivity a) {
        if (a.camera == null || a.recorder != null) {
            return;
        }
        a.videoPath = new File(a.getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getPath();
        try {
            a.camera.unlock();
            a.recorder = new MediaRecorder();
            a.recorder.setCamera(a.camera);
            a.recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            a.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            a.recorder.setProfile(CamcorderProfile.get(a.cameraId, CamcorderProfile.QUALITY_LOW));
            a.recorder.setOutputFile(a.videoPath);
            a.recorder.setMaxDuration(29000);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(a.cameraId, info);
            a.recorder.setOrientationHint(info.orientation);
            a.recorder.setPreviewDisplay(a.surfaceview.getHolder().getSurface());
            a.recorder.prepare();
            a.recorder.start();
        } catch (Exception e) {
            a.releaseRecorder();
            deleteVideoFile(a);
            restartPreview(a);
            return;
        }
        a.recordStartTime = SystemClock.elapsedRealtime();
        a.btnswitch.setVisibility(View.GONE);
        a.tvrecordtip.setVisibility(View.GONE);
        a.mHandler.sendEmptyMessage(0);
    }

    /** Stops recording, then loops the clip on the preview surface. */
    public static void triggerRecordingEnd(VideoRecorderActivity a) {
        a.mHandler.removeMessages(0);
        if (a.recorder == null) {
            return;
        }
        try {
            a.recorder.stop();
        } catch (RuntimeException e) {
            deleteVideoFile(a);
        }
        a.releaseRecorder();
        a.releaseCamera();
        a.btnrecord.setVisibility(View.GONE);
        a.btnretry.setVisibility(View.VISIBLE);
        if (a.videoPath == null) {
            return;
        }
        a.btnok.setVisibility(View.VISIBLE);
        try {
            a.player = new MediaPlayer();
            a.player.setDisplay(a.surfaceview.getHolder());
            a.player.setDataSource(a.videoPath);
            a.player.setOnCompletionListener(new VideoPlaybackLoopListener(a));
            a.player.prepare();
            a.player.start();
        } catch (Exception e) {
            releasePlayer(a);
        }
    }

    /** Shows the elapsed time; at 29 s the recording ends. */
    public static void animateProgress(VideoRecorderActivity a, int elapsed) {
        a.mHandler.obtainMessage(3, elapsed, 0).sendToTarget();
        if (elapsed >= 29000) {
            a.mHandler.sendEmptyMessage(2);
        }
    }

    public static void restartPreview(VideoRecorderActivity a) {
        a.releaseCamera();
        try {
            a.camera = Camera.open(a.cameraId);
            a.camera.setDisplayOrientation(90);
            a.camera.setPreviewDisplay(a.surfaceview.getHolder());
            a.camera.startPreview();
        } catch (Exception e) {
            a.releaseCamera();
        }
    }

    public static void resetControls(VideoRecorderActivity a) {
        a.pbtime.setProgress(0);
        a.btnrecord.setVisibility(View.VISIBLE);
        a.btnswitch.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
        a.tvrecordtip.setVisibility(View.VISIBLE);
        a.btnok.setVisibility(View.GONE);
        a.btnretry.setVisibility(View.GONE);
    }

    public static void switchCamera(VideoRecorderActivity a) {
        if (a.recorder == null && Camera.getNumberOfCameras() > 1) {
            a.cameraId = (a.cameraId + 1) % Camera.getNumberOfCameras();
            restartPreview(a);
        }
    }

    public static void deleteVideoFile(VideoRecorderActivity a) {
        if (a.videoPath != null) {
            new File(a.videoPath).delete();
            a.videoPath = null;
        }
    }

    public static void releasePlayer(VideoRecorderActivity a) {
        if (a.player != null) {
            a.player.release();
            a.player = null;
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static MediaPlayer getMediaPlayer(VideoRecorderActivity a) {
        return a.player;
    }

    public static long getRecordStartTime(VideoRecorderActivity a) {
        return a.recordStartTime;
    }

    public static Handler getHandler(VideoRecorderActivity a) {
        return a.mHandler;
    }

    public static ProgressBar getProgressBar(VideoRecorderActivity a) {
        return a.pbtime;
    }

    public static String getVideoPath(VideoRecorderActivity a) {
        return a.videoPath;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
