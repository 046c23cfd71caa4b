/*
 * Supplies the program's shared interface texts, message patterns and image locations as constants
 * of one interface. Each value comes from passing a resource key and an English default text to
 * ResourceTranslator.translateDefaultBundle. Because the values come from method calls, they are
 * not compile-time constants. The first read of any field therefore initializes the whole
 * interface and runs every lookup in textual order, including the Util.getURL calls that turn
 * image paths into URL fields. Later fields reuse earlier ones: the day arrays list the day
 * labels, and each URL field reads the path declared just above it.
 */
package vrts;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Every field here is implicitly public, static and final, and the interface has no methods;
 * classes either implement it to use the names directly or write LocalizedConstants.NAME. If any
 * initializer throws, the first use fails with ExceptionInInitializerError and later uses fail
 * with NoClassDefFoundError, so one failing lookup makes every constant unreachable.
 */
public interface LocalizedConstants
{
    /* Default Styles */
    String DEF_AttentionDialog = ResourceTranslator
            .translateDefaultBundle("JcMuti000020", "AttentionDialog.width=230|AttentionDialog.height=115|AttentionDialog.buttonGap=10");

    /**
     * Same pair layout as the attention dialog settings: width 230 and height 115 match those
     * values, buttonGap is again 10, and a fourth pair, buttonWidth=65, is added.
     */
    String DEF_SaveAsDialog = ResourceTranslator.translateDefaultBundle("JcMuti000040", "SaveAsDialog.width=230|"
            + "SaveAsDialog.height=115|SaveAsDialog.buttonWidth=65|SaveAsDialog.buttonGap=10");

    /**
     * MessageFormat-style pattern: {0} and {1} are filled in order, and each doubled single quote
     * prints one quote. With the arguments the log and host1, the English text ends "...will be
     * saved on the server, 'host1':". A translation that writes a lone single quote would open a
     * quoted section instead, and {1} would then print literally.
     */
    String PROMPT_SaveAsDialog = ResourceTranslator.translateDefaultBundle("JcMuti000050",
            "Enter the full path and filename to which {0} will be saved on the server, ''{1}'':");

    String LBc_Full_Path_Name = ResourceTranslator.translateDefaultBundle("JcMuti000060", "Full path name:");

    /**
     * The run of trailing spaces is part of the default text, so any width taken from this string
     * includes them unless a translation drops them.
     */
    String LB_Overwrite_File = ResourceTranslator.translateDefaultBundle("JcMutiOvWrFi", "Overwrite file         ");

    String ST_Display_Options = ResourceTranslator.translateDefaultBundle("JcMuti000100", "Display Options");

    String ST_Toolbar_size = ResourceTranslator.translateDefaultBundle("JcMuti000101", "Toolbar size");

    String ST_small = ResourceTranslator.translateDefaultBundle("JcMuti000102", "small");

    String ST_large = ResourceTranslator.translateDefaultBundle("JcMuti000104", "large");

    /**
     * Among the neighbouring display-option texts, only this one carries a bar and a character
     * (|S), so splitting it on the bar gives two parts where the others give one.
     */
    String ST_Show_toolbar = ResourceTranslator.translateDefaultBundle("JcMuti000105", "Show toolbar|S");

    String ST_Show_tool_tips = ResourceTranslator.translateDefaultBundle("JcMuti000106", "Show tool tips");

    String ST_Show_status_bar = ResourceTranslator.translateDefaultBundle("JcMuti000107", "Show status bar");

    String ST_Persistent_sort = ResourceTranslator.translateDefaultBundle("JjJSTPerSort",
                                                                          "Always order jobs based on last sort request");

    String ST_Invalid_Input = ResourceTranslator.translateDefaultBundle("JcMuti000115", "Invalid Input");

    String ST_Caution_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTCaution", "Caution!");

    String ST_Warning_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTWarning", "Warning!");

    String ST_Finished_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTFinishd", "Finished!");

    /**
     * The final period belongs to the translatable text, so a language can end it differently;
     * LB_Done further down holds the same word without it.
     */
    String ST_Done_period = ResourceTranslator.translateDefaultBundle("JjJST__Done.", "Done.");

    String ST_Yes_period = ResourceTranslator.translateDefaultBundle("JjJST___Yes.", "Yes.");

    /**
     * A single lowercase word for splicing into other text. Any sentence assembled around it keeps
     * the English word order, unlike the full patterns in the format section, which let a
     * translation reorder the parts.
     */
    String ST_Word_On = ResourceTranslator.translateDefaultBundle("JjJST_WD__On", "on");

    /**
     * The separator is itself translatable and matches the text between the arguments of
     * FMT_list2; joining a, b and c with it gives "a, b, c".
     */
    String ST_COMMA_SPACE = ResourceTranslator.translateDefaultBundle("JjJST_ComSpa", ", ");

    String DG_Continue_qmark = ResourceTranslator.translateDefaultBundle("JjJDGContinQ", "Continue?");

    /**
     * With the arguments Console and host1, the English pattern gives "Console [logged into
     * host1]". The square brackets print as they are, because MessageFormat treats only braces and
     * single quotes as special.
     */
    String DG_App_Title_w_Server_Name = ResourceTranslator.translateDefaultBundle("JjJDGAppSrvN", "{0} [logged into {1}]");

    String DG_Properties = ResourceTranslator.translateDefaultBundle("JjJDGPropets", "Properties");

    /**
     * The Save As text exists in several forms: this title with no bar, BT_Save_As with |A,
     * BTe_Save_As and MNe_Save_As with an ellipsis and |A, and LBe_Save_As with an ellipsis and no
     * bar. Choosing a constant therefore fixes both the wording and whether a character follows a
     * bar.
     */
    String DG_Save_As = ResourceTranslator.translateDefaultBundle("JjJDG_SaveAs", "Save As");

    String DG_Err_Dlg_Title_For_Init_Errors = ResourceTranslator.translateDefaultBundle("JjJDGErrIntE",
                                                                                        "NetBackup-Java Initialization Error");

    /**
     * Button values have the form text|character, for example Add|A, with a single character after
     * the bar. The BTe_ twin of a label keeps the same character, but its text ends in an
     * ellipsis: Add...|A. Splitting on the bar gives the text first and the character second.
     */
    String BT_Add = ResourceTranslator.translateDefaultBundle("JjJBT____Add", "Add|A");

    String BTe_Add = ResourceTranslator.translateDefaultBundle("JjJB.____Add", "Add...|A");

    String BT_Apply = ResourceTranslator.translateDefaultBundle("JjJBT__Apply", "Apply|A");

    String BTe_Apply = ResourceTranslator.translateDefaultBundle("JjJB.__Apply", "Apply...|A");

    /**
     * The angle bracket is part of the text, not markup. The key also contains the character < and
     * must be matched character for character.
     */
    String BTw_Back = ResourceTranslator.translateDefaultBundle("JjJBT_<_Back", "< Back|B");

    String BT_Cancel = ResourceTranslator.translateDefaultBundle("JjJBT_Cancel", "Cancel|C");

