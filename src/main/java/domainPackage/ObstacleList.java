package domainPackage;

import java.util.Vector;

/*
 * ObstacleList keeps the obstacles that are on the level at the moment.
 */
public class ObstacleList {

	private Vector obstacles = new Vector();

	public void addEnemyPlane(Obstacle obstacle) {
		obstacles.addElement(obstacle);
	}

	public Obstacle retrieveEnemyPlane(int index) {
		return (Obstacle) obstacles.elementAt(index);
	}

	public void deleteEnemyPlaneByIndex(int index) {
		obstacles.removeElementAt(index);
	}

	public int getNoItems() {
		return obstacles.size();
	}
}
