package com.sylalin.multiconvert5.gui.about;

import com.sylalin.multiconvert5.MCConfig;

import javax.swing.JFrame;

/**
 * The progress window of an update: the loading panel under the update's title and status.
 */
public class UpdatePanel {
	private UpdatePanel() {}
	
	public static JFrame showUpdateDialog() {
		JFrame f = LoadingPanel.showFrame(MCConfig.MESSAGES.getString("UpdatePanel.title"));
		setUpdateDialogStatus(f, MCConfig.MESSAGES.getString("UpdatePanel.status"));
		return f;
	}
	
	public static void setUpdateDialogStatus(JFrame f, String status) {
		LoadingPanel.setLoadingScreenStatus(f, status);
	}
}
