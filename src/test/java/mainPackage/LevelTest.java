/*
 * Plays a round for half a second and checks the parallax: the ground board moves farthest, then
 * the second magic board, then the castle, then the sky.
 */
package mainPackage;

import static org.junit.Assert.assertTrue;

import applicationPackage.EnviromentGenerator;

import javax.microedition.lcdui.game.LayerManager;

import org.junit.Test;

public class LevelTest {

	private static int x(LayerManager manager) {
		return manager.getLayerAt(0).getX();
	}

	@Test
	public void theGroundScrollsFasterThanTheBoardsBehindIt() {
		HeadlessPhone.play();
		EnviromentGenerator level = EnviromentGenerator.getInstance();
		int ground = x(level.managerBackGround);
		int magic = x(level.managerMagic2Board);
		int castle = x(level.managerCastleBoard);
		int sky = x(level.managerSkyGround);
		HeadlessPhone.sleep(500);
		assertTrue(ground - x(level.managerBackGround) > magic - x(level.managerMagic2Board));
		assertTrue(magic - x(level.managerMagic2Board) > castle - x(level.managerCastleBoard));
		assertTrue(castle - x(level.managerCastleBoard) > sky - x(level.managerSkyGround));
		// Without this, a sky that stood still would still pass the three comparisons.
		assertTrue(sky > x(level.managerSkyGround));
	}
}
