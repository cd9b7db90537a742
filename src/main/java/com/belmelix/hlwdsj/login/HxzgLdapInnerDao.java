/*
 * Reads user entries from the inner LDAP directory and maps their attributes onto Yh objects. One
 * instance, built when the class loads, reads the context factory, provider URL and base DN from
 * configuration into a base environment. Each call clones that environment, so credentials go only
 * into the copy. authenricate binds as the user with the given password, while getUser connects
 * with the base environment alone. Both build the DN as uid=<escaped id>,<base DN>, read that
 * entry's attributes, pass them through createYh and fillYhData, and close their own context in
 * finally.
 */
package com.belmelix.hlwdsj.login;

import com.belmelix.hlwdsj.hxzgframe.CodeConstants;
import com.belmelix.hlwdsj.hxzgframe.Yh;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.Rdn;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

/**
 * 
 * 功能说明：用来处理LDAP请求
 * <p>设计思想：将LDAP信息变集成进系统了框架的登录用户信息中
 */
public class HxzgLdapInnerDao {
    /** 日期类型转换对象 */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /** 单例对象 */
    private static HxzgLdapInnerDao instance = new HxzgLdapInnerDao();

    /** initial context factory */
    private String ldapFactory = null;

    /** ldap provider url */
    private String ldapUrl = null;

    /** 根查询BaseDN */
    private String ldapBaseDN = null;

    /** ldap context environment */
    private Hashtable<String, Object> ldapEnv = null;

    /**
     * 获取该类的单例对象
     * 
     * @return {@link HxzgLdapInnerDao}
     */
    public static HxzgLdapInnerDao getInstance() {
	// The instance is created eagerly, so the configuration tokens are read once at class load and
	// later changes to them are not seen.
	return instance;
    }

    /**
     * 构造函数，根据系统配置初始化属性
     */
    private HxzgLdapInnerDao() {
	// The factory token is shared with HxzgLdapOuterDao; only the URL and base DN tokens differ
	// between the two classes.
	ldapFactory = ResourceManager.getTokenByName("INITIAL_LDAP_CONTEXT_FACTORY");
	ldapUrl = ResourceManager.getTokenByName("LDAP_HXZG_INNER_URL");
	ldapBaseDN = ResourceManager.getTokenByName("LDAP_HXZG_INNER_BASE_DN");

	// Only factory and URL go into the shared map; principal and credentials are added per call on
	// a clone, so concurrent logins never see each other's values.
	ldapEnv = new Hashtable<String, Object>();
	ldapEnv.put(Context.INITIAL_CONTEXT_FACTORY, ldapFactory);
	ldapEnv.put(Context.PROVIDER_URL, ldapUrl);
    }

    // ### public support method #################################################

    /**
     * 检验用户权限
     * 
     * @param uid
     *            用户名称
     * @param password
     *            用户密码
     * @throws FrameException
     */
    public Yh authenricate(String uid, String password) throws FrameException {
	// The password is checked by binding with the user's DN. Rdn.escapeValue keeps characters such
	// as ',' or '+' in the uid from changing the DN. A null uid becomes the text "null".
	// An empty password would make an unauthenticated bind, which a directory may let pass, so it
	// is refused as a wrong one.
	if (password == null || password.length() == 0) {
	    throw new FrameException("您输入的密码与用户ID不匹配，请您重新输入！");
	}
	// ctx stays null when the bind throws, which lets the finally block skip close.
	DirContext ctx = null;
	try {
	    // 初始化参数
	    Hashtable<String, Object> env = (Hashtable<String, Object>) ldapEnv.clone();
	    // 设置登录用户
	    String dn = "uid=" + Rdn.escapeValue(String.valueOf(uid)) + "," + ldapBaseDN;
	    // Example: uid a,b under a base DN of ou=x gives uid=a\,b,ou=x, a single RDN rather than
	    // two.
	    env.put(Context.SECURITY_PRINCIPAL, dn);
	    // 设置登录密码
	    env.put(Context.SECURITY_CREDENTIALS, password);
	    // 登录LDAP服务
	    ctx = new InitialDirContext(env);
	    // 取得属性集合
	    Attributes yhsx = ctx.getAttributes(dn);
	    // An entry with no readable attributes still yields a Yh, left with the defaults Yh gives.
	    if (yhsx == null) {
		return null;
	    }
	    // 创建用户对象
	    return createYh(yhsx);

	} catch (AuthenticationException e) {
	    // AuthenticationException is a NamingException subclass, so it has to be caught first to
	    // give a rejected bind the wrong-password message instead of the generic one.
	    throw new FrameException("您输入的密码与用户ID不匹配，请您重新输入！");
	} catch (NamingException e) {
	    // Any other directory error, such as a refused connection or a missing entry, becomes the
	    // contact-administrator message, and the cause is not kept.
	    throw new FrameException("认证系统登录校验失败，请与管理员联系！");
	} finally {
	    // 关闭连接
	    if (ctx != null) {
		// Close failures are swallowed so they cannot replace the user being returned or the
		// exception already thrown.
		try {
		    ctx.close();
		} catch (Exception ex) {
		    // emtpty
		}
	    }
	}
    }

