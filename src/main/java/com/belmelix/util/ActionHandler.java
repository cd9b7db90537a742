/*
 * Base for client message handlers. A subclass implements processMsg. It can read the request into
 * a bean with ConvertXmlToVo, set the return code and message, and write its reply with
 * ConvertVoToXml. The code and message are instance fields, so a value set while handling one
 * message stays in every later reply from the same handler object.
 */
package com.belmelix.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;

import org.w3c.dom.NodeList;

import yangjian.frame.util.FrameException;

/**
 * 客户端消息处理类的基类：处理请求报文，生成带返回码的XML应答报文
 */
public abstract class ActionHandler {

	/** 未设置返回码时的返回码 */
	public final static String RTN_SUCCESS = "Success";

	/**
	 * Stays "Success" unless a subclass calls setRtnBizCode.
	 */
	private String rtnBizCode = RTN_SUCCESS;

	private String rtnBizMessage = "";

	/**
	 * 消息解析与处理
	 * 
	 * @param msg
	 * @return 应答报文
	 * @throws FrameException
	 */
	public abstract StringBuffer processMsg(ClientMessage msg) throws FrameException;

	public void setRtnBizCode(String rtnBizCode) {
		this.rtnBizCode = rtnBizCode;
	}

	public void setRtnBizMessage(String rtnBizMessage) {
		this.rtnBizMessage = rtnBizMessage;
	}

	/**
	 * 生成应答报文：返回码、返回信息和vo的各属性（vo为null时没有属性）
	 */
	public String ConvertVoToXml(Object vo) throws FrameException {
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><service>");
		appendValue(sb, "rtnBizCode", rtnBizCode);
		appendValue(sb, "rtnBizMessage", rtnBizMessage);
		// A null vo still produces an empty body element.
		appendValue(sb, "body", vo);
		return sb.append("</service>").toString();
	}

	/**
	 * 用请求报文中各元素的文本设置vo的同名属性（名称不分大小写）
	 */
	public void ConvertXmlToVo(ClientMessage msg, Object vo) throws FrameException {
		// An absent body leaves the vo untouched and raises no error.
		if (msg.getDoc() == null) {
			return;
		}
		try {
			// "*" matches every element at any depth, root included, in document order. When a
			// name occurs twice, the later element overwrites the earlier value.
			NodeList nodes = FetchXmlValueTool.parse(msg.getDoc()).getElementsByTagName("*");
			PropertyDescriptor[] properties = getProperties(vo);
			for (int i = 0; i < nodes.getLength(); i++) {
				String text = nodes.item(i).getTextContent();
				for (PropertyDescriptor pd : properties) {
					Method setter = pd.getWriteMethod();
					// Read-only properties are skipped. The match ignores case, so <PAGESIZE> sets
					// pageSize.
					if (setter == null || !pd.getName().equalsIgnoreCase(nodes.item(i).getNodeName())) {
						continue;
					}
					// Only String and int properties are filled; other property types are skipped
					// silently.
					if (pd.getPropertyType() == String.class) {
						setter.invoke(vo, text);
					} else if (pd.getPropertyType() == int.class) {
						// Trimming accepts " 10 ". Text such as "abc" throws
						// NumberFormatException, which the catch below turns into a
						// FrameException.
						setter.invoke(vo, Integer.valueOf(text.trim()));
					}
				}
			}
		} catch (Exception e) {
			throw new FrameException("请求报文解析失败：" + e.getMessage());
		}
	}

	/**
	 * Writes value as one element, recursively. A Collection writes each non-null item under its
	 * class's simple name, so a list of QueryNsrJbxxResult gives repeated <QueryNsrJbxxResult>
	 * elements. Scalar types are written as escaped text. Any other object is walked property by
	 * property, and null properties are left out entirely.
	 */
	private static void appendValue(StringBuffer sb, String name, Object value) throws FrameException {
		sb.append('<').append(name).append('>');
		if (value instanceof Collection) {
			for (Object item : (Collection<?>) value) {
				if (item != null) {
					appendValue(sb, item.getClass().getSimpleName(), item);
				}
			}
		} else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
				|| value instanceof Character || value instanceof Date) {
			// The & is replaced first. Otherwise the "&lt;" produced for "<" would become
			// "&amp;lt;".
			sb.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		} else if (value != null) {
			try {
				for (PropertyDescriptor pd : getProperties(value)) {
					// A property without a getter reads as null and is therefore omitted.
					Object property = pd.getReadMethod() == null ? null : pd.getReadMethod().invoke(value);
					if (property != null) {
						appendValue(sb, pd.getName(), property);
					}
				}
			} catch (Exception e) {
				throw new FrameException("应答报文生成失败：" + e.getMessage());
			}
		}
		sb.append("</").append(name).append('>');
	}

	private static PropertyDescriptor[] getProperties(Object vo) throws Exception {
		// Stopping at Object.class drops the "class" property, which would otherwise appear in
		// every bean.
		return Introspector.getBeanInfo(vo.getClass(), Object.class).getPropertyDescriptors();
	}
}
