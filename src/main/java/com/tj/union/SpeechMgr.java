/*
 * Records microphone audio to one fixed file under the app's external-storage data folder and
 * plays audio files back. Both kinds of event are reported to Unity with UnitySendMessage on
 * Config.UNITY_NAME. The class holds a single MediaRecorder and a single MediaPlayer. StartRecord
 * builds a fresh recorder each time. StopRecord releases the recorder and sets it to null, so
 * every recording needs its own StartRecord. PlayVoice reuses the one player by resetting it
 * before each file.
 */
package com.tj.union;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;

public class SpeechMgr {

    private Context mContext;
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;
    private String mAudioPath;
    /**
     * Maximum recording length in seconds. It is turned into milliseconds for setMaxDuration, so
     * 10 becomes 10000.
     */
    private int maxDuration = 10;

    public SpeechMgr(Context context) {
        mContext = context;
        initMediaRecorder();
        initMediaplayer();
        // Only the path is built here. Its parent folder is created later, in StartRecord, when it
        // is missing.
        mAudioPath = Environment.getExternalStorageDirectory() +
                "/Android/data/" + context.getPackageName() +
                "/voice/" + "wavaudio.arm";
    }

    public String audioPath() {
        return mAudioPath;
    }

    /**
     * Any previous player is stopped and released before it is replaced, so repeated calls do not
     * leave native players behind.
     */
    public void initMediaplayer() {
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
    }

    public void initMediaRecorder() {
        if (null != mMediaRecorder) {
            // MediaRecorder.stop throws a RuntimeException when recording never started or
            // captured no data. The catch branch still resets and releases the recorder, so the
            // old instance is always dropped.
            try {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (RuntimeException e) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
        mMediaRecorder = new MediaRecorder();
    }

    /**
     * The previous recording file is deleted so each take starts from an empty file at the same
     * path.
     */
    public void StartRecord() {
        File file = new File(mAudioPath);
        File outFileDir = file.getParentFile();
        if (!outFileDir.exists())
            outFileDir.mkdirs();

        if (file.exists()) {
            file.delete();
        }
        initMediaRecorder();
        try {
            // MediaRecorder requires this order: the audio source before the output format, the
            // format before the encoder, and all of it plus the output file before prepare and
            // start. Breaking the order throws IllegalStateException, which the handler below
            // turns into a Unity error message.
            mMediaRecorder.setAudioChannels(1);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            mMediaRecorder.setAudioEncodingBitRate(16);
            mMediaRecorder.setAudioSamplingRate(16000);
            mMediaRecorder.setMaxDuration(maxDuration * 1000);
            mMediaRecorder.setOutputFile(mAudioPath);
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "VoiceInputError",
                            String.format("code:%d, extra:%d", what, extra));
                }
            });
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Only the max-duration notice is forwarded. When the recorder stops itself at
                    // maxDuration (10 s), Unity receives VoiceInputEnd with an empty payload.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "VoiceInputEnd", "");
                    }
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            // Setup and start failures reach Unity as VoiceInputError carrying the exception
            // message.
            UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "VoiceInputError", e.getMessage());
        } catch (IOException e) {
            UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "VoiceInputError", e.getMessage());
        }
    }

    /**
     * Because the field is nulled afterwards, a second call finds null and does nothing.
     */
    public void StopRecord() {
        if (null != mMediaRecorder) {
            try {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (RuntimeException e) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    public void PlayVoice(String path) {
        try {
            // reset returns the player to the idle state from whatever state it was in, which
            // setDataSource needs before a new file can be loaded.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();

            mMediaPlayer.setVolume(100, 100);

            mMediaPlayer.start();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPlayVoiceFinish",
                            "success");
                }
            });
        } catch (IOException e) {
            // Only an IOException from loading or preparing the file becomes an "error" message.
            // Other exceptions reach the caller.
            UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPlayVoiceFinish", "error");
        }
    }

    /**
     * Stops only while playing. A stopped player must be reset before reuse, which PlayVoice does
     * first.
     */
    public void StopVoice() {
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying())
                mMediaPlayer.stop();
        }
    }
}
