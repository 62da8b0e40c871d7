/*
 * Plays a round until the first obstacle appears and checks that it comes in near the right edge
 * in lane 5, that its sprite is the first layer of the obstacle manager, and that the sprite
 * follows its location as it moves left.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;

import domainPackage.Obstacle;

import org.junit.Test;

public class ObstacleTest {

	@Test
	public void theFirstPatternsObstaclesComeInAtTheRightInTheirLaneAndMoveLeft() {
		HeadlessPhone.play();
		GameController controller = GameController.getInstance();
		HeadlessPhone.waitFor(() -> controller.obstacleList.getNoItems() > 0);
		Obstacle obstacle = controller.obstacleList.retrieveEnemyPlane(0);
		double x = obstacle.getLocation().getX();
		assertTrue(x > 200);
		assertEquals(EnviromentGenerator.getInstance().getTileY(5), (int) obstacle.getLocation().getY());
		assertEquals(obstacle.getUnitSprite(), controller.managerObstacle.getLayerAt(0));
		HeadlessPhone.waitFor(() -> obstacle.getLocation().getX() < x - 20);
		assertEquals((int) obstacle.getLocation().getX(), obstacle.getUnitSprite().getX());
	}
}
