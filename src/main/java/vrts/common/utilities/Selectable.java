package vrts.common.utilities;

/**
 * An object that shows a check mark: its selection state is
 * 0 (not marked), 1 (partly marked, some of its children are marked)
 * or 2 (marked), and the selectable flag tells whether the user may
 * change the mark.
 */
public interface Selectable {

    /**
     * @return 0 (not marked), 1 (partly marked) or 2 (marked)
     */
    public int getSelectionState();

    /**
     * @param state 0 (not marked), 1 (partly marked) or 2 (marked)
     */
    public void setSelectionState(int state);

    public boolean isSelectable();

    public void setSelectable(boolean selectable);
}
