/*
 * Builds and shows the File System Analyzer About dialog: create gathers the localized title,
 * product name, version and starting-year strings, adds the current year and a text file path, and
 * passes them all to AboutDialog.
 */
package vrts.common.fsanalyzer;

import java.util.Calendar;

import vrts.AboutDialog;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SystemStrings;

public class AboutView
{

	public void AboutView()
	{
	}

public void create()
	{
	AboutDialog dialogAbout;

//	Create the parameters

	String szProductName = ResourceTranslator.translateDefaultBundle("JhMFAProdstr", "File System Analyzer");
	String szDialogTitle = ResourceTranslator.translateDefaultBundle("JhMFA_AboutH", "About File System Analyzer");
	String szProductVersion = ResourceTranslator.translateDefaultBundle("JhMFAVersion", "4.5");
	String szVeryear = ResourceTranslator.translateDefaultBundle("JhMFAVeryear", "1993");
	// Read from the default calendar at each call, so the year is never fixed in the code.
	String szCurrentyear = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
	String szPrefix = "";
	SystemStrings sstr;

//	Get the directory of the text file

		sstr = new SystemStrings(false);
		// Only a "/" separator adds the directory prefix; on other systems the path stays the bare
		// relative name "tpc_Console.txt".
		if(sstr.getFileSeparator().equals("/"))
			{
			szPrefix = "/usr/openv/share/";
			}
	String szTextFilePath = szPrefix + "tpc_Console.txt";
	String szEvaluationPeriod = "";

//	Create the dialog

	dialogAbout = new AboutDialog(null,

				   szDialogTitle,

				   szProductName,
				   szProductName,
				   szProductVersion,
				   szVeryear,
				   szCurrentyear,
				   szTextFilePath,
				   szEvaluationPeriod);
	dialogAbout.setVisible(true);
	}

}
