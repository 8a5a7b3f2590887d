/*
 * Supplies a JFrame as the window of an AUaHelpWindow, forwarding title, visibility and content
 * pane calls to that frame. initialize runs the superclass setup before installing the frame, and
 * every accessor casts getWindow() to JFrame, so it depends on that window.
 */
package com.ibm.ps.ua.swing;

import java.awt.Container;

import javax.swing.JFrame;

/**
 * Provides standalone frame to display help
 */


public class UaStandaloneFrame extends AUaHelpWindow
{

  private static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor\nSample Vendor Presentation Services\n(C)Copyright Sample Vendor 2000,2002\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Sample Vendor";
 private final static boolean debug_  = false;

 public UaStandaloneFrame(){
    initialize();
  }

  /**
   * @param title String
   */

 public UaStandaloneFrame(String title)
  {
    this();
    setTitle(title);
  }

 /**
  * Superclass setup runs first, then the JFrame is installed for every later accessor.
  */
 protected void initialize() {
    super.initialize();
    setWindow(new JFrame());
  }

  /**
   * @param title String
   */

 public void setTitle(String title){
    ((JFrame)getWindow()).setTitle(title);
  }

  /**
   * @param visible boolean
   */

 public void setVisible(boolean visible) {
    getWindow().setVisible(visible);
  }

  /**
   * @return boolean
   */

 public boolean isVisible() {
   return getWindow().isVisible();
 }

  /**
   * @return Container
   */

 protected Container getContentPane()
  {
    return((JFrame)getWindow()).getContentPane();
  }

  /**
   * @param contentPane Container
   */

 protected void setContentPane(Container contentPane) {
    ((JFrame)getWindow()).setContentPane(contentPane);
  }


 /**
  * Prints only while debug_ is true, which it is not here.
  */
 private final static void debug(String str) {
    if (debug_) {
      System.out.println("[UaStandaloneFrame] " + str);
    }
  }

}
