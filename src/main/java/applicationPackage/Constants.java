package applicationPackage;

/**
 * Shared constants. Screen coordinates assume a 240x320 display.
 */
public class Constants {

	
	//constants for the obstacles

	public static final int obstacle1 = 1;
	/**
	 * Obstacle ids run from 1 to 15, and each pairs with the obstacleStringN of the same number.
	 */
	public static final int obstacle2 = 2;
	public static final int obstacle3 = 3;
	public static final int obstacle4 = 4;
	public static final int obstacle5 = 5;
	public static final int obstacle6 = 6;
	public static final int obstacle7 = 7;
	public static final int obstacle8 = 8;
	public static final int obstacle9 = 9;
	public static final int obstacle10 = 10;
	public static final int obstacle11 = 11;
	public static final int obstacle12 = 12;
    public static final int obstacle13 = 13;
    public static final int obstacle14 = 14;
    public static final int obstacle15 = 15;
	
    //string system for the obstacles 
    public static final String obstacleString1 = "/images/obstacle/obstacle1.png";
    public static final String obstacleString2 = "/images/obstacle/obstacle2.png";
    public static final String obstacleString3 = "/images/obstacle/obstacle3.png";
    public static final String obstacleString4 = "/images/obstacle/obstacle4.png";
    public static final String obstacleString5 = "/images/obstacle/obstacle5.png";
    public static final String obstacleString6 = "/images/obstacle/obstacle6.png";	
    public static final String obstacleString7 = "/images/obstacle/obstacle7.png";
    public static final String obstacleString8 = "/images/obstacle/obstacle8.png";
    public static final String obstacleString9 = "/images/obstacle/obstacle9.png";
    public static final String obstacleString10 = "/images/obstacle/obstacle10.png";
    public static final String obstacleString11 = "/images/obstacle/obstacle11.png";
    public static final String obstacleString12 = "/images/obstacle/obstacle12.png";
    public static final String obstacleString13 = "/images/obstacle/obstacle13.png";
    public static final String obstacleString14 = "/images/obstacle/obstacle14.png";
    public static final String obstacleString15 = "/images/obstacle/obstacle15.png";

    //constant list of the users
    public static final int player1 = 1;
    
    //string system for the plane constants
    public static final String playerString1 = "/images/animations/player1.png";
    //string system for the explosion image of the plane
    public static final String playerExplosion = "/images/animations/playerExplosion.png";
    //magic string system 
    public static final String magicString = "/images/animations/magic.png";

    //sprite number constants
    public static final int planeExplosionCount = 10;//number of the luffys explosions
    public static final int portraitAnimationCount = 4;//number of the luffys flags movements
    public static final int playerMovementCount = 13;//number of the luffys animation values
    public static final int cloudTileCount = 26;//number of the cloud movements
    public static final int magicMovementCount = 3;//number of the magical goblins movements
    /**
     * The up and down sequences together cover frames 0 to 12, matching playerMovementCount of 13.
     * Any index of 13 or above is out of range.
     */
    public static final int[] planeUpMoveSequence = new int[]{6,7,8,9,10,11,12};//sequence for the luffys image
    public static final int[] planeDownMoveSequence = new int[]{0,1,2,3,4,5};//sequence for the enemy planes moving sequences
    /**
     * Entries must stay below planeExplosionCount (10). Only frames 0 to 7 are played, in 8 steps.
     */
    public static final int[] planeExplosionSequence = new int[]{0,1,2,3,4,5,6,7};//sequence for the explosion of planes image 
    public static final int[] portraitSequence = new int[]{6,7};//sequence for the flag animation 
    public static final int sequenceUp = 0;//sequence for the luffy goes up
    public static final int sequenceDown = 1;//sequence for the luffy goes down
    
    //string system for map images
    public static final String groundUnitBoardString = "/images/background/groundUnitBoard.png";//background ground board
    public static final String skyBoardString = "/images/background/skyBoard.png";//background sky board
    public static final String magicBoardString = "/images/background/magicBoard.png";//background magic board
    public static final String castleBoardString = "/images/background/castleBoard.png";//background castle board
    
