package applicationPackage;

import domainPackage.Location;
import domainPackage.Obstacle;
import domainPackage.ObstacleList;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;

/*
 * GameController is a Singleton that manages the platform elements of the game such as the ObstacleList.
 * Additionally, it generates the game elements that are fixed and do not change throughout the game such as the Images and
 * it is responsible for generating the Obstacles with their specified type and position on the game
 */
public class GameController {
	
	
	/**
	 * Every obstacle in obstacleList has its sprite in managerObstacle. Code that adds or removes
	 * an obstacle in one must do the same in the other.
	 */
	public ObstacleList obstacleList=new ObstacleList();
	public LayerManager managerObstacle=new LayerManager();	
																					 	
	public Obstacle obstacle;
	public Location obstacleLoc;

// images
	public Image obstacle1;
	public Image obstacle2;
	public Image obstacle3;
	public Image obstacle4;
	public Image obstacle5;
	public Image obstacle6;
	public Image obstacle7;
	public Image obstacle8;
	public Image obstacle9;
	public Image obstacle10;
	public Image obstacle11;
	public Image obstacle12;
	public Image obstacle13;
	public Image obstacle14;
	public Image obstacle15;

	public Image magicImage;
	public Image planeExplosion;
	

	/*
	 * Singleton design pattern: a holder class creates the single GameController instance,
	 * which getInstance() returns every time it is called.
	 */
	
	private static class GameControllerHolder
	{
		/**
		 * The holder class is initialised on the first getInstance call. The JVM runs class
		 * initialisation once, so only one GameController is ever built.
		 */
		private final static GameController mGameController = new GameController();
		public static GameController getInstance()
		{
			return mGameController;
		}
	}
	
	/*
	 * Private constructor that gives initial values to the instance of the class
	 */
	
	private GameController()
	{
		// Construction loads no resources. All images stay null until createConstantDomainImages
		// runs.
		clearConstantDomainImages();
	}
	
	/*
	 * static method to access the created GameController with a call to the holder and created instance
	 */
	
	public static GameController getInstance()
	{
		return GameController.GameControllerHolder.getInstance();
	}
	
	/*
	 * Method to create the fixed Images that are going to be used for the different type of obstacles, a static explosion of the
	 * user plane that we didn't make into Animation and the magic points image that are going to be dropped.
	 */

	public void createConstantDomainImages()
	{
		// All images share one try block. A failure on any image skips the assignments after it,
		// leaving those fields at their previous value, which is null after construction. The
		// error is only printed, so callers never see an exception.
		try {
			
// obstacle Image creation	
				obstacle1 = Image.createImage(Constants.obstacleString1);
				obstacle2 = Image.createImage(Constants.obstacleString2);
				obstacle3 = Image.createImage(Constants.obstacleString3);
				obstacle4 = Image.createImage(Constants.obstacleString4);
				obstacle5 = Image.createImage(Constants.obstacleString5);
				obstacle6 = Image.createImage(Constants.obstacleString6);
				obstacle7 = Image.createImage(Constants.obstacleString7);
				obstacle8 = Image.createImage(Constants.obstacleString8);
				obstacle9 = Image.createImage(Constants.obstacleString9);
				obstacle10 = Image.createImage(Constants.obstacleString10);
				obstacle11 = Image.createImage(Constants.obstacleString11);
				obstacle12 = Image.createImage(Constants.obstacleString12);
				obstacle13 = Image.createImage(Constants.obstacleString13);
				obstacle14 = Image.createImage(Constants.obstacleString14);
				obstacle15 = Image.createImage(Constants.obstacleString15);
				
	//Other image creation
				
				planeExplosion=Image.createImage(Constants.playerExplosion);
				magicImage=Image.createImage(Constants.magicString);
				
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}		
	}
	
	/*
	 * Method to clear the Images so that we have no memory leaks
	 */
	
	public void clearConstantDomainImages()
	{
		// Only the images are cleared; obstacleList and managerObstacle keep their contents.
		// Calling createConstantDomainImages again reloads the images.
		obstacle1 = null;	
		obstacle2 = null;	
		obstacle3 = null;	
		obstacle4 = null;
		obstacle5 = null;
		obstacle6 = null;
		obstacle7= null;
		obstacle8= null;
		obstacle9= null;
		obstacle10= null;
		obstacle11= null;
		obstacle12= null;
		obstacle13= null;
		obstacle14= null;
		obstacle15= null;
		
		magicImage=null;
		planeExplosion=null; 
	
	}
	
