package mainPackage;

import applicationPackage.CollisionHandler;
import applicationPackage.GameController;
import applicationPackage.MusicPlayer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/*
 * HarryPotter is the MIDlet of the game: it makes the game canvas and sets its thread going, and it holds the
 * pause menu from which the game is resumed, restarted or left.
 */
public class HarryPotter extends MIDlet implements CommandListener {

	public static boolean isRunning;//the processor and the canvas run while it is true

	public static boolean pauseApp;//play stops while the pause menu is open

	public static boolean startApp;//the first round, after the sound check and the story

	public static boolean startSubmit;//the rounds that the pause menu restarts

	public static boolean restartApp;//ends the round in play when the pause menu restarts it

	public static HarryPotterCanvas gameCanvas;

	private List pauseMenu;

	private Thread canvasThread;

	/**
	 * The host calls startApp again when it resumes a paused MIDlet, so the thread check keeps a
	 * second menu, canvas and canvas thread from being made.
	 */
	protected void startApp() {
		if (canvasThread == null) {
			GameController.getInstance().createConstantDomainImages();
			isRunning = true;
			startApp = true;
			// An IMPLICIT list sends SELECT_COMMAND on selection, and commandAction goes by the
			// index: 0 Resume, 1 Restart, 2 Exit.
			pauseMenu = new List("Paused", List.IMPLICIT, new String[] { "Resume", "Restart", "Exit" }, null);
			pauseMenu.setCommandListener(this);
			gameCanvas = new HarryPotterCanvas(this);
			startCanvas();
		}
	}

	/**
	 * A pause from the host opens the same menu as the right soft key, so play waits for Resume.
	 */
	protected void pauseApp() {
		openPauseMenu();
	}

	protected void destroyApp(boolean unconditional) {
		MusicPlayer.getInstance().stopMusic();
		// Clearing isRunning is what lets the canvas thread end after Exit.
		isRunning = false;
		startApp = false;
		startSubmit = false;
	}

	private void startCanvas() {
		canvasThread = new Thread(gameCanvas);
		canvasThread.start();
	}

	public void openPauseMenu() {
		pauseApp = true;
		Display.getDisplay(this).setCurrent(pauseMenu);
	}

	//the round has ended in game over: no loop of the canvas goes on with it
	public void finishGame() {
		startApp = false;
		startSubmit = false;
	}

	public void commandAction(Command command, Displayable displayable) {
		switch (pauseMenu.getSelectedIndex()) {
		case 0:
			resume();
			break;
		case 1:
			restart();
			break;
		// Any index other than 0 or 1 exits.
		default:
			destroyApp(true);
			notifyDestroyed();
		}
	}

	private void resume() {
		pauseApp = false;
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	//the next round runs through the startSubmit loop of the canvas
	private void restart() {
		startApp = false;
		startSubmit = true;
		restartApp = true;
		// A live canvas thread picks up the flags above by itself.
		if (!canvasThread.isAlive()) {
			//after game over the threads of the canvas and of its processor have ended
			CollisionHandler.getInstance().setUserDead(false);
			gameCanvas.initializeProcessor();
			startCanvas();
		}
		resume();
	}
}
