/*
 * Drives a started game through the sound check and the story into play, opens the pause menu and
 * chooses Exit. It then checks that the running flag is cleared, the music player is closed and
 * the canvas thread ends.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import applicationPackage.MusicPlayer;

import javax.microedition.lcdui.List;
import javax.microedition.media.Player;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitStopsTheMusicAndEndsTheGame() {
		HeadlessPhone.start();
		HeadlessPhone.key(-6);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof LevelCompleteCanvas);
		HeadlessPhone.key(-5);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() == HarryPotter.gameCanvas);
		HeadlessPhone.key(-7);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof List);
		Thread canvasThread = (Thread) HeadlessPhone.field(HarryPotterCanvas.mainMidlet, "canvasThread");
		//the frame in flight is drawn first: the host drops a repaint that is still waiting when the MIDlet ends
		HeadlessPhone.waitFor(() -> canvasThread.getState() == Thread.State.TIMED_WAITING);
		// Item 2 is Exit, whose branch calls destroyApp and then notifyDestroyed.
		HeadlessPhone.choose(2);
		assertFalse(HarryPotter.isRunning);
		assertEquals(Player.CLOSED, ((Player) HeadlessPhone.field(MusicPlayer.getInstance(), "player")).getState());
		HeadlessPhone.waitFor(() -> !canvasThread.isAlive());
	}
}