    String BT_Change = ResourceTranslator.translateDefaultBundle("JjJBT_Change", "Change|C");

    String BTe_Change = ResourceTranslator.translateDefaultBundle("JjJB._Change", "Change...|C");

    /**
     * The same text Change takes G here instead of the C in BT_Change, taken from the lowercase g
     * inside the word; BTe_Configure further down likewise uses G for Configure.
     */
    String BTg_Change = ResourceTranslator.translateDefaultBundle("JjJBg_Change", "Change|G");

    String BT_Clear = ResourceTranslator.translateDefaultBundle("JjJBT__Clear", "Clear|C");

    String BT_Close = ResourceTranslator.translateDefaultBundle("JjJBT__Close", "Close|C");

    String BTe_Configure = ResourceTranslator.translateDefaultBundle("JjJB.Configu", "Configure...|G");

    String BT_Continue = ResourceTranslator.translateDefaultBundle("JjJBTContinu", "Continue|O");

    String BT_Copy = ResourceTranslator.translateDefaultBundle("JjJBT___Copy", "Copy|C");

    String BTe_Customize = ResourceTranslator.translateDefaultBundle("JjJB.Customi", "Customize...|Z");

    String BT_Delete = ResourceTranslator.translateDefaultBundle("JjJBT_Delete", "Delete|D");

    String BTe_Delete = ResourceTranslator.translateDefaultBundle("JjJB._Delete", "Delete...|D");

    String BT_Duplicate = ResourceTranslator.translateDefaultBundle("JjJBTDuplica", "Duplicate|D");

    String BT_Finish = ResourceTranslator.translateDefaultBundle("JjJBT_Finish", "Finish|F");

    String BT_Help = ResourceTranslator.translateDefaultBundle("JjJBT___Help", "Help|H");

    String BTe_Help = ResourceTranslator.translateDefaultBundle("JjJB.___Help", "Help...|H");

    String BT_Import = ResourceTranslator.translateDefaultBundle("JjJBT_Import", "Import|I");

    String BTe_Import = ResourceTranslator.translateDefaultBundle("JjJB._Import", "Import...|I");

    String BT_Insert = ResourceTranslator.translateDefaultBundle("JjJBT_Insert", "Insert|I");

    String BTe_Insert = ResourceTranslator.translateDefaultBundle("JjJB._Insert", "Insert...|I");

    String BT_Interrupt = ResourceTranslator.translateDefaultBundle("JjJBTInterpt", "Interrupt|I");

    /**
     * This value ends in |M, whereas LBc_Master_server further down has the same text with no bar.
     * Splitting each on the bar yields the character M from this one and nothing after the colon
     * from the other.
     */
    String BTc_Master_server = ResourceTranslator.translateDefaultBundle("JjJBTcMaster", "Master server:|M");

    String BT_Move = ResourceTranslator.translateDefaultBundle("JjJBT___Move", "Move|M");

    String BT_New = ResourceTranslator.translateDefaultBundle("JjJBT____New", "New|N");

    String BTe_New = ResourceTranslator.translateDefaultBundle("JjJB.____New", "New...|N");

    String BTw_Next = ResourceTranslator.translateDefaultBundle("JjJBT_Next_>", "Next >|N");

    String BT_No = ResourceTranslator.translateDefaultBundle("JjJBT_____No", "No|N");

    String BT_OK = ResourceTranslator.translateDefaultBundle("JjJBT_____OK", "OK|O");

    String BT_Open = ResourceTranslator.translateDefaultBundle("JjJBT___Open", "Open|O");

    String BTe_Open = ResourceTranslator.translateDefaultBundle("JjJB.___Open", "Open...|O");

    String BT_Options = ResourceTranslator.translateDefaultBundle("JjJBTOptions", "Options|O");

    String BTe_Options = ResourceTranslator.translateDefaultBundle("JjJB.Options", "Options...|O");

    String BT_Properties = ResourceTranslator.translateDefaultBundle("JjJBTPropert", "Properties|P");

    String BTe_Properties = ResourceTranslator.translateDefaultBundle("JjJB.Propert", "Properties...|P");

    String BT_Refresh = ResourceTranslator.translateDefaultBundle("JjJBTRefresh", "Refresh|R");

    String BTe_Refresh = ResourceTranslator.translateDefaultBundle("JjJB.Refresh", "Refresh...|R");

    String BT_Remove = ResourceTranslator.translateDefaultBundle("JjJBT_Remove", "Remove|R");

    String BT_Reset = ResourceTranslator.translateDefaultBundle("JjJBT__Reset", "Reset|R");

    String BT_Reset_to_Default = ResourceTranslator.translateDefaultBundle("JjJBTRestDef", "Reset to Default|R");

    String BT_Reset_All = ResourceTranslator.translateDefaultBundle("JjJBTResetAl", "Reset All|A");

    String BT_Results = ResourceTranslator.translateDefaultBundle("JjJBTResults", "Results|R");
    
    String BT_Run = ResourceTranslator.translateDefaultBundle("JjJBT____Run", "Run|R");

    String BTe_Run = ResourceTranslator.translateDefaultBundle("JjJB.____Run", "Run...|R");

    String BT_Save = ResourceTranslator.translateDefaultBundle("JjJBT___Save", "Save|S");

    String BTe_Save = ResourceTranslator.translateDefaultBundle("JjJB.___Save", "Save...|S");

    String BT_Save_As = ResourceTranslator.translateDefaultBundle("JjJBT_SaveAs", "Save As|A");

    String BTe_Save_As = ResourceTranslator.translateDefaultBundle("JjJB._SaveAs", "Save As...|A");

    String BT_Search = ResourceTranslator.translateDefaultBundle("JjJBT_Search", "Search|S");

    String BTe_Search = ResourceTranslator.translateDefaultBundle("JjJB._Search", "Search...|S");

    String BT_Set_to_Defaults = ResourceTranslator.translateDefaultBundle("JjJBTSet_Def", "Set to Defaults|D");

    String BT_Start = ResourceTranslator.translateDefaultBundle("JjJBT__Start", "Start|S");

    String BTe_Start = ResourceTranslator.translateDefaultBundle("JjJB.__Start", "Start...|S");

    String BT_Stop = ResourceTranslator.translateDefaultBundle("JjJBT___Stop", "Stop|S");

    String BTe_Stop = ResourceTranslator.translateDefaultBundle("JjJB.___Stop", "Stop...|S");

    String BT_Undo = ResourceTranslator.translateDefaultBundle("JjJBT___Undo", "Undo|U");

    /**
     * The character after the bar is a lowercase e from inside the word, whereas most labels here
     * use a capital letter.
     */
    String BT_Verify = ResourceTranslator.translateDefaultBundle("JjJBT_Verify", "Verify|e");

    String BT_Yes = ResourceTranslator.translateDefaultBundle("JjJBT____Yes", "Yes|Y");

    /**
     * The visible text is three dots, and the B after the bar does not occur in it.
     */
    String BT_Browse_Button = ResourceTranslator.translateDefaultBundle("JjJBTbrowsBt", "...|B");

