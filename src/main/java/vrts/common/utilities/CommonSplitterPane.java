package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSplitPane;

public class CommonSplitterPane extends JSplitPane {

    // int type of split pane - 0 (LEFT_RIGHT_SPLIT)
    // 1 (TOP_BOTTOM_SPLIT)
    public static final int LEFT_RIGHT_SPLIT = 0;
    public static final int TOP_BOTTOM_SPLIT = 1;

    public CommonSplitterPane() {
        super();
    }

    public CommonSplitterPane(int i) {
        super(i);
    }

    public CommonSplitterPane(int i, boolean flag) {
        super(i, flag);
    }

    public CommonSplitterPane(int i, Component component, Component component1) {
        super(i, component, component1);
    }

    public CommonSplitterPane(int i, boolean flag, Component component, Component component1) {
        super(i, flag, component, component1);
    }

    public void updateUI() {
        super.updateUI();
        setOneTouchExpandable(true);
    }

    // factory method - gets a new instance with continuous layout off
    public static CommonSplitterPane getInstance() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane commonsplitterpane = new CommonSplitterPane();
        commonsplitterpane.setContinuousLayoutMode(false);
        return commonsplitterpane;
    }

    // factory method - gets an instance with the given split type
    public static CommonSplitterPane getInstance(int i) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane commonsplitterpane = getInstance();
        commonsplitterpane.setSplitType(i);
        return commonsplitterpane;
    }

    // factory method - gets an instance with the given split type and layout mode
    public static CommonSplitterPane getInstance(int i, boolean flag)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane commonsplitterpane = getInstance(i);
        commonsplitterpane.setContinuousLayoutMode(flag);
        return commonsplitterpane;
    }

    // factory method - gets an instance with the given split type and components
    public static CommonSplitterPane getInstance(int i, Component component, Component component1) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane commonsplitterpane = getInstance(i);
        commonsplitterpane.setLeftComponent(component);
        commonsplitterpane.setRightComponent(component1);
        return commonsplitterpane;
    }

    // factory method - gets an instance with the given split type, layout mode and components
    public static CommonSplitterPane getInstance(int i, boolean flag, Component component, Component component1) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonSplitterPane commonsplitterpane = getInstance(i, component, component1);
        commonsplitterpane.setContinuousLayoutMode(flag);
        return commonsplitterpane;
    }

    // get this pane as a container
    public Container getPane() {
        return this;
    }

    // set self split type
    public void setSplitType(int i) {

        int j = HORIZONTAL_SPLIT;
        if (i == 1) {
            j = VERTICAL_SPLIT;
        }
        setOrientation(j);
    }

    // get self split type
    public int getSplitType() {
        int i = getOrientation();
        int j = CommonSplitterPane.LEFT_RIGHT_SPLIT;
        if (i == VERTICAL_SPLIT) {
            j = CommonSplitterPane.TOP_BOTTOM_SPLIT;
        }
        return j;
    }

    // set value of continuous layout mode
    public boolean setContinuousLayoutMode(boolean flag) {
        setContinuousLayout(flag);
        return true;
    }

    // get value of continuous layout mode
    public boolean getContinuousLayoutMode() {
        return isContinuousLayout();
    }
}
