/*
 * Gathers the framework's shared codes as static final constants: string codes, many paired with a
 * _MC or ZHZTMC_ display name, integer account-status codes, code-table keys, user-facing messages
 * and small format settings. Nothing here runs; Yh.getZhztmc switches over the ZHZT_ integers to
 * return the matching ZHZTMC_ names, and Yh starts its status at ZHZT_INVALID. Because every value
 * is a compile-time constant, compiled callers hold their own copies, so a changed value reaches
 * them only when they are recompiled too.
 */
package com.belmelix.hlwdsj.hxzgframe;

public class CodeConstants {

	public final static String CA_FLAG = "CA";
	
	/**
	 * Two-digit string codes stepping down by ten from 50 to 00; as strings "00" and "0" differ,
	 * so the leading zero is part of the value.
	 */
	public final static String JBDM_SJ="50";
	
	public final static String JBDM_FJ="40";
	
	public final static String JBDM_SWSJ="30";
	
	public final static String JBDM_ZSDJ="20";
	
	public final static String JBDM_GRJ="10";
	
	public final static String JBDM_WSYHJ="00";

	/**
	 * RZJB, ZJLX and ZHZT reappear, prefixed with DMB_, as code-table keys further down.
	 */
	public final static String TYPE_RZJB="RZJB";	
	
	public final static String TYPE_YHLB="YHLB";	//用户类别

	/**
	 * Each user-category code has a _MC partner with its display name; the series 01 to 03
	 * continues with YHLB_DKDJ = "04" near the end of the class.
	 */
	public final static String YHLB_ZZTT = "01";
	
	public final static String YHLB_ZZTT_MC = "组织团体纳税户";	
	
	public final static String YHLB_GTGS = "02";
	
	public final static String YHLB_GTGS_MC = "个体工商纳税户";

	public final static String YHLB_ZRR = "03";

	public final static String YHLB_ZRR_MC = "自然人纳税户";	

	/**
	 * User-type codes reuse the strings "01" and "02" that the category codes also use, so a code
	 * only has meaning together with the field it came from.
	 */
	public final static String YHLX_WSYH = "02";
	
	public final static String YHLX_XTYH = "01";
	
	public final static String YHLX_WZ = "99";
	
	public final static String JSLX_WSYHJS = "02";
	
	public final static String JSLX_XTYHJS = "01";

	public final static String TYPE_ZJLX = "ZJLX";
	
	public final static String TYPE_ZHZT = "ZHZT";
	
	
	/**
	 * Account-status integers in no particular order; the default value of Yh.zhzt is 2, and 2 has
	 * no ZHZTMC_ name.
	 */
	public final static int ZHZT_INVALID = 2;
	
	public final static int ZHZT_NORMAL = 1;

	public final static String ZHZTMC_NORMAL = "帐号正常";

	public final static int ZHZT_CLOSED = 0;

	public final static String ZHZTMC_CLOSED = "帐号未开通使用";
	
	public final static int ZHZT_LOCK_PASSWD = -1;

	public final static String ZHZTMC_LOCK_PASSWD = "密码不对帐号被锁定";

	public final static int ZHZT_LOCK_MONEY = -2;

	public final static String ZHZTMC_LOCK_MONEY = "帐号被吊销";

	public final static int ZHZT_LOGOUT_MONEY = -3;

	public final static String ZHZTMC_LOGOUT_MONEY = "帐号被注销";

	public final static int ZHZT_ABNORMAL = -4;
	
	public final static String ZHZTMC_ABNORMAL = "非正常账户";
	
	/********* 网上便民用户接口 ******************/
	public final static String WSJS_CSGRYH = "LSGRYH";
	public final static String WSJS_GRYH = "GRYH";
	public final static String WSJS_CSQYYH = "LSQYYH";
	public final static String WSJS_QYYH = "QYYH";
	
	/*用户名获取方式*/
	public final static String WSYH_DL_YHMFS="01";		//用户名方式
	public final static String WSYH_DL_ZSFS="02";		//证书方式
	
	/*校验信息类型*/
	public final static String WSYH_DLXGLX_XJZS="0";	//新建证书
	public final static String WSYH_DLXGLX_XJYHM="1";	//新建用户名
	public final static String WSYH_DLXGLX_QHZS="2";	//切换证书
	public final static String WSYH_DLXGLX_QHYHM="3";	//切换用户名
	public final static String WSYH_DLXGLX_ZX="4";		//注销
	
	public final static String WSJS_DHSB = "DHSB";
		
	
	/********* 代码表定义 ***********************/
	
	public final static String DMB_SJLY = "DMB_SJLY";	//数据来源

	public final static String DMB_GJ = "DMB_GJ";		//国家

	public final static String DMB_JB = "DMB_JB";		//级别

	public final static String DMB_RZJB = "DMB_RZJB";	//日志级别

	public final static String DMB_SWJGZZJG = "DMB_SWJGZZJG";	//税务机关组织机构

	public final static String DMB_ZJLX = "DMB_ZJLX";	//证件类型
	
	public final static String DMB_ZWLX = "DMB_ZWLX";
	
	public final static String DMB_ZHZT = "DMB_ZHZT";	//帐号状态
	
	public final static String DMB_DJZCLX = "DMDB_DJZCLX";
	
	public final static String DMB_PZZHDM = "DMB_PZZHDM";	//批准账户代码
	
	/******************** 系统提示信息 *****************************/
	
	public final static String MSG_SUCCESS = "数据保存成功！";
	
