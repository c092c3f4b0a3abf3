/*
 * Reads a plain-text or markdown file and turns it into a list of blocks. The charset comes from a
 * byte-order mark, or from a strict UTF-8 trial decode with a GBK fallback. For markdown, each
 * construct becomes a block; for plain text, each line becomes a paragraph block. The reader's
 * state lives in observable state objects: blocks, search hits, busy flags, counts and an overlay
 * message. Content hosts an Android view through Compose view interop. It launches effects keyed
 * on the block count and the current hit index, and draws a message overlay while messageState is
 * set. Loading, search and position saving are queued on the host activity's executor. Navigation
 * forwards to pageView while one is attached, and close detaches its listeners and drops it.
 */
package app.core;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reader for plain text and markdown files. Detects the file's charset, parses the text
 * into blocks (markdown blocks when [markdown] is set, one paragraph per line otherwise)
 * and drives a [DocumentView] through the [ReaderHost] interface.
 */
public final class DocumentViewModel implements DocumentKind {
    /**
     * Its target is cast to DocumentReaderActivity, which supplies the file path, the application
     * context and the executor for loading, searching and saving.
     */
    public final ReaderBridge host;
    /**
     * Selects markdown parsing over one paragraph per line, and also fixes the document type
     * string and the default title resource.
     */
    public final boolean markdown;
    public final String extension;
    public final int defaultTitleRes;

    /**
     * Navigation methods do nothing while this is null, which includes the time after close.
     */
    public DocumentView pageView;

