/*
 * Checks pausing during play: the right soft key (-7) opens a List menu, and the score stays
 * frozen while it is up. Choice 0 returns to the game canvas, where the score climbs again. A host
 * pauseApp call sets HarryPotter.pauseApp and brings the List back.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

	@Test
	public void theRightSoftKeyOrTheHostPausesPlayUntilResume() {
		HeadlessPhone.play();
		HeadlessPhone.key(-7);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof List);
		HeadlessPhone.sleep(100);
		// The score is read after a short settle and again 300 ms later; the two readings must
		// match.
		int score = HeadlessPhone.score();
		HeadlessPhone.sleep(300);
		assertEquals(score, HeadlessPhone.score());
		HeadlessPhone.choose(0);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() == HarryPotter.gameCanvas);
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() > score);
		MIDletBridge.getMIDletAccess(HarryPotterCanvas.mainMidlet).pauseApp();
		assertTrue(HarryPotter.pauseApp);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof List);
	}
}
