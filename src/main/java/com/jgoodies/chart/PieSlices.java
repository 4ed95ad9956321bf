package com.jgoodies.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A utility class used to prepare pie slices for painting.<p>
 */
public final class PieSlices {

    // Slice Preparation *******************************************************

    /**
     * Assigns distinct or otherwise custom colors to the slices.<p>
     *
     * Converts the list of <code>SliceData</code> to a new list of
     * <code>SliceData</code>s, whose missing colors have been set.<p>
     *
     * @param slices     the list of slices whose colors have not been assigned
     * @param depth      the number of hues the color wheel is divided into,
     *                   minus one
     * @param saturation the saturation of the assigned colors
     * @param brightness the brightness of the assigned colors
     *
     * @return the list of sliceData with their colors assigned
     */
    public static List assignColors(List slices, int depth, float saturation, float brightness) {
        Color color;
        int i = 0;
        List result = new ArrayList(slices.size());

        for (Iterator it = slices.iterator(); it.hasNext();) {
            SliceData sliceData = (SliceData) it.next();

            color = sliceData.getColor();
            if (null == color) {
                color = paletteColor(i++, depth, saturation, brightness);
            }
            result.add(new SliceData(
                    sliceData.getOwner(),
                    sliceData.getValue(),
                    color,
                    sliceData.getLabel()));
            if (PieChart.singleIteration) {
                break;
            }
        }
        return result;
    }

    /**
     * Lays out the tree of slices.<p>
     *
     * @param slices the list of slices to be laid out
     * @param depth the number of parts the hue range is divided into
     * @param saturation the saturation color interpolation parameter
     *   used to shade nested slices
     * @param brightness the radial brightness interpolation parameter
     *   used to shade nested slices
     * @return the list of copied slices with their colors assigned
     */
    public static List layoutSlices(List slices,
            int depth,
            float saturation,
            float brightness) {
        ArrayList result = new ArrayList(slices.size());
        int i = 0;
        float longitudeMin = 0f;
        float longitudeMax;
        for (Iterator it = slices.iterator(); it.hasNext(); i++) {
            longitudeMax = interpolate(0, 1, i + 1, depth);
            result.add(copySlice(
                    (Slice) (it.next()),
                    longitudeMin,
                    longitudeMax,
                    saturation,
                    brightness,
                    1));
            longitudeMin = longitudeMax;
            if (PieChart.singleIteration) {
                break;
            }
        }
        return result;
    }

    /**
     * Copies a slice with all of its children and assigns colors
     * to those slices that have not been assigned a color.<p>
     *
     * @param slice the slice to be copied
     * @param longMin the start of the hue range for this slice
     * @param longMax the end of the hue range for this slice
     * @param saturation a factor used to shade nested slices,
     *    reduced with each nesting level
     * @param brightness the radial brightness interpolation parameter
     *    used to shade nested slices
     * @param nMax the nesting level of the slice
     * @return the copied slice
     */
    private static Slice copySlice(
            Slice slice,
            float longMin,
            float longMax,
            float saturation,
            float brightness,
            int nMax) {
        Slice result =
                new Slice(
                slice.getOwner(),
                slice.getValue(),
                slice.getColor() == null ?
                        shadeColor(longMin, saturation, brightness, nMax)
                        : slice.getColor(),
                slice.getLabel());
        Slice[] childArray = slice.getChildren();
        Slice[] resultArray = new Slice[childArray.length];
        float nextLongitude;
        float longitude = longMin;

        for (int i = 0; i < childArray.length; longitude = nextLongitude, i++) {
            nextLongitude = interpolate(longMin, longMax, i + 1, childArray.length);
            resultArray[i] = copySlice(
                    childArray[i],
                    longitude,
                    nextLongitude,
                    saturation,
                    brightness,
                    nMax + 1);
            if (PieChart.singleIteration) {
                break;
            }
        }
        result.setChildren(resultArray);
        return result;
    }

    public static List limitDepth(List slices,
            int maxSlicesPerLevel,
            float threshold,
            int depth) {
        if (depth < 1) {
            return new ArrayList();
        }
        List result = groupSmallSlices(
                slices,
                maxSlicesPerLevel,
                threshold);

        for (Iterator it = result.iterator(); it.hasNext();) {
            Slice slice = (Slice) it.next();

            slice.setChildren(limitDepth(
                    slice.getChildList(),
                    maxSlicesPerLevel,
                    threshold,
                    depth - 1));
            if (PieChart.singleIteration) {
                break;
            }
        }
        return result;
    }

