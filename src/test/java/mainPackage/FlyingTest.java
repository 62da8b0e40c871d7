/*
 * Plays a round and steers the plane with a held key and with a touch. It checks, in real time,
 * the plane's height, its frame sequence, its trail and the score.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import applicationPackage.Constants;

import domainPackage.UserPlane;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class FlyingTest {

	private static double y() {
		return UserPlane.getInstance().getLocation().getY();
	}

	//the plane keeps above the obstacles of the first pattern, which come in lower
	@Test
	public void fireOrATouchLiftsThePlaneWithinTheScreenAndLettingGoLetsItFall() {
		HeadlessPhone.play();
		HeadlessPhone.waitFor(() -> y() > 20);
		HeadlessPhone.display().keyPressed(-5);
		HeadlessPhone.waitFor(() -> y() <= 0);
		HeadlessPhone.sleep(300);
		// Held at the top, the plane may overshoot the edge by at most 6 pixels after 300 ms more.
		assertTrue(y() >= -6);
		assertEquals(Constants.planeUpMoveSequence.length, UserPlane.getInstance().getUnitSprite().getFrameSequenceLength());
		HeadlessPhone.display().keyReleased(-5);
		HeadlessPhone.waitFor(() -> y() > 20);
		assertEquals(Constants.planeDownMoveSequence.length, UserPlane.getInstance().getUnitSprite().getFrameSequenceLength());
		HeadlessPhone.display().pointerPressed(100, 100);
		double touched = y();
		// A touch lifts the plane as the key does: more than 10 pixels above where it was when
		// touched.
		HeadlessPhone.waitFor(() -> y() < touched - 10);
		HeadlessPhone.display().pointerReleased(100, 100);
		//the trail follows the plane
		Sprite trail = (Sprite) UserPlane.getInstance().smokeFrames1.elementAt(1);
		assertTrue(Math.abs(trail.getY() - y()) < 30 && trail.getX() < UserPlane.getInstance().getUnitSprite().getX());
		int score = HeadlessPhone.score();
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() > score);
		// Only the first raised score is checked to be a multiple of 4.
		assertEquals(0, HeadlessPhone.score() % 4);
	}
}
