package vrts.common.utilities.framework;

/**
 * A row object that a table shows through TableRowObjectRenderer:
 * it gives the value each column shows for it.
 */
public interface RenderableObject {

    /**
     * @param column the model index of the column
     * @return the value shown in that column
     */
    public Object columnValue(int column);
}
