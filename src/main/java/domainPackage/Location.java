package domainPackage;

/*
 * Location holds the position and the size of a unit of the game on the screen.
 */
public class Location {

	private double x;
	private double y;
	private double width;
	private double height;

	public Location(double x, double y, double width, double height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	//getters
	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}
}
