package vrts.common.utilities;

/**
 * Implemented by the JTable inside a SwingTable, so that the SwingTable
 * can be found from table events and renderers.
 */
public interface SwingTableIntf {

    public SwingTable getSwingTable();
}
