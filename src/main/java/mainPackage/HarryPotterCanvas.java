/*
 * Full-screen game canvas whose own thread runs the drawing loop while a HarryPotterProcessor
 * thread advances game state every 50 ms. The two threads meet through the midlet's static flags
 * and the shared singletons (EnviromentGenerator, GameController, UserPlane, CollisionHandler).
 * Key and pointer events are copied into the processor's keyStates and keyCode fields. run() first
 * alternates the sound-check screen with executeGame(). After that, a second loop shows a loading
 * screen, rebuilds the layer managers with clearLayers() and createLayers(), and resets score and
 * death state before playing again. handleUserDeath() stores scores and ends both loops.
 */
package mainPackage;

import applicationPackage.CollisionHandler;
import applicationPackage.Constants;
import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;
import applicationPackage.LevelCreator;

import com.jarbull.jbf.JBAction;
import com.jarbull.jbf.JBGameCanvas;
import com.jarbull.jbf.JBManager;
import com.jarbull.jbf.util.KeyCodeAdapter;

import domainPackage.Location;
import domainPackage.UserPlane;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class HarryPotterCanvas extends JBGameCanvas implements Runnable {
	public Sprite backGroundSprite;

	/**
	 * Set to true once the sound-check screen has been shown; the restart loop in run() requests
	 * garbage collection only when it is set.
	 */
	public static boolean startScreen;

	/**
	 * True from a pointer press until its release; the processor's checkKeys treats it like a held
	 * FIRE key.
	 */
	public static boolean pointerPressed;

	public static int planeState;

	/**
	 * Milliseconds the last clearLayers() call took; run() adds it to the one-second pause that
	 * follows clearing.
	 */
	public static long clearLayersTime;

	/**
	 * Milliseconds the last createLayers() call took; run() sleeps this long after rebuilding.
	 */
	public static long createLayersTime;

	/**
	 * Static so the processor thread can call generateLevel() on it every tick.
	 */
	public static LevelCreator levelCreator;

	/**
	 * Static so the processor can open the pause menu from its own thread.
	 */
	public static HarryPotter mainMidlet;

	/**
	 * Target frame length in ms; 50 ms gives at most 20 frames per second.
	 */
	private int frameDelay;

	/**
	 * Indexed by digit value, so renderScore can look up the image for a '7' as digitImages[7].
	 */
	private final Image[] digitImages;

	private HarryPotterProcessor processor;

	/**
	 * While true, paintAll() draws only the loading text.
	 */
	private boolean loading;

	private Location playerLocation;

	private TiledLayer backGroundLayer;

	private TiledLayer skyLayer;

	private TiledLayer magicLayer1;

	private TiledLayer magicLayer2;

	private TiledLayer castleLayer;

	private Graphics canvasGraphics;

	public HarryPotterCanvas(HarryPotter midlet) {
		this.setFullScreenMode(true);
		mainMidlet = midlet;
		levelCreator = new LevelCreator();
		frameDelay = 50;
		planeState = 0;
		startScreen = false;
		this.loading = false;
		pointerPressed = false;
		digitImages = new Image[10];
		for (int i = 9; i >= 0; i--) {
			digitImages[i] = JBManager.getInstance().getTextImage(
					Integer.toString(i), Constants.stringFontScore);
		}
		// GameCanvas drawing goes to an off-screen buffer, and flushGraphics() copies it to the
		// display.
		canvasGraphics = getGraphics();
		// The update thread starts here, before run() is ever called.
		initializeProcessor();
		KeyCodeAdapter.getInstance().setCanvas(this);
	}

	/**
	 * Managers are painted in this order, so each one covers the ones before it, and the player is
	 * drawn on top of all five. The castle manager is offset 32 px down. All five managers must
	 * already exist; createLayers() or the processor's first tick creates them.
	 */
	public void paintBackGround(Graphics graphics) {
		EnviromentGenerator.getInstance().managerSkyGround.paint(graphics, 0, 0);
		EnviromentGenerator.getInstance().managerCastleBoard.paint(graphics, 0,
				32);
		EnviromentGenerator.getInstance().managerMagic1Board.paint(graphics, 0,
				0);
		EnviromentGenerator.getInstance().managerMagic2Board.paint(graphics, 0,
				0);
		EnviromentGenerator.getInstance().managerBackGround.paint(graphics, 0, 0);
		paintPlayer(graphics);
	}

	public void paintAirEnemy(Graphics g) {
		renderAirEnemy(g);
	}

	/**
	 * Each explosion sprite is drawn only while CollisionHandler currently holds one.
	 */
	public void paintExplosions(Graphics g) {
		if (CollisionHandler.getExplosionSprite() != null) {
			CollisionHandler.getExplosionSprite().paint(g);
		}
		if (CollisionHandler.getExplosionUserSprite() != null) {
			CollisionHandler.getExplosionUserSprite().paint(g);
		}
	}

	public void paintPlayer(Graphics g) {
		renderPlayer(g);
	}

	public void paintScore(Graphics g) {
		renderScore(g);
	}

	/**
	 * In loading mode this method flushes the screen itself, because run() calls it outside
	 * executeGame(), which does the flush in play mode. Play mode draws background and player,
	 * then obstacles, explosions and score, so later items overlap earlier ones.
	 */
	public void paintAll() {
		if (loading) {
			// The clip is reset to the whole canvas so that the clear and the text are not cut off
			// by an earlier clip.
			canvasGraphics.setClip(0, 0, getWidth(), getHeight());
			canvasGraphics.setColor(0x00000000);
			canvasGraphics.fillRect(0, 0, Constants.X_HIGH_BOUND, Constants.Y_HIGH_BOUND);
			canvasGraphics.drawImage(JBManager.getInstance().getTextImage(
					"Loading... ", Constants.stringFontAcilis), 90, 150,
					Graphics.TOP | Graphics.LEFT);
			flushGraphics();
		} else {
			paintBackGround(canvasGraphics);
			paintAirEnemy(canvasGraphics);
			paintExplosions(canvasGraphics);
			paintScore(canvasGraphics);
		}
	}

	/**
	 * Draws the score's decimal digits left to right starting at x = 200. For a score of 125, the
	 * digit images for 1, 2 and 5 are drawn. Each digit box is 3 px wider than the step to the
	 * next digit, so neighbouring boxes overlap slightly. The black fill covers the white outline
	 * except its right and bottom edges, which stay visible.
	 */
	public void renderScore(Graphics g) {
		String points = Integer
				.toString(EnviromentGenerator.getInstance().scorePoint);
		int x = 200;
		for (int i = 0; i < points.length(); i++) {
			int digit = Integer.parseInt(points.substring(i, i + 1));
			g.setColor(0xFFFFFF);
			g.drawRect(x, 2, digitImages[digit].getWidth() + 3,
					digitImages[digit].getHeight() + 3);
			g.setColor(0x000000);
			g.fillRect(x, 2, digitImages[digit].getWidth() + 3,
					digitImages[digit].getHeight() + 3);
			g.drawImage(digitImages[digit], x, 3, Graphics.TOP | Graphics.LEFT);
			x += digitImages[digit].getWidth();
		}
	}

	/**
	 * The first three smoke sprites are drawn before the plane so the plane appears over its
	 * trail; smokeFrames1 must hold at least three sprites.
	 */
	public void renderPlayer(Graphics g) {
		if (UserPlane.getInstance() != null) {
			for (int i = 0; i < 3; i++) {
				Sprite sprite = (Sprite) UserPlane.getInstance().smokeFrames1.elementAt(i);
				sprite.paint(g);
			}
			UserPlane.getInstance().getUnitSprite().paint(g);
		}
	}

	/**
	 * All enemies and obstacles share GameController's single manager, painted at the origin.
	 */
	public void renderAirEnemy(Graphics graphics) {
		GameController.getInstance().managerObstacle.paint(graphics, 0, 0);
	}

	/**
	 * Copies the canvas's current key bitmask into the processor, which uses it on its next tick.
	 */
	public void checkKeys(int keyStates) {
		processor.keyStates = getKeyStates();
	}

	/**
	 * The processor checks this value for the pause codes and then resets it to -1, so each press
	 * is handled only once.
	 */
	public void keyPressed(int keyCode) {
		processor.keyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
	}

	/**
	 * A touch counts as FIRE: it stores the adapted FIRE key code and holds pointerPressed until
	 * release, which makes the plane climb.
	 */
	public void pointerPressed(int x, int y) {
		processor.keyCode = KeyCodeAdapter.getInstance().adoptKeyCode(
				getKeyCode(FIRE));
		pointerPressed = true;
	}

	public void pointerReleased(int x, int y) {
		pointerPressed = false;
	}

	/**
	 * Builds the five tiled layers from the generator's current indices and pattern number. It
	 * creates the managers only when all five are null, as they are after clearManagers(), then
	 * appends one layer to each. Its duration is stored for run()'s pause.
	 */
	public void createLayers() {
		long startTime = System.currentTimeMillis() ;		
		this.backGroundLayer = EnviromentGenerator.getInstance().createBackGroundBoard(
				EnviromentGenerator.getInstance().createBackGroundMap1(
						EnviromentGenerator.getInstance().backGroundLayerIndex,
						EnviromentGenerator.getInstance().patternNumber));
		this.skyLayer = EnviromentGenerator.getInstance().createSkyBoard();
		this.magicLayer1 = EnviromentGenerator.getInstance().createMagicLayer1Board(
				EnviromentGenerator.getInstance().magicLayer1Index);
		this.magicLayer2 = EnviromentGenerator.getInstance().createMagicLayer2Board(
				EnviromentGenerator.getInstance().magicLayer2Index);
		this.castleLayer = EnviromentGenerator.getInstance().createCastleBoard();
		if (EnviromentGenerator.getInstance().managerBackGround == null
				&& EnviromentGenerator.getInstance().managerSkyGround == null
				&& EnviromentGenerator.getInstance().managerMagic1Board == null
				&& EnviromentGenerator.getInstance().managerMagic2Board == null
				&& EnviromentGenerator.getInstance().managerCastleBoard == null) {
			EnviromentGenerator.getInstance().createBackGroundManagers();
		}
		EnviromentGenerator.getInstance().managerBackGround.append(this.backGroundLayer);
		EnviromentGenerator.getInstance().managerSkyGround.append(this.skyLayer);
		EnviromentGenerator.getInstance().managerMagic1Board.append(this.magicLayer1);
		EnviromentGenerator.getInstance().managerMagic2Board.append(this.magicLayer2);
		EnviromentGenerator.getInstance().managerCastleBoard.append(this.castleLayer);
		createLayersTime = System.currentTimeMillis()-startTime;
	}

	/**
	 * Removes every layer from each existing manager, and every obstacle from the obstacle manager
	 * and list. It then resets the background index, sets defence back to 100, and rebuilds the
	 * player's Location from its sprite's size. The layer managers themselves are kept for the
	 * next createLayers().
	 */
	public void clearLayers() {
		long startTime = System.currentTimeMillis() ;		
		if (EnviromentGenerator.getInstance().managerBackGround != null) {
			// Removing from the highest index down means removals never shift a layer that has not
			// been visited yet.
			for (int i = EnviromentGenerator.getInstance().managerBackGround.getSize() - 1; i >= 0; i--) {
				EnviromentGenerator.getInstance().managerBackGround
						.remove(EnviromentGenerator.getInstance().managerBackGround.getLayerAt(i));
			}
		}
		if (EnviromentGenerator.getInstance().managerSkyGround != null) {
			for (int i = EnviromentGenerator.getInstance().managerSkyGround.getSize() - 1; i >= 0; i--) {
				EnviromentGenerator.getInstance().managerSkyGround
						.remove(EnviromentGenerator.getInstance().managerSkyGround.getLayerAt(i));
			}
		}
		if (EnviromentGenerator.getInstance().managerMagic1Board != null) {
			for (int i = EnviromentGenerator.getInstance().managerMagic1Board.getSize() - 1; i >= 0; i--) {
				EnviromentGenerator.getInstance().managerMagic1Board
						.remove(EnviromentGenerator.getInstance().managerMagic1Board.getLayerAt(i));
			}
		}
		if (EnviromentGenerator.getInstance().managerMagic2Board != null) {
			for (int i = EnviromentGenerator.getInstance().managerMagic2Board.getSize() - 1; i >= 0; i--) {
				EnviromentGenerator.getInstance().managerMagic2Board
						.remove(EnviromentGenerator.getInstance().managerMagic2Board.getLayerAt(i));
			}
		}
		if (EnviromentGenerator.getInstance().managerCastleBoard != null) {
			for (int i = EnviromentGenerator.getInstance().managerCastleBoard.getSize() - 1; i >= 0; i--) {
				EnviromentGenerator.getInstance().managerCastleBoard
						.remove(EnviromentGenerator.getInstance().managerCastleBoard.getLayerAt(i));
			}
		}
		for (int i = GameController.getInstance().managerObstacle.getSize() - 1; i >= 0; i--) {
			GameController.getInstance().managerObstacle
					.remove(GameController.getInstance().managerObstacle.getLayerAt(i));
		}
		for (int i = GameController.getInstance().obstacleList.getNoItems() - 1; i >= 0; i--) {
			GameController.getInstance().obstacleList.deleteEnemyPlaneByIndex(i);
		}
		EnviromentGenerator.getInstance().backGroundLayerIndex = 0;
		UserPlane.getInstance().setDefense(100);
		UserPlane.getInstance().setHealth(UserPlane.getInstance().getHealth());
		// The Location is built from the sprite's width, 0.0, and the sprite's width and height.
		playerLocation = new Location(UserPlane.getInstance().getUnitSprite().getWidth(), 0.0, UserPlane
				.getInstance().getUnitSprite().getWidth(), UserPlane.getInstance()
				.getUnitSprite().getHeight());
		UserPlane.getInstance().setLocation(playerLocation, UserPlane.getInstance().getUnitSprite());	
		clearLayersTime = System.currentTimeMillis()-startTime;
	}

	/**
	 * Nulling all five managers makes the next createLayers() or processor tick build new ones
	 * through createBackGroundManagers().
	 */
	public void clearManagers() {
		EnviromentGenerator.getInstance().managerBackGround = null;
		EnviromentGenerator.getInstance().managerSkyGround = null;
		EnviromentGenerator.getInstance().managerMagic1Board = null;
		EnviromentGenerator.getInstance().managerMagic2Board = null;
		EnviromentGenerator.getInstance().managerCastleBoard = null;
		this.backGroundLayer = null;
		this.skyLayer = null;
		this.magicLayer1 = null;
		this.magicLayer2 = null;
		this.castleLayer = null;
	}

	/**
	 * Setting killThread makes the old processor's loop exit at its next check and cancel its
	 * movement timer. The old thread can still finish one tick alongside the new one.
	 */
	public void initializeProcessor() {
		if (processor != null) {
			processor.killThread = true;
		}
		processor = new HarryPotterProcessor();
		processor.start();
	}

	/**
	 * Returns true only when the user is dead. Before returning, it saves the last score and
	 * raises the stored top score if the current one is higher. It then removes the saved level
	 * and score, opens the pause menu, queues a JBAction and finishes the game.
	 */
	private boolean handleUserDeath() {
		if (CollisionHandler.getInstance().isUserDead()) {
			JBManager.getInstance().gameSettings.putAndSave("score:mylast",
					Integer.toString(EnviromentGenerator.getInstance().scorePoint));
			try {
				int topScore = Integer.parseInt(JBManager.getInstance().gameSettings
						.get("score:mytop"));
				if (topScore < EnviromentGenerator.getInstance().scorePoint) {
					JBManager.getInstance().gameSettings.putAndSave("score:mytop",
							Integer.toString(EnviromentGenerator.getInstance().scorePoint));
				}
			} catch (Exception e) {
				// Reached when the stored top score is missing or not a number; the current score
				// becomes the top score.
				JBManager.getInstance().gameSettings.putAndSave("score:mytop",
						Integer.toString(EnviromentGenerator.getInstance().scorePoint));
			}
			JBManager.getInstance().gameSettings.remove("lastLevel");
			JBManager.getInstance().gameSettings.remove("lastScore");
			mainMidlet.openPauseMenu();
			JBManager.getInstance().addAction(new JBAction(this, "TOP:T0"));
			mainMidlet.finishGame();
			return true;
		}
		return false;
	}

	/**
	 * Frame loop that runs until the app stops, the user dies or a restart is requested. For
	 * example, a frame that took 20 ms sleeps 30 ms, and one that took 70 ms sleeps 0. While
	 * paused, nothing is drawn, but the loop still sleeps.
	 */
	public void executeGame() {
		long startTime;
		while (HarryPotter.isRunning && !CollisionHandler.getInstance().isUserDead()
				&& !HarryPotter.restartApp) {
			startTime = System.currentTimeMillis();
			if (!HarryPotter.pauseApp) {
				// Input is read only while the plane has defence left.
				if (UserPlane.getInstance().getDefence() > 0) {
					checkKeys(getKeyStates());
				}
				paintAll();
				flushGraphics();
			}
			try {
				Thread.sleep(Math.max(0, frameDelay + startTime
						- System.currentTimeMillis()));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void run() {
		SoundCheckScreen screen = null;
		// handleUserDeath() is evaluated before every pass, so a death during executeGame() is
		// saved and ends this loop.
		while (HarryPotter.startApp && !handleUserDeath()) {
			if (!CollisionHandler.getInstance().isUserDead()) {
				startScreen = true;
				screen = new SoundCheckScreen(mainMidlet);
				screen.show();
				// Waits for the sound-check screen to finish before the game loop starts drawing.
				screen.joinThread();
			}
			executeGame();
		}
		// Restart cycle. The loading screen is shown first, then layers are cleared and rebuilt,
		// with pauses scaled to how long each step took. Score, restart flag and death flag are
		// reset only after the rebuild, because executeGame() exits at once while the user is
		// marked dead.
		while (HarryPotter.startSubmit && !handleUserDeath()) {
			loading = true;
			paintAll();
			HarryPotter.gameCanvas.clearLayers();
			try {
				Thread.sleep(1000+clearLayersTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(startScreen){
				Runtime.getRuntime().gc();
			}
			HarryPotter.gameCanvas.createLayers();	
			try {
				Thread.sleep(createLayersTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			HarryPotter.restartApp = false;
			EnviromentGenerator.getInstance().scorePoint = 0;
			CollisionHandler.getInstance().userDead = false;
			loading = false;
			executeGame();
		}
	}
}
