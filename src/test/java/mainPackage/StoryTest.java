/*
 * Follows the story screen. A bottom-right tap on the sound question leaves the music off and
 * shows LevelCompleteCanvas, whose words must be justified. A tap on the story then starts a round
 * with one background and one sky layer. StringEx.split is also checked without its delimiter.
 */
package mainPackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import applicationPackage.EnviromentGenerator;
import applicationPackage.MusicPlayer;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StoryTest {

	@Test
	public void aTapAtTheBottomRightLeavesTheMusicOffAndATapOnTheStoryStartsTheRound() {
		HeadlessPhone.start();
		HeadlessPhone.display().pointerPressed(200, 300);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() instanceof LevelCompleteCanvas);
		assertFalse(MusicPlayer.getInstance().isPlaying());
		LevelCompleteCanvas story = (LevelCompleteCanvas) HeadlessPhone.current();
		assertJustified(story);
		// The score must pass 200 on the story first, and drop under 100 once the game canvas is
		// current.
		HeadlessPhone.waitFor(() -> HeadlessPhone.score() > 200);
		HeadlessPhone.display().pointerPressed(100, 100);
		HeadlessPhone.waitFor(() -> HeadlessPhone.current() == HarryPotter.gameCanvas && HeadlessPhone.score() < 100);
		assertEquals(1, EnviromentGenerator.getInstance().managerBackGround.getSize());
		assertEquals(1, EnviromentGenerator.getInstance().managerSkyGround.getSize());
	}

	@Test
	public void aTextShorterThanTheDelimiterAndWithoutItStaysOneWord() {
		// A text that lacks the delimiter comes back whole as one element.
		assertArrayEquals(new String[] {"No"}, StringEx.split("No", "<br>"));
	}

	//a line of several words that the width of the box breaks ends at its right edge; other lines keep their spaces
	private void assertJustified(LevelCompleteCanvas story) {
		// Reads the canvas's word images, their [x, y] positions and the width of a space.
		Image[] words = (Image[]) HeadlessPhone.field(story, "textImages");
		int[][] positions = (int[][]) HeadlessPhone.field(story, "textPositions");
		int space = ((Image) HeadlessPhone.field(story, "spaceImage")).getWidth();
		int justified = 0;
		for (int i = 0, lineStart = 0; i + 1 < words.length; i++) {
			// A null image breaks the text, so the word after it starts a new line.
			if (words[i] == null || words[i + 1] == null) {
				lineStart = i + 1;
			} else if (positions[i + 1][1] > positions[i][1]) {
				// Only lines of two or more words must end exactly at x 125; a lone word is left
				// as placed.
				if (i > lineStart) {
					assertEquals(125, positions[i][0] + words[i].getWidth());
					justified++;
				}
				lineStart = i + 1;
			} else {
				// Words on the same line sit at least one space apart, so justifying only widens
				// the gaps.
				assertTrue(positions[i + 1][0] >= positions[i][0] + words[i].getWidth() + space);
			}
		}
		// At least one line must have been justified, or the loop would prove nothing.
		assertTrue(justified > 0);
	}
}