	/*
	 * Method that, if the given grid tile applies, creates an object Obstacle with its corresponding type and then adds it into 
	 * the Enemy Plane List and then it also adds it into the ObstacleManager in order for it to appear on the screen. 
	 * After this, it sets its location just right of the screen edge, at the Y position of the given lane.
	 */
	
	public void generateObstacleSpecified(int gridLoc, int lane, int type)
	{
		// When calculateTile returns false, nothing is created, added or positioned.
		if(EnviromentGenerator.getInstance().calculateTile(gridLoc)){
			
			Obstacle obstacle = new Obstacle(type);
			
			// The obstacle goes into both obstacleList and managerObstacle, because
			// actEnemyLifeCycle removes each obstacle from both together.
			obstacleList.addEnemyPlane(obstacle);
			
			// LayerManager.append gives the new sprite the highest index, so it is drawn behind
			// every obstacle appended earlier.
			managerObstacle.append(obstacle.getUnitSprite());
		
			// The spawn x of X_HIGH_BOUND + 3 must stay within X_HIGH_BOUND plus the sprite width.
			// Otherwise the next actEnemyLifeCycle pass deletes the obstacle before it ever acts.
			// For example, a 20-wide sprite starts 3 past the bound and is kept until it is 20
			// past it.
			obstacle.setLocation
			(
				new Location(
						Constants.X_HIGH_BOUND+3,
						EnviromentGenerator.getInstance().getTileY(lane), 
						obstacle.getUnitSprite().getWidth(),
						obstacle.getUnitSprite().getHeight()
					), 	
					obstacle.getUnitSprite()
					);				
			

					
		
		}
		
	}
	
	
	/*
	 * Method that takes in 3 parameters corresponding to the Pattern that has to be added, the current screen and the difficulty level
	 * that it has to correspond to. The patterns are designed specifically according to the screens in order to create controlled levels
	 * and do not just make the generation random.
	 */
	
	public void generateObstaclePattern(int patternToInsert, int currentScreen, int difficulty)

