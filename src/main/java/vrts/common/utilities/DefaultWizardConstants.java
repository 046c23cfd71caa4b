package vrts.common.utilities;

import java.awt.Font;
import java.awt.Insets;

/** Layout and font settings shared by the DefaultWizard panels. */
public interface DefaultWizardConstants
{
    /** Font style of a panel's main header. */
    public static final Integer MAIN_HEADER_FONT_STYLE = Integer.valueOf(Font.BOLD);

    /** Font style of a panel's sub header. */
    public static final Integer SUBHEADER_FONT_STYLE = Integer.valueOf(Font.PLAIN);

    /** Margin around a panel when the wizard shows its image at the left. */
    public static final Insets DEFAULT_PANEL_MARGIN = new Insets(5, 0, 5, 5);

    /** Margin around a panel when the wizard has no image. */
    public static final Insets DEFAULT_PANEL_MARGIN_NO_IMAGE = new Insets(5, 10, 5, 10);
}
