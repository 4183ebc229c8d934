package underline;

import java.util.List;

/**
 * One underline of an UnderlineTextView: the character range [start, end), its colour and style
 * (UnderlineTextView.STYLE_SOLID or 1 for dots). bounds is filled by UnderlineTextView.addRange
 * with start/end point pairs, one pair per text line.
 */
public class UnderlineDecoration {
    public int start;
    public int end;
    public int color;
    public int style;
    public List<float[]> bounds;

    public UnderlineDecoration(int start, int end, int color, int style) {
        this.start = start;
        this.end = end;
        this.color = color;
        this.style = style;
    }
}
