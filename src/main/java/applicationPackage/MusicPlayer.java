package applicationPackage;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/*
 * MusicPlayer is a class that controls the music of the game by using the music controls provided
 * by Java ME. The MusicPlayer has a playMusic method and a stopMusic method that are called to start and stop the music.
 */

public class MusicPlayer {
	private Player player;
	/**
	 * opened is only a flag: open and close never touch the player, and isPlaying reports this
	 * flag rather than actual playback.
	 */
	private boolean opened = false;
	private int volume=100;
	private static final MusicPlayer instance = new MusicPlayer();
	private MusicPlayer() {
	}

	/**
	 * Singleton method for getting the only instance of the music player.
	 * 
	 * @return An instance of the MusicPlayer.
	 */
	
	public static MusicPlayer getInstance() {
		return instance;
	}

	/**
	 * Method that opens the music.
	 */
	
	public void open() 
	{
		opened = true;
	}

	/**
	 * Method that closes the music.
	 */
	
	public void close() 
	{
		opened = false;
	}

	/**
	 * Method that sets the volume of the music player.
	 * 
	 * @param volume
	 *            The new volume of the music player.
	 */
	
	public void setVolume(int volume) 
	{
		// The value is clamped to the 0 to 100 range that VolumeControl accepts, so 150 becomes
		// 100 and -5 becomes 0. It takes effect on the next playMusic.
		if (volume < 0) 
		{
			this.volume = 0;
		}else if (volume > 100) 
		{
			this.volume = 100;
		}else 
			{
			this.volume = volume;
			}
	}

	/**
	 * Method that plays the game's MIDI music in a loop.
	 */
	
	public void playMusic() 
	{
		if (opened) 
		{
			try 
			{
				// Each call creates a new Player and replaces the stored one, so stopMusic closes
				// only the latest.
				player = Manager.createPlayer(getClass().getResourceAsStream("/res/magic-carpet.mid"),
						"audio/midi");
				player.prefetch();

				// set up volume control
				VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
				
				vc.setLevel(volume);

				// set music loop count
				player.setLoopCount(-1);
				// With a loop count of -1, the track repeats until the player is closed.
				player.start();

			}  catch (IOException e) 
			   {
				e.printStackTrace();
				}catch (MediaException e) 
					{
					e.printStackTrace();
					}
		}
	}

	/**
	 * Method that returns the current state of the music player.
	 * 
	 * @return True if the music player is open, false otherwise.
	 */
	public boolean isPlaying() 
	{
		return opened;
	}

	/**
	 * Method that stops the music.
	 */
	
	public void stopMusic() 
	{
		// After close() has run this does nothing, and the player keeps playing.
		if (player != null && opened) 	
			player.close();
	}
}