	public final static String MSG_ERROR = "系统错误，请与管理员联系";
	/********************* 系统初始化 资料********************/
	
	/**
	 * 注册
	 */
	public final static String MSG_ZZTT_USERREPEAT_ZC = "操作失败，由批准成立证照或文书号码和组织机构代码确定的用户已经完成注册，不能再进行该操作！";
	public final static String MSG_GTGS_USERREPEAT_ZC = "操作失败，该营业执照号所确定的用户已经完成注册，不能再进行该操作！";
	public final static String MSG_ZRR_USERREPEAT_ZC = "操作失败，该国籍、证件类型和证件号码所确定的用户已经完成注册，不能再进行该操作！";
	public final static String MSG_USERID_REPEAT = "用户标识已经存在，请更改用户标识！";
	/**
	 * 登记
	 */
	public final static String MSG_ZZTT_USERREPEAT_DJ = "操作失败，由批准成立证照或文书号码和组织机构代码确定的用户已经完成登记，不能再进行该操作！";
	public final static String MSG_GTGS_USERREPEAT_DJ = "操作失败，该营业执照号所确定的用户已经完成登记，不能再进行该操作！";	
	public final static String MSG_ZRR_USERREPEAT_DJ = "操作失败，该国籍、证件类型和证件号码所确定的用户已经完成登记，不能再进行该操作！";
	

	
	/* 程序类型 */
	public final static String SYCXLX = "所有程序类型";
	
	/* web应用 */
	public final static String WEBYH = "WEB应用";
	
	/* 独立应用 */
	public final static String DLYH = "独立应用";

	/* 遍历节点类型 */
	public final static String JDLX_YWJD = "1";

	public final static String JDLX_ZJJD = "0";

	public final static String FYZJD = "中间节点";

	public final static String YZJD = "业务节点";	
	
	/* 字段取值方式 */
	public final static String HQFF_ZJFZ_DM = "01";
	
	/**
	 * Display name for code 01; each HQFF code from 01 to 04 is paired with a _MC name the same
	 * way.
	 */
	public final static String HQFF_ZJFZ_MC = "直接赋值";
	
	public final static String HQFF_LBQZ_DM = "02";
	
	public final static String HQFF_LBQZ_MC = "固定列表取值";
	
	public final static String HQFF_SQLYJQZ_DM = "03";
	
	public final static String HQFF_SQLYJQZ_MC = "SQL语句取值";
	
	public final static String HQFF_YHSJQZ_DM = "04";
	
	public final static String HQFF_YHSJQZ_MC = "用户数据取值";

	/**
	 * 保留密码位数
	 */
	public final static int PASSWD_LENGTH = 6;
	
	public final static String  SEPERATOR= ".";

	public final static String CSLX_NUMBER="Number";

	public final static String CSLX_STRING="String";

	public final static String CSLX_DATE="Date";

	/**
	 * Date pattern in java.text.SimpleDateFormat letters: four-digit year, then month and day
	 * padded to two digits, joined by hyphens; lower-case mm would mean minutes, not months.
	 */
	public final static String RQGS = "yyyy-MM-dd";
	/* the SSDWDM_flag is used to define it is total organization or branch organization */ 
	public final static String SSDWDM_FLAG_SJ = "9000";

	public final static String SSDWDM_FLAG_FJ = "00";
	
	/* 账号状况 */
	public final static String ZHZK_LSDM = "0";

	public final static String ZHZK_LSMC = "临时";

	public final static String ZHZK_ZSDM = "1";

	public final static String ZHZK_ZSMC = "正式";	

	/* 字段选择方向 */
	public final static String FIELD_ZXXZDM = "0";
	
	public final static String FIELD_ZXXZMC = "正向选择";
	
	public final static String FIELD_FXXZDM = "1";
	
	public final static String FIELD_FXXZMC = "反向选择";
	
	/* 日志级别 */
	public final static String RZJB_DL_DC_DM = "10";
	
	/**
	 * Log-level codes rise by ten from 10 to 40, each with a _MC name below.
	 */
	public final static String RZJB_YXYWJD_DM = "20";
	
	public final static String RZJB_ZYCZ_DM = "30";
	
	public final static String RZJB_SJCCZ_DM = "40";	
	
	public final static String RZJB_DL_DC_MC = "登陆 /登出";
	
	public final static String RZJB_YXYWJD_MC = "运行业务节点";
	
	public final static String RZJB_ZYCZ_MC = "重要操作";
	
	public final static String RZJB_SJCCZ_MC = "数据库操作";
	
	public final static int TRANSACTION_TIMEOUT=60;
	
	/**
	 * Fourth user category, belonging to the YHLB_ZZTT, YHLB_GTGS and YHLB_ZRR series although
	 * declared here.
	 */
	public final static String YHLB_DKDJ = "04";//代扣代缴纳税户
	public final static String YHLB_DKDJ_MC = "代扣代缴纳税户";
	
	/**
	 * The three flags are the distinct bits 1, 2 and 4, so they can be ORed into one mask and
	 * tested with AND; for example 1 | 4 = 5 allows online and unknown users but not system users.
	 */
	public static final int ALLOW_YHLX_WSYH = 1; //允许网上用户登陆
	public static final int ALLOW_YHLX_XTYH = 2; //允许系统用户登陆
	public static final int ALLOW_YHLX_WEIZHI = 4; //允许未知用户登陆
	
	//CA随机数
	public final static String CA_RANDOM = "CA_RANDOM";
}
