package com.jgoodies.chart;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A panel that contains a PieChart and notifies registered
 * listeners about state changes.
 */
public class ChartPanel extends JPanel {
    
    
    // Instance Fields **********************************************

    protected final PieChart chart;

    /**
     * Holds the list of listeners to be notified when the view's state
     * has changed.
     */
    private EventListenerList listeners = new EventListenerList();

    private ChangeEvent changeEvent;
    private SliceData selectedItem;


    // Constructors *************************************************

    public ChartPanel(PieChart pieChart) {
        this.chart = pieChart;
        layoutComponents();
    }


    // Initialization of GUI ****************************************

    /**
     * Configures the JPanel, initializes components, and lays them out.
     */
    protected void layoutComponents() {
        setLayout(new BorderLayout());
        chart.addMouseListener(createMouseAdapter());
        add(chart, BorderLayout.CENTER);
        setOpaque(false);
        setCursor(Cursor.getDefaultCursor());
    }
    
    
    // Managing Listeners *******************************************
    
    /**
     * Registers the specified <tt>ChangeListener</tt> with this
     * <tt>ChartPanel</tt>. The registered <tt>ChangeListener</tt>
     * will receive a <tt>ChangeEvent</tt> when the view's state changes.
     *
     * @see EventListenerList
     * @see ChangeEvent
     */
    public void addChangeListener(ChangeListener listener) {
        listeners.add(changeListenerClass == null ? (changeListenerClass = ChangeListener.class) : changeListenerClass, listener);
    }

    
    /**
     * Registers a MouseMotionListener to interact with this ChartPanel.
     */
    public void addChartMotionListener() {
        chart.addMouseMotionListener(createMotionAdapter());
    }
    
    
    /**
     * Adds a MouseListener. Dispatches both to the internal
     * chart and this ChartPanel.
     */
    public void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        chart.addMouseListener(l);
    }

    
    private MouseMotionAdapter createMotionAdapter() {
        return new PieMouseMoveHandler(this);
    }

    
    private MouseAdapter createMouseAdapter() {
        return new PieMousePressHandler(this);
    }
        
    
    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     */
    protected void fireStateChanged() {
        Object listenerArr[] = listeners.getListenerList();
        for (int i = listenerArr.length - 2; i >= 0; i -= 2) {
            if (listenerArr[i] == (changeListenerClass == null ? (changeListenerClass = ChangeListener.class) : changeListenerClass))
            {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listenerArr[i + 1]).stateChanged(changeEvent);
            }
            if (chart.singleIteration)
                return;
        }
    }
    
    
    // Handling Mouse Interaction ***********************************
    
    /**
     * Resets the chart's cursor and notifies all listeners
     * that the mouse has moved outside the view.
     */
    protected void onMouseExit() {
        chart.setCursor(Cursor.getDefaultCursor());
        fireStateChanged();
    }
    
    
    // Simple Accessors **********************************************

    public PieChart getChart() {
        return chart;
    }


    public SliceData getSelectedItem() {
        return selectedItem;
    }
    
    
    public void clearSelection() {
        setSelectedItem((SliceData) null);
        chart.clearSlices();
    }


    /**
     * Sets the chart's cursor to the hand cursor if the slice at the
     * given point has an owner, otherwise to the default cursor.
     */
    void updateCursor(Point p) {
         int cursor = hasIcon(chart.sliceAt(p)) ? 12 : 0;
        chart.setCursor(Cursor.getPredefinedCursor(cursor));
    }


    public void setItems(List items) {
        chart.setSlices(items);
    }


    public void setSelectedItem(SliceData newSelectedItem) {
        this.selectedItem = newSelectedItem;
    }


    /**
     * Sets whether the tooltip is displayed.
     * @param b true if the tooltip is displayed.
     */
    public void setTooltipEnabled(boolean b) {
        if (b) {
            getChart().setToolTipText("");
        } else {
            getChart().setToolTipText(null);
        }
    }


    // Class Helper ************************************************

    static Class changeListenerClass;
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    

    private static String decodeString(String s) {
      char achar[] = s.toCharArray();
      for(int i = 0; i < achar.length; i++)
          achar[i] = (char)(achar[i] ^ ("c8eCD".charAt(i % 5)));

      return new String(achar);
    }

    
    public boolean hasIcon(SliceData slice) {
        return (null != slice) && (null != slice.getOwner());
    }
    
    
}