    /**
     * 根据用户id获取用户数据
     * 
     * @param uid
     *            用户ID
     * @return {@link Yh}
     * @throws FrameException
     */
    public Yh getUser(String uid) throws FrameException {
	// No principal or credentials are set, so the entry is read over a connection that has not
	// authenticated.
	DirContext ctx = null;
	try {
	    // 初始化参数
	    Hashtable<String, Object> env = (Hashtable<String, Object>) ldapEnv.clone();
	    // 设置查询用户
	    String dn = "uid=" + Rdn.escapeValue(String.valueOf(uid)) + "," + ldapBaseDN;

	    // 登录LDAP服务
	    ctx = new InitialDirContext(env);
	    // 取得属性集合
	    Attributes yhsx = ctx.getAttributes(dn);
	    if (yhsx == null) {
		return null;
	    }
	    // 创建用户对象
	    return createYh(yhsx);

	} catch (NamingException e) {
	    // There is no separate authentication branch here; every naming error gives the same
	    // message.
	    throw new FrameException("认证系统登录校验失败，请与管理员联系！");
	} finally {
	    // 关闭连接
	    if (ctx != null) {
		try {
		    ctx.close();
		} catch (Exception ex) {
		    // emtpty
		}
	    }
	}
    }

    // ### private method ###################################################

    /**
     * 根据ldap属性构造{@link Yh}对象
     * 
     * @param attrs
     *            本连接的属性集合
     * @return {@link Yh} 用户对象
     */
    private Yh createYh(Attributes attrs) throws FrameException {
	// Only attributes present on the entry call a setter, so the fields for the rest keep whatever
	// Yh starts with.
	Yh vo = new Yh();
	try {
	    NamingEnumeration<? extends Attribute> ae = attrs.getAll();
	    // hasMore and next can throw partway through; the partly filled user is then dropped and a
	    // FrameException raised instead.
	    while (ae.hasMore()) {
		Attribute attr = ae.next();
		if (attr != null) {
		    fillYhData(vo, attr);
		}
	    }
	    return vo;

	} catch (NamingException e) {
	    throw new FrameException("从认证系统获取用户信息失败，请与管理员联系！");
	}
    }

