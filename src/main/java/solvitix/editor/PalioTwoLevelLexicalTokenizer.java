/*
 * Turns one editor line of mixed HTML, Palio, Java and JavaScript into a typed token set in two
 * passes: a block finder first cuts the line into language blocks, then each block is either
 * tokenized by a BlockTokenizer method chosen from its language code or kept as one token. The
 * incoming ParagraphContext is copied and updated by the block finders. Its server, browser,
 * escape-char and last-context fields are then copied into the returned token set's state. Token
 * types map to style names through a table, with numeric ranges per language supplying defaults.
 * The working token set and context live in fields, so one instance can serve only one call at a
 * time.
 */
package solvitix.editor;

import java.util.HashMap;

import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;
import solvitix.editor.block.PreviewContextBlockFinder;

import torn.editor.syntax.DefaultTokenSet;
import torn.editor.syntax.TokenSet;
import torn.editor.syntax.Tokenizer;

public class PalioTwoLevelLexicalTokenizer implements Tokenizer<ParagraphContext> {
    
    /**
     * Exclusive upper bound for token types accepted by getStyleName; the constructor sets it to
     * 66200.
     */
    protected final int tokenTypeCount;
    protected BlockTokenizer blockTokenizer;
    /**
     * Explicit table from token type to style name; types absent from it fall back to the range
     * defaults in getStyleName.
     */
    protected final HashMap<Integer, String> styleNames;
    /**
     * Token set being built for the current line; tokenizeLine replaces it on every call and
     * returns it, and addToken and the BlockTokenizer calls append to it.
     */
    protected DefaultTokenSet<ParagraphContext> paragraphFullContext;
    /**
     * Context that the block finder updates while scanning the line; its final fields are copied
     * into the returned state.
     */
    protected ParagraphContext lineParagraphContext;

    /**
     * Returns the result of copy() and then clears the field's set, so the accumulated tokens are
     * handed out once and the field is left empty for further additions.
     */
    protected final DefaultTokenSet getParagraphFullContext() {
        DefaultTokenSet _paragraphFullContext = paragraphFullContext.copy();
        paragraphFullContext.clear();
        return _paragraphFullContext;
    }

    /**
     * Builds the token set for text[offset, offset + length), starting from lineContext or, when
     * it is null, from a fresh ParagraphContext.
     */
    public TokenSet<ParagraphContext> tokenizeLine(final ParagraphContext lineContext, final char[] text, final int offset, final int length) {
        ParagraphContext paragraphContext;
        
        if (lineContext == null)
        {
            paragraphContext = new ParagraphContext();
        }
        else
        {
            paragraphContext = lineContext;
        }
        
        paragraphFullContext = new DefaultTokenSet<ParagraphContext>();
        // The block finders update the context they are given, so they get a new ParagraphContext
        // built from the incoming one rather than paragraphContext itself.
        lineParagraphContext = new ParagraphContext(paragraphContext);

        // 2007: HTML is the outer language of the line
        final LanguageBlockContainer blocks = (LanguageBlockContainer) (new PreviewContextBlockFinder()).findBlocks(lineParagraphContext, text, offset, length, 2007);

        // These passes reshape the block list in place, so they must run before the retyping loop
        // and tokenizeBlocks read it.
        blockTokenizer.changeCommentBlocksIntoCommentTokens(blocks);
        blockTokenizer.joinPalioAndParenBlocks(blocks);
        blockTokenizer.joinJavaScriptBlocks(blocks);
        
        // blocks without a language are treated as HTML
        for(int i = 0, j = blocks.size(); i < j; i++)
        {
            if (blocks.get(i).getLanguageType() == 1)
            {
                blocks.get(i).setLanguageType(2007);
            }
        }
        
        tokenizeBlocks(text, blocks);
        int tokenCount = paragraphFullContext.getTokenCount();
        // Pads the line so the tokens cover its whole length: with length 20 and the last token
        // ending at 15, a 5-char token is added; with no tokens at all, all 20 chars become one
        // token.
        int addDefaultTokenLength = length;
        if (tokenCount > 0){
        	addDefaultTokenLength -= paragraphFullContext.getTokenEndOffset(tokenCount-1);
        }
        if (addDefaultTokenLength > 0)
        {
            // The pad reuses the type of the last token so a trailing run keeps its style; with no
            // tokens it gets type 1, which maps to NoLanguageDefault.
            int lastType;
            if (paragraphFullContext.getTokenCount() > 0)
            {
                lastType = paragraphFullContext.getTokenType(paragraphFullContext.getTokenCount() - 1);
            }
            else
            {
                lastType = 1;
            }
            paragraphFullContext.safeAddToken(addDefaultTokenLength, lastType);
        }


        // A fresh state is made when no tokenizer call has set one, so the four context fields
        // below always have a target.
        if (paragraphFullContext.getState() == null)
        {
            paragraphFullContext.setState(new ParagraphContext());
        }
        // Carries the context reached at the end of the line into the returned state, which has
        // the same ParagraphContext type that tokenizeLine accepts as lineContext.
        paragraphFullContext.getState().setLastContextType(lineParagraphContext.getLastContextType());
        paragraphFullContext.getState().setServerLexerContext(lineParagraphContext.getServerLexerContext());
        paragraphFullContext.getState().setBrowserLexerContext(lineParagraphContext.getBrowserLexerContext());
        paragraphFullContext.getState().setEscapeChar(lineParagraphContext.getEscapeChar());
        return paragraphFullContext;
    }

