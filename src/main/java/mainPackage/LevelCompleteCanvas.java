/*
 * Shows a full-screen story text that scrolls upward inside a clipped rectangle over a background
 * board, with a walking player sprite driven by a timer and a Skip label in the corner. The
 * constructor renders each word to an image, lays the words out once with layoutText, and starts
 * the sprite timer. start() then shows the canvas and runs a thread that repaints every 50 ms, and
 * each paint moves the text up one pixel. A key or pointer press switches the display to the game
 * canvas and sets finished, which ends the thread; its last step cancels the shared static timer.
 */
package mainPackage;

import applicationPackage.CollisionHandler;
import applicationPackage.Constants;
import applicationPackage.EnviromentGenerator;

import com.jarbull.jbf.JBAction;
import com.jarbull.jbf.JBManager;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class LevelCompleteCanvas extends GameCanvas implements Runnable {

    private HarryPotter game;

    private Thread thread;

    public static final byte ALIGN__LEFT = 0x00;

    public static final byte ALIGN__CENTER = 0x01;

    public static final byte ALIGN__RIGHT = 0x02;

    public static final byte ALIGN__JUSTIFY = 0x03;

    /**
     * Static, so the sheet, sprite and timer are shared by every instance and released through the
     * static clearAnimImages.
     */
    private static Image animImage;

    private static Sprite sprite;

    private static Timer animTimer;

    /**
     * Advanced 4 pixels per timer tick and reset to minus the frame width once it reaches
     * X_HIGH_BOUND, so the sprite re-enters from the left edge.
     */
    private int spriteX;

    private final Image backgroundImage;

    /**
     * One image per space-separated token of STORY_TEXT, in the same order; null where the token
     * was <br>.
     */
    private final Image[] textImages;

    private final Image spaceImage;

    private final Image skipImage;

    /**
     * Offsets from the text area's top-left before scrolling; break entries hold -1 so paint skips
     * them.
     */
    private int[][] textPositions; // [][0] : x, [][1] : y

    private int[] clipBackup;

    /**
     * Screen y of the first text line; it starts at the text area's bottom edge, so the text
     * begins hidden and rises one pixel per paint.
     */
    private int scrollY;

    private byte alignment;

    /**
     * Makes keyPressed act on the first press only.
     */
    private boolean keyHandled;

    /**
     * Loop condition of run(); set through passDeterminedLevel by the press handlers.
     */
    private boolean finished;

    private int screenWidth;
    private int screenHeight;

    public LevelCompleteCanvas(HarryPotter game, boolean fullScreen, byte alignment) {

        // false keeps key events flowing to keyPressed instead of suppressing them for
        // getKeyStates polling.
        super(false);

        setFullScreenMode(true);

        this.game = game;

        this.alignment = alignment;

        finished = false;

        keyHandled = false;

        screenWidth = getWidth();
        screenHeight = getHeight();

        scrollY = Constants.STORY_TEXT_AREA__Y + Constants.STORY_TEXT_AREA__HEIGHT;

        clipBackup = new int[4];

        String[] words = StringEx.split(Constants.STORY_TEXT, " ");

        textImages = new Image[words.length];

        // "<br>" entries stay null and mark line breaks
        for (int i = words.length - 1; i >= 0; --i)
            if (!words[i].equals("<br>"))
                textImages[i] = JBManager.getInstance().getTextImage(words[i], Constants.stringFontAcilis);

        textPositions = new int[words.length][2];

        spaceImage = JBManager.getInstance().getTextImage(" ", Constants.stringFontAcilis);

        skipImage = JBManager.getInstance().getTextImage("Skip", Constants.stringFontAcilis);

        backgroundImage = ImageHandler.getInstance().getImage("/res/backgroundBoard.png");

        layoutText();

        JBManager.getInstance().addAction(new JBAction(this, "clearti"));

        // These cleanups run only after the word, space, Skip and background images have all been
        // fetched.
        JBManager.getInstance().clearFonts();

        ImageHandler.getInstance().clearImageBuffer();

        // walking player animation across the top of the screen
        try {
            animImage = Image.createImage(Constants.playerString1);
            spriteX = 0;

            // Frame width is the sheet width divided by playerMovementCount, e.g. a 96-pixel sheet
            // with 4 movements gives 24-pixel frames; the full sheet height is one frame.
            sprite = new Sprite(animImage, animImage.getWidth() / Constants.playerMovementCount, animImage.getHeight());
            sprite.setFrameSequence(Constants.portraitSequence);

            sprite.setFrame(0);

            animTimer = new Timer();
            sprite.setPosition(0,110 - (animImage.getHeight() * 3));
            // Fires at once, then every 250 ms on the timer's own thread; when spriteX reaches
            // X_HIGH_BOUND only x is reset, so the new position is applied on the next tick.
            animTimer.schedule(new TimerTask() {

                public void run() {

                    sprite.nextFrame();
                    if(spriteX < Constants.X_HIGH_BOUND) {
                        spriteX +=4;
                        sprite.setPosition(spriteX,110 - (animImage.getHeight() * 3));
                    }
                    else
                        spriteX = -sprite.getWidth();

                }
            }, 0, 250);
        }
        catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns each word an x,y, wrapping when the next word would reach the area width and moving
     * down by the space height plus 2 on each wrap or <br>. currentWidth counts every placed word
     * plus one trailing space, so a closed line's free width is area width minus currentWidth plus
     * one space. Alignment shifts words lastStart..i-1 only when a line closes, so words after the
     * final wrap or break keep their left-aligned positions.
     */
    private void layoutText() {

        int currentWidth = 0; // x

        int currentLine = 0; // y

        int lastStart = 0;

        for (int i = 0; i < textImages.length; ++i) {

            // A <br> closes the current line; JUSTIFY falls to default here, so a line ended by a
            // break stays left-aligned.
            if (textImages[i] == null) {

                switch (alignment) {
                    case ALIGN__CENTER: {
                        
                        	// E.g. area 100, space 5, currentWidth 90: free width 15, so every
                        	// word on the line moves 7 right.
                        	int offset = (Constants.STORY_TEXT_AREA__WIDTH - currentWidth + spaceImage.getWidth()) / 2;

                        for (int j = lastStart; j < i; ++j)
                            textPositions[j][0] += offset;
                    }
                    break;

                    case ALIGN__RIGHT: {
                        
                        	int offset = Constants.STORY_TEXT_AREA__WIDTH - currentWidth + spaceImage.getWidth();

                        for (int j = lastStart; j < i; ++j)
                            textPositions[j][0] += offset;
                    }
                    break;

                default:
                    break;
                }

                // -1 marks the break; paint's x >= 0 test skips it.
                textPositions[i][0] = -1;
                textPositions[i][1] = -1;

                lastStart = i + 1;

                currentLine += spaceImage.getHeight() + 2;

                currentWidth = 0;

            } else {

                // Strict test: a word that would end exactly at the area width still wraps.
                if (currentWidth + textImages[i].getWidth() < Constants.STORY_TEXT_AREA__WIDTH) {

                    textPositions[i][0] = currentWidth;
                    textPositions[i][1] = currentLine;

                    currentWidth += textImages[i].getWidth() + spaceImage.getWidth();

                } else {

                    switch (alignment) {
                    case ALIGN__CENTER: {
                        int offset = (Constants.STORY_TEXT_AREA__WIDTH - currentWidth + spaceImage.getWidth()) / 2;

                        for (int j = lastStart; j < i; ++j)
                            textPositions[j][0] += offset;
                    }
                    break;

                    case ALIGN__RIGHT: {
                        int offset = Constants.STORY_TEXT_AREA__WIDTH - currentWidth + spaceImage.getWidth();

                        for (int j = lastStart; j < i; ++j)
                            textPositions[j][0] += offset;
                    }
                    break;

                    case ALIGN__JUSTIFY: {

                        int remainder = 0;

                        int offset = 0;

                        // A line holding one word has zero gaps: the division throws, offset stays
                        // 0 and the loop below shifts nothing.
                        try {
                            // Spreads the free width over the i - lastStart - 1 gaps. E.g. area
                            // 100, space 5, widths 20, 30, 25 at x 0, 25, 60 give currentWidth 90
                            // and free 15 over 2 gaps: offset 7, remainder 1, so words 1 and 2
                            // move 8, then word 2 moves 7, ending at x 33 and 75 with the line
                            // reaching 100.
                            offset = (Constants.STORY_TEXT_AREA__WIDTH - currentWidth + spaceImage.getWidth()) / (i - lastStart - 1);

                            remainder = (Constants.STORY_TEXT_AREA__WIDTH - currentWidth + spaceImage.getWidth()) % (i - lastStart - 1);

                        } catch (ArithmeticException e) { }

                        for (int j = lastStart + 1; j < i; ++j) {
                            // The first remainder gaps get one extra pixel; each shift applies to
                            // word j and every word after it, so the shifts add up along the line.
                            int off = offset + (remainder-- > 0 ? 1 : 0);

                            for (int k = j; k < i; ++k)
                                textPositions[k][0] += off;
                        }
                    }
                    break;

                    default:
                        break;
                    }

                    currentLine += spaceImage.getHeight() + 2;
                    // The word that did not fit starts the new line at x 0 and becomes its first
                    // word.
                    textPositions[i][0] = 0;
                    textPositions[i][1] = currentLine;

                    lastStart = i;

                    currentWidth = textImages[i].getWidth() + spaceImage.getWidth();
                }
            }
        }
    }

    /**
     * Shows this canvas and starts the repaint thread; joinThread joins the thread created here,
     * so it needs this to have run first.
     */
    public void start() {

        Display.getDisplay(game).setCurrent(this);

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

    public void paint(Graphics g) {
    	
    	g.setColor(0x000000); // 0 for black
    	g.fillRect(0, 0, this.getWidth(), this.getHeight()); // clear the screen
    	
        // If the background is null only a Loading message is drawn, and the return skips
        // scrolling and the sprite.
        if (backgroundImage == null) {
        	
            g.setColor(0xffffff);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0);
            
            g.drawString("Loading...", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            return;
            
        } else {
        	
            g.setColor(0xffffff);
            g.fillRect(0, 0, screenWidth, screenHeight);
            
            /* Draw background image first */
            g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

            /* Set clip to desired values so scroller does not draw where it was not desired */

            /* Backup original clip */
            clipBackup[0] = g.getClipX();
            // Saved so the Skip label and sprite, drawn after the text, are not cut to the text
            // area.
            clipBackup[1] = g.getClipY();
            clipBackup[2] = g.getClipWidth();
            clipBackup[3] = g.getClipHeight();

            /*  ALL COORDINATES HERE ARE DISPLAY DEPENDENT */
            /* Set clip so lines are only visible in rectangle region */
            g.setClip(Constants.STORY_TEXT_AREA__X, Constants.STORY_TEXT_AREA__Y, Constants.STORY_TEXT_AREA__WIDTH, Constants.STORY_TEXT_AREA__HEIGHT);
            /* End Set clip */

            for (int i = textImages.length - 1; i >= 0; --i) {
                // Draws a word only when its scrolled top lies between one word-height above the
                // area and the area's bottom edge, and skips breaks by their -1 x; the clip trims
                // partly visible words.
                if (scrollY + textPositions[i][1] <= Constants.STORY_TEXT_AREA__Y + Constants.STORY_TEXT_AREA__HEIGHT && scrollY + textPositions[i][1] >= Constants.STORY_TEXT_AREA__Y - textImages[0].getHeight() && textPositions[i][0] >= 0) {
                    g.drawImage(textImages[i], Constants.STORY_TEXT_AREA__X + textPositions[i][0], scrollY + textPositions[i][1], Graphics.LEFT | Graphics.TOP);
                }
            }

            /* Restore original clip */
            g.setClip(clipBackup[0], clipBackup[1], clipBackup[2], clipBackup[3]);

            g.drawImage(skipImage, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

        }
        
        // One pixel up per paint; with run() requesting a repaint every 50 ms this sets the scroll
        // speed.
        scrollY--;
        if (sprite != null)
        	sprite.paint(g);
        
        Runtime.getRuntime().gc(); // cleans the garbage every painting
    }
    
    
    /**
     * Drops the static sheet and sprite and cancels the timer so its thread stops; run() calls
     * this after its loop ends.
     */
    public static void clearAnimImages() {
    	
    	animImage = null;
    	sprite = null;
    	animTimer.cancel();
    	
	}
    
    
    /**
     * Clears the restart flag, the score and the death flag in shared singletons, then sets
     * finished, which ends run().
     */
    public void passDeterminedLevel() {
    	
    	// Determining passed level.
		HarryPotter.restartApp = false;
                EnviromentGenerator.getInstance().scorePoint = 0;
                CollisionHandler.getInstance().userDead = false;
		finished = true;
		
	}

    /**
     * Hands control to the game canvas: clearLayers, a wait of one second plus clearLayersTime, an
     * optional gc, createLayers, a display switch and a wait of createLayersTime, all on the event
     * thread, before finishing. keyHandled makes any later press do nothing.
     */
    protected void keyPressed(int keyCode) {

        if (!keyHandled) {

            keyHandled = true;

            // Pass to GameScreen
            HarryPotter.gameCanvas.clearLayers();

            try {

                Thread.sleep(1000 + HarryPotterCanvas.clearLayersTime);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if(HarryPotterCanvas.startScreen){
                Runtime.getRuntime().gc();
                }

            HarryPotter.gameCanvas.createLayers();

            Display.getDisplay(game).setCurrent(HarryPotter.gameCanvas);

            try {

                Thread.sleep(HarryPotterCanvas.createLayersTime);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            passDeterminedLevel();
        }
    }

    /**
     * Same hand-over as keyPressed but with no keyHandled check, so each tap repeats it.
     */
    protected void pointerPressed(int x, int y) {

        // Pass to GameScreen
        HarryPotter.gameCanvas.clearLayers();

        try {

            Thread.sleep(1000 + HarryPotterCanvas.clearLayersTime);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(HarryPotterCanvas.startScreen) {
             Runtime.getRuntime().gc();    
        }
            
        

        HarryPotter.gameCanvas.createLayers();

        Display.getDisplay(game).setCurrent(HarryPotter.gameCanvas);

        try {

            Thread.sleep(HarryPotterCanvas.createLayersTime);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        finished = true;
        passDeterminedLevel();
    }

    /**
     * Requests a repaint every 50 ms until finished is set, then releases the animation;
     * SoundCheckScreen blocks on this thread through joinThread.
     */
    public void run() {

        while (!finished) {
            repaint();

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        clearAnimImages();
    }

}
