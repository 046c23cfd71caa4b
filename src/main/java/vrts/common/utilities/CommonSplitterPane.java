package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSplitPane;

/**
 * Split pane that lets callers choose LEFT_RIGHT_SPLIT or TOP_BOTTOM_SPLIT instead of JSplitPane
 * orientation values. One-touch expanding is always switched on.
 */
public class CommonSplitterPane extends JSplitPane {

    // int type of split pane - 0 (LEFT_RIGHT_SPLIT)
    // 1 (TOP_BOTTOM_SPLIT)
    public static final int LEFT_RIGHT_SPLIT = 0;
    /**
     * These values do not match JSplitPane's own constants, where VERTICAL_SPLIT is 0 and
     * HORIZONTAL_SPLIT is 1. Pass them only to setSplitType or getInstance, never to the
     * constructors.
     */
    public static final int TOP_BOTTOM_SPLIT = 1;

    public CommonSplitterPane() {
        super();
    }

    public CommonSplitterPane(int newOrientation) {
        super(newOrientation);
    }

    public CommonSplitterPane(int newOrientation, boolean continuousLayout) {
        super(newOrientation, continuousLayout);
    }

    public CommonSplitterPane(int newOrientation, Component leftComponent, Component rightComponent) {
        super(newOrientation, leftComponent, rightComponent);
    }

    public CommonSplitterPane(int newOrientation, boolean continuousLayout, Component leftComponent, Component rightComponent) {
        super(newOrientation, continuousLayout, leftComponent, rightComponent);
    }

    public void updateUI() {
        // JSplitPane calls updateUI from its constructors and on every look-and-feel change.
        // One-touch expanding is set again after each call so a new UI does not drop it.
        super.updateUI();
        setOneTouchExpandable(true);
    }

    // factory method - gets a new instance with continuous layout off
    public static CommonSplitterPane getInstance() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane pane = new CommonSplitterPane();
        // Every getInstance overload starts here, so continuous layout stays off unless a later
        // overload passes true.
        pane.setContinuousLayoutMode(false);
        return pane;
    }

    // factory method - gets an instance with the given split type
    public static CommonSplitterPane getInstance(int splitType) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane pane = getInstance();
        pane.setSplitType(splitType);
        return pane;
    }

    // factory method - gets an instance with the given split type and layout mode
    public static CommonSplitterPane getInstance(int splitType, boolean continuousLayout)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane pane = getInstance(splitType);
        pane.setContinuousLayoutMode(continuousLayout);
        return pane;
    }

    // factory method - gets an instance with the given split type and components
    public static CommonSplitterPane getInstance(int splitType, Component leftComponent, Component rightComponent) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane pane = getInstance(splitType);
        pane.setLeftComponent(leftComponent);
        pane.setRightComponent(rightComponent);
        return pane;
    }

    // factory method - gets an instance with the given split type, layout mode and components
    public static CommonSplitterPane getInstance(int splitType, boolean continuousLayout, Component leftComponent, Component rightComponent) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane pane = getInstance(splitType, leftComponent, rightComponent);
        pane.setContinuousLayoutMode(continuousLayout);
        return pane;
    }

    // get this pane as a container
    public Container getPane() {
        return this;
    }

    // set self split type
    public void setSplitType(int splitType) {

        // Any split type other than TOP_BOTTOM_SPLIT, including out-of-range values, gives a
        // left-right split.
        int orientation = HORIZONTAL_SPLIT;
        if (splitType == TOP_BOTTOM_SPLIT) {
            orientation = VERTICAL_SPLIT;
        }
        setOrientation(orientation);
    }

    // get self split type
    public int getSplitType() {
        int orientation = getOrientation();
        // Maps the other way: any orientation other than VERTICAL_SPLIT reads as LEFT_RIGHT_SPLIT.
        int splitType = CommonSplitterPane.LEFT_RIGHT_SPLIT;
        if (orientation == VERTICAL_SPLIT) {
            splitType = CommonSplitterPane.TOP_BOTTOM_SPLIT;
        }
        return splitType;
    }

    // set value of continuous layout mode
    public boolean setContinuousLayoutMode(boolean continuousLayout) {
        setContinuousLayout(continuousLayout);
        // Always returns true, so the result carries no information.
        return true;
    }

    // get value of continuous layout mode
    public boolean getContinuousLayoutMode() {
        return isContinuousLayout();
    }
}
