/*
 * Asks whether to enable sounds, with the question centred, yes at bottom left and no at bottom
 * right. A key or tap either opens and plays music or closes the player, and sets soundChosen. A
 * thread started by show() polls that flag every 50 ms, then starts the LevelCompleteCanvas built
 * in the constructor and waits for its thread to end.
 */
package mainPackage;

import applicationPackage.Constants;
import applicationPackage.MusicPlayer;

import com.jarbull.jbf.JBManager;
import com.jarbull.jbf.util.KeyCodeAdapter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoundCheckScreen extends Canvas implements Runnable {

    private HarryPotter game;

    private LevelCompleteCanvas levelCompleteCanvas;

    private Thread thread;

    private boolean soundChosen = false;

    private Image titleImage;

    private Image yesImage;

    private Image noImage;

    public SoundCheckScreen(HarryPotter game) {

        this.game = game;

        // Built here, so the story layout and sprite timer start when this screen is constructed,
        // before any choice is made.
        levelCompleteCanvas = new LevelCompleteCanvas(game, true, LevelCompleteCanvas.ALIGN__JUSTIFY);

        setFullScreenMode(true);

        titleImage = JBManager.getInstance().getTextImage(Constants.stringEnableSounds, Constants.stringFontAcilis);
        yesImage = JBManager.getInstance().getTextImage(Constants.stringYes, Constants.stringFontAcilis);
        noImage = JBManager.getInstance().getTextImage(Constants.stringNo, Constants.stringFontAcilis);
    }

    public void show() {

        Display.getDisplay(game).setCurrent(this);

        repaint();

        thread = new Thread(this);

        thread.start();
    }

    public void joinThread() {
        try {
            thread.join();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void keyPressed(int keyCode) {

        // Adapted code -201 enables and starts music, -202 closes the player; any other key leaves
        // soundChosen false.
        switch (KeyCodeAdapter.getInstance().adoptKeyCode(keyCode)) {

            case -201:

                MusicPlayer.getInstance().open();

                MusicPlayer.getInstance().playMusic();

                soundChosen = true;

                break;

            case -202:

                MusicPlayer.getInstance().close();

                soundChosen = true;

                break;

            default:
                break;
        }
    }

    protected void pointerPressed(int x,int y){
   // Hard-coded tap regions with exclusive bounds: x 1 to 59 enables sound and x 181 up to
   // X_HIGH_BOUND disables it, both only for y above 240 and below Y_HIGH_BOUND.
   if(x>0 && x<60 && y>240 && y<Constants.Y_HIGH_BOUND)
   {
                MusicPlayer.getInstance().open();

                MusicPlayer.getInstance().playMusic();

                soundChosen = true;
                return;
    
   }
   else if(x>180 && x<Constants.X_HIGH_BOUND && y>240 && y<Constants.Y_HIGH_BOUND)
   {
        MusicPlayer.getInstance().close();
        soundChosen = true;
     }
    }
    protected void paint(Graphics graphics) {

        graphics.setColor(0x000000);

        graphics.fillRect(0, 0, getWidth(), getHeight());

        graphics.drawImage(titleImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        graphics.drawImage(yesImage, 0, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
        graphics.drawImage(noImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);

    }

    public void run() {

        while (!soundChosen) {
            try {
                Thread.sleep(50);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Sound chosen
        levelCompleteCanvas.start();

        // Blocks this thread until the story canvas's run loop ends.
        levelCompleteCanvas.joinThread();

        levelCompleteCanvas = null;
    }
}
