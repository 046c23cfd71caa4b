package vrts;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;

/**
 * This is a singleton class to be the one place for retrieving
 * NetBackup Java Interface configuration values.
 * The instance is created lazily, using the <i>double-check locking</i>
 * method of design for the instance retrieval.
 * <p>
 * Classes using this would be like:<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<i>NbjConfig config = NbjConfig.getInstance();</i> <br>
 * but then using the other public methods to return the configuration data.
 *
**/

public class NbjConfig implements NbjConfigConstants, LocalizedConstants
{
    //
    //  Static state
    //
        private static NbjConfig instance_ = null;
        /**
         * Assigned only when NBJAVA_CLIENT_PORT_WINDOW names a valid range; stays null in
         * non-range mode.
         */
        private static LocalPortManager localPortMgr_ = null;

        /**
         * Static but filled only by the constructor, so the static getOptionValue needs
         * getInstance to have run first.
         */
        private static Properties nbjOptions_;

        private static int bpjavaPort_ = 0;
        private static int vnetdPort_  = 0;

        /**
         * Each *Chk_ flag marks that its paired value has been read from the options; until then
         * the value field means nothing.
         */
        private static boolean inFirewallEnvChk_     = false;
        private static boolean inFirewallEnv_        = false;

        private static boolean localPortRangeUsageChk_ = false;
        private static boolean localPortRangeUsage_    = false;

        private static int begLocalPort_     = 0;
        private static int endLocalPort_     = 0;

        private static boolean useBpdbjobsChk_       = false;
        private static boolean useBpdbjobs_          = false;

        private static boolean forceIPAddrLookupChk_ = false;
        private static boolean forceIPAddrLookup_    = false;

    /**
     *  Private constructor (Singleton); Access via {@link #getInstance}.
    **/
        private NbjConfig () {
            
            nbjOptions_ = new Properties();
            // The vrts.NBJAVA_CONF system property overrides the file name; without it "nbj.conf"
            // is resolved against the working directory.
            String nbjConf = System.getProperty(NBJCONFIG_PROPERTY_NAME,DEFAULT_NBJCONFIG_FN);

            // This either loads and validates every option or exits the JVM, so a constructed
            // instance always has the defaults and port data filled in.
            setNbjOptions(nbjOptions_, nbjConf);

        }

    /**
     *  Creates an instance, if there is not one and returns that instance
     *
     *  @return NbjConfig Instance
    **/
        public static NbjConfig getInstance ()
        {
            //  Lazy init; double-check locking.
            if (instance_ == null)
                synchronized (NbjConfig.class) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building an instance.
                    if (instance_ == null)
                        instance_ = new NbjConfig();
                }