    /**
     * The two More labels differ only in the direction and position of the arrows and share the
     * character M. Swapping a control between them therefore keeps the same letter.
     */
    String BT_More_expand = ResourceTranslator.translateDefaultBundle("JjJBTMore_>>", "More >>|M");

    String BT_More_contract = ResourceTranslator.translateDefaultBundle("JjJBT<<_More", "<< More|M");

    /**
     * This button text differs in wording from LB_Dont_show_again, so a translation of one does
     * not carry over to the other.
     */
    String BT_Dont_show_again = ResourceTranslator.translateDefaultBundle("JjJBTDntShow", "Do not show warning again|N");

    String BT_Mark_Selected = ResourceTranslator.translateDefaultBundle("JjJBTMarkSel", "Mark Selected|M");

    String BT_Unmark_Selected = ResourceTranslator.translateDefaultBundle("JjJBTUnmrkSl", "Unmark Selected|U");

    // Begin Menu items
    String MN_Actions = ResourceTranslator.translateDefaultBundle("JjJMN_Action", "Actions|A");

    String MNe_Actions = ResourceTranslator.translateDefaultBundle("JjJM._Action", "Actions...|A");

    String MN_Activate = ResourceTranslator.translateDefaultBundle("JjJMNActivat", "Activate|A");

    String MN_Deactivate = ResourceTranslator.translateDefaultBundle("JjJMNDeactiv", "Deactivate|D");

    String MN_Adjust_TimeZone = ResourceTranslator.translateDefaultBundle("JjJMNAdjstTZ", "Adjust Application Timezone...|A");

    String MN_Append_Master_Server = ResourceTranslator.translateDefaultBundle("JjJMNApdMstr", "Append Master Server|A");

    String MN_Change = ResourceTranslator.translateDefaultBundle("JjJMN_Change", "Change|C");

    String MNe_Change = ResourceTranslator.translateDefaultBundle("JjJM._Change", "Change...|C");

    String MN_Change_Host = ResourceTranslator.translateDefaultBundle("JjJMNChgHost", "Change Host|C");

    String MNe_Change_Host = ResourceTranslator.translateDefaultBundle("JjJM.ChgHost", "Change Host...|C");

    String MN_Change_Master_Server = ResourceTranslator.translateDefaultBundle("JjJMNChgSrvr", "Change Master Server|M");

    String MNe_Change_Master_Server = ResourceTranslator.translateDefaultBundle("JjJM.ChgSrvr", "Change Master Server...|M");

    /**
     * Menu values can hold three bar-separated fields: text, character and a key name such as
     * control C, F1, F5, DELETE or INSERT. Values like MN_Change stop after the character. Code
     * splitting these values gets two or three fields depending on the entry, and the Copy entries
     * use O rather than C as their character.
     */
    String MN_Copy = ResourceTranslator.translateDefaultBundle("JjJMN___Copy", "Copy|O|control C");

    String MNe_Copy = ResourceTranslator.translateDefaultBundle("JjJM.___Copy", "Copy...|O|control C");

    /**
     * The time-unit menu texts Days, Infinite, Months, Weeks and Years carry no bar at all, so
     * splitting one yields only the text.
     */
    String MN_Days = ResourceTranslator.translateDefaultBundle("JjJMN___Days", "Days");

    String MN_Delete = ResourceTranslator.translateDefaultBundle("JjJMN_Delete", "Delete|D|DELETE");

    String MNe_Delete = ResourceTranslator.translateDefaultBundle("JjJM._Delete", "Delete...|D|DELETE");

    String MN_Exit = ResourceTranslator.translateDefaultBundle("JjJMN___Exit", "Exit|X");

    String MNe_Exit = ResourceTranslator.translateDefaultBundle("JjJM.___Exit", "Exit...|X");

    String MN_Edit = ResourceTranslator.translateDefaultBundle("JjJMN___Edit", "Edit|E");

    String MNe_Edit = ResourceTranslator.translateDefaultBundle("JjJM.___Edit", "Edit...|E");

    String MNe_Export = ResourceTranslator.translateDefaultBundle("JjJM._Export", "Export...|E");

    String MN_File = ResourceTranslator.translateDefaultBundle("JjJMN___File", "File|F");

    String MNe_File = ResourceTranslator.translateDefaultBundle("JjJM.___File", "File...|F");

    String MN_Find = ResourceTranslator.translateDefaultBundle("JjJMN___Find", "Find|F|control F");

    /**
     * MN_Help, MNe_Help, MN_Help_Topics and MNe_Help_Topics all name F1 in their third field, so
     * placing more than one of them in the same menu lists F1 for each.
     */
    String MN_Help = ResourceTranslator.translateDefaultBundle("JjJMN___Help", "Help|H|F1");

    String MNe_Help = ResourceTranslator.translateDefaultBundle("JjJM.___Help", "Help...|H|F1");

    String MN_Help_Topics = ResourceTranslator.translateDefaultBundle("JjJMNHelpTop", "Help Topics|T|F1");

    String MNe_Help_Topics = ResourceTranslator.translateDefaultBundle("JjJM.HelpTop", "Help Topics...|T|F1");

    String MN_License_Keys = ResourceTranslator.translateDefaultBundle("JjJMN___LKey", "License Keys...|L");

    String MN_Host = ResourceTranslator.translateDefaultBundle("JjJMN___Host", "Host|H");

    String MNe_Host = ResourceTranslator.translateDefaultBundle("JjJM.___Host", "Host...|H");

    String MN_Ignore_Master_Server = ResourceTranslator.translateDefaultBundle("JjJMNIgnorMS", "Ignore Master Server|I");

    String MN_Infinite = ResourceTranslator.translateDefaultBundle("JjJMN___Infi", "Infinite");

    String MNe_Insert = ResourceTranslator.translateDefaultBundle("JjJM._Insert", "Insert...|I|INSERT");

    String MN_Months = ResourceTranslator.translateDefaultBundle("JjJMN_Months", "Months");

    String MNe_Move = ResourceTranslator.translateDefaultBundle("JjJM.___Move", "Move...|M");

    String MN_New = ResourceTranslator.translateDefaultBundle("JjJMN____New", "New|N|control N");

    String MNe_New = ResourceTranslator.translateDefaultBundle("JjJM.____New", "New...|N|control N");

    /**
     * Both New Host entries name control N, the same key as MN_New and MNe_New.
     */
    String MN_New_Host = ResourceTranslator.translateDefaultBundle("JjJMNNewHost", "New Host|N|control N");

    String MNe_New_Host = ResourceTranslator.translateDefaultBundle("JjJM.NewHost", "New Host...|N|control N");

    String MN_Open = ResourceTranslator.translateDefaultBundle("JjJMN___Open", "Open|O|control O");

    /**
     * MN_Open names control O, but this ellipsis twin has only two fields. Choosing between them
     * also decides whether a key name comes with the entry.
     */
    String MNe_Open = ResourceTranslator.translateDefaultBundle("JjJM.___Open", "Open...|O");

