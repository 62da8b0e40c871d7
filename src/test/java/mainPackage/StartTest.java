/*
 * Checks that launching builds the game controller's obstacles, keeps the score ticking and first
 * asks about sound.
 */
package mainPackage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import applicationPackage.GameController;

import org.junit.Test;

public class StartTest {

	@Test
	public void theLauncherStartsTheCanvasAndItsProcessorAndAsksForSounds() {
		HeadlessPhone.start();
		assertNotNull(GameController.getInstance().obstacle15);
		int score = HeadlessPhone.score();
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() > score);
		assertTrue(HeadlessPhone.current() instanceof SoundCheckScreen);
	}
}
