/*
 * Checks restarting from the pause menu in mid-round, and then again from the List that ends the
 * round. Each time, the plane, score, background layers and defence must start over.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import applicationPackage.EnviromentGenerator;

import com.jarbull.jbf.JBManager;

import domainPackage.UserPlane;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class RestartTest {

	@Test
	public void restartStartsANewRoundInPlayAndAfterGameOver() {
		HeadlessPhone.play();
		UserPlane plane = UserPlane.getInstance();
		// The round must first get well under way, with the score past 40 and the plane below y
		// 50, so the checks after the restart can tell a reset from the old round.
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() > 40 && plane.getLocation().getY() > 50);
		HeadlessPhone.key(-7);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof List);
		HeadlessPhone.choose(1);
		// A new round puts the plane back near the top (y under 20) and the score back under 20.
		HeadlessPhone.waitFor(() -> plane.getLocation().getY() < 20);
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() < 20);
		// Only one background layer may remain, still near its start (x above -50), so layers
		// built up before must be dropped.
		assertEquals(1, EnviromentGenerator.getInstance().managerBackGround.getSize());
		assertTrue(EnviromentGenerator.getInstance().managerBackGround.getLayerAt(0).getX() > -50);

		JBManager.getInstance().gameSettings.putAndSave("score:mytop", "1000000");
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof List);
		// The stored top score must still be there once the round has ended.
		assertEquals("1000000", JBManager.getInstance().gameSettings.get("score:mytop"));
		HeadlessPhone.choose(1);
		// A score above 0 shows the new round is ticking, and below 20 that it began fresh.
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() > 0 && HeadlessPhone.score() < 20);
		assertEquals(100, plane.getDefence());
		assertTrue(plane.getUnitSprite().isVisible());
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() > 40);
	}
}