    String MN_Preferences = ResourceTranslator.translateDefaultBundle("JjJMNPrefere", "Preferences|P");

    String MNe_Preferences = ResourceTranslator.translateDefaultBundle("JjJM.Prefere", "Preferences...|P");

    String MNe_Properties = ResourceTranslator.translateDefaultBundle("JjJM.Proprty", "Properties...|P");

    String MN_Recognize_Master_Servers = ResourceTranslator.translateDefaultBundle("JjJMNRecogMS", "Recognize Master Server(s)|R");

    String MN_Refresh = ResourceTranslator.translateDefaultBundle("JjJMNRefresh", "Refresh|R|F5");

    String MN_Save = ResourceTranslator.translateDefaultBundle("JjJMN___Save", "Save|S|control S");

    String MNe_Save_As = ResourceTranslator.translateDefaultBundle("JjJM._SaveAs", "Save As...|A");

    String MN_Show_All_Columns = ResourceTranslator.translateDefaultBundle("JjJMNShAlCol", "Show All Columns");

    String MN_Show_Toolbar = ResourceTranslator.translateDefaultBundle("JjJMNShToolB", "Show Toolbar|S");

    String MN_View = ResourceTranslator.translateDefaultBundle("JjJMN___View", "View|V");

    String MNe_View = ResourceTranslator.translateDefaultBundle("JjJM.___View", "View...|V");

    String MN_Weeks = ResourceTranslator.translateDefaultBundle("JjJMN__Weeks", "Weeks");

    String MN_Years = ResourceTranslator.translateDefaultBundle("JjJMN__Years", "Years");

    String MNe_Options = ResourceTranslator.translateDefaultBundle("JjJM.__Optns", "Options...|O");

    String LB_LocaleSensitive9 = ResourceTranslator.translateDefaultBundle("JjJLB___nine", "9");

    String LB_Done = ResourceTranslator.translateDefaultBundle("JjJLB___Done", "Done");

    /**
     * The + joins two literals into one constant at compile time, so the default passed in is the
     * single text "In the future, do not show this warning".
     */
    String LB_Dont_show_again = ResourceTranslator.translateDefaultBundle("JjJLBDntShow", "In the future, do not show this "
            + "warning");

    String LB_Do_not_change = ResourceTranslator.translateDefaultBundle("JjJLBDontChg", "Do not change");

    String LB_From = ResourceTranslator.translateDefaultBundle("JjJLB___From", "From");

    String LBc_From = ResourceTranslator.translateDefaultBundle("JjJL.___From", "From:");

    String LB_To = ResourceTranslator.translateDefaultBundle("JjJLB_____To", "To");

    String LBc_To = ResourceTranslator.translateDefaultBundle("JjJL._____To", "To:");

    String LB_Host = ResourceTranslator.translateDefaultBundle("JjJLB___Host", "Host");

    String LBc_Host = ResourceTranslator.translateDefaultBundle("JjJL.___Host", "Host:");

    String LBc_Name = ResourceTranslator.translateDefaultBundle("JjJL.___Name", "Name:");

    String LB_Never = ResourceTranslator.translateDefaultBundle("JjJL.__Never", "Never");

    String LB_Note = ResourceTranslator.translateDefaultBundle("JjJLB___Note", "Note");

    String LB_Number = ResourceTranslator.translateDefaultBundle("JjJLB_Number", "Number");

    String LB_None = ResourceTranslator.translateDefaultBundle("JjJLB___None", "None");

    String LB_No = ResourceTranslator.translateDefaultBundle("JjJLB_____No", "No");

    String LB_Yes = ResourceTranslator.translateDefaultBundle("JjJLB____Yes", "Yes");

    String LBc_Master_server = ResourceTranslator.translateDefaultBundle("JjJL.___Srvr", "Master server:");

    String LBc_Media_Manager_Host = ResourceTranslator.translateDefaultBundle("JjJL._MMhost", "Media Manager host:");

    String LBc_Progress = ResourceTranslator.translateDefaultBundle("JjJL.Progres", "Progress:");

    String LB_Select_new_Master_server = ResourceTranslator.translateDefaultBundle("JjJLBChgSrvr", "Select new Master server");

    String LB_DashDash = ResourceTranslator.translateDefaultBundle("JjJLB_____--", "--");

    /**
     * Bare lowercase unit words with no count and no singular form. Appending one to a count gives
     * the plural even for 1; the FMT_ patterns below choose the singular or plural from an
     * argument instead.
     */
    String LB_seconds = ResourceTranslator.translateDefaultBundle("JjJLBseconds", "seconds");

    String LB_minutes = ResourceTranslator.translateDefaultBundle("JjJLBminutes", "minutes");

    String LB_hours = ResourceTranslator.translateDefaultBundle("JjJLB__hours", "hours");

    String LB_days = ResourceTranslator.translateDefaultBundle("JjJLB___days", "days");

    String LB_weeks = ResourceTranslator.translateDefaultBundle("JjJLB__weeks", "weeks");

    String LB_months = ResourceTranslator.translateDefaultBundle("JjJLB_months", "months");

    String LB_years = ResourceTranslator.translateDefaultBundle("JjJLB__years", "years");

    /**
     * Three-letter day abbreviations collected into SHORT_DAY_STRINGS below; each key spells its
     * abbreviation after JjJLBabr_.
     */
    String LB_Sun = ResourceTranslator.translateDefaultBundle("JjJLBabr_Sun", "Sun");

    String LB_Mon = ResourceTranslator.translateDefaultBundle("JjJLBabr_Mon", "Mon");

    String LB_Tue = ResourceTranslator.translateDefaultBundle("JjJLBabr_Tue", "Tue");

    String LB_Wed = ResourceTranslator.translateDefaultBundle("JjJLBabr_Wed", "Wed");

    String LB_Thu = ResourceTranslator.translateDefaultBundle("JjJLBabr_Thu", "Thu");

    String LB_Fri = ResourceTranslator.translateDefaultBundle("JjJLBabr_Fri", "Fri");

    String LB_Sat = ResourceTranslator.translateDefaultBundle("JjJLBabr_Sat", "Sat");

    /**
     * Seven entries starting at Sunday: index 0 is LB_Sun and index 6 is LB_Sat.
     * java.util.Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so a Calendar value must be
     * reduced by one first; Calendar.WEDNESDAY (4) gives index 3, LB_Wed. The array must stay
     * below the seven labels it lists, because a simple-name forward reference in a field
     * initializer does not compile.
     */
    String SHORT_DAY_STRINGS[] =
    {
            LB_Sun, LB_Mon, LB_Tue, LB_Wed, LB_Thu, LB_Fri, LB_Sat
    };

    String LB_Sunday = ResourceTranslator.translateDefaultBundle("JjJLB_Sunday", "Sunday");

    String LB_Monday = ResourceTranslator.translateDefaultBundle("JjJLB_Monday", "Monday");

    String LB_Tuesday = ResourceTranslator.translateDefaultBundle("JjJLBTuesday", "Tuesday");

