package applicationPackage;

/*
 * LevelCreator is the class responsible for creating or generating the levels of the game
 * Each call moves the background, sky, magic layer and castle boards through the EnviromentGenerator
 * and then lets the GameController generate the obstacle pattern for the current screen and difficulty
 * 
 */

public class LevelCreator {
	
	/*
	 * public constructor
	 */

	public LevelCreator()
	{
		
	}
	
	/*
	 * method responsible to create and generate the levels so the methods on the Controllers get called
	 */
	
	public void generateLevel()
	{
		// calls the enviroment generator and the GameController in order to generate the obstacles and boards
		
		EnviromentGenerator.getInstance().moveBackGroundBoard();
		EnviromentGenerator.getInstance().moveSkyBoard();
		EnviromentGenerator.getInstance().moveMagicLayer1Board();
		EnviromentGenerator.getInstance().moveMagicLayer2Board();
		EnviromentGenerator.getInstance().moveCastleBoard();	
		// The pattern, screen and difficulty are read after the board moves, so any change those
		// moves make to them is used here. Each call places that pattern's obstacles again.
		GameController.getInstance().generateObstaclePattern(EnviromentGenerator.getInstance().patternNumber,
															 EnviromentGenerator.getInstance().currentScreen,
															 EnviromentGenerator.getInstance().difficultyLevel);
	}
	
}
