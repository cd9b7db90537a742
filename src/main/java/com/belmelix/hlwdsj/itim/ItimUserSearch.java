/*
 * Searches an LDAP directory for people by name, uid or identity number and returns them as
 * ItimUser objects. One shared instance holds a lazily opened directory context. getDirContext
 * connects to the first reachable host from a semicolon-separated list, walking it forward or
 * backward depending on indexAsc. The public findUserList builds an escaped filter and calls the
 * private search. If that search returns null, it drops the context, which also flips the host
 * order, and retries once.
 */
package com.belmelix.hlwdsj.itim;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import yangjian.frame.util.ResourceManager;

public class ItimUserSearch {
	private static ItimUserSearch instance = new ItimUserSearch();

	protected final static int SEARCH_TYPE_NAME = 1;

	protected final static int SEARCH_TYPE_UID = 2;
	
	public final static int SEARCH_TYPE_IDENTITY_NUMBER = 3;
	
	public final static boolean SEARCH_EXACTITUDE_YES = true;

	protected final static boolean SEARCH_EXACTITUDE_NO = false;
	
	private static final String[] _attrNames = { "uid", "cn", "ssdwdm",
		"gender" };

	private static final String _baseDN = "ou=0,ou=people,erglobalid=00000000000000000000,ou=BJLT,dc=com";

	private DirContext dirContext = null;
	
	/**
	 * Flipped by each clearDirContext, so a retry starts from the other end of the host list.
	 */
	private boolean indexAsc = true;   //按主机列表顺序尝试连接
	
	/**
	 * Closes and forgets the shared context. Close failures are swallowed so the reset and the
	 * order flip always happen.
	 */
	private synchronized void clearDirContext(){
		try {
			if (dirContext != null)
				dirContext.close();
		} catch (Exception e) {
			// the context is dropped anyway
		}
		dirContext = null;
		indexAsc = !indexAsc;
	}
	
	/**
	 * Connects only when no context is held. If every host fails, dirContext stays null and null
	 * is returned, so the caller's search throws and reports null. The same env table is reused,
	 * with each attempt overwriting only PROVIDER_URL.
	 */
	private synchronized DirContext getDirContext() throws Exception {
		if (dirContext == null) {
			String ldapContextFactory = ResourceManager.getTokenByName("INITIAL_LDAP_CONTEXT_FACTORY");
			String[] ldapDbHostArr = ResourceManager.getTokenByName("LDAP_ITIM_URL").split(";");
			
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY, ldapContextFactory);
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put("java.naming.batchsize", "50");
			
			if (indexAsc){
				for (int i = 0; i < ldapDbHostArr.length; i++) {
					try {
						env.put(Context.PROVIDER_URL, ldapDbHostArr[i]);		
						dirContext = new InitialDirContext(env);
						break;
					} catch (Exception e) {
						// try the next host
					}
				}
			}else{
				// With hosts "a;b;c" and indexAsc false, tries c, then b, then a, stopping at the
				// first that connects.
				for (int i = ldapDbHostArr.length - 1; i > -1; i--) {
					try {
						env.put(Context.PROVIDER_URL, ldapDbHostArr[i]);					
						dirContext = new InitialDirContext(env);
						break;
					} catch (Exception e) {
						// try the next host
					}
				}
			}
		}

		return dirContext;
	}
	
	private ItimUserSearch() {

	}

	public static ItimUserSearch getInstance() {
		return instance;
	}

	/**
	 * Demo: a prefix search on uid, printing each user and then the count, or a failure line when
	 * the result is null.
	 */
	public static void main(String[] args) {
		List<ItimUser> list = ItimUserSearch.getInstance().findUserList(
				SEARCH_TYPE_UID, "lil", SEARCH_EXACTITUDE_NO);
		if (list != null) {
			for (ItimUser vo : list) {
				System.out.println(vo.getUid() + "," + vo.getCn() + ","
						+ vo.getGender() + "," + vo.getSsdwdm());
			}
			System.out.println("Size: " + list.size());
		} else {
			System.out.println("Failed!");
		}
	}

	/**
	 * An unknown type yields an empty list, not null. Example: UID with text "a*b", not exact,
	 * gives the filter (uid=a\2ab*), so the only wildcard ever present is the trailing one. A null
	 * text becomes the literal null through append. Returns null if the retry also fails.
	 */
	public List<ItimUser> findUserList(int type, String text, boolean exactitude) {
		String filterType = "";
		switch (type) {
		case SEARCH_TYPE_NAME:
			filterType = "cn=";
			break;
		case SEARCH_TYPE_UID:
			filterType = "uid=";
			break;
		case SEARCH_TYPE_IDENTITY_NUMBER:
			filterType = "identitynumber=";
			break;
		default: 
			return new ArrayList<ItimUser>();
		}
			
		StringBuffer strBuf = new StringBuffer("(").append(filterType).append(escapeFilterValue(text));
		if (!exactitude)
			strBuf.append("*");
		strBuf.append(")");
		List<ItimUser> listUser = findUserList(strBuf.toString());
		if (listUser == null){    //连接失败时重置连接并换主机顺序重试一次
			clearDirContext();
			return findUserList(strBuf.toString());
		}
		else
			return listUser;
	}

	// escapes LDAP filter special characters in user input
	private static String escapeFilterValue(String value) {
		// Null passes through unchanged.
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	 /**
	  * Synchronized like getDirContext and clearDirContext, so searches on the shared context run
	  * one at a time. Returns the users found, or the partial list gathered so far when the size
	  * limit is hit. On any other failure it returns null, including when no context could be
	  * opened.
	  */
	 private synchronized List<ItimUser> findUserList(String filter) {
		SearchControls searchControls = new SearchControls();
		searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// specify which attributes to include in result
		searchControls.setReturningAttributes(_attrNames);
		List<ItimUser> listUser = new ArrayList<ItimUser>();
		try {
			NamingEnumeration searchResults = getDirContext().search(_baseDN,
					filter, searchControls);
			while (searchResults != null && searchResults.hasMore()) {
				String uid = "";
				String cn = "";
				String ssdwdm = "";
				String gender = "";
				SearchResult sr = (SearchResult) searchResults.next();
				Attributes attrs = sr.getAttributes();
				// Entries without attributes are still added, with empty-string fields.
				if (attrs.getAll().hasMore()) {
					Attribute attr = attrs.get(_attrNames[0]);
					if (attr != null) {
						uid = getAttriValue(attr);
					}
					attr = attrs.get(_attrNames[1]);
					if (attr != null) {
						cn = getAttriValue(attr);
					}
					attr = attrs.get(_attrNames[2]);
					if (attr != null) {
						ssdwdm = getAttriValue(attr);
					}
					attr = attrs.get(_attrNames[3]);
					if (attr != null) {
						gender = getAttriValue(attr);
						// Any present value other than "1" maps to 女.
						gender = gender.equals("1")? "男" : "女";
					}
				}
				listUser.add(new ItimUser(uid, cn, gender, ssdwdm));
			}
			return listUser;
		} catch (SizeLimitExceededException ex) {
			return listUser;
		} catch (Exception e) { //返回null,由调用方重置连接后重试
			return null;
		}
	}
	 
	 /**
	  * Returns the attribute's first value, cast to String.
	  */
	 private String getAttriValue(Attribute anAttr) throws NamingException {
			return (String) anAttr.get();
		}

}
