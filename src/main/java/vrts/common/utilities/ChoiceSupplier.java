package vrts.common.utilities;

/**
 * Supplies the choices offered for an input column of a ColumnizedOptionBox.
 */
public interface ChoiceSupplier {

    /**
     * Returns the values the user may pick for the input column.
     */
    public String[] getChoices();
}