            return instance_;
        }

    /**
     *  Returns a single String for a NetBackup Options entry key,
     *  or null if the entry doesn't exist.
     *  <p>
     *  NOTE: the returned String is as-is, for example, if it is a true/false
     *  kind of value, then it needs to be manually changed.
     *
     *
     *  @param  searchKey   Key String (properties format) to use to find 
     *                        entry in nbj.conf
     *  @return value string of key, may be null.
     *
    **/
        public static String getOptionValue (String searchKey)
        {
            String value = null;  // return this if not found

            // Keys match case-insensitively by a linear scan. If the file holds keys differing
            // only in case, whichever the Hashtable enumerates first wins.
            Enumeration enumer = nbjOptions_.propertyNames();
            while (enumer.hasMoreElements()) {
                String key = (String)enumer.nextElement();
                if (key.equalsIgnoreCase(searchKey)) {
                    value = nbjOptions_.getProperty(key);
                    break;
                }
            }

            return value;
        }

    /**
     *  Returns the BPJAVA port number; normally 13722.
     *
     *  @return bpjavaPort number
    **/
        public int getBpjavaPort ()
        {
            return bpjavaPort_;
        }

    /**
     *  Returns the VNETD port number; normally 13724.
     *
     *  @return vnetPort number
    **/
      public int getVnetdPort ()
      {
            return vnetdPort_;
      }

    /**
     *  Returns true if we are in an "Inside a Firewall" environment.
     *
     *  @return true if NBJAVA_CONNECT_OPTION is set to 1
    **/
        public boolean inFirewallEnv ()
        {
            if (inFirewallEnvChk_ == false) {
                // The default table guarantees this key exists. Only the exact string "1" turns
                // the option on; "true" or "yes" count as off.
                if (getOptionValue("NBJAVA_CONNECT_OPTION").equals("1"))
                    inFirewallEnv_ = true;
                else
                    inFirewallEnv_ = false;
                
                inFirewallEnvChk_ = true;
            }
            return inFirewallEnv_;
        }

    /**
     *  Starting Local  Port number, used when using port range.
     *
     *  @return beginning local port
    **/
        public int getStartingLocalPort ()
        {
            return begLocalPort_;
        }

    /**
     * Ending Local Port number, used when using ports in a range.
     *
     *  @return ending local port
    **/
        public int getEndingLocalPort ()  {
            return endLocalPort_;
        }

    /**
     * Next available port in port range.
     *
     *  @return next local port
    **/
        public int getNextLocalPort ()  {
            // Requires range mode (rangeOfLocalPorts true), since the manager is created only
            // then.
            return localPortMgr_.getNextPort();
        }

    /**
     * Set the next available port in port range.
     *
     *  @param nextPort
    **/
        public void setNextLocalPort (int nextPort)  {
            
            // Both ends are inclusive. Out-of-range values are dropped, and are reported only when
            // the debug level is exactly 2.
            if (nextPort >= begLocalPort_ && nextPort <= endLocalPort_) {
                localPortMgr_.setNextPort(nextPort);
            }
            else {
                if (Debug.debugLevel == 2)
                    System.out.println(Util.format("NbjConfig:setNextLocalPort: value, {0}, out of range - ignored.", String.valueOf(nextPort)));
            }
            
        }
        
    /**
     *  Return true if we should use a range of ports on the client connections.
     *
     *  @return true if using a range of local client ports to connect with
    **/
        public boolean rangeOfLocalPorts ()
        {
            // No lazy check here; checkClientPortWinOption settles this during construction.
            return localPortRangeUsage_;
        }

    /**
     *  Return true if we should use bpdbjobs for job management.
     *
     *  @return true if using 'bpdbjobs' data in job management
    **/
        public boolean useBpdbjobs ()
        {
            if (useBpdbjobsChk_ == false) {
                if (getOptionValue("USE_BPDBJOBS").equals("1"))
                    useBpdbjobs_ = true;
                else
                    useBpdbjobs_ = false;
                
                useBpdbjobsChk_ = true;
            }
            return useBpdbjobs_;
        }

    /**
     *  Return true if we should always force IP Address retrival for hosts.
     *
     *  @return true if forcing 'IP Address' retrierving when translating all hosts.
    **/
        public boolean forceIPAddrLookup ()
        {
            if (forceIPAddrLookupChk_ == false) {
                if (getOptionValue("FORCE_IPADDR_LOOKUP").equals("1"))
                    forceIPAddrLookup_ = true;
                else
                    forceIPAddrLookup_ = false;
                
                forceIPAddrLookupChk_ = true;
            }
            return forceIPAddrLookup_;
        }

    //
    //  Private methods
    //

    /**
     *   Initialize port information
     *
     *   @exception InvalidConfigValueException invalid port number
    **/
        private void initializePortData () throws InvalidConfigValueException
        {
            String szTemp = getOptionValue("BPJAVA_PORT");
            try {
                // A null or non-numeric value throws here and is reported as ERR520. The number
                // itself is not range-checked.
                bpjavaPort_ = new Integer(szTemp).intValue();
            } catch (Exception excp) {
                String mess = Util.format(FMT_ERR520_Config_Value, new Object[]{"BPJAVA_PORT", szTemp});
                System.out.println(mess);
                throw new InvalidConfigValueException(mess);
            }
            szTemp = getOptionValue("VNETD_PORT");
            try {
                vnetdPort_ = new Integer(szTemp).intValue();
            } catch (Exception excp) {
                String mess = Util.format(FMT_ERR520_Config_Value, new Object[]{"VNETD_PORT", szTemp});
                System.out.println(mess);
                throw new InvalidConfigValueException(mess);
            }
        }

    
    /**
     * Function to check the NBJAVA_CLIENT_PORT_WINDOW option in nbj.conf. It must hold
     * two values separated by a space. If the first one is 0, we're in non-range mode;
     * otherwise both are port numbers that must span at least MIN_NUMBER_OF_LOCAL_PORTS.
     *
     *  @exception InvalidNBJavaClientPortWinException
    **/
        private void checkClientPortWinOption () throws InvalidNBJavaClientPortWinException
        {
            String szPortWin = getOptionValue("NBJAVA_CLIENT_PORT_WINDOW");
            try {
                // Only single spaces separate the tokens. A one-token value fails on the second
                // nextToken, and a null value fails here; both land in the catch below. Tokens
                // after the second are ignored.
                StringTokenizer cpwToks = new StringTokenizer(szPortWin, " ");
                String begPortWin = cpwToks.nextToken();
                String endPortWin = cpwToks.nextToken();

                // A leading "0" turns range mode off without parsing the end value, so the default
                // "0 0" and "0 99" act the same.
                if (begPortWin.equals("0")) {
                    localPortRangeUsage_ = false;
                }
                else {
                    begLocalPort_ = (new Integer(begPortWin)).intValue();
                    endLocalPort_ = (new Integer(endPortWin)).intValue();

                    // The gap, not the count, is compared: "5000 5119" (gap 119) is rejected and
                    // "5000 5120" (gap 120, 121 ports) is accepted.
                    if (begLocalPort_>=endLocalPort_ || (endLocalPort_ - begLocalPort_)<MIN_NUMBER_OF_LOCAL_PORTS)
                        throw new InvalidNBJavaClientPortWinException("");
                    else
                        localPortRangeUsage_ = true;

                    // Built only after the range passes validation.
                    localPortMgr_ = LocalPortManager.getInstance(begLocalPort_, endLocalPort_);
                }

            } catch (Exception e) {
                // The thrown exception here, including the one raised just above, reaches
                // setNbjOptions, which exits the program.
                localPortRangeUsageChk_ = true;
                localPortRangeUsage_ = false;

                String mess = Util.format(FMT_ERR519_Client_Port_Win, szPortWin);
                System.out.println(mess);
                throw new InvalidNBJavaClientPortWinException(mess);
            }
            localPortRangeUsageChk_ = true;
        }

    /**
     *  Set defaults as needed for the nbj.conf properties
     *
     *  @param properties the {@link java.util.Properties} instance to set.
     *  @param defaults a two dimensional String array of default values
    **/
        private void setDefaultsNotConfigured (Properties properties, String defaults[][])
        {
            boolean fnd = false;
            int leng = defaults.length;
            for (int ii=0; ii<defaults.length; ii++) {
                // Lookup reads nbjOptions_ while writes go to properties. These are the same
                // object when called from the constructor.
                Enumeration enumer = nbjOptions_.propertyNames();
                while (enumer.hasMoreElements()) {
                    String key = (String)enumer.nextElement();
                    // A case-insensitive match means a file key such as "bpjava_port" suppresses
                    // the default for BPJAVA_PORT.
                    if (defaults[ii][0].equalsIgnoreCase(key)) {
                        fnd = true;
                        break;
                    }
                }
                if (fnd == false)
                    properties.setProperty(defaults[ii][0], defaults[ii][1]);
                
                // Reset so each default is judged on its own lookup.
                fnd = false;
            }
        }

    /**
     *  Set nbj options hash from the file. If the file can't be read,
     *  the program exits; entries missing from it get default values.
     *
     *  @param properties   {@link java.util.Properties} instance to use
     *  @param fileName     filename to use for retrieving configuration
    **/
        private void setNbjOptions (Properties properties, String fileName)
        {
            File file = new File(fileName);

            // A missing or unreadable file shows a dialog and ends the JVM with status 1.
            if (file.exists() && file.canRead()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    properties.load(fis);
                    fis.close();
                } catch (IOException e) {
                    String s = Util.format(FMT_ERR522_Cant_Read_Config_File, new Object[]{fileName, e.getMessage()});
                    String mess = Util.format(FMT_Catastrophic_Err_During_Init, s);
                    System.out.println("INITIALIZATION error:\n" + mess);
                    AttentionDialog.showMessageDialog(new Frame(), mess, DG_Err_Dlg_Title_For_Init_Errors, AttentionDialog.WARNING_MESSAGE);
                    System.exit(1);
                }
            }
            else {
                String s = Util.format(FMT_ERR521_Config_File_Doesnt_Exist, fileName);
                String mess = Util.format(FMT_Catastrophic_Err_During_Init, s);
                System.out.println("INITIALIZATION error:\n" + mess);
                AttentionDialog.showMessageDialog(new Frame(), mess, DG_Err_Dlg_Title_For_Init_Errors, AttentionDialog.WARNING_MESSAGE);
                System.exit(1);
            }

            try {
                // Order matters. Defaults go first so the later getOptionValue calls never see
                // null for a table key. FORCE_IPADDR_LOOKUP defaults to "1", so lookup is forced
                // unless the file sets it otherwise.
                setDefaultsNotConfigured(properties, defaultNbjOptionsArray_);
                initializePortData();
                checkClientPortWinOption();
                // The setting is pushed to HostnameValidator once, at startup.
                HostnameValidator.setForceIPAddrLookup(this.forceIPAddrLookup());
            } catch (Exception e) {
                    System.out.println("INITIALIZATION error:\n" + e);
                    String mess = Util.format(FMT_Catastrophic_Err_During_Init, e.getMessage());
                    AttentionDialog.showMessageDialog(new Frame(), mess, DG_Err_Dlg_Title_For_Init_Errors, AttentionDialog.WARNING_MESSAGE);
                    System.exit(1);
            }
        }

}
