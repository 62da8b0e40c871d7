package applicationPackage;

import domainPackage.UserPlane;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Singleton holding the collision state for the user's plane. Every check goes through
 * getInstance().
 */
public class CollisionHandler {
	
	/**
	 * The holder class is initialised only on first use, so the single instance is built on the
	 * first getInstance() call.
	 */
	private static class CollisionHandlerHolder{
		
		private static CollisionHandler ch = new CollisionHandler();
		private static CollisionHandler getInstance() { return CollisionHandlerHolder.ch;}
	}//end of the Holder

	public static CollisionHandler getInstance(){
		
		return CollisionHandlerHolder.getInstance();

	}
	
	/**
	 * Stays false until five seconds after defence drops to zero. Once true, both checks skip
	 * every further collision.
	 */
	public boolean userDead;//it's to display the luffy plane or not.
	//sprites of the explosion that occurs when collidion occurs
	public static Sprite explosionSprite;
	public static Sprite explosionUserSprite;
	
	public Timer exploUserTimer = new Timer();//timer to control the viewing of the specified plane
	
	public Timer exploPlayerTimer = new Timer();//timer to display the next frame of the explosion of luffy's plane 
	//explosion timer to display the next frame of the explosion plane
	private ExplosionPlayerTimer explosionPlayerTimer;

	public Image scoreImage;
	
	private CollisionHandler(){
		//clear indexes of the CollisionHnadler
		clearCollisionHandlerIndexes();
		
	}
	
	public void clearCollisionHandlerIndexes(){
		//set user planes not dead
		userDead = false;
	}
	
	//getters
	public boolean isUserDead() {
		return userDead;
	}

	//setters
	public void setUserDead(boolean userDead) {
		this.userDead = userDead;
	}
	
	//sprite getters
	public static Sprite getExplosionSprite(){
		
		return explosionSprite;
	}
	
	public static Sprite getExplosionUserSprite(){
		
		return explosionUserSprite;
	}
	
	private static Sprite createSprite(Image img){
		// Cuts the strip into planeExplosionCount equal frames, e.g. a 400x40 image gives ten
		// 40x40 frames. Sprite requires the image width to be a multiple of the frame width, so
		// the strip width should be a multiple of 10.
		return new Sprite(img, img.getWidth()/Constants.planeExplosionCount, img.getHeight());
	}
//collision checkers between objects
	
	//collide check to control whether luffy collides with an obstacle or not
	public void collideObstacleUserPlane(){
		//control the collision of Luffy with the obstacles
		if(GameController.getInstance() != null && GameController.getInstance().obstacleList != null){
			for(int i=0; i < GameController.getInstance().obstacleList.getNoItems(); i++){
				if(userDead == false){
					// Pixel-level check. Each call that finds an overlap deducts another 100
					// defence.
					if(GameController.getInstance().obstacleList.retrieveEnemyPlane(i).getUnitSprite().collidesWith(UserPlane.getInstance().getUnitSprite(), true)){
						//the health is decreased by 100
						UserPlane.getInstance().decreaseDefence(100);
						//plane is destroied
						if(UserPlane.getInstance().getDefence() <= 0){
							UserPlane.getInstance().planeStealth();
							//user is going to end the game
							exploUserTimer.schedule(new TimerTask(){
								public void run(){
									setUserDead(true);
									cancel();
								}
								
							},5000);
							//start creating explosion of the plane is dead
							explosionPlayerTimer = new ExplosionPlayerTimer();
							//create the explosion sprite to use it when the plane is dead
							explosionUserSprite = createSprite(GameController.getInstance().planeExplosion);
							//set frames to control the plane explosion
							explosionUserSprite.setFrameSequence(Constants.planeExplosionSequence);
							// At one step per 200 ms, the 8-entry sequence takes about 1.6 s, well
							// before the 5000 ms dead flag is set.
							explosionUserSprite.setFrame(0);
							//schedule the explosion timer to view the next frame
							exploPlayerTimer.schedule(explosionPlayerTimer, 0, 200);
							//on which location the plane should be placed
							explosionUserSprite.setPosition((int)(UserPlane.getInstance().getLocation().getX()), (int)(UserPlane.getInstance().getLocation().getY()));
							// Without the break, later obstacles still overlapping would deduct
							// again and schedule another death timer, because userDead stays false
							// for five seconds.
							break;
						}
					}
				}
			}
		}
		
	}//end of the collideObstaclePlayerPlane
	

	//collideThe luffys plane with the enviromental terrain
	public void collideEnviromentUserPlane(){
		//control if collides any background item
		for(int i = EnviromentGenerator.getInstance().managerBackGround.getSize() -1;i >= 0;i--){
			if(userDead == false){
				// Every layer in managerBackGround must be a TiledLayer. Any other layer type
				// throws ClassCastException, which collideCheck catches.
				if(UserPlane.getInstance().getUnitSprite().collidesWith((TiledLayer)EnviromentGenerator.getInstance().managerBackGround.getLayerAt(i), true)){
					//luffys defence decreased
					UserPlane.getInstance().decreaseDefence(100);
					//plane is destroied if luffys defence reaches 0
					if(UserPlane.getInstance().getDefence() <= 0){
						UserPlane.getInstance().planeStealth();
						//user is going to end the game
						exploUserTimer.schedule(new TimerTask(){
							public void run(){
								setUserDead(true);
								cancel();
							}
							
						},5000);
						// A TimerTask can be scheduled only once, so each death needs a fresh
						// task.
						explosionPlayerTimer = new ExplosionPlayerTimer();
						explosionUserSprite = createSprite(GameController.getInstance().planeExplosion);
						explosionUserSprite.setFrameSequence(Constants.planeExplosionSequence);
						explosionUserSprite.setFrame(0);
						// Environment crashes step every 125 ms, about 1 s for the 8 frames,
						// faster than the 200 ms obstacle case.
						exploPlayerTimer.schedule(explosionPlayerTimer, 0, 125);
						explosionUserSprite.setPosition((int)(UserPlane.getInstance().getLocation().getX()), (int)(UserPlane.getInstance().getLocation().getY()));
					}
				}
			}
		}
	}
	
	//colliding controller
	public void collideCheck(){
		
		// Any exception is dropped silently. If the obstacle check throws, the environment check
		// is skipped for this call.
		try{
			collideObstacleUserPlane();
			collideEnviromentUserPlane();
		}catch(Exception e){
			
		}
	}
	

	

}//end of the CollisionHandler