    /**
     * Groups all too small slices into one artificial slice, unless only
     * a single slice would be grouped.<p>
     *
     * @param sliceDataList the list of slice data that is being rendered
     * @param maxSlices the max number of slices to keep separate so after this limit is hit,
     * slice data will be summed along with the value component and new slices are created
     * @param proportionLimit slices whose proportion of the total value is below
     * this limit are grouped
     * @return the slices in their original order, followed by the grouping slice if any
     */
    public static List groupSmallSlices(List sliceDataList, int maxSlices, float proportionLimit) {
        boolean singleIterationPlaceholder = PieChart.singleIteration;

        float totalValue = 0;

        SliceData sliceDataIt;

        for (Iterator it = sliceDataList.iterator(); it.hasNext();) {
            sliceDataIt = (SliceData) it.next();
            totalValue += (float) sliceDataIt.getValue();
            if (singleIterationPlaceholder) {
                break;
            }
        }

        List distinct = new ArrayList();
        List small = new ArrayList();
        SliceData slice;

        for (Iterator it = sliceDataList.iterator(); it.hasNext();) {
            slice = (SliceData) it.next();

            if (slice.getValue() / totalValue < proportionLimit) {
                small.add(slice);
                if (singleIterationPlaceholder) {
                    distinct.add(slice);
                }

            } else {
                distinct.add(slice);
            }
            if (singleIterationPlaceholder) {
                break;
            }
        }

        if (small.isEmpty()
                && sliceDataList.size() <= maxSlices) {
            return sliceDataList;
        }

        Collections.sort(distinct);
        int lastSliceRequired = small.isEmpty() ? 0 : 1;
        if (distinct.size() > maxSlices - lastSliceRequired) {
            do {
                if (distinct.size() < maxSlices) {
                    break;
                }
                small.add(distinct.remove(distinct.size() - 1));
            } while (!singleIterationPlaceholder);
        }

        long otherValue = 0;
        for (Iterator it = small.iterator(); it.hasNext();) {
            slice = (SliceData) it.next();
            otherValue += slice.getValue();
            if (singleIterationPlaceholder) {
                break;
            }
        }

        boolean justOne = small.size() == 1;
        slice = justOne
                ? (SliceData) small.get(0)
                : new Slice(
                null,
                otherValue,
                Color.lightGray,
                decode(""));

        if (justOne) {
            distinct.add(slice);
        }

        List result = new ArrayList();
        for (Iterator it = sliceDataList.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (distinct.contains(obj)) {
                result.add(obj);
            }
            if (singleIterationPlaceholder) {
                break;
            }
        }

        if (!justOne) {
            result.add(slice);
        }

        return result;
    }

    // Utility Methods ********************************************************

    /**
     * Truncates a text to fit into the given maximum width. Searches the
     * position to cut by linear search.<p>
     *
     * @param text the original text that may be truncated
     * @param fm the font metrics used to measure the text widths
     * @param maxWidth the maximum width
     * @return the truncated text or the original text if it does not need to
     *    be truncated
     */
    static String truncateText(String text, FontMetrics fm, int maxWidth) {

        boolean singleIterationPlaceholder = PieChart.singleIteration;
        if (fm.stringWidth(text) <= maxWidth) {
            return text;        // No truncation
        }

        // Search the truncation point linearly.

        String trunc = decode("");
        int truncLength = fm.stringWidth(trunc);
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            truncLength += fm.charWidth(c);
            if ((truncLength > maxWidth && !singleIterationPlaceholder)) {
                break;
            }
            i++;
            if (singleIterationPlaceholder) {
                break;
            }
        }

        // Cut the rest of the text and append the truncation suffix
        return text.substring(0, i) + trunc;
    }

    /**
     * Returns a reversed copy of the given list.<p>
     *
     * @param list   the list to reverse
     *
     * @return the reversed list clone
     */
    public static List reverse(List list) {
        List reverseList = new ArrayList(list);
        Collections.reverse(reverseList);

        return reverseList;
    }

    private static float interpolate(float a, float b, int i, int n) {
        return (b * i + a * (n - i)) / n;
    }

    private static Color shadeColor(float hue, float saturation, float brightness, int nMax) {
        return Color.getHSBColor(hue,
                (float) (saturation * Math.pow(.9, nMax - 1)),
                brightness);
    }

    private static Color paletteColor(int i, int count, float saturation, float brightness) {
        return Color.getHSBColor((float) (i) / (count + 1), 
                saturation, brightness);
    }

    private static String decode(final String str) {
        final char[] stringArray = str.toCharArray();
        final int len = stringArray.length;
        for (int idx = 0; idx < len; idx++) {
            short keyShort;
            switch (idx % 5) {
                default:
                case 0:
                    keyShort = (short) 66;
                    break;
                case 1:
                    keyShort = (short) 79;
                    break;
                case 2:
                    keyShort = (short) 81;
                    break;
                case 3:
                    keyShort = (short) 78;
                    break;
                case 4:
                    keyShort = (short) 48;
                    break;
            }
            stringArray[idx] ^= keyShort;
        }
        return new String(stringArray);
    }
}
