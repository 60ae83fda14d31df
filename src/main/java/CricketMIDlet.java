import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * CricketMIDlet
 * -------------
 * Application entry point for a simple 2D cricket game developed for mobile devices.
 */
public class CricketMIDlet extends MIDlet {

    public static CricketMIDlet instance; // Singleton instance
    public static CricketCanvas canvas;

    /**
     * Constructor to set instance
     */
    public CricketMIDlet() {
        instance = this;
    }

    /**
     * Start app - on first start create the canvas, show it and start its thread
     */
    public void startApp() {
        // startApp is called again on every resume from pause, so the null check keeps a resume
        // from building a second canvas and starting a second game thread.
        if (canvas == null) {
            canvas = new CricketCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            new Thread(canvas).start();
        } else {
            // A resume lifts the pause that pauseApp set.
            canvas.showNotify();
        }
    }

    /**
     * Pause canvas by calling hideNotify and notify that the application is paused
     */
    public void pauseApp() {
        canvas.hideNotify();
        notifyPaused();
    }

    /**
     * Exit canvas
     *
     * @param unconditional boolean value to check if application can be terminated
     */
    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
        // Clearing the static field means a later startApp call would build a new canvas rather
        // than reuse this one.
        canvas = null;
    }
}