    String LB_Wednesday = ResourceTranslator.translateDefaultBundle("JjJLBWednesd", "Wednesday");

    String LB_Thursday = ResourceTranslator.translateDefaultBundle("JjJLBThursda", "Thursday");

    String LB_Friday = ResourceTranslator.translateDefaultBundle("JjJLB_Friday", "Friday");

    String LB_Saturday = ResourceTranslator.translateDefaultBundle("JjJLBSaturda", "Saturday");

    /**
     * Same Sunday-first order as SHORT_DAY_STRINGS, so one index picks matching full and short
     * names: index 5 gives LB_Friday here and LB_Fri there.
     */
    String DAY_STRINGS[] =
    {
            LB_Sunday, LB_Monday, LB_Tuesday, LB_Wednesday, LB_Thursday, LB_Friday, LB_Saturday
    };

    /**
     * The twelve month names get no array in this interface. Each key uses a three-letter form
     * such as JjJLBl___Jan, while the value is the full name.
     */
    String LB_January = ResourceTranslator.translateDefaultBundle("JjJLBl___Jan", "January");

    String LB_February = ResourceTranslator.translateDefaultBundle("JjJLBl___Feb", "February");

    String LB_March = ResourceTranslator.translateDefaultBundle("JjJLBl___Mar", "March");

    String LB_April = ResourceTranslator.translateDefaultBundle("JjJLBl___Apr", "April");

    String LB_May = ResourceTranslator.translateDefaultBundle("JjJLBl___May", "May");

    String LB_June = ResourceTranslator.translateDefaultBundle("JjJLBl___Jun", "June");

    String LB_July = ResourceTranslator.translateDefaultBundle("JjJLBl___Jul", "July");

    String LB_August = ResourceTranslator.translateDefaultBundle("JjJLBl___Aug", "August");

    String LB_September = ResourceTranslator.translateDefaultBundle("JjJLBl___Sep", "September");

    String LB_October = ResourceTranslator.translateDefaultBundle("JjJLBl___Oct", "October");

    String LB_November = ResourceTranslator.translateDefaultBundle("JjJLBl___Nov", "November");

    String LB_December = ResourceTranslator.translateDefaultBundle("JjJLBl___Dec", "December");

    String LB_AbsoluteDate = ResourceTranslator.translateDefaultBundle("JnB__AbsDate", "Absolute date");

    String LB_FirstDOWinMonth = ResourceTranslator.translateDefaultBundle("JnBFstDOWMon", "First day of week in month");

    String LB_FirstDOWinMonthAfterDate = ResourceTranslator.translateDefaultBundle("JnBFstDOWDat",
                                                                                   "First day of week in month after date");

    String LB_LastDOWinMonth = ResourceTranslator.translateDefaultBundle("JnBLstDOWMon", "Last day of week in month");

    String LB_LastDOWinMonthBeforeDate = ResourceTranslator.translateDefaultBundle("JnBLstDOWDat",
                                                                                   "Last day of week in month before date");
    
    String LBc_GMTOffset = ResourceTranslator.translateDefaultBundle("JnBGMTOffset", "Offset from Greenwich Mean Time (GMT):");

    String LB_behind = ResourceTranslator.translateDefaultBundle("JnB___behind", "behind");

    String LB_ahead = ResourceTranslator.translateDefaultBundle("JnB____ahead", "ahead");

    String LB_UseDST = ResourceTranslator.translateDefaultBundle("JnB___UseDST", "Use daylight savings time");

    String LB_DSTStarts = ResourceTranslator.translateDefaultBundle("JnBDSTStarts", "Daylight savings time starts");

    String LB_DSTEnds = ResourceTranslator.translateDefaultBundle("JnB__DSTEnds", "Daylight savings time ends");

    String LBc_UseMethod = ResourceTranslator.translateDefaultBundle("JnBUseMethod", "Use method:");

    String LBc_DayOfWeek = ResourceTranslator.translateDefaultBundle("JnBDayOfWeek", "Day of week:");

    String LBc_Month = ResourceTranslator.translateDefaultBundle("JnBL.__Month", "Month:");

    String LBc_Time = ResourceTranslator.translateDefaultBundle("JnBL.___Time", "Time:");

    String LB_Date = ResourceTranslator.translateDefaultBundle("JjJLB___Date", "Date");

    String LBc_Day = ResourceTranslator.translateDefaultBundle("JnBL.____Day", "Day:");

    String LB_SaveAsDefaultTZ = ResourceTranslator.translateDefaultBundle("JnBSaveDefTZ", "Save as default timezone");

    String LB_AdjustTZTitle = ResourceTranslator.translateDefaultBundle("JnBAdjTZTitl", "Adjust TimeZone");

    String LB_Unlimited = ResourceTranslator.translateDefaultBundle("JjJLBUnlimtd", "Unlimited");

    String LB_UP = ResourceTranslator.translateDefaultBundle("JjJLB_____UP", "UP");

    String LB_DOWN = ResourceTranslator.translateDefaultBundle("JjJLB___DOWN", "DOWN");

    String LB_Reset_to_defaults = ResourceTranslator.translateDefaultBundle("JjJLBRsetDef", "Reset to defaults");

    String LB_Results = ResourceTranslator.translateDefaultBundle("JjJLBResults", "Results");

    String LBe_Save_As = ResourceTranslator.translateDefaultBundle("JjJLB_SaveAs", "Save As...");

    String LB_Invalid_data = ResourceTranslator.translateDefaultBundle("JjJLBInvdDat", "Invalid data");

    String LB_All_hosts = ResourceTranslator.translateDefaultBundle("JjJLBAlHosts", "All hosts");

    String TT_SetDateTime = ResourceTranslator.translateDefaultBundle("JjJTT__SetDT", "Calendar");

    /**
     * Tooltip values have no bar and no ellipsis: TT_Copy is plain Copy, whereas MN_Copy is
     * Copy|O|control C. These can be used whole, without splitting.
     */
    String TT_Change = ResourceTranslator.translateDefaultBundle("JjJTT_Change", "Change");

    String TT_Copy = ResourceTranslator.translateDefaultBundle("JjJTT___Copy", "Copy");

    String TT_Delete = ResourceTranslator.translateDefaultBundle("JjJTT_Delete", "Delete");

    String TT_Export = ResourceTranslator.translateDefaultBundle("JjJTT_Export", "Export");

    String TT_Help = ResourceTranslator.translateDefaultBundle("JjJTT___Help", "Help");

    String TT_No_help_available = ResourceTranslator.translateDefaultBundle("JjJTT_NoHelp", "No help available");

    String TT_Insert = ResourceTranslator.translateDefaultBundle("JjJTT_Insert", "Insert");

    String TT_New = ResourceTranslator.translateDefaultBundle("JjJTT____New", "New");

    String TT_Refresh = ResourceTranslator.translateDefaultBundle("JjJTTRefresh", "Refresh");