    //user control bounds
    public static final int X_LOW_BOUND = 0;//screen low x bound
    /**
     * X_HIGH_BOUND and X_HIGH_BOUND_240 both hold 240, and the two Y high bounds both hold 320.
     * Changing one without its twin lets them disagree.
     */
    public static final int X_HIGH_BOUND = 240;//screen high x bound
    public static final int X_HIGH_BOUND_240 = 240;//screen high x bound
    /**
     * The background spans two screen widths, 2 x 240 = 480, the same count as numofScreen.
     */
    public static final int X_HIGH_BOUND_BB = 240*2;//screen high x bound for the background
    public static final int Y_LOW_BOUND = 0;//screen low y bound
    public static final int Y_HIGH_BOUND = 320;//screen high y bound
    public static final int Y_HIGH_BOUND_320 = 320;//screen high y bound
    //shift constants for the luffys plane boundaries
    public static final int D_SHIFT_AMT_X = 56;
    public static final int D_SHIFT_AMT_Y = 80;
    /**
     * 120 is half the 240 px screen width.
     */
    public static final int BB_SHIFT_AMT = 120;
    
    /**
     * Zero means no vertical space is reserved for a system bar.
     */
    public static final int screenBarHeight = 0;//height of the bar of the screen that exists when the other applications show themselves

	//these are the sizes of the tiles that are as enviromental materials
	public static final int tileXWidth = 15;//it is the width value of the specified tile
	/**
	 * Tiles are 15x15 px, so a row of numofTileRow (15) tiles spans 225 px, 15 px short of the
	 * screen width.
	 */
	public static final int tileYHeight = 15;//it is the height of the specified tile
	//user movement constants
	public static final int IDLE = 0;
	/**
	 * Movement states use the values 0 to 16, each only once. A new state needs an unused number.
	 */
	public static final int FORWARD = 1;
	public static final int BACKWARD = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;
	public static final int F_LEFT = 5;
	public static final int F_RIGHT = 6;
	public static final int B_LEFT = 7;
	public static final int B_RIGHT = 8;
	public static final int B_LEFT_X = 11;
	public static final int B_RIGHT_X = 12;
	public static final int T_USER = 9;
	public static final int D_USER = 10;
	public static final int B_LEFT_Y = 13;
	public static final int B_RIGHT_Y = 14;
	public static final int F_LEFT_X = 15;
	public static final int F_RIGHT_X = 16;
	//color constants
	public static final int DEFAULT_COLOR1 = 0xFFFF00;//yellow color constant
	/**
	 * Colours are 0xRRGGBB with no alpha byte.
	 */
	public static final int DEFAULT_COLOR2 = 0xFF0000;//red color constant
	
	//shift values for the keys to control for the keyPress
	public static final int LEFT_PRESSED = 4;
	/**
	 * These equal the GameCanvas LEFT_PRESSED (bit 2, value 4) and RIGHT_PRESSED (bit 5, value 32)
	 * masks, so they can be ANDed with getKeyStates().
	 */
	public static final int RIGHT_PRESSED = 32;
	//number of the tiles that are used in a single tile set
	public static final int numTileBackGroundSet = 113;
	//number of the tiles that are going to exist in a screen at the same time
	public static final int numofTileScreen = 300;
	//number of the tiles in one row
	public static final int numofTileRow = 15;
	//number of the screen that is moved in every frame 
	public static final int numofScreen = 2;
	
	
//strings for the story
	
	public static final byte STORY_TEXT__ALIGNMENT = 3;
	/**
	 * Line breaks are written into the text as <br> tokens rather than newlines.
	 */
	public static final String STORY_TEXT = "No it was honest said Harry. <br> One of the only honest things <br> you have said to me. <br> <br> <br> You dont care whether <br> I live or die <br> but you do care that <br> I help you convince everyone <br> you are winning the war <br> against Voldemort. <br> <br> <br> Do you think .. <br> Do you think I give a .. <br> I DONT CARE WHAT YOU HAVE <br> GOT TO SAY Harry roared. <br> I dont want to hear anything <br> you have got to say. <br> <br> <br> ";
	//variables for the dimensions of the Story Text Area
	public static final int STORY_TEXT_AREA__X = 5;
	/**
	 * The story area spans x 5 to 130 and y 110 to 245, inside the 240x320 screen.
	 */
	public static final int STORY_TEXT_AREA__Y = 110;
	public static final int STORY_TEXT_AREA__WIDTH = 125;
	public static final int STORY_TEXT_AREA__HEIGHT = 135;
//strings for the option menu
	
	public static final String stringEnableSounds = "ENABLE SOUNDS?";
	public static final String stringYes = "YES";
	public static final String stringNo = "NO";

//these are the strings for the fonts
	public static final String stringFontScore  = "font-score";
	public static final String stringFontAcilis  = "font-acilis";
	
}
