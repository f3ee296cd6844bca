package com.sybezo.coupon.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Gives Html.fromHtml the custom tag {@code <bluefont color='#RRGGBB' size='NN'>text</bluefont>}:
 * the text gets that colour and that absolute size in dp.
 * <p>
 * A TagHandler is not handed the attributes of a tag, so on its first call (the html tag that
 * the parser reports before any text) it puts itself between the XMLReader and Html's own
 * ContentHandler, through the reader's public getContentHandler/setContentHandler. Every later
 * element then passes it first: it notes a bluefont's attributes and hands the event on, and Html
 * calls handleTag for that bluefont right after.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final String TAG_BLUE_FONT = "bluefont";

    /**
     * Attributes of the bluefont the parser has just opened, until handleTag takes them.
     */
    private String pendingColor;
    private String pendingSize;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!(xmlReader.getContentHandler() instanceof AttributeRecorder)) {
            xmlReader.setContentHandler(new AttributeRecorder(xmlReader.getContentHandler()));
        }
        if (!TAG_BLUE_FONT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            int start = output.length();
            output.setSpan(new FontMark(pendingColor, pendingSize), start, start, Spanned.SPAN_MARK_MARK);
            pendingColor = null;
            pendingSize = null;
        } else {
            FontMark mark = lastMark(output);
            if (mark == null) {
                return;
            }
            int start = output.getSpanStart(mark);
            int end = output.length();
            output.removeSpan(mark);
            if (start == end) {
                return;
            }
            if (mark.color != null) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(mark.color)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mark.size != null) {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(mark.size), true), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The innermost bluefont still open.
     */
    private static FontMark lastMark(Editable output) {
        FontMark[] marks = output.getSpans(0, output.length(), FontMark.class);
        return marks.length == 0 ? null : marks[marks.length - 1];
    }

    /**
     * Where a bluefont began, with its attributes (null when absent).
     */
    private static class FontMark {
        final String color;
        final String size;

        FontMark(String color, String size) {
            this.color = color;
            this.size = size;
        }
    }

    /**
     * Passes every parser event on to Html's handler, noting the attributes of each bluefont
     * first.
     */
    private class AttributeRecorder implements ContentHandler {

        private final ContentHandler target;

        AttributeRecorder(ContentHandler target) {
            this.target = target;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts)
                throws SAXException {
            if (TAG_BLUE_FONT.equalsIgnoreCase(localName)) {
                pendingColor = atts.getValue("", "color");
                pendingSize = atts.getValue("", "size");
            }
            target.startElement(uri, localName, qName, atts);
        }

        @Override
        public void setDocumentLocator(Locator locator) {
            target.setDocumentLocator(locator);
        }

        @Override
        public void startDocument() throws SAXException {
            target.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            target.endDocument();
        }

        @Override
        public void startPrefixMapping(String prefix, String uri) throws SAXException {
            target.startPrefixMapping(prefix, uri);
        }

        @Override
        public void endPrefixMapping(String prefix) throws SAXException {
            target.endPrefixMapping(prefix);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            target.endElement(uri, localName, qName);
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            target.characters(ch, start, length);
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            target.ignorableWhitespace(ch, start, length);
        }

        @Override
        public void processingInstruction(String target, String data) throws SAXException {
            this.target.processingInstruction(target, data);
        }

        @Override
        public void skippedEntity(String name) throws SAXException {
            target.skippedEntity(name);
        }
    }
}
