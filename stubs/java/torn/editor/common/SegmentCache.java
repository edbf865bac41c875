// Stand-in for the maker's torn.editor library: a small pool of reusable text segments.
package torn.editor.common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

public class SegmentCache {
    private static final List<Segment> segments = new ArrayList<Segment>();

    public static synchronized Segment getSegment() {
        int size = segments.size();
        return size > 0 ? segments.remove(size - 1) : new Segment();
    }

    public static synchronized void releaseSegment(Segment segment) {
        segment.array = null;
        segment.offset = 0;
        segment.count = 0;
        segments.add(segment);
    }
}
