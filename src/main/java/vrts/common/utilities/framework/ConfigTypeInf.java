package vrts.common.utilities.framework;

/**
 * A configuration value that knows how it is shown to the user.
 */
public interface ConfigTypeInf {

    /**
     * @return the full name shown for the value
     */
    public String getFullDisplayName();
}
