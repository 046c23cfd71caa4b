package vrts.common.server;

import java.io.Serializable;
import java.util.Locale;

import vrts.common.utilities.Debug;

/**
 * <P>
 * ServerRequestPacket is the response Object to a client request.
 * Clients receiving a ResponsePacket should check the return <STRONG>statusCode</STRONG>
 * to verify that the request was completed successfully.
 * <p>
 */
public class ServerRequestPacket implements Serializable {

    /**
	 * <P>
	 * The status code will be '0' is there were no errors. This variable
	 * should be checked after each server request is processed to validate
	 * the status of the request.
	 */
    public int statusCode = 0;

    /**
	 * <P>
	 * If a statusCode is returned as nonzero, then this buffer should contain
	 * appropriate error messages produced from the server library.
	 */
    public String errorMessage = "";

    /**
	 * <P>
	 * The client application's current <I>Locale</I> setting.
	 */
    public Locale appLocale = Locale.getDefault();

    /**
	 * <P>
	 * The server application's current <I>Locale</I> setting.
	 */
    public Locale serverLocale = Locale.getDefault();

    /**
	 * <P>
	 * The data returned by the server.
	 */
    public String[] dataFromServer;

    /**
	 * <P>
	 * The data sent to the server.
	 */
    String[] dataToServer = new String[1];

    /**
	 * <P>
	 * This buffer is available for passing miscellaneous data.
	 */
    public Object auxData;

    /**
	 * <P>
	 * The protocol code of this packet.
	 */
    public int pCode;

    /**
	 * <P>
	 * Constructs a packet with empty data and protocol code -99.
	 */
    public ServerRequestPacket() {
        // Both arrays start with one empty string, so a fresh packet's dataFromServer has length
        // 1, not 0.
        dataToServer[0] = "";
        dataFromServer  = new String[1];
        dataFromServer[0] = "";
        pCode = -99;
        auxData = "";
    }

    /**
	 * <P>
	 * returns the server packet data in a String.
	 */
    public String toString() {
        // Same as toString(true): each array is cut to at most 5 entries.
        return toString(true);
    }

    public String toString(boolean printIt) {
        // A null reply array counts as zero lines for sizing.
        int    dataSize = (dataFromServer == null) ? 0 : dataFromServer.length;
        // This is only an initial capacity, which grows if needed. Example: 3 reply lines give 200
        // + 1200 = 1400 chars.
        StringBuffer s  = new StringBuffer(200 + (dataSize * 400));
        s.append("\n\tProtocol Code: ").append(pCode).append("\n")
          .append("\tStatus: ").append(statusCode).append("\n")
          .append("\tError Msg: ").append(errorMessage).append("\n")
          .append("\tApp Locale: ").append(appLocale.toString()).append("\n")
          .append("\tServer Locale: ").append(serverLocale.toString()).append("\n");
        if (dataToServer != null) {
            int len = dataToServer.length;
            // printIt caps output at 5 entries. Otherwise Debug.printCmds caps it at 500. With
            // neither, every entry is printed.
            if (printIt == true && len >= 5)
                len = 5;
            else if (Debug.printCmds == true && len >= 500)
                len = 500;
            for (int i = 0; i<len; i++) {
                // Mask sensitive fields of login and spawn requests:
                if (i == 1 && pCode == Constants.AUTHORIZE)
                    s.append("\tTO[").append(i).append("]: XXXX\n");
                else if (i == 3 && (pCode == Constants.LOGON_TO_MSERVER || pCode == Constants.LOGON))
                    s.append("\tTO[").append(i).append("]: XXXX\n");
                else
                    s.append("\tTO[").append(i).append("]: ").append(dataToServer[i]).append("\n");
            }
        }
        if (dataFromServer != null) {
            int len  = dataFromServer.length;
            if (printIt == true && len >= 5)
                len = 5;
            else if (Debug.printCmds == true && len >= 500)
                len = 500;
            for (int i = 0; i<len; i++)
                s.append("\tFROM[").append(i).append("]: ").append(dataFromServer[i]).append("\n");
        }
        s.append("\tAux data: ").append(auxData).append("\n");
        return s.toString();
    }
}
