package applicationPackage;

import mainPackage.ImageHandler;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

/*
 * EnviromentGenerator is a Singleton that creates the boards of the level (the ground, the sky, the castle and the
 * two magic layers) and scrolls them to the left. The ground board is two screens wide and is made from the current
 * pattern: when its second screen comes, the board of the next pattern is joined behind it, and when it has passed
 * the next pattern is the current one. It also tells when a grid column of the current screen comes in.
 */
public class EnviromentGenerator {

	//layer managers of the boards, null until createBackGroundManagers is called
	public LayerManager managerBackGround;
	public LayerManager managerSkyGround;
	public LayerManager managerMagic1Board;
	public LayerManager managerMagic2Board;
	public LayerManager managerCastleBoard;

	public int scorePoint;
	//indexes handed to the create methods
	public int backGroundLayerIndex;
	public int magicLayer1Index = 0;
	public int magicLayer2Index = 1;
	//the pattern, the screen of its board and the difficulty that the obstacles are generated for
	public int patternNumber = 1;
	public int currentScreen = 1;
	public int difficultyLevel = 1;

	//pixels that the ground board moves in every frame
	public static final int backGroundSpeed = 5;
	//sizes of a board in tiles: two screens wide and as high as the screen
	private static final int boardColumns = Constants.X_HIGH_BOUND_BB / Constants.tileXWidth;
	private static final int boardRows = Constants.Y_HIGH_BOUND / Constants.tileYHeight + 1;
	private static final int screenColumns = Constants.X_HIGH_BOUND / Constants.tileXWidth;

	private static class EnviromentGeneratorHolder
	{
		private final static EnviromentGenerator mEnviromentGenerator = new EnviromentGenerator();
	}

	private EnviromentGenerator()
	{
	}

	public static EnviromentGenerator getInstance()
	{
		return EnviromentGeneratorHolder.mEnviromentGenerator;
	}

	public void createBackGroundManagers()
	{
		managerBackGround = new LayerManager();
		managerSkyGround = new LayerManager();
		managerMagic1Board = new LayerManager();
		managerMagic2Board = new LayerManager();
		managerCastleBoard = new LayerManager();
	}

	/*
	 * Method that makes the ground map of a board for a pattern: 1 is a ground tile, 0 is empty.
	 * The ground rises and falls with the pattern, counted from the first column of the board in the level.
	 */
	public int[][] createBackGroundMap1(int index, int pattern)
	{
		int[][] map = new int[boardRows][boardColumns];
		for (int column = 0; column < boardColumns; column++) {
			int top = boardRows - 2 - ((index * boardColumns + column) / 4 + pattern) % 3;
			for (int row = top; row < boardRows; row++) {
				map[row][column] = 1;
			}
		}
		return map;
	}

	public TiledLayer createBackGroundBoard(int[][] map)
	{
		TiledLayer board = createBoard(Constants.groundUnitBoardString);
		for (int row = 0; row < boardRows; row++) {
			for (int column = 0; column < boardColumns; column++) {
				board.setCell(column, row, map[row][column]);
			}
		}
		return board;
	}

	public TiledLayer createSkyBoard()
	{
		TiledLayer board = createBoard(Constants.skyBoardString);
		board.fillCells(0, 0, boardColumns, boardRows, 1);
		return board;
	}

	public TiledLayer createCastleBoard()
	{
		TiledLayer board = createBoard(Constants.castleBoardString);
		for (int column = 0; column < boardColumns; column++) {
			//towers stand higher than the walls between them
			int top = column % 4 == 0 ? boardRows - 10 : boardRows - 7;
			board.fillCells(column, top, 1, boardRows - top, 1);
		}
		return board;
	}

	public TiledLayer createMagicLayer1Board(int index)
	{
		return createMagicBoard(index);
	}

	public TiledLayer createMagicLayer2Board(int index)
	{
		return createMagicBoard(index);
	}

	//a magic tile in every column, at a height that the index changes; it repeats every screen
	private TiledLayer createMagicBoard(int index)
	{
		TiledLayer board = createBoard(Constants.magicBoardString);
		for (int column = 0; column < boardColumns; column++) {
			board.setCell(column, ((column % screenColumns) * 5 + index * 3) % (boardRows - 8), 1);
		}
		return board;
	}

	private TiledLayer createBoard(String imageName)
	{
		return new TiledLayer(boardColumns, boardRows, ImageHandler.getInstance().getImage(imageName),
				Constants.tileXWidth, Constants.tileYHeight);
	}

	/*
	 * Method that moves the ground boards. The first board is the one of the current pattern: its second screen brings
	 * the board of the next pattern behind it, and once it has passed it is removed and the next pattern comes.
	 */
	public void moveBackGroundBoard()
	{
		if (managerBackGround == null || managerBackGround.getSize() == 0) {
			return;
		}
		for (int i = managerBackGround.getSize() - 1; i >= 0; i--) {
			managerBackGround.getLayerAt(i).move(-backGroundSpeed, 0);
		}
		Layer board = managerBackGround.getLayerAt(0);
		if (board.getX() <= -Constants.X_HIGH_BOUND_BB) {
			managerBackGround.remove(board);
			int next = followingPattern();
			//all the patterns of difficulty 1 have been flown
			if (next == 1) {
				difficultyLevel = 2;
			}
			patternNumber = next;
			board = managerBackGround.getLayerAt(0);
		}
		currentScreen = -board.getX() / Constants.X_HIGH_BOUND + 1;
		if (currentScreen == Constants.numofScreen && managerBackGround.getSize() == 1) {
			TiledLayer nextBoard = createBackGroundBoard(createBackGroundMap1(++backGroundLayerIndex,
					followingPattern()));
			nextBoard.setPosition(board.getX() + Constants.X_HIGH_BOUND_BB, 0);
			managerBackGround.append(nextBoard);
		}
	}

	//the patterns that GameController.generateObstaclePattern has: 13 at difficulty 1, 14 at difficulty 2
	private int followingPattern()
	{
		return patternNumber % (difficultyLevel == 1 ? 13 : 14) + 1;
	}

	public void moveSkyBoard()
	{
		moveBoard(managerSkyGround, 1);
	}

	public void moveCastleBoard()
	{
		moveBoard(managerCastleBoard, 2);
	}

	public void moveMagicLayer1Board()
	{
		moveBoard(managerMagic1Board, 3);
	}

	public void moveMagicLayer2Board()
	{
		moveBoard(managerMagic2Board, 4);
	}

	//the back boards repeat every screen, so they go back by a screen once it has passed
	private void moveBoard(LayerManager manager, int speed)
	{
		if (manager == null) {
			return;
		}
		for (int i = manager.getSize() - 1; i >= 0; i--) {
			Layer board = manager.getLayerAt(i);
			board.move(-speed, 0);
			if (board.getX() <= -Constants.X_HIGH_BOUND) {
				board.move(Constants.X_HIGH_BOUND, 0);
			}
		}
	}

	/*
	 * Method that tells whether grid column gridLoc of the current screen comes in at the right edge in this frame.
	 */
	public boolean calculateTile(int gridLoc)
	{
		if (managerBackGround == null || managerBackGround.getSize() == 0) {
			return false;
		}
		int offset = -managerBackGround.getLayerAt(0).getX() % Constants.X_HIGH_BOUND;
		return offset / Constants.tileXWidth == gridLoc && offset % Constants.tileXWidth < backGroundSpeed;
	}

	//the y of a lane, in rows of a tile
	public int getTileY(int lane)
	{
		return (lane - 1) * Constants.tileYHeight;
	}
}
