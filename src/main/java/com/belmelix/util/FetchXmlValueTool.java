/*
 * Extracts element text from XML strings. getValueByTag parses the whole document on each call,
 * and parse is shared with ActionHandler.
 */
package com.belmelix.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 从XML报文中取值
 */
public class FetchXmlValueTool {

	/**
	 * @param doc XML报文
	 * @param tag 元素名
	 * @return 第一个该名元素的文本，报文为空或没有该元素时返回null
	 */
	public static String getValueByTag(String doc, String tag) {
		if (doc == null) {
			return null;
		}
		try {
			NodeList nodes = parse(doc).getElementsByTagName(tag);
			// For an element with children, getTextContent joins all descendant text.
			return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
		} catch (Exception e) {
			// Malformed XML gives null, the same as a missing tag.
			return null;
		}
	}

	/**
	 * A new factory on each call. Its default setting is not namespace-aware, so tag names are
	 * matched as written, prefix included.
	 */
	static Document parse(String doc) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(doc)));
	}
}