    String TT_Change_Master_Server = ResourceTranslator.translateDefaultBundle("JjJTTChgSrvr", "Change Master Server");

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // format patterns
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////
    String FMT_min = ResourceTranslator.translateDefaultBundle("JjJSS____min", "{0,number} {0,choice,0#min|1#min|2#min}");

    /**
     * Two-argument MessageFormat pattern. {0,number} prints the count in the locale's number
     * format, and {1,choice,...} picks the word using ChoiceFormat limits 0, 1 and 2. A choice
     * value below 1 selects seconds, a value from 1 up to but not including 2 selects second, and
     * 2 or more selects seconds. The arguments (1, 1) give "1 second"; (1500, 1500) in an English
     * locale give "1,500 seconds"; (1, 5) give "1 seconds", since count and word come from
     * separate arguments.
     */
    String FMT_seconds = ResourceTranslator.translateDefaultBundle("JjJSSseconds",
                                                                   "{0,number} {1,choice,0#seconds|1#second|2#seconds}");

    /**
     * Same layout as FMT_seconds. FMT_min just above differs in reading argument 0 for both the
     * number and the choice, and each of its branches yields min, so it needs one argument and
     * prints "5 min" for 5.
     */
    String FMT_minutes = ResourceTranslator.translateDefaultBundle("JjJSSminutes",
                                                                   "{0,number} {1,choice,0#minutes|1#minute|2#minutes}");

    String FMT_hours = ResourceTranslator.translateDefaultBundle("JjJSS__hours", "{0,number} {1,choice,0#hours|1#hour|2#hours}");

    String FMT_days = ResourceTranslator.translateDefaultBundle("JjJSS___days", "{0,number} {1,choice,0#days|1#day|2#days}");

    String FMT_weeks = ResourceTranslator.translateDefaultBundle("JjJSS__weeks", "{0,number} {1,choice,0#weeks|1#week|2#weeks}");

    String FMT_months = ResourceTranslator.translateDefaultBundle("JjJSS_months",
                                                                  "{0,number} {1,choice,0#months|1#month|2#months}");

    /**
     * The bars inside these choice patterns separate ChoiceFormat branches, not a text and a
     * character as in the button and menu values. Splitting them on the bar would cut the pattern
     * apart.
     */
    String FMT_years = ResourceTranslator.translateDefaultBundle("JjJSS__years", "{0,number} {1,choice,0#years|1#year|2#years}");

    String ST_infinity = ResourceTranslator.translateDefaultBundle("JjJSSinfinit", "infinity");

    String ST_expires_immediately = ResourceTranslator.translateDefaultBundle("JjJSS_expimm", "expires immediately");

    /**
     * Two-item list pattern: (a, b) gives "a, b". Feeding the result back as {0} extends it, so
     * ("a, b", c) gives "a, b, c".
     */
    String FMT_list2 = ResourceTranslator.translateDefaultBundle("JjJSS__list2", "{0}, {1}");

    /**
     * The embedded newline puts the second sentence, which carries the file name from {0}, on its
     * own line.
     */
    String FMT_TZ_Save_Error = ResourceTranslator.translateDefaultBundle("JjJSSTZSavEr",
                                                                          "Could not save timezone definition.\nFile, {0}, could not be written.");

    /**
     * Adds a colon after any label: "Host" gives "Host:". A translation can change where or how
     * the colon appears for every label at once, whereas the LBc_ constants hold their colon forms
     * already fixed.
     */
    String FMT_Label = ResourceTranslator.translateDefaultBundle("JjJSS__Label", "{0}:");

    /**
     * {0} is the field name and {1} the rejected character, so ("Name", "#") yields "The Name
     * field contains an invalid character: #.". Argument values are inserted as they are; quoting
     * rules apply only to the pattern text.
     */
    String FMT_InvalidCharacterForField = ResourceTranslator.translateDefaultBundle("JjJSSInvChar",
                                                                                    "The {0} field contains an invalid character: {1}.");

    String FMT_MustProvideValueForField = ResourceTranslator.translateDefaultBundle("JjJSSMustPrv",
                                                                                    "You must provide a value for the {0} field.");

    /**
     * {0} follows a newline, so the error text passed in starts on its own line below the fixed
     * sentence.
     */
    String FMT_Catastrophic_Err_During_Init = ResourceTranslator.translateDefaultBundle("JjJSS_CatErr",
                                                                                        "Initialization of NetBackup-Java failed due to the following error:\n{0}");

    /**
     * {0} and {1} are the ends of the port range. Passed as Integer values, MessageFormat formats
     * them with the locale's grouping, so 50000 shows as "50,000" in English, while String
     * arguments keep the digits as given.
     */
    String FMT_ERR518_No_Local_Ports_Available = ResourceTranslator.translateDefaultBundle("JjJSS_Err518",
                                                                                           "No ports available in range {0} through {1} per the NBJAVA_CLIENT_PORT_WINDOW configuration option.");

    String FMT_ERR519_Client_Port_Win = ResourceTranslator.translateDefaultBundle("JjJSS_Err519",
                                                                                  "Invalid NBJAVA_CLIENT_PORT_WINDOW configuration option value: {0}.");

    /**
     * {0} takes the option name and {1} its rejected value, so this one pattern serves any option,
     * unlike the port window message above, which names its option in the text.
     */
    String FMT_ERR520_Config_Value = ResourceTranslator.translateDefaultBundle("JjJSS_Err520",
                                                                               "Invalid value for NB-Java configuration option {0}: {1}.");

    String FMT_ERR521_Config_File_Doesnt_Exist = ResourceTranslator.translateDefaultBundle("JjJSS_Err521",
                                                                                           "NB-Java configuration file, {0}, does not exist.");

    String FMT_ERR522_Cant_Read_Config_File = ResourceTranslator.translateDefaultBundle("JjJSS_Err522",
                                                                                        "NB-Java configuration file, {0}, is not readable due to the following error:\n{1}");

