/*
 * Builds the settings card of the launcher window, whose widgets are static fields created once
 * when the class loads and shared by every instance. The constructor places those widgets and
 * attaches their handlers. The quit button switches the shared card layout back to the "launcher"
 * card. The RAM button opens the RAM selector and saves the choice when its window closes. The
 * Mods button starts the modadder plugin jar as a separate process and passes its output to a log
 * manager.
 */
package fr.ralberex.launcher.frame.settings;

import fr.ralberex.launcher.Launcher;
import fr.ralberex.launcher.frame.launcher.LauncherFrame;
import fr.ralberex.launcher.frame.launcher.LauncherFramePanel;
import fr.theshark34.openlauncherlib.LaunchException;
import fr.theshark34.openlauncherlib.external.ExternalLaunchProfile;
import fr.theshark34.openlauncherlib.external.ExternalLauncher;
import fr.theshark34.openlauncherlib.util.ProcessLogManager;
import fr.theshark34.openlauncherlib.util.ramselector.RamSelector;
import fr.theshark34.swinger.Swinger;
import fr.theshark34.swinger.event.SwingerEvent;
import fr.theshark34.swinger.event.SwingerEventListener;
import fr.theshark34.swinger.textured.STexturedButton;

import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsFramePanel extends JPanel implements SwingerEventListener {
	public static JComboBox instances;
	private SettingsFramePanel panel;
	public static STexturedButton quit;
	public static RamSelector selector;
	public static JButton ram;
	public static JButton mods;

	static {
		instances = new JComboBox();
		quit = new STexturedButton(Swinger.getResource("quit.png"));
		selector = new RamSelector(new File(Launcher.DIR + "/launcher/ram.option"));
		ram = new JButton("RAM");
		mods = new JButton("Mods");
	}

	public SettingsFramePanel() {
		this.panel = this;
		this.setLayout(null);
		// Reuses the launcher card's quit position, read at construction time, so the button sits
		// at the same spot on both cards.
		quit.setBounds(LauncherFramePanel.quit.getBounds());
		quit.addEventListener(this);
		this.add(quit);
		instances.setBounds(38, 256, 300, 30);
		instances.addActionListener(e -> {
		});
		this.add(instances);
		ram.setBounds(30, 30, 200, 50);
		ram.addActionListener(e -> {
			JFrame frame = selector.display();
			// Adds the save handler only when the frame has no window listeners yet, so a frame
			// handed back again on later clicks does not collect duplicate save calls.
			if (frame.getWindowListeners().length == 0) {
				// Stores the selection in ram.option once the selector window is closed.
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent w) {
						selector.save();
					}
				});
			}
		});
		this.add(ram);
		mods.setBounds(30, 90, 200, 50);
		mods.addActionListener(e -> {
			ExternalLaunchProfile profile = new ExternalLaunchProfile("fr.ralberex.modadder.Main",
					Launcher.DIR + "/launcher/plugins/modadder.jar");
			ExternalLauncher launcher = new ExternalLauncher(profile);
			try {
				// The plugin runs as a separate process, so the launcher stays responsive while it
				// is open.
				Process p = launcher.launch();

				// The child's standard output is handed to the log manager, which is started right
				// away.
				ProcessLogManager manager = new ProcessLogManager(p.getInputStream());
				manager.start();

			} catch (LaunchException e1) {
				e1.printStackTrace();
			}
		});
		this.add(mods);
	}

	/**
	 * Stretches the background image to the panel's current size on every repaint.
	 */
	protected void paintComponent(final Graphics g) {
		g.drawImage(Swinger.getResource("settings_frame.png"), 0, 0, this.getWidth(), this.getHeight(), this);
	}

	public void onEvent(final SwingerEvent e) {
		// Only the quit button's events are handled, and any other source is ignored.
		if (e.getSource() == quit) {
			LauncherFrame.getCardLayout().show(LauncherFrame.getPanel(), "launcher");
		}
	}

	public SettingsFramePanel getPanel() {
		return this.panel;
	}
}