    /**
     * 使用Attribute的内容填充{@link Yh}的数据
     * 
     * @param vo
     *            要填充的{@link Yh}对象
     * @param attr
     *            包含属性值的{@link Attribute}对象
     */
    private void fillYhData(Yh vo, Attribute attr) {
	// Ids are matched case-sensitively and each reads only its first value; unknown ids are
	// ignored, so an entry with only mail and cn fills only the e-mail and name fields.
	String name = attr.getID();
	if (name == null) {
	    return;
	}
	if (name.equals("uid")) {
	    vo.setYhid(getAttributeValue(attr));
	} else if (name.equals("cn")) {	vo.setYhmc(getAttributeValue(attr));
	} else if (name.equals("mail")) { vo.setEmaildz(getAttributeValue(attr));
	} else if (name.equals("telephoneNumber")) {vo.setLxdh(getAttributeValue(attr));
    } else if (name.equals("ssdwdm")) { vo.setSsdwdm(getAttributeValue(attr));
	} else if (name.equals("ssdwmc")) { vo.setSsdwmc(getAttributeValue(attr));
	} else if (name.equals("zwdm")) { vo.setZwdm(getAttributeValue(attr));
	} else if (name.equals("zwmc")) { vo.setZwmc(getAttributeValue(attr));
	} else if (name.equals("xtsbm1")) { vo.setXtsbm1(getAttributeValue(attr));
	} else if (name.equals("xtsbm2")) { vo.setXtsbm2(getAttributeValue(attr));
	} else if (name.equals("xtsbm3")) { vo.setXtsbm3(getAttributeValue(attr));
	} else if (name.equals("xtsbm4")) { vo.setXtsbm4(getAttributeValue(attr));
	} else if (name.equals("xtsbm5")) { vo.setXtsbm5(getAttributeValue(attr));
	} else if (name.equals("xtsbm6")) { vo.setXtsbm6(getAttributeValue(attr));
	} else if (name.equals("xtsbm7")) { vo.setXtsbm7(getAttributeValue(attr));
	} else if (name.equals("xtsbm8")) { vo.setXtsbm8(getAttributeValue(attr));
	} else if (name.equals("jsid")) { vo.setJsid(getAttributeValue(attr));
	} else if (name.equals("zhzt")) {
	    try {
		// An empty or non-numeric value, such as the empty string getAttributeValue returns for a
		// value-less attribute, throws here and stores CodeConstants.ZHZT_INVALID.
		vo.setZhzt(Integer.parseInt(getAttributeValue(attr)));
	    } catch (Exception ex) {
		vo.setZhzt(CodeConstants.ZHZT_INVALID); // 解析失败时默认为2
	    }
	} else if (name.equals("jbdm")) { vo.setJbdm(getAttributeValue(attr));
	} else if (name.equals("jbmc")) { vo.setJbmc(getAttributeValue(attr));
	} else if (name.equals("gxswjgzzjgdm")) { vo.setGxswjgzzjgdm(getAttributeValue(attr));
	} else if (name.equals("gxswjgzzjgmc")) { vo.setGxswjgzzjgmc(getAttributeValue(attr));
	} else if (name.equals("myxszds")) {
	    try {
		// "15" gives 15, while "abc" or an empty value falls to the default below.
		vo.setMyxszds(Integer.parseInt(getAttributeValue(attr)));
	    } catch (Exception ex) {
		vo.setMyxszds(30); // 解析失败时默认为30
	    }
	} else if (name.equals("yhlx")) { vo.setYhlx(getAttributeValue(attr));
	} else if (name.equals("caflag")) {
	    // 读取是否有数字证书的标志
	    String value = getAttributeValue(attr);
	    // Only the text true, in any letter case and after trimming, sets the flag; " TRUE " gives
	    // true, while yes or an empty value gives false.
	    if (value == null || !value.trim().equalsIgnoreCase("true")) {
		vo.setCaflag(false);
	    } else {
		vo.setCaflag(true);
	    }
	} else if (name.equals("yhlb")) {
	    // 类别代码
	    vo.setYhlb(getAttributeValue(attr));
	} else if (name.equals("ggmmsj")) {
	    // 只取前8位(YYYYMMDD)转换为日期
	    vo.setGgmmsj(getDateFromString(getAttributeValue(attr)));
	} else if (name.equals("zcrq")) {
	    // 注册日期
	    vo.setZcrq(getDateFromString(getAttributeValue(attr)));
	} else if (name.equals("identitynumber")) {
        vo.setIdentityNumber(getAttributeValue(attr));
    }
    }

    /**
     * 使用YYYYMMDD格式字符串生成日期
     * 
     * @param dateStr
     *            字符串
     * @return 如果字符串为空或者非法，则返回当前日期，否则返回转换成的日期值。
     */
    private synchronized Date getDateFromString(String dateStr) {
	// 为空或者长度不满8位
	if (dateStr == null || dateStr.length() < 8) {
	    // Null or short input gives the current moment rather than null, so a bad stored value
	    // reads as now.
	    return new Date();
	}
	try {
	    // synchronized guards the static SimpleDateFormat, which is not thread-safe, and the
	    // single instance makes its lock cover every caller. Only the first eight characters are
	    // parsed, so a longer timestamp yields that day at local midnight. Default leniency rolls
	    // an out-of-range month or day over instead of failing.
	    return dateFormat.parse(dateStr.substring(0, 8));
	} catch (ParseException e) {
	    // 解析错误
	    return new Date();
	}
    }

    /**
     * 获取属性的值
     * 
     * @param attr
     *            属性对象
     * @return 属性的第一个值，没有值或读取失败时返回空字符串
     */
    private String getAttributeValue(Attribute attr) {
	// Multi-valued attributes keep only the first value the enumeration gives, turned to text with
	// toString. No values or a read error both give an empty string, which the numeric fields then
	// turn into their fallbacks.
	try {
	    NamingEnumeration<?> e = attr.getAll();
	    if (!e.hasMore()) {
		return "";
	    }
	    return e.next().toString();
	} catch (NamingException e) {
	    return "";
	}
    }

}
