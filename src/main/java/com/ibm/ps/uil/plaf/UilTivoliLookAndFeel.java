package com.ibm.ps.uil.plaf;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The program's own look and feel, built on Swing's Metal look and feel.
 */
public class UilTivoliLookAndFeel extends MetalLookAndFeel {

	public String getName() {
		return "Tivoli";
	}

	public String getID() {
		return "Tivoli";
	}

	public String getDescription() {
		return "The Tivoli look and feel, based on Metal";
	}
}
