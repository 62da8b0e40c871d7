package domainPackage;

import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 * Obstacle is a unit of the level that the user plane must not touch. Its sprite shows the image of its type
 * and it moves left with the ground board, so that it keeps to the grid column that it came in on.
 */
public class Obstacle {

	private Sprite unitSprite;
	private Location location;

	public Obstacle(int type)
	{
		GameController controller = GameController.getInstance();
		//the images of the types 1 to 15
		Image[] images = new Image[] { controller.obstacle1, controller.obstacle2, controller.obstacle3,
				controller.obstacle4, controller.obstacle5, controller.obstacle6, controller.obstacle7,
				controller.obstacle8, controller.obstacle9, controller.obstacle10, controller.obstacle11,
				controller.obstacle12, controller.obstacle13, controller.obstacle14, controller.obstacle15 };
		unitSprite = new Sprite(images[type - 1]);
	}

	public Sprite getUnitSprite() {
		return unitSprite;
	}

	public Location getLocation() {
		return location;
	}

	//places the obstacle and its sprite
	public void setLocation(Location location, Sprite sprite) {
		this.location = location;
		sprite.setPosition((int) location.getX(), (int) location.getY());
	}

	//moves the obstacle left at the speed of the ground board
	public void act() {
		setLocation(new Location(location.getX() - EnviromentGenerator.backGroundSpeed, location.getY(),
				location.getWidth(), location.getHeight()), unitSprite);
	}
}
