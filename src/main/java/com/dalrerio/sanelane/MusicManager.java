package com.dalrerio.sanelane;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Plays the looping menu and game music and the button sound, and keeps quiet while
 * Home.isMuteMode is set.
 */
public class MusicManager
{
	private static MusicManager instance;

	final MediaPlayer menuMusic;
	final MediaPlayer gameMusic;
	/** The track of the current screen. */
	MediaPlayer currentMusic;
	private final SoundPool sounds = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	private final int buttonSound;

	private MusicManager(Context context)
	{
		menuMusic = createMusic(context, R.raw.bomb_menu);
		gameMusic = createMusic(context, R.raw.bomb_power);
		buttonSound = sounds.load(context, R.raw.bomb_scare, 1);
	}

	public static synchronized MusicManager getInstance()
	{
		if (instance == null)
		{
			instance = new MusicManager(AppObjects.getInstance().getSanelaneActivity().getApplicationContext());
		}
		return instance;
	}

	/**
	 * Releases the players; the next getInstance makes new ones.
	 */
	public static synchronized void cleanup()
	{
		if (instance != null)
		{
			for (MediaPlayer music : new MediaPlayer[] {instance.menuMusic, instance.gameMusic})
			{
				if (music != null)
				{
					music.release();
				}
			}
			instance.sounds.release();
			instance = null;
		}
	}

	/** MediaPlayer.create gives null when no player can be made; that track then stays silent. */
	private static MediaPlayer createMusic(Context context, int resource)
	{
		MediaPlayer music = MediaPlayer.create(context, resource);
		if (music != null)
		{
			music.setLooping(true);
		}
		return music;
	}

	public void playButtonsSound()
	{
		if (!Home.isMuteMode)
		{
			sounds.play(buttonSound, 1f, 1f, 0, 0, 1f);
		}
	}

	public void startMenuMusic()
	{
		switchMusic(menuMusic);
	}

	public void startGameMainMusic()
	{
		switchMusic(gameMusic);
	}

	private void switchMusic(MediaPlayer music)
	{
		if (currentMusic != null && currentMusic != music)
		{
			pauseMusicAndSounds();
			currentMusic.seekTo(0);
		}
		currentMusic = music;
		resumeMusicAndSounds();
	}

	public void pauseMusicAndSounds()
	{
		if (currentMusic != null && currentMusic.isPlaying())
		{
			currentMusic.pause();
		}
	}

	public void resumeMusicAndSounds()
	{
		if (!Home.isMuteMode && currentMusic != null && !currentMusic.isPlaying())
		{
			currentMusic.start();
		}
	}

	/**
	 * Applies Home.isMuteMode at once.
	 */
	public void setSoundsStatus()
	{
		if (Home.isMuteMode)
		{
			pauseMusicAndSounds();
		}
		else
		{
			resumeMusicAndSounds();
		}
	}
}
