package applicationPackage;

import domainPackage.UserPlane;

import java.util.TimerTask;

/*
 * PlayerMovementTimer is responsible for animating the User Plane on the screen by advancing
 * the frame of its sprite each time the timer task runs.
 */
public class PlayerMovementTimer extends TimerTask {

	/*
	 * Method run by the timer that advances the player plane sprite to its next frame.
	 */
	
	public void run() {
		// Each run advances one frame, wrapping after the last; the timer period sets animation
		// speed.
		UserPlane.getInstance().getUnitSprite().nextFrame();

	}

}
