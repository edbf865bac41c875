/*
 * Tokenizes one line of text for syntax highlighting. CssLanguageBlockFinder splits the line into
 * language blocks, and each block goes to a BlockTokenizer method chosen by its language type. Any
 * untokenized tail of the line is padded with a type-0 token. Lexer state is copied into the
 * returned token set's ParagraphContext for the next line. getStyleName turns a token type into a
 * style name, first through an exact table and then through numeric range fallbacks.
 */
package solvitix.editor;

import java.util.HashMap;

import solvitix.editor.block.LanguageBlock;
import solvitix.editor.block.LanguageBlockContainer;
import solvitix.editor.block.css.CssLanguageBlockFinder;

import torn.editor.syntax.DefaultTokenSet;
import torn.editor.syntax.TokenSet;
import torn.editor.syntax.Tokenizer;

/**
 *  This demultiplexes a large block of text into four lexical mini-tokenizers:
 *  Palio, PalioParameter, Css and SuperPalio. Each mini-tokenizer can again be
 *  subdivided by token type, so the style is for section below
 */
public class CssTwoLevelLexicalTokenizer implements Tokenizer<ParagraphContext> {

    /**
     * Exclusive upper bound for token types accepted by getStyleName; the constructor sets it to
     * 66200.
     */
    protected final int tokenTypeCount;
    protected BlockTokenizer blockTokenizer;
    /**
     * Exact token-type-to-style-name table, filled in the constructor; several types can share one
     * name.
     */
    protected final HashMap<Integer,String> styleNames;
    /*
     * This keeps token set for every line
     */
    protected DefaultTokenSet<ParagraphContext> paragraphFullContext;
    /*
     * This keeps context for current line
     */
    protected ParagraphContext lineParagraphContext;

    /**
     * Returns a copy of the current token set and then clears the field. A second call with no
     * tokenizeLine in between therefore returns an empty set.
     */
    protected final DefaultTokenSet getParagraphFullContext() {
        DefaultTokenSet _paragraphFullContext = paragraphFullContext.copy();
        paragraphFullContext.clear();
        return _paragraphFullContext;
    }

    public TokenSet<ParagraphContext> tokenizeLine( ParagraphContext lineContext,
                                                    char[] text,
                                                    int offset,
                                                    int length) {

        ParagraphContext paragraphContext;

        // A null context (no state passed in) starts from a fresh ParagraphContext.
        if (lineContext == null)paragraphContext = new ParagraphContext();
    else paragraphContext = lineContext;

        // Each call starts a new token set. lineParagraphContext is built from the incoming
        // context, and block finding and block tokenizing update it.
        paragraphFullContext = new DefaultTokenSet<ParagraphContext>();
        lineParagraphContext = new ParagraphContext( paragraphContext );

        //58175 is the Css block language type
        LanguageBlockContainer blocks = (LanguageBlockContainer)new CssLanguageBlockFinder().findBlocks(lineParagraphContext, text, offset, length, 58175);

        // Comment blocks are turned into comment tokens before the blocks are dispatched below.
        blockTokenizer.changeCommentBlocksIntoCommentTokens( blocks );

        TokenizeBlocks(text, blocks);

        //Length of line
        int tokenCount = paragraphFullContext.getTokenCount();
        // Padding example: for a 40-char line whose last token ends at offset 32, an 8-char token
        // of type 0 is added. With no tokens at all, the whole line becomes one type-0 token.
        int addDefaultTokenLength = length;
        //used tokens length
        if( tokenCount-1 >= 0 ) addDefaultTokenLength -= paragraphFullContext.getTokenEndOffset(tokenCount-1);
        //add default token
        if( addDefaultTokenLength > 0 )paragraphFullContext.safeAddToken( addDefaultTokenLength, 0);

        //Need ParagraphContext to enable Multi line comment
        if(paragraphFullContext.getState()==null ) paragraphFullContext.setState( new ParagraphContext() );

      
        // The state, created above if no block tokenizer set one, takes the last context type,
        // both lexer contexts and the escape char from the updated lineParagraphContext.
        paragraphFullContext.getState().setLastContextType( lineParagraphContext.getLastContextType() );
        paragraphFullContext.getState().setServerLexerContext( lineParagraphContext.getServerLexerContext() );
        paragraphFullContext.getState().setBrowserLexerContext( lineParagraphContext.getBrowserLexerContext() );
        paragraphFullContext.getState().setEscapeChar( lineParagraphContext.getEscapeChar() );

        return paragraphFullContext;
    }

    private void TestTokenizeBlocks( char[] text, LanguageBlockContainer blocks ) {

        for(LanguageBlock block : blocks ) {
            paragraphFullContext.safeAddToken( block.getBlockLenth(), block.getLanguageType());
        }

    }

