package vrts;

/**
 *  Defines constants used to look up values and drive the configuration process.
**/

public interface NbjConfigConstants
{
    //
    //  Name of System variable storing filename of config file
    //
        public static final String NBJCONFIG_PROPERTY_NAME  = "vrts.NBJAVA_CONF";

    //
    //  Default NetBackup configuration file name
    //
        public static final String DEFAULT_NBJCONFIG_FN     = "nbj.conf";

    //
    //  Minimum number of ports needed for the client port window
    //
        public static final int MIN_NUMBER_OF_LOCAL_PORTS = 120;
        
    //
    //  Default values used for directives missing from the config file.
    //
        public static final String[][] defaultNbjOptionsArray_ = {
                { "BPJAVA_PORT",                "13722"   },
                { "VNETD_PORT",                 "13724"   },
                { "NBJAVA_CONNECT_OPTION",      "0"       },
                { "NBJAVA_CLIENT_PORT_WINDOW",  "0 0"     },
                { "INITIAL_MEMORY",             "36M"     },
                { "MAX_MEMORY",                 "512M"    },
                { "MEM_USE_WARNING",            "80"      },
                { "INSTALL_PATH",               "/usr/openv/java"    },
                { "USE_BPDBJOBS",               "0"       },
                { "FORCE_IPADDR_LOOKUP",        "1"       },
                { "SERVER_HOST",                ""        },
                { "CLIENT_HOST",                ""        },
            };
}
