package com.ibm.ps.ua.swing;

public class BuildInfo {
	static final String COPYRIGHT = 

		  "Licensed Materials-Property of IBM\n"
		+ "IBM Presentation Services\n"
	    + "(C)Copyright IBM Corp 2000,2002\n"
		+ "All rights reserved\n"
		+ "US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp";

	public static void main(String args[]) {
    	System.out.println();
		System.out.println("Product:         " + getProduct()+ " " + getV() +"."+getR()+"."+getM()+"."+getPatch() + " ["+getBeta()+"]");
		System.out.println("Build Date:      " + getBuildDate());
		System.out.println("CMVC Release:    " + getBuildRelease());
		System.out.println("CMVC Level:      " + getBuildLevel());
		System.out.println("Build Platform:  " + getBuildPlatform());
		// Printed from the class object itself, so the line stays correct if the class is moved or
		// renamed.
		System.out.println("Build Info:      " + BuildInfo.class.getName());
		System.out.println("Copyright:\n\n"  + getCopyright());		
	}
	// -----------------------------------------------------------------------------------------------------------------
	public static final String getProduct()       { return "IBM Presentation Services"; } 
	/**
	 * Major part of the dotted version; with the next three getters it forms the number main
	 * prints.
	 */
	public static final int    getV()             { return 3; } 
	public static final int    getR()             { return 3; } 
	public static final int    getM()             { return 0; } 
	public static final int    getPatch()         { return 0; } 
	public static final String getBeta()          { return ""; } 
	public static final String getBuildDate()     { return "20040423_1641"; } 
	public static final String getBuildLevel()    { return "200404231622"; }
	public static final String getBuildPlatform() { return "WIN"; }
	public static final String getBuildRelease()  { return "ps_3.3efix"; }
	public static final String getCopyright()     { return "Licensed Materials-Property of IBM\nIBM Presentation Services\n(C)Copyright IBM Corp 2000,2002\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp"; }
	// -----------------------------------------------------------------------------------------------------------------
        /**
         * private no-arg constructor to prevent instantiation
         */
        private BuildInfo() {
        }
}
