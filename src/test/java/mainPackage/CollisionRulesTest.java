/*
 * Checks the collision rules against one plane, one ground board and hand-placed obstacles, with
 * no game loop running. Each test resets the shared singletons to a plane in the air, calls
 * collideCheck once and reads back the plane's defence, its visibility and the explosion sprite.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import applicationPackage.CollisionHandler;
import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;

import domainPackage.Location;
import domainPackage.Obstacle;
import domainPackage.ObstacleList;
import domainPackage.UserPlane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CollisionRulesTest {

	private final UserPlane plane = UserPlane.getInstance();

	private final CollisionHandler collisions = CollisionHandler.getInstance();

	private final EnviromentGenerator level = EnviromentGenerator.getInstance();

	@BeforeClass
	public static void device() {
		// Loads the images that Obstacle and the UserPlane constructor read; the plane is only
		// built later, when JUnit creates each test instance.
		HeadlessPhone.setUp();
		GameController.getInstance().createConstantDomainImages();
	}

	/**
	 * The singletons keep their state between tests, so a plane hidden with no defence by an
	 * earlier test is made visible at 100 again by setDefense.
	 */
	@Before
	public void planeInTheAir() {
		collisions.setUserDead(false);
		plane.setDefense(100);
		plane.setLocation(new Location(30, 100, 30, 20), plane.getUnitSprite());
		level.createBackGroundManagers();
		level.managerBackGround.append(level.createBackGroundBoard(level.createBackGroundMap1(0, 1)));
		GameController.getInstance().obstacleList = new ObstacleList();
	}

	private void obstacleAt(int x, int y) {
		Obstacle obstacle = new Obstacle(3);
		obstacle.setLocation(new Location(x, y, 15, 15), obstacle.getUnitSprite());
		GameController.getInstance().obstacleList.addEnemyPlane(obstacle);
	}

	@Test
	public void aPlaneClearOfObstaclesAndGroundFliesOn() {
		// The plane spans x 30 to 60 and y 100 to 120; these two sit to its right and just below
		// it, so neither overlaps it.
		obstacleAt(100, 100);
		obstacleAt(30, 125);
		collisions.collideCheck();
		assertEquals(100, plane.getDefence());
		assertTrue(plane.getUnitSprite().isVisible());
	}

	@Test
	public void touchingAnObstacleTakesTheDefenceHidesThePlaneAndExplodesItWhereItWas() {
		// Overlaps the plane over x 50 to 60 and y 110 to 120.
		obstacleAt(50, 110);
		collisions.collideCheck();
		assertEquals(0, plane.getDefence());
		assertFalse(plane.getUnitSprite().isVisible());
		assertEquals(30, CollisionHandler.getExplosionUserSprite().getX());
		assertEquals(100, CollisionHandler.getExplosionUserSprite().getY());
	}

	@Test
	public void touchingTheGroundTakesTheDefenceAndHidesThePlane() {
		plane.setLocation(new Location(30, 300, 30, 20), plane.getUnitSprite());
		collisions.collideCheck();
		assertEquals(0, plane.getDefence());
		assertFalse(plane.getUnitSprite().isVisible());
	}
}