    private void testTokenizeBlocks(char text[], LanguageBlockContainer blocks) {
        for(LanguageBlock block:blocks)
        {
            paragraphFullContext.safeAddToken(block.getBlockLenth(), block.getLanguageType());
        }
    }

    /**
     * Each BlockTokenizer method appends its tokens to paragraphFullContext; 30091 and 32097 share
     * the JavaScript tokenizer. Any other code, such as 2007 after the retyping, becomes one token
     * of the block's length typed by that code.
     */
    private void tokenizeBlocks(char text[], LanguageBlockContainer blocks) {
        for(LanguageBlock block:blocks)
        {
            if (block.getLanguageType() == 8025)
            {
                blockTokenizer.tokenizePalioBlock(text, block, paragraphFullContext);
            }
            else
            if (block.getLanguageType() == 26079)
            {
                blockTokenizer.tokenizePalioParameterBlock(text, block, paragraphFullContext);
            }
            else
            if (block.getLanguageType() == 4013)
            {
                blockTokenizer.tokenizeHtmlTagBlock(text, block, paragraphFullContext);
            }
            else
            if (block.getLanguageType() == 22067)
            {
                blockTokenizer.tokenizeJavaBlock(text, block, paragraphFullContext);
            }
            else
            if (block.getLanguageType() == 30091 || block.getLanguageType() == 32097)
            {
                blockTokenizer.tokenizeJavaScriptBlock(text, block, paragraphFullContext);
            }
            else
            if (block.getLanguageType() == 28085)
            {
                blockTokenizer.tokenizeSuperPalioBlock(text, block, paragraphFullContext);
            }
            else
            {
                paragraphFullContext.safeAddToken(block.getBlockLenth(), block.getLanguageType());
            }
        }
    }

    public String getStyleName(final int tokenType)
        throws IndexOutOfBoundsException {
        // Types from 0 up to but excluding 66200 are accepted; anything else raises
        // IllegalArgumentException.
        if ((tokenType < 0) || (tokenType >= tokenTypeCount))
        {
            throw new IllegalArgumentException("Bad token type");
        }

        String styleName = styleNames.get(tokenType);

        // token types without an own style fall back to the default of their language range
        if (styleName == null)
        {
            // Bounds are exclusive and each block code lies just below its range, e.g. 8025 <
            // 8030, which is why the block codes need their own table entries. For example, 8050
            // is unmapped and lies between 8030 and 10030, so it gets PalioDefault, while 8030
            // itself gets "Default".
            if (tokenType < 10030 && tokenType > 8030)
            {
                styleName = PalioDefault;
            }
            else if (tokenType < 28084 && tokenType > 26084)
            {
                styleName = PalioParameterDefault;
            }
            else if (tokenType < 4012 && tokenType > 2012)
            {
                styleName = HtmlDefault;
            }
            else if (tokenType < 24072 && tokenType > 22072)
            {
                styleName = JavaDefault;
            }
            else if (tokenType < 32096 && tokenType > 30096)
            {
                styleName = JavaScriptDefault;
            }
            else if (tokenType < 34102 && tokenType > 32102)
            {
                styleName = NestedJavaScriptDefault;
            }
            else if (tokenType < 30090 && tokenType > 28090)
            {
                styleName = SuperPalioDefault;
            }
            else
            {
                styleName = "Default";
            }
        }
        return styleName;
    }

    public final int getMaxTokenType() {
        return Integer.MAX_VALUE;
    }

    public final static String NoLanguageDefault = "NoLanguageDefault";
    public final static String PalioDefault = "PalioDefault";
    public final static String HtmlDefault = "HtmlDefault";
    public final static String HtmlTagDefault = "HtmlTagDefault";
    public final static String JavaDefault = "JavaDefault";
    public final static String SuperPalioDefault = "SuperPalioDefault";
    public final static String JavaScriptDefault = "JavaScriptDefault";
    public final static String NestedJavaScriptDefault = "NestedJavaScriptDefault";
    public final static String PalioParameterDefault = "PalioParameterDefault";

