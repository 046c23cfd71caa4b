package vrts.common.utilities;

/**
 * Told when the list of a ColumnizedOptionBox is about to be shown, so
 * that its items can be brought up to date.
 */
public interface ColumnizedOptionBoxListener {

    public void onSelect(ColumnizedOptionBox optionBox);
}
