package com.teldaza.app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.teldaza.app.db.PropertyUtil;

import java.io.IOException;

/**
 * Plays one bundled clip per event type and can also vibrate; the stored sound and vibration
 * settings each switch their part on or off.
 */
public class SoundUtil {
	private MediaPlayer mMediaPlayer;
	private android.content.Context context;
	private Vibrator mVibrator;

	public SoundUtil(android.content.Context context) {
		this.context = context;
	}

	/**
	 * 开始播放音效
	 * 
	 * @param type
	 *            1 上班、2下班、3超级急、4急件、5普通件 6强单抢单成功
	 */
	public void start(int type) {
		// A call that arrives while a clip is still playing is ignored entirely, so it neither
		// restarts the sound nor vibrates.
		if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
			try {
				if (PropertyUtil.getIssound()) {
					AssetFileDescriptor afd = null;
					switch (type) {
					case 1:
						afd = context.getAssets().openFd("shangban.mp3");
						break;
					case 2:
						afd = context.getAssets().openFd("xiaban.mp3");
						break;
					case 3:
						afd = context.getAssets().openFd("chaoji.mp3");
						break;
					case 4:
						afd = context.getAssets().openFd("jijin.mp3");
						break;
					case 5:
						afd = context.getAssets().openFd("putong.mp3");
						break;
					case 6:
						afd = context.getAssets().openFd("qiangdancg.mp3");
						break;
					default:
						break;
					}

					// A player whose clip has ended is released before its replacement is made.
					if (mMediaPlayer != null) {
						mMediaPlayer.release();
					}
					mMediaPlayer = new MediaPlayer();
					mMediaPlayer.reset();
					/**
					 * java.io.FileDescriptor fd, long offset, long length
					 */
					mMediaPlayer.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					// The player keeps its own copy of the descriptor.
					afd.close();
					mMediaPlayer.setLooping(false);
					mMediaPlayer.prepare();
					mMediaPlayer.start();
				}
				if (PropertyUtil.getIsshock()) {
					mVibrator = (android.os.Vibrator) context
							.getSystemService(android.content.Context.VIBRATOR_SERVICE);
					// Waits 1200 ms, vibrates 1200 ms, then two zero-length steps; a repeat index
					// of -1 plays the pattern once.
					long[] pattern = { 1200, 1200, 0, 0 };
					mVibrator.vibrate(pattern, -1);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

		public void stop() {
		// The player is stopped if it is playing, then released and the field cleared, so the
		// next start() builds a new one.
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mVibrator != null) {
			mVibrator.cancel();
		}
	}
}
