/*
 * Plays a round without steering, so the plane falls into the ground. It checks the explosion, the
 * pause menu that comes in front and what the game settings hold afterwards.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import applicationPackage.CollisionHandler;

import com.jarbull.jbf.JBAction;
import com.jarbull.jbf.JBManager;
import com.jarbull.jbf.JBSettings;

import domainPackage.UserPlane;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class GameOverTest {

	@Test
	public void fallingIntoTheGroundExplodesThePlaneEndsTheRoundAndSavesTheScores() {
		HeadlessPhone.play();
		JBSettings settings = JBManager.getInstance().gameSettings;
		// Planted values: a low top score that the round's score replaces, and last-level and
		// last-score entries that game over removes.
		settings.putAndSave("score:mytop", "4");
		settings.putAndSave("lastLevel", "2");
		settings.putAndSave("lastScore", "40");
		UserPlane plane = UserPlane.getInstance();
		HeadlessPhone.waitFor(() -> plane.getDefence() <= 0);
		assertFalse(plane.getUnitSprite().isVisible());
		assertTrue(CollisionHandler.getExplosionUserSprite().isVisible());
		// isUserDead still reads false at this point, while the explosion shows.
		assertFalse(CollisionHandler.getInstance().isUserDead());
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof List);
		assertTrue(HarryPotter.pauseApp);
		assertEquals(Integer.toString(HeadlessPhone.score()), settings.get("score:mylast"));
		assertEquals(settings.get("score:mylast"), settings.get("score:mytop"));
		assertNull(settings.get("lastLevel"));
		assertNull(settings.get("lastScore"));
		assertEquals("TOP:T0", ((JBAction) JBManager.getInstance().actions.lastElement()).command);
	}
}
