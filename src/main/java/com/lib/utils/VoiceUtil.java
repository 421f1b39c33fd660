package com.lib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/***********************************

 提示声音

 quailty:
 The sample-rate converter quality. Higher quality speakers
 need higher quality. Allowed values are 0 (lowest)
 to 10 (highest), though we use 0,4,6,8,10 internally.

 *********************************/
public class VoiceUtil {


    private static SoundPool soundPool;

    //播放声音文件
    public static void playVoice(Context c,int resId) {

        // The pool is created lazily and reused for every later call.
        if (soundPool == null){

            initSoundPool();

        }
        // Each call loads the resource again and gets a new sound ID.
        final int soundId = soundPool.load(c, resId, 1);
        // The load completes later; a sound played before that is silently dropped.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // This plays at full left and right volume, with priority 0 and loop 0, so it plays once.
                if (sampleId == soundId && status == 0)
                    pool.play(soundId, 1, 1, 0, 0, 0);
            }
        });
    }

    private static void initSoundPool() {

        // With one stream, a new sound takes the place of the one playing.
        int maxStreams = 1;
        int streamType = AudioManager.STREAM_NOTIFICATION;
        int srcQuality =0;
        soundPool = new SoundPool(maxStreams,streamType,srcQuality);
    }
}
