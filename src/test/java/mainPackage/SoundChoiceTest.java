/*
 * Drives the sound question shown after launch: key -5 leaves SoundCheckScreen up, while key -6
 * starts the music at volume 100 and moves on to LevelCompleteCanvas. The second test checks how
 * the menu's M2-volume setting turns into MusicPlayer's volume.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import applicationPackage.MusicPlayer;

import com.jarbull.jbf.JBManager;

import javax.sound.midi.MidiSystem;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundChoiceTest {

	@BeforeClass
	public static void start() {
		HeadlessPhone.start();
	}

	@Test
	public void theLeftSoftKeyTurnsTheMusicOnAndOtherKeysDoNothing() throws Exception {
		HeadlessPhone.key(-5);
		HeadlessPhone.sleep(200);
		assertTrue(HeadlessPhone.current() instanceof SoundCheckScreen);
		HeadlessPhone.key(-6);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof LevelCompleteCanvas);
		assertTrue(MusicPlayer.getInstance().isPlaying());
		assertEquals(100, HeadlessPhone.field(MusicPlayer.getInstance(), "volume"));
		// The bundled MIDI resource must also parse to a sequence with ticks.
		assertTrue(MidiSystem.getSequence(getClass().getResourceAsStream("/res/magic-carpet.mid")).getTickLength() > 0);
	}

	@Test
	public void theVolumeFollowsTheMenuSetting() {
		String[] settings = { "LOW", "MEDIUM", "HIGH", "OTHER" };
		// LOW gives 33, MEDIUM 66 and HIGH 100, and a value outside those, such as OTHER, also
		// gives 100.
		int[] volumes = { 33, 66, 100, 100 };
		for (int i = 0; i < settings.length; i++) {
			// Zeroing first makes each check show the value stopPlayerMovement set, not one left
			// from the last pass.
			MusicPlayer.getInstance().setVolume(0);
			JBManager.getInstance().menuSettings.putAndSave("M2-volume", settings[i]);
			new HarryPotterProcessor().stopPlayerMovement();
			assertEquals(volumes[i], HeadlessPhone.field(MusicPlayer.getInstance(), "volume"));
		}
	}
}