	{	
						
			// The arguments are (gridLoc, lane, type), and at most one block matches. Combinations
			// not listed add nothing, such as pattern 14 at difficulty 1, any pattern above 14, or
			// a screen other than 1 or 2. Every call places new obstacles, so repeating a call
			// with the same arguments places them again wherever calculateTile allows.
			if (patternToInsert==1 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(5, 5, 11);
				generateObstacleSpecified(6, 5, 11);
				generateObstacleSpecified(13, 14, 6);
			}
			
			if (patternToInsert==1 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(5, 6, 13);
			}
			
			// This block repeats the three difficulty 1 placements of pattern 1 screen 1 and adds
			// two more, so an edit to a shared entry has to be made in both blocks.
			if (patternToInsert==1 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(5, 5, 11);
				generateObstacleSpecified(6, 5, 11);
				generateObstacleSpecified(6, 12, 7);
				generateObstacleSpecified(13, 14, 6);		
				generateObstacleSpecified(14, 12, 4);
			}
			
			if (patternToInsert==1 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(0, 12, 4);
				generateObstacleSpecified(5, 6, 13);
			}
			
			if (patternToInsert==2 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(2, 14, 8);
				generateObstacleSpecified(11, 14, 8);
			}
			
			if (patternToInsert==2 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(10, 9, 9);
			}
			
			if (patternToInsert==2 && currentScreen==1 && difficulty==2)
			{		
				generateObstacleSpecified(2, 14, 8);
				generateObstacleSpecified(3, 2, 1);
				generateObstacleSpecified(5, 14, 6);
				generateObstacleSpecified(11, 14, 8);
			}
			
			if (patternToInsert==2 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(7, 9, 9);
				generateObstacleSpecified(8, 9, 9);
				generateObstacleSpecified(9, 9, 9);
				generateObstacleSpecified(10, 9, 9);		
			}
			
			if (patternToInsert==3 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(7, 5, 12);
			}
			
			if (patternToInsert==3 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(7, 5, 12);
			}
			
			if (patternToInsert==3 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(7, 5, 12);
				generateObstacleSpecified(13, 12, 7);
			}
			
			if (patternToInsert==3 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(0, 12, 7);
				generateObstacleSpecified(7, 5, 12);
			}

			if (patternToInsert==4 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(10, 7, 11);
				generateObstacleSpecified(11, 7, 11);
			}
			
			if (patternToInsert==4 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(7, 9, 4);
			}
			
			if (patternToInsert==4 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(4, 13, 7);
				generateObstacleSpecified(10, 7, 11);
				generateObstacleSpecified(11, 7, 11);
				generateObstacleSpecified(12, 14, 14);
				generateObstacleSpecified(14, 14, 14);
			}
			if (patternToInsert==4 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(12, 2, 1);
			}
			
			if (patternToInsert==5 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(3, 6, 11);
				generateObstacleSpecified(5, 6, 11);
				generateObstacleSpecified(13, 11, 4);
			}
			
			if (patternToInsert==5 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(1, 11, 4);
			}
			
			if (patternToInsert==5 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(0, 14, 6);
				generateObstacleSpecified(3, 6, 11);
				generateObstacleSpecified(5, 6, 11);
				generateObstacleSpecified(13, 11, 4);
			}
			
			if (patternToInsert==5 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(1, 11, 4);
				generateObstacleSpecified(8, 6, 2);
			}
			
			if (patternToInsert==6 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(3, 2, 12);
				generateObstacleSpecified(3, 15, 10);
			}
			
			if (patternToInsert==6 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(11, 2, 12);
				generateObstacleSpecified(11, 15, 10);
			}
			
			if (patternToInsert==6 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(3, 2, 12);
				generateObstacleSpecified(3, 15, 10);
				generateObstacleSpecified(13, 4, 4);
				generateObstacleSpecified(13, 14, 15);
			}
			
			if (patternToInsert==6 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(1, 4, 4);
				generateObstacleSpecified(11, 2, 12);
				generateObstacleSpecified(11, 15, 10);
			}
			
			if (patternToInsert==7 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(6, 7, 12);
				generateObstacleSpecified(14, 3, 12);
			}
			
			if (patternToInsert==7 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(0, 3, 12);
				generateObstacleSpecified(8, 7, 12);
			}
			
			if (patternToInsert==7 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(6, 7, 12);
				generateObstacleSpecified(6, 15, 14);
				generateObstacleSpecified(14, 3, 12);
			}
			
			if (patternToInsert==7 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(0, 3, 12);
				generateObstacleSpecified(8, 7, 12);
				generateObstacleSpecified(8, 15, 14);
			}
			
			if (patternToInsert==8 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(8, 10, 15);
			}
			
			if (patternToInsert==8 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(8, 7, 11);
				generateObstacleSpecified(9, 7, 11);
			}
			
			if (patternToInsert==8 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(0, 14, 6);
				generateObstacleSpecified(8, 10, 15);
			}
			
			if (patternToInsert==8 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(2, 12, 7);
				generateObstacleSpecified(8, 7, 11);
				generateObstacleSpecified(9, 7, 11);
				generateObstacleSpecified(9, 14, 6);
			}
			
			if (patternToInsert==9 && currentScreen==1 && difficulty==1)
			{
				// Patterns 9 and 6 have identical difficulty 1 placements, but they are separate
				// copies, so changing one leaves the other as it is.
				generateObstacleSpecified(3, 2, 12);
				generateObstacleSpecified(3, 15, 10);
			}
			
			if (patternToInsert==9 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(11, 2, 12);
				generateObstacleSpecified(11, 15, 10);
			}
			
			if (patternToInsert==9 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(3, 2, 12);
				generateObstacleSpecified(3, 15, 10);
				generateObstacleSpecified(11, 5, 4);
				generateObstacleSpecified(13, 13, 15);
			}
			
			if (patternToInsert==9 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(3, 5, 4);
				generateObstacleSpecified(11, 2, 12);
				generateObstacleSpecified(11, 15, 10);
			}
			
			if (patternToInsert==10 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(9, 15, 5);
				generateObstacleSpecified(13, 2, 15);
			}
			
			if (patternToInsert==10 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(4, 15, 5);
			}
			
			if (patternToInsert==10 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(5, 10, 11);
				generateObstacleSpecified(9, 15, 5);
				generateObstacleSpecified(13, 2, 15);
				generateObstacleSpecified(14, 9, 9);
				generateObstacleSpecified(15, 9, 9);
			}
			
			if (patternToInsert==10 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(4, 15, 5);
				generateObstacleSpecified(9, 9, 11);
			}
			
			if (patternToInsert==11 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(2, 2, 11);
				generateObstacleSpecified(2, 16, 9);
			}
			
			if (patternToInsert==11 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(12, 2, 11);
				generateObstacleSpecified(12, 16, 9);
			}
			
			if (patternToInsert==11 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(2, 2, 11);
				generateObstacleSpecified(2, 16, 9);
				generateObstacleSpecified(13, 3, 9);
				generateObstacleSpecified(13, 15, 11);
				generateObstacleSpecified(14, 3, 9);
				generateObstacleSpecified(14, 15, 11);
			}
			
			if (patternToInsert==11 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(0, 3, 9);
				generateObstacleSpecified(0, 15, 11);
				generateObstacleSpecified(1, 3, 9);
				generateObstacleSpecified(1, 15, 11);
				generateObstacleSpecified(12, 2, 11);
				generateObstacleSpecified(12, 16, 9);
			}
			
			if (patternToInsert==12 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(5, 5, 9);
			}
			
			if (patternToInsert==12 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(2, 16, 7);
			}
			
			if (patternToInsert==12 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(5, 5, 9);
			}
			
			if (patternToInsert==12 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(1, 1, 2);
				generateObstacleSpecified(2, 16, 7);
				generateObstacleSpecified(11, 11, 4);
			}
			
			if (patternToInsert==13 && currentScreen==1 && difficulty==1)
			{
				generateObstacleSpecified(9, 2, 12);
				generateObstacleSpecified(9, 15, 10);
			}
			
			if (patternToInsert==13 && currentScreen==2 && difficulty==1)
			{
				generateObstacleSpecified(5, 2, 12);
				generateObstacleSpecified(5, 15, 10);
			}
			
			if (patternToInsert==13 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(9, 2, 12);
				generateObstacleSpecified(9, 15, 10);
				generateObstacleSpecified(14, 6, 11);
				generateObstacleSpecified(14, 12, 9);
			}
			
			if (patternToInsert==13 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(0, 6, 11);
				generateObstacleSpecified(0, 12, 9);
				generateObstacleSpecified(5, 2, 12);
				generateObstacleSpecified(5, 15, 10);
			}
			
			if (patternToInsert==14 && currentScreen==1 && difficulty==2)
			{
				generateObstacleSpecified(3, 14, 4);
				generateObstacleSpecified(4, 14, 4);
				generateObstacleSpecified(10, 5, 11);
				generateObstacleSpecified(11, 5, 11);
			}
			
			if (patternToInsert==14 && currentScreen==2 && difficulty==2)
			{
				generateObstacleSpecified(3, 13, 4);
				generateObstacleSpecified(4, 13, 4);
				generateObstacleSpecified(10, 4, 11);
				generateObstacleSpecified(11, 4, 11);
			}
			
		
			
	}
	
