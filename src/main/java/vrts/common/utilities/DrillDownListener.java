package vrts.common.utilities;

import java.util.EventListener;

/**
 * Listens for double clicks (drill-down) on table cells.
 */
public interface DrillDownListener extends EventListener {

    public void processDrillDownEvent(DrillDownEvent evt);
}
