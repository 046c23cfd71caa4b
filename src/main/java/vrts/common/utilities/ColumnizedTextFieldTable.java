package vrts.common.utilities;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

class ColumnizedTextFieldTable extends JTable {

	String name;
    private final ColumnizedTextField columnizedTextField;

	ColumnizedTextFieldTable(ColumnizedTextField columnizedTextField, TableModel dm) {
		super(dm);
                this.columnizedTextField = columnizedTextField;
		name = "ColumnizedTextField/innerJTable";
	}

	/**
	make this an unfocusable component -- a component that passes focus
	to the outer ColumnizedTextField.
	*/
        public boolean isFocusTraversable() { return false; }

        /**
         * The header is placed apart by ColumnizedTextField, so it must refuse focus too.
         * Otherwise tabbing would stop on it instead of on the outer field.
         */
        protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
			/**
			make this an unfocusable component -- a component that passes focus
			to the outer ColumnizedTextField.
			*/
			public boolean isFocusTraversable() { return false; }
		};
	}

}
