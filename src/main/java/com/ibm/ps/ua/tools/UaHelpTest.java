/*
 * A Swing frame for trying help sets. The user enters a host, a help set name and a help ID, and
 * updateHelp looks up that help set under the host's web server and shows the topic in a help area
 * docked beside the form. The constructor sets the look and feel, builds the form and finds the
 * default help set ps_swing_default, exiting if it is missing. Enter in any field and the Show
 * Help button all call updateHelp, which writes the accepted host, name and ID back into shared
 * fields. After a help set loads, the frame registers with the help model so that topic changes
 * update the ID field.
 */
package com.ibm.ps.ua.tools;

import com.ibm.ps.ua.swing.UaHelpService;
import com.ibm.ps.ua.swing.UaHelpView;
import com.ibm.ps.uil.plaf.UilTivoliLookAndFeel;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.Map;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Receives topic changes through idChanged, and reacts in propertyChange to a "displayed" property
 * by moving the help area and repacking.
 */
public class UaHelpTest extends JFrame implements HelpModelListener, PropertyChangeListener {
	private static final String COPYRIGHT = "Licensed Materials-Property of Example\nExample Presentation Services\n" + "(C)" + "Copyright Example Corp 2000,2002" + "\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";
    /**
     * Preferred pixel size of the left form panel only; the help area adds its own width beside
     * it.
     */
    static final int WIDTH=500;
    static final int HEIGHT=500;
    /**
     * A null hsName keeps ps_swing_default. The look and feel is installed before any component is
     * created so that the new components use it.
     */
    public UaHelpTest(String hsName)
    {
        super("Ua Test");
        if(hsName!=null)
        {
            helpsetName_=hsName;
        }
        
        try
        {
            LookAndFeel tivoliPLAF = new UilTivoliLookAndFeel();
            UIManager.setLookAndFeel(tivoliPLAF);
        }
        catch(Exception ex)
        {
            // A failed look and feel install is only printed, and the frame is still built with
            // whatever look and feel is current.
            ex.printStackTrace();
        }

        // Prefilled with the local host name; if that lookup fails getLocalHost returns null and
        // the field starts empty.
        hostField_ = new JTextField(getLocalHost(),20);
              // Enter in this field, or in either other field, runs updateHelp with the current
              // text of all three fields.
              hostField_.addActionListener
              (
                      new java.awt.event.ActionListener(){
                          public void actionPerformed(java.awt.event.ActionEvent e){
                                          updateHelp();
                                  }
                          }
                      );
        hsField_ = new JTextField(helpsetName_,20);
        hsField_.addActionListener
        (
                new java.awt.event.ActionListener(){
                    public void actionPerformed(java.awt.event.ActionEvent e){
                                    updateHelp();
                            }
                    }
                );
        // helpID_ is still "" here, because field initializers run before the constructor body, so
        // the ID field starts empty.
        idField_ = new JTextField(helpID_,20);
        idField_.addActionListener
        (
                new java.awt.event.ActionListener(){
                    public void actionPerformed(java.awt.event.ActionEvent e){
                                    updateHelp();
                            }
                    }
                );
        UilTitledPanelBean fieldPanel = new UilTitledPanelBean();
        fieldPanel.setTitle("Test HelpSet");
        fieldPanel.setOpaque(false);
        UilLabelledComponentBean hostLabelField=new UilLabelledComponentBean();
              hostLabelField.setText("Host Name");
              hostLabelField.setComponent(hostField_);
        UilLabelledComponentBean hsLabelField=new UilLabelledComponentBean();
        hsLabelField.setText("HelpSet Name");
        hsLabelField.setComponent(hsField_);
        UilLabelledComponentBean idLabelField=new UilLabelledComponentBean();
        idLabelField.setText("Help ID");
        idLabelField.setComponent(idField_);
        // One column of rows: host at 0, help set name at 1, help ID at 2.
        int ypos=0;
        UilGridBagHelper.addComponent(fieldPanel,hostLabelField,0,ypos,1,1,0.0,0.0,GridBagConstraints.HORIZONTAL,GridBagConstraints.CENTER);
        ypos++;
        UilGridBagHelper.addComponent(fieldPanel,hsLabelField,0,ypos,1,1,0.0,0.0,GridBagConstraints.HORIZONTAL,GridBagConstraints.CENTER);
        ypos++;
        UilGridBagHelper.addComponent(fieldPanel,idLabelField,0,ypos,1,1,0.0,0.0,GridBagConstraints.HORIZONTAL,GridBagConstraints.CENTER);


        JPanel buttonPanel = new JPanel();
        JButton updateButton = new JButton("Show Help");
              updateButton.addActionListener
              (
                      new java.awt.event.ActionListener(){
                      public void actionPerformed(java.awt.event.ActionEvent e){
                                      updateHelp();
                              }
                      }
                      );
        buttonPanel.add (updateButton);

        // Only enable the getHelpBroker() help for test purposes.
        if (testMode_)
        {
            // The extra JavaHelp button exists only in test mode, and every later use of
            // javaHelpButton_ checks testMode_ first.
            javaHelpButton_ = new JButton("JavaHelp");
            buttonPanel.add (javaHelpButton_);
        }

        JButton cancelButton = new JButton("Exit");
              cancelButton.addActionListener
              (
                      new java.awt.event.ActionListener(){
                      public void actionPerformed(java.awt.event.ActionEvent e){
                                      // Ends the JVM at once, without disposing the frame.
                                      System.exit(0);
                              }
                      }
                      );
        buttonPanel.add (cancelButton);

        // add to master panel

        JPanel leftPanel = new JPanel(new GridBagLayout());
        leftPanel.setBorder(new EmptyBorder(10,20,10,20));


        ypos=0;
        // Post-increment puts the field panel in row 0 and the button panel in row 1, anchored to
        // the right edge.
        UilGridBagHelper.addComponent(leftPanel,fieldPanel,0,ypos++,1,1,0.0,0.0,GridBagConstraints.NONE,GridBagConstraints.CENTER);
              UilGridBagHelper.addComponent(leftPanel,buttonPanel,0,ypos++,1,1,0.0,0.0,GridBagConstraints.NONE,GridBagConstraints.EAST);
        leftPanel.setPreferredSize(new Dimension(WIDTH, HEIGHT));

        // Layout, expand-out and resizing are set before the help area is fetched and placed in
        // the frame.
        helpService_.setHelpViewLayout(UaHelpView.NAVIGATOR_ON_TOP);
        helpService_.setExpandout(true);
        helpService_.setResizable(true);
        // Looked up with a null base URL, unlike updateHelp. If it is missing, the error dialog is
        // shown and the program exits with status 0.
        defaultHS_=helpService_.findHelpSet("ps_swing_default",null);
        if(defaultHS_==null)
        {
            String msg="Couldn't find the default HelpSet ps_swing_default";
            JOptionPane.showMessageDialog(this,msg,"Error",JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        mainPanel_=new JPanel(new BorderLayout());
        mainPanel_.add(leftPanel,BorderLayout.CENTER);
        // EAST gives the help area its preferred width, and the left panel takes the rest.
        mainPanel_.add(helpService_.getHelpArea(),BorderLayout.EAST);
        this.getContentPane().add (mainPanel_,BorderLayout.CENTER);

        // center this application
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Point locationOnScreen = null;
        // Centres using the preferred size before pack; for example, a 1280x1024 screen and an
        // 800x500 preference give the point (240, 262).
        locationOnScreen = new Point((screenSize.width  -
                                             this.getPreferredSize().width)/2,
                                     (screenSize.height -
                                             this.getPreferredSize().height)/2);
        this.setLocation (locationOnScreen);
    }
    /**
     * Reads all three fields, replaces blank input with defaults and writes those defaults back
     * into the fields. It then loads the help set and selects a topic. The last good name is kept,
     * so a failed lookup can restore it.
     */
    public void updateHelp()
    {
              String helpsetName=hsField_.getText();
              helpID_=idField_.getText();
              hostName_=hostField_.getText();
              // An empty host or the literal "localhost" becomes the machine's real host name, so
              // the URL below names it explicitly.
              if(hostName_.equals("")||hostName_.equals("localhost"))
              {
                      hostName_=UaHelpTest.getLocalHost();
                      hostField_.setText(hostName_);
              }
              if(helpsetName.equals(""))
              {
                      helpsetName="ps_swing_default";
                      hsField_.setText(helpsetName);
              }
              try
              {
                      HelpSet hs=helpService_.findHelpSet(helpsetName,new URL("http",hostName_,HELPSET_WEBSERVER_PORT,HELPSET_WEBSERVER_DIR));
                      if(hs!=null)
                      {
                              debug("Loaded HelpSet: "+hs.getHelpSetURL());
                          helpService_.setHelpSet(hs);
                          this.setTitle(hs.getTitle());
                          // With no ID typed, the help set's home ID is used if it has one. If it
                          // has none, the ID stays empty and no topic is set.
                          if(helpID_.equals(""))
                          {
                              Map.ID homeId=hs.getHomeID();
                              if(homeId!=null)
                              {
                                  helpID_=homeId.id;
                                  idField_.setText(helpID_);
                              }
                          }
                          
                          if(!helpID_.equals(""))
                          {
                              try
                              {
                                  // validates the ID against the HelpSet
                                  Map.ID.create(helpID_,hs);
                                  // Reached only if create did not throw. On a BadIDException the
                                  // old topic stays and an error dialog is shown.
                                  helpService_.setCurrentID(helpID_);
                              }
                              catch(BadIDException ex)
                              {
                                  String msg="Couldn't find HelpID \""+helpID_+"\" in HelpSet: "+helpsetName;
                                  debug(msg);
                                  JOptionPane.showMessageDialog(this,msg,"Error",JOptionPane.ERROR_MESSAGE);
                              }
                          }

                          if (testMode_)
                          {
                              // One broker is created on the first load and then pointed at each
                              // new help set. The JavaHelp button is wired only when an ID is
                              // known.
                              if (dhb_ == null)
                              {
                                  dhb_ = new DefaultHelpBroker(hs);
                              }
                              else
                              {
                                  dhb_.setHelpSet(hs);
                              }

                              if (helpID_.equals("")==false)
                              {
                                  javaHelpButton_.setEnabled(true);
                                  dhb_.enableHelpOnButton (javaHelpButton_, helpID_, null);
                              }
                          }
                          helpsetName_=helpsetName; // only set after help changes successfully
                          if(!helpService_.isDisplayed())
                          {
                              helpService_.setDisplayed(true);
                          }
                          // Registered again on every successful load, so idChanged is called
                          // through this registration each time the model's topic changes.
                          helpService_.getHelpModel().addHelpModelListener(this);
                      }
                      else
                      {
                              // The lookup returned null. The name field reverts to the last
                              // accepted help set, and the ID field shows the topic still
                              // displayed, if any.
                              if (testMode_)
                              {
                                  javaHelpButton_.setEnabled(false);
                              }
                              String msg="Couldn't find HelpSet \""+helpsetName+"\"";
                              JOptionPane.showMessageDialog(this,msg,"Error",JOptionPane.ERROR_MESSAGE);
                              hsField_.setText(helpsetName_); // reset to old text field
                              if(helpService_.isDisplayed())
                              {
                                  idField_.setText(helpService_.getCurrentID());
                              }
                      }
              }
              catch(Exception e)
              {
                      // Any other failure is printed only, and the fields keep what the user
                      // typed.
                      e.printStackTrace();
              }
    }
    /**
     * Keeps the ID field in step as the user navigates inside the help area; events without an ID
     * are ignored.
     */
    public void idChanged(HelpModelEvent event)
    {
        Map.ID id=event.getID();
        if(id!=null)
        {
            idField_.setText(id.id);
            debug("id changed "+id.id);
        }
    }
    public void propertyChange(PropertyChangeEvent event)
    {
        debug("Property Change : "+event.getPropertyName());

        // Only the "displayed" property moves the help area, but pack runs for every property
        // event.
        if(event.getPropertyName().equals("displayed"))
        {
            if(helpService_.isDisplayed())
            {
                ((JSplitPane)mainPanel_).setRightComponent(helpService_.getHelpArea());
            }
            else
            {
                ((JSplitPane)mainPanel_).remove(helpService_.getHelpArea());
            }
        }
        this.pack();
    }
    /**
     * Returns null when the host name cannot be resolved; callers put this straight into the host
     * field.
     */
    public static String getLocalHost()
    {
        String host=null;
        try
        {
                host=java.net.InetAddress.getLocalHost().getHostName();
        }
        catch(java.net.UnknownHostException e)
        {
            e.printStackTrace();
        }
        return host;
    }

    private JTextField hostField_ = null;
    private JTextField hsField_ = null;
    private JTextField idField_ = null;

    /**
     * Host used by the last updateHelp call, after "" or "localhost" has been replaced.
     */
    private String hostName_ = "localhost";
    /**
     * Last help set name that loaded successfully; updateHelp restores the name field to it after
     * a failed lookup.
     */
    private String helpsetName_ = "ps_swing_default";
    private HelpSet defaultHS_ = null;
    /**
     * Current help ID; "" means no topic has been chosen.
     */
    private String helpID_ = "";

    private JButton helpButton1_;
    private JButton javaHelpButton_;

    private UaHelpService helpService_=new UaHelpService();
    private DefaultHelpBroker dhb_ = null;
    private JComponent mainPanel_=null;
    /**
     * Starts true and is static, so test mode applies to every frame; FULL_TEST can only set it to
     * true.
     */
    private static boolean testMode_ = true;
    private static String httpRoot_ =null;
    private boolean decorated_=false;
    /**
     * Base for help set URLs in updateHelp: plain HTTP on port 80 under /help/.
     */
    private final static int HELPSET_WEBSERVER_PORT=80;
    private final static String HELPSET_WEBSERVER_DIR="/help/";

	/**
	 * The help set name comes from the first argument, else the HELPSET_NAME property, else "jc".
	 * FULL_TEST=true turns on debug output, and HTTP_ROOT is read here only to be printed in debug
	 * mode.
	 */
	public static void main(String args[])
	{
		String helpset=null;
		if(args.length<1)
		{
			helpset=System.getProperty("HELPSET_NAME");
			if(helpset==null)
			{
				helpset="jc";
				System.out.println("No HelpSet provided");
			}
		}
		else
			helpset=args[0];
        String testProp=System.getProperty("FULL_TEST");
        if ("true".equals(testProp))
        {
            testMode_=true;
            debug=true;
        }
        httpRoot_=System.getProperty("HTTP_ROOT");
        debug("HTTP Root: "+httpRoot_);
        System.out.println("Loading HelpSet  "+helpset+" ... ");
		UaHelpTest frame = new UaHelpTest(helpset);
		frame.addWindowListener (
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
				  System.exit(0);
				}
			}
			);
		// Shown before pack, so the frame first appears at its default size and is then sized to
		// its preferred layout.
		frame.setVisible(true);
        frame.pack();
	}
    /**
     * Off unless FULL_TEST is "true"; when on, debug prefixes each message with the class name and
     * prints it to standard output.
     */
    private static boolean debug=false;
    private static void debug(String str)
    {
        if(debug)
            System.out.println("UaHelpTest: "+str);
    }
}
