package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 * Describes one table column: label, width, stretch flag, input mode, validators and an optional
 * choice supplier.
 */
public class ColumnizedTextHeader implements LocalizedConstants {

        private static final int DEFAULT_PADDING = 0;
        /**
         * Passed as preferredWidth when no fixed width is wanted; getPreferredWidth returns it
         * unchanged.
         */
        public static final int PREFERRED_WIDTH_UNSPECIFIED = -1;
        
        /** you must specify text before allowing the dialog to close. */ 
        public static final int INPUT_REQUIRED = 0;
        /** you may leave this field blank, i.e. enforce no InputTextValidator */ 
	public static final int INPUT_OPTIONAL = 1;
        /** this column permits no input. */ 
	public static final int NO_INPUT = 2;

	private String columnLabel;
        private int preferredWidth;
        private boolean stretchToFit;
        private int inputType;
        /**
         * Holds ValidatorData entries, not bare validators; getInputTextValidators unwraps them.
         */
        private Vector inputTextValidators = new Vector(3);
        private Vector charValidators = new Vector(3);
        private ChoiceSupplier choiceSupplier;

        /**
        You want a NO_INPUT line with automatic column width, which will truncate the text with ...
        call this constructor with just the header text to use when displaying this column
        */        
        public ColumnizedTextHeader(String columnLabel) { 
            this( columnLabel, PREFERRED_WIDTH_UNSPECIFIED, true, NO_INPUT );
        }

        /**
        You want a fixed column width,
        call this constructor with just the header text to use when displaying this column
        and the column width.  the column size will be fixed.
        */
        public ColumnizedTextHeader(String columnLabel, int preferredWidth) {        	
		this( columnLabel, preferredWidth, true, NO_INPUT ); 
	}
	
        /**
        You want automatic width columns if you wish (i.e. header text wider than data we leave
        room for the header text.)
        @param columnLabel text used for column header
        @param stretchToFit text column will fill the table width as widget expands.
        @param inputRequired NO_INPUT, INPUT_OPTIONAL, INPUT_REQUIRED
        */
        public ColumnizedTextHeader(String columnLabel, boolean stretchToFit, int inputRequired) {
        	this( columnLabel, PREFERRED_WIDTH_UNSPECIFIED, stretchToFit, inputRequired );
        }

        /**
        You want more control of the table column width.
        @param columnLabel text used for column header
        @param preferredWidth column width
        @param stretchToFit text column will fill the table width as widget expands.
        @param inputRequired NO_INPUT, INPUT_OPTIONAL, INPUT_REQUIRED
        */
	public ColumnizedTextHeader(String columnLabel,
        	int preferredWidth,
                boolean stretchToFit,
                int inputRequired
                ) {
			
            // A null label becomes an empty string, so getColumnLabel never returns null.
            this.columnLabel = nullToEmptyString( columnLabel );
            // note this instance of ColumnizedTextHeader doesn't have any idea whether values need to be unique within the 
            // column.  If uniqueness violations are to be caught, it must be done via the TableModel in the ColumnizedTextField.
            this.preferredWidth = preferredWidth;
            this.stretchToFit = stretchToFit;
            inputType = inputRequired;
            choiceSupplier = null;
            // columnLabel must be set before this point, because the required-value message is
            // formatted from it. Only INPUT_REQUIRED gets this automatic validator; INPUT_OPTIONAL
            // and NO_INPUT start with none.
            if( INPUT_REQUIRED == inputRequired ){ 
                addEmptyStringValidator();
            }
        }

        /**
        You want a choiceSupplier column with automatic width
        @param columnLabel text used for column header
        @param stretchToFit text column will fill the table width as widget expands.
        @param choiceSupplier object that supplies the choices
        */ 
         public ColumnizedTextHeader(String columnLabel, boolean stretchToFit, ChoiceSupplier choiceSupplier) {
		 this( columnLabel,  PREFERRED_WIDTH_UNSPECIFIED, stretchToFit, choiceSupplier);
        }

        /**
        You want a choiceSupplier column with a given width
        @param columnLabel text used for column header
        @param preferredWidth column width
        @param stretchToFit text column will fill the table width as widget expands.
        @param choiceSupplier object that supplies the choices; a null choiceSupplier makes this a NO_INPUT column
        */
        public ColumnizedTextHeader(String columnLabel,
        	int preferredWidth,
                boolean stretchToFit,
                ChoiceSupplier choiceSupplier) {

            this.columnLabel = nullToEmptyString( columnLabel );
            // note this instance of ColumnizedTextHeader doesn't have any idea whether values need to be unique within the
            // column.  If uniqueness violations are to be caught, it must be done via the TableModel in the ColumnizedTextField.
            this.preferredWidth = preferredWidth;
            this.stretchToFit = stretchToFit;
            // Any non-null supplier makes the column INPUT_REQUIRED, but unlike the other full
            // constructor no EmptyStringValidator is added on this path.
            if( null != choiceSupplier ) {
                inputType = INPUT_REQUIRED;
            } else {
                inputType = NO_INPUT;
            }
            this.choiceSupplier = choiceSupplier;
        }

