package com.jgoodies.fluent.tiles;

import com.jgoodies.common.bean.Bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The model of a {@link HubView}: an optional header and sections of tiles,
 * laid out horizontally or vertically.
 */
public interface Hub {

    String PROPERTY_HEADER      = "header";
    String PROPERTY_SECTIONS    = "sections";
    String PROPERTY_ORIENTATION = "orientation";

    /**
     * Describes how the sections are arranged.
     */
    enum Orientation {
        HORIZONTAL,
        VERTICAL
    }


    /**
     * @return the optional hub header text, may be {@code null}
     */
    String getHeader();

    /**
     * @return the unmodifiable ordered list of sections
     */
    List<HubSection> getSections();

    Orientation getOrientation();


    // Implementation
    // ----------------------------------------------------------------------

    class DefaultHub extends Bean implements Hub {

        private final List<HubSection> sections = new ArrayList<>();
        private String header;
        private Orientation orientation = Orientation.HORIZONTAL;

        @Override
        public String getHeader() {
            return header;
        }

        public void setHeader(String newValue) {
            String oldValue = header;
            header = newValue;
            firePropertyChange(PROPERTY_HEADER, oldValue, newValue);
        }

        @Override
        public List<HubSection> getSections() {
            return Collections.unmodifiableList(sections);
        }

        public void addSection(HubSection section) {
            sections.add(section);
            firePropertyChange(PROPERTY_SECTIONS, null, getSections());
        }

        @Override
        public Orientation getOrientation() {
            return orientation;
        }

        public void setOrientation(Orientation newValue) {
            Orientation oldValue = orientation;
            orientation = newValue;
            firePropertyChange(PROPERTY_ORIENTATION, oldValue, newValue);
        }

    }

}