    /**
     * Types 8025, 26079, 58175 and 28085 go to the Palio, PalioParameter, Css and SuperPalio
     * tokenizers. Any other block becomes a single token spanning the block, with the block's
     * language type as its token type.
     */
    private void TokenizeBlocks( char[] text, LanguageBlockContainer blocks ) {

        for(LanguageBlock block : blocks ) {

            if( block.getLanguageType() == 8025)        blockTokenizer.tokenizePalioBlock( text, block, paragraphFullContext );
            else if( block.getLanguageType() == 26079)   blockTokenizer.tokenizePalioParameterBlock( text, block, paragraphFullContext );
            else if( block.getLanguageType() == 58175 )    blockTokenizer.tokenizeCssBlock( text, block, paragraphFullContext );
            else if( block.getLanguageType() == 28085) blockTokenizer.tokenizeSuperPalioBlock(text, block, paragraphFullContext);
            else                                              paragraphFullContext.safeAddToken( block.getBlockLenth(), block.getLanguageType() );
        }//for each block

    }
    /**
     * Accepts types 0 to 66199; anything outside throws IllegalArgumentException. Unmapped types
     * use open ranges: 8050 is not in the table and 8030 < 8050 < 10030, so it gives PalioDefault.
     * The bounds are exclusive, so 8030 itself falls through to "Default".
     */
    public String getStyleName(int tokenType) throws IndexOutOfBoundsException
    {
        if (tokenType < 0 ) throw new IllegalArgumentException("Bad token type");
        else if (tokenType >= tokenTypeCount) throw new IllegalArgumentException("Bad token type");
        else {

            String s = styleNames.get(tokenType);

            if (s == null)  {
                if( tokenType < 10030 && tokenType > 8030 ) s = CssTwoLevelLexicalTokenizer.PalioDefault;
                else if( tokenType < 28084 && tokenType > 26084 ) s = CssTwoLevelLexicalTokenizer.PalioParameterDefault;
                else if( tokenType < 60180 && tokenType > 58180 ) s = CssTwoLevelLexicalTokenizer.CssDefault;
                else if( tokenType < 30090 && tokenType > 28090) s = CssTwoLevelLexicalTokenizer.SuperPalioDefault;
                else s = "Default";
            }
            return s;
        }
    }
    public final int getMaxTokenType() {
        return Integer.MAX_VALUE;
    }

    
    /////////////////////////////////////////////////////////////////////////////
    //
    //  Fields and methods for default style
    //
    /////////////////////////////////////////////////////////////////////////////
    public static final String NoLanguageDefault = "NoLanguageDefault";
    /**
     * Shared style names, used both as values in styleNames and as getStyleName's range fallbacks.
     */
    public static final String PalioDefault = "PalioDefault";
    public static final String SuperPalioDefault = "SuperPalioDefault";
    public static final String PalioParameterDefault = "PalioParameterDefault";
    public static final String CssDefault = "CssDefault";
    public static final String CssComment = "CssComment";
    public static final String CssKeyword = "CssKeyword";
    public static final String CssUnit = "CssUnit";
    public static final String CssColor = "CssColor";
    public static final String CssNumber = "CssNumber";
    public static final String PalioComment = "PalioComment";
    public static final String PalioOperator = "PalioOperator";
    public static final String PalioTypes = "PalioTypes";
    public static final String PalioObjectReference = "PalioObjectReference";
    public static final String PalioObjectCode = "PalioObjectCode";
    public static final String PalioMethod = "PalioMethod";
    public static final String PalioParameterDate = "PalioParameterDate";
    public static final String PalioParameterNumber = "PalioParameterNumber";
    public static final String PalioParameterKeyword = "PalioParameterKeyword";
    public static final String PalioParameterComma = "PalioParameterComma";
    public static final String PalioGlobalVariable = "PalioGlobalVariable";
    public static final String PalioLocalVariable = "PalioLocalVariable";

    /**
     * Constructor.
     * It maps token types to style names.
     */

    public CssTwoLevelLexicalTokenizer()
    { 	tokenTypeCount = 66200;
        // Initial capacity 80 covers the entries below. Some types map to literal names such as
        // "StringDefault" rather than these constants, and pairs such as 8045 and 8046 share
        // PalioMethod.
        styleNames = new HashMap<Integer,String>(80);
        styleNames.put( 1, NoLanguageDefault);
        styleNames.put( 8025, PalioDefault);
        styleNames.put( 26079, "StringDefault" );
        styleNames.put( 28085, SuperPalioDefault);

        styleNames.put( 14043, "StringDefault" );
        styleNames.put( 16049, "StringDefault" );
        styleNames.put( 20061, "StringDefault" );
        styleNames.put( 64193, "RegexDefault" );

        styleNames.put( 58175, CssDefault);

        styleNames.put( 52157, "corrector" );

        //Css tokens
        styleNames.put( 58184, CssComment );
        styleNames.put( 58190, CssKeyword);
        styleNames.put( 58206, CssUnit );
        styleNames.put( 58208, CssColor );
        styleNames.put( 58210, CssNumber );

        //SuperPalio tokens
        styleNames.put( 28094, PalioComment );
        styleNames.put( 28160, PalioOperator );
        styleNames.put( 28108, PalioTypes );
        styleNames.put( 28100, PalioObjectReference );
        styleNames.put( 28101, PalioObjectCode );
        styleNames.put( 28125, PalioMethod );
        styleNames.put( 28126, PalioMethod );
        styleNames.put( 28129, PalioGlobalVariable );
        styleNames.put( 28128, PalioLocalVariable );

        //Palio tokens
        styleNames.put( 8034, PalioComment );
        styleNames.put( 8071, PalioOperator );
        styleNames.put( 8088, PalioTypes );
        styleNames.put( 8040, PalioObjectReference );
        styleNames.put( 8041, PalioObjectCode );
        styleNames.put( 8045, PalioMethod );
        styleNames.put( 8046, PalioMethod );
        styleNames.put( 8049, PalioGlobalVariable );
        styleNames.put( 8048, PalioLocalVariable );
       
        //Palio parameter tokens
        styleNames.put( 26104, PalioTypes );
        styleNames.put( 26108, PalioParameterDate );
        styleNames.put( 26111, PalioParameterKeyword );
        styleNames.put( 26110, PalioParameterNumber );
        styleNames.put( 26129, PalioParameterComma );
        
        // tokenizeLine dispatches every known block type to this instance.
        blockTokenizer = new BlockTokenizer();

    }

    /**
     * Drops zero or negative lengths instead of adding empty tokens.
     */
    protected void addToken( int length, int type ){
        if( length > 0 ) paragraphFullContext.safeAddToken( length, type );
    }

    public String toString() {
        return "GroovyTwoLevelLexicalTokenizer[]";
    }

}