    /**
     * Four out-of-range messages differing in how the allowed values are described: MSG1 a range
     * {1} to {2}, MSG2 that range plus {3}, MSG3 a single value {1}, and MSG4 two values {1} and
     * {2}. With ("abc", 1, 10), MSG1 ends "The permissible values for this field are 1 to 10." The
     * backslash quotes are Java escapes that put double quotes around {0}.
     */
    String FMT_ERR_INVALID_NUMBER_MSG1 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo1",
            "\"{0}\" is not a valid value for this field. The permissible values for this field are {1} to {2}.");

    String FMT_ERR_INVALID_NUMBER_MSG2 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo2",
            "\"{0}\" is not a valid value for this field. The permissible values for this field are {1} to {2} and {3}.");

    /**
     * Only {0} and {1} appear here; MessageFormat ignores any extra arguments passed to it.
     */
    String FMT_ERR_INVALID_NUMBER_MSG3 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo3",
            "\"{0}\" is not a valid value for this field. The only permissible value for this field is {1}.");

    String FMT_ERR_INVALID_NUMBER_MSG4 = ResourceTranslator.translateDefaultBundle("JcMutiBadNo4",
            "\"{0}\" is not a valid value for this field. The permissible values for this field are {1} and {2}.");

    // ////////////////////////////////////////////////////
    // / Strings
    // ////////////////////////////////////////////////////

    String ST_unused = ResourceTranslator.translateDefaultBundle("JjJST_unused", "unused");

    String ST_undefined = ResourceTranslator.translateDefaultBundle("JjJSTundefnd", "undefined");

    String ST_Connected = ResourceTranslator.translateDefaultBundle("JjJSTConnctd", "Connected");

    String ST_Unconnected = ResourceTranslator.translateDefaultBundle("JjJSTUncnctd", "Unconnected");

    String ST_ConnInt = ResourceTranslator.translateDefaultBundle("JjJSTConnInt", "Connection attempt interrupted");

    String STe_Sorting = ResourceTranslator.translateDefaultBundle("JjJS.Sorting", "Sorting...");

    String ST_Master_Server_Name_Required = ResourceTranslator.translateDefaultBundle("JjJSTSrvNmRq",
                                                                                      "A master server name must be specified.");

    String ST_IntError = ResourceTranslator.translateDefaultBundle("JjJSTInt_Err", "Internal error occurred.");

    /**
     * Selection-transfer labels in text|character form, with the arrows part of the text. The four
     * use A, D, R and E, so none repeats another's character.
     */
    String SYM_add_to_selection = ResourceTranslator.translateDefaultBundle("JjJSY_____>>", "Add >>|A");

    String SYM_add_one_to_selection = ResourceTranslator.translateDefaultBundle("JjJSY______>", "Add One >|D");

    String SYM_remove_from_selection = ResourceTranslator.translateDefaultBundle("JjJSY_____<<", "<< Remove|R");

    String SYM_remove_one_from_selection = ResourceTranslator.translateDefaultBundle("JjJSY______<", "< Remove One|E");

    /**
     * For this image, as for many below, a translatable slash-separated path is followed by a URL
     * field computed from it. A translation can therefore point a locale at a different image file
     * by changing the path.
     */
    String GF_upbutton = ResourceTranslator.translateDefaultBundle("JcMuti000000",
            "vrts/common/utilities/images/upbutton.gif");

    /**
     * Util.getURL runs once, during interface initialization, on the path as translated at that
     * moment. The field is final, so nothing that happens later changes which URL it holds.
     */
    URL URL_GF_upbutton = Util.getURL(GF_upbutton);

    String GF_downbutton = ResourceTranslator.translateDefaultBundle("JcMuti000010",
            "vrts/common/utilities/images/downbutton.gif");

    URL URL_GF_downbutton = Util.getURL(GF_downbutton);

    String GF_warning = ResourceTranslator.translateDefaultBundle("JcMuti000030",
            "vrts/common/utilities/images/warning.gif");

    URL URL_GF_warning = Util.getURL(GF_warning);

    String GF_warnings = ResourceTranslator.translateDefaultBundle("JcMuti000031",
            "vrts/common/utilities/images/warnings.gif");

    URL URL_GF_warnings = Util.getURL(GF_warnings);

    String GF_infobubble = ResourceTranslator.translateDefaultBundle("JcMuti000032",
            "vrts/common/utilities/images/infobubble.gif");

    URL URL_GF_infobubble = Util.getURL(GF_infobubble);

    String GF_downArrow = ResourceTranslator.translateDefaultBundle("JcMuti000033",
            "vrts/common/utilities/images/downArrow.gif");

    URL URL_GF_downArrow = Util.getURL(GF_downArrow);

    String GF_export = ResourceTranslator.translateDefaultBundle("JjJGF_Export", "vrts/images/export_16.gif");

    URL URL_GF_export = Util.getURL(GF_export);

    String GF_saves = ResourceTranslator.translateDefaultBundle("JjJGFs____Sv", "vrts/nbu/images/saves.gif");

    URL URL_GF_saves = Util.getURL(GF_saves);

    String GF_savel = ResourceTranslator.translateDefaultBundle("JjJGFl____Sv", "vrts/nbu/images/savel.gif");

    URL URL_GF_savel = Util.getURL(GF_savel);

    String GF_refreshs = ResourceTranslator.translateDefaultBundle("JjJGFs_Refre", "vrts/nbu/images/refreshs.gif");

    URL URL_GF_refreshs = Util.getURL(GF_refreshs);

    String GF_refreshl = ResourceTranslator.translateDefaultBundle("JjJGFl_Refre", "vrts/nbu/images/refreshl.gif");

    URL URL_GF_refreshl = Util.getURL(GF_refreshl);

    /**
     * This banner path and the five banner paths after it get no URL field in this interface, so
     * code needing a URL must resolve the string itself.
     */
    String GF_banner = ResourceTranslator.translateDefaultBundle("JcMutiBanner", "vrts/images/nbu-Vrts-banner.gif");

    String GF_gdmbanner = ResourceTranslator.translateDefaultBundle("JcMutiGDMban", "vrts/images/GDM-banner.gif");

    String GF_nbuBSBanner = ResourceTranslator.translateDefaultBundle("JcMuBSBanner", "vrts/images/NBU-BS-banner.gif");

    String GF_nbuBSBannerEval = ResourceTranslator.translateDefaultBundle("JcMBSEBanner", "vrts/images/NBU-BS-banner-eval.gif");

    String GF_nbuDCBanner = ResourceTranslator.translateDefaultBundle("JcMuDCBanner", "vrts/images/NBU-DC-banner.gif");

    String GF_nbuDCBannerEval = ResourceTranslator.translateDefaultBundle("JcMDCEBanner", "vrts/images/NBU-DC-banner-eval.gif");

    String Gs_ChangeHost = ResourceTranslator.translateDefaultBundle("JjJGsChngHst", "vrts/nbu/images/changehosts.gif");

    URL URL_Gs_ChangeHost = Util.getURL(Gs_ChangeHost);

    String Gl_ChangeHost = ResourceTranslator.translateDefaultBundle("JjJGlChngHst", "vrts/nbu/images/changehostl.gif");

    URL URL_Gl_ChangeHost = Util.getURL(Gl_ChangeHost);

    String Gs_AdjustTZ = ResourceTranslator.translateDefaultBundle("JjJGsAdjstTZ", "vrts/nbu/images/adjusttzs.gif");

    URL URL_Gs_AdjustTZ = Util.getURL(Gs_AdjustTZ);

    String Gl_AdjustTZ = ResourceTranslator.translateDefaultBundle("JjJGlAdjstTZ", "vrts/nbu/images/adjusttzl.gif");

    URL URL_Gl_AdjustTZ = Util.getURL(Gl_AdjustTZ);

    String GF_OPEN_CAL = ResourceTranslator.translateDefaultBundle("JnBC_OpenCal", "vrts/nbu/images/opencal.gif");

    URL URL_GF_OPEN_CAL = Util.getURL(GF_OPEN_CAL);

    String GF_LKey_Sh = ResourceTranslator.translateDefaultBundle("JjJlkey00000",
            "vrts/common/licensing/images/LicenseKeyShadow16.gif");

    URL URL_GF_LKey_Sh = Util.getURL(GF_LKey_Sh);

    String GF_upArrow = ResourceTranslator.translateDefaultBundle("JcMuti000034",
            "vrts/common/utilities/images/upArrow.gif");

    URL URL_GF_upArrow = Util.getURL(GF_upArrow);

    String Gs_Help = ResourceTranslator.translateDefaultBundle("JnBGs___Help", "vrts/nbu/images/help_topics_16.gif");

    URL URL_Gs_Help = Util.getURL(Gs_Help);

    String Gs_About_NetBackup = ResourceTranslator.translateDefaultBundle("JnBGs__About", "vrts/nbu/images/about_16.gif");

    URL URL_Gs_About_NetBackup = Util.getURL(Gs_About_NetBackup);

    /**
     * GF_IconAdministration and GF_IconGDM stay as strings only; the icon paths from GF_IconAMTR
     * through Gl_IconVERIMAGES each get a URL field after them.
     */
    String GF_IconAdministration = ResourceTranslator.translateDefaultBundle("JnBGlADMICON",
            "vrts/nbu/images/IconADMINISTRATION.gif");

    String GF_IconGDM = ResourceTranslator.translateDefaultBundle("JnBGlGDMICON", "vrts/nbu/images/GDMiconl.gif");

    String GF_IconAMTR = ResourceTranslator.translateDefaultBundle("JnBGl___AMTR", "vrts/nbu/images/IconAMTR.gif");

    URL URL_GF_IconAMTR = Util.getURL(GF_IconAMTR);

    String GF_IconASSISTANT = ResourceTranslator.translateDefaultBundle("JnBGl_ASSIST", "vrts/nbu/images/IconASSISTANT.gif");

    URL URL_GF_IconASSISTANT = Util.getURL(GF_IconASSISTANT);

    String GF_IconBPMGMT = ResourceTranslator.translateDefaultBundle("JnBGl_BPMGMT", "vrts/nbu/images/IconBPMGMT.gif");

    URL URL_GF_IconBPMGMT = Util.getURL(GF_IconBPMGMT);

    String GF_IconCLIENT = ResourceTranslator.translateDefaultBundle("JnBGliCLIENT", "vrts/nbu/images/IconCLIENT.gif");

    URL URL_GF_IconCLIENT = Util.getURL(GF_IconCLIENT);

    String GF_IconDMTR = ResourceTranslator.translateDefaultBundle("JnBGl___DMTR", "vrts/nbu/images/IconDMTR.gif");

    URL URL_GF_IconDMTR = Util.getURL(GF_IconDMTR);

    String GF_IconMEDIAMGMT = ResourceTranslator.translateDefaultBundle("JnBGl_MEDGMT", "vrts/nbu/images/IconMEDIAMGMT.gif");

    URL URL_GF_IconMEDIAMGMT = Util.getURL(GF_IconMEDIAMGMT);

    String GF_IconREPORTS = ResourceTranslator.translateDefaultBundle("JnBGl_REPORT", "vrts/nbu/images/IconREPORTS.gif");

    URL URL_GF_IconREPORTS = Util.getURL(GF_IconREPORTS);

    String GF_IconSUMGMT = ResourceTranslator.translateDefaultBundle("JnBGl_SUMGMT", "vrts/nbu/images/IconSUMGMT.gif");

    URL URL_GF_IconSUMGMT = Util.getURL(GF_IconSUMGMT);

    String GF_IconMEDIA = ResourceTranslator.translateDefaultBundle("JnBGl__MEDIA", "vrts/nbu/images/IconMEDIA.gif");

    URL URL_GF_IconMEDIA = Util.getURL(GF_IconMEDIA);

    String GF_IconDEVICES = ResourceTranslator.translateDefaultBundle("JnBGlDEVICES", "vrts/nbu/images/IconDEVICES.gif");

    URL URL_GF_IconDEVICES = Util.getURL(GF_IconDEVICES);

    String GF_IconVAULT = ResourceTranslator.translateDefaultBundle("JnBGl__VAULT", "vrts/nbu/images/IconVAULT.gif");

    URL URL_GF_IconVAULT = Util.getURL(GF_IconVAULT);

    String Gl_IconCATALOGBACKUP = ResourceTranslator.translateDefaultBundle("JnBGlCATBKUP", "vrts/nbu/images/IconCATALOGBACKUP.gif");

    URL URL_Gl_IconCATALOGBACKUP = Util.getURL(Gl_IconCATALOGBACKUP);

    String Gl_IconCONFIGURE = ResourceTranslator.translateDefaultBundle("JnBGlCONFIGR", "vrts/nbu/images/IconCONFIGURE.gif");

    URL URL_Gl_IconCONFIGURE = Util.getURL(Gl_IconCONFIGURE);

    String Gl_IconDUPIMAGES = ResourceTranslator.translateDefaultBundle("JnBGlDUPIMAG", "vrts/nbu/images/IconDUPIMAGES.gif");

    URL URL_Gl_IconDUPIMAGES = Util.getURL(Gl_IconDUPIMAGES);

    String Gl_IconVERIMAGES = ResourceTranslator.translateDefaultBundle("JnBGlVERIMAG", "vrts/nbu/images/IconVERIMAGES.gif");

    URL URL_Gl_IconVERIMAGES = Util.getURL(Gl_IconVERIMAGES);

    String GF_MoMLoad = ResourceTranslator.translateDefaultBundle("JnBGFMoMLoad", "vrts/nbu/images/dataxfrani.gif");

    URL URL_GF_MoMLoad = Util.getURL(GF_MoMLoad);

    /**
     * Like the banners, these two volume paths have no URL field here.
     */
    String GF_Media_Mgmt_Vol_Groups = ResourceTranslator.translateDefaultBundle("JnBGFVol_Grp", "vrts/nbu/images/mediamgmtvolgroupss.gif");

    String GF_Media_Mgmt_Vol_Pools = ResourceTranslator.translateDefaultBundle("JnBGFVolPool", "vrts/nbu/images/mediamgmtvolpoolss.gif");

    /**
     * Column header texts carry no bar. CH_File holds the same default text as MN_File without its
     * |F suffix, so the two cannot stand in for each other.
     */
    String CH_Action = ResourceTranslator.translateDefaultBundle("JjJCH_Action", "Action");

    String CH_File = ResourceTranslator.translateDefaultBundle("JjJCH___File", "File");

    String CH_Master_Server = ResourceTranslator.translateDefaultBundle("JjJCHMstrSvr", "Master Server");

    String CH_Host_Type = ResourceTranslator.translateDefaultBundle("JjJCHHostTyp", "Host Type");

    String CH_Last_Refresh = ResourceTranslator.translateDefaultBundle("JjJCHLastRef", "Last Refresh");

    String CH_ConStat = ResourceTranslator.translateDefaultBundle("JjJCHConStat", "Connection Status");

    String CH_Error = ResourceTranslator.translateDefaultBundle("JjJCH__Error", "Error");

}
