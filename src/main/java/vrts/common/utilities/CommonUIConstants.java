/*
 * Shared colors: the background and selection colors follow the desktop's SystemColor values,
 * while the widget title colors are fixed RGB values.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Colors shared by the common widgets.
 */
public interface CommonUIConstants {

    public static final Color BACKGROUND_COLOR = SystemColor.control;
    /**
     * SwingTableCellRenderer falls back to these when UIManager gives no table selection color.
     */
    public static final Color SELECTION_BACKGROUND_COLOR = SystemColor.textHighlight;
    public static final Color SELECTION_FOREGROUND_COLOR = SystemColor.textHighlightText;
    public static final Color WIDGET_TITLE_BACKGROUND = new Color(0, 0, 128);
    public static final Color WIDGET_TITLE_FOREGROUND = Color.white;
    public static final Color WIDGET_TITLE_HIGHLIGHT = new Color(64, 64, 192);
}
