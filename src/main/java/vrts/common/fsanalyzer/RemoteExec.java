package vrts.common.fsanalyzer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;

//	This class runs fsanalyze for one file system on the current (remote)
//	server through the server's execCommand and writes its output to a file,
//	as AnalyzeEngine does with the local fsanalyze.

public class RemoteExec implements Runnable {

    String szOutFile = new String();
    String szFileSystem = new String();

    public RemoteExec() {
    }

    public void setOutFile(String s) {
	szOutFile = s;
    }

    public void setFileSystem(String s) {
	szFileSystem = s;
    }

    public void run() {
	try {
	    ServerRequestPacket srp = ServerData.server_request.execCommand(
		"/usr/openv/netbackup/bin/fsanalyze " + szFileSystem, true );
	    if( srp.statusCode != 0 || srp.dataFromServer == null ) {
		return;
	    }

	    PrintWriter psw = new PrintWriter( new BufferedWriter(
		new FileWriter( szOutFile )));
	    for( int i=0; i<srp.dataFromServer.length; ++i ) {
		psw.println( srp.dataFromServer[i] );
	    }
	    psw.flush();
	    psw.close();
	}
	catch( ServerException e ) {
	}
	catch( IOException e ) {
	}
    }
}
