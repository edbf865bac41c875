/*
 * Checks three tokenizers by rendering every token of some lines as its text and numeric type,
 * then comparing the result with a fixed string. tokens feeds the lines one at a time and passes
 * each line the state the previous one ended in. This lets the tests check comments and script
 * blocks that run across line breaks. The last test maps a few type numbers to style names
 * directly.
 */
package solvitix.editor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import torn.editor.syntax.TokenSet;
import torn.editor.syntax.Tokenizer;

public class SyntaxTokenizersTest
{
    /** Each line's tokens as "text|type", the line tokenized in the state the previous one ended in. */
    private static String tokens(Tokenizer<ParagraphContext> tokenizer, String... lines)
    {
        StringBuilder result = new StringBuilder();
        // Null for the first line; after that, the state returned for the previous line.
        ParagraphContext state = null;
        for (String line : lines)
        {
            // The line is wrapped between newlines and tokenized from offset 1 with its own
            // length, so the array holds a character on each side of the line the tokenizer reads.
            TokenSet<ParagraphContext> tokens = tokenizer.tokenizeLine(state, ("\n" + line + "\n").toCharArray(), 1, line.length());
            // start begins at 0 and then takes the previous token's end offset, so offsets are
            // treated as relative to the line.
            for (int i = 0, start = 0; i < tokens.getTokenCount(); start = tokens.getTokenEndOffset(i++))
                result.append(line, start, tokens.getTokenEndOffset(i)).append('|').append(tokens.getTokenType(i)).append(' ');
            result.append('\n');
            state = tokens.getState();
        }
        return result.toString();
    }

    @Test
    public void tagsStringsCallsAndParameters()
    {
        // Whitespace forms tokens of its own, so an entry such as a single space followed by |4013
        // is one token.
        assertEquals("<|2244 a|2139  |4013 href|2232 =|4013 \"|16049 $*12|8040 \"|16049 >|2245 $sql.read|8046 (|8025 $@x|8048 ,|26129  |26079 "
                         + "\"s\"|20061 ,|26129  |26079 2007-01-01|26108 ,|26129  |26079 12|26110 ,|26129  |26079 true|26111 )|8025 "
                         + "$if|8045 (|8025 $==|8071 (|8025 $x|8049 ,|26129  |26079 $(|8025 <|2244 b|2139 >|2245 yes|2007 )))|8025 </|2244 a|2139 >|2245 \n",
                     tokens(new PalioTwoLevelSemanticTokenizer(),
                            "<a href=\"$*12\">$sql.read($@x, \"s\", 2007-01-01, 12, true)$if($==($x, $(<b>yes)))</a>"));
    }

    @Test
    public void superPalioAndCommentsSpanLines()
    {
        // The comment opened on the first line continues into the second, and the HTML comment
        // continues into the third, through the state carried between lines.
        assertEquals("text |2007 ${ |28085 check|28125 (|28085 @y|28128  |28085 *|28160  |28085 *code|28101  |28085 /* a|28094 \n"
                         + "b */|28094  |28085 Long|28108 }|28085 <!-- c|2016 \n"
                         + "-->|2016 $*7|8040 \n",
                     tokens(new PalioTwoLevelSemanticTokenizer(), "text ${ check(@y * *code /* a", "b */ Long}<!-- c", "-->$*7"));
    }

    @Test
    public void script()
    {
        // Inside script, a quoted string holding $@m still yields a separate token for the
        // inclusion, between the two quote tokens.
        assertEquals("<|2244 script|2139 >|2245 var|30158  n = |30091 1|30167 ; |30091 // c|30101 \n"
                         + "f(|30091 '|14043 $@m|8048 '|14043 );|30091 </|30179 script|30100 >|30181 x|2007 \n",
                     tokens(new PalioTwoLevelSemanticTokenizer(), "<script>var n = 1; // c", "f('$@m');</script>x"));
    }

    @Test
    public void cssRule()
    {
        // The number 2 and its unit px come out as two tokens, and the CSS comment carries over to
        // the second line.
        assertEquals("a { |58175 color|58190 : |58175 #fff|58208 ; |58175 margin|58190 : |58175 2|58210 px|58206  } |58175 "
                         + "/* c|58184 \n*/|58184  |58175 ${x}|28085 \n",
                     tokens(new CssTwoLevelSemanticTokenizer(), "a { color: #fff; margin: 2px } /* c", "*/ ${x}"));
    }

    @Test
    public void groovy()
    {
        assertEquals("def|22130  s = |22067 \"/*\"|20061  |22067 /* c|22076 \n*/|22076  |22067 return|22130 \n",
                     tokens(new GroovyTwoLevelSemanticTokenizer(), "def s = \"/*\" /* c", "*/ return"));
    }

    @Test
    public void styleNames()
    {
        // getStyleName maps a type number to a name on a fresh tokenizer, with no line tokenized
        // first.
        assertEquals("PalioMethod", new PalioTwoLevelSemanticTokenizer().getStyleName(8045));
        assertEquals("PalioDefault", new PalioTwoLevelSemanticTokenizer().getStyleName(8050));
        assertEquals("CssDefault", new CssTwoLevelSemanticTokenizer().getStyleName(58200));
    }
}
