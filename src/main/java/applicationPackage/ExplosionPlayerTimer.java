package applicationPackage;

import java.util.TimerTask;

/**
 * Steps the static user explosion sprite once per tick, then hides it and cancels itself.
 */
public class ExplosionPlayerTimer extends TimerTask{
	private int frame = 0;
	public boolean explosionFinished = false;
	
	public boolean isPlayerExplosionFinished(){
		
		return explosionFinished;
	}
	
	public void setPlayerExplosionFinished(boolean finished){
		
		explosionFinished = finished;
	}
	
	//each deploys the next frame of the animation and if it is the last frame animation processes are stopped canceled
	public void run(){
		
		//display the next explosion frame of the user's plane
		if(frame < CollisionHandler.getExplosionUserSprite().getFrameSequenceLength() -1){
			// With 8 sequence entries, ticks 0 to 6 advance to the last frame, and tick 7 hides
			// the sprite and cancels.
			CollisionHandler.getExplosionUserSprite().nextFrame();
		}
		else if(frame == CollisionHandler.getExplosionUserSprite().getFrameSequenceLength() -1){
			explosionFinished = true;
			CollisionHandler.getExplosionUserSprite().setVisible(false);
			cancel();
		}
		frame++;
		
	}
	
	
}
