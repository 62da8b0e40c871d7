/*
 * Game-state thread that ticks every 50 ms while the app runs, the user is alive and killThread is
 * unset. On each tick it ensures the layer managers exist and generates level content. It then
 * reacts to pause key codes, moves the plane from the key state the canvas copies in, and advances
 * enemies. It also checks collisions, updates the smoke trail and adds score. A Timer runs
 * PlayerMovementTimer every 250 ms from construction until run() ends. The constructor also sets
 * music volume from the M2-volume menu setting.
 */
package mainPackage;

import applicationPackage.CollisionHandler;
import applicationPackage.Constants;
import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;
import applicationPackage.MusicPlayer;
import applicationPackage.PlayerMovementTimer;

import com.jarbull.jbf.JBManager;

import domainPackage.Location;
import domainPackage.UserPlane;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class HarryPotterProcessor implements Runnable {
	private int sleepInterval;

	/**
	 * Checked once per loop; setting it lets a replacement processor stop this one.
	 */
	public boolean killThread;

	private Location playerLocation;

	/**
	 * Written by the canvas thread and read here on each tick.
	 */
	protected int keyStates;

	protected int keyCode;

	/**
	 * True from construction until the first checkKeys call clears it.
	 */
	public static boolean playerLock;

	public static boolean isKeyPressed;

	private PlayerMovementTimer movementTask;

	public Timer playerMoveTimer = new Timer();

	/**
	 * Records the active frame sequence, so the sprite's sequence, which restarts its animation
	 * when set, is changed only when direction flips.
	 */
	private int planeDirection;

	/**
	 * Holds the most recent smoke anchor points, at most three after each update.
	 */
	private Vector smokePositions;

	public HarryPotterProcessor() {
		sleepInterval = 50;
		this.killThread = false;
		playerLock = true;
		isKeyPressed = false;
		this.planeDirection = Constants.sequenceDown;
		smokePositions = new Vector();
		startPlayerMovement();
		String volume = JBManager.getInstance().menuSettings.get("M2-volume");
		// LOW maps to 33, MEDIUM to 66, and any other value to 100.
		if(volume.equals("LOW")){
			MusicPlayer.getInstance().setVolume(33);
		}else if(volume.equals("MEDIUM")){
			MusicPlayer.getInstance().setVolume(66);
		}else{
			MusicPlayer.getInstance().setVolume(100);
		}
	}

	public void start() {
		new Thread(this).start();
	}

	public void playerAct(int keyStates) {
		checkKeys(keyStates);
	}

	/**
	 * With no key and no pointer, or with keys but neither FIRE nor pointer, the plane moves with
	 * direction 2 and speed 5 while y ≤ Y_HIGH_BOUND − height. With FIRE or the pointer held, it
	 * moves with direction 1 and speed 6 while y > Y_LOW_BOUND. Past a bound, it does not move.
	 */
	public void checkKeys(int keyStates) {
		playerLocation = UserPlane.getInstance().getLocation();
		if (keyStates == 0 && !HarryPotterCanvas.pointerPressed) {
			if (playerLocation.getY() <= Constants.Y_HIGH_BOUND - playerLocation.getHeight()) {
				if (planeDirection == Constants.sequenceUp)
					UserPlane.getInstance().getUnitSprite().setFrameSequence(
							Constants.planeDownMoveSequence);
				UserPlane.getInstance().setDirection(2);
				UserPlane.getInstance().setSpeed(5);
				UserPlane.getInstance().move();
				planeDirection = Constants.sequenceDown;
			}
		} else {
			if ((keyStates & GameCanvas.FIRE_PRESSED) == 0 && !HarryPotterCanvas.pointerPressed) {
				if (playerLocation.getY() <= Constants.Y_HIGH_BOUND - playerLocation.getHeight()) {
					if (planeDirection == Constants.sequenceUp)
						UserPlane.getInstance().getUnitSprite().setFrameSequence(
								Constants.planeDownMoveSequence);
					UserPlane.getInstance().setDirection(2);
					UserPlane.getInstance().setSpeed(5);
					UserPlane.getInstance().move();
					planeDirection = Constants.sequenceDown;
				}
			} else {
				if (playerLocation.getY() > Constants.Y_LOW_BOUND) {
					if (planeDirection == Constants.sequenceDown)
						UserPlane.getInstance().getUnitSprite().setFrameSequence(
								Constants.planeUpMoveSequence);
					UserPlane.getInstance().setDirection(1);
					UserPlane.getInstance().setSpeed(6);
					UserPlane.getInstance().move();
					planeDirection = Constants.sequenceUp;
				}
			}
		}
		playerLock = false;
	}

	public void startPlayerMovement() {
		movementTask = new PlayerMovementTimer();
		UserPlane.getInstance().getUnitSprite().setFrameSequence(
				Constants.planeDownMoveSequence);
		// The first run comes after 250 ms and then repeats every 250 ms.
		playerMoveTimer.schedule(movementTask, 250, 250);
	}

	/**
	 * A cancelled Timer cannot schedule again, so this processor's movement ends for good.
	 */
	public void stopPlayerMovement() {
		movementTask.cancel();
		playerMoveTimer.cancel();
	}

	/**
	 * Adds a point 45 px left and 7 px below the plane sprite; a sprite at (100, 50) gives (55,
	 * 57). Positioning runs before the trim, so four points exist when it runs.
	 */
	public void calculateSmokePrintCoordinates() {
		double point[] = new double[2];
		point[0] = UserPlane.getInstance().getUnitSprite().getX() - 45;
		point[1] = UserPlane.getInstance().getUnitSprite().getY() + 7;
		smokePositions.addElement(point);
		calculatePrints(false);
		if (smokePositions.size() == 4) {
			smokePositions.removeElementAt(0);
		}
	}

	public void calculatePrints(boolean addFuel) {
		Sprite frame;
		UserPlane plane = UserPlane.getInstance();
		double[] point;
		// Skips the newest point, so sprite i sits at point i shifted 15·i px right. With a single
		// point, no sprite moves.
		for (int i = 0; i < smokePositions.size() - 1; i++) {
			point = (double[]) smokePositions.elementAt(i);
			frame = (Sprite) plane.smokeFrames1.elementAt(i);
			frame.setPosition((int) point[0] + i * 15, (int) point[1]);
			frame.nextFrame();
		}
	}

	public void scoreIncrease() {
		// At one call per 50 ms tick this adds up to about 80 points per second while defence
		// remains.
		EnviromentGenerator.getInstance().scorePoint += 4;
	}

	public void run() {
		long startTime;
		while (HarryPotter.isRunning
				&& !CollisionHandler.getInstance().isUserDead() && !killThread) {
			startTime = System.currentTimeMillis();
			if (!HarryPotter.pauseApp) {
				// The managers are rebuilt after clearManagers() has nulled all five.
				if (EnviromentGenerator.getInstance().managerBackGround == null
						&& EnviromentGenerator.getInstance().managerSkyGround == null
						&& EnviromentGenerator.getInstance().managerMagic1Board == null
						&& EnviromentGenerator.getInstance().managerMagic2Board == null
						&& EnviromentGenerator.getInstance().managerCastleBoard == null) {
					EnviromentGenerator.getInstance().createBackGroundManagers();
				}
				HarryPotterCanvas.levelCreator.generateLevel();
				if (UserPlane.getInstance().getDefence() > 0) {
					// these adapted key codes open the pause menu
					switch (keyCode) {
					case -1:
						break;
					case -202:
					case 0x000000D1:
						Runtime.getRuntime().gc();
						HarryPotterCanvas.mainMidlet.openPauseMenu();
						break;
					default:
						break;
					}
					// Resetting the code makes a single key press open the pause menu only once.
					keyCode = -1;
					playerAct(keyStates);
					GameController.getInstance().actEnemyLifeCycle();
					CollisionHandler.getInstance().collideCheck();
					calculateSmokePrintCoordinates();
					scoreIncrease();
				} else
					GameController.getInstance().actEnemyLifeCycle();
			}
			try {
				Thread.sleep(Math.max(0, sleepInterval + startTime
						- System.currentTimeMillis()));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Runs once the loop ends, whatever the reason, so the movement timer never outlives the
		// thread.
		stopPlayerMovement();
	}
}
