package mainPackage;

import applicationPackage.EnviromentGenerator;

import java.io.InputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/*
 * Test helper: MicroEmulator's headless 240x320 device, with record stores in memory. start() has it start the
 * game's MIDlet as its launcher does; keys and taps go to the screen in front through the device's display.
 * setUp() alone gives the device with a MIDlet that is not started, for tests of the rules.
 */
class HeadlessPhone {

	/**
	 * Pass the MIDlet class name to start it as the launcher would; with no name, no MIDlet
	 * starts.
	 */
	static void setUp(String... midlet) {
		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent displayComponent = new NoUiDisplayComponent();
			private final InputMethod inputMethod = new J2SEInputMethod();
			private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private final FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return displayComponent;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fontManager;
			}

			public InputStream getResourceAsStream(String name) {
				return HeadlessPhone.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		Common common = new Common(context);
		// Record stores are kept in memory, and the 240x320 screen bounds every tap that the tests
		// make.
		String[] options = { "--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320" };
		java.util.List<String> args = new java.util.ArrayList<String>(Arrays.asList(options));
		args.addAll(Arrays.asList(midlet));
		common.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml",
				true, false), J2SEDevice.class);
		if (midlet.length > 0) {
			common.initMIDlet(true);
		} else {
			//a MIDlet that is not started, for the resources
			MIDletBridge.setThreadMIDletContext(new MIDletContext());
			// Its constructor runs, but startApp never does, so there is no canvas or processor
			// thread.
			MIDletBridge.setCurrentMIDlet(new HarryPotter());
		}
	}

	//starts the game and waits for its first screen
	static void start() {
		setUp("mainPackage.HarryPotter");
		waitFor(() -> current() instanceof SoundCheckScreen);
	}

	//starts the game, leaves the music off and skips the story
	static void play() {
		start();
		key(-7);
		waitFor(() -> current() instanceof LevelCompleteCanvas);
		key(-5);
		waitFor(() -> current() == HarryPotter.gameCanvas);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(HarryPotterCanvas.mainMidlet).getDisplayAccess();
	}

	static Displayable current() {
		// This is null before the canvas exists, so waitFor keeps polling instead of throwing.
		return HarryPotterCanvas.mainMidlet == null || display() == null ? null : display().getCurrent();
	}

	static void key(int keyCode) {
		display().keyPressed(keyCode);
		// A press is followed by its release, so keys that act on release also fire.
		display().keyReleased(keyCode);
	}

	//chooses an item of the list in front, as its select key does
	static void choose(int index) {
		List menu = (List) current();
		menu.setSelectedIndex(index, true);
		// The command goes through the display, so HarryPotter.commandAction reads the index
		// chosen here.
		display().commandAction(List.SELECT_COMMAND, menu);
	}

	static int score() {
		return EnviromentGenerator.getInstance().scorePoint;
	}

	static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the owner's own class, not at its superclasses.
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// Each condition gets 15 seconds and is polled every 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			sleep(20);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
