package vrts.common.utilities;

/**
 * A window (dialog) that can choose its own default button.
 * A DefaultCapableButton that is disabled while it is the default
 * button asks its window, through this interface, to choose another.
 *
 * @see DefaultCapableButton
 */
public interface DefaultButtonWindow {

    /**
     * Choose and set the default button of this window.
     */
    public void setDefaultButton();

}
