/*
 * Ticks the level by hand through LevelCreator.generateLevel and GameController.actEnemyLifeCycle.
 * It checks ground scrolling, the order of patterns and difficulties, when grid columns come in,
 * and where obstacles appear and are removed. At 5 pixels a tick, a 240-pixel screen passes in 48
 * ticks and a 480-pixel board in 96.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;
import applicationPackage.LevelCreator;

import domainPackage.Obstacle;
import domainPackage.ObstacleList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelRulesTest {

	private final EnviromentGenerator level = EnviromentGenerator.getInstance();

	private final GameController controller = GameController.getInstance();

	private final LevelCreator creator = new LevelCreator();

	@BeforeClass
	public static void device() {
		HeadlessPhone.setUp();
		GameController.getInstance().createConstantDomainImages();
	}

	//the boards of a new round, as HarryPotterCanvas.createLayers makes them
	@Before
	public void newRound() {
		// The generator is a singleton, so the pattern, difficulty and board index left by an
		// earlier test are reset here.
		level.patternNumber = 1;
		level.difficultyLevel = 1;
		level.backGroundLayerIndex = 0;
		level.createBackGroundManagers();
		level.managerBackGround.append(level.createBackGroundBoard(level.createBackGroundMap1(0, 1)));
		level.managerSkyGround.append(level.createSkyBoard());
		controller.obstacleList = new ObstacleList();
	}

	//a tick of the processor: the level, then the obstacles
	private void tick(int times) {
		for (int i = 0; i < times; i++) {
			creator.generateLevel();
			controller.actEnemyLifeCycle();
		}
	}

	@Test
	public void nothingScrollsAndNoObstacleComesWhileTheBoardsHaveNoLayers() {
		level.createBackGroundManagers();
		tick(200);
		assertEquals(1, level.patternNumber);
		assertEquals(0, controller.obstacleList.getNoItems());
	}

	@Test
	public void theGroundBoardPassesItsTwoScreensThenTheNextPatternComes() {
		// After 47 ticks the board is at x -235, and 235 / 240 + 1 gives screen 1. The 48th tick
		// reaches -240, which is screen 2, and the next board is joined at -240 + 480 = 240.
		tick(47);
		assertEquals(1, level.currentScreen);
		assertEquals(1, level.managerBackGround.getSize());
		tick(1);
		assertEquals(2, level.currentScreen);
		assertEquals(2, level.managerBackGround.getSize());
		assertEquals(240, level.managerBackGround.getLayerAt(1).getX());
		// At tick 96 the first board reaches -480 and is removed; the joined board has moved 48
		// times, from 240 to 0.
		tick(48);
		assertEquals(1, level.currentScreen);
		assertEquals(2, level.patternNumber);
		assertEquals(1, level.managerBackGround.getSize());
		assertEquals(0, level.managerBackGround.getLayerAt(0).getX());
		assertTrue(level.managerSkyGround.getLayerAt(0).getX() > -240);
	}

	@Test
	public void difficultyTwoComesAfterTheThirteenPatternsOfDifficultyOneAndKeepsItsFourteen() {
		// After 12 boards the pattern is 13. The next one is 13 % 13 + 1 = 1, which raises the
		// difficulty, and 14 more boards at difficulty 2 wrap through 14 % 14 + 1 back to 1.
		tick(96 * 12);
		assertEquals(13, level.patternNumber);
		assertEquals(1, level.difficultyLevel);
		tick(96);
		assertEquals(1, level.patternNumber);
		assertEquals(2, level.difficultyLevel);
		tick(96 * 14);
		assertEquals(1, level.patternNumber);
		assertEquals(2, level.difficultyLevel);
	}

	@Test
	public void eachGridColumnOfAScreenComesInOnce() {
		// From x -240 the offset in calculateTile starts at 0 and grows by 5 a tick. Only offsets
		// 0, 15, 30 and so on leave a remainder under 5, so one of the 16 columns comes in every
		// third tick.
		tick(48);
		for (int tick = 0; tick < 48; tick++) {
			int columns = 0;
			for (int column = 0; column < 16; column++) {
				columns += level.calculateTile(column) ? 1 : 0;
			}
			assertEquals(tick % 3 == 0 ? 1 : 0, columns);
			tick(1);
		}
	}

	@Test
	public void theObstaclesOfAPatternComeInAtTheirColumnsAndLanesAndAreDroppedOffScreen() {
		//pattern 1, screen 1, difficulty 1: columns 5 and 6 in lane 5, column 13 in lane 14
		tick(47);
		assertEquals(3, controller.obstacleList.getNoItems());
		double x = controller.obstacleList.retrieveEnemyPlane(0).getLocation().getX();
		int[] columns = { 5, 6, 13 };
		int[] lanes = { 5, 5, 14 };
		for (int i = 0; i < 3; i++) {
			// Each column comes in 3 ticks after the one before, so an earlier obstacle has moved
			// 15 pixels farther left per column.
			assertEquals(x + (columns[i] - 5) * 15, controller.obstacleList.retrieveEnemyPlane(i).getLocation().getX(), 0);
			assertEquals(level.getTileY(lanes[i]), controller.obstacleList.retrieveEnemyPlane(i).getLocation().getY(), 0);
		}
		Obstacle first = controller.obstacleList.retrieveEnemyPlane(0);
		// The obstacle is 15 wide, so below -15 it is wholly off screen; one more tick must drop
		// it and its sprite.
		while (first.getLocation().getX() >= -15) {
			tick(1);
		}
		tick(1);
		for (int i = 0; i < controller.obstacleList.getNoItems(); i++) {
			assertNotSame(first, controller.obstacleList.retrieveEnemyPlane(i));
		}
		for (int i = 0; i < controller.managerObstacle.getSize(); i++) {
			assertNotSame(first.getUnitSprite(), controller.managerObstacle.getLayerAt(i));
		}
	}
}
