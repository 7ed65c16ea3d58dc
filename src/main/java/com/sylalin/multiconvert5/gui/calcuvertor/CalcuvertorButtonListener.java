/*
 * Forwards a unit button's click to the calcuvertor panel by calling selectUnit with the unit this
 * listener was created with.
 */
package com.sylalin.multiconvert5.gui.calcuvertor;

import com.sylalin.multiconvert5.unit.Unit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CalcuvertorButtonListener implements ActionListener {
	private Unit<?> unit;
	private CalcuvertorUI ui;
	
	public CalcuvertorButtonListener(Unit<?> unit, CalcuvertorUI ui) {
		this.unit = unit;
		this.ui = ui;
	}
	
	public void actionPerformed(ActionEvent e) {
		ui.selectUnit(unit);
	}
}
