/*
 * Handles the SearchUser action. It reads SearchType, SearchText and Exactitude from the request
 * document, maps them to ItimUserSearch constants, runs the search and returns the user list
 * converted to XML. Any missing, blank or unknown value raises FrameException before a search
 * starts.
 */
package com.belmelix.hlwdsj.itim;

import com.belmelix.util.ActionHandler;
import com.belmelix.util.ClientMessage;
import com.belmelix.util.FetchXmlValueTool;

import yangjian.frame.util.FrameException;

public class ItimUserSearchHandler extends ActionHandler {

	@Override
	public StringBuffer processMsg(ClientMessage msg) throws FrameException {
		if (!msg.getAction().equals("SearchUser"))
			throw new FrameException("Invalid Action!");
		String typeText = FetchXmlValueTool.getValueByTag(msg.getDoc(),
				"SearchType");
		if (typeText == null || typeText.trim().length() == 0)
			throw new FrameException("Invalid SearchText!");
		// The trimmed type must match ByUid, ByUname or ByIdentity exactly, case-sensitive.
		int searchType = parseSearchType(typeText.trim());

		// Blankness is checked on the trimmed key, but the untrimmed key is searched, so
		// surrounding spaces become part of the filter.
		String key = FetchXmlValueTool.getValueByTag(msg.getDoc(), "SearchText");
		if (key == null || key.trim().length() == 0)
			throw new FrameException("Invalid SearchText!");

		String exactitudeText = FetchXmlValueTool.getValueByTag(msg.getDoc(),
				"Exactitude");
		if (exactitudeText == null || exactitudeText.trim().length() == 0)
			throw new FrameException("Invalid Exactitude!");
		// Only exact "yes" or "no" pass. The value is not trimmed here, so " yes" is rejected.
		boolean exactitudeType = parseExactitudeType(exactitudeText);
		
		ItimUserList userList = new ItimUserList();
		// The list may be null when both search attempts fail.
		userList.setUserList(ItimUserSearch.getInstance().findUserList(searchType,
				key, exactitudeType));
		return new StringBuffer(ConvertVoToXml(userList));
	}

	private int parseSearchType(String text) throws FrameException {
		if (text.equals("ByUid"))
			return ItimUserSearch.SEARCH_TYPE_UID;
		else if (text.equals("ByUname"))
			return ItimUserSearch.SEARCH_TYPE_NAME;
		else if (text.equals("ByIdentity"))
			return ItimUserSearch.SEARCH_TYPE_IDENTITY_NUMBER;
		else
			throw new FrameException("Invalid SearchType!");
	}
	
	private boolean parseExactitudeType(String exactitudeText) throws FrameException {
		if (exactitudeText.equals("yes"))
			return ItimUserSearch.SEARCH_EXACTITUDE_YES;
		else if (exactitudeText.equals("no"))
			return ItimUserSearch.SEARCH_EXACTITUDE_NO;
		else
			throw new FrameException("Invalid Exactitude!");
	}

}