    public final static String JavaKeyword = "JavaKeyword";
    public final static String JavaComment = "JavaComment";
    public final static String JavaScriptKeyword = "JavaScriptKeyword";
    public final static String JavaScriptMethod = "JavaScriptMethod";
    public final static String JavaScriptComment = "JavaScriptComment";
    public final static String TagMarker = "TagMarker";
    public final static String HtmlTag = "HtmlTag";
    public final static String HtmlAttribute = "HtmlAttribute";
    public final static String HtmlComment = "HtmlComment";
    public final static String PalioComment = "PalioComment";
    public final static String PalioOperator = "PalioOperator";
    public final static String PalioTypes = "PalioTypes";
    public final static String PalioObjectReference = "PalioObjectReference";
    public final static String PalioObjectCode = "PalioObjectCode";
    public final static String PalioMethod = "PalioMethod";
    public final static String PalioParameterDate = "PalioParameterDate";
    public final static String PalioParameterNumber = "PalioParameterNumber";
    public final static String PalioParameterComma = "PalioParameterComma";
    public final static String PalioParameterKeyword = "PalioParameterKeyword";
    public final static String PalioGlobalVariable = "PalioGlobalVariable";
    public final static String PalioLocalVariable = "PalioLocalVariable";

    public PalioTwoLevelLexicalTokenizer() {
        tokenTypeCount = 66200;

        styleNames = new HashMap<Integer, String>(80);
        // Block-level codes map to each language's default style. Token codes sit inside that
        // language's getStyleName range, e.g. Palio tokens 8034–8088 lie within 8030–10030 and
        // super-Palio tokens 28094–28160 within 28090–30090.
        styleNames.put(1, NoLanguageDefault);
        styleNames.put(2007, HtmlDefault);
        styleNames.put(4013, HtmlTagDefault);

        styleNames.put(22067, JavaDefault);
        styleNames.put(8025, PalioDefault);
        // 26079 and three string codes use the literal name "StringDefault", and 64193 uses
        // "RegexDefault"; neither name has a constant.
        styleNames.put(26079, "StringDefault");
        styleNames.put(28085, SuperPalioDefault);
        styleNames.put(14043, "StringDefault");
        styleNames.put(16049, "StringDefault");
        styleNames.put(20061, "StringDefault");
        styleNames.put(64193, "RegexDefault");
        styleNames.put(30091, JavaScriptDefault);
        styleNames.put(32097, NestedJavaScriptDefault);
        
        styleNames.put(52157, "corrector");

        styleNames.put(22076, JavaComment);
        styleNames.put(22130, JavaKeyword);


        // TagMarker is shared by three HTML codes here and by three codes in the JavaScript range
        // (30179–30181) below.
        styleNames.put(2244, TagMarker);
        styleNames.put(2245, TagMarker);
        styleNames.put(2246, TagMarker);
        styleNames.put(2139, HtmlTag);
        styleNames.put(2232, HtmlAttribute);
        styleNames.put(2016, HtmlComment);

        styleNames.put(28094, PalioComment);
        styleNames.put(28160, PalioOperator);
        styleNames.put(28108, PalioTypes);
        styleNames.put(28100, PalioObjectReference);
        styleNames.put(28101, PalioObjectCode);
        styleNames.put(28125, PalioMethod);
        styleNames.put(28126, PalioMethod);
        styleNames.put(28129, PalioGlobalVariable);
        styleNames.put(28128, PalioLocalVariable);


        styleNames.put(8034, PalioComment);
        styleNames.put(8071, PalioOperator);
        styleNames.put(8088, PalioTypes);
        styleNames.put(8040, PalioObjectReference);
        styleNames.put(8041, PalioObjectCode);
        styleNames.put(8045, PalioMethod);
        styleNames.put(8046, PalioMethod);
        styleNames.put(8049, PalioGlobalVariable);
        styleNames.put(8048, PalioLocalVariable);


        styleNames.put(26104, PalioTypes);
        styleNames.put(26108, PalioParameterDate);
        styleNames.put(26111, PalioParameterKeyword);
        styleNames.put(26110, PalioParameterNumber);
        styleNames.put(26129, PalioParameterComma);


        styleNames.put(30180, TagMarker);
        styleNames.put(30181, TagMarker);
        styleNames.put(30179, TagMarker);
        styleNames.put(30100, HtmlTag);

        styleNames.put(30158, JavaScriptKeyword);
        styleNames.put(30101, JavaScriptComment);

        styleNames.put(30167, PalioParameterNumber);


        blockTokenizer = new BlockTokenizer();
    }

    /**
     * Appends a token only for a positive length, so a computed span that may be empty or negative
     * never adds a token.
     */
    protected void addToken(int length , int type)
    {
        if (length > 0)
        {
            paragraphFullContext.safeAddToken(length, type);
        }
    }

    public String toString() {
        return "PalioTwoLevelLexicalTokenizer[]";
    }
}