        public void addCharValidator(CharValidator charValidator){ 
            charValidators.addElement(charValidator);
        }

        public void addInputTextValidator(InputTextValidator validator, String messageFormatKey ) {                
            // The second argument is stored as the message text as it is; getValidatorErrorMessage
            // returns it without formatting. Adding the same validator twice keeps both entries.
            inputTextValidators.addElement( new ValidatorData(validator, messageFormatKey) );
        }

        public Enumeration getCharValidators() {
            return new Enumeration() {
                // The count is taken when the enumeration is made, so validators added later are
                // not seen. Past the end nextElement returns null instead of throwing.
                private int nValidators = ( charValidators == null ) ? 0 : charValidators.size();
                private int index = 0;
                private CharValidator validator;
                
                public boolean hasMoreElements() {
                    return ( index < nValidators );
                }
                public Object nextElement() {
                    validator = null;
                    if( index < nValidators ) {
                        validator = (CharValidator)charValidators.elementAt(index);
                        index++;          
                    }
                    return validator;
                }
            };
        }

        /**
        @return null if only validators should be used/non-null choiceSupplier to enumerate strings.
        */
        public ChoiceSupplier getChoiceSupplier() {
            return choiceSupplier;
        }

        public String getColumnLabel() { return columnLabel; }

        public Enumeration getInputTextValidators() {
            return new Enumeration() {
                // Same snapshot rule as getCharValidators; each element is the wrapped
                // InputTextValidator, not its ValidatorData.
                private int nValidators = ( inputTextValidators == null ) ? 0 : inputTextValidators.size();
                private int index = 0;
                ValidatorData validatorData;

                public boolean hasMoreElements() { return ( index < nValidators ); }
                public Object nextElement() {
                    if( index < nValidators ) {
                        validatorData = (ValidatorData)inputTextValidators.elementAt(index);
                        index++;
                        if( null != validatorData ) return validatorData.validator;
                    }                                   
                    return null;
                }                    
            };
        }
        
        public int getInputType() { return inputType; }
        
        public int getPreferredWidth() { return preferredWidth; }

        public boolean getStretchToFit() { return stretchToFit; }

        /**
        @param validator InputTextValidator, presumably added via addInputTextValidator()
        @return error message associated with parameter validator.
        */
        public String getValidatorErrorMessage(InputTextValidator validator) {
            int size = inputTextValidators.size();
            for( int i = 0; i < size; i++ ) {
                // Matched by identity, so the same instance given to addInputTextValidator must be
                // passed; if it was added twice, the first message wins.
                if( ((ValidatorData)inputTextValidators.elementAt(i)).validator == validator ) {
                    return ((ValidatorData)inputTextValidators.elementAt(i)).errorMessage;
                }
            }
            // An unknown validator is logged and yields an empty message, never null.
            errorPrintln( "getValidatorErrorMessage(): ERROR - validator not found" );
            return "";
        }

        public boolean isInputColumn() {
            // Both INPUT_OPTIONAL and INPUT_REQUIRED count as input columns, as does any value
            // other than NO_INPUT.
            return inputType != NO_INPUT;
        }

        private void addEmptyStringValidator() {
            // The message is built once, from the label held at construction time.
            inputTextValidators.addElement( new ValidatorData( new EmptyStringValidator(),
                Util.format(LocalizedConstants.FMT_MustProvideValueForField, columnLabel) ));
        }

        private String nullToEmptyString( String aString ) {
            if( null == aString) aString = "";
            return aString;
        }

        private void errorPrintln( String errorString ) {
            Debug.println( this, -1, errorString );
        }

        /**
         * Pairs a validator with the message shown when it fails.
         */
        class ValidatorData {
    
            public final InputTextValidator validator;
            public final String errorMessage;

            public ValidatorData(InputTextValidator validator, String errorMessage) {
                this.validator = validator;
                this.errorMessage = errorMessage;
            }
        }

        class EmptyStringValidator implements InputTextValidator {

            public EmptyStringValidator() {}

            /**
             * Null and empty strings fail; whitespace-only strings pass because nothing is
             * trimmed.
             */
            public boolean isValid(String s) { if(s != null && s.length() > 0) return true; else return false; }
            /**
             * Every single character is accepted; only the finished string is checked.
             */
            public boolean isValid(char c)   { return true; }
        }

}
