package com.ibm.ps.uil;

/**
 * Print infomration about this build that has been compiled into this file
   <p>To use this tool, run out the following command:
   <br><code>java com.ibm.ps.uil.BuildInfo</code><p>
   Or, you can run this in your code to get API-access to the information:
   <p><code>import com.ibm.ps.uil.BuildInfo;
   <br> ...
   <br>System.out.println("MyFramework is derived from "+BuildInfo.getProduct ());
   <br>System.out.println("  version is "+BuildInfo.getV ()+"."+BuildInfo.getR ()+"."+BuildInfo.getM ()+"."+BuildInfo.getPatch ());
   <br>System.out.println("  built on " + BuildInfo.getBuildDate ());
   <br>System.out.println("\n");
   <br>System.out.println(BuildInfo.getCopyright ());
   <br></code>   
 */

public class BuildInfo{

	/**
	 * Same text as getCopyright() returns; edit both together.
	 */
	static final String COPYRIGHT =  "Licensed Materials-Property of Example\nExample Presentation Services\n" + "(C)" + "Copyright Example Corp 2000,2002" + "\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";

    // Prevent construction
    private BuildInfo(){
    }
	
	public static void main(String[] args){
        System.out.println();
        System.out.println("Product:         "+getProduct ()+" "+getV ()+"."+getR ()+"."+getM ()+"."+getPatch ()+" [" + getBeta() + "]");
        System.out.println("Build Date:      "+getBuildDate ());
        System.out.println("CMVC Release:    "+getBuildRelease ());
        System.out.println("CMVC Level:      "+getBuildLevel ());
        System.out.println("Build Platform:  "+getBuildPlatform ());
		// Prints the fully qualified class name, com.ibm.ps.uil.BuildInfo.
		System.out.println("Build Info:      "+BuildInfo.class.getName());
		System.out.println("Copyright:\n\n"+getCopyright ());
	}
	/**
	  Return a canonical name for the product.
	  */
	 public final static String getProduct(
	 ){
		 return "Example Presentation Services";
	 }
	/**
	  Return the Major number of the product's version
	  */
	 public final static int getV(
	 ){
		 return 3;
	 }
	/**
	  Return the Release number of the product's version
	  */
	 public final static int getR(
	 ){
		 return 3;
	 }
	/**
	  Return the Modification number of the product's version
	  */
	 public final static int getM(
	 ){
		 return 0;
	 }
	/**
	  Return the Patch number of the product's version
	  */
	 public final static int getPatch(
	 ){
		 return 0;
	 }
	
    /**
     * The value printed in brackets after the version by main.
     */
    public final static String getBeta() {
        return "";
    }
	
	 /**
	 Return a string representing the date that this binary was built.
	  */
	 public final static String getBuildDate(
	 ){
		 return "20040423_1641";
	 }
	/**
	  Return a string representing the CMVC Build Level
	  */
	 public final static String getBuildLevel(
	 ){
		 return "200404231622";
	 }
	/**
	  Return a string representing the CMVC Build Platform
	  */
	 public final static String getBuildPlatform(
	 ){
		 return "WIN";
	 }
	/**
	  Return the CMVC Build Release
	  */
	 public final static String getBuildRelease(
	 ){
		 return "ps_3.3efix";
	 }
	public final static String getCopyright() {
		return "Licensed Materials-Property of Example\nExample Presentation Services\n" + "(C)" + "Copyright Example Corp 2000,2002" + "\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";
	}
}
