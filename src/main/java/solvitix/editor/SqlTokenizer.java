/*
 * Splits one line of SQL into tokens for highlighting: block and line comments, quoted strings,
 * single-character operators and words, with each word looked up in the KEYWORDS groups to pick
 * its style. The line state is whether the line ends inside an unclosed block comment, so the next
 * line begins in that comment. Token types index STYLES: 0 is plain text, 1 a comment, 2 a string,
 * 3 an operator and 4 to 8 the keyword groups.
 */
package solvitix.editor;

import torn.editor.syntax.DefaultTokenSet;
import torn.editor.syntax.TokenSet;
import torn.editor.syntax.Tokenizer;

/**
 *  The SQL tokenizer of the connectors console (the language "sqlLanguage"): comments,
 *  strings, operators and the words of KEYWORDS, by class. A line ends in whether it is in a comment.
 */
public class SqlTokenizer implements Tokenizer<Boolean>
{
    /**
     * Indexed by token type, so each new type needs a name at its own index here.
     */
    private static final String[] STYLES = {"SqlDefault", "SqlComment", "StringDefault", "SqlOperators", "SqlCommonKeyword",
                                            "SqlDataTypes", "SqlSystemFunctions", "SqlOperatorsWords", "SqlOtherWords"};

    /** The words of the token types 4 to 8, lower case. */
    static final String[] KEYWORDS = {
        " select from where insert into values update set delete create drop alter table index view order by group having"
            + " join inner left right outer on as distinct union all commit rollback ",
        " integer int bigint smallint numeric decimal varchar varchar2 char text date timestamp boolean clob blob ",
        " count sum avg min max upper lower substr coalesce nvl length trim ",
        " and or not in like between is null exists ",
        " primary key foreign references default constraint unique asc desc limit offset "};

    public TokenSet<Boolean> tokenizeLine(Boolean lineState, char[] text, int offset, int length)
    {
        DefaultTokenSet<Boolean> tokens = new DefaultTokenSet<Boolean>();
        // A null state, as on the first line, counts as outside a comment.
        boolean comment = Boolean.TRUE.equals(lineState);
        int end = offset + length;
        for (int i = offset, j; i < end; i = j)
        {
            j = i + 1;
            int type = 0;
            if (comment || text[i] == '/' && j < end && text[j] == '*')
            {
                for (j = comment ? i : i + 2, comment = true; j < end && comment; j++)
                {
                    if (text[j] == '*' && j + 1 < end && text[j + 1] == '/')
                    {
                        comment = false;
                        j++;
                    }
                }
                type = 1;
            }
            else if (text[i] == '-' && j < end && text[j] == '-')
            {
                // A "--" comment takes the rest of the line and opens no state.
                j = end;
                type = 1;
            }
            else if (text[i] == '\'' || text[i] == '"')
            {
                while (j < end && text[j++] != text[i]);
                // A string ends just past the next quote of the same kind, or at the line end;
                // backslashes are not escapes, and an unclosed string does not carry over to the
                // next line.
                type = 2;
            }
            else if ("=<>!+-*/%|(),;".indexOf(text[i]) >= 0)
                type = 3;
            else if (Character.isLetter(text[i]))
            {
                while (j < end && (Character.isLetterOrDigit(text[j]) || text[j] == '_'))
                    j++;
                // Spaces around the word force whole-word matches: "select" becomes " select ",
                // which is found in group 0 and gives type 4, while "sel" matches nothing and
                // stays 0. The first group that matches wins.
                String word = " " + new String(text, i, j - i).toLowerCase() + " ";
                for (int k = 0; k < KEYWORDS.length && type == 0; k++)
                    if (KEYWORDS[k].contains(word))
                        type = k + 4;
            }
            // Digits, spaces and other symbols each become a one-character token of type 0.
            tokens.safeAddToken(j - i, type);
        }
        // True only when the line ended inside an open block comment.
        tokens.setState(comment);
        return tokens;
    }

    public String getStyleName(int tokenType)
    {
        return STYLES[tokenType];
    }
}
