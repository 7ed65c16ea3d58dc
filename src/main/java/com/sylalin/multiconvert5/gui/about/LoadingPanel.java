/*
 * Builds a borderless, fixed-size window with this panel as its content, and lets other threads
 * change its status line through the event queue.
 */
package com.sylalin.multiconvert5.gui.about;

import com.sylalin.multiconvert5.MCConfig;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The program's name over a busy bar and a line of status text, shown while it loads.
 */
public class LoadingPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private JLabel statusLabel;
	
	public LoadingPanel() {
		JLabel titleLabel = new JLabel(MCConfig.MESSAGES.getString("LoadingPanel.title"), JLabel.CENTER);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 24f));
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		this.statusLabel = new JLabel(MCConfig.MESSAGES.getString("LoadingPanel.status"), JLabel.CENTER);
		this.setLayout(new BorderLayout(12, 12));
		this.setBorder(BorderFactory.createEmptyBorder(24, 24, 24, 24));
		this.add(titleLabel, BorderLayout.PAGE_START);
		this.add(bar, BorderLayout.CENTER);
		this.add(this.statusLabel, BorderLayout.PAGE_END);
	}
	
	public void setStatus(final String status) {
		// Queued on the event dispatch thread, so loading code on any thread may call this; the
		// text changes a little later, not on return.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				statusLabel.setText(status);
			}
		});
	}
	
	public static JFrame showLoadingScreen() {
		return showFrame(MCConfig.MESSAGES.getString("LoadingPanel.title"));
	}
	
	/**
	 * Package-private so that other windows in this package can show the same panel under their
	 * own title.
	 */
	static JFrame showFrame(String title) {
		JFrame f = new JFrame(title);
		f.setContentPane(new LoadingPanel());
		f.setUndecorated(true);
		f.setSize(360, 160);
		// Passing null centres the frame on the screen.
		f.setLocationRelativeTo(null);
		f.setVisible(true);
		return f;
	}
	
	/**
	 * The frame must come from showFrame, or the cast of its content pane fails.
	 */
	public static void setLoadingScreenStatus(JFrame f, String status) {
		((LoadingPanel)f.getContentPane()).setStatus(status);
	}
}
