package domainPackage;

import applicationPackage.Constants;
import applicationPackage.GameController;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 * UserPlane is the Singleton of the player: its animated sprite, its location, the way it moves, its defence
 * and the trail of magic sprites that follows it.
 */
public class UserPlane {

	private static class UserPlaneHolder {
		private final static UserPlane plane = new UserPlane();
	}

	public static UserPlane getInstance() {
		return UserPlaneHolder.plane;
	}

	public Vector smokeFrames1 = new Vector();//the sprites of the trail

	private Sprite unitSprite;
	private Location location;
	private int direction;//1 is up, 2 is down
	private int speed;
	private int defence = 100;
	private int health = 100;

	private UserPlane()
	{
		try {
			Image image = Image.createImage(Constants.playerString1);
			unitSprite = new Sprite(image, image.getWidth() / Constants.playerMovementCount, image.getHeight());
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		Image magic = GameController.getInstance().magicImage;
		for (int i = 0; i < 3; i++) {
			smokeFrames1.addElement(new Sprite(magic, magic.getWidth() / Constants.magicMovementCount,
					magic.getHeight()));
		}
		setLocation(new Location(unitSprite.getWidth(), 0, unitSprite.getWidth(), unitSprite.getHeight()),
				unitSprite);
	}

	public Sprite getUnitSprite() {
		return unitSprite;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location, Sprite sprite) {
		this.location = location;
		sprite.setPosition((int) location.getX(), (int) location.getY());
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	//moves the plane by its speed in its direction
	public void move() {
		double y = location.getY() + (direction == 1 ? -speed : speed);
		setLocation(new Location(location.getX(), y, location.getWidth(), location.getHeight()), unitSprite);
	}

	public int getDefence() {
		return defence;
	}

	public void decreaseDefence(int amount) {
		defence -= amount;
	}

	//a plane with defence is seen again
	public void setDefense(int defence) {
		this.defence = defence;
		setVisible(defence > 0);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	//hides the plane and its trail when it is shot down
	public void planeStealth() {
		setVisible(false);
	}

	private void setVisible(boolean visible) {
		unitSprite.setVisible(visible);
		for (int i = 0; i < smokeFrames1.size(); i++) {
			((Sprite) smokeFrames1.elementAt(i)).setVisible(visible);
		}
	}
}