    /**
     * Parsed blocks, starting as an empty list; isReady, getItemCount and the effect keyed on the
     * block count all read it.
     */
    public final MutableState pagesState = StateFactory.mutableStateOf(EmptyList.INSTANCE, Alignments.structuralPolicy);
    /**
     * loadOutline reads this as HeadingEntry items, each with a label and a 1-based page.
     */
    public final MutableState searchResultsState = StateFactory.mutableStateOf(EmptyList.INSTANCE, Alignments.structuralPolicy);
    /**
     * Starts true, so isLoading reports busy before the first load; loadDocument sets it to true
     * again on every load.
     */
    public final MutableState loadingFlag = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
    /**
     * Second busy flag that is OR-ed into isLoading; loadDocument clears it when a new load
     * starts.
     */
    public final MutableState layoutBusyFlag = StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy);
    /**
     * Starts at 1; both getPageCount and getLocalPageCount return it.
     */
    public final IntState totalCountState = IntStates.mutableIntStateOf(1);
    /**
     * Both getCurrentPage and getLocalPage return this value.
     */
    public final IntState selectedIndexState = IntStates.mutableIntStateOf(0);
    /**
     * Returned by getMaxPage; starts at 1.
     */
    public int initialPage = 1;
    /**
     * The value -1 means no hit. showSearchHit sets this and hitPositionState together, and
     * Content launches an effect keyed on this value.
     */
    public final IntState hitIndexState = IntStates.mutableIntStateOf(-1);
    /**
     * clearSearch and onNoMatches reset this to -1 without touching hitIndexState.
     */
    public final IntState hitPositionState = IntStates.mutableIntStateOf(-1);
    public final MutableState queryState = StateFactory.mutableStateOf("", Alignments.structuralPolicy);
    /**
     * When this is non-null, Content draws a message overlay showing it.
     */
    public final MutableState messageState = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
    /**
     * Passed to the message overlay as its font size; starts at 0.
     */
    public final AnimatedValue fontSizeState = StateFactory.mutableFloatStateOf(0f);

    // Reading position passed on when the position is saved.
    public int startOffset;
    /**
     * savePosition hands startOffset and endOffset to the queued FileTask as they are at call
     * time.
     */
    public int endOffset;
    public ReadingPosition readingPosition;
    public boolean hasLoaded;

    /**
     * The document type ("md" or "txt") and the default title resource are derived once here and
     * never change afterwards.
     */
    public DocumentViewModel(ReaderBridge host, boolean markdown) {
        this.host = host;
        this.markdown = markdown;
        this.extension = markdown ? "md" : "txt";
        this.defaultTitleRes = markdown ? R.string.default_md_title : R.string.default_txt_title;
    }

    /**
     * Reads the current block list held in pagesState.
     */
    public final List getPages() {
        return (List) this.pagesState.getValue();
    }

    // --- Document loading -------------------------------------------------------------

    /** Reads the file, detects its charset, and parses it into a list of blocks. */
    public final ArrayList loadPages(Context context, String filePath) {
        try {
            // A null stream is turned into FileNotFoundException, so a missing file fails the same
            // way as any other open error.
            InputStream inputStream = FileCacheUtils.openInputStream2(context, filePath);
            if (inputStream == null) {
                throw new FileNotFoundException(filePath);
            }
            // The buffer is larger than the mark limit below, so reset can still return to the
            // start after the 64 KiB probe.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 65536 + 1024);
            ArrayList result;
            try {
                // The read limit of 65552 is above the 65536 bytes probed, so the mark stays valid
                // until reset.
                bufferedInputStream.mark(65536 + 16);
                byte[] buffer = new byte[65536];
                int bytesRead = 0;
                // This loops because read may return fewer bytes than requested. It stops at 64
                // KiB or at end of stream, so a short file leaves bytesRead below the buffer size.
                while (bytesRead < 65536) {
                    int read = bufferedInputStream.read(buffer, bytesRead, 65536 - bytesRead);
                    if (read <= 0) {
                        break;
                    }
                    bytesRead += read;
                }
                // detectCharset looks only at the first bytesRead bytes.
                ByteOrderMarkResult charsetResult = detectCharset(bytesRead, buffer);
                Charset charset = (Charset) charsetResult.charset;
                int bomLength = ((Number) charsetResult.bomLength).intValue();
                // Rewinds to the start so the decoder reads the whole file, not just what is left
                // after the probe.
                bufferedInputStream.reset();
                // Skips the BOM so it does not appear as a character at the start of the first
                // line. For example, a UTF-8 BOM gives a bomLength of 3. Because skip may move
                // fewer bytes than asked, this loops, and it stops if a call moves nothing.
                if (bomLength > 0) {
                    long skippedTotal = 0;
                    while (skippedTotal < bomLength) {
                        long skipped = bufferedInputStream.skip((long) bomLength - skippedTotal);
                        if (skipped <= 0) {
                            break;
                        }
                        skippedTotal += skipped;
                    }
                }
                // The reader wraps the same buffered stream, which is now positioned after any
                // BOM.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream, charset), 32768);
                try {
                    if (markdown) {
                        result = parseMarkdown(bufferedReader);
                    } else {
                        result = new ArrayList();
                        // For plain text, each line becomes one paragraph block, blank lines
                        // included; readLine drops the line terminators.
                        for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                            result.add(new ParagraphBlock(line));
                        }
                    }
                } catch (Throwable error) {
                    // Closes the reader with the failure passed along, then rethrows that same
                    // failure.
                    CloseUtils.closeFinally(bufferedReader, error);
                    throw error;
                }
                // Closing the reader also closes the buffered stream beneath it, through the
                // InputStreamReader.
                bufferedReader.close();
            } catch (Throwable error) {
                CloseUtils.closeFinally(bufferedInputStream, error);
                throw error;
            }
            bufferedInputStream.close();
            return result;
        } catch (Throwable error) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow, so this
            // method declares no exceptions.
            throw sneakyThrow(error);
        }
    }

    /**
     * Needs three of the same marker character, with optional whitespace between them and any mix
     * of whitespace, dashes, asterisks and underscores after. For example, "- - -" and "***-"
     * match, but "-*-" does not, because \1 repeats the first character.
     */
    public static final FileSizeFormatter HORIZONTAL_RULE_PATTERN =
            new FileSizeFormatter("^([-*_])\\s*\\1\\s*\\1[\\s\\-*_]*$"); // matches ---, ***, ___ etc.
    /**
     * Matches one to six # characters, then whitespace, then non-empty text. Group 1 is the # run,
     * whose length is the level, and group 2 is the text. Seven # characters fail because \s+ must
     * follow at most six.
     */
    public static final FileSizeFormatter HEADING_PATTERN = new FileSizeFormatter("^(#{1,6})\\s+(.+)$");
    /**
     * Matches a bullet marker (-, * or +) after optional indentation, followed by whitespace;
     * group 1 is the item text.
     */
    public static final FileSizeFormatter BULLET_PATTERN = new FileSizeFormatter("^\\s*[-*+]\\s+(.+)$");
    /**
     * Matches digits and a dot after optional indentation. For example, "12. item" gives group 1
     * "12." and group 2 "item".
     */
    public static final FileSizeFormatter NUMBERED_PATTERN = new FileSizeFormatter("^\\s*(\\d+\\.)\\s+(.+)$");
    public static final FileSizeFormatter NON_WORD_PATTERN = new FileSizeFormatter("[^\\p{L}\\p{N}\\s-]"); // anything but letters, digits, whitespace and hyphens
    public static final FileSizeFormatter WHITESPACE_PATTERN = new FileSizeFormatter("\\s+");

    /**
     * Line-oriented parser covering paragraphs, ATX headings (`#`..`######`),
     * blockquotes (`>`), bullet/numbered lists, horizontal rules, and fenced
     * code blocks.
     */
    public static ArrayList parseMarkdown(BufferedReader reader) throws IOException {
        // sb holds the current paragraph, quoteLines the current blockquote and codeLines the
        // current fenced block. Each is flushed into blocks when a different construct begins.
        ArrayList blocks = new ArrayList();
        StringBuilder sb = new StringBuilder();
        ArrayList quoteLines = new ArrayList();
        ArrayList codeLines = new ArrayList();
        // While this is true, every line goes into codeLines exactly as read, indentation kept,
        // until a line whose trimmed form starts with ```.
        boolean inCodeFence = false;

        String line = reader.readLine();
        while (line != null) {
            // The fence, quote, blank, rule and heading checks use the trimmed line. The bullet
            // and numbered checks further down use the raw line, since their patterns allow
            // leading whitespace.
            String trimmed = StringUtils.trim(line).toString();
            if (inCodeFence) {
                // Any line starting with ``` closes the block, even one with text after the
                // backticks, and that line is not added to the code.
                if (StringSuffixes.startsWith(trimmed, "```")) {
                    blocks.add(new CodeBlock(ListUtils.joinToString(codeLines, "\n", null, null, null, 62)));
                    codeLines.clear();
                    inCodeFence = false;
                } else {
                    codeLines.add(line);
                }
            } else if (StringSuffixes.startsWith(trimmed, "```")) {
                flushParagraph(sb, blocks);
                flushQuote(quoteLines, blocks);
                inCodeFence = true;
            } else if (trimmed.startsWith(">")) {
                // Only the paragraph is flushed here, because flushing the quote would split a
                // multi-line quote into separate blocks.
                flushParagraph(sb, blocks);
                // Only one leading > is removed. For example, "> > x" becomes "> x" and keeps the
                // nested marker as text.
                String withoutChevron = StringUtils.removePrefix(trimmed, ">");
                int length = withoutChevron.length();
                int start = 0;
                // Skips leading whitespace. If the rest is all whitespace, start ends at length
                // and an empty line is added, which keeps blank lines inside the quote.
                while (true) {
                    if (start >= length) {
                        start = length;
                        break;
                    } else if (!StateFactory.isWhitespace(withoutChevron.charAt(start))) {
                        break;
                    } else {
                        start++;
                    }
                }
                // Drop only the whitespace immediately following `>`; keep any internal spacing.
                quoteLines.add(withoutChevron.subSequence(start, withoutChevron.length()).toString());
            } else {
                // Any line that is neither a quote nor a fence ends the current quote.
                flushQuote(quoteLines, blocks);
                // A blank line ends the paragraph. Several blank lines in a row add nothing more,
                // since the flush skips an empty buffer.
                if (trimmed.length() == 0) {
                    flushParagraph(sb, blocks);
                } else {
                    // The rule check runs before the list checks, so "- - -" becomes a rule rather
                    // than a bullet item with the text "- -".
                    if (HORIZONTAL_RULE_PATTERN.pattern.matcher(trimmed).matches()) {
                        flushParagraph(sb, blocks);
                        blocks.add(RuleBlock.INSTANCE);
                    } else {
                        MatchResult headingMatch = FileSizeFormatter.match(HEADING_PATTERN, trimmed);
                        if (headingMatch != null) {
                            flushParagraph(sb, blocks);
                            // The level is the count of # characters in group 1, from 1 to 6.
                            int depth = ((String) ((GroupList) headingMatch.getGroupValues()).get(1)).length();
                            String headingText = (String) ((GroupList) headingMatch.getGroupValues()).get(2);
                            // Scans back from the end of the heading text and strips trailing #
                            // and space characters. For example, "## Title ##" gives "Title",
                            // while "# #" gives an empty heading.
                            char[] trimChars = {'#', ' '};
                            int lastIndex = headingText.length() - 1;
                            CharSequence subSequence = "";
                            if (lastIndex >= 0) {
                                while (true) {
                                    int nextIndex = lastIndex - 1;
                                    char charAt = headingText.charAt(lastIndex);
                                    int index = 0;
                                    while (true) {
                                        // The value 2 is the length of trimChars; index -1 means
                                        // the character is not one to strip.
                                        if (index >= 2) {
                                            index = -1;
                                            break;
                                        }
                                        char element = trimChars[index];
                                        if (charAt == element) {
                                            break;
                                        }
                                        index++;
                                    }
                                    // The first kept character was found, so the heading is
                                    // everything up to and including it.
                                    if (index < 0) {
                                        subSequence = headingText.subSequence(0, lastIndex + 1);
                                        break;
                                    } else if (nextIndex < 0) {
                                        break;
                                    } else {
                                        lastIndex = nextIndex;
                                    }
                                }
                            }
                            blocks.add(new HeadingBlock(subSequence.toString(), depth));
                        } else {
                            // Matched against the raw line, so the item text keeps any trailing
                            // whitespace.
                            MatchResult bulletMatch = FileSizeFormatter.match(BULLET_PATTERN, line);
                            if (bulletMatch != null) {
                                flushParagraph(sb, blocks);
                                // Every bullet kind (-, * or +) is shown with the same bullet
                                // glyph, and the original marker is not stored.
                                blocks.add(new ListItemBlock("•", (String) ((GroupList) bulletMatch.getGroupValues()).get(1)));
                            } else {
                                MatchResult numberedMatch = FileSizeFormatter.match(NUMBERED_PATTERN, line);
                                if (numberedMatch != null) {
                                    flushParagraph(sb, blocks);
                                    // Numbered items keep the number as written. For example, "3."
                                    // stays "3." even when it does not follow the previous item.
                                    blocks.add(new ListItemBlock((String) ((GroupList) numberedMatch.getGroupValues()).get(1), (String) ((GroupList) numberedMatch.getGroupValues()).get(2)));
                                } else {
                                    // Plain prose: accumulate into the paragraph buffer.
                                    if (sb.length() > 0) {
                                        // A single space replaces each line break, and only
                                        // between lines. For example, "a" then "b" gives "a b"
                                        // with no leading space.
                                        sb.append(' ');
                                    }
                                    sb.append(trimmed);
                                }
                            }
                        }
                    }
                }
            }
            line = reader.readLine();
        }
        // End of input also ends any open block.
        if (inCodeFence) {
            // Unterminated fence at EOF: flush what was collected.
            blocks.add(new CodeBlock(ListUtils.joinToString(codeLines, "\n", null, null, null, 62)));
        }
        // At most one of the quote and paragraph buffers is non-empty here, since starting either
        // one flushes the other, so this order cannot put blocks out of place.
        flushQuote(quoteLines, blocks);
        flushParagraph(sb, blocks);
        return blocks;
    }

    /**
     * Does nothing when the buffer is empty, which is why every construct can call it
     * unconditionally before adding its own block.
     */
    public static void flushParagraph(StringBuilder sb, ArrayList blocks) {
        if (sb.length() > 0) {
            String text = sb.toString();
            // Drop trailing whitespace.
            int end = text.length();
            while (end > 0 && StateFactory.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            blocks.add(new ParagraphBlock(text.subSequence(0, end).toString()));
            // Clearing the buffer keeps the next paragraph from repeating this text.
            sb.setLength(0);
        }
    }

    /**
     * Joins the collected lines with newlines into one Quote block, then clears the list; an empty
     * list adds nothing.
     */
    public static void flushQuote(ArrayList quoteLines, ArrayList blocks) {
        if (!quoteLines.isEmpty()) {
            blocks.add(new Quote(ListUtils.joinToString(quoteLines, "\n", null, null, null, 62)));
            quoteLines.clear();
        }
    }

    /** Detects the charset from a BOM, else trial-decodes as UTF-8, falling back to GBK. */
    public static ByteOrderMarkResult detectCharset(int length, byte[] buffer) {
        int bomLength;
        Charset charset;
        // Bytes are signed in Java, so -17, -69 and -65 are 0xEF, 0xBB and 0xBF.
        if (length >= 3 && buffer[0] == -17 && buffer[1] == -69 && buffer[2] == -65) {
            charset = aa.a;  // EF BB BF (UTF-8)
            bomLength = 3;
        } else if (length >= 2 && buffer[0] == -1 && buffer[1] == -2) {
            charset = aa.c;  // FF FE (UTF-16LE)
            bomLength = 2;
        } else if (length >= 2 && buffer[0] == -2 && buffer[1] == -1) {
            charset = aa.b;  // FE FF (UTF-16BE)
            bomLength = 2;
        } else {
            // Without a BOM, the probe is decoded strictly as UTF-8. A full buffer may stop in the
            // middle of a character, so its tail is checked first.
            int decodeLength = length;
            // Only a full 64 KiB probe can cut a character in two. A shorter read reached end of
            // file and is decoded as it is.
            if (length == buffer.length && length > 0) {
                int trailingContinuationCount = 0;
                // Counts up to three trailing continuation bytes (10xxxxxx), because a UTF-8
                // character has at most three.
                while (trailingContinuationCount < 3) {
                    int index = (length - 1) - trailingContinuationCount;
                    if (index < 0 || (buffer[index] & 0xC0) != 128) {
                        break;
                    }
                    trailingContinuationCount++;
                }
                // This is the byte that should begin the last character.
                int lastStartIndex = (length - 1) - trailingContinuationCount;
                if (lastStartIndex >= 0) {
                    byte lastStart = buffer[lastStartIndex];
                    int unsignedByte = lastStart & 0xFF;
                    int expectedSequenceLength = 1;
                    // Lead bytes 110xxxxx, 1110xxxx and 11110xxx announce sequences of 2, 3 and 4
                    // bytes; ASCII bytes and stray continuation bytes leave the length at 1.
                    if (unsignedByte >= 128) {
                        if ((lastStart & (byte) 224) == -64) {
                            expectedSequenceLength = 2;
                        } else if ((lastStart & (byte) 240) == -32) {
                            expectedSequenceLength = 3;
                        } else if ((lastStart & (byte) 248) == -16) {
                            expectedSequenceLength = 4;
                        }
                    }
                    // Example: a buffer ending E4 B8 has one continuation byte and expects 3
                    // bytes; since 1+1<3, decoding stops before E4. A complete ending such as E4
                    // B8 AD gives 2+1=3 and is kept.
                    if (trailingContinuationCount + 1 < expectedSequenceLength) {
                        // trim incomplete last char so CodingErrorAction.REPORT doesn't fire on it
                        decodeLength = lastStartIndex;
                    }
                }
            }
            Object utf8DecodeResult;
            try {
                // REPORT makes any malformed or unmappable byte throw instead of becoming a
                // replacement character, which is what turns this decode into a test.
                utf8DecodeResult = aa.a.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(buffer, 0, decodeLength));
            } catch (Throwable error) {
                // The decode error is kept as a value rather than thrown, so bytes that are not
                // valid UTF-8 lead to the GBK attempt below instead of failing the load.
                utf8DecodeResult = ResultUtils.createFailure(error);
            }
            if (utf8DecodeResult instanceof CH) {
                Object gbk;
                try {
                    gbk = Charset.forName("GBK");
                } catch (Throwable error) {
                    gbk = ResultUtils.createFailure(error);
                }
                // If the platform has no GBK, UTF-8 is used instead.
                charset = (Charset) (gbk instanceof CH ? aa.a : gbk);
            } else {
                // Bytes that decode as valid UTF-8, pure ASCII included, are read as UTF-8.
                charset = aa.a;
            }
            // Only a BOM produces a non-zero skip length.
            bomLength = 0;
        }
        return new ByteOrderMarkResult(charset, bomLength);
    }

    // --- ReaderHost content + position ------------------------------------------------

    @Override
    public final int getMaxPage() {
        return this.initialPage;
    }

    @Override
    public final void Content(boolean active, Action2 onCenterTap, Composer composer, int changed) {
        // Opens a restart group; the updateBlock stored on the scope at the end is what
        // recomposition of this call runs.
        composer.startRestartGroup(105222209);
        // Builds the change bits for active and this. The mask test below skips the whole body
        // when those bits show no change and the composer allows skipping.
        int dirty = changed | (composer.changed(active) ? 4 : 2) | (composer.changedInstance(this) ? 256 : 128);
        if ((dirty & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1849434622);
            // A remembered int state that survives recompositions and holds the laid-out size; the
            // size callback writes it and the message overlay reads it.
            Object layoutSizeValue = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (layoutSizeValue == empty) {
                layoutSizeValue = IntStates.mutableIntStateOf(0);
                composer.updateRememberedValue(layoutSizeValue);
            }
            IntState layoutSizeState = (IntState) layoutSizeValue;
            composer.end(false);
            Integer pageCount = getPages().size();
            composer.startReplaceGroup(5004770);
            // Each remembered effect is rebuilt only when this instance changes or nothing was
            // remembered yet, so recomposition otherwise reuses it.
            boolean pagesChanged = composer.changedInstance(this);
            Object pagesEffectValue = composer.rememberedValue();
            if (pagesChanged || pagesEffectValue == empty) {
                pagesEffectValue = new PagesEffect(this, null);
                composer.updateRememberedValue(pagesEffectValue);
            }
            Function2 pagesEffect = (Function2) pagesEffectValue;
            composer.end(false);
            // Restarts whenever the block count changes, for example when a loaded list replaces
            // the empty one.
            Checks.launchedEffect(pageCount, composer, pagesEffect);
            Integer hitIndex = this.hitIndexState.getIntValue();
            composer.startReplaceGroup(5004770);
            boolean hitChanged = composer.changedInstance(this);
            Object hitEffectValue = composer.rememberedValue();
            if (hitChanged || hitEffectValue == empty) {
                hitEffectValue = new HitEffect(this, null);
                composer.updateRememberedValue(hitEffectValue);
            }
            Function2 hitEffect = (Function2) hitEffectValue;
            composer.end(false);
            // Restarts whenever showSearchHit sets a different hit index.
            Checks.launchedEffect(hitIndex, composer, hitEffect);
            FillElement fillElement = androidx.compose.foundation.layout.c.c;
            composer.startReplaceGroup(5004770);
            Object sizeCallbackValue = composer.rememberedValue();
            if (sizeCallbackValue == empty) {
                sizeCallbackValue = new IntStateUpdater(layoutSizeState, 2);
                composer.updateRememberedValue(sizeCallbackValue);
            }
            Function1 sizeCallback = (Function1) sizeCallbackValue;
            composer.end(false);
            // The box fills the available space and reports its size through sizeCallback into
            // layoutSizeState.
            Modifier boxModifier = androidx.compose.ui.layout.a.c(fillElement, sizeCallback);
            BoxLayoutMeasure measurePolicy = BoxAlign.measurePolicy(Alignments.boxAlignment, false);
            int keyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.getCurrentLocalMap();
            Modifier materializedModifier = ModifierExt.materializeModifier(composer, boxModifier);
            Applier nodeFactory = ComposeLayoutNodes.constructor;
            // Creates the box's layout node on first composition and reuses it afterwards, then
            // applies the measure policy, locals, key hash and modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ColorUtils.updateNode(measurePolicy, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.updateNode(localMap, composer, ComposeLayoutNodes.setCompositionLocals);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                StringFormat.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ColorUtils.updateNode(materializedModifier, composer, ComposeLayoutNodes.setModifier);
            composer.startReplaceGroup(5004770);
            boolean factoryChanged = composer.changedInstance(this);
            Object factoryValue = composer.rememberedValue();
            if (factoryChanged || factoryValue == empty) {
                // Remembered per instance, like the effects above.
                factoryValue = new ScrollCallback(this, 1);
                composer.updateRememberedValue(factoryValue);
            }
            Function1 viewFactory = (Function1) factoryValue;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean releaseChanged = composer.changedInstance(this);
            Object releaseValue = composer.rememberedValue();
            if (releaseChanged || releaseValue == empty) {
                releaseValue = new ScrollCallback(this, 2);
                composer.updateRememberedValue(releaseValue);
            }
            Function1 viewRelease = (Function1) releaseValue;
            composer.end(false);
            composer.startReplaceGroup(-1746271574);
            // Rebuilt when active changes as well as when this changes, since the callback
            // captures active.
            boolean updateChanged = ((dirty & 14) == 4) | composer.changedInstance(this);
            Object updateValue = composer.rememberedValue();
            if (updateChanged || updateValue == empty) {
                updateValue = new TapCallback(active, onCenterTap, this, 2);
                composer.updateRememberedValue(updateValue);
            }
            Function1 viewUpdate = (Function1) updateValue;
            composer.end(false);
            // Embeds the Android view through Compose view interop, filling the box and wired with
            // the three remembered callbacks.
            androidx.compose.ui.viewinterop.a.b(viewFactory, fillElement, viewRelease, viewUpdate, composer, 48, 4);
            String message = (String) this.messageState.getValue();
            composer.startReplaceGroup(1379713937);
            // The overlay is composed only while a message is set. It comes after the view inside
            // the box, so it is drawn on top.
            if (message != null) {
                float fontSize = this.fontSizeState.floatValue();
                int layoutSize = layoutSizeState.getIntValue();
                composer.startReplaceGroup(5004770);
                boolean dismissChanged = composer.changedInstance(this);
                Object dismissValue = composer.rememberedValue();
                if (dismissChanged || dismissValue == empty) {
                    dismissValue = new ClearCallback(this, 0);
                    composer.updateRememberedValue(dismissValue);
                }
                Action2 onMessageDismiss = (Action2) dismissValue;
                composer.end(false);
                composer.startReplaceGroup(5004770);
                boolean actionChanged = composer.changedInstance(this);
                Object actionValue = composer.rememberedValue();
                if (actionChanged || actionValue == empty) {
                    actionValue = new ClearCallback(this, 1);
                    composer.updateRememberedValue(actionValue);
                }
                Action2 onMessageAction = (Action2) actionValue;
                composer.end(false);
                ReaderUtils.messageOverlay(message, fontSize, layoutSize, onMessageDismiss, onMessageAction, composer, 0);
            }
            composer.end(false);
            composer.end(true);
        }
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // Stores what recomposition of this scope runs, capturing the same arguments.
            recomposeScope.updateBlock = new AnalyticsUpdater(this, active, onCenterTap, changed, 3);
        }
    }

    @Override
    public final boolean isLoading() {
        // Reports busy while either the load flag or the layout flag is set.
        return ((Boolean) this.loadingFlag.getValue()).booleanValue() || ((Boolean) this.layoutBusyFlag.getValue()).booleanValue();
    }

    @Override
    public final int getCurrentPage() {
        return this.selectedIndexState.getIntValue();
    }

    @Override
    public final long getBackgroundColor(Composer composer) {
        composer.startReplaceGroup(-1471232804);
        // Reads the background color from the theme provided through the composition.
        long color = ((AppColors) composer.consume(ThemeKt.defaultTheme)).background;
        composer.end(false);
        return color;
    }

    @Override
    public final int getLocalPage() {
        return this.selectedIndexState.getIntValue();
    }

    @Override
    public final int getDefaultTitleRes() {
        return this.defaultTitleRes;
    }

    @Override
    public final int getSearchHintRes() {
        return R.string.search_word_hint;
    }

    @Override
    public final void previousPage() {
        // Read once into a local, so the null check and the call see the same view.
        DocumentView pageView = this.pageView;
        if (pageView != null) {
            // Scrolls back one page; this does nothing before a view is attached or after close.
            pageView.scrollByPage(-1);
        }
    }

    @Override
    public final void clearSearch() {
        // Clears the query and the highlighted position but leaves hitIndexState as it is.
        this.queryState.setValue("");
        this.hitPositionState.setIntValue(-1);
    }

    @Override
    public final void onNoMatches() {
        this.hitPositionState.setIntValue(-1);
        this.host.showNoMatchesToast();
    }

    @Override
    public final void showSearchHit(int i, Object hit) {
        // Only Integer hits are used; any other value, null included, leaves both hit states
        // unchanged.
        Integer position = hit instanceof Integer ? (Integer) hit : null;
        if (position != null) {
            int value = position.intValue();
            this.hitPositionState.setIntValue(value);
            // Setting a different index restarts the hit effect in Content; setting the same value
            // again does not.
            this.hitIndexState.setIntValue(value);
        }
    }

    @Override
    public final void loadDocument() {
        // The application context, rather than the activity, is passed to the background task.
        Context applicationContext = ((DocumentReaderActivity) this.host.target).getApplicationContext();
        DocumentViewActivity documentViewActivity = (DocumentReaderActivity) this.host.target;
        String str = documentViewActivity.filePath;
        // The flags are set before the task is queued, so loading shows at once and an earlier
        // layout's busy state is cleared.
        this.loadingFlag.setValue(Boolean.TRUE);
        this.layoutBusyFlag.setValue(Boolean.FALSE);
        // Loading runs on the activity's executor, not on the calling thread.
        documentViewActivity.executor.execute(new BackgroundTask(this, applicationContext, str, 6));
    }

    @Override
    public final int getPageCount() {
        return this.totalCountState.getIntValue();
    }

    @Override
    public final int getItemCount() {
        return getPages().size();
    }

    @Override
    public final void clearCaches() {
    }

    @Override
    public final void savePosition() {
        // Nothing is queued while no blocks are loaded.
        if (isReady()) {
            Context applicationContext = ((DocumentReaderActivity) this.host.target).getApplicationContext();
            DocumentViewActivity documentViewActivity = (DocumentReaderActivity) this.host.target;
            String str = documentViewActivity.filePath;
            int start = this.startOffset;
            int end = this.endOffset;
            try {
                documentViewActivity.executor.execute(new FileTask(applicationContext, str, start, end, 2));
            } catch (Throwable error) {
                ResultUtils.createFailure(error);
            }
        }
    }

    @Override
    public final boolean isReady() {
        // Ready means at least one block is held.
        return !((Collection) getPages()).isEmpty();
    }

    @Override
    public final void search(String query, int i) {
        // The search task receives the block list as it is at call time.
        List pages = getPages();
        DocumentViewActivity documentViewActivity = (DocumentReaderActivity) this.host.target;
        documentViewActivity.executor.execute(new SearchTask(pages, this, query, i, 3));
    }

    @Override
    public final int getLoadingTextRes() {
        return R.string.loading_doc;
    }

    @Override
    public final String getPageLabel() {
        return null;
    }

    @Override
    public final void goToPage(int page) {
        DocumentView pageView = this.pageView;
        if (pageView != null) {
            // Pages are 1-based here and 0-based in the view, and anything at or below 1 goes to
            // the first page. For example, page 3 scrolls to index 2.
            int index = page - 1;
            if (index < 0) {
                index = 0;
            }
            pageView.scrollToPage(index, false);
        }
    }

    @Override
    public final void loadOutline(ActivityTask activityTask) {
        // Rows follow the order of searchResultsState.
        Iterable<HeadingEntry> hits = (Iterable) this.searchResultsState.getValue();
        ArrayList items = new ArrayList(ListUtils.collectionSizeOrDefault(hits));
        for (HeadingEntry searchHit : hits) {
            // Heading levels are 1-based; rows take a 0-based indent level, clamped at 0.
            int pageIndex = searchHit.page - 1;
            // Example: pages 1 and 0 both give index 0, and page 4 gives 3.
            if (pageIndex < 0) {
                pageIndex = 0;
            }
            // Each row gets its own DispatchTask holding its entry.
            items.add(new SearchItem(searchHit.label, pageIndex, null, false, new DispatchTask(this, 19, searchHit), 12));
        }
        activityTask.setItems(items);
    }

    @Override
    public final void nextPage() {
        DocumentView pageView = this.pageView;
        if (pageView != null) {
            pageView.scrollByPage(1);
        }
    }

    @Override
    public final int getLocalPageCount() {
        return this.totalCountState.getIntValue();
    }

    @Override
    public final void findNextMatch(int position, IntCallback holder) {
        // Hands the position straight back without searching.
        holder.invoke(position);
    }

    /** Detaches all listeners from the [DocumentView] and drops the reference to it. */
    @Override
    public final void close() {
        DocumentView pageView = this.pageView;
        if (pageView != null) {
            pageView.setOnScrollPositionChanged(null);
            pageView.setOnPageChanged(null);
            pageView.setOnSelectionChanged(null);
            pageView.setOnCenterTap(null);
            pageView.setOnLinkClick(null);
            pageView.setOnLayoutStateChanged(null);
        }
        // With the reference gone, the navigation methods do nothing until a new view is set.
        this.pageView = null;
    }

    @Override
    public final String getDocType() {
        return this.extension;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure leaves the cast to T unchecked at run time, so any Throwable is thrown
        // as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