	/*
	 * Method that continuously iterates to change the location of the EnemyPlane in order to move them. If they go out of the screen
	 * then they are removed from the ObstacleManager and also from the EnemyPlane List
	 */
	
	public void actEnemyLifeCycle()
	{
		// The list is walked from the end so that deleting index i shifts only items already
		// visited. A forward loop would skip the item after each deletion.
		for(int i=obstacleList.getNoItems()-1; i>=0; i--)
		{
			// An obstacle is removed only once it lies past a bound by more than its own width or
			// height. For example, with width 30 it is kept until x exceeds X_HIGH_BOUND + 30 or
			// drops below X_LOW_BOUND - 30. Obstacles removed in this pass do not act.
			if((obstacleList.retrieveEnemyPlane(i).getLocation().getX() > Constants.X_HIGH_BOUND + obstacleList.retrieveEnemyPlane(i).getLocation().getWidth()) ||
				(obstacleList.retrieveEnemyPlane(i).getLocation().getX() < Constants.X_LOW_BOUND - obstacleList.retrieveEnemyPlane(i).getLocation().getWidth()) ||
				(obstacleList.retrieveEnemyPlane(i).getLocation().getY() > Constants.Y_HIGH_BOUND + obstacleList.retrieveEnemyPlane(i).getLocation().getHeight()) ||
				(obstacleList.retrieveEnemyPlane(i).getLocation().getY() < Constants.Y_LOW_BOUND - obstacleList.retrieveEnemyPlane(i).getLocation().getHeight()))
			{
				// The sprite has to leave the LayerManager before the list entry is deleted,
				// because afterwards index i names a different obstacle or none.
				managerObstacle.remove(obstacleList.retrieveEnemyPlane(i).getUnitSprite());
				obstacleList.deleteEnemyPlaneByIndex(i);
			}else
			{
				obstacleList.retrieveEnemyPlane(i).act();
			}
		}
	}
	
}
